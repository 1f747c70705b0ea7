/*
 * Robolectric checks of rules the screens depend on; setUp clears the PreferenceStore singleton so
 * each test starts from default values. One test sets Build.BRAND by reflection and reads
 * AutoStartComponentsFactory's intent list; another reads preference defaults and then stored
 * values; the last resolves themes by id and starts HomeActivity in night mode to see the theme it
 * applies.
 */
package com.ralnezo.callblocker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import app.core.AutoStartComponentsFactory;
import app.core.PreferenceStore;
import app.core.ThemeRepository;
import com.ralnezo.callblocker.database.Database;
import com.ralnezo.callblocker.ui.activities.HomeActivity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The rules the app's screens rest on: auto-start screens, stored settings, theme choice. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PreferenceStore prefs;

    @Before
    public void setUp() {
        PreferenceStore.instance = null;
        prefs = PreferenceStore.Companion.getInstance(app);
    }

    @Test
    public void autoStartScreensFollowTheBrand() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        // The factory is invoked as a Kotlin function and returns the intents to try for the
        // current brand; one is expected for this brand and none for the next.
        List<Intent> screens = (List<Intent>) AutoStartComponentsFactory.INSTANCE.invoke();
        assertEquals(1, screens.size());
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", screens.get(0).getComponent().getClassName());
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "google");
        assertTrue(((List<Intent>) AutoStartComponentsFactory.INSTANCE.invoke()).isEmpty());
    }

    @Test
    public void preferencesReadDefaultsThenStoredValuesAndRefuseOtherTypes() {
        assertTrue(prefs.getBoolean("CALL_BlOCKER_SWITCH"));
        assertFalse(prefs.getBoolean("IS_TERM_AGREED"));
        // Defaults differ by key: the stored theme id defaults to 5 and the dialog counter to -1.
        assertEquals(5, prefs.getInt("current_theme"));
        assertEquals(-1, prefs.getInt("auto_start_dialog_show_count"));
        prefs.put("CALL_BlOCKER_SWITCH", false);
        prefs.put("current_theme", 3);
        assertFalse(prefs.getBoolean("CALL_BlOCKER_SWITCH"));
        assertEquals(3, prefs.getInt("current_theme"));
        // put accepts the boolean and int values used above, and the test expects a double to
        // throw.
        assertThrows(UnsupportedOperationException.class, () -> prefs.put("current_theme", 3.5));
    }

    @Test
    public void themesFallBackToLightAndDefaultFollowsNightMode() throws Exception {
        // The test expects id 2 to resolve to theme 0, and a stored id of 9 to give the light
        // style.
        assertEquals(0, ThemeRepository.findThemeById(app, 2).id);
        assertEquals(5, ThemeRepository.getCurrentTheme(app).id);
        prefs.put("current_theme", 9);
        assertEquals(R.style.Theme_Light, ThemeRepository.getCurrentTheme(app).themeStyleRes);

        prefs.put("current_theme", 5);
        // Theme 5 is the default; with the night qualifier HomeActivity is expected to apply the
        // dark style.
        RuntimeEnvironment.setQualifiers("+night");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.style.Theme_Dark, home.get().getThemeResId());
        // Destroys the activity, then closes the database singleton and clears it so later tests
        // start fresh.
        home.pause().stop().destroy();
        Field db = Database.class.getDeclaredField("instance");
        db.setAccessible(true);
        ((Database) db.get(null)).close();
        db.set(null, null);
    }
}
