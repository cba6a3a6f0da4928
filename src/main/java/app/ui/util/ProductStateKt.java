/*
 * Reports whether a contestant's slot has a video URL; a null contestant or slot throws
 * NullPointerException.
 */
package app.ui.util;

import app.sydazo.PresentableContestant;

public abstract class ProductStateKt {

    public static final boolean hasValue(PresentableContestant contestant) {
        return hasValueInternal(contestant);
    }

    private static final boolean hasValueInternal(PresentableContestant contestant) {
        return contestant.getContestantSlot().getVideoUrl() != null;
    }
}
