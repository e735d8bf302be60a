package com.google.android.gms.common;

import bytes.ByteArrayCodec;
import bytes.ByteArrayHolder;

final class fo extends ByteArrayHolder {
    fo(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
