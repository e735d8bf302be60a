package com.google.android.gms.common;

import codec.ByteArrayCodec;
import codec.ByteArrayHolder;

final class he extends ByteArrayHolder {
  he(byte[] bytes) {
    super(bytes);
  }

  @Override protected byte[] defaultBytes() {
    return ByteArrayCodec.decode("");
  }
}
