/*
 * Declares six operations over file paths and Downloader.b_2 requests, plus a static helper in a_2
 * that fills in default arguments for e.
 */
package com.tonyodev.fetch2core;

import java.io.IOException;

import stream.StreamResponse;

public interface d_2 {

    public String e(String filePath, boolean append) throws IOException;

    public boolean b(String filePath);

    public StreamResponse a(Downloader.b_2 request) throws IOException;

    public boolean d(String filePath);

    public boolean c(String filePath, long timeStamp) throws IOException;

    public String f(Downloader.b_2 request);

    // Holds the default argument handling for e(String, boolean)
    abstract class a_2 {

        /**
         * Bit 2 of mask selects the default: a(x, "f", true, 2, null) calls x.e("f", false), while
         * mask 0 passes append unchanged; any non-null marker throws before e is reached.
         */
        public static String a(d_2 $this, String filePath, boolean append, int mask, Object marker) throws IOException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createFile");
            }
            return $this.e(filePath, (mask & 2) != 0 ? false : append);
        }
    }
}
