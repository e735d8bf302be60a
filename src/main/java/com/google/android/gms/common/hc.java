/*
 * Stores the given array through ByteArrayHolder and overrides getBytes with ByteArrayCodec's
 * decoding of a constant string.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class hc extends ByteArrayHolder {

    hc(byte[] array) {
        super(array);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }

}
