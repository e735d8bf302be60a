package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayCodec;

/** Byte-array holder whose bytes are decoded from a string. */
final class cc extends ByteArrayHolder {
    cc(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] fallbackBytes() {
        return ByteArrayCodec.decode("");
    }
}
