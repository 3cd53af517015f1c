/*
 * A slide-up keypad popup collects two whole numbers, a piece count and a label count, plus a
 * base-paper checkbox flag, and passes them to the caller. `showInput` stores the caller's
 * `finishListener` and shows the popup, and `initViews` must run first because every view field is
 * null until it does. `PcsKeypadListener` edits whichever field `inputMode` selects, using the
 * on-screen text itself as the buffer. OK sends both texts to `inputListener`, which parses and
 * checks them. Only when that check passes does it call `finishListener` and close the popup;
 * otherwise it shows a toast and stays open.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;

import io.reactivex.annotations.NonNull;

import razerdp.basepopup.BasePopupWindow;

/**
 * 输入包装包含的物品个数和打印标签的数量
 */
public class PopupPrePackagePcsProduct extends BasePopupWindow {
    public CheckBox checkBoxWithBasePaper;
    public TextView tvClearText, tvOkText;
    public TextView tv0Text, tv1Text, tv2Text, tv3Text, tv4Text, tv5Text, tv6Text, tv7Text, tv8Text, tv9Text;
    public ImageView closePopIcon, deleteIcon;
    public CheckedTextView pcsInput;

    // 打印标签的数量
    public CheckedTextView labelCountInput;
    /**
     * Kept in step with the checkbox by the change listener set in `initViews`, so that
     * `submitInput` can read this field instead of the checkbox itself.
     */
    public boolean withBasePaper = false;

    // 1: 输入物品个数, 2: 输入标签数量
    public int inputMode;

