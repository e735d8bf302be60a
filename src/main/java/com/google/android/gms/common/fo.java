/*
 * Passes its byte array to ByteArrayHolder; getBytes returns what ByteArrayCodec decodes from a
 * fixed literal.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class fo extends ByteArrayHolder {
    fo(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
