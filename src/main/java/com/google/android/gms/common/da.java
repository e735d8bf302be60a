/*
 * A ByteArrayHolder subclass whose constructor hands its bytes to the superclass and whose
 * getBytes returns a ByteArrayCodec decode result.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class da extends ByteArrayHolder {
    da(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
