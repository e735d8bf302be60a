package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class dz extends ByteArrayHolder {
    dz(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] computeBytes() {
        return ByteArrayCodec.decode("");
    }
}
