/*
 * Relays connection events from the communication device to the scaler's listeners. A connect
 * result of 0 creates and starts the receive and send threads if they are not already set, then
 * reports onConnected. Any other result is reported as error -2 with the result code.
 */
package com.example.scaler;

import com.example.io.ComDevice;
import com.example.util.SystemProperties;

class ScalerDeviceListener implements ComDevice.ComDeviceListener{

	public final AclasScaler scaler;
	
	public ScalerDeviceListener(AclasScaler scaler) {
		this.scaler = scaler;
	}

	/**
	 * 连接结果
	 */
	@Override
	public void onConnectFinished(int nResult) {
		if(nResult == 0){
			if(scaler.getReceiveThread() == null)
			{
				scaler.setReceiveThread(new ReceiveThread(scaler, null));
				scaler.getReceiveThread().start();
			}
			if(scaler.getSendThread() == null)
			{
				scaler.setSendThread(new SendThread(scaler, null));
				scaler.getSendThread().start();
			}
			
			if(scaler.getListener() != null)
				scaler.getListener().onConnected();
		}
		else if(scaler.getListener() != null){
			scaler.getListener().onError(-2, SystemProperties.ALLATORIxDEMO("") + nResult);
		}
	}

	/**
	 * 连接断开
	 */
	@Override
	public void onDisconnect() {
		if(scaler.getListener() == null){
			return;
		}
		scaler.getListener().onDisConnected();
	}

	/**
	 * 连接中
	 */
	@Override
	public void onConnecting() {
		
	}
	
	/**
	 * 接收数据
	 */
	@Override
	public void onRecv(int nType, String strData)
	{
		// Search events are dropped when no search listener is set, and types other than 0 and 1
		// are ignored.
		if(scaler.getSearchListener() == null)
			return;

		if(nType == 0) // 扫描到
		{
			scaler.getSearchListener().onSearchBluetooth(strData);
		}
		else
			if(nType == 1) // 停止扫描
			{
				scaler.getSearchListener().onSearchFinish();
			}
	}

}
