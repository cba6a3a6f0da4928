package com.user.sdk.events;

import java.util.Map;

/** An event sent to User.com: its class carries @Event(name), toFlat() its data. */
public interface UserComEvent {
    Map<String, Object> toFlat();
}
