package com.user.sdk.events;

import java.util.HashMap;
import java.util.Map;

/** Events about in-app messages, keyed by the campaign id. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static UserComEvent inAppMessageShown(String id) {
        return new InAppMessageShown(id);
    }

    public static UserComEvent inAppMessageClicked(String id) {
        return new InAppMessageClicked(id);
    }

    private static Map<String, Object> idOf(String id) {
        Map<String, Object> flat = new HashMap<>();
        flat.put("id", id);
        return flat;
    }

    @Event(name = "in_app_message_shown")
    private static final class InAppMessageShown implements UserComEvent {
        private final String id;

        InAppMessageShown(String id) {
            this.id = id;
        }

        @Override
        public Map<String, Object> toFlat() {
            return idOf(id);
        }
    }

    @Event(name = "in_app_message_clicked")
    private static final class InAppMessageClicked implements UserComEvent {
        private final String id;

        InAppMessageClicked(String id) {
            this.id = id;
        }

        @Override
        public Map<String, Object> toFlat() {
            return idOf(id);
        }
    }
}
