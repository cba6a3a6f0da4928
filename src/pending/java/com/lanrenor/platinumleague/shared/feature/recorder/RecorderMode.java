/*
 * Describes a recorder mode as one of two shapes: a single shared Default value, or Fixed carrying
 * an int. Both give value-based equality and readable toString output, so modes can be compared
 * and logged like plain data.
 */
package com.lanrenor.platinumleague.shared.feature.recorder;

public interface RecorderMode {

    public static final class Default implements RecorderMode {

        /**
         * The one instance, created in the static block; the private constructor stops any other
         * from being made.
         */
        public static final Default INSTANCE;

        private Default() {
            super();
        }

        public boolean equals(Object other) {
            // True for any Default, and since the constructor is private that can only be
            // INSTANCE.
            return this == other || other instanceof RecorderMode.Default;
        }

        public int hashCode() {
            return 1471434119;
        }

        public String toString() {
            return "Default";
        }

        static {
            Default instance = new Default();
            INSTANCE = instance;
        }
    }

    public static final class Fixed implements RecorderMode {

        private final int value;

        public Fixed(int value) {
            super();
            this.value = value;
        }

        /**
         * Returns the stored int, so Fixed(5).component1() gives 5.
         */
        public final int component1() {
            return this.value;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Fixed)) {
                return false;
            }
            Fixed fixed = (Fixed) other;
            // Two Fixed modes are equal exactly when their ints match.
            return this.value == fixed.value;
        }

        public int hashCode() {
            // The int itself serves as the hash, which agrees with equals. Fixed(3) and another
            // Fixed(3) are equal and both hash to 3.
            return this.value;
        }

        public String toString() {
            return "Fixed(value=" + this.value + ')';
        }
    }
}
