package thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the MediaStore thumbnail rows of a media uri; the first column is the thumbnail's path.
 */
interface CursorProvider {
    Cursor query(Uri uri);
}
