/*
 * Runs a camera test dialog for the double-eye camera. show inflates the shared USB camera layout,
 * relabels the save button and wires the save, cancel and capture buttons to the dialog it just
 * built. Capture runs two SDK steps in order: an operate call on "SFDoubleEyeUVCCamera", then,
 * only if that reports success, a capture to a transaction image path that is decoded into
 * previewView. Each step reports back through an SFNetCameraOperCallBack, and its result is shown
 * as a toast. Save notifies the optional listener and dismisses the dialog; cancel only dismisses
 * it.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fensaza.onvif.OnvifSdk;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import org.json.JSONObject;

/**
 * Builds a new dialog on each show call. previewView and dialog always refer to the most recent
 * call.
 */
public class FragmentSettingMitaTorDoubleEyeCameraDialog {
    public ImageView previewView;
    public AlertDialog dialog;
    public void show(Context context, OnSFDoubleEyeSavedListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.frament_select_usbcamera_dialog, null);

        // 隐藏摄像头类型选择
        LinearLayout rg = view.findViewById(R.id.am_rg_type);
        // The layout also carries a camera type group, which is hidden because every test here
        // targets the single SFDoubleEyeUVCCamera operation.
        rg.setVisibility(View.GONE);

        previewView = view.findViewById(R.id.svCameraViewMain);
        Button sureBtn = view.findViewById(R.id.btnSave);
        sureBtn.setText(R.string.setting_use_sfdoubleeyecamera);
        Button cancelBtn = view.findViewById(R.id.btnCancel);
        Button captureBtn = view.findViewById(R.id.btnCapture);
        captureBtn.setOnClickListener(v -> onCaptureClick(context, v));
        sureBtn.setOnClickListener(v -> onSaveClick(listener, v));
        cancelBtn.setOnClickListener(this::onCloseClick);
        // 显示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    private void onCaptureClick(Context context, View v) {
        testCamera(context);
    }

    /**
     * The listener may be null. When it is set, onUsed runs before the dialog is dismissed, and
     * the dialog is dismissed in both cases.
     */
    private void onSaveClick(OnSFDoubleEyeSavedListener listener, View v) {
        if (listener != null) {
            listener.onUsed();
        }
        dialog.dismiss();
    }

    public interface OnSFDoubleEyeSavedListener {
        void onUsed();
    }

    public void testCamera(Context context) {
        // runCameraTest returns false only when operate throws straight away, so this toast covers
        // a failed start. Failures that the callbacks report raise their own toasts.
        if (!runCameraTest(context)) {
            Toast.makeText(context, "相机测试:启动失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true as soon as operate returns without throwing, whatever the callback later
     * reports. The empty JSONObject means no parameters are sent with the operation.
     */
    public boolean runCameraTest(Context context){
        try {
            JSONObject params = new JSONObject();
            OnvifSdk.getInstance().operate("SFDoubleEyeUVCCamera", params, new SFNetCameraOperCallBack() {
                @Override
                public void handle(boolean success, int code, String message) {
                    if (success == true) {
                        AppMethods.logInfo("FragmentSettingMitaTorDoubleEyeCameraDialog相机测试:重启成功: " + message);
                        // 重启成功之后拍照
                        String transactionTime=String.valueOf(System.currentTimeMillis());
                        String imagePath = AppMethods.getTransactionImagePath(transactionTime, "monitor");
                        OnvifSdk.getInstance().capture(imagePath, new SFNetCameraOperCallBack() {
                            @Override
                            public void handle(boolean success, int code, String message) {
                                if (success) {
                                    // decodeFile returns null if the file cannot be decoded, and
                                    // setImageBitmap(null) then clears the preview. previewView is
                                    // read when the callback runs, so after a second show call the
                                    // image lands in the newest dialog.
                                    Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
                                    previewView.setImageBitmap(bitmap);
                                    Toast.makeText(context, "相机测试:拍照成功: " + message, Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context, "相机测试:拍照失败: " + message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else {
                        Toast.makeText(context, "相机测试:重启失败: " + message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
