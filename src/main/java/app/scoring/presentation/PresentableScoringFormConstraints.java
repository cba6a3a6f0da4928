/*
 * Immutable value of six form constraints: decimals, maxValue, minValue and the isEditable,
 * canBeNull and canBeDnsDnf flags. It is only read through getters, and equals, hashCode and
 * toString all cover the six fields.
 */
package app.scoring.presentation;

public final class PresentableScoringFormConstraints {
    /**
     * Stored and returned as given; nothing here rounds maxValue or minValue to this many places.
     */
    private final int decimals;
    private final double maxValue;
    private final double minValue;
    private final boolean isEditable;
    private final boolean canBeNull;
    private final boolean canBeDnsDnf;

    public PresentableScoringFormConstraints(int decimals, double maxValue, double minValue, boolean isEditable, boolean canBeNull, boolean canBeDnsDnf) {
        this.decimals = decimals;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.isEditable = isEditable;
        this.canBeNull = canBeNull;
        this.canBeDnsDnf = canBeDnsDnf;
    }

    public final int getDecimals() {
        return this.decimals;
    }

    public final double getMaxValue() {
        return this.maxValue;
    }

    public final double getMinValue() {
        return this.minValue;
    }

    public final boolean isEditable() {
        return this.isEditable;
    }

    public final boolean canBeNull() {
        return this.canBeNull;
    }

    public final boolean canBeDnsDnf() {
        return this.canBeDnsDnf;
    }

    @Override
    public String toString() {
        return "PresentableScoringFormConstraints(decimals=" + this.decimals + ", maxValue=" + this.maxValue + ", minValue=" + this.minValue + ", isEditable=" + this.isEditable + ", canBeNull=" + this.canBeNull + ", canBeDnsDnf=" + this.canBeDnsDnf + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31 and uses the bit-based Double.hashCode, so
        // it stays consistent with the Double.compare checks in equals.
        return ((((this.decimals * 31 + Double.hashCode(this.maxValue)) * 31 + Double.hashCode(this.minValue)) * 31
                + Boolean.hashCode(this.isEditable)) * 31 + Boolean.hashCode(this.canBeNull)) * 31
                + Boolean.hashCode(this.canBeDnsDnf);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PresentableScoringFormConstraints)) {
            return false;
        }
        PresentableScoringFormConstraints other = (PresentableScoringFormConstraints) obj;
        // Double.compare rather than == makes two instances whose limits are both NaN equal, and a
        // maxValue of 0.0 unequal to one of -0.0, even when every other field matches.
        return this.decimals == other.decimals && Double.compare(this.maxValue, other.maxValue) == 0 && Double.compare(this.minValue, other.minValue) == 0 && this.isEditable == other.isEditable && this.canBeNull == other.canBeNull && this.canBeDnsDnf == other.canBeDnsDnf;
    }
}
