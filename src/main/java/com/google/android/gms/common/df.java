package com.google.android.gms.common;

import util.ByteArrayCodec;
import util.ByteArrayHolder;

final class df extends ByteArrayHolder {
	df(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] getBytes() {
		return ByteArrayCodec.decode("");
	}
}
