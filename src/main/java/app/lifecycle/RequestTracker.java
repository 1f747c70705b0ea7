package app.lifecycle;

import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** A class for tracking pending and running requests. */
public class RequestTracker {

    public final List<Request> pendingRequests = new ArrayList<>();

    public boolean isPaused;

    // Running requests are only weakly referenced.
    public final Set<Request> runningRequests = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());

    /**
     * Stops tracking the given request and clears it if it was tracked. Returns true if the request
     * was removed from the pending or running requests, or if it is null.
     *
     * @param request a request that may be running or paused
     */
    public boolean removeRequest(Request request) {
        if (request == null) {
            return true;
        }

        boolean isOwnedByUs = runningRequests.remove(request);
        // pendingRequests.remove comes first, so it still runs when the request was already
        // removed from the running set.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            // A request is cleared only when it was tracked here, so requests owned elsewhere are
            // left untouched.
            request.clear();
        }
        return isOwnedByUs;
    }

    @Override
    public String toString() {
        // numRequests counts running requests only, not pending ones.
        return super.toString() + "{numRequests=" + runningRequests.size() + ", isPaused=" + isPaused + "}";
    }
}
