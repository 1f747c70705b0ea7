/*
 * Checks a destination against ids by walking from the destination itself up through its chain of
 * parent graphs. hasDestinationId tests one id and hasAnyDestination tests a set. Because the walk
 * includes every ancestor, an id matches its own screen and every screen nested under that graph.
 * The walk stops at the first null parent, after the root graph.
 */
package app.navigation;

import java.util.Iterator;
import java.util.Set;

import androidx.navigation.NavDestination;

import kotlin.sequences.SequencesKt;

public final class DestinationUtils {


    /**
     * Returns true when the given destination or any of its parents has this id, and false
     * when none match.
     */
    public static final boolean hasDestinationId(NavDestination $this$hasDestinationId, int id) {
        boolean found = false;

        Iterator<NavDestination> i = SequencesKt.generateSequence($this$hasDestinationId, NavDestination::getParent).iterator();
        while (true) {
            if (i.hasNext()) {
                NavDestination destination = i.next();
                if (destination.getId() == id) {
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
     * Returns true on the first destination in the chain whose id is in destinationIds. It returns
     * false for an empty set or when nothing matches.
     */
    public static final boolean hasAnyDestination(NavDestination $this$hasAnyDestination, Set<Integer> destinationIds) {
        Iterator<NavDestination> i = SequencesKt.generateSequence($this$hasAnyDestination, NavDestination::getParent).iterator();
        while (true) {
            if (i.hasNext()) {
                NavDestination destination = i.next();
                if (destinationIds.contains(destination.getId())) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

}
