package com.google.android.gms.common;

import core.ByteArrayCodec;
import core.ByteArrayHolder;

final class fh extends ByteArrayHolder {
  fh(byte[] value) {
    super(value);
  }

  // The bytes are decoded from an empty string.
  @Override
  protected byte[] loadBytes() {
    return ByteArrayCodec.decode("");
  }
}
