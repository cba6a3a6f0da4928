/*
 * Stateless Params singleton: the constructor is private, so callers share INSTANCE.
 */
package app.key;

public final class DefaultParams implements Params {
    public static final DefaultParams INSTANCE = new DefaultParams();

    private DefaultParams() {
    }
}
