package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class fe extends ByteArrayHolder {

    fe(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
