package app.navigation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

import x0.h_2;
import x0.n_2;

/**
 * The menu view is held weakly so this listener does not keep it alive. Once it is collected, the
 * next callback unregisters this listener.
 */
public final class MenuDestinationListener implements h_2.b_2 {
    public final WeakReference<t3.e_2> viewRef;
    public final h_2 navController;

    public MenuDestinationListener(WeakReference<t3.e_2> reference, h_2 nC) {
        this.viewRef = reference;
        this.navController = nC;
    }

    @Override
    public void a(h_2 controller, n_2 destination, Bundle arguments) {
        t3.e_2 view = viewRef.get();
        if (view == null) {
            // Remove the listener if the view is null
            navController.q.remove(this);
            return;
        }

        Menu menu = view.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            // Every item whose id matches is checked. This loop never unchecks items.
            if (DestinationUtils.hasDestinationId(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }
}
