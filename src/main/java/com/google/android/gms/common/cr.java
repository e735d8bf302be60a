package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

/**
 * Byte array holder whose default value is decoded from an empty string.
 */
final class cr extends ByteArrayHolder {
    cr(byte[] x) {
        super(x);
    }

    @Override
    protected byte[] defaultValue() {
        return ByteArrayCodec.decode("");
    }
}
