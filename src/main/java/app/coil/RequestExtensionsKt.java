/*
 * Typed readers for extra values kept in Coil request parameters under fixed keys: the animated
 * transformation, the animation start and end callbacks, and the repeat count. Each one casts the
 * stored value, so a value of another type throws ClassCastException.
 */
package app.coil;

import coil.request.Parameters;
import coil.transform.AnimatedTransformation;
import kotlin.jvm.functions.Function0;

public abstract class RequestExtensionsKt {
    public static final AnimatedTransformation getAnimatedTransformation(Parameters requestExtras) {
        return (AnimatedTransformation) requestExtras.value("coil#animated_transformation");
    }

    public static final Function0 getAnimationEndCallback(Parameters requestExtras) {
        return (Function0) requestExtras.value("coil#animation_end_callback");
    }

    public static final Function0 getAnimationStartCallback(Parameters requestExtras) {
        return (Function0) requestExtras.value("coil#animation_start_callback");
    }

    /**
     * Returns a boxed Integer, so callers must handle null before unboxing when the key is absent.
     */
    public static final Integer getRepeatCount(Parameters requestExtras) {
        return (Integer) requestExtras.value("coil#repeat_count");
    }
}
