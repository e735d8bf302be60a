package com.google.android.gms.common;

import support.ByteArrayCodec;
import support.ByteArrayHolder;

final class ar extends ByteArrayHolder {

    ar(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayCodec.encode("");
    }
}
