package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class ec extends ByteArrayHolder {
    ec(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] computeBytes() {
        return ByteArrayCodec.decode("");
    }
}
