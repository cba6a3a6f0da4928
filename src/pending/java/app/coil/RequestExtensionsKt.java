package app.coil;

import app.image.transform.AnimatedTransformation;
import functions.ActionCallback;

public abstract class RequestExtensionsKt {
    public static final AnimatedTransformation getAnimatedTransformation(RequestExtras requestExtras) {
        return (AnimatedTransformation) requestExtras.get("coil#animated_transformation");
    }

    /**
     * Each getter casts the stored value. A value of another type under the key throws
     * ClassCastException.
     */
    public static final ActionCallback getAnimationEndCallback(RequestExtras requestExtras) {
        return (ActionCallback) requestExtras.get("coil#animation_end_callback");
    }

    public static final ActionCallback getAnimationStartCallback(RequestExtras requestExtras) {
        return (ActionCallback) requestExtras.get("coil#animation_start_callback");
    }

    /**
     * Boxed Integer that may be null, so callers must check before unboxing.
     */
    public static final Integer getRepeatCount(RequestExtras requestExtras) {
        return (Integer) requestExtras.get("coil#repeat_count");
    }
}
