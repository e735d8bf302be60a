/*
 * Supplies a ByteArrayHolder that forwards its constructor bytes upward and answers getBytes by
 * decoding a literal through ByteArrayCodec.
 */
package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class hf extends ByteArrayHolder {
  hf(byte[] bytes) {
    super(bytes);
  }

  @Override protected byte[] getBytes() {
    // The constructor's array plays no part in this result.
    return ByteArrayCodec.decode("");
  }
}
