/*
 * Wraps a whole-array write to the port as a Callable, so writeAll can run it on an executor under
 * a time limit.
 */
package com.cydalin.port;

import java.util.concurrent.Callable;

class WriteTask  implements Callable{
	public final BleDevicePort port;
	private final byte []data;

	public WriteTask(BleDevicePort port,byte []bt){
		this.port = port;
		this.data=bt;
	}
	
	public Integer doWrite(){
		return BleDevicePort.write(port,data, 0, data.length);
	}
	@Override
	public Object call() {
		return doWrite();
	}

}
