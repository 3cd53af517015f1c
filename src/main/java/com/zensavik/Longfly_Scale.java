/*
 * Drives a weighing scale over a serial port. A background thread reads bytes from the port,
 * assembles 19-byte frames that start with 0xAA and checks their checksum. It turns weight frames
 * into net weight, tare, stability and a state code, held in fields guarded by myLock, and
 * notifies the caller's Handler after each update. The command methods write 8-byte commands, and
 * most then poll until the receive thread matches a reply to the pending order number in
 * g_iCalibration_Order_Flg, or until their own timeout runs out. A Timer task checks once a second
 * that bytes are still arriving; construction opens the port and starts both, and stop() ends the
 * thread and closes the port.
 */
package com.zensavik;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runnable is implemented so that the instance itself is the body of the receive thread created in
 * start(). Several buffers and flags below are static, so every instance shares them.
 */
public class Longfly_Scale extends Activity implements Runnable
{
	/**
	 * Size of the frame buffers. A frame is 19 bytes, and Parse_Resp_Packet_New restarts assembly
	 * if its write index ever reaches this bound.
	 */
	public static final int BUFF_MAX = 50;

	public final String VERSION = "V3.20.220424";
	public final boolean g_bVersionFlg = true;

	private Handler mHandler = null;
	private Context mContext = null;
	private int g_iStateFlg = 0;
	/**
	 * Any nonzero value makes Handle_Weight_Resp log every OK reading, changed or not.
	 */
	private int g_iLogDebugFlg = 0;       		// 0: OK readings are written only when the weight changed

	/**
	 * Running count of bytes read by run(). Time_Check_Data compares it with the _bak copy on each
	 * tick to notice a silent port.
	 */
	public long g_lReadComDataTotal = 0;
	public long g_lReadComDataTotal_bak = 0;

	// For Recv Data from Com
	private Thread myThread = null;
	private InputStream mInputStream;

	/**
	 * Chunk filled by each InputStream.read in run(). The parsers walk it byte by byte up to the
	 * length that was read.
	 */
	public static byte[] g_buf_Tmp = new byte[1024];
	/**
	 * Frame being assembled: byte 0 is always 0xAA, byte 1 selects the packet or reply type, and
	 * byte 18 holds the checksum.
	 */
	public static byte[] g_buf_Data = new byte[BUFF_MAX];
	/**
	 * Copy of the last 0x55 frame, made by BackUp_Buff. The debug getters return it, and log lines
	 * print it after "Log55".
	 */
	public static byte[] g_buf_Data_Bak = new byte[BUFF_MAX];

	/**
	 * Set to 1 while a tare set through Order_DigitalTare is in force. The 0x5A branch of
	 * Parse_Resp_Packet_New then keeps g_iTareweight and treats the scale's figure as gross.
	 */
	public static  int g_iDigitalTare_Flg = 0;
	/**
	 * Count of consecutive good non-order frames, capped at 10 and reset to 0 by a bad frame or an
	 * order reply. While it stands at 2, the next good frame can trigger the capacity request.
	 */
	private static  int g_RightDataTimes = 0 ;

	private int g_iStateFlg_bak = 0;
	/**
	 * Next write position in g_buf_Data. A value of 0 means the parser is hunting for the next
	 * 0xAA.
	 */
	public static int g_iBuf_Tmp_Idx = 0;
	/**
	 * Bytes skipped while hunting for 0xAA. Once it passes 19, each further skipped byte reports
	 * STATE_DATA_WRONG.
	 */
	public static  int g_iBuf_Tmp_Idx_NOBegin = 0;

	/**
	 * Division setting passed to e_scale_Algorithm as iFenDu. It is set by the three-argument
	 * constructor, by Order_SetFuDu, or from byte 2 of a capacity reply.
	 */
	public static int g_iFenDuVaule = 0 ;
	public static int g_iFenDuVaule_DefFlg = 0 ;
	/**
	 * Capacity in kg, 0 until known. It selects the rounding step in e_scale_Algorithm and is
	 * returned by the getters that take iMaxweight.
	 */
	private int  g_iMaxweight = 0 ;
	private int  g_iMaxweight_ReadTimes = 0;
	/**
	 * Capacity state: 0 means not asked yet (also set on a silent port), 1 means asked or answered
	 * 0xff, and 2 means known. It becomes 2 from an order 11 reply, any 0x5A frame, or a 0x55
	 * frame whose capacity field is not 2 or 5.
	 */
	private int g_iMaxweightFlg = 0 ;

	public boolean g_bSpeedFlg_bak = true ;


	/**
	 * Copies the 19 frame bytes. Parse_Resp_Packet_New calls it under myLock, so the debug getters
	 * always read a whole frame.
	 */
	private void BackUp_Buff( )
	{
		for( int i = 0 ; i < 19 ; i ++ )
		{
			g_buf_Data_Bak[ i ] = g_buf_Data[ i ];
		}
	}

	private SerialPort mSerialPort = null;

	private OutputStream mOutputStream;
	/**
	 * Serial device and baud rate opened by OpenCOMPort. The third SerialPort argument is passed
	 * as 0.
	 */
	public final String TTY_DEV = "/dev/ttymxc3";
	public final int bps = 115200;

	private Handler handler;
	private boolean bDeBug = false;
	private boolean isComOpen;

	/**
	 * g_lTime serves two counters: frames that do not answer a waiting order (limit 50), and
	 * repeat readings before a weight is marked stable. Every order method zeroes it before
	 * sending.
	 */
	public long g_lTime = 0;
	/**
	 * Time in ms of the last stable report. Readings that change by up to DD_WEIGHT within
	 * STABLE_TIMES of it are dropped.
	 */
	public long g_lTimeStable = 0;

	/**
	 * Seconds each tryLock on myLock waits before giving up. The getters and tare methods then
	 * return -10.
	 */
	public final long lTimeOut = 2;

	/**
	 * Increments on each notification and travels as arg1, so the receiver can tell successive
	 * updates apart.
	 */
	private int g_iIdCount = 0;

	private int g_iWeight_Stable_Flg = 0;

	/**
	 * Net weight in grams: the reported weight minus g_iTareweight. It is recomputed by every
	 * Handle_Weight_Resp call.
	 */
	private int g_iNetweight = 0;
	private int g_iTareweight = 0;

	/**
	 * Largest change in grams that the 0x55 stability test treats as jitter while the scale is
	 * stable.
	 */
	public final int DD_WEIGHT = 20; // g

	public final boolean SPEED_FLG = false;

	public final int STABLE_NUM = 1;
	/**
	 * Window in ms after a stable report during which changes up to DD_WEIGHT are ignored.
	 */
	public final int STABLE_TIMES = 800; // ms

	/**
	 * State codes stored in g_iStateFlg and returned by the getters. Handle_Weight_Resp zeroes
	 * net, tare and stability for the codes from -3 to -8 and for -11.
	 */
	public final int STATE_OVER = -2;
	public final int STATE_LESS = -1;
	public final int STATE_OK = 0;
	public final int STATE_NOZERO = -3; // zero not calibrated
	public final int STATE_NOANY = -4; // weight not calibrated
	public final int STATE_NEEDZERO = -5; // need clear zero
	public final int STATE_COM_NODATA = -6; // no data from the serial port
	public final int STATE_CRC_WRONG = -7; // CRC WRONG
	public final int STATE_DATA_WRONG = -8; // DATA WRONG
	public final int STATE_OTHER_ERR = -10;
	public final int STATE_NEEDZERO_ERR = -11;

	/**
	 * Values of g_iWeight_Stable_Flg. Frames that carry the scale's own weight supply bit 0 of
	 * byte 15 here.
	 */
	public final int STABLE_ABLE = 1;
	public final int UN_STABLE_ABLE = 0;

	public final int ORDER_DELAY_TIME = 50;
	/**
	 * Seconds an order method waits for its reply. The loops sleep 100 ms per poll, so this gives
	 * 30 polls.
	 */
	public final int ORDER_OVER_TIME_S = 3;

	/**
	 * Number of the order waiting for a reply, or 0 when none is waiting. The sender sets it
	 * before writing; the parser clears it on a matching frame or after 51 unrelated frames, and
	 * the sender clears it on timeout. Being static, it is shared by all instances.
	 */
	private static int g_iCalibration_Order_Flg = 0;
	/**
	 * Outcome of the last order as left by the parser or a timeout: 0 or a read value on success,
	 * -1 on failure or timeout, and -2 for the replies handled as refused or unexpected.
	 */
	private int g_iCalibration_Order_Result = 0;
	/**
	 * Starts at -1, becomes 0 on the first 0x55 frame and 1 once a 0x5A frame arrives. At 1,
	 * Order_Tare, and Order_Cancel_Tare while no digital tare is set, send commands to the scale
	 * instead of computing the tare here.
	 */
	public  static    int  g_iNew5A_Flg    = -1   ;

	/**
	 * Receives bytes 2 to 13 of an order 7 reply, which Order_ReadVer then copies to its caller.
	 */
	public byte[] g_buf_Ver = new byte[20];

	/**
	 * Values read little-endian from bytes 6-9 and 10-13 of an order 9 reply and handed out by
	 * Order_Read_Weight.
	 */
	public int g_ibd_add_weight = 0 ;
	public int g_iuse_add_weight = 0;

	public final int CUSTOM_15Kg_1g = 0;

	/**
	 * Lock timeouts counted for the receive thread and for the plain getters. Each is logged on
	 * the first timeout and on every tenth.
	 */
	public long g_LockTimeOut_Num_Com = 0 ;
	public long g_LockTimeOut_Num_GetWeight = 0 ;

	/**
	 * Tag of the last lock holder: 1 getter, 2 debug getter, 3 tare, 4 digital tare, 5 cancel
	 * tare, 7 timer, 8 receive thread. Timeout logs print it to show who held the lock.
	 */
	public long  g_LockFlg = 0 ;

	/**
	 * Guards the weight fields, frame buffers and parser state shared by the receive thread, the
	 * timer task and the public getters and tare methods. Init_Var creates it.
	 */
	public ReentrantLock myLock = null;


	/**
	 * Runs the whole setup, including opening the port and starting the receive thread. Construct
	 * it on a thread with a Looper: Longfly_Scale_Init creates a Handler with the no-argument
	 * constructor, and start() may show a Toast.
	 */
	public Longfly_Scale(Context mContext, Handler mHandler)
	{
		Longfly_Scale_Init(mContext, mHandler);
	}

	/**
	 * Init_Var resets g_iFenDuVaule to 0, so the override has to come after Longfly_Scale_Init.
	 * Values outside 0..2 are ignored and the setting stays 0.
	 */
	public Longfly_Scale(Context mContext, Handler mHandler, int iFenDu)
	{
		Longfly_Scale_Init(mContext, mHandler);
		if( iFenDu >= 0 && iFenDu <= 2 )
		{
			g_iFenDuVaule = iFenDu ;
			g_iFenDuVaule_DefFlg = 1 ;
		}
	}

