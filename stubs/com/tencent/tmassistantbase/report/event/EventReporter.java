// Stand-in for the update library's report service: each event is logged, not sent.
package com.tencent.tmassistantbase.report.event;

import android.util.Log;

import java.util.Arrays;

public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance() {
        return instance;
    }

    public void report(String event, boolean success, String[] values) {
        Log.i("EventReporter", event + " " + success + " " + Arrays.toString(values));
    }
}
