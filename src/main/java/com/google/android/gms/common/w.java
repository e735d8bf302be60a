/*
 * Passes constructor bytes to ByteArrayHolder; its getBytes override returns a decoded constant,
 * not those bytes.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class w extends ByteArrayHolder {
    w(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
