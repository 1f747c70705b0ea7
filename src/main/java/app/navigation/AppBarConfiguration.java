/*
 * Holds what a navigate-up click needs: the top-level destination ids, an optional drawer to open,
 * and a fallback for when the controller cannot go up.
 */
package app.navigation;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.customview.widget.Openable;

public final class AppBarConfiguration {
    public final Openable drawerLayout;
    public final Set<Integer> topLevelDestinationIds;
    public final NavigateUpFallback navigateUpFallback;

    /**
     * Run when up navigation is not handled. ClickActions does not read the boolean it returns.
     */
    public interface NavigateUpFallback {
        boolean navigateUp();
    }

    public AppBarConfiguration(Set<Integer> topLevelDestinationIds, Openable drawerLayout, NavigateUpFallback navigateUpFallback, DefaultConstructorMarker marker) {
        this.topLevelDestinationIds = topLevelDestinationIds;
        this.drawerLayout = drawerLayout;
        this.navigateUpFallback = navigateUpFallback;
    }
}
