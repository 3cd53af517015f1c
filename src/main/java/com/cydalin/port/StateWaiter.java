/*
 * Spins until the shared connection state is no longer 0 (STATE_DISCONNECTED) and returns it;
 * connect() gives it at most 2 seconds.
 */
package com.cydalin.port;

import android.bluetooth.BluetoothGatt;

import java.util.concurrent.Callable;

class StateWaiter implements Callable{
	public final BleDevicePort port;

	public StateWaiter(BleDevicePort port){
		this.port = port;
	}
	
	public Integer waitForState(){
		while(true){
			if(BleDevicePort.getState()!=BluetoothGatt.STATE_DISCONNECTED){
				break;
			}
		}
		return BleDevicePort.getState();
	}
	@Override
	public Object call() {
		return waitForState();
	}

}
