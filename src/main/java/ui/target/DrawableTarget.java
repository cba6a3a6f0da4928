/*
 * Callback contract receiving the error, placeholder or fallback drawable to display.
 */
package ui.target;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    void showError(Drawable error);

    void showPlaceholder(Drawable placeholder);

    void showFallback(Drawable fallback);
}
