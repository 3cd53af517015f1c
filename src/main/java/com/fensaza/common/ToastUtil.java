/*
 * Shows toasts using one global style held in static fields: gravity, offsets, an optional custom
 * view, background and text color. Each show cancels the current toast first, so only one is
 * visible at a time. showToast and its Short/Formatted wrappers build on the calling thread, while
 * the *Toast variants go through showOnMainThread, which posts to the main looper when called from
 * another thread. AppContext must be initialized before this class loads, because offsetY is
 * computed in a static initializer.
 */
package com.fensaza.common;

import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastUtil {

    /**
     * The toast currently shown; cancelToast clears it.
     */
    public static Toast toast;
    public static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public static int offsetX;
    /**
     * When set and still alive, this view replaces the message text entirely.
     */
    public static WeakReference<View> anchorView;
    /**
     * 64 dp converted to pixels and rounded: at density 2.0 it gives (int) 128.5 = 128.
     */
    public static int offsetY = (int) (64 * AppContext.getAppContext().getResources().getDisplayMetrics().density + 0.5);
    // 0x12000000 marks the background and text colors as unset
    public static int backgroundColor = 0x12000000;
    /**
     * -1 means no background resource; when one is set, it wins over backgroundColor.
     */
    public static int backgroundRes = -1;
    public static int textColor = 0x12000000;
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showToast(CharSequence msg, int duration) {
        cancelToast();
        boolean saveToastCaches = false;
        // A live anchor view becomes the toast content and msg is not shown. saveToastCaches only
        // records that a toast was already built.
        if (anchorView != null) {
            View view = anchorView.get();
            if (view != null) {
                toast = new Toast(AppContext.getAppContext());
                toast.setView(view);
                toast.setDuration(duration);
                saveToastCaches = true;
            }
        }
        if (!saveToastCaches) {
            // The text color is applied as a span over the whole message.
            if (textColor != 0x12000000) {
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                toast = Toast.makeText(AppContext.getAppContext(), spannableString, duration);
            } else {
                toast = Toast.makeText(AppContext.getAppContext(), msg, duration);
            }
        }
        // getView can return null, as it does for text toasts on recent Android versions, and then
        // background styling is skipped.
        View toastView = toast.getView();
        if (toastView != null && backgroundRes != -1) {
            toastView.setBackgroundResource(backgroundRes);
        } else if (toastView != null && backgroundColor != 0x12000000) {
            toastView.setBackgroundColor(backgroundColor);
        }
        toast.setGravity(gravity, offsetX, offsetY);
        toast.show();
    }

    /**
     * Uses String.format with the default locale. For example, ("%d items", 3) shows "3 items",
     * and mismatched arguments throw an IllegalFormatException.
     */
    public static void showFormatted(String pattern, int duration, Object... args) {
        showToast(String.format(pattern, args), duration);
    }

    /**
     * Unlike showShortToast, this calls showToast directly on the calling thread.
     */
    public static void showShort(final CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showFormattedShort(final String pattern, final Object... args) {
        showFormatted(pattern, Toast.LENGTH_SHORT, args);
    }

    public static void showShortToast(final CharSequence message) {
        showOnMainThread(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(final CharSequence message) {
        showOnMainThread(message, Toast.LENGTH_LONG);
    }

    public static void showShortToastRes(int resId) {
        showShortToast(AppContext.getAppContext().getString(resId));
    }

    public static void showLongToastRes(int resId) {
        showLongToast(AppContext.getAppContext().getString(resId));
    }

    /**
     * isShort picks the short duration; false gives the long one.
     */
    public static void showLongToastFlagged(final CharSequence message, boolean isShort) {
        showOnMainThread(message, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }

    /**
     * Callers post from worker threads too (EventBus background handlers), so the toast is
     * shown on the main looper.
     */
    public static void showOnMainThread(final CharSequence message, final int duration) {
        // On the main thread the toast is shown at once; otherwise it is posted to the shared
        // main-looper handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(message, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message, duration);
                }
            });
        }
    }
}
