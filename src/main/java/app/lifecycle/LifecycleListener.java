package app.lifecycle;

/** A listener that is notified of start, stop and destroy lifecycle events. */
public interface LifecycleListener {

    /** Callback for the destroy event. */
    void onDestroy();

    /** Callback for the start event. */
    void onStart();

    /** Callback for the stop event. */
    void onStop();
}
