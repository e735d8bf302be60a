package com.google.android.gms.common;

import a.ByteArrayCodec;
import a.ByteArrayHolder;

final class fc extends ByteArrayHolder {

    fc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return ByteArrayCodec.decode("");
    }
}
