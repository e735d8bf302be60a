/*
 * Stores payload bytes through ByteArrayHolder and replaces getBytes with a fixed codec-decoded
 * value.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class l extends ByteArrayHolder {

    l(byte[] payloadBytes) {
        super(payloadBytes);
    }

    @Override
    protected byte[] getBytes() {
        // This is computed without reading the constructor's payload bytes.
        return ByteArrayCodec.decode("");
    }
}