	/**
	 * Order matters. Init_Var must create myLock before the timer task or the receive thread can
	 * use it, and the port is opened only by the final start() call.
	 */
	private void Longfly_Scale_Init(Context con, Handler mHandlerMain)
	{
		mContext = con;
		mHandler = mHandlerMain;

		Lf_log.LogInit(false, false);

		Order_WriteVersion( 0 , VERSION );

		Init_Var();

		// Bound to the constructing thread's Looper. thread_postmessage routes text through it, so
		// the Toast is shown on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				String strMsg = (String) msg.obj;
				postmessage(strMsg);
			}
		};

		// First tick after 2 s, then every second. The task cancels itself once myThread is null,
		// which covers both stop() and a failed start().
		Timer timer = new Timer();

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (myThread == null) {
					this.cancel();
				} else {
					Time_Check_Data();
				}
			}
		}, 2000, 1000);

		// If the port cannot be opened, start() shows a toast and leaves myThread null. No
		// exception reaches the caller.
		start();
	}

	/**
	 * Forwards both arguments to Lf_log. The constructor uses it to record VERSION with length 0.
	 */
	public void Order_WriteVersion(  int iDataLen ,  String strVersionInfo )
	{
		Lf_log.WriteVersionFile( iDataLen , strVersionInfo ) ;
	}

	/**
	 * Nulling myThread makes both loops in run() end at their next check. Because isComOpen is
	 * true, OpenCOMPort then takes its close branch and closes the streams and the port.
	 */
	public void stop() {
		if (myThread != null) {
			myThread = null;
		}

		if (isComOpen) {
			OpenCOMPort();
			isComOpen = false;
		}
	}

	/**
	 * isComOpen is forced to false first so that OpenCOMPort opens the port. Returns true when the
	 * port opened; a thread is started only if none is running.
	 */
	private boolean start()
	{
		isComOpen = false;

		boolean bRet = true;

		OpenCOMPort();

		if (isComOpen) {
			bRet = true;

			if (myThread == null) {
				myThread = new Thread(this);

				myThread.start();

			}
		} else {

			postmessage("com open fail");
			bRet = false;
		}

		return bRet;
	}

	/********************************************************************
	 * 
	 * @Description Opens the serial port, or closes it when it is open
	 * 
	 **********************************************************************/
	private void OpenCOMPort()
	{
		// Toggle: the same call opens the port when isComOpen is false and closes it when it is
		// true, so callers must know the current state. On an open failure the flag stays false
		// and a toast is shown.
		boolean bOpen = false;

		if (!isComOpen) {
			try {
				mSerialPort = new SerialPort(new File(TTY_DEV), bps, 0);

				mOutputStream = mSerialPort.getOutputStream();

				mInputStream = mSerialPort.getInputStream();

				bOpen = true;
			} catch (SecurityException e) {
				e.printStackTrace();
				postmessage("Open COM fail!");
			} catch (IOException e) {
				e.printStackTrace();
				postmessage("Open COM fail!");
			}

			if (bOpen) {
				isComOpen = true;
			}

		} else {
			// Errors while closing are ignored, and the flag is cleared either way.
			try {
				mOutputStream.close();
				mInputStream.close();
				mSerialPort.close();
			} catch (IOException e) {
			}

			isComOpen = false;
		}
	}

	/**
	 * Sends what=100 with arg1 set to the event id. Nothing is sent if no handler was supplied.
	 */
	public void NotifyMainActivity( int iEvent )
	{
		Message message = Message.obtain();

		message.arg1 = iEvent;

		message.what = 100;

		if ( mHandler != null )
		{
			mHandler.sendMessage(message);
		}
	}

	/**
	 * Order 14. Byte 7 is the checksum: bytes 0..6 summed in a byte, plus one. Here 0xAA + 0x01 +
	 * 0xFB = 0x1A6, whose low byte 0xA6 plus one gives 0xA7; adding the level keeps it valid, so
	 * level 3 gives 0xAA. A level outside 0..7 leaves byte 3 at 0 with checksum 0xA7.
	 */
	public int Order_Set_Beep( int iBeepLv )
	{
		int retValue = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xFB;
		t_strResult[7] = (byte) ( 0xA7 );

		g_lTime = 0;
		g_iCalibration_Order_Flg = 14;

		if( iBeepLv >= 0  && iBeepLv <= 7 )
		{
			t_strResult[3] = ( byte )(iBeepLv & 0xFF);

			t_strResult[7] = ( byte )( t_strResult[7] + iBeepLv  & 0xFF);
		}

		print_String(t_strResult);

		// Polls every 100 ms. The receive thread clears the order number when a matching reply
		// comes or after 51 unrelated frames; otherwise the loop clears it itself after 30 polls
		// and records -1. Returns 0 or -1.
		int iCount = 0;
		while (true)
		{
			if (g_iCalibration_Order_Flg > 0)
			{
				Thread_Sleep(100);
				iCount = iCount + 1;
				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000)
				{
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			}
			else
			{
				if (g_iCalibration_Order_Result < 0)
				{
					retValue = -1;
				}

				break;
			}
		}

		return retValue;
	}

	/**
	 * Replaces the tare locally and keeps gross unchanged. With net 800 and tare 200 (gross 1000),
	 * a new tare of 300 gives net 800 + 200 - 300 = 700. A tare of zero or less returns -1 and
	 * changes nothing; a lock timeout returns -10.
	 */
	public int Order_DigitalTare( int iTareweight_New )
	{
		int iTareweight_Old = 0;
		int retValue = 0 ;

		try
		{
			if ( !myLock.tryLock( lTimeOut , TimeUnit.SECONDS))
			{
				Lf_Loge("Order_DigitalTare", "GetLock Time Out") ;

				return -10;
			}

			try
			{
				g_LockFlg = 4;

				Lf_Logi("Order_DigitalTare", "Lock") ;

				if ( iTareweight_New > 0)
				{
					iTareweight_Old = g_iTareweight;

					g_iTareweight = iTareweight_New;

					g_iNetweight = g_iNetweight + iTareweight_Old - g_iTareweight;

					// From here on, 0x5A frames keep this tare and treat the scale's figure as
					// gross. That lasts until the scale reports its own tare bit or
					// Order_Cancel_Tare runs.
					g_iDigitalTare_Flg = 1;

					retValue = 0 ;

				}
				else
				{
					retValue = -1;
				}
			}
			finally
			{
				Lf_Logi("Order_DigitalTare", "UnLock") ;

				myLock.unlock();
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();

			retValue = -1;
		}

		return retValue;
	}

	/**
	 * Fills one-element out arrays, plus the first 19 bytes of buf with the last 0x55 frame, so
	 * buf needs at least 19 bytes. Returns -10 on lock timeout, otherwise g_iStateFlg read after
	 * the lock is released.
	 */
	public int get_weights_longfly_debug( int iNetweight[] , int iTareweight[] , int iStable_Flg[] , byte buf[] )
	{
		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS))
			{
				Lf_Loge("get_weights_longfly_debug", "GetLock Time Out") ;

				return -10;
			}

			try
			{
				g_LockFlg = 2 ;

				Lf_Logi("get_weights_longfly_debug", "Lock") ;

				iNetweight[ 0 ] = g_iNetweight ;

				iTareweight[ 0 ] = g_iTareweight ;

				iStable_Flg[ 0 ] = g_iWeight_Stable_Flg ;

				for( int i = 0 ; i < 19 ; i ++ )
				{
					buf[ i ] = g_buf_Data_Bak[ i ] ;
				}

			}
			finally
			{
				Lf_Logi("get_weights_longfly_debug", "UnLock") ;
				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		return g_iStateFlg ;
	}

	/**
	 * Same as the four-argument form, and also returns the capacity in kg (0 while unknown).
	 */
	public int get_weights_longfly_debug( int iNetweight[] , int iTareweight[] , int iStable_Flg[] , byte buf[] , int iMaxweight[] )
	{
		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS))
			{
				Lf_Loge("get_weights_longfly_debug", "GetLock Time Out") ;

				return -10;
			}

			try
			{
				g_LockFlg = 2 ;

				Lf_Logi("get_weights_longfly_debug", "Lock") ;

				iNetweight[ 0 ] = g_iNetweight ;

				iTareweight[ 0 ] = g_iTareweight ;

				iStable_Flg[ 0 ] = g_iWeight_Stable_Flg ;

				iMaxweight[ 0 ] = g_iMaxweight ;

				for( int i = 0 ; i < 19 ; i ++ )
				{
					buf[ i ] = g_buf_Data_Bak[ i ] ;
				}

			}
			finally
			{
				Lf_Logi("get_weights_longfly_debug", "UnLock") ;
				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		return g_iStateFlg ;
	}

	/**
	 * Net, tare and stability are copied together under the lock, so they come from the same
	 * update. An interrupt while waiting skips the copy but still returns g_iStateFlg.
	 */
	public int get_weights_longfly( int iNetweight[] , int iTareweight[] , int iStable_Flg[] )
	{

		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS))
			{
				g_LockTimeOut_Num_GetWeight = g_LockTimeOut_Num_GetWeight + 1 ;

				// Logs only the 1st, 10th, 20th and later multiples of ten, which keeps the log
				// short.
				if ( g_LockTimeOut_Num_GetWeight == 1 || ( g_LockTimeOut_Num_GetWeight % 10 ) == 0 )
				{

					Lf_log.BD("get_weights_longfly", "GetLock Time Out:" + String.valueOf( g_LockTimeOut_Num_GetWeight ) +
							" LockFlg: " + String.valueOf( g_LockFlg )  , 'i');

				}

				Lf_Loge("get_weights_longfly", "GetLock Time Out") ;

				return -10;
			}

			try
			{
				g_LockFlg = 1 ;

				Lf_Logi("get_weights_longfly", "Lock") ;

				iNetweight[ 0 ] = g_iNetweight ;

				iTareweight[ 0 ] = g_iTareweight ;

				iStable_Flg[ 0 ] = g_iWeight_Stable_Flg ;

			}
			finally
			{
				Lf_Logi("get_weights_longfly", "UnLock") ;
				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		return g_iStateFlg ;
	}

	/**
	 * Variant that also returns the capacity in kg.
	 */
	public int get_weights_longfly( int iNetweight[] , int iTareweight[] , int iStable_Flg[] , int iMaxweight[] )
	{

		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS))
			{
				g_LockTimeOut_Num_GetWeight = g_LockTimeOut_Num_GetWeight + 1 ;

				if ( g_LockTimeOut_Num_GetWeight == 1 || ( g_LockTimeOut_Num_GetWeight % 10 ) == 0 )
				{

					Lf_log.BD("get_weights_longfly", "GetLock Time Out:" + String.valueOf( g_LockTimeOut_Num_GetWeight )
									+ " LockFlg: " + String.valueOf( g_LockFlg )  , 'i');

				}

				Lf_Loge("get_weights_longfly", "GetLock Time Out") ;

				return -10;
			}

			try
			{
				g_LockFlg = 1 ;

				Lf_Logi("get_weights_longfly", "Lock") ;

				iNetweight[ 0 ] = g_iNetweight ;

				iTareweight[ 0 ] = g_iTareweight ;

				iStable_Flg[ 0 ] = g_iWeight_Stable_Flg ;

				iMaxweight[ 0 ] = g_iMaxweight ;

			}
			finally
			{
				Lf_Logi("get_weights_longfly", "UnLock") ;
				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		return g_iStateFlg ;
	}

	/**
	 * Resets all parser, order and weight state and creates a new lock. Static fields are reset
	 * too, so building a second instance also resets the values the first one shares.
	 */
	public void Init_Var( )
	{
		g_iNew5A_Flg     = -1 ;

		g_iDigitalTare_Flg = 0 ;

		g_iFenDuVaule    = 0 ;
		g_iFenDuVaule_DefFlg = 0 ;

		isComOpen    = false ;

		g_bSpeedFlg_bak = true ;

		g_lTime = 0 ;
		g_lTimeStable = 0 ;

		g_iNetweight = 0 ;
		g_iTareweight = 0 ;

		g_iMaxweight_ReadTimes = 0;
		g_iMaxweightFlg = 0 ;
		g_iMaxweight = 0 ;

		g_iWeight_Stable_Flg = 0 ;
		g_iStateFlg_bak = 0 ;
		g_iStateFlg = 0 ;

		g_iCalibration_Order_Flg = 0 ;
		g_iCalibration_Order_Result = 0 ;

		g_iBuf_Tmp_Idx_NOBegin = 0 ;
		g_iBuf_Tmp_Idx = 0 ;

		g_RightDataTimes = 0;

		g_iIdCount = 0;

		g_lReadComDataTotal = 0 ;
		g_lReadComDataTotal_bak = 0 ;

		g_LockTimeOut_Num_GetWeight = 0 ;
		g_LockTimeOut_Num_Com = 0 ;

		// The lock is created here, so Init_Var must run before any getter, the timer task or the
		// receive thread.
		myLock = new ReentrantLock();
	}

	/**
	 * Sends order 2 through Order_Calibration.
	 */
	public int Order_Calibration_Zero()
	{
		return Order_Calibration(0);
	}

	/**
	 * Same as Order_Calibration(15).
	 */
	public int Order_Calibration_15kg()
	{
		return Order_Calibration(15);
	}

	/******************************************************************** 
	 * @Description Calibrates zero (0) or a test weight in kg (2, 5, 10, 15, 20, 100)
	 **********************************************************************/
	public int Order_Calibration( int IntOrder )
	{

		// Returns 0 on success, -1 on failure or timeout, and -2 when the scale answers 0x44,
		// which is logged as not allowed. Zero uses order 2; the weights use order 3 with the kg
		// value in byte 3.
		int iRetOk = 0;
		int iRetNotize = 0;

		String strOrderType = "";
		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;

		g_lTime = 0;

		// Each hard-coded byte 7 follows the sum-plus-one rule: 0xAA + 0x01 + 0x02 + 1 = 0xAE. For
		// 100 kg, 0xAA + 0x01 + 0x03 + 0x64 + 0x05 = 0x117 wraps to 0x17, and plus one gives 0x18.
		if (IntOrder == 0)
		{
			t_strResult[2] = (byte) 0x02;
			t_strResult[7] = (byte) 0xAE;
			strOrderType = "Calibration 0kg";
			g_iCalibration_Order_Flg = 2;
			print_String(t_strResult);
		}
		else if (IntOrder == 2)
		{
			t_strResult[2] = (byte) 0x03;
			t_strResult[3] = (byte) 0x02;
			t_strResult[5] = (byte) 0x05;
			t_strResult[7] = (byte) 0xB6;
			strOrderType = "Calibration 2kg";
			g_iCalibration_Order_Flg = 3;
			print_String(t_strResult);
		}
		else if (IntOrder == 5)
		{
			t_strResult[2] = (byte) 0x03;
			t_strResult[3] = (byte) 0x05;
			t_strResult[5] = (byte) 0x05;
			t_strResult[7] = (byte) 0xB9;
			strOrderType = "Calibration 5kg";
			g_iCalibration_Order_Flg = 3;
			print_String(t_strResult);
		}
		else if (IntOrder == 10)
		{
			t_strResult[2] = (byte) 0x03;
			t_strResult[3] = (byte) 10;
			t_strResult[5] = (byte) 0x05;
			t_strResult[7] = (byte) 0xBE;
			strOrderType = "Calibration 10kg";
			g_iCalibration_Order_Flg = 3;
			print_String(t_strResult);
		}
		else if (IntOrder == 15)
		{
			t_strResult[2] = (byte) 0x03;
			t_strResult[3] = (byte) 15;
			t_strResult[5] = (byte) 0x05;
			t_strResult[7] = (byte) (0xC3);
			strOrderType = "Calibration 15kg";
			g_iCalibration_Order_Flg = 3;
			print_String(t_strResult);
		}
		else if (IntOrder == 20)
		{
			t_strResult[2] = (byte) 0x03;
			t_strResult[3] = (byte) 20;
			t_strResult[5] = (byte) 0x05;
			t_strResult[7] = (byte) (0xC8);
			strOrderType = "Calibration 20kg";
			g_iCalibration_Order_Flg = 3;
			print_String(t_strResult);
		}
		else if( IntOrder == 100 )
		{
			t_strResult[2] = 0x03;
			t_strResult[3] = 100;
			t_strResult[5] = 0x05;
			t_strResult[7] = 0x18;
			strOrderType = "Calibration 100kg";
			g_iCalibration_Order_Flg = 3;
			print_String(t_strResult);
		}
		else
		{
			strOrderType = "Calibration 0kg";
		}

		Lf_log.BD("Order_Calibration", strOrderType, 'i');

		// iRetNotize records a timeout, so that case is logged as TimeOut and is never reported as
		// -2.
		int iCount = 0;
		while (true)
		{
			if (g_iCalibration_Order_Flg > 0)
			{
				Thread_Sleep(100);
				iCount = iCount + 1;
				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000)
				{
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
					iRetNotize = 1;
				}
			}
			else
			{
				if (g_iCalibration_Order_Result < 0)
				{
					iRetOk = -1;
					if (iRetNotize == 0)
					{
						if (g_iCalibration_Order_Result == -2)
						{
							Lf_log.BD("Order_Calibration", strOrderType + " fail... not allow", 'e');
							iRetOk = -2;
						}
						else
						{
							Lf_log.BD("Order_Calibration", strOrderType + " fail", 'e');
						}
					}
					else
					{
						Lf_log.BD("Order_Calibration", strOrderType + " TimeOut", 'e');
					}
				}
				else
				{
					Lf_log.BD("Order_Calibration", strOrderType + " success", 'i');
				}

				break;
			}
		}

		return iRetOk;
	}

	/**
	 * With the 0x5A protocol and no digital tare, the scale holds the tare, so the order goes to
	 * the scale. Otherwise the tare is folded back into net here: net 300 with tare 200 becomes
	 * net 500, tare 0. Returns -1 when there is no tare and -10 on a lock timeout.
	 */
	public int Order_Cancel_Tare()
	{
		int retValue = -1;

		if( g_iNew5A_Flg == 1 && g_iDigitalTare_Flg == 0 )
		{
			return Order_Cancel_Tare_New() ;
		}

		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS)) {
				Lf_Loge("Order_Cancel_Tare" , "GetLock Time Out") ;
				return -10;
			}

			try {

				g_LockFlg = 5;

				Lf_Logi("Order_Cancel_Tare" , "Lock") ;
				
				if (g_iTareweight > 0) {
					g_iNetweight = g_iNetweight + g_iTareweight;

					g_iTareweight = 0;

					g_iDigitalTare_Flg = 0;

					retValue = 0;
				}
			}
			finally
			{
				Lf_Logi("Order_Cancel_Tare" , "UnLock") ;
				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();

			return -1;
		}

		return retValue;

	}

	/**
	 * The local tare applies only when the scale is stable, no tare is set yet and net is
	 * positive: net 500 becomes tare 500, net 0, and later readings show net = weight - 500.
	 * Otherwise returns -1. With the 0x5A protocol, the scale does the taring through order 16.
	 */
	public int Order_Tare()
	{
		int retValue = -1;

		if( g_iNew5A_Flg == 1 )
		{
			return Order_Tare_New() ;
		}

		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS)) {
				Lf_Loge("Order_Tare" , "GetLock Time Out") ;
				return -10;
			}

			try {

				g_LockFlg = 3;

				Lf_Logi("Order_Tare" , "Lock") ;

				if (g_iWeight_Stable_Flg == STABLE_ABLE && g_iTareweight == 0)
				{
					if ( g_iNetweight > 0 )
					{
						g_iTareweight = g_iNetweight;

						g_iNetweight = 0;
						retValue = 0;
					}
				}
			}
			finally
			{
				Lf_Logi("Order_Tare" , "UnLock") ;
				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();

			return -1;
		}

		return retValue;
	}

	/**
	 * Refused with -2 while a tare is set. For order 1, a 0x68 reply clears the tare and succeeds,
	 * while 0x33 or 0x69 count as a reply but fail with -1.
	 */
	public int Order_Clear_Zero()
	{
		int iRetOk = 0;

		if( g_iTareweight <= 0 )
		{
			Lf_log.BD( "Order_Clear_Zero" , "Current Weight:" + String.valueOf( g_iNetweight ) + ":" + String.valueOf( g_iTareweight ) + ":" + String.valueOf( g_iWeight_Stable_Flg ) , 'i' );

			byte[] t_strResult = new byte[8];
			t_strResult[0] = (byte) 0xAA;
			t_strResult[1] = (byte) 01;
			t_strResult[2] = (byte) 0x04;
			t_strResult[7] = (byte) 0xB0;

			g_lTime = 0;
			g_iCalibration_Order_Flg = 1;

			print_String(t_strResult);

			int iCount = 0;
			while (true) {
				if (g_iCalibration_Order_Flg > 0) {
					Thread_Sleep(100);
					iCount = iCount + 1;

					if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
						g_iCalibration_Order_Flg = 0;
						g_iCalibration_Order_Result = -1;
					}
				} else {
					if (g_iCalibration_Order_Result < 0) {
						iRetOk = -1;
					}
					break;
				}
			}

			return iRetOk;
		}

		return -2 ;
	}


	/**
	 * Runs order 9 and, on success, writes its two values into iWeightBuf[0] and [1], so the array
	 * needs two elements. On failure the array is left unchanged.
	 */
	public int Order_Read_Weight( int[] iWeightBuf )
	{
		int iRetOk = 0;

		iRetOk = Order_Read_Para();

		if( iRetOk == 0 )
		{
			iWeightBuf[ 0 ] = g_ibd_add_weight ;

			iWeightBuf[ 1 ] = g_iuse_add_weight ;
		}

		return iRetOk;
	}

	/**
	 * Order 5. Only a 0x99 reply succeeds; returns 0 or -1.
	 */
	public int Order_Open_state()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xA1;
		t_strResult[7] = (byte) 0x4D;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 5;

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				}
				break;
			}

		}

		return iRetOk;
	}

	/**
	 * Order 4, with command byte 0xA0. Only a 0x99 reply succeeds; returns 0 or -1.
	 */
	public int Order_Close_state()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xA0;
		t_strResult[7] = (byte) 0x4C;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 4;

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				}
				break;
			}
		}

		return iRetOk;
	}

	/**
	 * Order 12 waits 50 polls (5 s) instead of 30, and while it is pending Time_Check_Data does
	 * not report missing data. Any reply byte other than 0x00 fails.
	 */
	public int Order_Open_Set()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xF9;
		t_strResult[7] = (byte) 0xA5;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 12;

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				// waits up to 5s
				if ((iCount * 100) >= 5000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				}
				break;
			}
		}

		return iRetOk;
	}

	/**
	 * Order 6. Returns 1 for a 0x9A reply, 2 for 0x9B, and -1 for anything else or a timeout.
	 */
	public int Order_ReadState()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xA3;
		t_strResult[7] = (byte) 0x4F;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 6;

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				} else {
					iRetOk = g_iCalibration_Order_Result;
				}

				break;
			}

		}

		return iRetOk;
	}


	/**
	 * Order 19. Byte 3 carries iType, so byte 7 is recomputed below. A 0x00 reply succeeds; 0xff
	 * is stored as -2 and returned here as -1.
	 */
	public int Order_Set_Speed( byte iType )
	{
		byte[] t_strResult = new byte[8];

		int iRetOk = 0;

		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xe0;
		t_strResult[3] = (byte) 0x01;
		t_strResult[7] = (byte) 0x8d;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 19;

		t_strResult[3] = (byte) ( iType & 0xFF );

		// checksum: sum of bytes 0..6 plus one
		byte ret = 0;
		for (int i = 0 ; i < 7  ; i++)
		{
			ret   = (byte) (ret + t_strResult[i]);
		}

		// The sum wraps in a byte. With iType 1 the bytes add up to 0x18C, whose low byte 0x8C
		// plus one is 0x8D, the value preset above.
		ret = (byte)(ret + 1);

		t_strResult[7] = (byte) (ret  & 0xFF );

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				}
				break;
			}
			
		}
		
		return iRetOk;	
	}
	
	/**
	 * Order 18. Returns the speed byte from a 0xE0 reply, -2 for a 0xff reply, and -1 after a
	 * timeout.
	 */
	public int Order_Read_Speed( )
	{
		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xE0;
		t_strResult[3] = (byte) 0xFF;
		t_strResult[7] = (byte) 0x8B;


		g_lTime = 0;
		g_iCalibration_Order_Flg = 18;

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				break;
			}
			
		}
		
		return g_iCalibration_Order_Result != -1 ? g_iCalibration_Order_Result : -1;
	}

	/**
	 * Order 8. The value goes little-endian into bytes 3..6; for example, 500 = 0x1F4 gives F4 01
	 * 00 00. Returns 0 on success, -1 on failure or timeout, and -2 when the reply is 0x44.
	 */
	public int Order_Set_Use_Add_Weight(int add_weight)
	{
		String strOrderType = "Order_Set_Use_Add_Weight";
		int iRetOk = 0;

		byte[] cmd = new byte[8];
		cmd[0] = (byte) 0xAA;
		cmd[1] = (byte) 01;
		cmd[2] = (byte) 0xF3;
		cmd[7] = (byte) 0x9F;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 8;

		cmd[3] = (byte) ((add_weight >> 0) & 0xFF);
		cmd[4] = (byte) ((add_weight >> 8) & 0xFF);
		cmd[5] = (byte) ((add_weight >> 16) & 0xFF);
		cmd[6] = (byte) ((add_weight >> 24) & 0xFF);

		byte ret = 0;
		for (int i = 0 ; i < 7  ; i++)
		{
			ret   = (byte) (ret + cmd[i]);
		}

		ret = (byte)(ret + 1);

		cmd[7] = (byte) (ret  & 0xFF );
		print_String(cmd);

		Lf_log.BD(strOrderType, bytesToHexString( cmd,0 ), 'i');

		// bOverTime separates a timeout from a refusal, so only a real 0x44 reply can produce -2.
		int iCount = 0;
		boolean bOverTime = false;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
					bOverTime = true;
				}
			} else {
				break;
			}

		}
		if (g_iCalibration_Order_Result < 0) {
			if (bOverTime)
			{
				Lf_log.BD(strOrderType, "TimeOut", 'e');
			}
			else {
				if (g_iCalibration_Order_Result == -2) {
					Lf_log.BD(strOrderType, "fail... not allow", 'e');
					return -2;
				} else {
					Lf_log.BD(strOrderType, "fail", 'e');
				}

			}
			iRetOk = -1;
		}else {
			Lf_log.BD(strOrderType, "success", 'i');
		}

		return iRetOk;
	}

	// Requests the scale parameters; the reply is handled by the receive thread
	private int Order_Read_Para_MaxKg()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xF6;
		t_strResult[7] = (byte) 0xA2;

		// Marks the capacity as asked for. The order 11 reply sets it to 2 together with the
		// capacity, or back to 1 on 0xff. Nothing waits here, so a later order method overwrites
		// the pending order 11.
		g_iMaxweightFlg = 1 ;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 11;

		print_String(t_strResult);

		return iRetOk;
	}

	/**
	 * Order 7. On success, copies 12 version bytes into cVerInfo, which needs at least 12
	 * elements.
	 */
	public int Order_ReadVer( byte[] cVerInfo )
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xF2;
		t_strResult[7] = (byte) 0x9E;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 7;

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				} else {

					for (int t_i = 0; t_i < 12; t_i++) {
						cVerInfo[t_i] = g_buf_Ver[t_i];
					}
				}

				break;
			}

		}

		return iRetOk;
	}


	/**
	 * Sends without setting an order number or waiting, so any reply is parsed as an ordinary
	 * frame. Always returns 0.
	 */
	public int Order_Read_FlashDate( )
	{
		int iRetOk = 0;
		
		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xFA;
		t_strResult[7] = (byte) 0xA6;


		g_lTime = 0;

		print_String( t_strResult );
		
		return iRetOk;
		
	}

	/**
	 * Order 13. Returns the level from byte 2 of the reply (0..7 with Parse_Resp_Packet_New), or
	 * -1 on timeout or an out-of-range level.
	 */
	public int Order_Read_Beep()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xFB;
		t_strResult[3] = (byte) 0xFF;
		t_strResult[7] = (byte) 0xA6;


		g_lTime = 0;
		g_iCalibration_Order_Flg = 13;

		print_String( t_strResult );

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				} else {
					iRetOk = g_iCalibration_Order_Result;
				}

				break;
			}

		}

		return iRetOk;
	}

	/**
	 * Order 9. On success the parser has already stored g_ibd_add_weight and g_iuse_add_weight,
	 * which Order_Read_Weight then reads.
	 */
	public int Order_Read_Para()
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xF6;
		t_strResult[7] = (byte) 0xA2;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 9;

		print_String( t_strResult );

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				if (g_iCalibration_Order_Result < 0) {
					iRetOk = -1;
				}

				break;
			}

		}

		return iRetOk;
	}

	/**
	 * Order 15. Only the low byte of iFenDu is sent; after a 0x00 reply the value is also kept
	 * locally for e_scale_Algorithm.
	 */
	public int Order_SetFuDu( int iFenDu )
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xF4;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 15;

		t_strResult[3] = (byte) ((iFenDu >> 0) & 0xFF);

		byte ret = 0;
		for (int i = 0 ; i < 7  ; i++)
		{
			ret   = (byte) (ret + t_strResult[i]);
		}

		// Byte 7 is the byte-wrapped sum of bytes 0..6, plus one.
		t_strResult[7] = (byte) ((byte) (ret + 1) & 0xFF );

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				break;
			}
		}

		if (g_iCalibration_Order_Result < 0) {
			iRetOk = -1;
		} else {
			g_iFenDuVaule = iFenDu;
		}

		return iRetOk;
	}

	/**
	 * Order 10, with the capacity little-endian in bytes 3..6. After success the capacity is
	 * re-read with order 11 without waiting, so g_iMaxweight changes only when that reply arrives.
	 */
	public int Order_SetMaxKg( int iMaxKg )
	{
		int iRetOk = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xF5;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 10;

		t_strResult[3] = (byte) ((iMaxKg >> 0) & 0xFF);
		t_strResult[4] = (byte) ((iMaxKg >> 8) & 0xFF);
		t_strResult[5] = (byte) ((iMaxKg >> 16) & 0xFF);
		t_strResult[6] = (byte) ((iMaxKg >> 24) & 0xFF);

		byte ret = 0;
		for (int i = 0 ; i < 7  ; i++)
		{
			ret   = (byte) (ret + t_strResult[i]);
		}

		t_strResult[7] = (byte) ((byte) (ret + 1) & 0xFF );

		print_String(t_strResult);

		int iCount = 0;
		while (true) {
			if (g_iCalibration_Order_Flg > 0) {
				Thread_Sleep(100);
				iCount = iCount + 1;

				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000) {
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			} else {
				break;
			}
		}

		if (g_iCalibration_Order_Result < 0) {
			iRetOk = -1;
		} else {
			Order_Read_Para_MaxKg();
		}

		return iRetOk;
	}

	/**
	 * Fills five entries: two fixed strings, the device model and manufacturer from Build, and the
	 * value from Lf_GetMac. strInfo needs at least five elements.
	 */
	private void Order_GetSystemInfo( String[] strInfo )
	{
		strInfo[0] = "201912251001";
		strInfo[1] = Build.MODEL;
		strInfo[2] = Build.MANUFACTURER;
		strInfo[3] = "2019-12-25";
		strInfo[4] = Lf_GetMac.Lf_GetMacInfo( mContext );
	}

	/**
	 * Produces two lowercase hex digits per byte, so {0xAA, 0x05} gives "aa05". An iLen of 0, or
	 * one beyond the array, prints the whole array; null or empty input returns null.
	 */
	private String bytesToHexString( byte[] src , int iLen ){
			StringBuilder stringBuilder = new StringBuilder("");
			if (src == null || src.length <= 0) {
					return null;
				}
			if( iLen == 0 || iLen > src.length )
				{
				iLen = src.length ;
				}
			for (int i = 0; i < iLen; i++) {
					int v = src[i] & 0xFF;
					String hv = Integer.toHexString(v);
					if (hv.length() < 2) {
							stringBuilder.append(0);
						}
					stringBuilder.append(hv);
				}
			return stringBuilder.toString();
		}

	/********************************************************************
	 * 
	 * @Description Parses 19-byte packets starting with 0xAA (older protocol)
	 * 
	 **********************************************************************/
	private void Parse_Resp_Packet( int iRevdLength )
	{
		// Assembles frames one byte at a time from the first iRevdLength bytes of g_buf_Tmp. The
		// index is kept across calls, so a frame split over two reads is still completed.
		int iRightData = 0;

		for (int t_i = 0; t_i < iRevdLength; t_i++)
		{
			if (g_iBuf_Tmp_Idx == 0)
			{
				if( (g_buf_Tmp[ t_i ] & 0xff ) == 0xAA )
				{
					g_buf_Data[ g_iBuf_Tmp_Idx ] = ( byte )(g_buf_Tmp[ t_i ] & ( 0xFF ) ) ;

					g_iBuf_Tmp_Idx++ ;

					g_iBuf_Tmp_Idx_NOBegin = 0;
				}
				else
				{
					g_iBuf_Tmp_Idx_NOBegin = g_iBuf_Tmp_Idx_NOBegin + 1 ;

					// The counter is reset only by an 0xAA. After 19 stray bytes, every further
					// one reports STATE_DATA_WRONG again.
					if( g_iBuf_Tmp_Idx_NOBegin > 19 )
					{
						Handle_Weight_Resp(0, 0, STATE_DATA_WRONG , 0 );
					}
				}
			}
			else
			{
				g_buf_Data[ g_iBuf_Tmp_Idx ] = ( byte )( g_buf_Tmp[ t_i ] & ( 0xFF ) );
				
				g_iBuf_Tmp_Idx = g_iBuf_Tmp_Idx + 1;

				if (g_iBuf_Tmp_Idx == 19)
				{
					// 1. Check CRC
					int t_iCheck = 0;
					// Checksum check: bytes 0..17 summed in a byte, plus one, must equal byte 18.
					for (int i = 0; i < 18; i++)
					{
						t_iCheck = (byte) (t_iCheck + g_buf_Data[i]);
					}

					t_iCheck = t_iCheck + 1;

					if ((byte) t_iCheck == g_buf_Data[18])
					{
						// While an order waits, every good frame is tested as its reply, and
						// weight frames are not processed at all.
						if (g_iCalibration_Order_Flg > 0) {
							Lf_log.BD( "Parse_Resp_Packet" , "order:" + String.valueOf(g_iCalibration_Order_Flg) + " " + bytesToHexString(g_buf_Data,19) , 'i' );

							Lf_Loge("Parse_Resp_Packet","order:" + String.valueOf(g_iCalibration_Order_Flg) + " " + bytesToHexString(g_buf_Data,19));

							boolean bOrderMatch = true;

							if (g_iCalibration_Order_Flg == 1
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x33
											|| (g_buf_Data[1] & ( 0xFF )) == 0x69
											|| (g_buf_Data[1] & ( 0xFF )) == 0x68)
									)
								;
							else if (g_iCalibration_Order_Flg == 2
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x66
											|| (g_buf_Data[1] & ( 0xFF )) == 0x22
											|| ((g_buf_Data[1] & ( 0xFF )) == 0x44))
									)
								;
							else if (g_iCalibration_Order_Flg == 3
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x88
											|| ((g_buf_Data[1] & ( 0xFF )) == 0x33)
											|| ((g_buf_Data[1] & ( 0xFF )) == 0x44)
											)
									)
								;
							else if (g_iCalibration_Order_Flg == 4
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x99)
									)
								;
							else if (g_iCalibration_Order_Flg == 5
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x99)
									)
								;
							else if (g_iCalibration_Order_Flg == 6
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x9A
											|| ((g_buf_Data[1] & ( 0xFF )) == 0x9B)
											)
									)
								;
							else if (g_iCalibration_Order_Flg == 7
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xf2)
									)
								;
							else if (g_iCalibration_Order_Flg == 8
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
											|| (g_buf_Data[1] & ( 0xFF )) == 0x11
											|| (g_buf_Data[1] & ( 0xFF )) == 0x44)
									)
								;
							else if (g_iCalibration_Order_Flg == 9
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xf6)
									)
								;
							else if (g_iCalibration_Order_Flg == 10
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
											|| (g_buf_Data[1] & ( 0xFF )) == 0x11)
									)
								;
							else if (g_iCalibration_Order_Flg == 11
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xf6
											|| (g_buf_Data[1] & ( 0xFF )) == 0xff)
									)
								;
							else if (g_iCalibration_Order_Flg == 12
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
											|| (g_buf_Data[1] & ( 0xFF )) == 0x11)
									)
								;
							else if ((g_iCalibration_Order_Flg == 13	&& (g_buf_Data[1] & ( 0xFF )) == 0xfb)
									)
								;
							else if ((g_iCalibration_Order_Flg == 14	&& (g_buf_Data[1] & ( 0xFF )) == 0x00)
									)
								;
							else if ((g_iCalibration_Order_Flg == 15	&& (g_buf_Data[1] & ( 0xFF )) == 0x00)
									)
								;
							else
							{
								// Not the reply to the pending order: give up after 50 packets
								bOrderMatch = false;

								// An unrelated frame only counts toward the limit. After 51 of
								// them the order fails with -1, so the waiting caller stops before
								// its timeout.
								if( ( ++g_lTime ) > 50 || ( g_iCalibration_Order_Flg == 1 && g_buf_Data[1] == 0x33 ) )
								{
									g_iCalibration_Order_Result = -1 ;
									g_iCalibration_Order_Flg = 0 ;
									g_lTime = 0 ;
								}
							}

							// A matching reply first sets the result to 0, and each order case
							// below may change it.
							if (bOrderMatch)
							{
								g_iCalibration_Order_Result = 0 ;

								if (g_iCalibration_Order_Flg == 1) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x68) {
										g_iTareweight = 0;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 2) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x66)
									{
										g_iTareweight = 0 ;
									}
									else if ((g_buf_Data[1] & ( 0xFF )) == 0x44)
									{
										g_iCalibration_Order_Result = -2 ;
									}
									else
									{
										g_iCalibration_Order_Result = -1 ;
									}

								}

								if (g_iCalibration_Order_Flg == 3) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x88)
									{
										g_iTareweight = 0 ;
									}
									else if((g_buf_Data[1] & ( 0xFF )) == 0x44)
									{
										g_iCalibration_Order_Result = -2 ;
									}
									else
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								if (g_iCalibration_Order_Flg == 4) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x99) {
										;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 5) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x99) {
										;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 6) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x9a) {
										g_iCalibration_Order_Result = 0x01;
									} else 	if ((g_buf_Data[1] & ( 0xFF )) == 0x9b) {
										g_iCalibration_Order_Result = 0x02;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 7) {
									for (int i = 0; i < 12; i++) {
										g_buf_Ver[i] = g_buf_Data[i + 2];
									}
								}
								
								if( g_iCalibration_Order_Flg == 8 )
								{
									if ((g_buf_Data[1] & ( 0xFF)) == 0x00) {
										g_iCalibration_Order_Result = 0;
									}

									if ((g_buf_Data[1] & ( 0xFF)) == 0x11) {
										g_iCalibration_Order_Result = -1;
									}

									if ((g_buf_Data[1] & ( 0xFF)) == 0x44) {
										g_iCalibration_Order_Result = -2;
									}
								}

								if (g_iCalibration_Order_Flg == 9) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0xf6) {

										int t_iValue0 = 0;
										int t_iValue1 = 0;
										int t_iValue2 = 0;
										int t_iValue3 = 0;

										t_iValue0 = (g_buf_Data[6] & ( 0xFF ));
										t_iValue1 = (g_buf_Data[7] & ( 0xFF )) << 8;
										t_iValue2 = (g_buf_Data[8] & ( 0xFF )) << 16;
										t_iValue3 = (g_buf_Data[9] & ( 0xFF )) << 24;

										g_ibd_add_weight = t_iValue0 + t_iValue1 + t_iValue2 + t_iValue3;

										t_iValue0 = (g_buf_Data[10] & ( 0xFF) );
										t_iValue1 = (g_buf_Data[11] & ( 0xFF )) << 8;
										t_iValue2 = (g_buf_Data[12] & ( 0xFF )) << 16;
										t_iValue3 = (g_buf_Data[13] & ( 0xFF )) << 24;

										g_iuse_add_weight = t_iValue0 + t_iValue1 + t_iValue2 + t_iValue3;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}


								if (g_iCalibration_Order_Flg == 10) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x00) {
										g_iCalibration_Order_Result = 0;
									}

									if ((g_buf_Data[1] & ( 0xFF )) == 0x11) {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 11) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0xf6) {

										int t_iValue0 = 0;
										int t_iValue1 = 0;

										g_iMaxweightFlg = 2 ;

										t_iValue0 = (g_buf_Data[4] & ( 0xFF ));
										t_iValue1 = (g_buf_Data[5] & ( 0xFF )) << 8;

										// Capacity comes from bytes 4-5, little-endian, and the
										// division setting from byte 2.
										g_iMaxweight = t_iValue0 + t_iValue1 ;

										g_iFenDuVaule = (g_buf_Data[2] & ( 0xFF ));
									} else if ( ( g_buf_Data[1] & ( 0xFF ) ) == 0xff )
									{
										g_iMaxweightFlg = 1 ;
									}

								}

								if (g_iCalibration_Order_Flg == 12) {
									if ((g_buf_Data[1] & ( 0xFF )) != 0x00) {
										g_iCalibration_Order_Result = -1;
									}
								}

								if ( g_iCalibration_Order_Flg == 13 )
								{
									// This parser maps a level of 0 to result 1 and 1 to result 2;
									// any other level fails.
									if ( ( g_buf_Data[2] & ( 0xFF )) == 0 )
									{
										g_iCalibration_Order_Result = 1 ;
									}
									else if( ( g_buf_Data[2] & ( 0xFF )) == 1 )
									{
										g_iCalibration_Order_Result = 2 ;
									}
									else
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								if ( g_iCalibration_Order_Flg == 14 )
								{
									if ( ( g_buf_Data[1] & ( 0xFF )) != 0x00 )
									{
										g_iCalibration_Order_Result = -1 ;
									}


								}

								if ( g_iCalibration_Order_Flg == 15 )
								{
									if ( ( g_buf_Data[1] & ( 0xFF )) != 0x00 )
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								// Clearing the order number releases the waiting caller, which
								// reads g_iCalibration_Order_Result right away, so the result must
								// already be set.
								g_iCalibration_Order_Flg = 0 ;
								g_lTime = 0;
							}
						} else {
							int iStableFlg = 0;
							int iWeight0 = 0;
							int iDot = 0;
							int iStateFlg = 0;
							int iMaxKg = 0;

							// In a 0x55 frame, a capacity field other than 2 or 5 means the frame
							// carries the scale's own weight (bRet true). With 2 or 5, raw values
							// are converted here, using 15 kg until the real capacity is known.
							if (g_buf_Data[1] == 0x55)
							{
								int iDecimalPlace = ((g_buf_Data[11] & ( 0xFF )) << 8)
										+ (g_buf_Data[10] & ( 0xFF ));

								iMaxKg = ((g_buf_Data[17] & ( 0xFF )) << 8)
										+ (g_buf_Data[16] & ( 0xFF ));

								boolean bRet = false ;

								if( iMaxKg != 2 && iMaxKg != 5 )
								{
									g_iMaxweightFlg = 2 ;
									bRet = true ;
								}
								else if ( g_iMaxweightFlg == 0 || g_iMaxweightFlg == 1 )
								{
									iMaxKg = 15 ;
								}
								else
								{
									iMaxKg = g_iMaxweight ;
								}


								if( bRet == false )
								{
									// raw AD value and calibration value, computed locally
									iWeight0 = (g_buf_Data[9] & ( 0xFF )) << 24
											| (g_buf_Data[8] & ( 0xFF )) << 16
											| (g_buf_Data[7] & ( 0xFF )) << 8
											| (g_buf_Data[6] & ( 0xFF ));

									int iCalibration0 = (g_buf_Data[5] & ( 0xFF )) << 24
											| (g_buf_Data[4] & ( 0xFF )) << 16
											| (g_buf_Data[3] & ( 0xFF )) << 8
											| (g_buf_Data[2] & ( 0xFF ));

									long lTime = System.currentTimeMillis() ;

									int NetWeight = e_scale_Algorithm( iWeight0 , iCalibration0 , iDecimalPlace , g_iFenDuVaule );

									// The overload margin is a flat 15 g above capacity, so 15 kg
									// allows readings up to 15015 g.
									if( NetWeight > iMaxKg * 1000 + 15 )
									{
										g_lTime = 0 ;

										Handle_Weight_Resp(NetWeight, 0, STATE_OVER , iMaxKg );
									}
									else if( NetWeight == g_iNetweight + g_iTareweight )
									{
										// A reading equal to the last gross value is reported as
										// stable. From unstable, g_lTime goes from 0 to 1, so the
										// first repeat already counts; while stable, each repeat
										// is re-reported and refreshes g_lTimeStable.
										if( g_iWeight_Stable_Flg == UN_STABLE_ABLE )
										{
											g_lTime += 1 ;
											if( g_lTime == 1 )
											{
												g_lTime = 0 ;

												Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK , iMaxKg );
											}
										}
										else
										{
											Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK , iMaxKg );
										}
									}
									// small changes shortly after a stable reading are ignored
									else if( g_iWeight_Stable_Flg != STABLE_ABLE || Math.abs( NetWeight - ( g_iNetweight + g_iTareweight ) ) > DD_WEIGHT || lTime - g_lTimeStable > STABLE_TIMES )
									{
										// A differing reading is reported as unstable unless the
										// scale was stable, the change is at most 20 g and no more
										// than 800 ms have passed since the last stable report.
										// Such small changes are dropped without any call.
										g_lTime = 0 ;

										Handle_Weight_Resp(NetWeight, 0, STATE_OK , iMaxKg );
									}
								}
								else
								{
									// weight computed by the scale: 3 bytes, signed
									iWeight0 = (g_buf_Data[12] & ( 0xFF ))
											| (g_buf_Data[13] & ( 0xFF )) << 8
											| (g_buf_Data[14] & ( 0xFF )) << 16 ;

									// Sign-extends the 24-bit value: bytes 18 FC FF give 0xFFFC18,
									// bit 23 is set, and the result is 0xFFFFFC18 = -1000.
									if( ( g_buf_Data[14] & 0x80 & ( 0xFF ) ) == 0x80 )
									{
										iWeight0 |= 0xFF000000 ;
									}

									iDot = g_buf_Data[15];
									// The masks are 0xFF >> 7 = 1 and 0xFF >> 6 = 3, which reduce
									// this to bit 0 of byte 15.
									iStableFlg = g_buf_Data[15] & (0xFF >> 7) & (0xFF >> 6);

									iStateFlg = STATE_OK ;


									// St, 0x1=noF,  0x8=over MaxRange,  0x10=below Zero;
									if( ( ( iDot >> 3 ) & 0x1 ) == 1 )
									{
										iStateFlg = STATE_OVER ;
									}
									else if ( ( ( iDot >> 4 ) & 0x01 ) == 1 )
									{
										iStateFlg = STATE_LESS ;
									}

									Handle_Weight_Resp(iWeight0, iStableFlg, iStateFlg , iMaxKg );

								}
							}
							else if (g_buf_Data[1] == 0x22
									|| g_buf_Data[1] == 0x33) {
								g_lTime = 0;
								if (g_buf_Data[1] == 0x22) {
									Handle_Weight_Resp( 0 , 0, STATE_NOZERO , 0 );
								} else {
									Handle_Weight_Resp( 0 , 0, STATE_NOANY , 0 );
								}
							} else if (g_buf_Data[1] == 0x77) {
								g_lTime = 0;
								Handle_Weight_Resp(0, 0, STATE_NEEDZERO , 0 );
							}
							else if ((g_buf_Data[1] & ( 0xFF )) == 0xFA)
							{
								g_lTime = 0;
								Handle_Weight_Resp(0, 0, STATE_NEEDZERO_ERR , 0 );
							}

							// On the third good frame in a row (two already counted), asks for the
							// capacity if it is still unknown.
							if ( g_iMaxweightFlg == 0 && g_RightDataTimes == 2 )
							{
								g_iMaxweight_ReadTimes = 1 ;

								Order_Read_Para_MaxKg() ;
							}

							iRightData = 1;
						}
					} else {
						Handle_Weight_Resp(0, 0, STATE_CRC_WRONG , 0 );
					}

					g_iBuf_Tmp_Idx = 0;

					// Only good non-order frames extend the run; checksum errors and order replies
					// restart it from 0.
					if (iRightData == 1)
					{
						if (g_RightDataTimes < 10)
						{
							g_RightDataTimes = g_RightDataTimes + 1;
						}
					}
					else
					{
						g_RightDataTimes = 0;
					}
				}
			}
		}
	}

	/********************************************************************
	 * 
	 * @Description Reports missing serial data; called every second by the timer
	 * 
	 **********************************************************************/
	private void Time_Check_Data()
	{
		
		// Runs on the Timer thread every second. Data counts as flowing only when the total is
		// nonzero and has grown since the last tick. Otherwise STATE_COM_NODATA zeroes the weights
		// and the capacity is marked unknown again.
		try {
			if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS))
			{
				Lf_Loge("Time_Check_Data" , "GetLock Time Out") ;
				return ;
			}

			try {

				g_LockFlg = 7;

				if ( ( g_lReadComDataTotal != 0 &&  g_lReadComDataTotal_bak != g_lReadComDataTotal ) || g_iCalibration_Order_Flg == 12 )
				{
					if ( g_iMaxweightFlg != 2 && g_iCalibration_Order_Flg == 0 )
					{
						// While data flows and no order waits, a capacity request in progress
						// counts ticks up to 4. Parse_Resp_Packet_New only checks whether this
						// value is below 1.
						if ( g_iMaxweight_ReadTimes > 0 && g_iMaxweight_ReadTimes <= 3 )
						{
							g_iMaxweight_ReadTimes = g_iMaxweight_ReadTimes + 1 ;
						}
					}
                }
                else
                {
    				Handle_Weight_Resp(0, 0, STATE_COM_NODATA , 0 );

					g_iMaxweightFlg = 0 ;

                }

				// Stores this tick's total for the next comparison.
				g_lReadComDataTotal_bak = g_lReadComDataTotal ;
			}

			finally
			{

				myLock.unlock();
			}

		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

	}
	
	/********************************************************************
	 * 
	 * @Description Parses 19-byte packets starting with 0xAA
	 * 
	 **********************************************************************/
	private void Parse_Resp_Packet_New( int iRevdLength )
	{
		// Uses the same byte-wise framing and checksum as Parse_Resp_Packet and is run by the
		// receive thread under myLock. It adds orders 16 to 20, the 0x5A frame, overload margins
		// that depend on capacity, and a bound on the write index.
		int iRightData = 0;

		for (int t_i = 0; t_i < iRevdLength; t_i++)
		{
			if (g_iBuf_Tmp_Idx == 0)
			{
				if( ( g_buf_Tmp[ t_i ] & 0xff ) == 0xAA )
				{
					g_buf_Data[ g_iBuf_Tmp_Idx ] = ( byte )(g_buf_Tmp[ t_i ] & ( 0xFF ) ) ;

					g_iBuf_Tmp_Idx++ ;

					g_iBuf_Tmp_Idx_NOBegin = 0;
				}
				else
				{
					g_iBuf_Tmp_Idx_NOBegin = g_iBuf_Tmp_Idx_NOBegin + 1 ;

					if( g_iBuf_Tmp_Idx_NOBegin > 19 )
					{
						Handle_Weight_Resp(0, 0, STATE_DATA_WRONG , 0 );
					}
				}
			}
			else if( g_iBuf_Tmp_Idx >= BUFF_MAX )
			{
				// Restarts assembly if the index has run past the buffer. The byte that arrives in
				// this case is dropped, not stored.
				g_iBuf_Tmp_Idx = 0 ;
			}
			else
			{
				g_buf_Data[ g_iBuf_Tmp_Idx ] = ( byte )( g_buf_Tmp[ t_i ] & ( 0xFF ) );
				
				g_iBuf_Tmp_Idx = g_iBuf_Tmp_Idx + 1;

				if (g_iBuf_Tmp_Idx == 19)
				{
					// 1. Check CRC
					int t_iCheck = 0;
					for (int i = 0; i < 18; i++)
					{
						t_iCheck = (byte) (t_iCheck + g_buf_Data[i]);
					}

					t_iCheck = t_iCheck + 1;

					if ((byte) t_iCheck == g_buf_Data[18])
					{
						if (g_iCalibration_Order_Flg > 0)
						{
							Lf_log.BD( "Parse_Resp_Packet_New" , "order:" + String.valueOf(g_iCalibration_Order_Flg) + " " + bytesToHexString(g_buf_Data,19) , 'i' );
							Lf_Loge( "Parse_Resp_Packet_New" , "order:" + String.valueOf(g_iCalibration_Order_Flg) + " " + bytesToHexString(g_buf_Data,19) );

							boolean bOrderMatch = true;

							if (g_iCalibration_Order_Flg == 1
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x33
									|| (g_buf_Data[1] & ( 0xFF )) == 0x69
									|| (g_buf_Data[1] & ( 0xFF )) == 0x68)
								)
								;
							else if (g_iCalibration_Order_Flg == 2
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x66
									|| (g_buf_Data[1] & ( 0xFF )) == 0x22
									|| ((g_buf_Data[1] & ( 0xFF )) == 0x44))
								)
								;
							else if (g_iCalibration_Order_Flg == 3
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x88
									|| ((g_buf_Data[1] & ( 0xFF )) == 0x33)
									|| ((g_buf_Data[1] & ( 0xFF )) == 0x44)
									)
								)
								;
							else if (g_iCalibration_Order_Flg == 4
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x99)
								)
								;
							else if (g_iCalibration_Order_Flg == 5
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x99)
								)
								;
							else if (g_iCalibration_Order_Flg == 6
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x9A
									|| ((g_buf_Data[1] & ( 0xFF )) == 0x9B)
									)
								)
								;
							else if (g_iCalibration_Order_Flg == 7
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xf2)
								)
								;
							else if (g_iCalibration_Order_Flg == 8
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
									|| (g_buf_Data[1] & ( 0xFF )) == 0x11
									|| (g_buf_Data[1] & ( 0xFF )) == 0x44)
								)
								;
							else if (g_iCalibration_Order_Flg == 9
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xf6)
								)
								;
							else if (g_iCalibration_Order_Flg == 10
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
									|| (g_buf_Data[1] & ( 0xFF )) == 0x11)
								)
								;
							else if (g_iCalibration_Order_Flg == 11
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xf6
									|| (g_buf_Data[1] & ( 0xFF )) == 0xff)
								)
								;
							else if (g_iCalibration_Order_Flg == 12
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
									|| (g_buf_Data[1] & ( 0xFF )) == 0x11)
								)
								;
							else if (g_iCalibration_Order_Flg == 13
									&& (g_buf_Data[1] & ( 0xFF )) == 0xfb
								)
								;
							else if (g_iCalibration_Order_Flg == 14
									&& (g_buf_Data[1] & ( 0xFF )) == 0x00
								)
								;
							else if (g_iCalibration_Order_Flg == 15
									&& (g_buf_Data[1] & ( 0xFF )) == 0x00
							)
								;
							else if (  g_iCalibration_Order_Flg == 16
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
									|| (g_buf_Data[1] & ( 0xFF )) == 0xff
									|| (g_buf_Data[1] & ( 0xFF )) == 0x11)
							)
								;
							else if (  g_iCalibration_Order_Flg == 17
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
									|| (g_buf_Data[1] & ( 0xFF )) == 0xff
									|| (g_buf_Data[1] & ( 0xFF )) == 0x11)
							)
								;
							else if (  g_iCalibration_Order_Flg == 18
									&& ((g_buf_Data[1] & ( 0xFF )) == 0xe0
									|| (g_buf_Data[1] & ( 0xFF )) == 0xff)
							)
								;
							else if (  g_iCalibration_Order_Flg == 19
									&& ((g_buf_Data[1] & ( 0xFF )) == 0x00
									|| (g_buf_Data[1] & ( 0xFF )) == 0xff)
							)
								;
							else if ( g_iCalibration_Order_Flg == 20 && (g_buf_Data[1] & ( 0xFF )) == 0xf0 )
								;
							else
							{
								// Not the reply to the pending order: give up after 50 packets
								bOrderMatch = false;

								if( ( ++g_lTime ) > 50 || ( g_iCalibration_Order_Flg == 1 && g_buf_Data[1] == 0x33 ) )
								{
									g_iCalibration_Order_Result = -1 ;
									g_iCalibration_Order_Flg = 0 ;
									g_lTime = 0 ;
								}
							}

							if (bOrderMatch)
							{
								g_iCalibration_Order_Result = 0 ;

								if (g_iCalibration_Order_Flg == 1) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x68) {
										g_iTareweight = 0;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 2) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x66)
									{
										g_iTareweight = 0 ;
									}
									else if ((g_buf_Data[1] & ( 0xFF )) == 0x44)
									{
										g_iCalibration_Order_Result = -2 ;
									}
									else
									{
										g_iCalibration_Order_Result = -1 ;
									}

								}

								if (g_iCalibration_Order_Flg == 3) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x88)
									{
										g_iTareweight = 0 ;
									}
									else if((g_buf_Data[1] & ( 0xFF )) == 0x44)
									{
										g_iCalibration_Order_Result = -2 ;
									}
									else
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								if (g_iCalibration_Order_Flg == 4) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x99)
									{
										;
									}
									else
									{
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 5) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x99)
									{
										;
									}
									else
									{
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 6) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x9a) {
										g_iCalibration_Order_Result = 0x01;
									} else 	if ((g_buf_Data[1] & ( 0xFF )) == 0x9b) {
										g_iCalibration_Order_Result = 0x02;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 7) {
									for (int i = 0; i < 12; i++) {
										g_buf_Ver[i] = g_buf_Data[i + 2];
									}
								}

								if( g_iCalibration_Order_Flg == 8 )
								{
									if ((g_buf_Data[1] & ( 0xFF)) == 0x00) {
										g_iCalibration_Order_Result = 0;
									}

									if ((g_buf_Data[1] & ( 0xFF)) == 0x11) {
										g_iCalibration_Order_Result = -1;
									}

									if ((g_buf_Data[1] & ( 0xFF)) == 0x44) {
										g_iCalibration_Order_Result = -2;
									}
								}

								if (g_iCalibration_Order_Flg == 9) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0xf6) {

										int t_iValue0 = 0;
										int t_iValue1 = 0;
										int t_iValue2 = 0;
										int t_iValue3 = 0;

										t_iValue0 = (g_buf_Data[6] & ( 0xFF ));
										t_iValue1 = (g_buf_Data[7] & ( 0xFF )) << 8;
										t_iValue2 = (g_buf_Data[8] & ( 0xFF )) << 16;
										t_iValue3 = (g_buf_Data[9] & ( 0xFF )) << 24;

										g_ibd_add_weight = t_iValue0 + t_iValue1 + t_iValue2 + t_iValue3;

										t_iValue0 = (g_buf_Data[10] & ( 0xFF) );
										t_iValue1 = (g_buf_Data[11] & ( 0xFF )) << 8;
										t_iValue2 = (g_buf_Data[12] & ( 0xFF )) << 16;
										t_iValue3 = (g_buf_Data[13] & ( 0xFF )) << 24;

										g_iuse_add_weight = t_iValue0 + t_iValue1 + t_iValue2 + t_iValue3;
									} else {
										g_iCalibration_Order_Result = -1;
									}
								}


								if (g_iCalibration_Order_Flg == 10) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0x00) {
										g_iCalibration_Order_Result = 0;
									}

									if ((g_buf_Data[1] & ( 0xFF )) == 0x11) {
										g_iCalibration_Order_Result = -1;
									}
								}

								if (g_iCalibration_Order_Flg == 11) {
									if ((g_buf_Data[1] & ( 0xFF )) == 0xf6) {

										int t_iValue0 = 0;
										int t_iValue1 = 0;

										g_iMaxweightFlg = 2 ;

										t_iValue0 = (g_buf_Data[4] & ( 0xFF ));
										t_iValue1 = (g_buf_Data[5] & ( 0xFF )) << 8;

										g_iMaxweight = t_iValue0 + t_iValue1 ;

										g_iFenDuVaule = (g_buf_Data[2] & ( 0xFF ));
									} else if ( ( g_buf_Data[1] & ( 0xFF ) ) == 0xff )
									{
										g_iMaxweightFlg = 1 ;
									}

								}

								if (g_iCalibration_Order_Flg == 12) {
									if ((g_buf_Data[1] & ( 0xFF )) != 0x00) {
										g_iCalibration_Order_Result = -1;
									}
								}

								if ( g_iCalibration_Order_Flg == 13 )
								{
									// Returns the level itself for 0..7, so level 0 comes back to
									// Order_Read_Beep as 0.
									if (( ( g_buf_Data[2] & ( 0xFF )) >= 0 ) && ( ( g_buf_Data[2] & ( 0xFF )) <= 7 ) )
									{
										g_iCalibration_Order_Result = ( ( g_buf_Data[2] & ( 0xFF )) ) ;
									}
									else
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								if ( g_iCalibration_Order_Flg == 14 )
								{
									if ( ( g_buf_Data[1] & ( 0xFF )) != 0x00 )
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								if ( g_iCalibration_Order_Flg == 15 )
								{
									if ( ( g_buf_Data[1] & ( 0xFF )) != 0x00 )
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								if( g_iCalibration_Order_Flg == 16 || g_iCalibration_Order_Flg == 17 )
								{
									if ( ( g_buf_Data[1] & ( 0xFF )) != 0x00 )
									{
										g_iCalibration_Order_Result = -1 ;
									}
								}

								// For order 19, a 0x00 reply succeeds. For order 18, the result is
								// byte 2 of a 0xE0 reply. Every other matched reply for either
								// order becomes -2.
								if( g_iCalibration_Order_Flg == 18 || g_iCalibration_Order_Flg == 19 )
								{
									if( g_iCalibration_Order_Flg == 19 && ( g_buf_Data[1] & ( 0xFF )) == 0 )
									{
										//Set Ok
										g_iCalibration_Order_Result = 0 ;
									}
									else
									{
										if( g_iCalibration_Order_Flg == 18 )
										{
											//Read Speed
											if ( ( g_buf_Data[1] & ( 0xFF )) == 0xe0 )
											{
												g_iCalibration_Order_Result = ( ( g_buf_Data[2] & ( 0xFF )) ) ;
											}
											else
											{
												g_iCalibration_Order_Result = -2 ;
											}
										}
										else
										{
											g_iCalibration_Order_Result = -2 ;
										}
									}
								}


								g_iCalibration_Order_Flg = 0 ;
								g_lTime = 0;
							}
						} else {
							int iStableFlg = 0;
							int iWeight0 = 0;
							int iDot = 0;
							int iStateFlg = 0;
							int iMaxKg = 0;

							if (g_buf_Data[1] == 0x55) {
								int NetWeight = 0 ;

								// The backup is taken before any branch, so the debug getters see
								// the latest 0x55 frame even when it is otherwise ignored.
								BackUp_Buff() ;

								// The very first 0x55 frame only moves the flag from -1 to 0 and
								// is otherwise dropped. Once a 0x5A frame has set it to 1, 0x55
								// frames go no further.
								if( g_iNew5A_Flg == -1 )
								{
									g_iNew5A_Flg = 0 ;

								}
								else if( g_iNew5A_Flg == 0 )
								{
									int iDecimalPlace = ((g_buf_Data[11] & ( 0xFF )) << 8)
											+ (g_buf_Data[10] & ( 0xFF ));

									iMaxKg = ((g_buf_Data[17] & ( 0xFF )) << 8)
											+ (g_buf_Data[16] & ( 0xFF ));

									boolean bRet = false;

									if (iMaxKg != 2 && iMaxKg != 5) {
										g_iMaxweightFlg = 2;
										bRet = true;
									} else if (g_iMaxweightFlg == 0 || g_iMaxweightFlg == 1) {
										iMaxKg = 15;
									} else {
										iMaxKg = g_iMaxweight;
									}


									if (bRet == false) {
										// raw AD value and calibration value, computed locally
										iWeight0 = (g_buf_Data[9] & ( 0xFF )) << 24
												| (g_buf_Data[8] & ( 0xFF )) << 16
												| (g_buf_Data[7] & ( 0xFF )) << 8
												| (g_buf_Data[6] & ( 0xFF ));

										int iCalibration0 = (g_buf_Data[5] & ( 0xFF )) << 24
												| (g_buf_Data[4] & ( 0xFF )) << 16
												| (g_buf_Data[3] & ( 0xFF )) << 8
												| (g_buf_Data[2] & ( 0xFF ));

										long lTime = System.currentTimeMillis();

										NetWeight = e_scale_Algorithm(iWeight0, iCalibration0, iDecimalPlace, g_iFenDuVaule);

										// overload margin is 9 divisions of the capacity's step
										if (iMaxKg <= 3) {
											// Up to 3 kg the margin is 9 g, so a 3 kg capacity
											// reports over above 3009 g. The other ranges allow 18
											// g up to 6 kg, 45 g up to 15 kg (over above 15045 g)
											// and 90 g beyond.
											if (NetWeight > iMaxKg * 1000 + 9 * 1) {
												g_lTime = 0;

												Handle_Weight_Resp(NetWeight, 0, STATE_OVER, iMaxKg);
											} else if (NetWeight == g_iNetweight + g_iTareweight) {
												// Same stability rule in every capacity range. A
												// repeat of the last gross value turns an unstable
												// scale stable at once (g_lTime 0 to 1), and a scale
												// that is already stable stays stable.
												if (g_iWeight_Stable_Flg == UN_STABLE_ABLE) {
													g_lTime += 1;
													if (g_lTime == 1) {
														g_lTime = 0;

														Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
													}
												} else {
													Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
												}
											}
											else if (g_iWeight_Stable_Flg != STABLE_ABLE || Math.abs((NetWeight - (g_iNetweight + g_iTareweight))) > DD_WEIGHT || lTime - g_lTimeStable > STABLE_TIMES) {
												// For example, with the scale stable at 1000 g, a
												// 1012 g reading 300 ms later is dropped, while 1025
												// g, or 1012 g after 900 ms, is reported as
												// unstable.
												g_lTime = 0;

												Handle_Weight_Resp(NetWeight, 0, STATE_OK, iMaxKg);
											}

										} else {

											if (iMaxKg <= 6) {
												if (NetWeight > iMaxKg * 1000 + 9 * 2) {
													g_lTime = 0;

													Handle_Weight_Resp(NetWeight, 0, STATE_OVER, iMaxKg);
												} else if (NetWeight == g_iNetweight + g_iTareweight) {
													if (g_iWeight_Stable_Flg == UN_STABLE_ABLE) {
														g_lTime += 1;
														if (g_lTime == 1) {
															g_lTime = 0;

															Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
														}
													} else {
														Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
													}
												}
												else if (g_iWeight_Stable_Flg != STABLE_ABLE || Math.abs((NetWeight - (g_iNetweight + g_iTareweight))) > DD_WEIGHT || lTime - g_lTimeStable > STABLE_TIMES) {
													g_lTime = 0;

													Handle_Weight_Resp(NetWeight, 0, STATE_OK, iMaxKg);
												}

											} else {
												if (iMaxKg <= 15) {
													if (NetWeight > iMaxKg * 1000 + 9 * 5) {
														g_lTime = 0;

														Handle_Weight_Resp(NetWeight, 0, STATE_OVER, iMaxKg);
													} else if (NetWeight == g_iNetweight + g_iTareweight) {
														if (g_iWeight_Stable_Flg == UN_STABLE_ABLE) {
															g_lTime += 1;
															if (g_lTime == 1) {
																g_lTime = 0;

																Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
															}
														} else {
															Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
														}
													}
													else if (g_iWeight_Stable_Flg != STABLE_ABLE || Math.abs((NetWeight - (g_iNetweight + g_iTareweight))) > DD_WEIGHT || lTime - g_lTimeStable > STABLE_TIMES) {
														g_lTime = 0;

														Handle_Weight_Resp(NetWeight, 0, STATE_OK, iMaxKg);
													}

												} else {
													if (NetWeight > iMaxKg * 1000 + 9 * 10) {
														g_lTime = 0;

														Handle_Weight_Resp(NetWeight, 0, STATE_OVER, iMaxKg);
													} else if (NetWeight == g_iNetweight + g_iTareweight) {
														if (g_iWeight_Stable_Flg == UN_STABLE_ABLE) {
															g_lTime += 1;
															if (g_lTime == 1) {
																g_lTime = 0;

																Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
															}
														} else {
															Handle_Weight_Resp(NetWeight, STABLE_ABLE, STATE_OK, iMaxKg);
														}
													}
													else if (g_iWeight_Stable_Flg != STABLE_ABLE || Math.abs((NetWeight - (g_iNetweight + g_iTareweight))) > DD_WEIGHT || lTime - g_lTimeStable > STABLE_TIMES) {
														g_lTime = 0;

														Handle_Weight_Resp(NetWeight, 0, STATE_OK, iMaxKg);
													}
												}

											}

										}

									}
									else
									{
										// weight computed by the scale: 3 bytes, signed
										iWeight0 = (g_buf_Data[12] & ( 0xFF ))
												| (g_buf_Data[13] & ( 0xFF )) << 8
												| (g_buf_Data[14] & ( 0xFF )) << 16 ;

										if( ( g_buf_Data[14] & 0x80 & ( 0xFF ) ) == 0x80 )
										{
											iWeight0 |= 0xFF000000 ;
										}

										iDot = g_buf_Data[15];
										iStableFlg = g_buf_Data[15] & (0xFF >> 7) & (0xFF >> 6);

										iStateFlg = STATE_OK ;


										// St, 0x1=noF,  0x8=over MaxRange,  0x10=below Zero;
										if( ( ( iDot >> 3 ) & 0x1 ) == 1 )
										{
											iStateFlg = STATE_OVER ;
										}
										else if ( ( ( iDot >> 4 ) & 0x01 ) == 1 )
										{
											iStateFlg = STATE_LESS ;
										}

										Handle_Weight_Resp(iWeight0, iStableFlg, iStateFlg , iMaxKg );

									}

								}

							}
							else if (g_buf_Data[1] == 0x5a)
							{

								// A 0x5A frame carries the scale's own weight. From now on
								// g_iNew5A_Flg = 1 routes taring to the scale, and the capacity
								// field is taken as it is and marked known.
								g_iNew5A_Flg = 1 ;

								iMaxKg = ((g_buf_Data[17] & ( 0xFF )) << 8)
										+ (g_buf_Data[16] & ( 0xFF ));

								g_iMaxweightFlg = 2 ;


								iWeight0 = (g_buf_Data[12] & ( 0xFF ))
										| (g_buf_Data[13] & ( 0xFF )) << 8
										| (g_buf_Data[14] & ( 0xFF )) << 16 ;

								if( ( g_buf_Data[14] & 0x80 & ( 0xFF ) ) == 0x80 )
								{
									iWeight0 |= 0xFF000000 ;
								}

								iDot = g_buf_Data[15];
								iStableFlg = g_buf_Data[15] & (0xFF >> 7) & (0xFF >> 6);

								iStateFlg = STATE_OK ;

								//St, 0x1=noF,  0x8=over MaxRange,  0x10=below Zero;
								if( ( ( iDot >> 3 ) & 0x1 ) == 1 )
								{
									iStateFlg = STATE_OVER ;
								}
								else if ( ( ( iDot >> 4 ) & 0x01 ) == 1 )
								{
									iStateFlg = STATE_LESS ;
								}

								// bit 0x20: tare set on the scale itself
								if( ( ( iDot >> 5 ) & 0x01 ) == 1 )
								{
									// The scale-held tare is read little-endian from bytes 2..5
									// and replaces any digital tare.
									int iTareweight0 = 0;

									iTareweight0 = (g_buf_Data[5] & ( 0xFF )) << 24
											|(g_buf_Data[4] & ( 0xFF )) << 16
											|(g_buf_Data[3] & ( 0xFF )) << 8
											|(g_buf_Data[2] & ( 0xFF )) << 0 ;

									g_iTareweight = iTareweight0 ;

									g_iDigitalTare_Flg = 0 ;
								}
								else
								{
									// Without the bit and without a digital tare, no tare is in
									// force.
									if( g_iDigitalTare_Flg == 0 )
									{
										g_iTareweight = 0;
									}
								}


								// The scale's figure is net of its own tare, so the tare is added
								// back to give the gross value that Handle_Weight_Resp expects. A
								// scale showing 300 g over a 200 g tare gives 500 g gross, and the
								// stored net is 500 - 200 = 300. With a digital tare, the scale's
								// figure is used as gross.
								if( g_iDigitalTare_Flg == 0 )
								{

									iWeight0 = g_iTareweight + iWeight0 ;

								}

								Handle_Weight_Resp(iWeight0, iStableFlg, iStateFlg , iMaxKg );

							}
							else if (g_buf_Data[1] == 0x22
									|| g_buf_Data[1] == 0x33) {
								g_lTime = 0;
								if (g_buf_Data[1] == 0x22) {
									Handle_Weight_Resp( 0 , 0, STATE_NOZERO , 0 );
								} else {
									Handle_Weight_Resp( 0 , 0, STATE_NOANY , 0 );
								}
							} else if (g_buf_Data[1] == 0x77) {
								g_lTime = 0;
								Handle_Weight_Resp(0, 0, STATE_NEEDZERO , 0 );
							}
							else if ((g_buf_Data[1] & ( 0xFF )) == 0xFA)
							{
								g_lTime = 0;
								Handle_Weight_Resp(0, 0, STATE_NEEDZERO_ERR , 0 );
							}

							// The capacity is requested at most once: g_iMaxweight_ReadTimes stays
							// at 1 or more until Init_Var runs again.
							if ( g_RightDataTimes == 2 && g_iMaxweight_ReadTimes < 1 )
							{
								g_iMaxweight_ReadTimes = 1 ;

								Order_Read_Para_MaxKg() ;
							}

							iRightData = 1;
						}


					} else
					{
						Handle_Weight_Resp(0, 0, STATE_CRC_WRONG , 0 );
					}

					// Reset after every complete frame, good or bad, so the next byte starts a new
					// hunt for 0xAA.
					g_iBuf_Tmp_Idx = 0;


					if (iRightData == 1)
					{
						if (g_RightDataTimes < 10)
						{
							g_RightDataTimes = g_RightDataTimes + 1;
						}
					}
					else
					{
						g_RightDataTimes = 0;
					}
				}
			}
		}
	}

	/********************************************************************
	 * 
	 * @Description Converts the raw AD value to grams and rounds it to the
	 *              division chosen from the capacity and the division setting
	 * 
	 **********************************************************************/
	private int  e_scale_Algorithm(  int  d1 , int d2 , int   d3 , int  iFenDu )
	{
		// d1 times d3 divided by d2 is treated as kilograms, as the thresholds and the 10000
		// scaling show. The result is rounded to a step chosen from g_iMaxweight (not the capacity
		// the caller compared against), iFenDu and the absolute weight.
		int  Scale_Step ;

		int  lSign ;
		int  iWeight ;
		int  iRemain ;
		double  dWeight = 0 ;

		// The product is formed in float and then widened to double.
		dWeight = (float) d1 * d3 ;

		dWeight = dWeight / d2 ;

		lSign    = 1 ;

		if ( dWeight < 0 )
		{
			dWeight = Math.abs( dWeight ) ;

			lSign  = -1 ;
		}

		// Steps are in tenths of a gram: 10 = 1 g, 20 = 2 g, 50 = 5 g, 100 = 10 g. A capacity of 3
		// kg or less, including 0 while unknown, always uses 1 g. A capacity of 30 kg or more uses
		// 5 g below 15 kg and 10 g from 15 kg up.
		if( g_iMaxweight < 30 )
		{
			if( g_iMaxweight > 3 ) {
				if( g_iMaxweight <= 6 ) {

					if( iFenDu != 0 || dWeight >= 3 )
						Scale_Step = 20;
					else
						Scale_Step = 10;
				}
				else {
					if( iFenDu == 0 )
					{
						if( dWeight >= 6 )
							Scale_Step = 50;
						else
							Scale_Step = 20;
					}
					else if( iFenDu == 1 )
						Scale_Step = 50;
					else if( iFenDu == 2 )
					{
						if( dWeight >= 6 )
							Scale_Step = 50;
						else if( dWeight >= 3 )
							Scale_Step = 20;
						else
							Scale_Step = 10;
					}
					else
					{
						if( dWeight <= 15 )
							Scale_Step = 50;
						else
							Scale_Step = 100;
					}
				}

			}
			else
			{
				Scale_Step = 10;
			}
		}
		else
		{
			if( dWeight >= 15 )
				Scale_Step = 100;
			else
				Scale_Step = 50;
		}

		// Rounds half up to the step. With a step of 20 and 12347 tenths, the remainder 7 is below
		// 10, giving 12340 / 10 = 1234 g; with 12351 tenths, the remainder 11 adds 2 g, giving
		// 1236 g.
		iWeight = ( int )(dWeight * 10000 );
		iRemain = iWeight  % Scale_Step;

		iWeight = iWeight / Scale_Step * Scale_Step / 10 ;

		if( iRemain >= Scale_Step / 2 )
		{
			iWeight = iWeight + (Scale_Step / 10) ;
		}

		// The sign is restored after rounding the absolute value, so negative weights round
		// symmetrically with positive ones.
		if( iWeight != 0 )
		{
			iWeight = iWeight * lSign ;
		}

		return iWeight ;
	}

	/********************************************************************
	 * 
	 * @Description Receive thread: reads the serial port and parses packets
	 * 
	 **********************************************************************/
	public void run()
	{
		// Body of the receive thread. The first loop discards what is already queued on the port:
		// it keeps reading while reads fill the 1024-byte buffer and stops after the first shorter
		// read. The second loop then parses each chunk under myLock until stop() nulls myThread or
		// a read throws.
		int iSizeRead = 0;

		int iSizeTotal = 0;

		// Drain what is already buffered on the port
		while (myThread != null)
		{
			if (!isComOpen)
			{
				Thread_Sleep(1000);
				continue;
			}

			try
			{
				iSizeRead = mInputStream.read( g_buf_Tmp );

				iSizeTotal = iSizeTotal + iSizeRead;
				if (iSizeRead >= 1024)
				{
					continue;
				}

				Log.i("Thread", "sizeTota1:" + String.valueOf(iSizeTotal));
			} catch (IOException e)
			{
				e.printStackTrace();
				return;
			}

			break;
		}

		while (myThread != null)
		{
			if (isComOpen)
			{
				try {
					iSizeRead = mInputStream.read( g_buf_Tmp );
				} catch (Exception e) {
					e.printStackTrace();
					return;
				} 
			
				if( iSizeRead > 0)
				{
					
					// Counted before the lock is taken, so Time_Check_Data sees incoming data even
					// while parsing is held up.
					g_lReadComDataTotal = g_lReadComDataTotal + iSizeRead ;


					try {
						if (!myLock.tryLock(lTimeOut, TimeUnit.SECONDS))
						{
							g_LockTimeOut_Num_Com++ ;
							if ( g_LockTimeOut_Num_Com == 1 || ( g_LockTimeOut_Num_Com % 10 ) == 0  )
							{

								Lf_log.BD("run() " , "GetLock Time Out:" + String.valueOf( g_LockTimeOut_Num_Com ) + " LockFlg: " + String.valueOf( g_LockFlg ) , 'i');
							}
							Lf_Loge("run() " ,"GetLock Time Out") ;
							// On a lock timeout, the chunk just read is not parsed and the loop
							// moves on to the next read.
							continue ;
						}

						try {

							g_LockFlg = 8 ;

							Lf_Logi("run() " ,"Lock") ;

							Parse_Resp_Packet_New(iSizeRead);
						}
						finally
						{
							Lf_Logi("run() " ,"UnLock") ;

							myLock.unlock();
						}

					} catch (InterruptedException e)
					{

						e.printStackTrace();

					}

					
				}

			}
			else
			{
				Thread_Sleep(1000);
			}

		}
	}
	
	/**
	 * Interrupts are printed and otherwise ignored, so the caller's polling loop continues.
	 */
	private void Thread_Sleep( int iSleepTime )
	{
		try 
		{
			Thread.sleep( iSleepTime );
		} catch (InterruptedException e) 
		{
			e.printStackTrace();						
		}
		
	}

	/**
	 * Every reading and error from the parsers and the timer ends up here; those callers hold
	 * myLock. It stores state, stability and net weight, updates the capacity, and notifies the
	 * caller's handler.
	 */
	private void Handle_Weight_Resp(int iWeight, int Stable_Flg, int iStateFlg , int iMaxweight )
	{
		if( g_iLogDebugFlg == 0 )
		{
			if (iStateFlg == 0)
			{
				// Logs only when the gross value changes, which keeps the write log from growing
				// with every frame.
				if( iWeight != ( g_iNetweight + g_iTareweight ) )
				{
					Lf_Write("Handle_Weight_Resp", "iWeight:" + String.valueOf(iWeight) +
							" iTareweight:" + String.valueOf(g_iTareweight) +
							" Stable_Flg:" + String.valueOf(Stable_Flg) +
							" Log: " + bytesToHexString(g_buf_Data, 19) +
							" Log55: " + bytesToHexString(g_buf_Data_Bak, 19));
				}
			}
		}
		else
		{
			if (iStateFlg == 0)
			{
				Lf_Write("Handle_Weight_Resp", "iWeight:" + String.valueOf(iWeight) +
						" iTareweight:" + String.valueOf(g_iTareweight) +
						" Stable_Flg:" + String.valueOf(Stable_Flg) +
						" Log: " + bytesToHexString(g_buf_Data, 19) +
						" Log55: " + bytesToHexString(g_buf_Data_Bak, 19));
			}
		}

		if (iStateFlg == STATE_OVER )
		{
			if (iWeight != g_iNetweight + g_iTareweight)
			{
				Lf_Loge("Handle_Weight_Resp",
						"Over Weight:" + String.valueOf(iWeight) +
								" iTareweight:" + String.valueOf(g_iTareweight) +
								" Log: " + bytesToHexString(g_buf_Data, 19) +
								" Log55: " + bytesToHexString(g_buf_Data_Bak, 19));
			}
		}

		if (iStateFlg == STATE_LESS )
		{
			if (iWeight != g_iNetweight + g_iTareweight)
			{
				Lf_Loge("Handle_Weight_Resp",
						"Less Weight:" + String.valueOf(iWeight) +
								" iTareweight:" + String.valueOf(g_iTareweight) +
								" Log: " + bytesToHexString(g_buf_Data, 19) +
								" Log55: " + bytesToHexString(g_buf_Data_Bak, 19));
			}
		}



		// A capacity of 0, as sent with error states, does not erase a known capacity; it is
		// stored only while none is known.
		if( iMaxweight > 0 || g_iMaxweight == 0 )
		{
			g_iMaxweight = iMaxweight ;
		}

		g_iStateFlg = iStateFlg ;
		g_iWeight_Stable_Flg = Stable_Flg;

		// For example, 1250 g reported with a 250 g tare gives a net of 1000 g.
		g_iNetweight = iWeight - g_iTareweight;

		// Error states zero net, tare and stability, so the getters never hand out an old weight
		// alongside an error code.
		if (iStateFlg == STATE_NOZERO
				|| iStateFlg == STATE_NOANY
				|| iStateFlg == STATE_NEEDZERO
				|| iStateFlg == STATE_COM_NODATA
				|| iStateFlg == STATE_CRC_WRONG
				|| iStateFlg == STATE_DATA_WRONG
				|| iStateFlg == STATE_NEEDZERO_ERR
				)
		{
			if (iStateFlg == STATE_NEEDZERO_ERR)
			{
				Lf_log.BD("Handle_Weight_Resp", "Flash Data: " + bytesToHexString(g_buf_Data, 19), 'i');
			}
			else if ( iStateFlg != g_iStateFlg_bak )
			{

				// The error text is logged only when the error differs from the last one logged,
				// instead of once per frame or per tick.
				g_iStateFlg_bak = iStateFlg;

				if (iStateFlg == STATE_CRC_WRONG)
				{
					Lf_Loge("Handle_Weight_Resp", "CRC Bug: " + bytesToHexString( g_buf_Data , 19) );
				}

				if (g_iStateFlg == STATE_DATA_WRONG)
				{
					Lf_Loge("Handle_Weight_Resp", "Date Wrong" );
				}

				if (g_iStateFlg == STATE_COM_NODATA)
				{
					Lf_Loge("Handle_Weight_Resp", "COM No Data! DataTotal:"	+ String.valueOf(g_lReadComDataTotal));
				}

				if (g_iStateFlg == STATE_NOZERO)
				{
					Lf_Loge("Handle_Weight_Resp", "Need Calibrate Zero");
				}

				if (g_iStateFlg == STATE_NOANY)
				{
					Lf_Loge("Handle_Weight_Resp", "Need Calibrate kg");
				}

				if (g_iStateFlg == STATE_NEEDZERO)
				{
					Lf_Loge("Handle_Weight_Resp", "Need Clear Zero " + bytesToHexString( g_buf_Data , 19) );
				}

			}
			g_iNetweight = 0;
			g_iTareweight = 0;
			g_iWeight_Stable_Flg = UN_STABLE_ABLE;
		}

		// Refreshes the timestamp used by the 800 ms jitter window in the parsers.
		if ( g_iWeight_Stable_Flg == STABLE_ABLE )
		{
			g_lTimeStable = System.currentTimeMillis();
		}


		// Notifies on every call, including repeated stable readings and each no-data tick.
		NotifyMainActivity(g_iIdCount++);

	}

	private void Lf_Loge(String strKey , String strInfo )
	{
		Lf_log.e( strKey , strInfo ) ;
	}

	private void Lf_Logi(String strKey , String strInfo )
	{
		Lf_log.i( strKey , strInfo ) ;
	}

	private void Lf_Write(String strKey , String strInfo )
	{
		Lf_log.write(strKey, strInfo);
	}

	/**
	 * Routes the text through the handler created in Longfly_Scale_Init, whose handleMessage shows
	 * it with postmessage on that handler's thread.
	 */
	private void thread_postmessage(String strMessageID)
	{
		Message message = Message.obtain();

		message.obj = strMessageID;

		message.what = 200;

		handler.sendMessage(message);
	}

	/**
	 * Shows a Toast on the calling thread, which therefore needs a Looper; nothing is shown
	 * without a context.
	 */
	private void postmessage(String strMessageID)
	{
		if(mContext!=null)
			Toast.makeText(mContext, strMessageID, Toast.LENGTH_LONG).show();
	}

	/**
	 * Writes only while the port is open. A closed port or a write error passes silently, so the
	 * order then ends by timeout with -1.
	 */
	private void print_String(byte[] strWrite)
	{
		try {
			if (isComOpen) {
				mOutputStream.write(strWrite);
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Sends the first iWriteLen bytes, so iWriteLen must not exceed strWrite.length.
	 */
	private void print_String_Len(byte[] strWrite , int iWriteLen )
	{
		try {
			if ( isComOpen ) {
				byte[] strWrite_1 = new byte[iWriteLen];

				for (int t_i = 0; t_i < iWriteLen; t_i++) {
					strWrite_1[t_i] = strWrite[t_i];
				}

				mOutputStream.write( strWrite_1 );
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Order 17 to the scale; returns -1 at once when no tare is known. A 0x00 reply succeeds, and
	 * the local tare is cleared later, when 0x5A frames stop carrying the tare bit.
	 */
	private int Order_Cancel_Tare_New()
	{
		int iRetOk = -1;

		if( g_iTareweight <= 0 )
		{
			return iRetOk;
		}
		
		byte[] t_strResult = new byte[ 8 ];
		t_strResult[0] = ( byte) 0xAA;
		t_strResult[1] = ( byte) 01;
		t_strResult[2] = ( byte) 0xFD;
		t_strResult[7] = ( byte) 0xA9;

		g_lTime = 0;
		g_iCalibration_Order_Flg = 17;

		print_String(t_strResult);
		
		int iCount = 0 ;
		while( true )
		{
			if( g_iCalibration_Order_Flg > 0  )
			{
				Thread_Sleep(100);
				
				iCount = iCount + 1 ;
				if( (iCount * 100    ) >= ORDER_OVER_TIME_S * 1000   )
				{
					g_iCalibration_Order_Flg = 0 ;
					g_iCalibration_Order_Result = -1 ;
				}
			}
			else
			{

				if( g_iCalibration_Order_Result < 0  )
				{
					iRetOk = -1;
				}
				else
				{
					iRetOk = 0 ;
				}

				break;
			}
		}
		
		return iRetOk;
	}

	/**
	 * Checks the same preconditions as local taring (stable, no tare, net above 0), then sends
	 * order 16, where a 0x00 reply succeeds. The new tare shows up later through the tare bit of
	 * 0x5A frames.
	 */
	private int Order_Tare_New()
	{
		int iRetRet = 0;

		byte[] t_strResult = new byte[8];
		t_strResult[0] = (byte) 0xAA;
		t_strResult[1] = (byte) 01;
		t_strResult[2] = (byte) 0xFC;
		t_strResult[7] = (byte) 0xA8;

		if (g_iWeight_Stable_Flg != STABLE_ABLE || g_iTareweight != 0 || g_iNetweight <= 0 )
		{
			return -1;
		}

		g_lTime = 0;
		g_iCalibration_Order_Flg = 16;
		print_String(t_strResult);

		int iCount = 0;
		while (true)
		{
			if (g_iCalibration_Order_Flg > 0)
			{
				Thread_Sleep(100);
				iCount = iCount + 1;
				if ((iCount * 100) >= ORDER_OVER_TIME_S * 1000)
				{
					g_iCalibration_Order_Flg = 0;
					g_iCalibration_Order_Result = -1;
				}
			}
			else
			{

				if (g_iCalibration_Order_Result < 0)
				{
					iRetRet = -1;
				}
				else
				{
					iRetRet = 0;
				}

				break;
			}
		}

		return iRetRet;
	}
	
}
