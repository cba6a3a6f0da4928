/*
 * Writes a decoded GIF to a cache file by copying the GifDrawable's raw data buffer as is, rather
 * than re-encoding its frames. encode casts its untyped argument to a Resource and delegates to
 * writeResourceToFile, which reports the outcome as a boolean.
 */
package app.image.glide;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.IOException;

public class BitmapResourceFileEncoder implements ResourceEncoder {
    @Override
    public EncodeStrategy getEncodeStrategy(Options encodeOptions) {
        // SOURCE marks the written data as the original encoded bytes, which matches the buffer
        // copy performed below.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        // An argument that is not a Resource fails here with ClassCastException.
        return writeResourceToFile((Resource) resource, file, options);
    }

    public boolean writeResourceToFile(Resource imageResource, File file, Options options) {
        // Stays false unless the copy completes, so any failed write returns false.
        boolean success = false;
        try {
            // Throws ClassCastException if the resource holds anything other than a
            // GifDrawable. An IOException returns false instead of propagating.
            ByteBufferUtil.toFile(((GifDrawable) imageResource.get()).getBuffer(), file);
            success = true;
        } catch (IOException ignored) {
        }
        return success;
    }
}
