/*
 * Drives two USB sub-cameras as one device: open and close go to both, and capture saves one frame
 * per side and joins them into a single side-by-side picture at the requested path. Each
 * sub-camera answers through its own callback. An atomic counter per operation lets the second
 * answer produce the one result for the caller. An open counts as successful when at least one
 * side opens. A capture with only one good side moves that side's picture to the output path.
 */
package com.fensaza.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双目UVC摄像头控制器
 * 功能：
 * 1. 管理两个UVC子摄像头的生命周期
 * 2. 双目摄像头打开/关闭
 * 3. 双目图片捕获和合并
 * 4. 提供与UsbCameraController相同的接口
 */
public class DoubleEyeUvcCamera extends UsbCameraController {
    
    public UsbCameraController camera1 = null; // 左摄像头
    public UsbCameraController camera2 = null; // 右摄像头

    /**
     * Per-side open state: 0 until a result arrives, then 2 on success or 3 on failure, the same
     * codes checkAndNotifyOpenResult writes to state.
     */
    public AtomicInteger camera1State = new AtomicInteger(0);
    public AtomicInteger camera2State = new AtomicInteger(0);
    
    /**
     * Caller's callback from the latest open, read by checkAndNotifyOpenResult once both sides
     * have answered.
     */
    public SFNetCameraOperCallBack openCallback = null;
    /**
     * Counts sub-camera open results; open resets it to 0, and the outcome is reported when it
     * reaches 2.
     */
    public AtomicInteger openComplete = new AtomicInteger(0);
    public boolean[] openResults = new boolean[2]; // [0]: left, [1]: right
    public String[] openErrorMessages = new String[2]; // [0]: left error, [1]: right error
    
    public DoubleEyeUvcCamera() {
        super();
    }
    
    /**
     * 获取设备名称
     */
    @Override
    public String getDeviceName() {
        // CameraRouter looks up this exact name in its cache, so reuse of the dual-eye instance
        // depends on it.
        return "SFDoubleEyeUVCCamera";
    }
    
    /**
     * 回收Bitmap，释放内存
     * @param bitmap 要回收的Bitmap
     */
    public final void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
    
    /**
     * 打开双目摄像头
     * @param productInfo 产品信息
     * @param callBack 回调接口
     */
    @Override
    public void open(JSONObject productInfo, SFNetCameraOperCallBack callBack) {
        // The inherited stateLock keeps two opens from resetting the shared counter and arrays at
        // the same time; the sub-camera callbacks write the arrays without taking it.
        synchronized (stateLock) {
            openCallback = callBack;
            openComplete.set(0);
            openResults[0] = false;
            openResults[1] = false;
            openErrorMessages[0] = "";
            openErrorMessages[1] = "";
            
            try {
                // 初始化左摄像头
                if (camera1 == null) {
                    // Sub-cameras are built on the first open and reused afterwards, so reopening
                    // keeps the same two controllers.
                    camera1 = new UsbCameraController();
                }
                
                JSONObject product1 = new JSONObject();
                // Each side receives its device id under the productLossUSBCameraId key, with
                // suffix 1 for the left and suffix 2 for the right.
                product1.put("productLossUSBCameraId", "sf_scale_camera_1");
                
                camera1.open(product1, new SFNetCameraOperCallBack() {
                    @Override
                    public void handle(boolean bSuccess, int nDataType, String errMsg) {
                        openResults[0] = bSuccess;
                        openErrorMessages[0] = errMsg;
                        
                        if (bSuccess) {
                            camera1State.set(2); // open success
                        } else {
                            camera1State.set(3); // open failed
                        }
                        
                        // The left result is only recorded here; the caller is told nothing until
                        // checkAndNotifyOpenResult has run for both sides.
                        checkAndNotifyOpenResult();
                    }
                });
                
                // 初始化右摄像头
                if (camera2 == null) {
                    camera2 = new UsbCameraController();
                }
                
                JSONObject product2 = new JSONObject();
                product2.put("productLossUSBCameraId", "sf_scale_camera_2");
                
                camera2.open(product2, new SFNetCameraOperCallBack() {
                    @Override
                    public void handle(boolean bSuccess, int nDataType, String errMsg) {
                        openResults[1] = bSuccess;
                        openErrorMessages[1] = errMsg;
                        
                        if (bSuccess) {
                            camera2State.set(2); // open success
                        } else {
                            camera2State.set(3); // open failed
                        }
                        
                        checkAndNotifyOpenResult();
                    }
                });
                
            } catch (JSONException e) {
                // JSONException is checked and open declares none, so only the put calls can raise
                // it here.
                Log.e("SFDoubleEyeUVCCamera", "open SFDoubleEyeUVCCamera has exception", e);
                if (callBack != null) {
                    callBack.handle(false, 0, "配置异常: " + e.getMessage());
                }
            }
        }
    }
    
