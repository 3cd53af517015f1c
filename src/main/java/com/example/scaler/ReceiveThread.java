/*
 * Reads the scale connection in a loop. Each read appends up to 512 bytes to a 1024-byte buffer,
 * silence counts toward a one-time timeout error, and frames are then parsed out of the buffer.
 * Weight frames go to the listener and the shared weight state. Replies pass to waitResponse
 * callers through one response slot guarded by this object's monitor. A buffer holding the ASCII
 * text "goto" pauses parsing, and from then until shutdown buffered bytes are passed on whole as
 * replies.
 */
package com.example.scaler;

import android.util.Log;

import com.example.data.St_Plu;
import com.example.io.BluetoothCtrl;

/**
 * 接收线程
 */
class ReceiveThread extends Thread
{
	public final AclasScaler scaler;

	private boolean running;
	private byte buffer[];
	private byte chunk[];
	private final int bufferCapacity = 1024;
	private final int chunkSize = 512; //每次接收大小512
	private int bufferLength;
	/**
	 * Set while a stored reply has not been taken; storeResponse then waits up to 500 ms before
	 * overwriting it.
	 */
	private boolean responsePending;
	private byte response[];
	private int responseLength;
	private boolean paused;
	/**
	 * Forces the next non-weight frame to be stored as a reply, even if it matches the filtered
	 * status pattern.
	 */
	private boolean resyncPending;
	private ReceiveThread(AclasScaler scaler)
	{
		super();
		this.scaler = scaler;
		running = false;
		buffer = new byte [bufferCapacity];
		chunk = new byte [chunkSize];
		bufferLength = 0;
		responsePending = false;
		response = new byte [bufferCapacity];
		responseLength = -1;
		paused = false;
		resyncPending = false;
	}

	// 供外部创建实例
	public ReceiveThread(AclasScaler scaler, ReceiveThread ignored)
	{
		this(scaler);
	}

	/**
	 * 停止
	 */
	public synchronized void shutdown()
	{
		running = false;
		notifyAll();

		interrupt();

		try { Thread.sleep(150); } catch(Exception e) {}
		unpause();
	}

	public void run()
	{
		
		super.run();
		while(running)
		{
			int size = readChunk();
            if(!paused)
            {
                if(size > 0)
                {
                    scaler.setErrorCount(0);
                    scaler.setTimeoutReported(false);
                }
                else //没接收到数据
                {
                	// errorCount is the value before this increment, so the error fires on the
                	// 102nd consecutive empty read, and only once until data returns; it is
                	// skipped while getState() is 3.
                	int errorCount = scaler.getErrorCount();
                	scaler.setErrorCount(errorCount + 1);
                    //超时发送错误
                	if(errorCount > 100 && !scaler.isTimeoutReported())
                	{
                		scaler.setTimeoutReported(true); //超时报错一次
                		
                		scaler.log(St_Plu.ALLATORIxDEMO(""));
                    	if(scaler.getListener() != null)
                    	{               		
                    		if(scaler.getState() != 3){
                    			scaler.getListener().onError(-7, BluetoothCtrl.ALLATORIxDEMO(""));
                    		}
                    	}
                	}
                    
                }
            }
			
			
            parseBuffer();
            if (!paused && scaler.isResyncNeeded())
            	resyncPending = true;
            try { Thread.sleep(5); } catch(Exception e) {}
		}
	}

	@Override
	public synchronized void start()
	{
		running = true;
		super.start();
	}

	private boolean containsMarker(byte[] buffer, int len)
	{
		boolean result = false;
		for(int k = 0; k < (len - 3); k++)
			if(buffer[k+0] == (byte)'g' && buffer[k+1] == (byte)'o' && buffer[k+2] == (byte)'t' && buffer[k+3] == (byte)'o')
			{
				scaler.log(St_Plu.ALLATORIxDEMO(""));
				result = true;
			}
		return result;
	}

	private synchronized void unpause()
	{
		paused = false;
	}

	/**
	 * Clearing the slot first means only replies stored after this call are returned. wait
	 * releases the monitor so the receive loop can store one; the result is a copy, or null on
	 * timeout, interrupt or shutdown.
	 */
	public synchronized byte[] waitResponse(int timeout)
	{
		byte[] resp = null;
		responsePending = false;
		responseLength = 0;

		try
		{
			wait(timeout);
			if(responseLength > 0) //接收到数据
			{
				int len = responseLength;
				resp = new byte[len];
				System.arraycopy(response, 0, resp, 0, len);
				responsePending = false;
				responseLength = 0;
			}
			else
			{
				Log.e("", St_Plu.ALLATORIxDEMO("") + responseLength);
			}
		}
		catch(InterruptedException e)
		{
			Log.e("", BluetoothCtrl.ALLATORIxDEMO("") + e.toString());
		}
		
		
		return resp;
	}

	private synchronized int readChunk()
	{
		int bytesRead = scaler.getPort().readData(chunk, chunkSize, 20); //读取最多512字节
		
		if(bytesRead > 0)
		{
			// If the new bytes would reach capacity, earlier buffered bytes are dropped and the
			// chunk is written from offset 0.
			if( (bufferLength + bytesRead) >= bufferCapacity )
				bufferLength = 0;

			System.arraycopy(chunk, 0, buffer, bufferLength, bytesRead);
			bufferLength += bytesRead;

			scaler.log(BluetoothCtrl.ALLATORIxDEMO("") + bytesRead + St_Plu.ALLATORIxDEMO("") + bufferLength + BluetoothCtrl.ALLATORIxDEMO("") + scaler.toHex(chunk, bytesRead));
		}

		return bytesRead;
	}

