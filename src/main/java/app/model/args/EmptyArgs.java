/*
 * Holds an empty argument map. The private constructor makes EMPTY the only instance.
 */
package app.model.args;

import java.util.Collections;
import java.util.Map;

public final class EmptyArgs {
    public static final EmptyArgs EMPTY = new EmptyArgs(Collections.emptyMap());
    private final Map entries;

    private EmptyArgs(Map entries) {
        this.entries = entries;
    }
}
