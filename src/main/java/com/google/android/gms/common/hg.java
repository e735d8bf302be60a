package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class hg extends ByteArrayHolder {

    hg(byte[] payloadBytes) {
        super(payloadBytes);
    }

    @Override
    protected byte[] b() {
        return ByteArrayCodec.decode("");
    }
}
