package com.google.android.gms.common;

import bytes.ByteArrayHolder;
import bytes.ByteArrayCodec;

/** Byte-array holder whose bytes are decoded from a string. */
final class c extends ByteArrayHolder {
    c(byte[] value) {
        super(value);
    }

    @Override
    protected byte[] fallbackBytes() {
        return ByteArrayCodec.decode("");
    }
}
