package app.lifecycle;

import com.bumptech.glide.manager.ConnectivityMonitor;

/** A class that provides empty implementations of the lifecycle callbacks. */
public class EmptyLifecycleListener implements ConnectivityMonitor {

    /** An empty noop for onDestroy. */
    @Override
    public void onDestroy() {}

    /** An empty noop for onStart. */
    @Override
    public void onStart() {}

    /** An empty noop for onStop. */
    @Override
    public void onStop() {}
}
