/*
 * Gives one process-wide settings store, created lazily through InstanceHolder with double-checked
 * locking on a volatile field. Reads check whether the key was ever written and, if not, use the
 * DefaultPreferences value. Writes pick the typed editor call from the value's runtime class and
 * apply it asynchronously.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stores the app settings in shared preferences and falls back to {@link DefaultPreferences}.
 */
public final class PreferenceStore {
    public static final InstanceHolder Companion = new InstanceHolder(null);
    /**
     * Volatile, so a thread reading outside the lock sees a fully built store once the field is
     * set.
     */
    public static volatile PreferenceStore instance;
    public final Map<String, Object> defaults;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        defaults = DefaultPreferences.defaults;
        // The application context is used so the singleton holds no activity. Mode 0 is
        // MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("com.ralnezo.APP_SETTINGS", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026P_SETTINGS, MODE_PRIVATE)");
        prefs = sharedPreferences;
    }

    /**
     * The companion's getInstance, for Kotlin callers, who read it as PreferenceStore.getInstance.
     */
    public static PreferenceStore getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final boolean getBoolean(String str) {
        boolean booleanValue;
        // When the key is stored, its own value wins and the default passed does not matter.
        // Otherwise the defaults map decides: an unset CALL_BlOCKER_SWITCH gives true, and a key
        // absent from both gives false.
        if (!prefs.contains(str)) {
            Object defaultValue = defaults.get(str);
            booleanValue = (Boolean) (defaultValue == null ? Boolean.FALSE : defaultValue);
        } else {
            booleanValue = false;
        }
        return prefs.getBoolean(str, booleanValue);
    }

    public final int getInt(String str) {
        int intValue = -1;
        if (!prefs.contains(str)) {
            Object defaultValue = defaults.get(str);
            // An unset current_theme gives 5. A key missing from the defaults gives -1.
            intValue = (Integer) (defaultValue == null ? Integer.valueOf(-1) : defaultValue);
        }
        return prefs.getInt(str, intValue);
    }

    public final void put(String str, Object obj) {
        SharedPreferences.Editor editor;
        Intrinsics.checkNotNullParameter(obj, "value");
        // Only String, Integer, Boolean, Float and Long are stored; anything else throws before
        // any edit. A later getter must match the type written, since SharedPreferences throws
        // ClassCastException on a mismatch.
        if (obj instanceof String) {
            editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putInt(str, ((Number) obj).intValue());
        } else if (obj instanceof Boolean) {
            editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putBoolean(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Float) {
            editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putFloat(str, ((Number) obj).floatValue());
        } else if (obj instanceof Long) {
            editor = prefs.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putLong(str, ((Number) obj).longValue());
        } else {
            throw new UnsupportedOperationException("Not yet implemented");
        }
        editor.apply();
    }

    public static final class InstanceHolder {
        public InstanceHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final PreferenceStore getInstance(Context context) {
            PreferenceStore store = PreferenceStore.instance;
            if (store == null) {
                // The second read inside the lock stops two racing threads from each making a
                // store. The first caller's context is the one used.
                synchronized (this) {
                    store = PreferenceStore.instance;
                    if (store == null) {
                        store = new PreferenceStore(context, null);
                        PreferenceStore.instance = store;
                    }
                }
            }
            return store;
        }
    }
}
