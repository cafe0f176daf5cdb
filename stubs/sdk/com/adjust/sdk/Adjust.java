// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android): Adjust. An attribution service
// can't be had here: tracked events are recorded in memory and nothing is sent.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final List<AdjustEvent> tracked = new ArrayList<>();

    private Adjust() {}

    public static synchronized void trackEvent(AdjustEvent event) { tracked.add(event); }

    /** The events tracked so far, oldest first. */
    public static synchronized List<AdjustEvent> getTrackedEvents() { return new ArrayList<>(tracked); }
}
