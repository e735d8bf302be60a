package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class fj extends ByteArrayHolder {
    fj(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
