package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class ea extends ByteArrayHolder {
    ea(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] computeBytes() {
        return ByteArrayCodec.decode("");
    }
}
