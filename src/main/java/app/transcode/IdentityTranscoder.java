/*
 * Returns the input resource unchanged; one shared instance serves every type pair through an
 * unchecked cast, which holds because transcode never touches the value.
 */
package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

	private static final IdentityTranscoder<?> IDENTITY_TRANSCODER = new IdentityTranscoder<>();

	public static <Z> ResourceTranscoder<Z, Z> getInstance() {
		return (ResourceTranscoder<Z, Z>) IDENTITY_TRANSCODER;
	}

	@Override
	public Resource transcode(Resource toTranscode, Options options) {
		return toTranscode;
	}
}
