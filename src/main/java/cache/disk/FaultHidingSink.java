/*
 * Wraps another okio sink so that I/O errors from writing, flushing or closing go to the onError
 * callback instead of being thrown to the caller. After the first write failure, later writes are
 * quietly discarded.
 */
package cache.disk;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/** A sink that reports write, flush and close failures to a callback instead of throwing them. */
public final class FaultHidingSink extends ForwardingSink {

    private final Function1<IOException, Unit> onError;

    private boolean hasFailed;

    public FaultHidingSink(final Sink delegate, final Function1<IOException, Unit> onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public void write(final Buffer source, final long byteCount) throws IOException {
        // After a failure the bytes are still removed from source, so the caller sees them as
        // written and its buffer does not keep growing.
        if (this.hasFailed) {
            source.skip(byteCount);
        } else {
            try {
                super.write(source, byteCount);
            } catch (final IOException e) {
                this.hasFailed = true;
                this.onError.invoke(e);
            }
        }
    }

    /**
     * Unlike write, flush and close still reach the delegate after a failure, and their errors are
     * reported to the callback in the same way.
     */
    @Override
    public void flush() {
        try {
            super.flush();
        } catch (final IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (final IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }
}
