/*
 * File helpers: one makes sure a file's parent directory exists, the other reads one string column
 * from the first row of a ContentResolver query and turns any runtime failure into null.
 */
package app.media2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.camera.core.Logger;

import java.io.File;

public abstract class OutputFileUtils {

    public static boolean ensureParentDirectory(File file) {
        File parentFile;
        // False when there is no parent; an existing parent counts only if it is a directory,
        // otherwise the mkdirs result is returned.
        return (parentFile = file.getParentFile()) == null ? false : (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs());
    }

    public static String queryColumn(ContentResolver resolver, Uri uri, String column) {
        Cursor cursor = null;
        try {
            String result;
            try {
                String[] projection = new String[]{column};
                cursor = resolver.query(uri, projection, null, null, null);
                if (cursor == null) {
                    result = null;
                    return result;
                }

                // getColumnIndexOrThrow throws for an unknown column; that and any other
                // RuntimeException from querying or reading is logged below and yields null.
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                cursor.moveToFirst();
                result = cursor.getString(columnIndex);
                return result;
            } catch (RuntimeException e) {
                Logger.e("OutputUtil", String.format("Failed in getting absolute path for Uri %s with Exception %s", uri.toString(), e.toString()));
                result = null;
            }

            return result;
        } finally {
            // Closes the cursor on both the normal return and the caught-exception path; a null
            // cursor needs no close.
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}
