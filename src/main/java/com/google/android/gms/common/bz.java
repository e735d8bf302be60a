package com.google.android.gms.common;

import util.ByteArrayHolder;
import util.ByteArrayCodec;

/** Byte-array holder whose bytes are decoded from a string. */
final class bz extends ByteArrayHolder {
    bz(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