    /**
     * Called once per sub-camera result. incrementAndGet returns 1 for the first call, which
     * returns early, and 2 for the second, which reports the combined outcome.
     */
    public final void checkAndNotifyOpenResult() {
        int completed = openComplete.incrementAndGet();
        if (completed < 2) {
            return;
        }

        // Without a caller callback, the state field is not updated either.
        if (openCallback == null) {
            return;
        }

        // 检查是否都成功
        boolean bothSuccess = openResults[0] && openResults[1];
        boolean anySuccess = openResults[0] || openResults[1];

        if (bothSuccess) {
            // 双目摄像头都打开成功
            state = 2; // 更新状态为已打开
            openCallback.handle(true, 0, "双目摄像头打开成功");
        } else if (anySuccess) {
            // 部分打开成功
            state = 2; // 至少部分打开成功
            // A one-sided open is still reported as success with state 2, so only the message
            // tells which eye works; capture then falls back to that eye's picture.
            String errorMsg = "摄像头部分打开 - ";
            if (openResults[0]) {
                errorMsg += "左摄像头成功，";
            }
            if (openResults[1]) {
                errorMsg += "右摄像头成功，";
            }
            errorMsg += "详情: 左摄像头-" + openErrorMessages[0] + ", 右摄像头-" + openErrorMessages[1];

            openCallback.handle(true, 0, errorMsg);
        } else {
            // 全部打开失败
            state = 3; // 更新状态为打开失败
            String errorMsg = "双目摄像头打开失败: 左摄像头-" + openErrorMessages[0] + ", 右摄像头-" + openErrorMessages[1];
            openCallback.handle(false, 0, errorMsg);
        }
    }
    
    /**
     * 关闭双目摄像头
     * @param callBack 回调接口
     */
    @Override
    public void close(SFNetCameraOperCallBack callBack) {
        // The sides close one after the other: the right close starts inside the left close's
        // callback and gets the caller's callBack. When both exist, the caller hears the right
        // side's result and the left result is not passed on.
        if (camera1 != null) {
            camera1.close(new SFNetCameraOperCallBack() {
                @Override
                public void handle(boolean bSuccess, int nDataType, String message) {
                    if (camera2 != null) {
                        camera2.close(callBack);
                    } else {
                        callBack.handle(bSuccess, nDataType, message);
                    }
                }
            });
        } else if (camera2 != null) {
            camera2.close(callBack);
        } else {
            // 两个摄像头都没有初始化
            callBack.handle(true, 0, "Both cameras already closed");
        }
    }
    
    /**
     * 根据原始图片路径生成左右摄像头图片路径
     * @param imageFullPath 原始图片保存路径
     * @return [0]: 左摄像头图片路径, [1]: 右摄像头图片路径
     */
    public final String[] buildEyePaths(String imageFullPath) {
        // Example: /data/pic/a.jpg gives /data/pic/a_1.jpg and /data/pic/a_2.jpg. A name with no
        // dot, such as /data/pic/a, gives a_1 and a_2.
        File file = new File(imageFullPath);
        String parentPath = file.getParent();
        String fileName = file.getName();
        
        String fileNameWithoutExt = fileName;
        String fileExt = "";
        int dotIndex = fileName.lastIndexOf('.');
        // The dot must come after the first character, so a name like .jpg counts as having no
        // extension and becomes .jpg_1 and .jpg_2.
        if (dotIndex > 0) {
            fileNameWithoutExt = fileName.substring(0, dotIndex);
            fileExt = fileName.substring(dotIndex);
        }
        
        String leftEyePath = parentPath + File.separator + fileNameWithoutExt + "_1" + fileExt;
        String rightEyePath = parentPath + File.separator + fileNameWithoutExt + "_2" + fileExt;
        return new String[]{leftEyePath, rightEyePath};
    }
    
