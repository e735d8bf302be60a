package com.google.android.gms.common;

import a.ByteArrayCodec;
import a.ByteArrayHolder;

final class ao extends ByteArrayHolder {

	ao(byte[] data) {
		super(data); 
	}
	
	@Override
	protected byte[] getBytes() {
		return ByteArrayCodec.decode("");
	}

}
