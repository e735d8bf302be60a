/*
 * Passes caller-supplied payload bytes to ByteArrayHolder and overrides getBytes with a
 * codec-decoded constant.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class hg extends ByteArrayHolder {

    hg(byte[] payloadBytes) {
        super(payloadBytes);
    }

    @Override
    protected byte[] getBytes() {
        // The result does not depend on the constructor's payload.
        return ByteArrayCodec.decode("");
    }
}
