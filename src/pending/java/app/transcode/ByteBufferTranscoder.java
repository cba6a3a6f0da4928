package app.transcode;

import java.nio.ByteBuffer;

/**
 * Produces a ByteBuffer-typed resource from the tf.c_2 content and ignores options.
 */
public class ByteBufferTranscoder implements ResourceTranscoder<tf.c_2, ByteBuffer> {

    @Override
    public if_.c_2 transcode(if_.c_2 toTranscode,
                             gf.d_2 options) {
        ByteBuffer bufferCopy = ((tf.c_2) toTranscode.get()).c();
        return new qf.b_2(ag.a_2.e(bufferCopy));
    }
}
