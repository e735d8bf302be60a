/*
 * Stores a byte array through ByteArrayHolder; its getBytes override returns ByteArrayCodec's
 * decode result instead.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class by extends ByteArrayHolder {

    by(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