    public SFPopupInputFinishListener finishListener;
    /**
     * Default check for the OK key. Both texts go through `Integer.parseInt`, so an empty field or
     * a number too large for an int lands in the catch and shows the re-enter toast. Example:
     * pieces "3" and labels "20", with a maximum of 15, give the maximum-count toast and return
     * false, so the popup stays open. Pieces "0" give the less-than-1 toast. The `finishListener`
     * set by `showInput` is called only when both checks pass.
     */
    public SFPopupInputListener inputListener = new SFPopupInputListener() {
        @Override
        public boolean onTextInputFinished(String inputPcsCount, String inputLabelCount, boolean withBasePaper) {
            try {
                int pcsCount = Integer.parseInt(inputPcsCount);
                int labelCount = Integer.parseInt(inputLabelCount);
                if (pcsCount > 0 && labelCount > 0) {
                    // A label count equal to the configured maximum is still accepted; only values
                    // strictly above it are refused.
                    if (labelCount > SettingsConfig2.getInstance().getWeightPrintSetting().getMaxPaperCount()) {
                        ToastUtil.showLongToast(String.format(
                                AppMethods.getStringRes(R.string.number_of_consecutive_checkouts_cannot_exceed_15),
                                "" + SettingsConfig2.getInstance().getWeightPrintSetting().getMaxPaperCount()));
                        // Returning false tells `submitInput` not to dismiss, so the user can
                        // correct the label count.
                        return false;
                    }
                    finishListener.onTextInputFinished(pcsCount, labelCount, withBasePaper);
                    return true;
                } else {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Quantity_cannot_be_less_than_1));
                    return false;
                }
            } catch (Exception e) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Quantity_input_error_please_re_enter2));
                AppMethods.logInfo("popup pre package pcs onTextInputFinished pre pcs exception:" + e.getMessage());
                return false;
            }

        }

        @Override
        public void onTextInputCancel() {

        }
    };

    /**
     * `setChecked` fires the change listener, which also clears `withBasePaper` when the box was
     * checked. This needs `initViews` to have run.
     */
    public void uncheckBasePaper() {
        checkBoxWithBasePaper.setChecked(false);
    }

    /**
     * The null check lets this run before `initViews` has found the checkbox, in which case it
     * does nothing.
     */
    public void setBasePaperVisible(boolean visible) {
        CheckBox box = checkBoxWithBasePaper;
        if (box != null) {
            box.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the counts after `inputListener` has already checked that both are above zero and
     * within the label limit.
     */
    public interface SFPopupInputFinishListener {
        void onTextInputFinished(int pcsCount, int labelCount, boolean withBaseNote);
    }

    /**
     * Gets the raw field texts; the boolean it returns decides whether the popup closes.
     */
    public interface SFPopupInputListener {
        boolean onTextInputFinished(String inputPcsCount, String inputLabelCount, boolean withBaseNote);

        void onTextInputCancel();
    }

    /**
     * Builds the content view from `onCreateContentView` during construction.
     */
    public PopupPrePackagePcsProduct(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());
    }

    public PcsKeypadListener keypadListener = new PcsKeypadListener();

    /**
     * Holds no buffer of its own. Each click reads the active field's text, edits it and writes it
     * back. Example: in piece mode with "12" shown, delete gives "1", and delete on an empty field
     * leaves it empty.
     */
    public class PcsKeypadListener implements View.OnClickListener {

        public PcsKeypadListener() {
        }

        @Override
        public void onClick(View view) {
            // 判断当前输入模式
            String buffer = inputMode == 2 ? labelCountInput.getText().toString() : pcsInput.getText().toString();
            boolean submit = false;
            switch (view.getId()) {
                case R.id.pppp_iv_close_pop:
                    // Dismisses the popup; the code below still writes the unchanged text back to
                    // the field.
                    cancelInput();
                    break;
                case R.id.pppp_tv_C:
                    buffer = "";
                    break;
                case R.id.pppp_iv_delete:
                    if (buffer.length() >= 1)
                        buffer = buffer.substring(0, buffer.length() - 1);
                    break;
                case R.id.pppp_tv_0:
                    buffer = buffer + "0";
                    break;
                case R.id.pppp_tv_1:
                    buffer = buffer + "1";
                    break;
                case R.id.pppp_tv_2:
                    buffer = buffer + "2";
                    break;
                case R.id.pppp_tv_3:
                    buffer = buffer + "3";
                    break;
                case R.id.pppp_tv_4:
                    buffer = buffer + "4";
                    break;
                case R.id.pppp_tv_5:
                    buffer = buffer + "5";
                    break;
                case R.id.pppp_tv_6:
                    buffer = buffer + "6";
                    break;
                case R.id.pppp_tv_7:
                    buffer = buffer + "7";
                    break;
                case R.id.pppp_tv_8:
                    buffer = buffer + "8";
                    break;
                case R.id.pppp_tv_9:
                    buffer = buffer + "9";
                    break;
                case R.id.pppp_tv_ok:
                    submit = true;
                    break;

            }
            // This write-back also runs for the OK and close keys, where the buffer was not
            // changed.
            if (inputMode == 2) {
                labelCountInput.setText(buffer);
            } else {
                pcsInput.setText(buffer);
            }

            if (submit) {
                submitInput();
            }

        }

        /**
         * Reads both fields whatever the current mode is, so the label count entered earlier is
         * submitted along with the pieces.
         */
        public final void submitInput() {
            // 点击OK后处理
            // 检测输入数字合法性
            if (inputListener.onTextInputFinished(pcsInput.getText().toString(),
                    labelCountInput.getText().toString(), withBasePaper)) {
                dismiss();
            }
        }
    }

    /**
     * Unchecking also resets `withBasePaper` through the checkbox listener. The default
     * `inputListener` does nothing on cancel.
     */
    public final void cancelInput() {
        checkBoxWithBasePaper.setChecked(false);
        inputListener.onTextInputCancel();
        dismiss();
    }

    public void initViews() {
        checkBoxWithBasePaper = (CheckBox) findViewById(R.id.cb_with_base_paper);
        pcsInput = (CheckedTextView) findViewById(R.id.pppp_tv_pcs_input);
        labelCountInput = (CheckedTextView) findViewById(R.id.pppp_tv_label_count_input);
        checkBoxWithBasePaper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                withBasePaper = isChecked;
            }
        });
        // Tapping a field makes it the keypad target and blanks it, so its value must be typed
        // again. The checked state marks which field is active.
        pcsInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMode = 1;
                pcsInput.setText("");
                pcsInput.setChecked(true);
                labelCountInput.setChecked(false);
            }
        });
        labelCountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMode = 2;
                labelCountInput.setText("");
                labelCountInput.setChecked(true);
                pcsInput.setChecked(false);
            }
        });
        tv0Text = (TextView) findViewById(R.id.pppp_tv_0);
        tv1Text = (TextView) findViewById(R.id.pppp_tv_1);
        tv2Text = (TextView) findViewById(R.id.pppp_tv_2);
        tv3Text = (TextView) findViewById(R.id.pppp_tv_3);
        tv4Text = (TextView) findViewById(R.id.pppp_tv_4);
        tv5Text = (TextView) findViewById(R.id.pppp_tv_5);
        tv6Text = (TextView) findViewById(R.id.pppp_tv_6);
        tv7Text = (TextView) findViewById(R.id.pppp_tv_7);
        tv8Text = (TextView) findViewById(R.id.pppp_tv_8);
        tv9Text = (TextView) findViewById(R.id.pppp_tv_9);
        tvClearText = (TextView) findViewById(R.id.pppp_tv_C);
        tvOkText = (TextView) findViewById(R.id.pppp_tv_ok);
        closePopIcon = (ImageView) findViewById(R.id.pppp_iv_close_pop);
        deleteIcon = (ImageView) findViewById(R.id.pppp_iv_delete);
        // Each `initViews` call starts in piece mode with the base-paper box cleared.
        inputMode = 1;
        checkBoxWithBasePaper.setChecked(false);
        pcsInput.setChecked(true);
        labelCountInput.setChecked(false);
        // Must come after the `findViewById` calls above, or the key fields would still be null.
        bindKeyListeners(this.keypadListener);
        // With outside touches neither passed through nor dismissing, the popup closes only
        // through the close key or a successful OK.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
    }

    public final void bindKeyListeners(View.OnClickListener keyListener) {
        tv0Text.setOnClickListener(keyListener);
        tv1Text.setOnClickListener(keyListener);
        tv2Text.setOnClickListener(keyListener);
        tv3Text.setOnClickListener(keyListener);
        tv4Text.setOnClickListener(keyListener);
        tv5Text.setOnClickListener(keyListener);
        tv6Text.setOnClickListener(keyListener);
        tv7Text.setOnClickListener(keyListener);
        tv8Text.setOnClickListener(keyListener);
        tv9Text.setOnClickListener(keyListener);
        tvClearText.setOnClickListener(keyListener);
        tvOkText.setOnClickListener(keyListener);
        closePopIcon.setOnClickListener(keyListener);
        deleteIcon.setOnClickListener(keyListener);

    }

    /**
     * 设置输入完成的回调并显示弹窗
     *
     * @param listener 输入完成的回调
     */
    public void showInput(@NonNull SFPopupInputFinishListener listener) {
        // The listener must be set before OK is pressed; the default `inputListener` calls it.
        this.finishListener = listener;
        showPopupWindow();
    }
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pre_package_pcs_product);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public View onCreateAnimateView() {
        return super.onCreateAnimateView();
    }

    /**
     * Slides the view up from twice the popup height below its place to its resting position in
     * 100 ms. A tension of 0 makes the overshoot interpolator ease out without passing the end.
     */
    @Override
    public Animator onCreateShowAnimator() {
        // 自己创建一个显示的动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, getHeight() * 2f, 0f);
        anim.setDuration(100);
        anim.setInterpolator(new OvershootInterpolator(0f));
        return anim;
    }

    /**
     * Reverses the show slide, moving the view down by twice its height while it decelerates over
     * 100 ms.
     */
    @Override
    public Animator onCreateDismissAnimator() {
        // 自己创建一个隐藏的动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0f, getHeight() * 2f);
        anim.setDuration(100);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }
}
