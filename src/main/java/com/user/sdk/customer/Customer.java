/*
 * Collects customer attributes in three maps split by value type and merges them into one map for
 * the registration request body. Every setter returns this, so calls can be chained, and a later
 * call with the same key and type overwrites the earlier value.
 */
package com.user.sdk.customer;

import androidx.annotation.Keep;
import com.user.sdk.events.Event;
import com.user.sdk.events.UserComEvent;

import java.util.HashMap;
import java.util.Map;

@Keep
@Event(name = "Customer")
public final class Customer implements UserComEvent {

    private static final String USER_ID_KEY = "user_id";
    private static final String FIRST_NAME_KEY = "first_name";
    private static final String LAST_NAME_KEY = "last_name";
    private static final String EMAIL_KEY = "email";

    private final Map<String, String> stringAttributes = new HashMap<>();
    private final Map<String, Boolean> booleanAttributes = new HashMap<>();
    private final Map<String, Integer> intAttributes = new HashMap<>();

    public Customer attr(String key, String value) {
        stringAttributes.put(key, value);
        return this;
    }

    public Customer attr(String key, boolean value) {
        booleanAttributes.put(key, value);
        return this;
    }

    public Customer attr(String key, int value) {
        intAttributes.put(key, value);
        return this;
    }

    /**
     * Named setters write into the string map under fixed keys, so email(x) and attr("email", x)
     * set the same entry.
     */
    public Customer email(String email) {
        stringAttributes.put(EMAIL_KEY, email);
        return this;
    }

    public Customer id(String id) {
        stringAttributes.put(USER_ID_KEY, id);
        return this;
    }

    public Customer firstName(String first) {
        stringAttributes.put(FIRST_NAME_KEY, first);
        return this;
    }

    public Customer lastName(String last) {
        stringAttributes.put(LAST_NAME_KEY, last);
        return this;
    }

    /**
     * Maps are merged in the order strings, ints, booleans, so for a key present in several maps
     * the later map wins: attr("vip", "yes") followed by attr("vip", true) flattens to vip=true.
     * The result is a new map on each call.
     */
    @Override
    public Map<String, Object> toFlat() {
        Map<String, Object> all = new HashMap<>();
        all.putAll(stringAttributes);
        all.putAll(intAttributes);
        all.putAll(booleanAttributes);
        return all;
    }
}
