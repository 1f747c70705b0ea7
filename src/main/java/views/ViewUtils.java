/*
 * Static passthroughs for Java callers: findChildView looks up a view by id inside a root, and
 * setVisible uses the androidx setter that shows a view or hides it as GONE.
 */
package views;

import android.view.View;

import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

public final class ViewUtils {
    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static void setVisible(View view, boolean visible) {
        ViewKt.setVisible(view, visible);
    }

    /**
     * Follows the navigation action from the fragment's destination.
     */
    public static void navigate(Fragment fragment, int actionId) {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host.
        NavHostFragment.findNavController(fragment).navigate(actionId);
    }
}
