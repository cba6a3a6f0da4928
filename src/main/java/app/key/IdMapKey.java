/*
 * Key that holds the map it was built with; getValues returns that same map object, not a copy.
 */
package app.key;

import java.util.Map;

public final class IdMapKey implements Key {

    private final Map values;

    private String id;

    public IdMapKey(Map values) {
        this.values = values;
    }

    public final Map getValues() {
        return values;
    }

    @Override
    public String getId() {
        return id;
    }
}
