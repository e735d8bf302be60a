/*
 * Subclasses ByteArrayHolder, passing the constructor's byte array to the superclass and producing
 * getBytes through ByteArrayCodec.decode.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class o extends ByteArrayHolder {

    o(byte[] expectedCert) {
        super(expectedCert);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
