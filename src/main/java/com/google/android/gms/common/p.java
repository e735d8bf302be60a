/*
 * Extends ByteArrayHolder: the given byte array goes to the superclass constructor, and the
 * getBytes override returns ByteArrayCodec.decode output.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class p extends ByteArrayHolder {

    p(byte[] expectedCert) {
        super(expectedCert);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
