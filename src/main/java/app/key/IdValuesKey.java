/*
 * Key that stores a string id and a map exactly as given; getId and getValues hand back those same
 * references with no copying.
 */
package app.key;

import java.util.Map;

/**
 * Keeps values associated with the key
 */
public final class IdValuesKey implements Key {

    private final String id;

    private final Map values;

    public IdValuesKey(String id, Map values) {
        this.id = id;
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
