package app.coil;

/**
 * What a request hands back for its view or its one-shot job ({@link ViewRequestDelegate},
 * {@link RequestDisposable}).
 */
public interface RequestCallback {
}
