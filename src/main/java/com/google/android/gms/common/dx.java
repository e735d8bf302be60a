/*
 * Passes constructor bytes to ByteArrayHolder, while getBytes ignores them and answers with a
 * constant decoded by ByteArrayCodec.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class dx extends ByteArrayHolder {
    dx(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteArrayCodec.decode("");
    }
}
