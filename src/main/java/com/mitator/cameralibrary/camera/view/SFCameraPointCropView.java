/*
 * Shows a draggable four-corner crop frame over its parent and stores the corners in
 * SharedPreferences as fractions of the view size. onLayout records the view size and builds one
 * quadrant rectangle per corner. onTouchEvent either drags one corner inside its quadrant or moves
 * the whole frame, then saves on release. Saving divides pixel positions by the view size and
 * writes four strings under prefsKey plus "lt", "rt", "lb" and "rb"; restoring reads them back and
 * multiplies by the current size. Results and failures go to the OnLocationListener, so a key and
 * a listener should be set before saving or restoring.
 */
package com.mitator.cameralibrary.camera.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.fensaza.util.AppLogger;
import com.fensaza.cameralog.CameraLog;
import com.fensaza.util.DraggedUtils;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.bean.SFPoint;

public class SFCameraPointCropView extends View {
    /**
     * Corner positions as fractions of the view's width and height, used by resetPoints; at a
     * width of 1000 the left x becomes about 46 px and the right x about 954 px.
     */
    public static final SFPoint DEFAULT_LEFT_TOP = new SFPoint(0.046296295f, 0.061728396f);
    public static final SFPoint DEFAULT_LEFT_BOTTOM = new SFPoint(0.046296295f, 0.9382716f);
    public static final SFPoint DEFAULT_RIGHT_TOP = new SFPoint(0.9537037f, 0.061728396f);
    public static final SFPoint DEFAULT_RIGHT_BOTTOM = new SFPoint(0.9537037f, 0.9382716f);
    // 可生效位置
    public final Rect bounds = new Rect();
    /**
     * Quadrant rectangles set in onLayout: each corner may only be placed inside its own quarter
     * of the view, widened by POINT_WIDTH/POINT_HEIGHT past the outer edges.
     */
    public final Rect topLeftRect = new Rect();
    public final Rect leftBottomRect = new Rect();
    public final Rect rightTopRect = new Rect();
    public final Rect rightBottomRect = new Rect();
    // 控制点位置
    public final SFPoint leftTopPoint = new SFPoint();
    public final SFPoint leftBottomPoint = new SFPoint();
    public final SFPoint rightTopPoint = new SFPoint();
    public final SFPoint rightBottomPoint = new SFPoint();
    /**
     * Listener for results and failures; several paths call it without a null check, so it should
     * be set before a save or restore runs.
     */
    public Context context;
    public SharedPreferences prefs;
    public String prefsKey;
    public OnLocationListener locationListener;
    public boolean enabled;
    public Paint pointPaint;
    public Paint borderPaint;
    public Paint framePaint;
    public Paint invalidPaint;
    /**
     * Latest pointer position seen in ACTION_MOVE.
     */
    public int touchX, touchY;

    /**
     * Touch modes and corner ids are arbitrary distinct values that are only compared for equality
     * in onTouchEvent.
     */
    private static final int TOUCH_NONE = 0x0000AA;
    private static final int TOUCH_MOVE = 0x0000BB;
    private static final int TOUCH_DRAG = 0x0000CC;
    private static final int CONTROL_NONE = 0X000010;
    private static final int CONTROL_LEFT_TOP = 0X000011;
    private static final int CONTROL_RIGHT_TOP = 0X000033;
    private static final int CONTROL_LEFT_BOTTOM = 0X000022;
    private static final int CONTROL_RIGHT_BOTTOM = 0X000044;
    /**
     * hitCorner is the corner grabbed at ACTION_DOWN and touchMode says whether a move drags that
     * corner, moves the whole frame or does nothing.
     */
    public int hitCorner;
    public int touchMode;
    /**
     * Anchor of the current gesture; in whole-frame moves it is moved forward after each accepted
     * step, so each move delta is measured from the last accepted position.
     */
    public int downX, downY;
    /**
     * Stay 0 until the first onLayout, so any scaling done before layout gives 0 coordinates.
     */
    public int viewWidth = 0, viewHeight = 0;

    public SFCameraPointCropView(Context context) {
        super(context);
        this.initView(context);
    }

