/*
 * Runs the scaler's tare-value read on the given Looper's thread when a message with what 0
 * arrives, and ignores other messages.
 */
package com.example.scaler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TareReadHandler extends Handler{
	public final AclasScaler scaler;
	
	public TareReadHandler(AclasScaler scaler, Looper looper) {
		super(looper);
		this.scaler = scaler;
	}

	@Override
	public void handleMessage(Message msg) {
		
		if(0 == msg.what){
			scaler.AclasReadTareValue();
		}
	}

}
