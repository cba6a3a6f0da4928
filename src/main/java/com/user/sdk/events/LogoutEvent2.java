package com.user.sdk.events;

import java.util.HashMap;
import java.util.Map;

/** Tracked by UserCom.logout() before the user key is cleared. */
@Event(name = "logout")
public class LogoutEvent2 implements UserComEvent {
    @Override
    public Map<String, Object> toFlat() {
        return new HashMap<>();
    }
}
