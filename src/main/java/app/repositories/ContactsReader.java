/*
 * Reads phone rows from the device contacts provider, sorted by display name, into Contact
 * objects, keeping at most one per normalized number. If the query throws SecurityException or
 * returns no cursor, the method returns an empty list. The cursor is passed to
 * ViewUtils.closeFinally both when reading finishes and when it throws.
 */
package app.repositories;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import utils.ViewUtils;

public final class ContactsReader {
    public static final List<Contact> readContacts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<Contact> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Asks for the display name, the photo URI and two generic data columns; for the Phone
        // kind, data1 holds the number and data4 the normalized number.
        String[] projection = new String[]{"display_name", "photo_uri", "data1", "data4"};
        Cursor cursor = null;

        // Without the contacts permission this query throws SecurityException, which is swallowed
        // so that callers get an empty list.
        try {
            cursor = resolver.query(uri, projection, null, null, "display_name ASC");
        } catch (SecurityException ignored) {
        }

        if (cursor != null) {
            Throwable throwable = null;
            try {
                Cursor cursorData = cursor;
                int indexName = cursorData.getColumnIndex("display_name");
                int indexPhotoUri = cursorData.getColumnIndex("photo_uri");
                int indexNumber = cursorData.getColumnIndex("data1");
                int indexNormalizedNumber = cursorData.getColumnIndex("data4");

                Set uniqueNumbers = new HashSet();
                while (cursorData.moveToNext()) {
                    String normalizedNumber = cursorData.getString(indexNormalizedNumber);
                    // Rows without a normalized number are skipped, and only the first row seen
                    // for each normalized number is kept, which under the name sort is the first
                    // name alphabetically. Example: two contacts that share one normalized number
                    // yield a single Contact.
                    if ((normalizedNumber != null) && uniqueNumbers.add(normalizedNumber)) {
                        String name = cursorData.getString(indexName);
                        // A null name or number becomes an empty string because Contact rejects
                        // nulls.
                        if (name == null) {
                            name = "";
                        }
                        String number = cursorData.getString(indexNumber);
                        if (number == null) {
                            number = "";
                        }
                        String photoUri = cursorData.getString(indexPhotoUri);

                        // The image stays null when the row has no photo URI.
                        Uri photoUriParsed = photoUri == null ? null : Uri.parse(photoUri);
                        list.add(new Contact(name, number, photoUriParsed));
                    }
                }
            } catch (Throwable localThrowable) {
                // Kept so closeFinally receives the error, then rethrown unchanged.
                throwable = localThrowable;
                throw localThrowable;
            } finally {
                ViewUtils.closeFinally(cursor, throwable);
            }
        }

        return list;
    }
}
