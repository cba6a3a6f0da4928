package com.user.sdk.events;

/** Queues events and sends them with the current user key once started. */
public interface EventTracker {
    void start();

    void track(UserComEvent event);

    void setUserKey(String key);
}
