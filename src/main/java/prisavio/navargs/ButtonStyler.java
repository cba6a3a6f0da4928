/*
 * Colors a Button for a selected or unselected state, using app color resources resolved through
 * the button's own context.
 */
package prisavio.navargs;

import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.elevien.R;

public abstract class ButtonStyler {
    public static final void setButtonSelected(Button button, boolean isSelected) {
        applyButtonColors(button, isSelected);
    }

    private static final void applyButtonColors(Button button, boolean isSelected) {
        // Selected buttons get white text on bgPrimaryDark; otherwise primaryColor text on
        // bgPrimary, and both branches set both colors.
        if (isSelected) {
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.white));
            button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.bgPrimaryDark));
            return;
        }
        button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.primaryColor));
        button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.bgPrimary));
    }
}
