/*
 * Converts a GIF drawable resource into raw bytes taken from the drawable's buffer.
 */
package app.transcode;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

/**
 * Produces a byte array resource from the GifDrawable content and ignores options.
 */
public class ByteBufferTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public Resource transcode(Resource toTranscode,
                             Options options) {
        ByteBuffer bufferCopy = ((GifDrawable) toTranscode.get()).getBuffer();
        // The returned resource holds only the new byte array; toTranscode is neither recycled nor
        // returned, so its lifetime stays with the caller.
        return new BytesResource(ByteBufferUtil.toBytes(bufferCopy));
    }
}
