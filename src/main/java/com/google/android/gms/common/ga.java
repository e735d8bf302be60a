package com.google.android.gms.common;

import certificates.ByteArrayCodec;
import certificates.ByteArrayHolder;

final class ga extends ByteArrayHolder {
    ga(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
