/*
 * Shows a lock-screen password prompt and passes any non-empty entry to a listener. The layout is
 * inflated in the constructor, but the views are bound and the confirm click is wired only in
 * setMenuClickListener. Outside taps and back presses are both blocked, so only dismiss or
 * dismissPopup close it.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;

import razerdp.basepopup.BasePopupWindow;

public class LockScreenPopup extends BasePopupWindow {
    public EditText editText;
    public ImageView confirmButton;
    public LockScreenPopup.PopupMenuClickListener menuClickListener;

    public interface PopupMenuClickListener {
        void onLockScreenClick(String password);
    }

    public void dismissPopup() {
        super.dismiss();
    }

    /**
     * Must be called before the popup is usable, because it binds the views and turns off
     * outside-tap dismissal.
     */
    public void setMenuClickListener(LockScreenPopup.PopupMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        bindViews();
        setOutSideTouchable(false);
        setOutSideDismiss(false);
    }

    public final void bindViews() {
        editText = findViewById(R.id.et_lockScreen);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getText() + "" turns the Editable into a String. An empty entry shows a toast
                // instead of reaching the listener, and a null listener drops the entry.
                if (!FragmentNavigator.isEmpty(editText.getText() + "")) {
                    if (menuClickListener != null) {
                        menuClickListener.onLockScreenClick(editText.getText() + "");
                    }
                } else {
                    ToastUtil.showLongToast("请先输入锁屏密码");
                }
            }
        });
    }

    public LockScreenPopup(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returning true without dismissing consumes the back key, so the popup stays open and only a
     * toast is shown.
     */
    @Override
    public boolean onBackPressed() {
        ToastUtil.showLongToast("请先解除锁屏状态");
        return true;
    }

    @Override
    public View onCreateAnimateView() {
        return super.onCreateAnimateView();
    }
    public View onCreateContentView() {
        return createPopupById(R.layout.lock_screen_popup);
    }

    /**
     * Slides the view in from the right: TRANSLATION_X starts at twice getWidth() (for a width of
     * 300, that is 600) and reaches 0 linearly in 150 ms.
     */
    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_X, getWidth() * 2f, 0f);
        animator.setDuration(150);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
