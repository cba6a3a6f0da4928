package codec;

/**
 * What {@link app.registry.TranscoderRegistry} keeps per resource class.
 */
public interface TranscoderFactory<T> {
}
