/* Stand-in for Easemob (Hyphenate) IM's EMCustomMessageBody: an event name with its parameters. */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;
    private final Map<String, String> params = new LinkedHashMap<>();

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public void setParams(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
    }
}
