/*
 * Maps a selection flag to one of two PresentableFlags variants and passes the other three flags
 * through in order.
 */
package app.buttonstate;

import kotlin.NoWhenBranchMatchedException;

import app.presentable.PresentableFlags;

public abstract class ButtonStateFactory {
    public static final PresentableFlags createButtonState(boolean isSelected, boolean isClickable, boolean scoreDetailsAvailable, boolean isVisible) {
        PresentableFlags buttonState;
        // For example, (true, false, true, true) yields AlternateFlags(false, true, true); with
        // false first it yields StandardFlags holding the same three values.
        if (isSelected) {
            buttonState = new PresentableFlags.AlternateFlags(isClickable, scoreDetailsAvailable, isVisible);
        } else {
            if (isSelected) {
                throw new NoWhenBranchMatchedException();
            }

            buttonState = new PresentableFlags.StandardFlags(isClickable, scoreDetailsAvailable, isVisible);
        }

        return buttonState;
    }
}