    /**
     * 捕获双目图片
     * @param imageFullPath 原始图片保存路径（会被合并为双目图）
     * @param callBack 回调接口
     */
    @Override
    public void capture(String imageFullPath, SFNetCameraOperCallBack callBack) {
        String[] eyePaths = buildEyePaths(imageFullPath);
        String leftEyePath = eyePaths[0];
        String rightEyePath = eyePaths[1];
        
        // 分别捕获两个摄像头
        final AtomicInteger captureComplete = new AtomicInteger(0);
        final boolean[] captureResults = new boolean[2];
        final String[] captureErrorMessages = new String[2];
        
        // 捕获左摄像头
        if (camera1 != null) {
            // Left and right captures are started one after the other without waiting; whichever
            // callback runs second triggers composition.
            camera1.capture(leftEyePath, new SFNetCameraOperCallBack() {
                @Override
                public void handle(boolean bSuccess, int nDataType, String message) {
                    captureResults[0] = bSuccess;
                    captureErrorMessages[0] = message;
                    checkAndComposeDoubleEyeImage(captureComplete.incrementAndGet(), captureResults, captureErrorMessages, 
                        imageFullPath, leftEyePath, rightEyePath, callBack);
                }
            });
        } else {
            // A missing sub-camera counts as an immediate failure, so the counter can still reach
            // 2 and the caller still gets an answer.
            captureComplete.incrementAndGet();
            captureResults[0] = false;
            captureErrorMessages[0] = "Left camera is null";
            checkAndComposeDoubleEyeImage(captureComplete.get(), captureResults, captureErrorMessages, 
                imageFullPath, leftEyePath, rightEyePath, callBack);
        }
        
        // 捕获右摄像头
        if (camera2 != null) {
            camera2.capture(rightEyePath, new SFNetCameraOperCallBack() {
                @Override
                public void handle(boolean bSuccess, int nDataType, String message) {
                    captureResults[1] = bSuccess;
                    captureErrorMessages[1] = message;
                    checkAndComposeDoubleEyeImage(captureComplete.incrementAndGet(), captureResults, captureErrorMessages, 
                        imageFullPath, leftEyePath, rightEyePath, callBack);
                }
            });
        } else {
            captureComplete.incrementAndGet();
            captureResults[1] = false;
            captureErrorMessages[1] = "Right camera is null";
            checkAndComposeDoubleEyeImage(captureComplete.get(), captureResults, captureErrorMessages, 
                imageFullPath, leftEyePath, rightEyePath, callBack);
        }
    }
    
    /**
     * 检查捕获结果并合并双目图
     */
    public final void checkAndComposeDoubleEyeImage(int completed, boolean[] results, String[] errorMessages, 
                                              String outputPath, String leftEyePath, String rightEyePath, 
                                              SFNetCameraOperCallBack callBack) {
        // Only the call that passes 2 proceeds. Results come from the arrays each side filled
        // before its increment.
        if (completed < 2) {
            return;
        }
        
        boolean leftSuccess = results[0];
        boolean rightSuccess = results[1];
        
        String leftError = errorMessages[0];
        String rightError = errorMessages[1];
        
        // 检查捕获结果并合并
        if (leftSuccess && rightSuccess) {
            // 两个摄像头都成功，合并为双目图
            boolean composed = composeSideBySide(leftEyePath, rightEyePath, outputPath);
            if (composed) {
                // 合并成功，删除两个眼的图，只保留双目图
                File leftEyeFile = new File(leftEyePath);
                leftEyeFile.delete();
                
                File rightEyeFile = new File(rightEyePath);
                rightEyeFile.delete();
                
                callBack.handle(true, 0, "Dual camera capture and merge successful");
            } else {
                callBack.handle(false, -1, "Dual camera capture successful but merge failed");
            }
        } else if (leftSuccess) {
            // 只有左摄像头成功，将左目图重命名为outputPath
            File leftEyeFile = new File(leftEyePath);
            File outputFile = new File(outputPath);
            // With only one side, its file is moved to the output path with File.renameTo. A
            // failed move is reported as a failure, even though the picture still exists under its
            // eye path.
            if (leftEyeFile.renameTo(outputFile)) {
                callBack.handle(true, 0, "Left camera capture successful, right camera failed: " + rightError);
            } else {
                callBack.handle(false, -1, "Left camera capture successful but file move failed");
            }
        } else if (rightSuccess) {
            // 只有右摄像头成功，将右目图重命名为outputPath
            File rightEyeFile = new File(rightEyePath);
            File outputFile = new File(outputPath);
            if (rightEyeFile.renameTo(outputFile)) {
                callBack.handle(true, 0, "Right camera capture successful, left camera failed: " + leftError);
            } else {
                callBack.handle(false, -1, "Right camera capture successful but file move failed");
            }
        } else {
            // Both failing gives code -1 with both error texts, for example Left camera is null
            // when camera1 was never created.
            callBack.handle(false, -1, "Both cameras failed. Left: " + leftError + ", Right: " + rightError);
        }
    }
    
