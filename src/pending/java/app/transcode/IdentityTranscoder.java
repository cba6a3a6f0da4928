package app.transcode;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

	/**
	 * One shared instance serves every type, and transcode returns its input unchanged while
	 * ignoring options.
	 */
	private static final IdentityTranscoder<?> IDENTITY_TRANSCODER = new IdentityTranscoder<>();

	public static <Z> ResourceTranscoder<Z, Z> getInstance() {
		return (ResourceTranscoder<Z, Z>) IDENTITY_TRANSCODER;
	}

	@Override
	public if_.c_2 transcode(if_.c_2 toTranscode, gf.d_2 options) {
		return toTranscode;
	}
}
