/*
 * Hands its constructor array to ByteArrayHolder; getBytes returns a freshly decoded
 * ByteArrayCodec value instead.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class b extends ByteArrayHolder {

    b(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