	private synchronized void storeResponse(byte data[], int len)
	{
		if((data != null) && (data.length <= bufferCapacity))
		{
			if(responsePending)
			{
				try
				{
					wait(500);
				}
				catch(InterruptedException e)
				{
					Log.e("", BluetoothCtrl.ALLATORIxDEMO("") + e.toString());
				}
			}
			responseLength = len;
			System.arraycopy(data, 0, response, 0, len);
			responsePending = true;
			scaler.log(St_Plu.ALLATORIxDEMO("") + len + BluetoothCtrl.ALLATORIxDEMO("") + scaler.toHex(data, responseLength));
			notify();
		}
	}

	private synchronized void parseBuffer()
	{
		// cycles allows two passes per call: a pass that leaves data takes it from 1 to 0 and
		// loops, and the next takes it from 0 to -1 and stops.
		int cycles = 1;

		while(true)
		{			
			if(!paused)
			{
				// 缓冲区有数据
				if(bufferLength > 0)
				{
					byte[] raw = null;
					AclasScaler.WeightInfo info = null;
					Integer rcvStart = -1;
					Integer rcvLen = -1;
					scaler.log(String.valueOf(cycles) + St_Plu.ALLATORIxDEMO("") + bufferLength + BluetoothCtrl.ALLATORIxDEMO("") + scaler.toHex(buffer, bufferLength));
					raw = scaler.receiveFrame(buffer, bufferLength, rcvStart, rcvLen); // 从缓冲区提取一帧
					if(raw != null) //格式符合当前协议
					{
						
						scaler.log(St_Plu.ALLATORIxDEMO("") + raw.length + BluetoothCtrl.ALLATORIxDEMO("") + scaler.toHex(raw, raw.length));
						int rcvTotalLen = raw.length; // 长度
						// The last two bytes of the extracted frame hold its start offset and
						// length within the buffer.
						int rcvStart_new = scaler.toUnsigned(raw[rcvTotalLen - 2]); // 起始位
						int rcvLen_new = scaler.toUnsigned(raw[rcvTotalLen - 1]); // 帧长度
						// Example: bufferLength 20, start 3 and length 13 leave 4 bytes, which
						// move from offsets 16..19 to 3..6, and bufferLength becomes 7.
						if((rcvStart_new + rcvLen_new) < bufferLength)
						{
							int bytesLeft = bufferLength - (rcvStart_new + rcvLen_new); // 剩余的长度
							for(int k = 0; k < bytesLeft; k++){
								buffer[rcvStart_new + k] = buffer[(rcvStart_new + rcvLen_new) + k]; // 拷贝出未处理的数据
							}
								
							scaler.log(St_Plu.ALLATORIxDEMO("") + scaler.toHex(buffer, bytesLeft));
						}
						bufferLength -= rcvLen_new; // 长度-接收长度
						// Leftovers are discarded if only the bytes before the frame remain, or if
						// 512 or more remain.
						if(((bufferLength > 0) && (rcvStart_new == bufferLength)) || (bufferLength >= chunkSize))
						{
							scaler.log(BluetoothCtrl.ALLATORIxDEMO("") + bufferLength + St_Plu.ALLATORIxDEMO("") + rcvStart_new);
							bufferLength = 0;
						}
                        
						// 如果不是重量命令,就需要回复
						if((rcvLen_new == 2) || (rcvLen_new == 11) || (rcvLen_new == 1)){ //收到回复
							// Frames of length 1, 2 or 11 are replies and skip weight parsing.
							storeResponse(raw, raw.length);
							scaler.log(BluetoothCtrl.ALLATORIxDEMO("") + bufferLength);
						}
						else 
						{
							info = scaler.parseWeight(raw);
							if(info != null) // 是重量命令
							{
								if(scaler.getListener() != null)
								{
									AclasScaler.WeightInfoNew new_info = scaler.new WeightInfoNew(info);
									scaler.setTare(new_info.isTare); //是否去皮
									//收零模式已经打开
				        			if(scaler.isZeroPending() ){
				        				//校重模式，重量稳定 
				        				if(new_info.isZeroMode && scaler.getWeightState().isStable && !scaler.getWeightState().isZeroMode){ 
				        					//将校零挂起
				        					scaler.setZeroPending(true);
				        				}
				        			}							
									scaler.getListener().onRcvData(new_info);
									scaler.getWeightState().setData(new_info);
								}
							}
							// 非特定状态帧(或需要重新同步)时作为回复保存
							else if((raw.length <= 6) || (raw[5] != 80) || (raw[6] != 7) || (raw.length <= 3)
									|| ((raw[2] != 65) && (raw[2] != 84)) || resyncPending)
							{
								// Non-weight frames become replies unless byte 2 is 65 or 84 and
								// bytes 5 and 6 are 80 and 7. A pending resync overrides that and
								// is cleared here.
								if(resyncPending)
									resyncPending = false;
								storeResponse(raw, raw.length);
							}
						}						
					}
					else
					{
						// When no frame is extracted, the buffer is kept for the next read unless
						// it contains the marker.
						if(containsMarker(buffer, bufferLength)){
							storeResponse(buffer, bufferLength);
							paused = true; //是否需要等待状态
							bufferLength = 0;
						}
					}
				}
			}
			else
			{
				if(bufferLength > 0)
				{
					storeResponse(buffer, bufferLength);
					bufferLength = 0;
				}
			}
			// 缓冲区还有数据
			if(bufferLength > 0)
			{
				cycles--;
				if(cycles < 0)
					break;
			}
			else
			{
				break;
			}
		}
	}
}
