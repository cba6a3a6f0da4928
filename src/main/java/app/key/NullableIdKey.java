package app.key;

/**
 * Nullable ID value key
 */

public final class NullableIdKey implements Key {

    private String id;

    /**
     * May return null, so callers must handle a missing ID.
     */
    @Override
    public String getId() {
        return id;
    }
}
