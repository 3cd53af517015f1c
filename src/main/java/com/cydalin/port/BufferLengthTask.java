/*
 * Spins without sleeping until a notification fills the shared buffer, then returns its length;
 * readFromBuffer bounds this wait with a timeout.
 */
package com.cydalin.port;

import java.util.concurrent.Callable;

class BufferLengthTask implements Callable{
	public final BleDevicePort port;

	public BufferLengthTask(BleDevicePort port){
		this.port = port;
	}
	
	public Integer bufferLength(){
		while(true){
			if(BleDevicePort.getBuffer()!=null){
				break;
			}
		}
		return BleDevicePort.getBuffer().length;
	}
	@Override
	public Object call(){
		return bufferLength();
	}

}
