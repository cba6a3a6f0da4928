/*
 * Single-method callback that is handed a boolean on/off flag when something changes.
 */
package app.callbacks;

public interface BooleanCallback {
    void onChanged(boolean enabled);
}
