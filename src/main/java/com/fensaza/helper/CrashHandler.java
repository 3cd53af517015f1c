/*
 * Catches any exception that no thread handled, writes a crash report, and then restarts or exits
 * the app. init must run first: it stores the context, opens the "CrashHandler" preferences, keeps
 * the previous default handler and installs this object in its place. On a crash, handleException
 * gathers package and Build fields into m_devInfos. saveCrashLog then writes them with the stack
 * traces to one of ten numbered files, chosen by a persisted counter. uncaughtException relaunches
 * the app after two seconds, at most twice by a second persisted counter, and after that shows a
 * toast and exits.
 */
package com.fensaza.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.common.ToastUtil;
import com.fensaza.config2.PathConstants;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static CrashHandler instance = new CrashHandler();
	public Context m_context;

	public static final String logDir = PathConstants.appDir + "logs/spec/";


	public Thread.UncaughtExceptionHandler m_sysExcHandler;
	/**
	 * Refilled on every handled crash and same-named keys are overwritten, so a report shows the
	 * latest values.
	 */
	public Map<String, String> m_devInfos = new HashMap<String, String>();
	public SimpleDateFormat m_timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Slot number from 1 to 10 that names the next report file, mirrored in preferences under
	 * "CrashHandler".
	 */
	public int m_crashCount = 0;
	public SharedPreferences prefs;
	public static CrashHandler getInstance() {
		return instance;
	}

	public final void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = (pi.versionName == null) ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				m_devInfos.put("versionName", versionName);
				m_devInfos.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Reflects over every field declared on Build and stores each value's text under the
		// field's name.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// For a static field the argument to get is ignored; a field holding null throws
				// at toString, is caught below and is left out of the map.
				m_devInfos.put(field.getName(), field.get("").toString());
				
				Log.i("DEMOUSER_DEV", "collectDevInfo:" + field.getName() + ":" + field.get(""));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the stored slot with a default of 1; any value outside 1..10 is treated as 1.
	 */
	public final void loadCrashCount() {
		//读取Crash的统计值
		m_crashCount = prefs.getInt("CrashHandler", 1);
		if (m_crashCount > 10 || m_crashCount < 1) {
			m_crashCount = 1;
			prefs.edit().putInt("CrashHandler", m_crashCount);
		}
	}
	
	/**
	 * Returns false only for a null throwable, and that is the only case in which
	 * uncaughtException hands the crash to the previous handler.
	 */
	public final boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		//collect device info
		collectDeviceInfo(m_context);
		saveCrashLog(ex);
		Log.e("DEMOUSER_EXP", "uncaughtException handleException ex123:" + ex.getMessage(), ex);

		return true;
	}
	
	/**
	 * The report is the time, the product version, one key=value line per device field and then
	 * the stack traces, with lines ended by CRLF; returns the file name written, or null when
	 * nothing was written.
	 */
	public final String saveCrashLog(Throwable ex) {
		final String time = m_timeFormat.format(new Date());
		final String version = AppMethods.getProductVersionString();

		StringBuffer sb = new StringBuffer();

		sb.append(time + "\r\n");
		sb.append(version + "\r\n");
		
		for (Map.Entry<String, String> entry : m_devInfos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}
		
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		// Walks the cause chain and appends each cause's trace after the top-level one.
		while( cause != null ) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		sb.append(result);

		AppMethods.logError("crash handler info:"+sb.toString());

		//利用m_crashCount来标记不同的文件
		loadCrashCount();
		// Example: a stored slot of 3 writes ExceptionRecords_3.txt and stores 4; slot 10 writes
		// ExceptionRecords_10.txt and wraps to 1, so at most ten files exist and the oldest slot
		// gets overwritten.
		String fileName = "ExceptionRecords_"+m_crashCount+".txt";
		increaseCrashCount();
		
		// Without mounted external storage nothing is written and null is returned, although the
		// slot has already advanced.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				File dir = new File(logDir);
				Log.i("DEMOUSER_DEV", "crash file:" + dir.toString());
				if (!dir.exists()) {
					// mkdir makes only the last path level; if a parent is absent the stream below
					// fails, the exception is printed and null is returned.
					dir.mkdir();
				}

				FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
				fos.write(sb.toString().getBytes());
				fos.close();
				return fileName;
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	/**
	 * The preferences must be opened before loadCrashCount reads them, and the previous default
	 * handler is captured before this object replaces it.
	 */
	public void init(Context context) {
		m_context = context;

		prefs = m_context.getSharedPreferences("CrashHandler", Context.MODE_PRIVATE);

		m_sysExcHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

        loadCrashCount();
	}

    /**
     * Advances the slot and always persists it, wrapping from 11 back to 1.
     */
    public final void increaseCrashCount(){

        m_crashCount++;

        if (m_crashCount > 10 || m_crashCount < 1) {
            m_crashCount = 1;
            prefs.edit().putInt("CrashHandler", m_crashCount).apply();
        }
        else {
            prefs.edit().putInt("CrashHandler", m_crashCount).apply();
        }
    }

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		if (!handleException(e) && m_sysExcHandler != null) {
			m_sysExcHandler.uncaughtException(thread, e);
			return;
		}

		try {
			Log.e("DEMOUSER_EXP", "uncaughtException restart e:" + e.getMessage(), e);
			SPUtils spUtils = SPUtils.getInstance();
			// Counts restarts in SPUtils under "sp_cra_res_ct", starting from 0; this method only
			// raises the count, so it triggers at most two automatic restarts.
			int restartCount = spUtils.getInt("sp_cra_res_ct", 0);
			if(restartCount < 2){
				restartCount ++;
				spUtils.put("sp_cra_res_ct", restartCount);
				// The restart runs on a new thread after a two-second pause, so this handler can
				// return first.
				new Thread() {
					public void run() {
						SystemClock.sleep(2000);
						App.restartApp(true);
					};
				}.start();
			}
			else{
				// Once two restarts have been used, a toast is shown and the app exits two seconds
				// later.
				new Thread(){
					@Override
					public void run() {
						// ToastUtil shows the toast on the main looper; this thread's own looper has
						// no work, so it quits at once and the exit below runs.
						Looper.prepare();
						ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_was_an_exception_in_the_program));
						Looper.myLooper().quitSafely();
						Looper.loop();
						SystemClock.sleep(2000);
						App.exitApp();
					}
				}.start();

			}
		}
		catch (Exception ex) {
			// Any failure while scheduling the restart or exit is printed and otherwise ignored.
			ex.printStackTrace();
		}
	}
}
