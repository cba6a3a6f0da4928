/*
 * Pairs a byte array with a separately stored size; nothing checks the size against the array's
 * length.
 */
package app.data;

public class SizedBytes {
    private int size;
    private byte[] bytes;

    public SizedBytes(int size, byte[] bytes) {
        this.size = size;
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getSize() {
        return size;
    }
}
