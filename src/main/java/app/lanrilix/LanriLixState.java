/*
 * Immutable pair of show and selected flags with value-based equals, hashCode and toString.
 */
package app.lanrilix;

public final class LanriLixState {
    private final boolean show;
    private final boolean isSelected;

    public LanriLixState(boolean show, boolean isSelected) {
        this.show = show;
        this.isSelected = isSelected;
    }

    public final boolean getShow() {
        return this.show;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LanriLixState)) {
            return false;
        } else {
            LanriLixState state = (LanriLixState) other;
            // Two states are equal only when both flags match.
            if (this.show != state.show) {
                return false;
            } else {
                return this.isSelected == state.isSelected;
            }
        }
    }

    public int hashCode() {
        // For example, show true and selected false give 1231 * 31 + 1237 = 39398, using the
        // Boolean.hashCode values 1231 for true and 1237 for false.
        return Boolean.hashCode(this.show) * 31 + Boolean.hashCode(this.isSelected);
    }


    public String toString() {
        return "LanriLixState(show=" + this.show + ", isSelected=" + this.isSelected + ")";
    }
}
