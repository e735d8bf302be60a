/*
 * Hands payload bytes to ByteArrayHolder while getBytes returns a value decoded from a fixed
 * literal.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class k extends ByteArrayHolder {

    k(byte[] payloadBytes) {
        super(payloadBytes);
    }

    @Override
    protected byte[] getBytes() {
        // The constructor payload plays no part in this result.
        return ByteArrayCodec.decode("");
    }
}
