/*
 * Renders a label template scaled to fill the view and lets the user select, drag and resize its
 * items by touch. onLayout records the view size, and onDraw derives scaleX/scaleY from it. onDraw
 * then draws the label with sample print data and overlays the selected item's border and handles.
 * onTouchEvent divides touches by the same scale factors to get label units, picks an item and a
 * move or resize mode on down, and edits the item's fields in place on each move. The listener is
 * called without a null check from touch handling and selection, so it needs to be set before
 * touches arrive, as does the label.
 */
package com.mitator.mealrecognition.mvp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.crypto.LabelBitmapUtil;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.utils.MessageDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SFLabelEditorView extends View {
    /**
     * Template being edited; its width and height define the coordinate space that items, handles
     * and converted touches share.
     */
    public SFLabelList.Label label;
    /**
     * Selected item, or null when nothing is selected; move and resize write straight into its x,
     * y, width and height.
     */
    public SFLabelList.LabelItem currentItem;

    public Paint borderPaint;
    public Paint handlePaint;
    public Paint textPaint;

    /**
     * Copied in the runnable posted by onLayout and zero until it runs; onDraw divides them by the
     * label size to get the scale.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Handle rectangles in label units, recomputed on each draw of the selected item;
     * determineOperation hit-tests the positions from the latest draw.
     */
    public RectF leftHandle, rightHandle, topHandle, bottomHandle;

    /**
     * downX/downY is the drag anchor in label units; move and resize take the delta from it and
     * then advance it to touchX/touchY, so each MOVE event applies only its own step.
     */
    public int downX, downY, touchX, touchY;
    public MoveOperationType operationType;
    public MoveBorderType borderType;
    public OnLabelOperationListener listener;

    /**
     * View pixels per label unit, set in onDraw and used by onTouchEvent to map touches back to
     * label units.
     */
    public float scaleX;
    public float scaleY;
    public Context context;

    public enum MoveOperationType {ILLEGAL, INSIDE, BORDER}

    public enum MoveBorderType { ILLEGAL, TOP, BOTTOM, LEFT, RIGHT }

    public SFLabelEditorView(Context context) {
        super(context);
        initPaints(context);
    }

    public SFLabelEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SFLabelEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public void setLabel(SFLabelList.Label label) {
        this.label = label;
        postInvalidate();
    }

    public void setOnLabelOperationListener(OnLabelOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Called by every constructor; the border stroke starts at 1 and is widened to 3 while an edge
     * drag is active.
     */
    public final void initPaints(Context context) {
        this.context = context;
        leftHandle = new RectF();
        rightHandle = new RectF();
        topHandle = new RectF();
        bottomHandle = new RectF();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xFF0072F6); // 边框颜色
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(0xFF0072F6); // 手柄颜色
        handlePaint.setStrokeWidth(1);
        handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setStrokeWidth(1);
    }

    /**
     * Measures the tight bounds of the text with a fresh Paint at the given size and pads the
     * height by 10.
     */
    public Size measureText(String text, int fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        int height = bounds.height();
        height = height + 10; // 比实际高度大一点，保存区域
        return new Size(width, height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // From down until up the parent is asked not to intercept, so a drag inside the editor is
        // not taken over by a scrolling container.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (label == null) {
            return;
        }

        // Example: a 400x300 px view showing a 200x100 label gives scaleX 2 and scaleY 3.
        scaleX = measuredWidth * 1.0f / label.width;
        scaleY = measuredHeight * 1.0f / label.height;

        // After this, drawing is done in label units, so item coordinates are used unchanged.
        canvas.scale(scaleX, scaleY);

        // 绘制标签图片
        drawLabel(canvas);
        // 绘制当前选中的标签项和手柄
        drawItemAndHandles(canvas);
    }

    /**
     * 选中标签对象后，绘制操作边框及操作手柄
     */
    public final void drawItemAndHandles(Canvas canvas) {
        if (currentItem == null) {
            return;
        }
        canvas.save();

        RectF rect = new RectF(currentItem.x, currentItem.y, currentItem.x + currentItem.width, currentItem.y + currentItem.height);
        if (currentItem.rotation != 0) {
            // The canvas turns by the negated rotation about the item's centre before the border
            // is drawn; save/restore keeps the rotation from reaching later drawing.
            canvas.rotate(-currentItem.rotation, (rect.right + rect.left) / 2f, (rect.bottom + rect.top) / 2f);
        }

        // 画出当前选中标签项的边框
        canvas.drawRect(rect, borderPaint);

        // 旋转的标签项，不绘制手柄
        if (currentItem.rotation != 0 && currentItem.rotation != 180) {
            canvas.restore();
            return;
        }

        // 画出左中部，右中部，上中部，下中部手柄
        leftHandle.set(currentItem.x, currentItem.y + currentItem.height / 2f - 5,
                currentItem.x + 10, currentItem.y + currentItem.height / 2f + 5);
        topHandle.set(currentItem.x + currentItem.width / 2f - 5, currentItem.y,
                currentItem.x + currentItem.width / 2f + 5, currentItem.y + 10);
        rightHandle.set(currentItem.x + currentItem.width - 10, currentItem.y + currentItem.height / 2f - 5,
                currentItem.x + currentItem.width, currentItem.y + currentItem.height / 2f + 5);
        bottomHandle.set(currentItem.x + currentItem.width / 2f - 5, currentItem.y + currentItem.height - 10,
                currentItem.x + currentItem.width / 2f + 5, currentItem.y + currentItem.height);
        // Each handle is a 10x10 square sitting inside an edge at its midpoint; e.g. an item at
        // x=20, y=40, 100 wide and 60 high gets a left handle spanning x 20..30 and y 65..75.
        canvas.drawRect(leftHandle, handlePaint);
        canvas.drawRect(rightHandle, handlePaint);
        canvas.drawRect(topHandle, handlePaint);
        canvas.drawRect(bottomHandle, handlePaint);
        canvas.restore();
    }

    /**
     * Draws the label filled with sample values from the test printer bean; multi-product labels
     * get a summary text and seven rows, others a single product.
     */
    public final void drawLabel(Canvas canvas) {
        canvas.save();
        try {
            WeightPrinterBean printerBean = AppTest.getTestPrinterBean();
            SFLabelBitmapParam param = AppTest.createLabelBitmapParam(printerBean);
            param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
            param.packedDate = printerBean.productBean.getPackedDate();

            // Only a labelNo that parses to the multi-product constant takes this branch; parse
            // failures yield -100 instead.
            if (AppMethods.parseIntOrDefault(label.labelNo, -100) == SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_MULTI) {
                // Fixed sample figures (10 items, 20 kg, 100) as one combined line plus the same
                // three parts as separate lines.
                String textTotal = "合计: " + 10 + "件商品    " + "总重量:" + 20 + "(kg)    " + "总价:" + 100 + "元";
                String[] textArray = new String[]{
                        "合计: " + 10 + "件商品",
                        "总重量:" + 20 + "(kg)",
                        "总价:" + 100 + "元"
                };
                param.labelItemMultiProductTotal = textTotal;
                param.labelMultiProductArray = textArray;
                List<SFLabelBitmapParam> params = new ArrayList<>();
                List<String> barcodeList = new ArrayList<>();
                // All seven rows reuse the same param object, so every row and barcode is
                // identical.
                for (int i = 0; i < 7; i++) {
                    params.add(param);
                    barcodeList.add(LabelBarcodes.buildBarcodeContent(param));
                }
                LabelBitmapUtil.drawLabelItems(canvas, textPaint, barcodeList, params, label);
            } else {
                LabelBitmapUtil.drawLabelWithParam(canvas, textPaint, param, label);
            }
        } catch (Exception e) {
            MessageDialogUtils.showMessageDialog(context, AppMethods.getStringRes(R.string.weight_label_tips), "标签绘制出错:" + e.getMessage(),
                    AppMethods.getStringRes(R.string.confirm), null, false, null, null);
            AppMethods.logInfo("label editor view draw label exception:" + e.getMessage());
        }
        // Restore sits outside the try so the save is balanced whether drawing succeeds or throws.
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posting defers the size read until the layout pass has finished, then triggers a redraw
        // with the new scale.
        post(new Runnable() {
            @Override
            public void run() {
                measuredWidth = getMeasuredWidth();
                measuredHeight = getMeasuredHeight();
                invalidateView();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is rewritten in place into label units; e.g. with scaleX 2 a touch at 100 px
        // becomes x 50.
        event.setLocation(event.getX() / scaleX, event.getY() / scaleY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // When the press lands on the selected item, handles are checked first so an edge
                // drag keeps this item; otherwise the press reselects, which may switch to an
                // overlapping item.
                if (currentItem != null && containsPoint(event.getX(), event.getY(), currentItem)) {
                    // 确定操作类型
                    determineOperation(event);
                    if (operationType != MoveOperationType.BORDER) {
                        // 其他操作返回选中的标签
                        selectItemAt(event);
                    }
                } else {
                    selectItemAt(event);
                    determineOperation(event);
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // Before the first down, or after a down that selected nothing, the mode is not
                // INSIDE or BORDER, so moves change nothing.
                if (operationType == MoveOperationType.INSIDE) {
                    moveItem(event);
                } else if (operationType == MoveOperationType.BORDER) {
                    // 边框操作
                    resizeItem(event);
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The listener is told of a change on every release, even a plain tap or a tap on
                // empty space with currentItem null.
                resetOperation();
                listener.onLabelItemChanged(label, currentItem);
                postInvalidate();
                break;
        }
        return true;
    }

    /**
     * 重置操作类型及重置边框手柄
     */
    public final void resetOperation() {
        // Undoes the thicker border set when an edge drag began.
        borderPaint.setStrokeWidth(1);
        operationType = MoveOperationType.ILLEGAL;
    }

    /**
     * 判断操作类型（移动标签或者移动标签边框，可缩放）
     */
    public final void determineOperation(MotionEvent event) {
        if (currentItem == null) {
            operationType = MoveOperationType.ILLEGAL;
            return;
        }
        // Handles are tested left, right, top, bottom, and the first hit wins when they overlap on
        // a small item.
        if (leftHandle.contains(downX, downY)) {
            operationType = MoveOperationType.BORDER;
            borderType = MoveBorderType.LEFT;
            borderPaint.setStrokeWidth(3);
        } else if (rightHandle.contains(downX, downY)) {
            operationType = MoveOperationType.BORDER;
            borderType = MoveBorderType.RIGHT;
            borderPaint.setStrokeWidth(3);
        } else if (topHandle.contains(downX, downY)) {
            operationType = MoveOperationType.BORDER;
            borderType = MoveBorderType.TOP;
            borderPaint.setStrokeWidth(3);
        } else if (bottomHandle.contains(downX, downY)) {
            operationType = MoveOperationType.BORDER;
            borderType = MoveBorderType.BOTTOM;
            borderPaint.setStrokeWidth(3);
        } else {
            operationType = MoveOperationType.INSIDE;
        }
    }

    /**
     * Half-open hit test on the item box; for 90 and 270 degrees width and height swap around the
     * same centre, e.g. x=0, y=0, 100x20 at 90 gives left 40, top -40, right 60, bottom 60.
     */
    public final boolean containsPoint(float x, float y, SFLabelList.LabelItem item) {
        float left = item.x;
        float top = item.y;
        float right = item.x + item.width;
        float bottom = item.y + item.height;

        if (item.rotation == 90 || item.rotation == 270) {
            left = item.x + item.width / 2f - item.height / 2f;
            top = item.y + item.height / 2f - item.width / 2f;
            right = left + item.height;
            bottom = top + item.width;
        }
        return x >= left && x < right && y >= top && y < bottom;
    }

    /**
     * Collects every item under the touch; with several hits the one whose horizontal centre is
     * nearest the touch x wins, e.g. centres 50 and 120 with x 100 give distances 50 and 20, so
     * the second. Ties keep the earlier item, and the listener hears the result either way.
     */
    public final void selectItemAt(MotionEvent event) {
        currentItem = null;
        List<SFLabelList.LabelItem> selected = new ArrayList<>();
        for (int i = 0; i < label.content.size(); i++) {
            SFLabelList.LabelItem item = label.content.get(i);
            if (containsPoint(event.getX(), event.getY(), item)) {
                selected.add(item);
            }
        }

        // 查找距离水平中线较近的标签项
        if (selected.isEmpty()) {
            currentItem = null;
        } else {
            if (selected.size() == 1) {
                currentItem = selected.get(0);
            } else {
                int index = 0;
                float mindis = 999f;
                for (int i = 0; i < selected.size(); i++) {
                    SFLabelList.LabelItem item = selected.get(i);
                    float centerH = item.x + item.width / 2f;
                    float dis = Math.abs(centerH - event.getX());
                    if (dis < mindis) {
                        index = i;
                        mindis = dis;
                    }
                }
                currentItem = selected.get(index);
            }
        }

        if (currentItem == null) {
            listener.onLabelItemUnSelected();
        } else {
            listener.onLabelItemSelected(currentItem);
        }
    }

    /**
     * Minimum sizes depend on item type: 30x30 by default, 210x40 for barcodes, 10x10 for QR
     * codes. Growing is unlimited; shrinking is applied only while the result stays above the
     * minimum.
     */
    public final void resizeItem(MotionEvent event) {
        int dx = touchX - downX;
        int dy = touchY - downY;

        int minWidth = 30;
        int minHeight = 30;

        if (currentItem instanceof SFLabelList.LabelItemBarcode) {
            minWidth = 210;
            minHeight = 40;
        } else if (currentItem instanceof SFLabelList.LabelItemMultiProductQrCode || currentItem instanceof SFLabelList.LabelItemQrcode) {
            minWidth = 10;
            minHeight = 10;
        }

        switch (borderType) {
            case LEFT:
                // The left edge moves by the pointer step and the width changes by the same
                // step the other way, so the right edge stays put.
                if (dx < 0) {
                    currentItem.x += dx;
                    currentItem.width = currentItem.width + Math.abs(dx);
                } else if (currentItem.width - Math.abs(dx) > minWidth) {
                    currentItem.x += dx;
                    currentItem.width = currentItem.width - Math.abs(dx);
                }
                break;
            case RIGHT:
                // The right edge only changes width, so x stays fixed.
                if (dx < 0) {
                    if (currentItem.width + dx > minWidth) {
                        currentItem.width = currentItem.width + dx;
                    }
                } else {
                    currentItem.width = currentItem.width + dx;
                }
                break;
            case TOP:
                if (dy < 0) {
                    currentItem.y += dy;
                    currentItem.height = currentItem.height + Math.abs(dy);
                } else if (currentItem.height - Math.abs(dy) > minHeight) {
                    currentItem.y += dy;
                    currentItem.height = currentItem.height - Math.abs(dy);
                }
                break;
            case BOTTOM:
                // The bottom edge only changes height; shrinking below the minimum is refused.
                if (dy < 0) {
                    if (currentItem.height - Math.abs(dy) > minHeight) {
                        currentItem.height = currentItem.height - Math.abs(dy);
                    }
                } else {
                    currentItem.height = currentItem.height + Math.abs(dy);
                }
                break;
        }
        // The anchor advances even when a shrink was refused, so the refused step is dropped
        // rather than carried into the next move.
        downX = touchX;
        downY = touchY;
    }

    /**
     * Shifts the item by the step since the last anchor, with no clamping to the label bounds.
     */
    public final void moveItem(MotionEvent event) {
        if (currentItem == null) {
            return;
        }

        int dx = touchX - downX;
        int dy = touchY - downY;

        currentItem.x += dx;
        currentItem.y += dy;

        downX = touchX;
        downY = touchY;
    }

    /**
     * Selection made from outside the view; it notifies the listener the same way a touch
     * selection does.
     */
    public void setCurrentOperationItem(SFLabelList.LabelItem item) {
        this.currentItem = item;
        if (item == null) {
            listener.onLabelItemUnSelected();
        } else {
            listener.onLabelItemSelected(item);
        }
        postInvalidate();
    }

    public void invalidateView() {
        postInvalidate();
    }

    // 标签内容编辑后事件
    public interface OnLabelOperationListener {
        // 标签项内容修改后事件，如位置变化或属性修改
        void onLabelItemChanged(SFLabelList.Label label, SFLabelList.LabelItem item);
        // 选中标签项事件
        void onLabelItemSelected(SFLabelList.LabelItem item);
        // 标签项取消选中事件
        void onLabelItemUnSelected();
    }
}
