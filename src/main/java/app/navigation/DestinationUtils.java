package app.navigation;

import java.util.Iterator;
import java.util.Set;

import x0.n_2;

public final class DestinationUtils {


    /**
     * Returns true when any destination yielded by n_2.h for the given one has this id, and false
     * when none match.
     */
    public static final boolean hasDestinationId(n_2 $this$hasDestinationId, int id) {
        boolean found = false;

        n_2 rootDestination = n_2.n;
        Iterator<n_2> i = n_2.h($this$hasDestinationId).iterator();
        while (true) {
            if (i.hasNext()) {
                n_2 destination = i.next();
                if (destination.l == id) {
                    found = true;
                    break;
                }
            } else {
                break;
            }
        }
        return found;
    }

    /**
     * Same walk, stopping at the first id in destinationIds. An empty set always gives false.
     */
    public static final boolean hasAnyDestination(n_2 $this$hasAnyDestination, Set<Integer> destinationIds) {
        n_2 rootDestination = n_2.n;
        Iterator<n_2> i = n_2.h($this$hasAnyDestination).iterator();
        while (true) {
            if (i.hasNext()) {
                n_2 destination = i.next();
                if (destinationIds.contains(destination.l)) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

}
