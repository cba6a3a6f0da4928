/*
 * Lets Glide use a File itself as the decoded resource: the untyped methods cast their source to
 * File and hand it to typed methods that accept any file and wrap it unchanged.
 */
package app.glide.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder {
    @Override
    public boolean handles(Object file, Options options) {
        // A source that is not a File throws ClassCastException here.
        return canHandleFile((File) file, options);
    }

    @Override
    public Resource decode(Object file, int width, int height, Options options) {
        return decodeFile((File) file, width, height, options);
    }

    public boolean canHandleFile(File file, Options options) {
        return true; // Can handle any file
    }

    public Resource decodeFile(File file, int width, int height, Options options) {
        return new FileResourceWrapper(file);
    }
}
