package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition {
    private final int transitionDuration;
    private final boolean crossFadeEnabled;

    public CrossFadeTransition(int transitionDuration, boolean crossFadeEnabled) {
        this.transitionDuration = transitionDuration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Object current, TransitionTarget adapter) {
        // Throws ClassCastException if current is not a Drawable.
        return crossFade((Drawable) current, adapter);
    }

    /**
     * Always replaces the adapter's drawable with the TransitionDrawable and returns true.
     */
    public boolean crossFade(Drawable next, TransitionTarget adapter) {
        Drawable previous = adapter.getCurrentDrawable();

        // Even if the current drawable is null, we want to use a TransitionDrawable so that we can
        // animate showing the current drawable from a fully transparent one as the start state.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        // Order matters: layer 0 shows at the start and layer 1 at the end.
        TransitionDrawable result = new TransitionDrawable(new Drawable[] {previous, next});
        // With cross-fade off, the previous layer stays opaque while the next fades in over it.
        result.setCrossFadeEnabled(crossFadeEnabled);
        result.startTransition(transitionDuration);
        adapter.setDrawable(result);
        return true;
    }
}
