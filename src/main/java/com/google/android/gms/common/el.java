/*
 * Passes its constructor bytes to ByteArrayHolder and overrides getBytes to decode a constant
 * string through ByteArrayCodec.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class el extends ByteArrayHolder {
    el(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        // No field caches the result, so the string is decoded again on every call.
        return ByteArrayCodec.decode("");
    }
}
