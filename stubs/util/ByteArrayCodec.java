/*
 * Stand-in for the codec that the decompiled com.google.android.gms.common holders call. The
 * bytes it stands for stay hidden: it decodes nothing and returns an empty array.
 */
package util;

public final class ByteArrayCodec {
    private ByteArrayCodec() {
    }

    public static byte[] decode(String text) {
        return new byte[0];
    }
}
