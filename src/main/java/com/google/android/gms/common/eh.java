/*
 * Passes its byte array to ByteArrayHolder and overrides getBytes.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class eh extends ByteArrayHolder {
    eh(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        // The result is decoded again on every call rather than cached.
        return ByteArrayCodec.decode("");
    }
}