    public SFCameraPointCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public SFCameraPointCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Shared by all constructors: opens the preference file, builds the paints and posts an
     * initial placement of the corners.
     */
    public final void initView(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("sp_point_cropview", Context.MODE_PRIVATE);
        this.touchX = 0;
        this.touchY = 0;
        this.pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pointPaint.setStrokeWidth(3);
        this.pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStrokeWidth(4);
        this.borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.framePaint.setStrokeWidth(6);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setColor(Color.YELLOW);
        this.invalidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.invalidPaint.setStrokeWidth(2);
        this.invalidPaint.setStyle(Paint.Style.STROKE);
        this.invalidPaint.setColor(Color.RED);

        // Posted so it runs later on the UI thread, using whatever viewWidth/viewHeight onLayout
        // has stored by then; it puts each corner POINT_WIDTH/POINT_HEIGHT in from its view
        // corner.
        this.post(new Runnable() {
            @Override
            public void run() {
                leftTopPoint.set(POINT_WIDTH, POINT_HEIGHT);
                leftBottomPoint.set(POINT_WIDTH, viewHeight - POINT_HEIGHT);
                rightTopPoint.set(viewWidth - POINT_WIDTH, POINT_HEIGHT);
                rightBottomPoint.set(viewWidth - POINT_WIDTH, viewHeight - POINT_HEIGHT);
            }
        });
        // Must come after the paints are built because it sets their colours; the view therefore
        // starts grey and ignores touches until setEnable(true).
        this.setEnable(false);
    }

    /**
     * Reports the current pixel corners, wrapped in new SFPoint instances rather than the field
     * objects themselves; does nothing when no listener is set.
     */
    public final void notifyLocationPoints() {
        if (this.locationListener != null) {
            SFCameraCropPoint cropPoint = new SFCameraCropPoint(new SFPoint(leftTopPoint), new SFPoint(leftBottomPoint), new SFPoint(rightTopPoint), new SFPoint(rightBottomPoint));
            this.locationListener.locationPoints(cropPoint);
        }
    }

    /**
     * Converts pixel corners to fractions of the view size, e.g. x = 540 in a width of 1080 is
     * stored as 0.5, so a later restore at another size scales them back proportionally.
     */
    public final void savePointsToPrefs() {
        SFPoint leftTop = new SFPoint(leftTopPoint.x / viewWidth, leftTopPoint.y / viewHeight);
        SFPoint leftBottom = new SFPoint(leftBottomPoint.x / viewWidth, leftBottomPoint.y / viewHeight);
        SFPoint rightTop = new SFPoint(rightTopPoint.x / viewWidth, rightTopPoint.y / viewHeight);
        SFPoint rightBottom = new SFPoint(rightBottomPoint.x / viewWidth, rightBottomPoint.y / viewHeight);

        String strLt = SFPoint.convertToString(leftTop);
        String strLb = SFPoint.convertToString(leftBottom);
        String strRt = SFPoint.convertToString(rightTop);
        String strRb = SFPoint.convertToString(rightBottom);

        // All four strings must be non-empty; otherwise nothing is written and the listener gets a
        // failure. apply() writes asynchronously, but later reads through the same prefs object
        // see the new values.
        if (!TextUtils.isEmpty(strLt) && !TextUtils.isEmpty(strLb) && !TextUtils.isEmpty(strRt) && !TextUtils.isEmpty(strRb)) {
            this.prefs.edit().putString(this.prefsKey + "lt", strLt).putString(this.prefsKey + "rt", strRt)
                    .putString(this.prefsKey + "rb", strRb).putString(this.prefsKey + "lb", strLb).apply();
            AppLogger.log("camera point do save crop lt:" + strLt + ", rt:" + strRt + ", lb:" + strLb + ", rb:" + strRb);
        } else {
            this.locationListener.locationSaveFailed("绘制框无效(save-empty)");
        }
    }

    /**
     * Order of steps: require a key, require all four live points to pass SFPoint.isInvalid,
     * persist as fractions, then notify the listener with pixel points.
     */
    public final void saveCropPoints() {
        if (TextUtils.isEmpty(this.prefsKey)) {
            this.locationListener.locationSaveFailed("保存key为空");
            return;
        }

        boolean isError = SFPoint.isInvalid(this.leftTopPoint) || SFPoint.isInvalid(this.leftBottomPoint) || SFPoint.isInvalid(this.rightTopPoint) || SFPoint.isInvalid(this.rightBottomPoint);
        if (isError) {
            CameraLog.log("sf camera point crop, save to sp, invalid");
            this.locationListener.locationSaveFailed("绘制框无效(invalid)");
            return;
        }

        this.savePointsToPrefs();
        this.notifyLocationPoints();
    }

