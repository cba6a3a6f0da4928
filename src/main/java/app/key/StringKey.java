/*
 * Key whose id is exactly the string given to its constructor.
 */
package app.key;

/**
 * Keeps a String value
 */

public final class StringKey implements Key {

    private final String id;

    public StringKey(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
