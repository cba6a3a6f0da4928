package com.user.sdk.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a screen event named by the screen's @ScreenName (else its class name), with the values of
 * the arguments its @TrackArguments names. With trackAll, every resumed activity is tracked.
 */
public class ScreenTracker {
    private final EventTracker eventTracker;

    public ScreenTracker(Application application, EventTracker eventTracker, boolean trackAll) {
        this.eventTracker = eventTracker;
        if (trackAll) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    track(activity, activity.getIntent().getExtras());
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public void track(FragmentActivity activity) {
        track(activity, activity.getIntent().getExtras());
    }

    public void track(Fragment fragment) {
        track(fragment, fragment.getArguments());
    }

    private void track(Object screen, Bundle arguments) {
        ScreenName screenName = screen.getClass().getAnnotation(ScreenName.class);
        TrackArguments trackArguments = screen.getClass().getAnnotation(TrackArguments.class);
        Map<String, Object> data = new HashMap<>();
        data.put("screen_name", screenName != null ? screenName.name() : screen.getClass().getSimpleName());
        if (trackArguments != null && arguments != null) {
            for (String key : trackArguments.arguments()) {
                data.put(key, String.valueOf(arguments.get(key)));
            }
        }
        eventTracker.track(new ScreenEvent(data));
    }

    @Event(name = "screen_event")
    private static final class ScreenEvent implements UserComEvent {
        private final Map<String, Object> data;

        ScreenEvent(Map<String, Object> data) {
            this.data = data;
        }

        @Override
        public Map<String, Object> toFlat() {
            return data;
        }
    }
}
