package common;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class ViewUtils {
    /**
     * Searches rootView's descendants and returns null when no view has the id.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * Shows the dialog as a child of the fragment, so the dialog can reach the fragment that
     * opened it.
     */
    public static void showDialog(DialogFragment dialog, Fragment fragment, String tag) {
        // The tag names the dialog in the child fragment manager.
        dialog.show(fragment.getChildFragmentManager(), tag);
    }


    /**
     * Adds an intent for one vendor's auto-start settings screen to the list.
     */
    public static void addAutoStartIntent(List<Intent> list, String packageName, String className) {
        // Only the component is set. Starting the intent throws ActivityNotFoundException when
        // that package or class is absent.
        list.add(new Intent().setComponent(new ComponentName(packageName, className)));
    }
}
