package app.observers;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.core.AppTheme;

/**
 * Recreates the activity when a theme other than the one it was created with is chosen.
 */
public final class ThemeChangeObserver implements Observer<AppTheme> {
    public final AppTheme appliedTheme;
    public final Activity activity;

    public ThemeChangeObserver(AppTheme appliedTheme, Activity activity) {
        this.appliedTheme = appliedTheme;
        this.activity = activity;
    }

    @Override
    public void onChanged(AppTheme theme) {
        // The same theme posted again is ignored, so re-posting the current value does not
        // recreate the activity.
        if (!appliedTheme.equals(theme)) {
            activity.recreate();
        }
    }
}
