package app.lifecycle;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** A manager class to handle starting, stopping and destroying listeners. */
public class LifecycleListenerManager implements Lifecycle {
    /**
     * Listeners are held weakly, so a listener dropped elsewhere leaves the set without
     * removeListener. Each notification loop iterates a snapshot, so callbacks may add or remove
     * listeners without ConcurrentModificationException.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean isStarted;
    public boolean isDestroyed;

    /**
     * Adds the given listener and immediately notifies it based on its current state.
     *
     * @param listener to add.
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // Destroyed takes precedence over started. A new listener gets exactly one callback
        // matching the current state, and onStop if nothing has started yet.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    /**
     * Removes the given listener and prevents future state changes notifications.
     *
     * @param listener to remove.
     */
    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /** Sets a lifecycle event of onDestroy and calls for the child listeners. */
    public void onDestroy() {
        // The flag is set before notifying, so a listener added during the loop sees the destroyed
        // state.
        isDestroyed = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    /** Sets a lifecycle event of onStart and calls for the child listeners. */
    public void onStart() {
        // The flag is set before notifying, so a listener added during the loop receives onStart.
        isStarted = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    /** Sets a lifecycle event of onStop and calls for the child listeners. */
    public void onStop() {
        isStarted = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
