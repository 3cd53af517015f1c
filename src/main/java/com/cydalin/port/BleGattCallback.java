/*
 * Receives GATT events for one BleDevicePort and feeds them into the port's fields and shared
 * state. A connected event starts service discovery and marks the link up. Discovery enables
 * notifications on ff02, and only when that descriptor write completes does the callback enable
 * ff03, so the two configuration writes do not overlap. Notifications then update the port: ff03
 * sets or clears the busy flag, and ff02 replaces the received-data buffer, while a disconnected
 * event closes the handle and marks the link down.
 */
package com.cydalin.port;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.UUID;

class BleGattCallback extends BluetoothGattCallback{

	public final BleDevicePort port;
	
	public BleGattCallback(BleDevicePort port) {
		this.port = port;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Discovery runs on the port's own handle rather than the gatt argument, and its result is
        // only logged. State becomes 1 at once, before services are found, so a write sent right
        // after connect() may find no ff12 service and return -2.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.i(BleDevicePort.getTag(port), "Connected to GATT server." + "Attempting to start service discovery:" + port.getGatt(port).discoverServices());
            BleDevicePort.setState(1);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.i(BleDevicePort.getTag(port), "Disconnected from GATT server.");
            // The port's handle, device, adapter and manager are cleared so the next connect()
            // rebuilds them; state 0 then ends any write loop and makes read and writeAll return
            // early.
            if (port.getGatt(port) != null) {
              port.getGatt(port).close();
              port.setGatt(port, null);
            }
            if (port.getDevice(port) != null) {
              port.setDevice(port, null);
            }
            if (port.getBluetoothAdapter(port) != null) {
              port.setBluetoothAdapter(port, null);
            }
            if (port.getManager(port) != null) {
              port.setManager(port, null);
            }
            BleDevicePort.setState(0);
        }
	}
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// Failure statuses are only logged, and notifications then stay off.
		if(status==BluetoothGatt.GATT_SUCCESS){
			Log.v(BleDevicePort.getTag(port), "====onServicesDiscovered success====");
			BluetoothGattService service=null;
			if(port.getGatt(port)!=null){
				 service = port.getGatt(port).getService(UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb"));
			}
			if (service == null) {
			     Log.e("BLE", "service is not found");
			     return;
			}

			BluetoothGattCharacteristic pCharacteristic = service.getCharacteristic(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"));
			if (pCharacteristic == null) {
			      Log.e(BleDevicePort.getTag(port), "BluetoothGattCharacteristic not found.");
			      return;
			}
			int properties = pCharacteristic.getProperties();
			// Without the notify property, ff02 is left alone and the ff03 step never runs, since
			// that step starts from ff02's descriptor write.
			if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) <= 0) {
			      Log.e(BleDevicePort.getTag(port), "02 Properties:" + properties);
			      return;
			}
			// Enabling locally routes ff02 changes to onCharacteristicChanged; the descriptor
			// write asks the device to send them.
			port.getGatt(port).setCharacteristicNotification(pCharacteristic, true);
			// Looks up the 0x2902 descriptor of ff02 by UUID, as ff03 does.
			BluetoothGattDescriptor configDescriptor = pCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
			if (configDescriptor != null) {
			      Log.v(BleDevicePort.getTag(port), "write descriptor");
			      configDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			      port.getGatt(port).writeDescriptor(configDescriptor);
			      return;
			}else{
				Log.e(BleDevicePort.getTag(port), "02 no descriptor write");
				return;
			}
			
		}else{
			Log.e(BleDevicePort.getTag(port),"onServicesDiscovered received: " + status);
		}
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic, int status) {
		Log.v(BleDevicePort.getTag(port), "======onCharacteristicRead=====");
	}
	
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		Log.v(BleDevicePort.getTag(port), "onDescriptorWrite = " + status + ", descriptor =" + descriptor.getUuid().toString());
		//Once notifications on ff02 are enabled, enable them on ff03 as well
		if (descriptor.getCharacteristic().getUuid().toString().equals("0000ff02-0000-1000-8000-00805f9b34fb")) {

	        BluetoothGattService service = null;
	        if(port.getGatt(port)!=null)
	        	service = port.getGatt(port).getService(UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb"));
	        if (service != null) {
	          BluetoothGattCharacteristic pCharacteristic = service.getCharacteristic(UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb"));
	          if (pCharacteristic != null) { 
	        	int properties = pCharacteristic.getProperties();
	    		// ff03 also needs the notify property; the setValue and writeDescriptor results
	    		// are only logged.
	    		if((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0){
	    			port.getGatt(port).setCharacteristicNotification(pCharacteristic, true);
		    		BluetoothGattDescriptor configDescriptor = pCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
		    		if (configDescriptor != null) {
		    			boolean valueSet = configDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		    			Log.v(BleDevicePort.getTag(port), "write 03 descriptor:" + valueSet + "," + port.getGatt(port).writeDescriptor(configDescriptor));
		    		}else {
			  	        Log.e(BleDevicePort.getTag(port), "03 no descriptor write");
			  	        return;
		  	        }
		    	}else{
	  	            Log.e(BleDevicePort.getTag(port), "03 Properties:" + properties);
	  	            return;
	  	        }
	          }else{
	            Log.e(BleDevicePort.getTag(port), "BluetoothGattCharacteristic not found.");
	  	        return;
	          }
	        }else{
	                Log.e("BLE", "service is not found");
	                return;
	        }
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic, int status) {
		// Only failures are logged; writeChunks does not wait for this callback.
		if(status!=BluetoothGatt.GATT_SUCCESS){
			Log.e(BleDevicePort.getTag(port), "--------write error-----"+" status:"+status);
		}
	}
	
	  @Override
	  public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
	  {
	    Log.v(BleDevicePort.getTag(port), "--------onCharacteristicChanged-----");

	    byte[] value = characteristic.getValue();
	    String msg = new StringBuilder(String.valueOf(characteristic.getUuid()
	      .toString()))
	      .append(":")
	      .toString();
	    // For bytes 27 and -1 the line ends in "1b, ff, ", since %x prints a negative Byte as its
	    // unsigned value.
	    for (int i = 0; i < value.length; i++)
	        msg = new StringBuilder(String.valueOf(msg))
	          .append(String.format("%x, ",
	            new Object[] { Byte.valueOf(value[i]) }))
	          .toString();
	        Log.v(BleDevicePort.getTag(port), msg);
	        //ff03 carries the busy flag, ff02 carries received data
	        if (characteristic.getUuid().toString().equals("0000ff03-0000-1000-8000-00805f9b34fb"))
	          if (value.length == 1) {
	        	  if (value[0] == 19){
	        		  BleDevicePort.setBusy(true);
	        	  }else{
	        		  BleDevicePort.setBusy(false);   
	        	  }
	          }
	        if (characteristic.getUuid().toString()
	          .equals("0000ff02-0000-1000-8000-00805f9b34fb")) {
	        	// A new array replaces the buffer, so an ff02 payload not yet read is overwritten,
	        	// not appended to.
	        	BleDevicePort.setBuffer(new byte[value.length]);
		        System.arraycopy(value, 0, BleDevicePort.getBuffer(), 0, value.length);
	        }
	  }
	  @Override
	  public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status){
	        Log.v(BleDevicePort.getTag(port), "rssi = " + rssi);
	  }

}
