package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class dw extends ByteArrayHolder {
    dw(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
