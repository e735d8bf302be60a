package com.google.android.gms.common;

import support.ByteArrayCodec;
import support.ByteArrayHolder;

final class b extends ByteArrayHolder {

    b(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayCodec.encode("");
    }
}
