/*
 * Passes constructor bytes to ByteArrayHolder, while getBytes ignores them and returns a
 * ByteArrayCodec decoding of a literal.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class eo extends ByteArrayHolder {
    eo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
