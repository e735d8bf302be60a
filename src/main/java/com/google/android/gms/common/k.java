package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class k extends ByteArrayHolder {

    k(byte[] payloadBytes) {
        super(payloadBytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayCodec.decode("");
    }
}
