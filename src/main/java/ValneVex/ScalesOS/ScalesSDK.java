/*
 * Wraps a native weighing-scale library. getInstance builds one shared instance; on the first
 * build with a context it also starts a thread that reports foreground state to native code every
 * second. Open checks file permissions, opens the device path natively and switches to auto mode
 * unless readings have already arrived. Each reading comes in as a JSON string through
 * OPO_OnOPOModule, is handed to the shared WeightInfo and is then passed to the current listener.
 * All state is static, so every caller shares one listener, context and WeightInfo.
 */
package ValneVex.ScalesOS;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;

public class ScalesSDK {
    private static final String TAG = "ScalesSDK";

    /**
     * Replaced on every getInstance call, so the last caller's listener receives all updates, and
     * a null listener stops delivery.
     */
    private static WeightChangedListener mWeightChangedListener;

    /*
        Calculate weight information, event distribution events
     */
    public static synchronized void OPO_OnOPOModule(String jsonStr) {
        // The first reading marks auto mode as active, so later Open calls skip SetAutoMode.
        if (!mNowAutoMode)
            mNowAutoMode = true;
        minfo.updata(jsonStr);

        if (mWeightChangedListener != null) {
            mWeightChangedListener.onWeightChanged(minfo);
        }
    }

    private static boolean mNowAutoMode = false;
    private static Context mcontext;
    private static ScalesSDK instance;

    /**
     * Context and listener are overwritten on each call. Construction, callback registration and
     * the polling thread happen only on the first call, so a listener given only on a later call
     * is stored but SetModuleCallBack is not made for it.
     */
    public static synchronized ScalesSDK getInstance(Context c, WeightChangedListener wcl) {
        mcontext = c;
        mWeightChangedListener = wcl;
        if (instance == null) {
            instance = new ScalesSDK();
            if (mcontext != null) {
                // Every second, tell the native side whether the app is in the foreground
                new Thread() {
                    @Override
                    public void run() {
                        while (true) {
                            try {
                                Thread.sleep(1000);
                                // Reads the static mcontext on each tick, so a context passed to a
                                // later getInstance is used. Interruptions are ignored and the
                                // loop never ends.
                                ReadThread(!isBackground(mcontext));
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }.start();
            }
        }

        return instance;
    }

    /**
     * True only when this app's process is listed with an importance other than foreground. A null
     * list or a missing process gives false, so the poller then reports foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static native void ReadThread(boolean isf);

    private static WeightInfo minfo;
    static {
        // Runs at class initialization, so the library is loaded before any native method is
        // called.
        System.loadLibrary("oposcalessdk");

    }
    private ScalesSDK() {
        mNowAutoMode = false;
        minfo = new WeightInfo();
        if (mWeightChangedListener != null) {
            // The class name is in JNI slash form, and a nonzero result is logged as success.
            if (SetModuleCallBack("ValneVex/ScalesOS/ScalesSDK") != 0)
                Log.d(TAG, "SetModuleCallBack: OK");
            else
                Log.d(TAG, "SetModuleCallBack: Fail");
        }

    }

    private static native int SetAutoMode();

    public boolean Open(File file) {
        boolean canRead = file.canRead();
        boolean canWrite = file.canWrite();
        if (canRead && canWrite) {
            int fd = Open(file.getAbsolutePath());
            // A returned descriptor of 0 is treated as failure.
            if (fd == 0) {
                Log.e(TAG, "native open returns null");
                return false;
            }
            // Once readings have arrived, auto mode counts as set. Otherwise SetAutoMode must
            // return a positive value or the device is closed again before returning false.
            if (!mNowAutoMode) {
                Log.e(TAG, "Open: " + file.getAbsolutePath());
                int s = SetAutoMode();
                if (s > 0)
                    return true;
                else {
                    Close();
                    return false;
                }
            } else
                return true;
        } else {
            Log.e(TAG, "OpenFail: device not canRead not canWrite");
            return false;
        }
    }

    private static native int SetModuleCallBack(String name);

    public native int SetFactoryCallBack(String BaseClass);

    private static native int Open(String path);

    public native int Close();

    public native int ExitTare();

    public native int Tare();

    public native int Zero();

    public native String GetResult();

    public native String ReadResultCache();

    public native int DownloadProgramme(String type, String path);

    public native String OPOModuleSend(int cmd, int size, byte[] data, int flags);

    public native int PreTare(int value);

    public String getVersion() {
        // Sends a fixed command code with no payload and returns the native reply string.
        return OPOModuleSend(0x50030000, 0, null, 0);
    }

    public WeightInfo getWeihtInfo() {
        return minfo;
    }

    public interface WeightChangedListener {
        void onWeightChanged(WeightInfo info);
    }
}
