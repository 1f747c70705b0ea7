/*
 * Checks under Robolectric that StatusBarService posts an ongoing foreground notification titled
 * "Call blocker is on" for one action, then drops it and stops itself for another. It also checks
 * that a boot-completed broadcast starts the service only while two stored switches are true. The
 * preference singleton is cleared before each test, and the boot test writes switches into that
 * fresh store between broadcasts.
 */
package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import app.core.PreferenceStore;
import com.ralnezo.callblocker.services.StatusBarService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/** The status bar service and its restart after boot. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Drops the cached store so values written by an earlier test do not carry over.
        PreferenceStore.instance = null;
    }

    @Test
    public void startShowsOngoingNotificationAndStopEndsIt() {
        ServiceController<StatusBarService> controller = Robolectric.buildService(StatusBarService.class,
                new Intent(app, StatusBarService.class).setAction("clb_const_10")).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        Notification n = service.getLastForegroundNotification();
        assertNotNull(n);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Call blocker is on", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertFalse(service.isForegroundStopped());

        // Reuses the created service, delivering a second intent with start id 2.
        controller.withIntent(new Intent(app, StatusBarService.class).setAction("clb_const_11")).startCommand(0, 2);
        assertTrue(service.isForegroundStopped());
        assertTrue(service.isStoppedBySelf());
    }

    @Test
    public void bootStartsServiceOnlyWithBothSwitchesOn() {
        PreferenceStore prefs = PreferenceStore.Companion.getInstance(app);
        // Passes only if the store's default values leave both switches on.
        Intent started = bootAndNextStartedService();
        assertEquals(StatusBarService.class.getName(), started.getComponent().getClassName());
        assertEquals("clb_const_10", started.getAction());
        prefs.put("CALL_BlOCKER_SWITCH", false);
        assertNull(bootAndNextStartedService());
        prefs.put("CALL_BlOCKER_SWITCH", true);
        prefs.put("status_bar_icon_switch", false);
        assertNull(bootAndNextStartedService());
    }

    private Intent bootAndNextStartedService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs queued main-thread work so the boot receiver handles the broadcast first.
        shadowOf(getMainLooper()).idle();
        // Consumes the next recorded start, or null if none was made since the last call.
        return shadowOf(app).getNextStartedService();
    }
}
