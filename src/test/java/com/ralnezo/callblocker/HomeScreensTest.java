/*
 * Exercises HomeActivity and its Settings, Theme and About screens by touching and clicking their
 * views, and tells screens apart by the toolbar title. start builds each Home with Robolectric and
 * records its controller in started. tearDown takes every recorded Home through pause, stop and
 * destroy, then closes the Database singleton and clears it by reflection. The theme test reads
 * the recreated Home back through the first recorded controller. tap sends a real down-and-up
 * touch through the window, which reaches views the same way a finger would; performClick only
 * invokes the click handler.
 */
package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.core.PreferenceStore;
import com.ralnezo.callblocker.database.Database;
import com.ralnezo.callblocker.ui.activities.HomeActivity;
import com.ralnezo.callblocker.ui.fragments.HistoryFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home and its Settings, Theme and About screens, used through their views. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one controller per Home started in a test, in start order; tearDown destroys them and
     * the theme test reads index 0.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        PreferenceStore.instance = null;
        prefs = PreferenceStore.Companion.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        // A Home left running would still observe the shared theme live data in the next test.
        for (ActivityController<HomeActivity> controller : started) controller.pause().stop().destroy();
        // Database keeps its instance in a private static field. It is closed and set to null so
        // the next test does not get this test's database.
        Field f = Database.class.getDeclaredField("instance");
        f.setAccessible(true);
        if (f.get(null) != null) ((Database) f.get(null)).close();
        f.set(null, null);
    }

    @Test
    public void bottomBarSwitchesScreensAndNotificationOpensHistory() {
        HomeActivity home = start(new Intent(app, HomeActivity.class));
        // A fresh Home opens on the Blacklist screen.
        assertEquals("Blacklist", title(home));
        tap(home.findViewById(R.id.historyFragment));
        assertEquals("History", title(home));
        // Checks the fragment the nav host actually shows, not only the toolbar title.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof HistoryFragment);
        tap(home.findViewById(R.id.settingsFragment));
        home.findViewById(R.id.rlWhitelist).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Whitelist", title(home));
        upButton(home).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Settings", title(home));
        // Settings is reached from the bottom bar, so once back there the toolbar shows no
        // navigation button and upButton returns null.
        assertNull(upButton(home));

        // With the extra "clb_const_6" set to "open_history_fragment", Home opens on History and
        // the bottom bar selects History too.
        HomeActivity fromNotification = start(new Intent(app, HomeActivity.class).putExtra("clb_const_6", "open_history_fragment"));
        assertEquals("History", title(fromNotification));
        assertEquals(R.id.historyFragment, ((com.google.android.material.navigation.NavigationBarView)
                fromNotification.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void settingsSwitchesWritePreferencesAndHideTheirRows() {
        HomeActivity home = start(new Intent(app, HomeActivity.class));
        tap(home.findViewById(R.id.settingsFragment));
        // Drops the services started while Home came up, so getNextStartedService below returns
        // the one started by the switch.
        shadowOf(app).clearStartedServices();

        // Turning on block-all hides the unknown-number and private-number rows.
        home.findViewById(R.id.rlBlockAllCalls).performClick();
        assertTrue(prefs.getBoolean("CALL_BLOCK_ALL_CALLS_SWITCH"));
        assertEquals(View.GONE, home.findViewById(R.id.rlBlockUnknownNumber).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rlBlockPrivateNumber).getVisibility());

        // Turning the main switch off hides the block-all row as well and starts a service with
        // action "clb_const_11".
        home.findViewById(R.id.rlCallBlocker).performClick();
        assertFalse(prefs.getBoolean("CALL_BlOCKER_SWITCH"));
        assertEquals(View.GONE, home.findViewById(R.id.rlBlockAllCalls).getVisibility());
        assertEquals("clb_const_11", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void unknownNumbersAskForContactsAndPermanentDenialLeadsToAppSettings() {
        HomeActivity home = start(new Intent(app, HomeActivity.class));
        tap(home.findViewById(R.id.settingsFragment));
        // A tap on the box itself must ask for the permission too, not tick the box.
        tap(home.findViewById(R.id.cbBlockUnknownNumber));
        // The preference stays false while the permission request is still unanswered.
        assertFalse(prefs.getBoolean("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH"));
        PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals("android.permission.READ_CONTACTS", request.requestedPermissions[0]);

        // Robolectric offers no rationale, so the denial reads as permanent.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(getMainLooper()).idle();
        // The dialog shown after a permanent denial; its positive button sends the user to the
        // app's system settings.
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Expected as a start for result, since the result is what brings the user back to the
        // next step.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        // The result code is RESULT_CANCELED, yet the box ends up checked, so the granted
        // permission decides the outcome and the code does not.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertFalse(explain.isShowing());
        assertTrue(((CheckBox) home.findViewById(R.id.cbBlockUnknownNumber)).isChecked());
        assertTrue(prefs.getBoolean("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH"));
    }

    @Test
    public void chosenThemeIsStoredAndHomeRecreatesWithItOnTheSameScreen() {
        // Opened from the notification: the recreated Home must stay on Settings, not go back to History.
        HomeActivity home = start(new Intent(app, HomeActivity.class).putExtra("clb_const_6", "open_history_fragment"));
        tap(home.findViewById(R.id.settingsFragment));
        home.findViewById(R.id.rlTheme).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker lists five themes; index 1 is "Dark".
        assertEquals(5, dialog.getListView().getAdapter().getCount());
        assertEquals("Dark", dialog.getListView().getAdapter().getItem(1));
        // Position 1 with id 1 picks Dark; the view argument can be null here.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();

        // The stored value is the list index of the chosen theme.
        assertEquals(1, prefs.getInt("current_theme"));
        // After the recreate, the first controller returns the new Home, so it must be a different
        // object from home.
        HomeActivity recreated = started.get(0).get();
        assertNotSame(home, recreated);
        assertEquals(R.style.Theme_Dark, recreated.getThemeResId());
        // The recreated Home stays on Settings even though the intent still carries the
        // open-history extra.
        assertEquals("Settings", title(recreated));
        assertEquals("Dark", ((android.widget.TextView) recreated.findViewById(R.id.tvThemeSubtitle)).getText().toString());
    }

    @Test
    public void aboutRowsStartTheirIntentsOrToastWithoutTaker() {
        HomeActivity home = start(new Intent(app, HomeActivity.class));
        tap(home.findViewById(R.id.aboutFragment));
        home.findViewById(R.id.rlRateUs).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent uses a market URI built from the app id.
        assertEquals("market://details?id=com.ralnezo.callblocker", store.getDataString());
        home.findViewById(R.id.rlReportIssue).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Issue - Call Blocker", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on, a start that no installed activity resolves throws
        // ActivityNotFoundException; the terms row then shows the asserted toast.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.btnTermsOfUse).performClick();
        assertEquals("No application found to open this action.", ShadowToast.getTextOfLatestToast());
    }

    private HomeActivity start(Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        started.add(Robolectric.buildActivity(HomeActivity.class, intent).setup());
        shadowOf(getMainLooper()).idle();
        return started.get(started.size() - 1).get();
    }

    private static String title(HomeActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static View upButton(HomeActivity home) {
        // Returns the first ImageButton child of the toolbar, which is where the Up arrow sits;
        // null means no navigation button is shown.
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    /** A finger's tap at the middle of the view, delivered from the window's root. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates: a 200×48 view at (100, 400) gets x = 100 + 100
        // = 200 and y = 400 + 24 = 424.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The down and up events share the same down time, with the up 50 ms later. Both go to the
        // root view, so normal hit-testing picks the target.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the click posted, such as navigation, before the caller checks the result.
        shadowOf(getMainLooper()).idle();
    }
}
