/*
 * A general slide-up numeric keypad popup that gathers typed text and hands it to a caller's
 * listener. Digits, the dot, clear and delete edit `keypadListener.buffer`, which is copied into
 * `inputView` after every key. OK passes the buffer to `inputListener`, and the popup closes only
 * when that returns true. `showInput` resets the buffer, sets the title and starting text, enables
 * or disables the dot key and then shows the popup, so `initViews` must have run before it.
 * `showDecimalInput` is a quantity preset: it shows a highlighted "1" that is kept on OK but
 * replaced by the first key pressed.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;

import razerdp.basepopup.BasePopupWindow;

/**
 * 用于输入需要键入的值
 */
public class SFPopupInput extends BasePopupWindow {
    public TextView keyClear, keyOkText;
    public TextView key0, key1, key2, key3, key4, key5, key6, key7, key8, key9, keyDot;
    public ImageView closePopIcon, deleteIcon;
    public TextView inputView, titleView;
    /**
     * Kept across showings; a null title passed to `showInput` reuses the last one.
     */
    public String title = AppMethods.getStringRes(R.string.Enter);
    /**
     * True while the preset "1" from `showDecimalInput` is showing and highlighted. It is cleared
     * by the first key other than OK, or by a successful submit.
     */
    public Boolean decimalMode = false;

    public interface SFPopupInputListener {
        boolean onTextInputFinished(String inputString);

        void onTextInputCancel();
    }

    /**
     * May be null. In that case OK leaves the popup open, and cancel only dismisses it.
     */
    public SFPopupInputListener inputListener;

    public void setInputListener(SFPopupInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public SFPopupInput(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());
    }

    public InputKeypadListener keypadListener = new InputKeypadListener();

    public class InputKeypadListener implements View.OnClickListener {
        /**
         * The single source of the entered text; `inputView` is overwritten from it after every
         * key.
         */
        public String buffer = "";

        public InputKeypadListener() {

        }

        public void clearBuffer() {
            buffer = "";
        }

        @Override
        public void onClick(View view) {
            // Replaces the preset instead of appending to it. Example: with "1" preset, pressing 5
            // gives "5", not "15". Pressing OK straight away keeps decimal mode and submits "1".
            if (decimalMode && view.getId() != R.id.spi_tv_ok) {
                buffer = "";
                decimalMode = false;
                inputView.setBackgroundColor(AppMethods.getColorRes(R.color.white));
            }
            boolean submit = false;
            switch (view.getId()) {
                case R.id.close_pop:
                    cancelInput();
                    break;
                case R.id.spi_tv_C:
                    buffer = "";
                    break;
                // Delete on an empty buffer leaves it unchanged.
                case R.id.spi_tv_delete:
                    if (buffer.length() >= 1)
                        buffer = buffer.substring(0, buffer.length() - 1);
                    break;
                case R.id.spi_tv_0:
                    buffer = buffer + "0";
                    break;
                case R.id.spi_tv_1:
                    buffer = buffer + "1";
                    break;
                case R.id.spi_tv_2:
                    buffer = buffer + "2";
                    break;
                case R.id.spi_tv_3:
                    buffer = buffer + "3";
                    break;
                case R.id.spi_tv_4:
                    buffer = buffer + "4";
                    break;
                case R.id.spi_tv_5:
                    buffer = buffer + "5";
                    break;
                case R.id.spi_tv_6:
                    buffer = buffer + "6";
                    break;
                case R.id.spi_tv_7:
                    buffer = buffer + "7";
                    break;
                case R.id.spi_tv_8:
                    buffer = buffer + "8";
                    break;
                case R.id.spi_tv_9:
                    buffer = buffer + "9";
                    break;
                // A dot is appended every time, so "1.2.3" can be typed. The quantity parser then
                // rejects it with the error toast. The key is disabled when `showInput` gets input
                // type 16.
                case R.id.spi_tv_dot:
                    buffer = buffer + ".";
                    break;
                case R.id.spi_tv_ok:
                    submit = true;
                    break;
            }
            inputView.setText(buffer);
            if (submit) {
                submitInput(buffer);
            }
        }

        /**
         * On success the preset state and highlight are cleared before dismissing, so the next
         * showing starts without them.
         */
        public final void submitInput(String buffer) {
            // 点击OK后处理
            // 检测输入数字合法性
            if (null != inputListener) {
                if (inputListener.onTextInputFinished(buffer)) {
                    decimalMode = false;
                    inputView.setBackgroundColor(AppMethods.getColorRes(R.color.white));
                    dismiss();
                }
            }
        }
    }

