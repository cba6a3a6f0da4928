/*
 * Stateless Params singleton, reached through INSTANCE because its constructor is private.
 */
package app.key;

public final class EmptyParams implements Params {
    public static final EmptyParams INSTANCE = new EmptyParams();

    private EmptyParams() {
    }
}
