/*
 * Drives the first-run flow of SplashScreenActivity under Robolectric. It checks what the continue
 * button stores in PreferenceStore, which permissions it requests, and where the app goes once the
 * user answers. setUp clears the PreferenceStore singleton so an agreement stored by one test is
 * not seen by the next. Within the first test the same store stays in place, which lets a second
 * splash show that a later launch skips the terms. answer replays the last permission request with
 * one result for every permission, then drains the main looper before the asserts run.
 */
package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.core.PermissionUtils;
import app.core.PreferenceStore;
import com.ralnezo.callblocker.services.StatusBarService;
import com.ralnezo.callblocker.ui.activities.HomeActivity;
import com.ralnezo.callblocker.ui.activities.SplashScreenActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The terms screen, the permission request and the way on to Home. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        // Clears the static singleton before getInstance, so no test starts with the store left by
        // the previous one.
        PreferenceStore.instance = null;
        prefs = PreferenceStore.Companion.getInstance(app);
    }

    @Test
    public void continueStoresAgreementAndOpensHomeOnceAllowed() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.btn_continue).performClick();
        assertTrue(prefs.getBoolean("IS_TERM_AGREED"));
        // Reads what the activity really asked for; the comparison is between lists, so the order
        // of the permissions matters as well as their set.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(PermissionUtils.requiredPermissions, Arrays.asList(asked));

        // Grants at application level as well, so any permission check the app makes agrees with
        // the granted results passed in answer.
        shadowOf(app).grantPermissions(asked);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(StatusBarService.class.getName(), service.getComponent().getClassName());
        // The start action is compared as the literal string the app uses.
        assertEquals("clb_const_10", service.getAction());

        // A later start goes straight to Home, without the terms.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // setUp has not run again, so the agreement stored above is still in the store; that is
        // why the second splash has no terms button.
        assertNull(again.findViewById(R.id.btn_continue));
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionsTurnSwitchesOffAndLeaveTheIconOff() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Set to true first, so the assert below shows that the denial turns it off and that it
        // was not just never set.
        prefs.put("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH", true);
        splash.findViewById(R.id.btn_continue).performClick();
        answer(splash, PackageManager.PERMISSION_DENIED);
        assertFalse(prefs.getBoolean("CALL_BlOCKER_SWITCH"));
        assertFalse(prefs.getBoolean("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH"));
        // After a denial, the application has no started service recorded.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's answer to the system permission dialog, the same for every permission asked. */
    private static void answer(SplashScreenActivity splash, int result) {
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // One result per requested permission, all the same; with three permissions and
        // PERMISSION_DENIED this gives {-1, -1, -1}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs the work posted during the result callback, such as starting Home and the service,
        // before the caller checks for it.
        shadowOf(getMainLooper()).idle();
    }
}
