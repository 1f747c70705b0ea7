/*
 * Coroutine body that reads the device call log, newest first, and keeps one row per distinct
 * number. It returns the rows as Contact objects whose image slot holds a call-type icon rather
 * than a contact photo. The rows then go through ContactsFilter.removeBlockedContacts, which
 * leaves out numbers already blacklisted or whitelisted. If reading the call log is refused, the
 * list is empty before filtering. create and invoke each make a fresh instance with the same
 * context, and invoke runs the body at once.
 */
package app.repositories;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.ralnezo.callblocker.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import utils.ViewUtils;

@DebugMetadata(
        c = "com.ralnezo.callblocker.repositories.ContactsPresenter$filteredCallLog$2",
        f = "ContactsPresenter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FilteredCallLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtils.throwOnFailure(result);
        ContactsFilter filter = ContactsFilter.INSTANCE;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList logEntries = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = CallLog.Calls.CONTENT_URI;
        String[] projection = new String[]{"name", "number", "type"};

        Cursor cursor;
        try {
            // The descending date sort makes the duplicate check below keep each number's most
            // recent call.
            cursor = resolver.query(uri, projection, null, null, "date DESC");
        } catch (SecurityException e) {
            // A refused query is printed and then treated as no cursor, which gives an empty
            // result.
            e.printStackTrace();
            cursor = null;
        }

        if (cursor != null) {
            Throwable throwable = null;
            try {
                Set duplicateNumbers = new HashSet();
                int nameIndex = cursor.getColumnIndex("name");
                int numberIndex = cursor.getColumnIndex("number");
                int typeIndex = cursor.getColumnIndex("type");

                while (cursor.moveToNext()) {
                    String number = cursor.getString(numberIndex);
                    // Null numbers are skipped. HashSet.add returns false for a number already
                    // seen, so older calls to it are dropped. The comparison is an exact string
                    // match, so one number in two formats gives two rows.
                    if (number == null || !duplicateNumbers.add(number)) {
                        continue;
                    }

                    String name = cursor.getString(nameIndex);
                    // A missing or blank caller name is replaced by the number.
                    if (name == null || StringsKt.isBlank(name)) {
                        name = number;
                    }

                    String callTypeCode = cursor.getString(typeIndex);
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    Intrinsics.checkNotNullExpressionValue(callTypeCode, "callTypeCode");
                    // A null or non-numeric type throws here. The catch records the error, the
                    // cursor is closed, and the error is rethrown, so the whole call fails.
                    int callType = Integer.parseInt(callTypeCode);
                    // 2 is an outgoing call, 3 a missed one, anything else is treated as incoming
                    Uri callTypeIcon = ViewUtils.getDrawableUri(context,
                            callType != 2
                            ? callType != 3 ? R.drawable.ic_call_incoming
                            : R.drawable.ic_call_missed
                            : R.drawable.ic_call_outgoing);
                    // The icon URI is stored in contactImageUri, so this list carries the call
                    // direction where other lists carry a photo.
                    logEntries.add(new Contact(name, number, callTypeIcon));
                }
            } catch (Throwable localThrowable) {
                throwable = localThrowable;
                throw localThrowable;
            } finally {
                ViewUtils.closeFinally(cursor, throwable);
            }
        }

        // Filtering runs after the cursor is closed, and it reads both list tables from the
        // database.
        return ContactsFilter.removeBlockedContacts(filter, context, logEntries);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FilteredCallLogCoroutine(this.context, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new FilteredCallLogCoroutine(this.context, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public FilteredCallLogCoroutine(Context context, Continuation<? super FilteredCallLogCoroutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }
}
