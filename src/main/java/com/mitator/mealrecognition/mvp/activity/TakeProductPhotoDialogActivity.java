/*
 * Runs a dialog-styled activity that shows a live camera preview with an adjustable crop box and,
 * on confirm, saves the cropped frame as a JPEG. The camera listener keeps cropRect current.
 * cropCapturedImage takes a preview frame, cuts out cropRect and passes the result to saveBitmap.
 * saveBitmap scales the image down, writes it to a path chosen by requestCode and returns
 * saveResult. The caller supplies requestCode and code as Intent extras and gets its own
 * requestCode back as the result code, on both confirm and cancel.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.ImageUtils2;
import com.fensaza.common.ToastUtil;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.cameralibrary.camera.view.SFCameraCropView;
import com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.utils.MessageDialogUtils;

import java.io.File;

public class TakeProductPhotoDialogActivity extends Activity {
    public LinearLayout backgroundLayout;
    public TextView negativeButton, positiveButton;
    public SFCameraCropView cropView;
    public SFCameraServicePreviewView previewView;
    public Display display;
    /**
     * Defaults to 1000; onCreate overwrites it from the Intent. It picks the save path and is also
     * sent back as the result code.
     */
    public int requestCode = 1000;
    /**
     * True only between onResume and onPause; onCameraError shows its dialog only while it is
     * true.
     */
    public Boolean resumed = false;
    /**
     * Product code as text, built from the int extra "code"; for example, 42 becomes "42", and a
     * missing extra becomes "0".
     */
    public String code = "0";
    /**
     * Latest crop box reported by the camera view. It is null until the first onCropRectUpdate,
     * and until then confirm only shows an error toast.
     */
    public Rect cropRect;

    /**
     * If there is no preview frame or no crop box, it shows a toast and returns without finishing,
     * so the user can press confirm again.
     */
    public final void cropCapturedImage() {
        Bitmap preview = previewView.takePreviewImage();
        if (null == preview) {
            ToastUtil.showShortToast(AppMethods.getResString(R.string.Image_save_failed));
            return;
        }
        if (null == cropRect) {
            ToastUtil.showShortToast(AppMethods.getResString(R.string.error_in_detection_box) + "null");
            return;
        }

        // cropRect goes to fitRectToBitmap together with the preview before its edges are read;
        // Bitmap.createBitmap throws IllegalArgumentException if the rectangle lies outside the
        // bitmap or has zero width or height.
        AppMethods.fitRectToBitmap(cropRect, preview);

        int left = cropRect.left;
        int right = cropRect.right;
        int top = cropRect.top;
        int bottom = cropRect.bottom;
        Bitmap croped = Bitmap.createBitmap(preview, left, top, right - left, bottom - top);
        saveBitmap(croped);
        return;

    }

    public final void saveBitmap(Bitmap bitmap) {
        // Images are scaled only when a side exceeds 256 px, and then the longer side becomes 300
        // px: 600x400 gives rate 0.5 and 300x200, while 280x200 gives about 1.07 and roughly
        // 300x214.
        int length = 256;
        if (bitmap.getWidth() > length || bitmap.getHeight() > length) {
            float rate = 300.0F / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = ImageUtils2.scaleBitmap(bitmap, rate, rate);
        }
        String localPath = "";
        // Only request code 1000 (product image path for code) and request code 1500 (custom image
        // path) choose a path.
        if (requestCode == 1000)
            localPath = AppMethods.getProductImagePath(code);
        else if ((requestCode == 1500)) {
            localPath = AppMethods.getCustomImagePath();
        }

        boolean saveResult = ImageUtils2.saveBitmapWithQuality(bitmap, new File(localPath), Bitmap.CompressFormat.JPEG, 70, false);

        if (saveResult)
            ToastUtil.showShortToast(AppMethods.getResString(R.string.Image_save_success));
        else
            ToastUtil.showShortToast(AppMethods.getResString(R.string.Image_save_failed));

        // The result is sent whether or not the save worked; the caller reads the boolean extra
        // saveResult and gets requestCode as the result code.
        Intent intent = new Intent();
        intent.putExtra("saveResult", saveResult);
        setResult(requestCode, intent);
        finish();
    }

    /**
     * Camera callbacks: only onCropRectUpdate(Rect) changes state, and the other callbacks either
     * show a message dialog or do nothing.
     */
    public SFCameraViewListener cameraListener = new SFCameraViewListener() {

        public void onOpenSuccess() {
        }

        public void onOpenFailed(String message) {
            MessageDialogUtils.showMessageDialog(TakeProductPhotoDialogActivity.this, AppMethods.getResString(R.string.weight_label_tips), AppMethods.getResString(R.string.failed_to_open_the_camera), AppMethods.getResString(R.string.confirm), null, false, null, null);
        }

        public void onCloseSuccess() {
        }

        public void onCameraError(String message) {
            if (resumed)
                MessageDialogUtils.showMessageDialog(TakeProductPhotoDialogActivity.this, AppMethods.getResString(R.string.weight_label_tips), AppMethods.getResString(R.string.check_whether_the_camera_connection_is_normal), AppMethods.getResString(R.string.confirm), null, false, null, null);
        }

        public void onCropRectUpdate(SFCameraCropPoint cropPoint) {

        }

        @Override
        public void onCropRectUpdate(Rect cropRect) {
            TakeProductPhotoDialogActivity.this.cropRect = cropRect;
        }

        @Override
        public void onCropRectError(String errInfo) {
            MessageDialogUtils.showMessageDialog(TakeProductPhotoDialogActivity.this, AppMethods.getResString(R.string.weight_label_tips), AppMethods.getResString(R.string.error_in_detection_box) + errInfo, AppMethods.getResString(R.string.confirm), null, false, null, null);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_take_product_photo);

        // Touching outside the dialog window does not finish this activity.
        this.setFinishOnTouchOutside(false);
        requestCode = getIntent().getIntExtra("requestCode", 1000);
        code = getIntent().getIntExtra("code", 0) + "";

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        backgroundLayout = (LinearLayout) findViewById(R.id.lLayout_bg);
        negativeButton = (TextView) findViewById(R.id.tv_neg);
        positiveButton = (TextView) findViewById(R.id.tv_pos);

        cropView = (SFCameraCropView) findViewById(R.id.isc_civ_view);
        cropView.setLimitSize(100, 100);
        cropView.setSharedPreferenceKey(getClass().getSimpleName());
        cropView.setVisibility(View.VISIBLE);
        cropView.setEnable(true);
        cropView.bringToFront();

        previewView = (SFCameraServicePreviewView) findViewById(R.id.isc_sv_camera);
        // Links the preview to the crop view and gives it cameraListener, whose onCropRectUpdate
        // fills cropRect.
        previewView.setCropView(cropView);
        previewView.setCameraStatusListener(cameraListener);

        // The dialog width is a share of the display width, 80% in portrait and 45% otherwise; a
        // 1080 px wide display gives 864 or 486 px.
        if (FragmentNavigator.isPortrait(this))
            backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        else
            backgroundLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.45), LinearLayout.LayoutParams.WRAP_CONTENT));

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports saveResult false under the same requestCode result code that a
                // save uses.
                Intent intent = new Intent();
                intent.putExtra("saveResult", false);
                setResult(requestCode, intent);
                finish();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropCapturedImage();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, and cleared in onPause before super.onPause, which marks the
        // span in which camera errors show a dialog.
        resumed = true;

    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
