package com.user.sdk.events;

import com.user.sdk.storage.CustomerLocalStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTrackerImpl implements EventTracker {
    private final EventApi eventApi;
    private final List<UserComEvent> pending = new ArrayList<>();
    private String userKey;
    private boolean started;

    public EventTrackerImpl(EventApi eventApi, CustomerLocalStore localStore) {
        this.eventApi = eventApi;
        this.userKey = localStore.getUserKey();
    }

    @Override
    public synchronized void start() {
        started = true;
        flush();
    }

    @Override
    public synchronized void track(UserComEvent event) {
        pending.add(event);
        if (started) {
            flush();
        }
    }

    @Override
    public synchronized void setUserKey(String key) {
        userKey = key;
    }

    private void flush() {
        for (UserComEvent event : pending) {
            Event annotation = event.getClass().getAnnotation(Event.class);
            Map<String, Object> body = new HashMap<>();
            body.put("event", annotation != null ? annotation.name() : event.getClass().getSimpleName());
            body.put("timestamp", System.currentTimeMillis() / 1000);
            body.put("data", event.toFlat());
            eventApi.send(userKey, body).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    synchronized (EventTrackerImpl.this) {
                        pending.add(event);
                    }
                }
            });
        }
        pending.clear();
    }
}
