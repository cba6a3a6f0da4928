/*
 * Immutable value holding four fields: a multiple-edit flag, the current index, the total and a
 * save-all flag. Changes are made by building new instances through copy or copy$default, and
 * equals, hashCode and toString all cover the same four fields, so equal instances also hash and
 * print alike.
 */
package app.edit.model;

public final class MultipleEditData {
    private final boolean isMultipleEdit;
    private final int currentIndex;
    private final int total;
    private final boolean canSaveAll;

    public MultipleEditData(boolean isMultipleEdit, int currentIndex, int total, boolean canSaveAll) {
        this.isMultipleEdit = isMultipleEdit;
        this.currentIndex = currentIndex;
        this.total = total;
        this.canSaveAll = canSaveAll;
    }

    // Each bit set in mask keeps the matching value of data instead of the given argument
    public static MultipleEditData copy$default(MultipleEditData data, boolean isMultipleEdit, int currentIndex, int total, boolean canSaveAll, int mask, Object marker) {
        // For example mask 6 (bits 2 and 4) keeps data's currentIndex and total and takes
        // isMultipleEdit and canSaveAll from the arguments; mask 0 takes every argument, and mask
        // 15 yields a copy equal to data.
        return data.copy((mask & 1) != 0 ? data.isMultipleEdit : isMultipleEdit, (mask & 2) != 0 ? data.currentIndex : currentIndex,
                (mask & 4) != 0 ? data.total : total, (mask & 8) != 0 ? data.canSaveAll : canSaveAll);
    }

    public final MultipleEditData copy(boolean isMultipleEdit, int currentIndex, int total, boolean canSaveAll) {
        return new MultipleEditData(isMultipleEdit, currentIndex, total, canSaveAll);
    }

    public final boolean isMultipleEdit() {
        return this.isMultipleEdit;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getTotal() {
        return this.total;
    }

    public final boolean isCanSaveAll() {
        return this.canSaveAll;
    }

    @Override
    public String toString() {
        return "MultipleEditData(isMultipleEdit=" + this.isMultipleEdit + ", currentIndex=" + this.currentIndex + ", total=" + this.total + ", canSaveAll=" + this.canSaveAll + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for (true, 0, 0, false) it
        // gives ((1231*31)*31)*31 + 1237 = 36673958.
        return ((Boolean.hashCode(this.isMultipleEdit) * 31 + this.currentIndex) * 31 + this.total) * 31 + Boolean.hashCode(this.canSaveAll);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultipleEditData)) {
            return false;
        }
        MultipleEditData other = (MultipleEditData) obj;
        return this.isMultipleEdit == other.isMultipleEdit && this.currentIndex == other.currentIndex && this.total == other.total && this.canSaveAll == other.canSaveAll;
    }
}
