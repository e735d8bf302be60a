/*
 * Stores given bytes via ByteArrayHolder and overrides getBytes with codec output.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class ei extends ByteArrayHolder {
    ei(byte[] data) {
        super(data);
    }

    @Override
    protected byte[] getBytes() {
        // Decodes the same fixed string on every call.
        return ByteArrayCodec.decode("");
    }
}
