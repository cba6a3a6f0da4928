package app.glide.file;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * Adds nothing to SimpleResource beyond fixing the constructor argument to File.
 */
public class FileResourceWrapper extends SimpleResource {
    public FileResourceWrapper(File file) {
        super(file);
    }
}
