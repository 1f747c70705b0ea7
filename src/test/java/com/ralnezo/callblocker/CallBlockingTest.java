/*
 * Runs the call-blocking rules under Robolectric against a real database and a fake contacts
 * provider. setUp resets the preference singleton, zeroes the endCall counter, registers the
 * contacts fixture and stores 600111222 in the blacklist and 611222333 in the whitelist; tearDown
 * closes the database and clears its singleton. Calls arrive either as a ringing phone-state
 * broadcast through ring or by running CallBlocker directly through blocks. A call counts as
 * blocked when EndCallShadow's counter rises, and logging is checked by counting rows in
 * call_block_log_table, polled with waitFor because it can lag.
 */
package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import app.blacklist.data.BlacklistEntry;
import app.call.CallBlocker;
import app.core.PreferenceStore;
import app.whitelist.data.WhitelistEntry;
import com.ralnezo.callblocker.database.Database;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

/** An incoming call is heard, judged, ended, notified and logged. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallBlockingTest.EndCallShadow.class)
public class CallBlockingTest {
    /** Counts endCall, which Robolectric's own TelecomManager shadow ignores. */
    @Implements(TelecomManager.class)
    public static class EndCallShadow extends ShadowTelecomManager {
        /**
         * Static and atomic because Robolectric creates the shadow instances and endCall may run
         * on a worker thread; setUp sets it back to zero.
         */
        static final AtomicInteger ended = new AtomicInteger();

        @Implementation
        @Override
        public boolean endCall() {
            ended.incrementAndGet();
            return true;
        }
    }

    /** Contacts provider with Ana (600111222) and Bea (600333444). */
    public static class Contacts extends ListFixture.Provider {
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // A row means the number belongs to a contact; an empty cursor means it is unknown.
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME});
            String n = uri.getLastPathSegment();
            // The looked-up number is the uri's last path segment, and the prefix 6001 then picks
            // Ana over Bea.
            if (n.equals("600111222") || n.equals("600333444")) c.addRow(new Object[] {n.startsWith("6001") ? "Ana" : "Bea"});
            return c;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private PreferenceStore prefs;

    @Before
    public void setUp() throws Exception {
        // Cleared so that values put by an earlier test do not carry over.
        PreferenceStore.instance = null;
        prefs = PreferenceStore.Companion.getInstance(app);
        EndCallShadow.ended.set(0);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Database db = Database.getInstance(app);
        // Runs on a worker thread and joins it, so both rows exist before any test begins.
        inBackground(() -> {
            db.blacklistDao().insert(new BlacklistEntry("600111222"));
            db.whitelistDao().insert(new WhitelistEntry("611222333"));
        });
    }

    @After
    public void tearDown() throws Exception {
        // Closes the database and sets the private static instance to null, so the next
        // getInstance opens a new one.
        Field f = Database.class.getDeclaredField("instance");
        f.setAccessible(true);
        ((Database) f.get(null)).close();
        f.set(null, null);
    }

    @Test
    public void ringingBlacklistedNumberIsEndedNotifiedAndLogged() throws Exception {
        ring("600111222");
        // The broadcast only starts the work, so the test waits for the log row before checking
        // the counter.
        waitFor(() -> logCount() == 1);
        assertEquals(1, EndCallShadow.ended.get());
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("1 call blocked", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification text is the contact name that the Contacts fixture returns.
        assertEquals("Ana", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // With "block all" on a stranger is blocked, a whitelisted caller is not.
        prefs.put("CALL_BLOCK_ALL_CALLS_SWITCH", true);
        ring("611222333");
        ring("622000111");
        waitFor(() -> logCount() == 2);
        // Gives any late ending of the whitelisted call time to show before the counts are
        // checked: 1 from the first call plus 1 for the stranger makes 2.
        Thread.sleep(300);
        assertEquals(2, EndCallShadow.ended.get());
        assertEquals(2, logCount());
    }

    @Test
    public void decisionRules() throws Exception {
        // 600111222 is now on both lists, so the first check shows which list wins.
        inBackground(() -> Database.getInstance(app).whitelistDao().insert(new WhitelistEntry("600111222")));
        assertTrue("blacklist beats whitelist", blocks("600111222"));
        assertFalse("nothing on, not listed", blocks("622000111"));
        prefs.put("CALL_BLOCK_ALL_CALLS_SWITCH", true);
        assertFalse("whitelist beats block all", blocks("611222333"));
        assertTrue(blocks("622000111"));
        prefs.put("CALL_BLOCK_ALL_CALLS_SWITCH", false);
        prefs.put("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", true);
        assertFalse("a contact is known", blocks("600333444"));
        assertTrue(blocks("622000111"));
        assertFalse("whitelist beats unknown", blocks("611222333"));
        prefs.put("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", false);
        prefs.put("CALL_BLOCK_PRIVATE_NUMBER_SWITCH", true);
        assertTrue(blocks(""));
        assertTrue(blocks("-1"));
        // The same stranger written with a prefix and spaces is not treated as private, and the
        // unknown switch is already off again.
        assertFalse(blocks("+34 622 000 111"));

        // Master switch off: the receiver starts nothing, even for a blacklisted number.
        prefs.put("CALL_BlOCKER_SWITCH", false);
        // Baseline for showing that the broadcast leads to no endCall at all.
        int ended = EndCallShadow.ended.get();
        ring("600111222");
        // Nothing is expected to appear, so a fixed pause gives any started work time to run.
        Thread.sleep(300);
        assertEquals(ended, EndCallShadow.ended.get());
    }

    /** Runs one decision to the end off the main thread; true when the call was ended. */
    private boolean blocks(String number) throws Exception {
        int before = EndCallShadow.ended.get();
        int logs = logCount();
        // The thread is joined, so CallBlocker's run has returned before the counter is read.
        inBackground(new CallBlocker(app, number));
        boolean ended = EndCallShadow.ended.get() > before;
        // Waits for the log row only when the call was ended, so the next call's log baseline
        // already includes it.
        if (ended) waitFor(() -> logCount() == logs + 1);
        return ended;
    }

    private void ring(String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Runs the main looper's pending tasks, which delivers the broadcast to the receiver.
        shadowOf(getMainLooper()).idle();
    }

    private int logCount() {
        // try-with-resources closes the cursor; the query is raw SQL on the table that blocked
        // calls are logged to.
        try (Cursor c = Database.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM call_block_log_table")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static void inBackground(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        t.join();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 seconds, then asserts once more so a late
        // success still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
