package com.google.android.gms.common;

import a.ByteArrayCodec;
import a.ByteArrayHolder;

final class an extends ByteArrayHolder {

	an(byte[] data) {
		super(data);
	}
	
	@Override
	protected byte[] getBytes() {
		return ByteArrayCodec.decode("");
	}

}
