/*
 * Hands constructor bytes to ByteArrayHolder, but getBytes returns a decoded string constant
 * instead of them.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class x extends ByteArrayHolder {
    x(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
