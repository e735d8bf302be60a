package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class fp extends ByteArrayHolder {
    fp(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
