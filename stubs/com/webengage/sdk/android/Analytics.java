// Stand-in for the WebEngage analytics SDK's event tracker (not served by any registry here). The
// SDK would send each event to its host; there is no host here, so the events are kept in order
// for whoever plays the host.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    private final List<Map<String, Object>> events = new ArrayList<>();

    public synchronized void track(String eventName, Map<String, Object> attributes) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", eventName);
        if (attributes != null) {
            event.putAll(attributes);
        }
        events.add(event);
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<Map<String, Object>> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
