package com.google.android.gms.common;

import a.ByteArrayCodec;
import a.ByteArrayHolder;

final class fe extends ByteArrayHolder {

    fe(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
