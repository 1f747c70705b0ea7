/*
 * Static helpers used by the coroutines. mergeContacts turns bare numbers into contact rows, and
 * removeBlockedContacts removes contacts whose numbers already appear on the blacklist or the
 * whitelist. Both compare numbers with PhoneNumberMatcher.matches rather than string equality.
 * Each call reads afresh from the device contacts or from the database. Each helper takes the
 * INSTANCE singleton as its first argument.
 */
package app.repositories;

import android.content.Context;
import android.net.Uri;

import app.blacklist.data.BlacklistEntry;
import collections.IterableExtensions;
import collections.ListExtensions;
import com.ralnezo.callblocker.database.Database;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import utils.ContactImageLoader;
import utils.PhoneNumberMatcher;
import app.whitelist.data.WhitelistEntry;

public final class ContactsFilter {
    public static final ContactsFilter INSTANCE = new ContactsFilter();

    // Turns numbers into contacts, taking name and picture from a matching device contact when there is one
    public static final List mergeContacts(ContactsFilter filter, Context context, List numbers) {
        List<Contact> deviceContacts = ContactsReader.readContacts(context);
        // Each number starts as a placeholder that uses the number as its name and has no image,
        // so a number that matches no device contact still appears.
        ArrayList merged = new ArrayList<>(IterableExtensions.collectionSizeOrDefault(numbers, 10));
        for (String number : (List<String>) numbers) {
            merged.add(new Contact(number, number, null));
        }

        // The outer loop runs over device contacts and the inner loop over rows. Because of the
        // break, each device contact updates only the first matching row, and a later device
        // contact matching that same row overwrites it. Example: with rows [A, A], one matching
        // device contact updates only the first A.
        for (Contact deviceContact : deviceContacts) {
            String name = deviceContact.contactName;
            String number = deviceContact.contactNumber;
            Uri imageUri = deviceContact.contactImageUri;
            for (Contact contact : (ArrayList<Contact>) merged) {
                if (PhoneNumberMatcher.matches(context, contact.contactNumber, number)) {
                    Intrinsics.checkNotNullParameter(name, "<set-?>");
                    contact.contactName = name;
                    contact.contactImageUri = imageUri;
                    break;
                }
            }
        }

        return merged;
    }

    // Drops every contact whose number is already on the blacklist or the whitelist
    public static final List removeBlockedContacts(ContactsFilter filter, Context context, List contacts) {
        List result = ListExtensions.toMutableList(contacts);
        Intrinsics.checkNotNullParameter(context, "context");
        Iterable blacklist = Database.Companion.getInstance(context).blacklistDao().getAll();
        ArrayList blacklistNumbers = new ArrayList<>(IterableExtensions.collectionSizeOrDefault(blacklist, 10));
        for (BlacklistEntry entry : (Iterable<BlacklistEntry>) blacklist) {
            blacklistNumbers.add(entry.number);
        }

        Iterable whitelist = Database.Companion.getInstance(context).whitelistDao().getAll();
        ArrayList whitelistNumbers = new ArrayList<>(IterableExtensions.collectionSizeOrDefault(whitelist, 10));
        for (WhitelistEntry entry : (Iterable<WhitelistEntry>) whitelist) {
            whitelistNumbers.add(entry.number);
        }

        // Both lists are joined into one match set, so a whitelisted number is dropped in the same
        // way as a blacklisted one.
        List listedNumbers = ListExtensions.plus(blacklistNumbers, whitelistNumbers);
        BlacklistMatcher matcher = new BlacklistMatcher(listedNumbers, context);

        // Compact the kept contacts to the front of the list, then cut off the rest
        int lastIndex = ContactImageLoader.getLastIndex(result);
        int keptCount = 0;
        // A negative lastIndex, as for an empty list, skips the loop and leaves keptCount at 0, so
        // every element is then removed.
        if (lastIndex >= 0) {
            int writeIndex = 0;
            int readIndex = 0;
            while (true) {
                Object element = result.get(readIndex);
                if (!(Boolean) matcher.invoke(element)) {
                    // Writes only after a dropped element has opened a gap. Example: for [keep,
                    // drop, keep], the third element moves to index 1 and keptCount ends at 2.
                    if (writeIndex != readIndex) {
                        result.set(writeIndex, element);
                    }
                    writeIndex++;
                }
                if (readIndex == lastIndex) {
                    keptCount = writeIndex;
                    break;
                }
                readIndex++;
            }
        }

        // Removal runs from the last index down to keptCount, so each remove takes the current
        // tail and no indexes shift. Example: with size 3 and keptCount 2, only index 2 is
        // removed.
        if (keptCount < result.size()) {
            int removeIndex = ContactImageLoader.getLastIndex(result);
            if (keptCount <= removeIndex) {
                while (true) {
                    result.remove(removeIndex);
                    if (removeIndex == keptCount) {
                        return result;
                    }
                    removeIndex--;
                }
            }
        }

        return result;
    }
}
