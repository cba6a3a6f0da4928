package app.glide.file;

import java.io.File;

import of.h_2;

/**
 * Adds nothing to h_2 beyond fixing the constructor argument to File.
 */
public class FileResourceWrapper extends h_2 {
    public FileResourceWrapper(File file) {
        super(file);
    }
}
