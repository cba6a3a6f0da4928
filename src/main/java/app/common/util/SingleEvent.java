/*
 * Wraps one value behind a handled flag so the same wrapper yields it at most once.
 */
package app.common.util;

public class SingleEvent<T> {
    private boolean hasBeenHandled;
    private final T content;

    public SingleEvent(T obj) {
        content = obj;
    }

    // Hands out the content only on the first call, null afterwards
    public final T getContentIfNotHandled() {
        if(hasBeenHandled) {
            return null;
        }
        else {
            // With null content the first call also returns null, so callers cannot tell it apart
            // from an already handled event.
            hasBeenHandled = true;
            return content;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(content != null) {
            return content.equals(obj);
        }
        return false;
    }
}