    public void setSharedPreferenceKey(String prefsKey) {
        this.prefsKey = prefsKey;
    }

    /**
     * Uses prefsKey for the saved points and restores the points saved under it.
     */
    public void loadCropPoints(String prefsKey) {
        setSharedPreferenceKey(prefsKey);
        restorePoints();
    }

    /**
     * Same effect as loadCropPoints.
     */
    public void restoreCropArea(String prefsKey) {
        loadCropPoints(prefsKey);
    }

    /**
     * Same effect as loadCropPoints.
     */
    public void setCropPointsKey(String prefsKey) {
        loadCropPoints(prefsKey);
    }

    /**
     * Fallback fractions used by restoreFromPrefs when stored strings are missing; all four stay
     * null until setDefaultPoints is called.
     */
    public SFPoint defaultLeftTop = null;
    public SFPoint defaultLeftBottom = null;
    public SFPoint defaultRightTop = null;
    public SFPoint defaultRightBottom = null;

    /**
     * Writes the given points under the current key exactly as given, with no scaling;
     * restoreFromPrefs later multiplies them by the view size, so they are read as fractions. It
     * neither moves the on-screen corners nor notifies the listener, so a restore is needed to
     * show them.
     */
    public void resetCropPoints(SFCameraCropPoint cameraCropPoint) {
        if (cameraCropPoint == null) {
            throw new RuntimeException("输入参数为空");
        }

        AppLogger.log("配置标签重置cameraCropPoint===" + new Gson().toJson(cameraCropPoint));
        SFPoint leftTop = cameraCropPoint.leftTopPoint;
        SFPoint rightTop = cameraCropPoint.rightTopPoint;
        SFPoint leftBottom = cameraCropPoint.leftBottomPoint;
        SFPoint rightBottom = cameraCropPoint.rightBottomPoint;

        String strLt = SFPoint.convertToString(leftTop);
        String strLb = SFPoint.convertToString(leftBottom);
        String strRt = SFPoint.convertToString(rightTop);
        String strRb = SFPoint.convertToString(rightBottom);

        this.prefs.edit().putString(this.prefsKey + "lt", strLt).putString(this.prefsKey + "rt", strRt)
                .putString(this.prefsKey + "rb", strRb).putString(this.prefsKey + "lb", strLb).apply();
        AppLogger.log("=配置标签重置===="+"后" +":"+  this.prefs.getString(this.prefsKey + "lt", "") + ", rt:" + this.prefs.getString(this.prefsKey + "rt", "") + ", lb:" + this.prefs.getString(this.prefsKey + "lb", "") + ", rb:" + this.prefs.getString(this.prefsKey + "rb", ""));
    }

    /**
     * Posted to the UI thread so the scaling uses the laid-out size; it scales the static default
     * fractions, not the ones from setDefaultPoints, then saves, which also notifies the listener.
     */
    public void resetPoints() {
        this.post(new Runnable() {
            @Override
            public void run() {
                CameraLog.log("sf camera point, reset point");
                leftTopPoint.set(getDefaultLeftTop().x * viewWidth, getDefaultLeftTop().y * viewHeight);
                leftBottomPoint.set(getDefaultLeftBottom().x * viewWidth, getDefaultLeftBottom().y * viewHeight);
                rightTopPoint.set(getDefaultRightTop().x * viewWidth, getDefaultRightTop().y * viewHeight);
                rightBottomPoint.set(getDefaultRightBottom().x * viewWidth, getDefaultRightBottom().y * viewHeight);

                saveCropPoints();

                postInvalidate();
            }
        });
    }

    /**
     * Posted so the read and scaling run after the caller returns, with the size onLayout has
     * stored by then. A true result triggers a notify; false reports a read failure.
     */
    public void restorePoints() {
        this.post(new Runnable() {
            @Override
            public void run() {
                boolean isSuccess = restoreFromPrefs();
                if (isSuccess) {
                    notifyLocationPoints();
                } else {
                    locationListener.locationSaveFailed("绘制框读取失败");
                }

                postInvalidate();
            }
        });
    }

