/*
 * Models a search control as one of two immutable variants, Create or Next, each holding only an
 * enabled flag. Callers read the flag through isEnabled without needing to know the variant.
 * Equality compares both the concrete variant and the flag, so Create(true) and Next(true) are
 * never equal.
 */
package app.createcompetition.state;

public interface SearchControlState {

    boolean isEnabled();

    public final class Create implements SearchControlState {
        private final boolean enabled;

        public Create(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            // The instanceof check also rejects null, so equals(null) returns false instead of
            // throwing.
            if (!(other instanceof Create)) return false;
            Create o = (Create) other;
            return enabled == o.enabled;
        }

        @Override
        public int hashCode() {
            // Equal instances always share the same flag, so hashing the flag alone stays
            // consistent with equals. A Create and a Next with the same flag collide here but
            // remain unequal.
            return java.lang.Boolean.hashCode(enabled);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            return "Create(isEnabled=" + enabled + ")";
        }
    }

    public final class Next implements SearchControlState {
        private final boolean enabled;

        public Next(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Next)) return false;
            Next o = (Next) other;
            return enabled == o.enabled;
        }

        @Override
        public int hashCode() {
            return java.lang.Boolean.hashCode(enabled);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public String toString() {
            return "Next(isEnabled=" + enabled + ")";
        }
    }
}
