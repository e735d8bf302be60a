/*
 * Subclass of ByteArrayHolder that hands its constructor bytes to the parent and overrides
 * getBytes with a ByteArrayCodec.decode result.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class ea extends ByteArrayHolder {
    ea(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