    /**
     * Parameter order is left-top, right-top, left-bottom, right-bottom, which differs from the
     * field order, so callers must pass arguments in this sequence.
     */
    public void setDefaultPoints(SFPoint defaultLeftTop, SFPoint defaultRightTop, SFPoint defaultLeftBottom, SFPoint defaultRightBottom) {
        this.defaultLeftTop = defaultLeftTop;
        this.defaultRightTop = defaultRightTop;
        this.defaultLeftBottom = defaultLeftBottom;
        this.defaultRightBottom = defaultRightBottom;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the stored values as fractions, without scaling to pixels, and throws
     * RuntimeException when the key or any of the four strings is empty, or when any parsed point
     * fails SFPoint.isInvalid.
     */
    public SFCameraCropPoint getCurrentSavedPoints() {
        if (TextUtils.isEmpty(this.prefsKey)) {
            AppLogger.log("get save points failed sp key is empty");
            throw new RuntimeException("请先调用attachSharedPreferenceKey进行关联");
        }

        String strLt = this.prefs.getString(this.prefsKey + "lt", "");
        String strRt = this.prefs.getString(this.prefsKey + "rt", "");
        String strLb = this.prefs.getString(this.prefsKey + "lb", "");
        String strRb = this.prefs.getString(this.prefsKey + "rb", "");

        if (TextUtils.isEmpty(strLt) || TextUtils.isEmpty(strLb) || TextUtils.isEmpty(strRt) || TextUtils.isEmpty(strRb)) {
            AppLogger.log("get save points from sp failed 1 lt:" + strLt + ", rt:" + strRt + ", lb:" + strLb + ", rb:" + strRb);
            throw new RuntimeException("坐标点读取为空");
        }

        SFPoint leftTopPoint = SFPoint.convertFromString(strLt);
        SFPoint leftBottomPoint = SFPoint.convertFromString(strLb);
        SFPoint rightTopPoint = SFPoint.convertFromString(strRt);
        SFPoint rightBottomPoint = SFPoint.convertFromString(strRb);
        boolean isInvalid = SFPoint.isInvalid(leftTopPoint) || SFPoint.isInvalid(leftBottomPoint) || SFPoint.isInvalid(rightTopPoint) || SFPoint.isInvalid(rightBottomPoint);
        if (isInvalid) {
            AppLogger.log("【Exception】restore crop point from sp failed 3 lt:" + strLt + ", rt:" + strRt + ", lb:" + strLb + ", rb:" + strRb + ", do reset");
            throw new RuntimeException("坐标点无效");
        }

        SFCameraCropPoint cropPoint = new SFCameraCropPoint();
        cropPoint.leftTopPoint = leftTopPoint;
        cropPoint.leftBottomPoint = leftBottomPoint;
        cropPoint.rightTopPoint = rightTopPoint;
        cropPoint.rightBottomPoint = rightBottomPoint;
        return cropPoint;
    }


    /**
     * Loads the four corners into the live fields in pixels. It returns false for an empty key, an
     * unparsable point or an all-zero set; the last of these also posts a reset.
     */
    public final boolean restoreFromPrefs() {
        if (TextUtils.isEmpty(this.prefsKey)) {
            AppLogger.log("restore crop point from sp failed sp key is empty");
            return false;
        }

        String strLt = this.prefs.getString(this.prefsKey + "lt", "");
        String strRt = this.prefs.getString(this.prefsKey + "rt", "");
        String strLb = this.prefs.getString(this.prefsKey + "lb", "");
        String strRb = this.prefs.getString(this.prefsKey + "rb", "");

        boolean needSave = false;
        // Any missing string switches to the fallback path; needSave makes the fallback points get
        // written back once they are scaled.
        if (TextUtils.isEmpty(strLt) || TextUtils.isEmpty(strLb) || TextUtils.isEmpty(strRt) || TextUtils.isEmpty(strRb)) {
            AppLogger.log("restore crop point from sp failed 1 lt:" + strLt + ", rt:" + strRt + ", lb:" + strLb + ", rb:" + strRb);
            needSave = true;
            // With no defaults set, this returns true at once while resetPoints is only posted.
            // The caller's notify then reports the points as they stand before the reset runs, and
            // the reset notifies again through saveCropPoints.
            if (this.defaultLeftTop == null || this.defaultLeftBottom == null || this.defaultRightTop == null || this.defaultRightBottom == null) {
                AppLogger.log("restore crop point default is null, do reset");
                this.resetPoints();
                return true;
            } else {
                AppLogger.log("restore crop point use default");
                strLt = SFPoint.convertToString(this.defaultLeftTop);
                strLb = SFPoint.convertToString(this.defaultLeftBottom);
                strRt = SFPoint.convertToString(this.defaultRightTop);
                strRb = SFPoint.convertToString(this.defaultRightBottom);
            }
        }

        SFPoint leftTopPoint = SFPoint.convertFromString(strLt);
        SFPoint leftBottomPoint = SFPoint.convertFromString(strLb);
        SFPoint rightTopPoint = SFPoint.convertFromString(strRt);
        SFPoint rightBottomPoint = SFPoint.convertFromString(strRb);
        boolean isInvalid = SFPoint.isInvalid(leftTopPoint) || SFPoint.isInvalid(leftBottomPoint) || SFPoint.isInvalid(rightTopPoint) || SFPoint.isInvalid(rightBottomPoint);
        if (isInvalid) {
            AppLogger.log("【Exception】restore crop point from sp failed 2 lt:" + strLt + ", rt:" + strRt + ", lb:" + strLb + ", rb:" + strRb);
            return false;
        }

        // Requires all four points to pass isInvalidOrZero, unlike the check above, which fails if
        // any single point is invalid; a single zero corner is still accepted.
        boolean isZero = SFPoint.isInvalidOrZero(leftTopPoint) && SFPoint.isInvalidOrZero(leftBottomPoint) && SFPoint.isInvalidOrZero(rightTopPoint) && SFPoint.isInvalidOrZero(rightBottomPoint);
        if (isZero) {
            AppLogger.log("【Exception】restore crop point from sp failed 3 lt:" + strLt + ", rt:" + strRt + ", lb:" + strLb + ", rb:" + strRb + ", do reset");
            this.resetPoints();
            return false;
        }

        // Stored values are fractions; multiplying by the current size turns them into pixels,
        // e.g. 0.5 at a width of 1080 gives x = 540.
        leftTopPoint.x *= this.viewWidth;
        leftTopPoint.y *= this.viewHeight;
        leftBottomPoint.x *= this.viewWidth;
        leftBottomPoint.y *= this.viewHeight;
        rightTopPoint.x *= this.viewWidth;
        rightTopPoint.y *= this.viewHeight;
        rightBottomPoint.x *= this.viewWidth;
        rightBottomPoint.y *= this.viewHeight;

        // Copied into the existing final point objects because the fields cannot be reassigned.
        this.leftTopPoint.set(leftTopPoint);
        this.leftBottomPoint.set(leftBottomPoint);
        this.rightTopPoint.set(rightTopPoint);
        this.rightBottomPoint.set(rightBottomPoint);

        AppLogger.log("restore crop point from sp lt:" + this.leftTopPoint + ", rt:" + this.rightTopPoint + ", lb:" + this.leftBottomPoint + ", rb:" + this.rightBottomPoint + ", width:" + this.viewWidth + ", height:" + this.viewHeight);

        // Only the default fallback path writes back; savePointsToPrefs divides again, so it
        // stores the same fractions for this view size.
        if (needSave) {
            this.savePointsToPrefs();
        }

        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 左上->右上
        canvas.drawLine(leftTopPoint.x, leftTopPoint.y, rightTopPoint.x, rightTopPoint.y, borderPaint);
        // 左上->左下
        canvas.drawLine(leftTopPoint.x, leftTopPoint.y, leftBottomPoint.x, leftBottomPoint.y, borderPaint);
        // 右上->右下
        canvas.drawLine(rightTopPoint.x, rightTopPoint.y, rightBottomPoint.x, rightBottomPoint.y, borderPaint);
        // 左下->右下
        canvas.drawLine(leftBottomPoint.x, leftBottomPoint.y, rightBottomPoint.x, rightBottomPoint.y, borderPaint);

        // 左上点
        canvas.drawCircle(leftTopPoint.x, leftTopPoint.y, POINT_WIDTH, pointPaint);
        // 右上点
        canvas.drawCircle(rightTopPoint.x, rightTopPoint.y, POINT_WIDTH, pointPaint);
        // 左下点
        canvas.drawCircle(leftBottomPoint.x, leftBottomPoint.y, POINT_WIDTH, pointPaint);
        // 右下点
        canvas.drawCircle(rightBottomPoint.x, rightBottomPoint.y, POINT_WIDTH, pointPaint);
    }

    /**
     * Corner circle radius, the inset of the initial corners and the margin by which the quadrant
     * rectangles extend past the view edges.
     */
    private static final int POINT_WIDTH = 15, POINT_HEIGHT = 15;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = right - left;
        this.viewHeight = bottom - top;
        topLeftRect.set(-POINT_WIDTH, -POINT_HEIGHT, this.viewWidth / 2, this.viewHeight / 2);
        leftBottomRect.set(-POINT_WIDTH, this.viewHeight / 2, this.viewWidth / 2, this.viewHeight + POINT_HEIGHT);
        rightTopRect.set(this.viewWidth / 2, -POINT_WIDTH, this.viewWidth + POINT_WIDTH, this.viewHeight / 2);
        rightBottomRect.set(this.viewWidth / 2, this.viewHeight / 2, this.viewWidth + POINT_WIDTH, this.viewHeight + POINT_HEIGHT);
        bounds.set(0, 0, this.viewWidth, this.viewHeight);

        AppLogger.log("crop point view layout viewWidth:" + this.viewWidth + ", viewHeight:" + this.viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled it returns false, so the gesture is not consumed and other views can
        // handle it.
        if (!this.enabled) {
            return false;
        }

        int pointToSetX, pointToSetY;
        boolean invalidate = false;

        // On ACTION_DOWN a corner hit is checked first, then the inside of the frame.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                this.hitCorner = CONTROL_NONE;
                // A corner is hit when the press is within 35 px of it on both axes; the checks
                // run lt, rt, lb, rb and the first match wins if corners overlap. For example, lt
                // at (15,15) and a press at (40,45) give 25 and 30, so lt is grabbed.
                if (Math.abs(leftTopPoint.x - downX) <= 35 && Math.abs(downY - leftTopPoint.y) <= 35) {
                    this.hitCorner = CONTROL_LEFT_TOP;
                } else if (Math.abs(rightTopPoint.x - downX) <= 35 && Math.abs(downY - rightTopPoint.y) <= 35) {
                    this.hitCorner = CONTROL_RIGHT_TOP;
                } else if (Math.abs(leftBottomPoint.x - downX) <= 35 && Math.abs(downY - leftBottomPoint.y) <= 35) {
                    this.hitCorner = CONTROL_LEFT_BOTTOM;
                } else if (Math.abs(rightBottomPoint.x - downX) <= 35 && Math.abs(downY - rightBottomPoint.y) <= 35) {
                    this.hitCorner = CONTROL_RIGHT_BOTTOM;
                }

                if (this.hitCorner == CONTROL_NONE) {
                    // 判断按下点是否在四边形内部
                    float x0 = leftTopPoint.x;
                    float y0 = leftTopPoint.y;
                    float x1 = rightTopPoint.x;
                    float y1 = rightTopPoint.y;
                    float x2 = rightBottomPoint.x;
                    float y2 = rightBottomPoint.y;
                    float x3 = leftBottomPoint.x;
                    float y3 = leftBottomPoint.y;

                    // Cross product of each edge, taken in the order lt→rt→rb→lb, with the press
                    // point. All four with the same sign means the press is inside a convex frame;
                    // a zero, meaning on an edge, counts as outside. For example, with a 100×100
                    // square and a press at (50,50), every d is 5000, so the mode is TOUCH_MOVE.
                    float d0 = (downY - y0) * (x1 - x0) - (downX - x0) * (y1 - y0);
                    float d1 = (downY - y1) * (x2 - x1) - (downX - x1) * (y2 - y1);
                    float d2 = (downY - y2) * (x3 - x2) - (downX - x2) * (y3 - y2);
                    float d3 = (downY - y3) * (x0 - x3) - (downX - x3) * (y0 - y3);
                    if ((d0 > 0 && d1 > 0 && d2 > 0 && d3 > 0) || (d0 < 0 && d1 < 0 && d2 < 0 && d3 < 0)) {
                        this.touchMode = TOUCH_MOVE;
                        this.pointPaint.setColor(Color.GREEN);
                        this.borderPaint.setColor(Color.GREEN);
                    } else {
                        this.touchMode = TOUCH_NONE;
                    }

                } else {
                    this.touchMode = TOUCH_DRAG;
                    this.pointPaint.setColor(Color.GREEN);
                    this.borderPaint.setColor(Color.GREEN);
                }

                invalidate = true;

                break;
            // ACTION_MOVE does nothing in TOUCH_NONE, which covers presses outside both the
            // corners and the frame.
            case MotionEvent.ACTION_MOVE:
                this.touchX = (int) event.getX();
                this.touchY = (int) event.getY();
                switch (this.touchMode) {
                    case TOUCH_MOVE:
                        int distanceX = this.touchX - this.downX;
                        int distanceY = this.touchY - this.downY;

                        // The conditions are chained with &&, so each later corner is only checked
                        // if the earlier ones passed; the whole frame moves only when all four
                        // corners would stay inside their quadrants.
                        boolean leftTopInside = DraggedUtils.isWithinTop((int) this.leftTopPoint.y, distanceY, POINT_WIDTH, this.topLeftRect, (int) this.leftTopPoint.x + distanceX - POINT_WIDTH)
                                && DraggedUtils.isWithinBottom((int) this.leftTopPoint.y, distanceY, POINT_WIDTH, this.topLeftRect, (int) this.leftTopPoint.x + distanceX + POINT_WIDTH);
                        boolean leftBottomInside = leftTopInside && DraggedUtils.isWithinBottom((int) this.leftBottomPoint.y, distanceY, POINT_WIDTH, this.leftBottomRect, (int) this.leftBottomPoint.x + distanceX - POINT_WIDTH)
                                && DraggedUtils.isWithinTop((int) this.leftBottomPoint.y, distanceY, POINT_WIDTH, this.leftBottomRect, (int) this.leftBottomPoint.x + distanceX + POINT_WIDTH);

                        boolean rightTopInside = leftBottomInside && DraggedUtils.isWithinTop((int) this.rightTopPoint.y, distanceY, POINT_WIDTH, this.rightTopRect, (int) this.rightTopPoint.x + distanceX + POINT_WIDTH)
                                && DraggedUtils.isWithinBottom((int) this.rightTopPoint.y, distanceY, POINT_WIDTH, this.rightTopRect, (int) this.rightTopPoint.x + distanceX - POINT_WIDTH);

                        boolean allInside = rightTopInside && DraggedUtils.isWithinBottom((int) this.rightBottomPoint.y, distanceY, POINT_WIDTH, this.rightBottomRect, (int) this.rightBottomPoint.x + distanceX + POINT_WIDTH)
                                && DraggedUtils.isWithinTop((int) this.rightBottomPoint.y, distanceY, POINT_WIDTH, this.rightBottomRect, (int) this.rightBottomPoint.x + distanceX - POINT_WIDTH);


                        // On success all corners shift by the same delta and the anchor advances.
                        // On failure nothing moves and the anchor stays, so the next delta still
                        // counts from the last accepted position and the frame turns red.
                        if (allInside) {
                            this.leftTopPoint.x += distanceX;
                            this.leftTopPoint.y += distanceY;
                            this.rightTopPoint.x += distanceX;
                            this.rightTopPoint.y += distanceY;
                            this.leftBottomPoint.x += distanceX;
                            this.leftBottomPoint.y += distanceY;
                            this.rightBottomPoint.x += distanceX;
                            this.rightBottomPoint.y += distanceY;
                            this.downX = this.touchX;
                            this.downY = this.touchY;

                            this.pointPaint.setColor(Color.GREEN);
                            this.borderPaint.setColor(Color.GREEN);
                        } else {
                            this.pointPaint.setColor(Color.RED);
                            this.borderPaint.setColor(Color.RED);
                        }
                        invalidate = true;
                        break;
                    case TOUCH_DRAG:
                        boolean moved = false;

                        switch (this.hitCorner) {
                            case CONTROL_LEFT_TOP:
                                pointToSetX = this.touchX;
                                pointToSetY = this.touchY;
                                // Both opposite corners of the circle's bounding box must lie in
                                // the quadrant. Rect.contains includes left/top and excludes
                                // right/bottom, so with a width of 1080 the left-top x is accepted
                                // from 0 to 524.
                                if (this.topLeftRect.contains(pointToSetX + POINT_WIDTH, pointToSetY + POINT_HEIGHT)
                                        && this.topLeftRect.contains(pointToSetX - POINT_WIDTH, pointToSetY - POINT_HEIGHT)) {
                                    this.leftTopPoint.x = pointToSetX;
                                    this.leftTopPoint.y = pointToSetY;
                                    moved = true;
                                }
                                break;
                            case CONTROL_RIGHT_TOP:
                                pointToSetX = this.touchX;
                                pointToSetY = this.touchY;
                                // Same rule for right-top, checking its top-right and bottom-left
                                // box corners against rightTopRect.
                                if (this.rightTopRect.contains(pointToSetX + POINT_WIDTH, pointToSetY - POINT_HEIGHT)
                                        && this.rightTopRect.contains(pointToSetX - POINT_WIDTH, pointToSetY + POINT_HEIGHT)) {
                                    this.rightTopPoint.x = pointToSetX;
                                    this.rightTopPoint.y = pointToSetY;
                                    moved = true;
                                }
                                break;
                            case CONTROL_LEFT_BOTTOM:
                                pointToSetX = this.touchX;
                                pointToSetY = this.touchY;
                                // Same rule for left-bottom, checking its bottom-left and
                                // top-right box corners against leftBottomRect.
                                if (this.leftBottomRect.contains(pointToSetX - POINT_WIDTH, pointToSetY + POINT_HEIGHT)
                                        && this.leftBottomRect.contains(pointToSetX + POINT_WIDTH, pointToSetY - POINT_HEIGHT)) {
                                    this.leftBottomPoint.x = pointToSetX;
                                    this.leftBottomPoint.y = pointToSetY;
                                    moved = true;
                                }
                                break;
                            case CONTROL_RIGHT_BOTTOM:
                                pointToSetX = this.touchX;
                                pointToSetY = this.touchY;
                                // Same rule for right-bottom, checking its bottom-right and
                                // top-left box corners against rightBottomRect.
                                if (this.rightBottomRect.contains(pointToSetX + POINT_WIDTH, pointToSetY + POINT_HEIGHT)
                                        && this.rightBottomRect.contains(pointToSetX - POINT_WIDTH, pointToSetY - POINT_HEIGHT)) {
                                    this.rightBottomPoint.x = pointToSetX;
                                    this.rightBottomPoint.y = pointToSetY;
                                    moved = true;
                                }
                                break;
                            default:
                                break;
                        }

                        // Green means the last move was applied, red means it was rejected and the
                        // corner stays where it was.
                        if (moved) {
                            this.pointPaint.setColor(Color.GREEN);
                            this.borderPaint.setColor(Color.GREEN);
                        } else {
                            this.pointPaint.setColor(Color.RED);
                            this.borderPaint.setColor(Color.RED);
                        }
                        invalidate = true;
                        break;
                    default:
                        break;
                }
                break;
            // Every release saves and notifies, even for a TOUCH_NONE gesture that moved nothing;
            // colours go back to blue.
            case MotionEvent.ACTION_UP:
                this.pointPaint.setColor(Color.BLUE);
                this.borderPaint.setColor(Color.BLUE);
                this.saveCropPoints();
                invalidate = true;
                break;
            default:
                break;
        }

        if (invalidate) {
            this.postInvalidate();
        }

        // Returning true while enabled keeps the MOVE and UP events coming for this gesture.
        return true;
    }

