package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class eh extends ByteArrayHolder {
    eh(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
