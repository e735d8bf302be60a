package com.google.android.gms.common;

import encoding.ByteArrayCodec;
import encoding.ByteArrayHolder;

final class cd extends ByteArrayHolder {

    cd(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayCodec.toBytes("");
    }
}