    /**
     * 合并成双目图
     * @param leftEyePath 左摄像头图片路径
     * @param rightEyePath 右摄像头图片路径
     * @param outputPath 合并后图片保存路径
     * @return 是否合并成功
     */
    public final boolean composeSideBySide(String leftEyePath, String rightEyePath, String outputPath) {
        Bitmap leftBmp = null;
        Bitmap rightBmp = null;
        Bitmap combinedBmp = null;
        FileOutputStream fos = null;
        
        try {
            // 读取两个目的图片
            leftBmp = BitmapFactory.decodeFile(leftEyePath);
            rightBmp = BitmapFactory.decodeFile(rightEyePath);
            
            // decodeFile returns null for a missing or undecodable file, which ends the merge with
            // false.
            if (leftBmp == null || rightBmp == null) {
                return false;
            }
            
            // 统一缩放到640x480
            leftBmp = Bitmap.createScaledBitmap(leftBmp, 640, 480, true);
            rightBmp = Bitmap.createScaledBitmap(rightBmp, 640, 480, true);
            
            // 创建一个宽度为两个图片宽度之和的新Bitmap
            int width = 640 * 2; // 左目+右目
            int height = 480; // 高度保持不变
            combinedBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            
            // 使用Canvas绘制左右目图
            Canvas canvas = new Canvas(combinedBmp);
            canvas.drawColor(Color.BLACK); // 背景色
            
            // 绘制左目图到左侧
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(leftBmp, 0, 0, paint);
            
            // 绘制右目图到右侧
            canvas.drawBitmap(rightBmp, 640, 0, paint);
            
            // 绘制边框
            Paint borderPaint = new Paint();
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(2);
            // Two white lines, 2 pixels wide, at x 639 and 640 mark the seam; the labels sit 10
            // pixels in from each half's left edge.
            canvas.drawLine(640 - 1, 0, 640 - 1, height, borderPaint); // 左目边框
            canvas.drawLine(640, 0, 640, height, borderPaint); // 右目边框
            
            // 绘制文字标签
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(20);
            textPaint.setAntiAlias(true);
            canvas.drawText("Left Camera", 10, 30, textPaint);
            canvas.drawText("Right Camera", 640 + 10, 30, textPaint);
            
            // 保存合并后的图片
            fos = new FileOutputStream(outputPath);
            // The result is compress's own return value; the picture is written as JPEG at quality
            // 90 whatever the output file's extension.
            return combinedBmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // 释放资源
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            // recycleBitmap skips nulls, so this cleanup works whichever step failed.
            recycleBitmap(leftBmp);
            recycleBitmap(rightBmp);
            recycleBitmap(combinedBmp);
        }
    }
    
    /**
     * 发送产品信息
     * @param productInfo 产品信息
     * @param callBack 回调接口
     */
    @Override
    public void sendProduct(JSONObject productInfo, SFNetCameraOperCallBack callBack) {
        // The same callBack goes to each sub-camera that exists, so the caller may hear from both;
        // with no sub-cameras it is never called.
        if (camera1 != null) {
            camera1.sendProduct(productInfo, callBack);
        }
        if (camera2 != null) {
            camera2.sendProduct(productInfo, callBack);
        }
    }
    
    /**
     * 发送敏感操作
     * @param type 操作类型
     * @param data 操作数据
     * @param callBack 回调接口
     */
    @Override
    public void sendSensitiveOperation(String type, JSONObject data, SFNetCameraOperCallBack callBack) {
        // Forwarded like sendProduct: to each present sub-camera, with the same callBack.
        if (camera1 != null) {
            camera1.sendSensitiveOperation(type, data, callBack);
        }
        if (camera2 != null) {
            camera2.sendSensitiveOperation(type, data, callBack);
        }
    }
}
