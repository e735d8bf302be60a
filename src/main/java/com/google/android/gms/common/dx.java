package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class dx extends ByteArrayHolder {
    dx(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
