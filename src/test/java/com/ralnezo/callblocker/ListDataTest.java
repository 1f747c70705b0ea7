/*
 * Checks the DAO queries and ContactsFilter on ListFixture's database and its fake Contacts and
 * Calls providers. Each write, and the reads that must follow it, run through writes on the app's
 * executor, which waits until the queued work is done. LiveData results are waited for with
 * settle. The filter cases show how numbers from the lists are matched against the phone's
 * contacts.
 */
package com.ralnezo.callblocker;

import static org.junit.Assert.*;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import app.blacklist.data.BlacklistEntry;
import app.callblock.data.BlockLog;
import app.repositories.Contact;
import app.repositories.ContactsFilter;
import app.whitelist.data.WhitelistEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the list screens rest on: the DAO queries and ContactsFilter. */
@RunWith(RobolectricTestRunner.class)
public class ListDataTest extends ListFixture {

    @Test
    public void listsKeepInsertionOrderAndDelete() throws Exception {
        writes(() -> {
            // Inserted against number order: the screens reverse this list to show newest first.
            db.blacklistDao().insert(new BlacklistEntry("699000111"));
            // Number order here differs from insertion order, and 611000000 is deleted again, so
            // getAll must return 699000111 then 600111222.
            db.blacklistDao().insertAll(List.of(new BlacklistEntry("600111222"), new BlacklistEntry("611000000")));
            db.blacklistDao().delete(new BlacklistEntry("611000000"));
            db.whitelistDao().insertAll(List.of(new WhitelistEntry("699000111"), new WhitelistEntry("600111222")));
            db.whitelistDao().delete(new WhitelistEntry("699000111"));
        });
        writes(() -> {
            assertEquals(List.of("699000111", "600111222"), db.blacklistDao().getAll().stream().map(e -> e.number).collect(Collectors.toList()));
            assertEquals(List.of("600111222"), db.whitelistDao().getAll().stream().map(e -> e.number).collect(Collectors.toList()));
        });
    }

    @Test
    public void blockLogListsTheNewest200NewestFirst() throws Exception {
        writes(() -> {
            // Inserts 201 logs with dates 1000, 2000 … 201000, one more than the query returns.
            for (long date = 1; date <= 201; date++) db.blockLogDao().insert(new BlockLog("600111222", date * 1000));
        });
        LiveData<List<BlockLog>> logs = db.blockLogDao().getAllLive();
        // An observer is needed for the LiveData to become active and get a value.
        logs.observeForever(list -> { });
        settle(() -> logs.getValue() != null);
        assertEquals(200, logs.getValue().size());
        // Newest first: 201000 comes first, 2000 is 200th, and the oldest log at 1000 is left out.
        assertEquals(201_000L, logs.getValue().get(0).logDate);
        assertEquals(2_000L, logs.getValue().get(199).logDate);
    }

    @Test
    public void listedNumbersAreLeftOutAndListedNumbersGetContactNames() throws Exception {
        writes(() -> {
            db.blacklistDao().insert(new BlacklistEntry("600111222"));
            db.whitelistDao().insert(new WhitelistEntry("+34 611 222 333"));
        });
        List<Contact> phone = new ArrayList<>(List.of(new Contact("Ana", "600 111 222", null),
                new Contact("Bea", "600 333 444", null), new Contact("Cid", "611222333", null)));
        List<String> kept = new ArrayList<>();
        writes(() -> {
            // Ana's "600 111 222" matches blacklisted 600111222, and Cid's "611222333" matches
            // whitelisted "+34 611 222 333". Both are removed, so here spaces and the +34 prefix
            // are ignored.
            for (Object c : ContactsFilter.removeBlockedContacts(ContactsFilter.INSTANCE, app, phone)) kept.add(((Contact) c).contactName);
        });
        assertEquals(List.of("Bea"), kept);

        // Input order is kept: a number with no contact gets itself as its name, and a known
        // number gets the provider's name and photo URI. The list comparison relies on Contact's
        // equals.
        List<Contact> merged = ContactsFilter.mergeContacts(ContactsFilter.INSTANCE, app, List.of("699000111", "600333444", "600111222"));
        assertEquals(List.of(new Contact("699000111", "699000111", null), new Contact("Bea", "600333444", null),
                new Contact("Ana", "600111222", Uri.parse("content://com.android.contacts/display_photo/1"))), merged);
    }
}
