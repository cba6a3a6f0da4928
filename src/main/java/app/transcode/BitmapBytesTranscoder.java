/*
 * Turns a decoded Bitmap resource into a byte-array resource by compressing it with a fixed format
 * and quality; the no-argument constructor uses JPEG at quality 100.
 */
package app.transcode;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    private final Bitmap.CompressFormat compressFormat;

    private final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(
            Bitmap.CompressFormat compressFormat,
            int quality
    ) {
        this.compressFormat = compressFormat;
        this.quality = quality;
    }

    @Override public Resource transcode(
            Resource toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) toTranscode.get()).compress(compressFormat, quality, os);
        // The source resource is recycled once its pixels are compressed, so callers must not use
        // it after transcode returns.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
