/*
 * Stand-in for the byte-array holder base class that the decompiled
 * com.google.android.gms.common holders extend; the library itself is not served. Nothing
 * reads the bytes a holder is built with, so it keeps none.
 */
package util;

public abstract class ByteArrayHolder {
    public ByteArrayHolder(byte[] bytes) {
    }

    protected abstract byte[] getBytes();
}
