package app.base;

import androidx.activity.result.ActivityResultCallback;

import com.ralnezo.callblocker.ui.activities.SplashScreenActivity;

import java.util.Map;

/**
 * The answer to the first-launch permission request: whatever it is, the home screen opens, and
 * launchHome turns off what the missing permissions do not allow.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final SplashScreenActivity activity;

    /**
     * The int argument is not stored or read.
     */
    public PermissionResultCallback(SplashScreenActivity activity, int i) {
        this.activity = activity;
    }

    /**
     * Any answer, granted or denied, leads to launchHome; the granted flags in the map are never
     * read.
     */
    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        activity.launchHome();
    }
}
