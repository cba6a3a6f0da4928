/*
 * Holds one raw Android resource id as a compile-time int constant.
 */
package app.res;

public abstract class ResourceIds {
    public static final int stringResId = 2132017210;
}
