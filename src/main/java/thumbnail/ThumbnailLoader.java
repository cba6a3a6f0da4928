package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Opens the thumbnail file that MediaStore keeps for an image or video uri, and reads the
 * orientation of that uri's image.
 */
final class ThumbnailLoader {
    private final List<ImageHeaderParser> parsers;
    private final CursorProvider cursorProvider;
    private final ArrayPool arrayPool;
    private final ContentResolver resolver;

    ThumbnailLoader(List<ImageHeaderParser> parsers, CursorProvider cursorProvider, ArrayPool arrayPool, ContentResolver resolver) {
        this.parsers = parsers;
        this.cursorProvider = cursorProvider;
        this.arrayPool = arrayPool;
        this.resolver = resolver;
    }

    /** The thumbnail's stream, or null when MediaStore holds no non-empty thumbnail file for the uri. */
    InputStream openInputStream(Uri uri) throws FileNotFoundException {
        File file = thumbnailFile(uri);
        return file == null ? null : resolver.openInputStream(Uri.fromFile(file));
    }

    /** The uri's image orientation, or -1 when it can't be read. */
    int getOrientation(Uri uri) {
        InputStream stream = null;
        try {
            stream = resolver.openInputStream(uri);
            return ImageHeaderParserUtils.getOrientation(parsers, stream, arrayPool);
        } catch (IOException e) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File thumbnailFile(Uri uri) {
        Cursor cursor = cursorProvider.query(uri);
        try {
            if (cursor == null || !cursor.moveToFirst() || cursor.getString(0) == null) {
                return null;
            }
            File file = new File(cursor.getString(0));
            return file.exists() && file.length() > 0 ? file : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
