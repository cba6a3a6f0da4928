package app.transcode;

public interface ResourceTranscoder<Z, R> {

	/**
	 * Implementations may return null, as DrawableDispatchTranscoder does for drawables it cannot
	 * handle.
	 */
	public if_.c_2 transcode(if_.c_2 toTranscode, gf.d_2 options);
}
