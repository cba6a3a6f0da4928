package com.user.sdk.events;

import java.util.HashMap;
import java.util.Map;

/** Sent when a User.com notification with this id is opened. */
@Event(name = "notification_opened")
public class PushOpenedEvent implements UserComEvent {
    private final String id;

    private PushOpenedEvent(String id) {
        this.id = id;
    }

    public static PushOpenedEvent of(String id) {
        return new PushOpenedEvent(id);
    }

    @Override
    public Map<String, Object> toFlat() {
        Map<String, Object> flat = new HashMap<>();
        flat.put("id", id);
        return flat;
    }
}
