package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

/**
 * Byte array holder whose default value is decoded from an empty string.
 */
final class cp extends ByteArrayHolder {
    cp(byte[] x) {
        super(x);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
