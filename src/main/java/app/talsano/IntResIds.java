/*
 * Holds one integer resource id as a public compile-time constant.
 */
package app.talsano;

public abstract class IntResIds {
    public static final int intResId = 2131427401;
}
