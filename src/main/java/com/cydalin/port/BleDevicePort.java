/*
 * Sends bytes to and reads bytes from a BLE printer through GATT service ff12: writes go to
 * characteristic ff01 in 20-byte packets, and notifications on ff02 (data) and ff03 (busy flag)
 * arrive through BleGattCallback. The connection state, busy flag and received-data buffer are
 * static, so all instances share them. The GATT handle, device, adapter and manager belong to each
 * instance, and the callback reaches them through static accessors. connect() must succeed first,
 * because writeAll and read return early unless the state is 1; waits that need a time limit run a
 * Callable on a short-lived executor bounded by Future.get.
 */
package com.cydalin.port;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BleDevicePort implements PrinterPort{
	/**
	 * Shared by all instances and set by BleGattCallback; 0 equals
	 * BluetoothGatt.STATE_DISCONNECTED, which StateWaiter and getReadyStatus test against.
	 */
	private static int state=0;//0为未连接 1为已连接
	/**
	 * Set from one-byte ff03 notifications; while true, writeChunks pauses 50 ms at a time instead
	 * of sending.
	 */
	private static boolean busy=false;
	/**
	 * Holds only the latest ff02 payload: each notification replaces it and a read sets it back to
	 * null, so null means nothing is pending.
	 */
	private static byte[] buffer=null;
	private String tag="BLE";
	private String address="";
	private Context context=null;
	/**
	 * True only when the constructor ran on API 18 or later with a valid address whose device type
	 * is LE or dual-mode.
	 */
	private boolean leDevice = false;
	
	private BluetoothManager manager=null;
	private BluetoothAdapter adapter=null;

	/**
	 * Static and reassigned by every constructor that gets past the BLE check, so all instances
	 * use the latest lookup.
	 */
	private static BluetoothAdapter defaultAdapter=null;
	
	private BluetoothDevice device=null;
	private BluetoothGatt gatt=null;
	
	public BleDevicePort(Context context,String address){
		if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
			Toast.makeText(context, "BLE not supported.", Toast.LENGTH_SHORT).show();
			Log.e(tag, "BLE not supported.");
			return;
		}
		// An empty address is only logged; checkBluetoothAddress below rejects it, so leDevice
		// stays false.
		if(address.equals("")){
			Log.e(tag, "Address is null");
		}
		
		this.address=address;
		this.context=context;
		defaultAdapter=BluetoothAdapter.getDefaultAdapter();
		// If Bluetooth is off, it asks the user to enable it and spins on the calling thread for
		// up to 5 seconds; construction continues either way.
		if(defaultAdapter!=null&&!defaultAdapter.isEnabled()){
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if(this.context!=null){
            	this.context.startActivity(enableBtIntent);
            	//Wait 5 second Busy loop 
            	long start=System.currentTimeMillis();
            	while((System.currentTimeMillis()-start<5000)&&!defaultAdapter.isEnabled());
            }
		}
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN_MR2 && defaultAdapter != null
				&& BluetoothAdapter.checkBluetoothAddress(this.address)) {
			BluetoothDevice bd = defaultAdapter.getRemoteDevice(this.address);
			if ((bd.getType() == BluetoothDevice.DEVICE_TYPE_LE) || (bd.getType() == BluetoothDevice.DEVICE_TYPE_DUAL))
				this.leDevice = true;
		}
	}
	
	public static void setState(int value){
		state=value;
	}

	public static int getState(){
		return state;
	}

	public static void setBusy(boolean value){
		busy=value;
	}

	public static synchronized void setBuffer(byte[] value){
		buffer=value;
	}

	public static byte[] getBuffer(){
		return buffer;
	}

	public static String getTag(BleDevicePort port){
		return port.tag;
	}

	public static BluetoothGatt getGatt(BleDevicePort port){
		return port.gatt;
	}

	public static void setGatt(BleDevicePort port,BluetoothGatt gatt){
		port.gatt=gatt;
	}

	public static BluetoothDevice getDevice(BleDevicePort port){
		return port.device;
	}

	public static void setDevice(BleDevicePort port,BluetoothDevice device){
		port.device=device;
	}

	public static BluetoothAdapter getBluetoothAdapter(BleDevicePort port){
		return port.adapter;
	}

	public static void setBluetoothAdapter(BleDevicePort port,BluetoothAdapter adapter){
		port.adapter=adapter;
	}

	public static BluetoothManager getManager(BleDevicePort port){
		return port.manager;
	}

	public static void setManager(BleDevicePort port,BluetoothManager manager){
		port.manager=manager;
	}

	/**
	 * Holds this port and is passed to every connectGatt call, so connection and notification
	 * events land on this port's fields and on the shared statics.
	 */
	private final BluetoothGattCallback gattCallback=new BleGattCallback(this);
	
	public static int write(BleDevicePort port,byte[] data,int offset,int len){
		return port.writeChunks(data, offset, len);
	}
	
	/**
	 * Returns -2 when offset+len runs past the array or the ff12 service or ff01 characteristic is
	 * missing. Otherwise it returns the bytes queued, which is less than len if the link drops or
	 * the write is cancelled mid-send.
	 */
	private int writeChunks(byte[] data,int offset,int len){
		// E.g. a 30-byte array with offset 20 and len 20 needs 40 bytes and fails here, before any
		// GATT lookup.
		if(data.length<(offset+len)){
			return -2;
		}
		int wlen=len;
		int position=offset;
		int write=0;
		BluetoothGattService service=null;
		if(this.gatt!=null){
			service=this.gatt.getService(UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb"));
		}
		if(service==null){
			Log.e("BLE", "service is not found");
			return -2;
		}
		BluetoothGattCharacteristic pCharacteristic=service.getCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"));
		if(pCharacteristic!=null){
			pCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		}else{
			Log.e(tag, "BluetoothGattCharacteristic not found.");
			return -2;
		}
		//Send in packets of at most 20 bytes, pausing while the printer reports busy
		while(wlen>0){
			// Checked before every packet: a dropped link (state 0) or the interrupt from
			// writeAll's cancel(true) ends the loop with the count sent so far.
			if(state==0||Thread.currentThread().isInterrupted()){
				break;
			}
			if(busy){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// Sleep clears the interrupt flag, so it is set again for the caller before
					// the loop ends.
					Thread.currentThread().interrupt();
					break;
				}
				Log.v(tag, "is busy");
				continue;
			}
			// E.g. 45 bytes go out as 20, 20, then 5; when exactly 20 remain, they take the other
			// branch as one final packet.
			if(wlen>20){
				byte[] packet=new byte[20];
				for(int i=0;i<20;i++)
					packet[i]=data[position+i];
				pCharacteristic.setValue(packet);
				// A refused write retries the same packet; position and counters only move on
				// success, so no bytes are skipped or repeated.
				if(!gatt.writeCharacteristic(pCharacteristic)){
					if(Thread.currentThread().isInterrupted())
						break;
					continue;
				}
				wlen-=20;
				position+=20;
				write+=20;
			}else{
				byte[] packet=new byte[wlen];
				for(int i=0;i<wlen;i++)
					packet[i]=data[position+i];
				pCharacteristic.setValue(packet);
				if(!gatt.writeCharacteristic(pCharacteristic)){
					if(Thread.currentThread().isInterrupted())
						break;
					continue;
				}
				position+=wlen;
				write+=wlen;
				wlen=0;
				
			}
		}
		return write;
	}
	
	private int readFromBuffer(byte[] data,int off,int len){
		return readFromBuffer(data, off, len, 1000);
	}

	/**
	 * Waits up to wait ms for a notification, copies at most len bytes of it into data from off,
	 * and returns the count; it returns 0 on timeout or any exception.
	 */
	private int readFromBuffer(byte[] data,int off,int len,long wait){
		int ret=0;
		byte[] received=null;
		ExecutorService executor  = Executors.newFixedThreadPool(2);
		Future<Integer> f  = executor.submit(new BufferLengthTask(this));
		try {
			int num=f.get(wait, TimeUnit.MILLISECONDS);
			if(num>0){
				synchronized(BleDevicePort.class){
					received=buffer;
				}
				// Copies the smallest of num, the array length and len, e.g. 5 bytes from a
				// 12-byte notification read with len 5.
				for(;received!=null&&ret<num&&ret<received.length&&ret<len;ret++){
					data[ret+off]=received[ret];
				}
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		}
		f.cancel(true);
		executor.shutdown();
		// Clears the buffer only if it is still the array just copied, so a notification that
		// replaced it meanwhile stays for the next read; in the example above, the other 7 bytes
		// are dropped.
		synchronized(BleDevicePort.class){
			if(buffer==received)
				buffer=null;
		}
		return ret;
	}
	
	@Override
	public void onMessage(int code, String message) {

	}

	/**
	 * The wait allows 2 seconds plus 50 ms (one busy pause) per 20-byte packet, e.g. 200 bytes get
	 * 2.5 s. It returns -2 when not connected or when the write does not finish in time.
	 */
	@Override
	public int writeAll(byte[] data) {
		if(state!=1)
			return -2;
		// Runs the write on a worker so Future.get can bound it; ret stays -2 on timeout or any
		// exception, and cancel(true) then interrupts a write that is still running.
		ExecutorService executor  = Executors.newFixedThreadPool(2);
		Future<Integer> f  = executor.submit(new WriteTask(this,data));
		int ret=-2;
		try {
			ret=f.get(2000+(data.length+19)/20*50L,TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {		
			e.printStackTrace();
		}
		f.cancel(true);
		executor.shutdown();
		return ret;
	}

	@Override
	public synchronized int read(byte[] data, int len, int timeout) {
		int ret=0;
		if(data.length<len){
			Log.e(tag, String.format("the Read buffer is Out of Bound[%d < %d]",data.length,len));
			len=data.length;
		}
		if(state!=1)
			return ret;
		// Polls every 20 ms until len bytes arrive or timeout ms pass, so it may return fewer than
		// len, including 0; an interrupted sleep does not end the loop.
		long start=System.currentTimeMillis();
		while(true){
			long now=System.currentTimeMillis();
			if(ret>=len||(now-start)>timeout){
				break;
			}
			try {
				Thread.currentThread().sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			int remain=len-ret;
			if(remain>0){
				// Each wait is capped at 1 s and at the time left, e.g. a timeout of 3000 with
				// 2500 ms gone allows 500 ms.
				long left=timeout-(System.currentTimeMillis()-start);
				ret+=readFromBuffer(data, ret, remain, Math.min(1000, Math.max(left, 0)));
			}
		}
		return ret;
	}

	@Override
	public boolean isLeDevice() {
		return this.leDevice;
	}
	
	@Override
	public String[] listDevices(boolean withName) {
		// Returns null with no adapter, when Bluetooth cannot be enabled, or with no bonded
		// devices; otherwise it returns one entry per bonded device, either "[name]address" or
		// just the address.
		if(defaultAdapter!=null){			
			if(!defaultAdapter.isEnabled()){
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
	            if(context!=null){
	            	context.startActivity(enableBtIntent);
	            	long start=System.currentTimeMillis();
	            	while((System.currentTimeMillis()-start<5000)&&!defaultAdapter.isEnabled());
			        if(!defaultAdapter.isEnabled())
			    		{
			    		  Log.e(tag, "BluetoothAdapter is disable");
			    		  return null;
			    		}
	            }else{
	            	Log.e(tag, "context is null");
	            	return null;
	            }
			}
			Set<BluetoothDevice> devices = defaultAdapter.getBondedDevices();
			int num=devices.size();
			if(num>0){
				int i=0;
				String[] names =new String[num];
				for (BluetoothDevice device : devices) {
					
					if(withName)
						names[i]=String.format("[%s]%s",device.getName(),device.getAddress());
					else
						names[i]=String.format("%s",device.getAddress());
					i++;
				}
				return names;
			}
		}else{
			return null;
		}
		
		return null;
	}

	@Override
	public int connect() {
		// Returns 0 once the callback reports connected within about 2 seconds. It returns -1 for
		// adapter, manager, start or timeout failures, -5 if the device is missing or pairing is
		// not confirmed, and -4 if pairing throws.
		if(defaultAdapter!=null){			
			if(!defaultAdapter.isEnabled()){
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if(context!=null){
            	context.startActivity(enableBtIntent);
            	long start=System.currentTimeMillis();
            	while((System.currentTimeMillis()-start<5000)&&!defaultAdapter.isEnabled());
		        if(!defaultAdapter.isEnabled())
		    		{
		    		  Log.e(tag, "BluetoothAdapter is disable");
		    		  return -1;
		    		}
            }else{
            	Log.e(tag, "context is null");
            	return -1;
            }
		}
		}else{
			Log.e(tag, "BluetoothAdapter is null");
			return -1;
		}
		// Fetched once and reused; the disconnect callback clears it, so the next connect fetches
		// it again.
		if(manager==null){
			manager=(BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		}
		if(manager==null){
			Log.e(tag, "Unable to initialize BluetoothManager.");
			return -1;
		}
		
		adapter=manager.getAdapter();
		if(adapter==null){
			Log.e(tag, "Unable to obtain a BluetoothAdapter.");
			return -1;
		}
		
		device=adapter.getRemoteDevice(this.address);
		if (device == null) {
            Log.w(tag, "Device not found.  Unable to connect.");
            return -5;
        }
		
		//An attempt for automatic pairing when unpaired
		if(device.getBondState()==BluetoothDevice.BOND_NONE){
			
			try {
				// Sets a fixed PIN, starts bonding and confirms pairing; all three results are
				// logged, but only a false confirmation stops the connect. Unbonded devices are
				// then opened with autoConnect true, and bonded ones with false.
				byte[] pinBytes= new byte[]{'0','0','1','2','3','4'};
				boolean pinSet=device.setPin(pinBytes);
				boolean bondStarted=device.createBond();
				boolean pairingConfirmed=device.setPairingConfirmation(true);
				Log.v(tag, "Auto pair:SetPin:"+pinSet+",CreateBond:"+bondStarted+",Pair:"+pairingConfirmed);
				if(!pairingConfirmed){
					return -5;
				}
				gatt=device.connectGatt(context, true, gattCallback);
			} catch (Exception e) {
				e.printStackTrace();
				return -4;
			}
		}else{
			gatt=device.connectGatt(context, false, gattCallback);
		}
		boolean connectStarted=gatt.connect();
		if(!connectStarted){
			Log.e(tag, String.format("connect to %s failed", address));
			return -1;
		}
		//Wait up to 2 seconds for connected
		ExecutorService executor  = Executors.newFixedThreadPool(2);
		// StateWaiter spins until the callback moves state off 0; its result is ignored, and state
		// is checked after the wait instead.
		Future<Integer> f  = executor.submit(new StateWaiter(this));
		try {
			f.get(2000,TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		}
		f.cancel(true);
		executor.shutdown();
		// A link that comes up after the 2-second wait still reports -1 here, though the callback
		// later sets state to 1.
		if(state==1){
			return 0;
		}else{
			Log.e(tag, "The Bluetooth Adapter is abnormal,Please restart the android device");
			return -1;
		}
	}

	@Override
	public void disconnect() {
		// Only requests the disconnect; closing the handle, clearing fields and resetting state
		// happen in the callback.
		if(gatt!=null)
			gatt.disconnect();

	}

	@Override
	public int clearBuffer() {
		// Drops pending ff02 data for every instance, since buffer is shared; always returns 0.
		buffer=null;
		return 0;
	}

	@Override
	public int getReadyStatus() {
		// STATE_DISCONNECTED is 0, so this returns -1 exactly when state is 0.
		if(state==BluetoothGatt.STATE_DISCONNECTED)
			return -1;
		else
			return 0;
	}
	
}
