/*
 * Stand-in for the byte-array holder base class that the decompiled
 * com.google.android.gms.common holders extend; the library itself is not served.
 */
package util;

public abstract class ByteArrayHolder {
    private final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    protected abstract byte[] getBytes();
}
