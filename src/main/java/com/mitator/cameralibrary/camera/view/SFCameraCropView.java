/*
 * Draws a crop rectangle over the view that the user can move or resize by touch, and keeps it in
 * SharedPreferences as fractions of the view size. A press in onTouchEvent classifies the touch as
 * a corner grab, an inside grab or an outside touch. Later moves go through canMove against bounds
 * and then translate or resize the rectangle. Release saves it with saveCropToPrefs. onLayout must
 * have set viewWidth and viewHeight before saving or restoring, since both convert through them.
 * Every draw, setSize and successful restoreAndNotify report the rectangle to the optional
 * OnLocationListener.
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
import com.fensaza.util.AppLogger;

public class SFCameraCropView extends View {
    /**
     * Static, so setLimitSize on any instance changes the minimum for every instance; isAboveLimit
     * needs both sides strictly greater than these.
     */
    public static int limitWidth = 150;  // set crop rect min width
    public static int limitHeight = 150; // crop rect min height
    /**
     * Kept equal to cropRight - cropLeft and cropBottom - cropTop; setCropOrigin derives right and
     * bottom from these, so they must hold the intended size before it is called.
     */
    public int coverWidth = 320;
    public int coverHeight = 320;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    /**
     * Latest move position; canMove compares it with downX/downY to find the direction of the
     * step.
     */
    public int touchX;
    public int touchY;
    public Context context;

    public int viewWidth, viewHeight;

    public Paint strokePaint, fillPaint;
    public SharedPreferences preferences;
    public String sharedPreferenceKey;
    /**
     * Set on press to 204 for a corner grab, 187 for inside the rectangle, 170 for outside; 221 is
     * entered when a resize would reach the minimum size, and ACTION_MOVE dispatches on this
     * value.
     */
    public int state;

    // 拖动的角: 0 左上, 1 右上, 2 左下, 3 右下, 100 不在角上
    public int dragHandle;
    /**
     * Starts at the press point and is reset to each accepted move point, so every move step is a
     * delta from the previous one.
     */
    public int downX;
    public int downY;

    /**
     * Hides the corner marks in onDraw and selects the disabled colour in setEnable.
     */
    public boolean dishMode;
    public boolean enabled;

    /**
     * Area the rectangle must stay inside for moves and saves; onLayout resets it to the whole
     * view and setBorder overrides it.
     */
    public final Rect bounds = new Rect();

    public OnLocationListener locationListener;

    public SFCameraCropView(Context context) {
        super(context);
        init(context);
    }

    public SFCameraCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SFCameraCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * set crop rect min size
     * @param limitWidth 裁剪最小 w
     * @param limitHeight h
     */
    public void setLimitSize(int limitWidth, int limitHeight){
        SFCameraCropView.limitWidth = limitWidth;
        SFCameraCropView.limitHeight = limitHeight;
    }


    public final void init(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("sp_cropview", Context.MODE_PRIVATE);
        cropLeft = 50;
        cropTop = 50;
        cropRight = cropLeft + coverWidth;
        cropBottom = cropTop + coverHeight;
        touchX = 0;
        touchY = 0;
        // Replaced by the full view area on each onLayout, or by setBorder.
        bounds.set(20, 20, limitWidth, limitHeight);

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(10);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Runs after both paints exist because it colours them; touches are ignored until
        // setEnable(true).
        setEnable(false);
    }


    /**
     * Tests only the dominant axis of the step, and only if it is larger than one pixel, so at
     * most one branch applies. Positive distX means the finger moved left. Example: down
     * (100,100), touch (80,105) gives distX 20 and distY -5, so it checks cropLeft - 20 >=
     * bounds.left. Equal magnitudes on both axes allow the move.
     */
    public final boolean canMove() {
        int distX = downX - touchX;
        int distY = downY - touchY;
        boolean validX = Math.abs(distX) > Math.abs(distY);
        boolean validY = Math.abs(distY) > Math.abs(distX);
        boolean canMove = true;
        if (distX > 1 && validX) {
            canMove = cropLeft - Math.abs(distX) >= this.bounds.left;
        }
        if (distX < -1 && validX) {
            canMove = cropRight + Math.abs(distX) <= this.bounds.right;
        }
        if (distY > 1 && validY) {
            canMove = cropTop - Math.abs(distY) >= this.bounds.top;
        }
        if (distY < -1 && validY) {
            canMove = cropBottom + Math.abs(distY) <= this.bounds.bottom;
        }
        return canMove;
    }

    /**
     * check crop rect is larger than min size
     */
    public final boolean isAboveLimit(int w, int h) {
        return (h > limitHeight && w > limitWidth);
    }

    /**
     * Keeps the current coverWidth/coverHeight and moves the right and bottom edges with the
     * origin.
     */
    public final void setCropOrigin(int ox, int oy) {
        cropLeft = ox;
        cropTop = oy;
        cropRight = cropLeft + coverWidth;
        cropBottom = cropTop + coverHeight;
    }

    /**
     * 保存裁剪框到 SharedPreferences
     */
    public final void saveCropToPrefs() {
        AppLogger.log("crop image view saveCropPointToSp :");
        // Without a key nothing is saved, and the rectangle is left as it is.
        if (TextUtils.isEmpty(sharedPreferenceKey)) return;
        // With inverted edges, the last saved rectangle is reloaded instead of being written.
        if (cropLeft > cropRight || cropTop > cropBottom) {
            restoreCropFromPrefs();
            return;
        }
        Rect rect = new Rect(cropLeft, cropTop, cropRight, cropBottom);
        // A rectangle that ends partly outside bounds snaps back to the saved one; the callers
        // redraw afterwards.
        if (!bounds.contains(rect)) {
            // save失败了
            restoreCropFromPrefs();
            AppLogger.log("crop image view saveCropPointToSp restoreCropPointFromSp");
            return;
        }
        // save 的是相对 view 宽高的比例
        StringBuilder cropRect = new StringBuilder();
        // Stores left, top, width and height as fractions separated by spaces. Example: view
        // 1000x2000 and rect (100,200,400,600) give "0.1 0.1 0.3 0.2".
        cropRect.append((float) cropLeft / viewWidth)
                .append(" ")
                .append((float) cropTop / viewHeight)
                .append(" ")
                .append((float) (cropRight - cropLeft) / viewWidth)
                .append(" ")
                .append((float) (cropBottom - cropTop) / viewHeight);

        // apply() writes asynchronously, so the value is readable at once from this preferences
        // object.
        preferences.edit().putString(sharedPreferenceKey, cropRect.toString()).apply();
        AppLogger.log("crop image view saveCropPointToSp cropRect:" + cropRect.toString());
    }

    /**
     * Returns false with no field changed when the key or value is empty or the value lacks
     * exactly four tokens. Float.parseFloat throws NumberFormatException on a non-numeric token.
     */
    public final boolean restoreCropFromPrefs() {
        if (TextUtils.isEmpty(sharedPreferenceKey)) return false;
        String cropRect = preferences.getString(sharedPreferenceKey, "");
        AppLogger.log("crop image view restoreCropPointFromSp :" + cropRect);
        if (TextUtils.isEmpty(cropRect)) return false;
        String[] value = cropRect.split(" ");
        if (value.length != 4) return false;
        float startX = Float.parseFloat(value[0]);
        float startY = Float.parseFloat(value[1]);
        float endX = Float.parseFloat(value[2]);
        float endY = Float.parseFloat(value[3]);
        // A first value above 1 is read as pixels: the third token is treated as a right edge, and
        // the height comes from the width times the view's height/width ratio. The fourth token
        // only reaches the log. Example: "50 60 350 400" on a 1000x2000 view gives left 50, top
        // 60, width 300, height 600.
        if (startX > 1) {
            cropLeft = (int) startX;
            cropTop = (int) startY;
            coverWidth = (int) (endX - startX);
            coverHeight = (int) (coverWidth * ((float) viewHeight / viewWidth));
            AppLogger.log((new StringBuilder())
                    .append("crop image view restoreCropPointFromSp startX:")
                    .append(cropLeft).append(", startY:").append(cropTop)
                    .append(", w:").append((endX - startX) / viewWidth)
                    .append(", h:").append((endY - startY) / viewHeight)
                    .append(", coverWidth:").append(coverWidth)
                    .append(", coverHeight:").append(coverHeight)
                    .toString());
        } else {
            // Reverses the fraction format. "0.1 0.1 0.3 0.2" on a 1000x2000 view gives left 100,
            // top 200, width 300, height 400. The int casts truncate, so a pixel can be lost.
            cropLeft = (int) (startX * viewWidth);
            cropTop = (int) (startY * viewHeight);
            coverWidth = (int) (endX * viewWidth);
            coverHeight = (int) (endY * viewHeight);
        }
        cropRight = cropLeft + coverWidth;
        cropBottom = cropTop + coverHeight;
        return true;
    }

    public void setSharedPreferenceKey(String key) {
        sharedPreferenceKey = key;
    }

    /**
     * The fields are loaded even when the result is false. The listener hears only about a
     * rectangle that loaded and lies inside bounds, while the redraw always happens.
     */
    public boolean restoreAndNotify() {
        AppLogger.log((new StringBuilder())
                .append("crop image view restoreFromSp width:")
                .append(viewWidth).append(", height:").append(viewHeight)
                .toString());
        boolean isRestored = restoreCropFromPrefs();
        Rect rectF = new Rect(cropLeft, cropTop, cropRight, cropBottom);
        if (isRestored) {
            isRestored = bounds.contains(rectF);
        }

        AppLogger.logRect(" crop image view restoreFromSp, result:" + isRestored, rectF);
        if (locationListener != null && isRestored) {
            locationListener.locationRect(rectF);
        }

        postInvalidate();
        return isRestored;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the parent from intercepting the gesture so a drag is not taken over; release
            // on ACTION_UP gives control back.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public String getSharedPreferenceKey() {
        return sharedPreferenceKey;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The listener is called on every draw, so it must be cheap and must not trigger a redraw
        // loop.
        Rect rectF = new Rect(cropLeft, cropTop, cropRight, cropBottom);
        if (locationListener != null) {
            locationListener.locationRect(rectF);
        }
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, strokePaint);
        // Each corner gets two thick lines that reach 10 px outward and 30 px inward along its
        // edges.
        if (!dishMode) {
            canvas.drawLine(cropLeft - 10, cropTop, cropLeft + 30, cropTop, fillPaint);
            canvas.drawLine(cropLeft, cropTop + 30, cropLeft, cropTop - 10, fillPaint);
            canvas.drawLine(cropLeft, cropBottom + 10, cropLeft, cropBottom - 30, fillPaint);
            canvas.drawLine(cropLeft - 10, cropBottom, cropLeft + 30, cropBottom, fillPaint);
            canvas.drawLine(cropRight + 10, cropTop, cropRight - 30, cropTop, fillPaint);
            canvas.drawLine(cropRight, cropTop - 10, cropRight, cropTop + 30, fillPaint);
            canvas.drawLine(cropRight + 10, cropBottom, cropRight - 30, cropBottom, fillPaint);
            canvas.drawLine(cropRight, cropBottom - 30, cropRight, cropBottom + 10, fillPaint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = right - left;
        this.viewHeight = bottom - top;
        // Any rectangle passed to setBorder before a layout pass is replaced here.
        this.bounds.set(0, 0, this.viewWidth, viewHeight);
        AppLogger.log((new StringBuilder())
                .append("crop image view onLayout width:")
                .append(viewWidth).append(", height:")
                .append(viewHeight)
                .toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through while disabled.
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // A corner counts as hit within 20 px on both axes. When corners overlap on a
                // small rectangle, the earlier test wins, in the order top-left, top-right,
                // bottom-left, bottom-right.
                if (Math.abs(cropLeft - downX) <= 20 && Math.abs(downY - cropTop) <= 20) {
                    dragHandle = 0;
                } else if (Math.abs(cropRight - downX) <= 20 && Math.abs(downY - cropTop) <= 20) {
                    dragHandle = 1;
                } else if (Math.abs(cropLeft - downX) <= 20 && Math.abs(downY - cropBottom) <= 20) {
                    dragHandle = 2;
                } else if (Math.abs(cropRight - downX) <= 20 && Math.abs(downY - cropBottom) <= 20) {
                    dragHandle = 3;
                } else {
                    dragHandle = 100;
                }
                // Values 0 to 3 are corners; 100 means no corner.
                if (dragHandle < 4) {
                    state = 204;
                    strokePaint.setColor(-16711936);
                    fillPaint.setColor(-16711936);
                } else if (downX > cropLeft && downX < cropRight &&
                        downY > cropTop && downY < cropBottom) {
                    state = 187;
                } else {
                    state = 170;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                switch (state) {
                    case 170:
                        break;
                    case 187:
                        // If canMove refuses, downX/downY keep their old value, so the next step
                        // is measured from the last accepted point.
                        if (canMove()) {
                            int translateX = touchX - downX;
                            int translateY = touchY - downY;
                            cropLeft += translateX;
                            cropTop += translateY;
                            cropRight = cropLeft + coverWidth;
                            cropBottom = cropTop + coverHeight;
                            downX = touchX;
                            downY = touchY;
                        }
                        postInvalidate();
                        break;
                    case 204:
                        strokePaint.setColor(-16711936);
                        fillPaint.setColor(-16711936);
                        if (canMove()) {
                            // Each case builds the proposed size from the finger and the opposite
                            // fixed edges. Below the minimum it switches to 221 without moving;
                            // otherwise the new origin keeps the opposite edges in place. Example
                            // for case 0: rect (50,50,370,370) and touch (60,70) give size 310x300
                            // and origin (60,70), with right and bottom still 370.
                            switch (dragHandle) {
                                case 0:
                                    coverWidth = cropRight - touchX;
                                    coverHeight = cropBottom - touchY;
                                    if (!isAboveLimit(coverWidth, coverHeight)) {
                                        state = 221;
                                    } else {
                                        setCropOrigin(touchX, touchY);
                                    }
                                    break;
                                case 1:
                                    coverWidth = touchX - cropLeft;
                                    coverHeight = cropBottom - touchY;
                                    if (!isAboveLimit(coverWidth, coverHeight)) {
                                        state = 221;
                                    } else {
                                        setCropOrigin(cropLeft, touchY);
                                    }
                                    break;
                                case 2:
                                    coverWidth = cropRight - touchX;
                                    coverHeight = touchY - cropTop;
                                    if (!isAboveLimit(coverWidth, coverHeight)) {
                                        state = 221;
                                    } else {
                                        setCropOrigin(touchX, cropTop);
                                    }
                                    break;
                                case 3:
                                    coverWidth = touchX - cropLeft;
                                    coverHeight = touchY - cropTop;
                                    if (!isAboveLimit(coverWidth, coverHeight)) {
                                        state = 221;
                                    } else {
                                        setCropOrigin(cropLeft, cropTop);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Resyncs the size from the edges, which discards a rejected proposed
                            // size.
                            coverWidth = cropRight - cropLeft;
                            coverHeight = cropBottom - cropTop;
                            downX = touchX;
                            downY = touchY;
                        }
                        postInvalidate();
                        break;
                    case 221:
                        // Stays in 221 while the finger is inside the rectangle; once it leaves,
                        // state returns to 204 and resizing with the same dragHandle resumes on
                        // the next move.
                        if (touchX > cropLeft && touchY > cropTop && touchX < cropRight && touchY < cropBottom) {
                            state = 221;
                        } else {
                            state = 204;
                        }
                        postInvalidate();
                        break;

                    default:
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Restores the idle colour, then saves, which may revert an out-of-bounds
                // rectangle before the redraw.
                strokePaint.setColor(Color.BLUE);
                fillPaint.setColor(Color.BLUE);
                saveCropToPrefs();
                postInvalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public void setBorder(Rect rect) {
        // Later moves and saves check against this area until the next onLayout resets it.
        bounds.set(rect);
        postInvalidate();
    }

    public void setDishMode(boolean dishMode) {
        this.dishMode = dishMode;
    }


    /**
     * dishMode is read at call time, so setDishMode must come first for the disabled colour to
     * match.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (enable) {
            strokePaint.setColor(Color.BLUE);
            fillPaint.setColor(Color.BLUE);
        } else {
            if (this.dishMode) {
                strokePaint.setColor(Color.GREEN);
                fillPaint.setColor(Color.GREEN);
            } else {
                strokePaint.setColor(Color.GRAY);
                fillPaint.setColor(Color.GRAY);
            }
        }
        postInvalidate();
    }

    public void setOnLocationListener(OnLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    /**
     * 设置裁剪框的位置和大小并保存
     */
    public void setSize(Rect l) {
        this.cropLeft = l.left;
        this.cropTop = l.top;
        coverWidth = l.right - l.left;
        coverHeight = l.bottom - l.top;
        cropRight = cropLeft + coverWidth;
        cropBottom = cropTop + coverHeight;
        downX = touchX;
        downY = touchY;
        saveCropToPrefs();
        postInvalidate();
        if (locationListener != null) {
            locationListener.locationRect(new Rect(cropLeft, cropTop, cropRight, cropBottom));
        }
    }

    /**
     * Receives a new Rect with the crop edges in view pixels on each notification.
     */
    public interface OnLocationListener {
        void locationRect(Rect r);
    }
}
