/*
 * Drives one USB video camera through a camera helper library behind the open, capture, close and
 * sendProduct operations, reporting results through an SFNetCameraOperCallBack. open finds the
 * attached device whose product name matches the configured ID and posts its selection to a
 * private worker thread. The helper's StateCallback then opens the camera once the device opens
 * and marks the controller opened, which capture requires. capture starts preview, waits, takes a
 * picture to the given path and, once saved, stamps the last product info from sendProduct onto
 * the image. State, the helper reference and deviceName are shared between callers and helper
 * callbacks; stateLock guards open, close and sendProduct, and captureLock serialises captures.
 */
package com.fensaza.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sfherohan.uvcapp.CameraException;
import com.sfherohan.uvcapp.CameraHelper;
import com.sfherohan.uvcapp.ICameraHelper;
import com.sfherohan.uvcapp.IImageCapture;
import com.sfserenegiant.usb.Size;
import com.sfserenegiant.usb.UVCParam;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UsbCameraController extends BaseCameraBrand {

    /**
     * Last payload from sendProduct; read once per saved picture by stampProductInfo, and null
     * means the picture is left unstamped.
     */
    public JSONObject productInfo;

    /**
     * Background thread started in the constructor; the device selection posted by open runs on it
     * through handler.
     */
    public HandlerThread workerThread;
    public Handler handler;
    public UsbDevice device;
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Holds one of the STATE_ constants; open refuses to restart while CONNECTING or OPENED, and
     * isOpened needs OPENED.
     */
    public int state = STATE_IDLE;
    /**
     * Created anew by each open and set to null by release.
     */
    public ICameraHelper cameraHelper = null;
    /**
     * Callback of the latest open; helper events such as camera open and errors report to it, not
     * to a capture callback.
     */
    public SFNetCameraOperCallBack callback = null;
    public final Object stateLock = new Object();
    public final Object captureLock = new Object();
    /**
     * Empty until onCameraOpen records the device name; reset to empty on camera close, detach,
     * cancel and release.
     */
    public String deviceName = "";

    private static final int STATE_IDLE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_OPENED = 2;
    private static final int STATE_ERROR = 3;

    /**
     * The Looper exists only after start, so the thread is started before the Handler is built on
     * it.
     */
    public UsbCameraController() {
        super();
        workerThread = new HandlerThread("SFUVCCamera");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    /**
     * Helper lifecycle events; onDeviceOpen leads to openCamera, whose success arrives as
     * onCameraOpen and moves state to OPENED.
     */
    public final ICameraHelper.StateCallback stateCallback = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            Log.v("SFUVCCamera", "onAttach: " + device.getDeviceName());
            synchronized (stateLock) {
                // open sets device before posting its selection, so an attach event during that
                // session does not select a second time.
                if (UsbCameraController.this.device == null) {
                    selectDevice(device);
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean b) {
            Log.v("SFUVCCamera", "onDeviceOpen: " + device.getDeviceName());
            try {
                // Fixed preview format handed to openCamera; success is reported later through
                // onCameraOpen, not here.
                final Size previewSize = new Size(7, 640, 480, 30, null);
                final UVCParam param = new UVCParam(previewSize, 0);
                cameraHelper.openCamera(param);
            } catch (Exception e) {
                Log.e("SFUVCCamera", "打开相机异常", e);
                // fail also releases the helper and reports to the callback stored by open.
                fail("打开相机异常: " + e.getMessage(), callback);
            }
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            Log.v("SFUVCCamera", "onDeviceClose: " + device.getDeviceName());
        }

        @Override
        public void onCancel(UsbDevice device) {
            Log.v("SFUVCCamera", "onCancel: " + device.getDeviceName());
            state = STATE_IDLE;
            deviceName = "";
            // Only the tracked device is forgotten, so events from other USB devices leave the
            // selection alone.
            if (device.equals(UsbCameraController.this.device)) {
                UsbCameraController.this.device = null;
            }
        }

        @Override
        public void onError(UsbDevice device, CameraException e) {
            Log.e("SFUVCCamera", "onError: " + device.getDeviceName() + ", " + e.getMessage());
            // No release here; the helper stays allocated until close or the next open, and
            // capture is refused because state is no longer OPENED.
            state = STATE_ERROR;
            if (callback != null) {
                callback.handle(false, 0, "摄像头错误: " + e.getMessage());
            }
        }

        @Override
        public void onDetach(UsbDevice device) {
            Log.v("SFUVCCamera", "onDetach: " + device.getDeviceName());
            state = STATE_IDLE;
            deviceName = "";
            if (device.equals(UsbCameraController.this.device)) {
                UsbCameraController.this.device = null;
            }
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            Log.v("SFUVCCamera", "onCameraOpen: " + device.getDeviceName());
            state = STATE_OPENED;
            deviceName = device.getDeviceName();
            if (callback != null) {
                callback.handle(true, 0, "摄像头:" + deviceName + "打开成功");
            }
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            Log.v("SFUVCCamera", "onCameraClose: " + device.getDeviceName());
            state = STATE_IDLE;
            deviceName = "";
        }
    };

    @Override
    public void capture(String path, SFNetCameraOperCallBack callback) {
        // Only one capture runs its setup at a time; the lock does not cover the asynchronous save
        // callbacks.
        synchronized (captureLock) {
            try {
                if (isOpened()) {
                    // isPathValid requires an existing, writable parent directory.
                    if (!isPathValid(path)) {
                        Log.d("SFUVCCamera", "path is valid");
                        if (callback != null) {
                            callback.handle(false, 0, "保存路径无效");
                        }
                        return;
                    }
                    // Despite its name, this is the target image file itself; its parent is the
                    // directory.
                    File parent = new File(path);
                    File dir = parent.getParentFile();
                    if (dir != null && !dir.exists()) {
                        if (!dir.mkdirs()) {
                            Log.d("SFUVCCamera", "saveFile dir failed");
                            if (callback != null) {
                                callback.handle(false, 0, "创建保存目录失败");
                            }
                            return;
                        }
                    }

                    final IImageCapture.OutputFileOptions options;
                    try {
                        options = new IImageCapture.OutputFileOptions.Builder(parent).build();
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.handle(false, 0, "创建输出文件选项失败: " + e.getMessage());
                        }
                        return;
                    }
                    // Preview is started for each capture and stopped in both result callbacks;
                    // the one-second sleep holds captureLock and blocks the caller before
                    // takePicture.
                    cameraHelper.startPreview();
                    Thread.sleep(1000);
                    cameraHelper.takePicture(options, new IImageCapture.OnImageCaptureCallback() {
                        @Override
                        public void onImageSaved(@NonNull IImageCapture.OutputFileResults outputFileResults) {
                            // Stamping rewrites the saved file; a false result still reports the
                            // picture as taken but flags that post-processing failed.
                            final boolean success = stampProductInfo(path);
                            if (callback != null) {
                                callback.handle(success, 0, success ? "拍照完成" : "拍照完成但后期处理失败");
                            }
                            cameraHelper.stopPreview();
                        }

                        @Override
                        public void onError(int errorCode, @NonNull String message, @Nullable Throwable throwable) {
                            if (callback != null) {
                                callback.handle(false, errorCode, "拍照错误: " + message);
                            }
                            cameraHelper.stopPreview();
                        }
                    });
                } else {
                    Log.d("SFUVCCamera", "capture is not opened");
                    if (callback != null) {
                        callback.handle(false, 0, "摄像头未初始化或未打开");
                    }
                }
            } catch (Exception e) {
                Log.e("SFUVCCamera", "拍照过程异常", e);
                if (callback != null) {
                    callback.handle(false, 0, "拍照过程异常: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void close(SFNetCameraOperCallBack callback) {
        // Reports success in every case, because release logs and swallows helper errors.
        synchronized (stateLock) {
            release();
            if (callback != null) {
                callback.handle(true, 0, "相机已关闭");
            }
        }
    }

    @Override
    public void open(JSONObject message, SFNetCameraOperCallBack callback) {
        synchronized (stateLock) {
            // A repeated open while connecting or opened reports success without changing the
            // stored callback or device.
            if (state == STATE_CONNECTING || state == STATE_OPENED) {
                if (callback != null) {
                    callback.handle(true, 0, "相机正在打开或已打开");
                }
                return;
            }
            // Frees any helper left from an earlier error or idle session before a new one is
            // made.
            release();
            state = STATE_CONNECTING;
            this.callback = callback;

            // Matched against the trimmed USB product name, not the system device path; the ID
            // "Cam A" matches a device reporting " Cam A ".
            final String name = message.optString("productLossUSBCameraId", "").trim();
            if (TextUtils.isEmpty(name)) {
                fail("未配置USB摄像头ID", callback);
                return;
            }

            try {
                cameraHelper = new CameraHelper();
                cameraHelper.setStateCallback(stateCallback);
                List<UsbDevice> list = cameraHelper.getDeviceList();
                boolean found = false;
                if (list != null && !list.isEmpty()) {
                    for (UsbDevice device : list) {
                        final String productName = device.getProductName();
                        if (productName != null && TextUtils.equals(name, productName.trim())) {
                            // device is set under the lock so onAttach sees it, while the
                            // selection call itself runs on the worker thread.
                            this.device = device;
                            handler.post(() -> selectDevice(device));
                            found = true;
                            // First match wins; later devices with the same product name are
                            // ignored.
                            break;
                        }
                    }
                }

                if (!found) {
                    // fail also releases the freshly created helper.
                    fail("未找到指定的USB摄像头: " + name, callback);
                }
            } catch (Exception e) {
                state = STATE_ERROR;
                Log.e("SFUVCCamera", "打开相机异常", e);
                if (callback != null) {
                    callback.handle(false, 0, "打开相机异常: " + e.getMessage());
                }
                release();
            }
        }
    }

    @Override
    public void sendSensitiveOperation(String mode, JSONObject message, SFNetCameraOperCallBack callback) {
    }

    @Override
    public void sendProduct(JSONObject message, SFNetCameraOperCallBack callback) {
        synchronized (stateLock) {
            // Replaces any previous product; each picture is stamped with whatever is stored when
            // its save completes.
            productInfo = message;
            if (callback != null) {
                callback.handle(true, 0, "产品信息已接收");
            }
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    private void selectDevice(UsbDevice device) {
        cameraHelper.selectDevice(device);
    }

    /**
     * ERROR lasts only until the trailing release resets state to IDLE, so open can be retried
     * after a failure.
     */
    public final void fail(@NonNull String msg, @Nullable SFNetCameraOperCallBack callback) {
        state = STATE_ERROR;
        Log.e("SFUVCCamera", msg);
        if (callback != null) {
            callback.handle(false, 0, msg);
        }
        release();
    }

    /**
     * With no helper it only resets the fields; helper errors are logged, and the finally block
     * drops the helper either way.
     */
    public final void release() {
        if (cameraHelper != null) {
            try {
                cameraHelper.stopPreview();
                cameraHelper.release();
            } catch (Exception e) {
                Log.e("SFUVCCamera", "关闭相机异常", e);
            } finally {
                cameraHelper = null;
            }
        }
        state = STATE_IDLE;
        deviceName = "";
        running.set(false);
    }

    // Draws "name:unitPrice:count" of the current product at the top of the saved image.
    public boolean stampProductInfo(String imagePath) {
        // The field is read once so a concurrent sendProduct cannot swap it mid-stamp; no product
        // info counts as success.
        final JSONObject info = productInfo;
        if (info == null) {
            return true;
        }
        try {
            // Sample size 1 decodes every pixel, so the re-saved image keeps its original
            // dimensions.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;

            Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath, options);
            if (originalBitmap == null) {
                Log.e("SFUVCCamera", "无法解码图片: " + imagePath);
                return false;
            }
            // Decoded bitmaps are immutable unless inMutable is set, so a mutable ARGB_8888 copy
            // is drawn on and the original is freed at once.
            Bitmap mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            originalBitmap.recycle();
            Canvas canvas = new Canvas(mutableBitmap);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setTextSize(40);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // White fill with a black shadow keeps the text readable on both light and dark areas.
            paint.setShadowLayer(2, 1, 1, Color.BLACK);

            String productName = info.optString("name", "未知");
            String unitPrice = info.optString("unitPrice", "未知");
            String count = info.optString("count", "未知");
            String totalPrice = info.optString("totalPrice", "未知");

            // Missing keys fall back to the placeholder default; name Tea, unitPrice 3.5 and count
            // 2 give Tea:3.5:2.
            String text = productName + ":" + unitPrice + ":" + count;
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Centres the text horizontally: a 640-pixel-wide image and 200-pixel-wide text give x
            // = 220; y is the baseline, 20 pixels plus the text height from the top.
            float x = (canvas.getWidth() - bounds.width()) / 2.0f;
            float y = 20 + bounds.height();
            canvas.drawText(text, x, y, paint);
            // Overwrites the captured file in place as JPEG at quality 95, so the stamped image
            // replaces the original.
            try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                fos.flush();
            }
            mutableBitmap.recycle();
            return true;

        } catch (Exception e) {
            Log.e("SFUVCCamera", "绘制产品信息异常", e);
            return false;
        }
    }

    /**
     * All three must hold: OPENED from onCameraOpen, a live helper, and the helper's own report
     * that the camera is open.
     */
    public boolean isOpened() {
        return state == STATE_OPENED && cameraHelper != null && cameraHelper.isCameraOpened();
    }

    /**
     * "/sdcard/a.jpg" passes only if /sdcard exists and is writable; a bare file name has no
     * parent and returns false.
     */
    public final boolean isPathValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        return parent != null && parent.exists() && parent.canWrite();
    }
}
