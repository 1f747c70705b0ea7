/*
 * Keeps a navigation bar's checked item in step with the controller. On each destination change it
 * checks every menu item whose id matches the new destination or one of its parent graphs. The bar
 * is held weakly, and once it has been collected, the listener removes itself from the controller.
 */
package app.navigation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

public final class MenuDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationBarView> viewRef;
    public final NavController navController;

    public MenuDestinationListener(WeakReference<NavigationBarView> reference, NavController nC) {
        this.viewRef = reference;
        this.navController = nC;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationBarView view = viewRef.get();
        if (view == null) {
            // Remove the listener if the view is null
            navController.removeOnDestinationChangedListener(this);
            return;
        }

        Menu menu = view.getMenu();
        int size = menu.size();
        // Items that do not match are left as they are, and several items can be checked when
        // several ids lie on the destination's parent chain.
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (DestinationUtils.hasDestinationId(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
