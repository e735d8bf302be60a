/*
 * Passes a byte array to ByteArrayHolder and overrides getBytes with a value from
 * ByteArrayCodec.decode.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class fv extends ByteArrayHolder {
    fv(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
