package com.google.android.gms.common;

import encoding.ByteArrayCodec;
import encoding.ByteArrayHolder;

final class co extends ByteArrayHolder {

    co(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayCodec.toBytes("");
    }
}