    /**
     * The listener is notified before the popup is dismissed. The buffer is kept here and cleared
     * by the next `showInput`.
     */
    public final void cancelInput() {
        if (null != inputListener) {
            inputListener.onTextInputCancel();
        }
        dismiss();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.spi_tv_title);
        inputView = (TextView) findViewById(R.id.spi_tv_input);
        key0 = (TextView) findViewById(R.id.spi_tv_0);
        key1 = (TextView) findViewById(R.id.spi_tv_1);
        key2 = (TextView) findViewById(R.id.spi_tv_2);
        key3 = (TextView) findViewById(R.id.spi_tv_3);
        key4 = (TextView) findViewById(R.id.spi_tv_4);
        key5 = (TextView) findViewById(R.id.spi_tv_5);
        key6 = (TextView) findViewById(R.id.spi_tv_6);
        key7 = (TextView) findViewById(R.id.spi_tv_7);
        key8 = (TextView) findViewById(R.id.spi_tv_8);
        key9 = (TextView) findViewById(R.id.spi_tv_9);
        keyDot = (TextView) findViewById(R.id.spi_tv_dot);
        keyClear = (TextView) findViewById(R.id.spi_tv_C);
        keyOkText = (TextView) findViewById(R.id.spi_tv_ok);
        closePopIcon = (ImageView) findViewById(R.id.close_pop);
        deleteIcon = (ImageView) findViewById(R.id.spi_tv_delete);
        bindKeyListeners(this.keypadListener);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
    }

    public final void bindKeyListeners(View.OnClickListener keyListener) {
        key0.setOnClickListener(keyListener);
        key1.setOnClickListener(keyListener);
        key2.setOnClickListener(keyListener);
        key3.setOnClickListener(keyListener);
        key4.setOnClickListener(keyListener);
        key5.setOnClickListener(keyListener);
        key6.setOnClickListener(keyListener);
        key7.setOnClickListener(keyListener);
        key8.setOnClickListener(keyListener);
        key9.setOnClickListener(keyListener);
        keyDot.setOnClickListener(keyListener);
        keyClear.setOnClickListener(keyListener);
        keyOkText.setOnClickListener(keyListener);
        closePopIcon.setOnClickListener(keyListener);
        deleteIcon.setOnClickListener(keyListener);
    }

    /**
     * Read only by `showInput`, so it must be set before that call to take effect.
     */
    public boolean passwordMode = false;

    /**
     * Clearing first stops digits from a previous showing being appended to. When text is empty,
     * the buffer stays empty and inputView is cleared to match.
     */
    public void showInput(String title, String text, int inputType) {
        keypadListener.clearBuffer();
        // The transformation is chosen again on every showing, so a change to `passwordMode`
        // applies from the next show.
        if (passwordMode) {
            inputView.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            // 显示密码
            inputView.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
        if (null != title) {
            this.title = title;
        }
        titleView.setText(this.title);
        if (!TextUtils.isEmpty(text)) {
            inputView.setText(text);
            keypadListener.buffer = text;
        } else {
            inputView.setText("");
        }

        // 16: 只能输入整数，禁用小数点
        if (inputType == 16) {
            keyDot.setEnabled(false);
        } else {
            keyDot.setEnabled(true);
        }
        // The base-class show is called directly, skipping the override in this class.
        super.showPopupWindow();
    }

    /**
     * Sets decimal mode and the highlight, then installs its own `inputListener` in place of any
     * earlier one, and finally shows the popup with a starting "1". The app's price setting
     * decides whether decimals are accepted: if so, input type 32 leaves the dot enabled, and if
     * not, type 16 disables it.
     */
    public void showDecimalInput(final SFPopupInputFinishListener<Double> listener) {
        boolean allowDecimal = AppConfig.PriceSettings.isDecimalCountAllowed();
        int inputType = allowDecimal ? 32 : 16;
        inputView.setText("1");
        inputView.setBackgroundColor(AppMethods.getColorRes(R.color.blue_5CC6F5));
        this.decimalMode = true;
        setInputListener(new SFPopupInputListener() {
            @Override
            public boolean onTextInputFinished(String inputString) {

                try {
                    double pcsCount;
                    // In decimal mode an empty buffer fails `Double.parseDouble` and shows the
                    // error toast. In whole-number mode an empty buffer counts as 1, and any other
                    // text goes through `Integer.parseInt`.
                    if (allowDecimal) {
                        pcsCount = Double.parseDouble(inputString);
                    } else {
                        if (TextUtils.isEmpty(inputString)) {
                            pcsCount = 1;
                        } else {
                            pcsCount = Integer.parseInt(inputString);
                        }
                    }
                    // Example: "0" or "0.0" fails here and falls into the catch, which shows the
                    // re-enter toast followed by "0" and returns false. With no listener, a valid
                    // count shows the failed toast but still returns true, so the popup closes.
                    if (pcsCount > 0.000d) {
                        if (null != listener) {
                            listener.onTextInputFinished(pcsCount);
                        } else {
                            ToastUtil.showLongToast(AppMethods
                                    .getStringRes(R.string.Quantity_input_failed));
                        }
                        return true;
                    } else {
                        // Throwing sends a non-positive count through the same toast and log path
                        // as a parse failure.
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods
                            .getStringRes(R.string.Quantity_input_error_please_re_enter)
                            + inputString);
                    AppMethods.logInfo("SFPopupInput onTextInputFinished pre pcs exception:"
                            + e.getMessage());
                    return false;
                }
            }

            @Override
            public void onTextInputCancel() {

            }
        });
        showInput(AppMethods.getStringRes(R.string.Please_enter_the_quantity_of_products),
                "1", inputType);
    }

    /**
     * Typed callback; `showDecimalInput` uses it with `Double` to deliver a positive count.
     */
    public interface SFPopupInputFinishListener<T> {
        void onTextInputFinished(T inputData);
    }
    /**
     * Inflates the layout that `initViews` searches for its views.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.sf_popup_input);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public View onCreateAnimateView() {
        return super.onCreateAnimateView();
    }

    /**
     * Slides up from twice the popup height below to rest in 100 ms. A tension of 0 eases out
     * without passing the end.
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
     * Slides back down by twice the height while it decelerates over 100 ms.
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
