package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class hf extends ByteArrayHolder {
  hf(byte[] bytes) {
    super(bytes);
  }

  @Override protected byte[] defaultBytes() {
    return ByteArrayCodec.decode("");
  }
}
