package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class fg extends ByteArrayHolder {
  fg(byte[] value) {
    super(value);
  }

  // The bytes are decoded from an empty string.
  @Override
  protected byte[] getBytes() {
    return ByteArrayCodec.decode("");
  }
}
