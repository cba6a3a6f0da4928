/*
 * Fills a HashMap through chained put calls and exposes it read-only via toMap.
 */
package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds Map
 */
public class MapBuilder {

    private final Map map;

    public MapBuilder(int capacity) {
        map = new HashMap(capacity);
    }

    /**
     * Returns a read-only view, not a copy: later puts show through.
     */
    public Map toMap() {
        return Collections.unmodifiableMap(map);
    }

    public MapBuilder put(Object key, Object value) {
        this.map.put(key, value);
        return this;
    }
}
