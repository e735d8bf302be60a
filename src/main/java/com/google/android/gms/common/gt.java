package com.google.android.gms.common;

import certificates.ByteArrayCodec;
import certificates.ByteArrayHolder;

final class gt extends ByteArrayHolder {
    gt(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
