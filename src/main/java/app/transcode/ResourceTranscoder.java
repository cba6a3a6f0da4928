/*
 * Local subtype of Glide's ResourceTranscoder that redeclares transcode with raw Resource types.
 */
package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {

	public Resource transcode(Resource toTranscode, Options options);
}
