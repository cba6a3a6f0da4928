/*
 * Holds three integer string ids, each field named after its own value.
 */
package app.talsano;

public abstract class StringIds {
    public static final int stringId2132083986 = 2132083986;
    public static final int stringId2132084005 = 2132084005;
    public static final int stringId2132084006 = 2132084006;
}
