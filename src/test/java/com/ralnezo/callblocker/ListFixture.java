package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.callblocker.database.Database;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import presenters.ContactsPresenter;

/** The phone the list tests run on: two contacts, two calls in the log, an empty database. */
public abstract class ListFixture {
    /** Contacts: Ana 600 111 222 (with a photo) and Bea 600 333 444, as rows of ContactsContract's Phone table. */
    public static class Contacts extends Provider {
        /**
         * Every query gets the same rows, whatever projection, selection or order it asks for.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // data1 and data4 are the Phone table's NUMBER and NORMALIZED_NUMBER columns.
            MatrixCursor c = new MatrixCursor(new String[] {"display_name", "photo_uri", "data1", "data4"});
            c.addRow(new Object[] {"Ana", "content://com.android.contacts/display_photo/1", "600 111 222", "+34600111222"});
            c.addRow(new Object[] {"Bea", null, "600 333 444", "+34600333444"});
            return c;
        }
    }

    /** Call log, newest first: an unnamed missed call from 622 000 111, then Ana. */
    public static class Calls extends Provider {
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"name", "number", "type"});
            // Type 3 is CallLog.Calls.MISSED_TYPE and 1 is INCOMING_TYPE.
            c.addRow(new Object[] {null, "622000111", "3"});
            c.addRow(new Object[] {"Ana", "600111222", "1"});
            return c;
        }
    }

    /**
     * Read-only: inserts, updates and deletes change nothing and report nothing done.
     */
    abstract static class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    protected final Application app = RuntimeEnvironment.getApplication();
    protected Database db;

    @Before
    public void setUpPhone() {
        // These are the authorities of ContactsContract and CallLog, so the app's queries land on
        // these providers.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        Robolectric.buildContentProvider(Calls.class).create("call_log");
        // Both permissions are granted, so the app's permission checks pass before it reads the
        // providers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG);
        db = Database.getInstance(app);
    }

    @After
    public void closeDatabase() throws Exception {
        // Drains the executor first, so no queued write runs against the closed database.
        writes(() -> { });
        // Clearing the static field makes the next test's getInstance open a new database on its
        // own application.
        Field f = Database.class.getDeclaredField("instance");
        f.setAccessible(true);
        ((Database) f.get(null)).close();
        f.set(null, null);
    }

    /** Runs r on the app's write executor after the writes already queued, and waits for it. */
    protected static void writes(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ContactsPresenter.executor.execute(() -> {
            r.run();
            done.countDown();
        });
        done.await();
    }

    /** Lets the main looper, Room and the loaders run until the condition holds. */
    protected static void settle(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each with 10 ms of real sleep for background threads and 20 ms of
        // looper time: about 3 s of wall clock before the test fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The text of the given view in each row the list shows, top to bottom. */
    protected static List<String> rows(RecyclerView list, int textId) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows not laid out have no holder and read as null, so a comparison with a full list
            // fails until they are shown.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder == null ? null : ((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return rows;
    }
}
