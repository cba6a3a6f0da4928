/*
 * Applies a new value to a target that exposes and replaces its current drawable.
 */
package app.transition;

import android.graphics.drawable.Drawable;

public interface Transition {
    boolean transition(Object current, TransitionTarget adapter);
    interface TransitionTarget {
        void setDrawable(Drawable drawable);

        Drawable getCurrentDrawable();
    }
}
