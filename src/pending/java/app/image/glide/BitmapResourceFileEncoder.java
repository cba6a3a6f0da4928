package app.image.glide;

import util.ByteBufferUtil;

import com.bumptech.glide.load.EncodeStrategy;

import engine.ImageResource;

import load.EncodeOptions;
import load.ResourceEncoder;

import java.io.File;
import java.io.IOException;

public class BitmapResourceFileEncoder implements ResourceEncoder {
    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions encodeOptions) {
        // SOURCE means the cache holds the original encoded GIF bytes, not re-encoded output.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object resource, File file, EncodeOptions options) {
        return writeResourceToFile((ImageResource) resource, file, options);
    }

    public boolean writeResourceToFile(ImageResource imageResource, File file, EncodeOptions options) {
        boolean success = false;
        try {
            // Throws ClassCastException if the resource holds anything other than a
            // GifDrawableWrapper. An IOException returns false instead of propagating.
            ByteBufferUtil.toFile(((GifDrawableWrapper) imageResource.get()).getBuffer(), file);
            success = true;
        } catch (IOException ignored) {
        }
        return success;
    }
}
