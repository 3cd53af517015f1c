/*
 * Shows a small draggable circle in an overlay window that displays a weight with its unit on a
 * second line. onCreate inflates the view and sizes and styles it for wide screens or tablet mode.
 * It sets the initial text from the configured weight unit and adds the view to the WindowManager
 * at the right edge. DragTouchListener moves the window by updating the shared layoutParams, and a
 * tap passes the number without its unit to the registered click listener. onDestroy removes the
 * view and unregisters from the event bus.
 */
package com.mitator.mealrecognition.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fensaza.event.PlaceholderEvent;
import com.fensaza.helper.DisplayUtils;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悬浮窗计量-后台运行悬浮窗
 */

public class QueueUpFloatService extends Service
{

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private TextView indexText;
    private OnClickListener clickListener;
    /**
     * Kept so a click can strip the "\n" + unit suffix from the displayed text; it must match the
     * unit written by onCreate.
     */
    private String unit = "kg";

    public class LocalBinder extends Binder
    {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returns a new empty binder on each bind; it exposes no methods to callers.
        return new LocalBinder();
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onCreate()
    {
        super.onCreate();

        EventBusManager.register(this);

        floatView = LayoutInflater.from(this).inflate(R.layout.view_float, null);

        // 获取WindowManager服务
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 新建悬浮窗布局参数
        layoutParams = new WindowManager.LayoutParams();
//获得应用使用权限，电话优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other
            // apps.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else
        {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置悬浮窗里面的效果图片的透明度
        layoutParams.format = PixelFormat.RGBA_8888;
        // 指定位置
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // 悬浮窗不变化效果
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Gravity LEFT | TOP makes layoutParams.x and y offsets from the top-left corner, which
        // the drag code relies on.
        Display display = windowManager.getDefaultDisplay();

        RelativeLayout ll_bg = floatView.findViewById(R.id.ll_bg);
        ll_bg.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_0072f6_2dp));
        indexText = floatView.findViewById(R.id.tv_queue_index);

        indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_29));
        int viewSize = DisplayUtils.dpToPx(85);

        Log.e("Height", display.getHeight() + "\tWeight:" + display.getWidth());

        // Screens taller than 1000 and wider than 1900 get a larger circle and smaller text.
        if (display.getHeight() > 1000 && display.getWidth() > 1900)
        {

            Log.e("Height", "宽屏");
            indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_26));
            viewSize = new Float(App.getInstance().getResources().getDimension(R.dimen.qb_px_160)).intValue();
        }

        // Tablet mode is checked last, so its size, border and text size override the wide-screen
        // values.
        if (FragmentNavigator.isTabletMode())
        {
            viewSize = new Float(App.getInstance().getResources().getDimension(R.dimen.qb_px_145)).intValue();
            ll_bg.setBackground(getResources().getDrawable(R.drawable.shape_circle_stroke_ffcc37_2dp));
            indexText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_30));
        }

        // Any unit code other than G, JIN or G_500 falls back to kg.
        int weightUnit = SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit();
        if (weightUnit == SettingConfig2Emun.weightUnit.G.getCode())
        {
            unit = "g";
            indexText.setText("0.000\ng");
        } else if (weightUnit == SettingConfig2Emun.weightUnit.JIN.getCode())
        {
            unit = AppMethods.getStringRes(R.string.jin);
            indexText.setText("0.000\n" + AppMethods.getStringRes(R.string.jin));
        } else if (weightUnit == SettingConfig2Emun.weightUnit.G_500.getCode())
        {
            unit = AppMethods.getStringRes(R.string.g_500);
            indexText.setText("0.000\n" + AppMethods.getStringRes(R.string.g_500));
        } else
        {
            unit = "kg";
            indexText.setText("0.000\nkg");
        }

        layoutParams.width = viewSize;
        layoutParams.height = viewSize;

        // The circle starts flush with the right edge, a third of the way down. For example, a
        // width of 1920 and viewSize of 160 give x = 1760.
        layoutParams.x = DisplayUtils.getScreenWidth() - viewSize;
        // The starting height is a third of the screen, e.g. 1080 high gives y = 360.
        layoutParams.y = DisplayUtils.getScreenHeight() * 1 / 3;

        floatView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Until a listener is set, taps do nothing.
                if (clickListener == null)
                    return;
                if (FragmentNavigator.isReadyState(getApplicationContext()))
                {
                    // The callback gets the text without its unit line, e.g. "0.000\nkg" becomes
                    // "0.000", plus whether the app is in ready state.
                    clickListener.onClickCallback(true, indexText.getText().toString().replace("\n" + unit, "") + "");
                } else
                {
                    clickListener.onClickCallback(false, indexText.getText().toString().replace("\n" + unit, "") + "");
                }
            }
        });
        // 在窗体上绑定darg事件处理类
        floatView.setOnTouchListener(new DragTouchListener());
        // 显示到窗体上
        windowManager.addView(floatView, layoutParams);
    }

    private class DragTouchListener implements View.OnTouchListener
    {
        /**
         * lastX and lastY track the previous event for step-by-step movement; downX and downY hold
         * the press point for the drag test.
         */
        private long downTime;
        private int lastX, lastY;
        private int downX, downY;
        private boolean dragged;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // 获取按下时间
                    downTime = System.currentTimeMillis();
                    // 获得按下时候横坐标
                    lastX = (int) event.getRawX();
                    // 获得按下时候纵坐标
                    lastY = (int) event.getRawY();
                    downX = lastX;
                    downY = lastY;
                    dragged = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 获取滑动时的横坐标
                    final int x = (int) event.getRawX();
                    // 获取滑动时纵坐标
                    final int y = (int) event.getRawY();
                    // 获取对比此前的坐标偏移量
                    final int dx = x - lastX;
                    final int dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // Dragging is marked once the finger moves past the system touch slop from the
                    // press point; e.g. with a slop of 8 px, a 10 px move counts.
                    if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)
                        dragged = true;
                    // 利用悬浮框控件的layoutparams进行移动控件
                    layoutParams.x += dx;
                    layoutParams.y += dy;
                    // 使用update
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
            }
            // A release that ends a drag is turned into a cancel so it does not count as a click.
            if (dragged && event.getAction() == MotionEvent.ACTION_UP)
                event.setAction(MotionEvent.ACTION_CANCEL);
            // Returning false lets the view's own click handling run, so taps still reach the
            // click listener.
            return false;
        }
    }

    @Override
    public void onDestroy()
    {
        // 关闭或销毁服务时移除悬浮框
        super.onDestroy();
        // If the view was never created, nothing is unregistered or removed.
        if (floatView == null)
            return;
        EventBusManager.unregister(this);
        // Removing the view is what takes the overlay off screen; otherwise it would stay visible
        // after the service is gone.
        windowManager.removeView(floatView);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlaceholderEvent event)
    {
        if (floatView != null && indexText != null)
            throw null;
        Log.e("floatView，tvIndex", "null");
    }

    @SuppressLint("InflateParams")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    public interface OnClickListener
    {
        /**
         * ready reports FragmentNavigator.isReadyState at tap time; result is the displayed number
         * without its unit.
         */
        void onClickCallback(boolean ready, String result);
    }
}
