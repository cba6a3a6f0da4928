/*
 * Glide DataFetcher that serves a local image or video thumbnail as an InputStream. forImage and
 * forVideo differ only in the CursorProvider they give buildFetcher, which decides which
 * MediaStore thumbnails table is queried. loadData opens the stream through ThumbnailLoader, wraps
 * it for EXIF orientation when one is known, keeps it in the stream field and hands it to the
 * callback; cleanup later closes that same field.
 */
package thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThumbnailDataFetcher implements DataFetcher {
    private InputStream stream;
    private final Uri uri;
    private final ThumbnailLoader loader;

    /**
     * Looks up the _data column for rows of kind 1 whose image_id equals the URI's last path
     * segment; a URI ending in /42 queries image_id = 42.
     */
    static class ImageCursorProvider implements CursorProvider {
        private static final String[] PROJECTION = {"_data"};
        private final ContentResolver resolver;

        ImageCursorProvider(ContentResolver resolver) {
            this.resolver = resolver;
        }

        @Override // thumbnail.CursorProvider
        public Cursor query(Uri uri) {
            String[] strArr = {uri.getLastPathSegment()};
            ContentResolver contentResolver = this.resolver;
            Uri uri2 = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
            String[] strArr2 = PROJECTION;
            return contentResolver.query(uri2, strArr2, "kind = 1 AND image_id = ?", strArr, null);
        }
    }

    /**
     * Same lookup as the image provider, but against the video thumbnails table and keyed by
     * video_id.
     */
    static class VideoCursorProvider implements CursorProvider {
        private static final String[] PROJECTION = {"_data"};
        private final ContentResolver resolver;

        VideoCursorProvider(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override // thumbnail.CursorProvider
        public Cursor query(Uri uri) {
            String[] strArr = {uri.getLastPathSegment()};
            ContentResolver contentResolver = this.resolver;
            Uri uri2 = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
            String[] strArr2 = PROJECTION;
            return contentResolver.query(uri2, strArr2, "kind = 1 AND video_id = ?", strArr, null);
        }
    }

    ThumbnailDataFetcher(Uri uri, ThumbnailLoader thumbnailLoader) {
        this.uri = uri;
        this.loader = thumbnailLoader;
    }

    private static ThumbnailDataFetcher buildFetcher(Context context, Uri uri, CursorProvider cursorProvider) {
        // The header parsers and array pool come from the Glide singleton for this context, passed
        // with the content resolver.
        return new ThumbnailDataFetcher(uri, new ThumbnailLoader(Glide.get(context).getRegistry().getImageHeaderParsers(), cursorProvider, Glide.get(context).getArrayPool(), context.getContentResolver()));
    }

    public static ThumbnailDataFetcher forImage(Context context, Uri uri) {
        return buildFetcher(context, uri, new ImageCursorProvider(context.getContentResolver()));
    }

    public static ThumbnailDataFetcher forVideo(Context context, Uri uri) {
        return buildFetcher(context, uri, new VideoCursorProvider(context.getContentResolver()));
    }

    private InputStream openStream() throws FileNotFoundException {
        InputStream inputStream = this.loader.openInputStream(this.uri);
        // Orientation is only requested when a stream opened; -1 means none known, so the stream
        // (or null) is returned unwrapped, while any other value wraps it in
        // ExifOrientationStream.
        int orientation = inputStream != null ? this.loader.getOrientation(this.uri) : -1;
        return orientation != -1 ? new ExifOrientationStream(inputStream, orientation) : inputStream;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cleanup() {
        // Close errors are swallowed, so cleanup never throws an IOException.
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException unused) {
            }
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cancel() {
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public DataSource getDataSource() {
        // LOCAL, since the data is read through the device's content resolver.
        return DataSource.LOCAL;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        try {
            InputStream openedStream = openStream();
            // The stream is stored before the callback so that cleanup() can close it later.
            this.stream = openedStream;
            callback.onDataReady(openedStream);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }
}
