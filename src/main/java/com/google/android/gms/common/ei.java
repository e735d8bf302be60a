package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class ei extends ByteArrayHolder {
    ei(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
