package app.glide.file;

import gf.d_2;
import gf.e_2;

import if_.c_2;

import java.io.File;

/**
 * Hands the File through, wrapped, without reading or checking its contents.
 */
public class FileResourceDecoder implements e_2 {
    @Override
    public boolean a(Object file, d_2 options) {
        // The cast throws ClassCastException if anything other than a File arrives here.
        return canHandleFile((File) file, options);
    }

    @Override
    public c_2 b(Object file, int width, int height, d_2 options) {
        return decodeFile((File) file, width, height, options);
    }

    public boolean canHandleFile(File file, d_2 options) {
        return true; // Can handle any file
    }

    public c_2 decodeFile(File file, int width, int height, d_2 options) {
        return new FileResourceWrapper(file);
    }
}