    /**
     * Besides gating touches, it sets the idle colour, blue when enabled and grey when disabled,
     * and redraws.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            this.pointPaint.setColor(Color.BLUE);
            this.borderPaint.setColor(Color.BLUE);
        } else {
            this.pointPaint.setColor(Color.GRAY);
            this.borderPaint.setColor(Color.GRAY);
        }

        this.postInvalidate();
    }

    /**
     * Returns the shared static instance, so any change to it affects every later reset.
     */
    public static SFPoint getDefaultLeftTop() {
        return DEFAULT_LEFT_TOP;
    }

    public static SFPoint getDefaultLeftBottom() {
        return DEFAULT_LEFT_BOTTOM;
    }

    public static SFPoint getDefaultRightTop() {
        return DEFAULT_RIGHT_TOP;
    }

    public static SFPoint getDefaultRightBottom() {
        return DEFAULT_RIGHT_BOTTOM;
    }

    public void setOnLocationListener(OnLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * Returns the raw key, which may be null before a key is set.
     */
    public CharSequence getSharedPreferenceKey() {
        return this.prefsKey;
    }

    /**
     * locationPoints receives pixel coordinates for the current view size; locationSaveFailed
     * receives a message for key, validity or read failures.
     */
    public interface OnLocationListener {
        void locationPoints(SFCameraCropPoint cropPoint);

        void locationSaveFailed(String msg);
    }
}
