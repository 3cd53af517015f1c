/*
 * Numeric keypad popup that collects a weight and a label count, then hands them, with a
 * base-paper flag, to a caller-supplied finish listener. Tapping one of the two input fields sets
 * inputMode, and the shared KeypadClickListener edits whichever field that mode selects. On OK,
 * submitInput passes both field texts to inputListener, which parses and range-checks them and
 * forwards valid numbers to inputFinishListener. The popup closes only when that check returns
 * true. initViews must run before setPcsAndUnit or uncheckBasePaper, which use the views it looks
 * up, and showWithListener must supply the finish listener before OK is pressed.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;

import io.reactivex.annotations.NonNull;

import razerdp.basepopup.BasePopupWindow;

public class PopupCopyWeightProduct extends BasePopupWindow {

    /**
     * Keypad keys. Each one gets the same click listener in bindKeyClickListener, and the listener
     * tells them apart by view id.
     */
    public TextView tvDigit0;
    public TextView tvDigit1;
    public TextView tvDigit2;
    public TextView tvDigit3;
    public TextView tvDigit4;
    public TextView tvDigit5;
    public TextView tvDigit6;
    public TextView tvDigit7;
    public TextView tvDigit8;
    public TextView tvDigit9;
    public TextView tvKeyClear;
    public TextView tvKeyOk;
    public ImageView ivKeyClose;
    public ImageView ivKeyDelete;
    public TextView tvKeyPoint;


    /**
     * Mirrors the checkbox through the listener set in initViews and is passed along on submit.
     */
    public boolean withBasePaper = false;

    public TextView tvCountUnit;
    public CheckedTextView labelCountInputView;
    public CheckedTextView pcsInputView;
    public KeypadClickListener keyListener;
    public SFPopupInputFinishListener inputFinishListener;
    /**
     * Default validator. It parses the weight as a double and the count as an int, and rejects
     * either value when it is not above zero. It also rejects a count above the configured maximum
     * paper count. Example: "1.5" and "3" with a maximum of 10 forward (1.5, 3, flag) and return
     * true, while a count of "20" returns false with a toast. Empty or non-numeric text throws, is
     * caught, shows an error toast and returns false, which leaves the popup open.
     */
    public SFPopupInputListener inputListener = new SFPopupInputListener() {
        @Override
        public boolean onTextInputFinished(String priceText, String countText,boolean withBasePaper) {
            try{
                double pcs = Double.valueOf(priceText);

                //标签数量
                int labelCount = Integer.parseInt(countText);
                if(pcs<= 0||labelCount <=0){
                    ToastUtil.showLongToast("重量和数量必须大于0");
                    return false;
                }

                // The ceiling is read again on every submit rather than cached in the popup.
                int maxPrintPaperCeiling = SettingsConfig2.getInstance().getWeightPrintSetting().getMaxPaperCount();
                if(labelCount>maxPrintPaperCeiling){
                    String ceilingText = maxPrintPaperCeiling+"";
                    ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.number_of_consecutive_checkouts_cannot_exceed_15),ceilingText));
                    return false;
                }
                // Reached only after both checks pass; this is the listener given to
                // showWithListener.
                inputFinishListener.onTextInputFinished(pcs,labelCount,withBasePaper);
                return true;
            }catch (Exception e){
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Quantity_input_error_please_re_enter2));
                AppMethods.logInfo("popup pre package pcs onTextInputFinished pre pcs exception:"+e.getMessage());
                return false;
            }
        }

        // Does nothing, so cancelAndDismiss only resets the checkbox and dismisses.
        @Override
        public void onTextInputCancel() {

        }
    };
    public CheckBox cbWithBasePaper;

    /**
     * 1 selects the weight field (pcsInputView) and 2 the label-count field; initViews starts at
     * 1.
     */
    public int inputMode;

    public PopupCopyWeightProduct(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());
        // Created after setContentView; initViews binds it to every key.
        keyListener = new KeypadClickListener();
    }


    public class KeypadClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {

            // Edits start from the field's current text, so digits append to what is shown; e.g.
            // "12" then key 5 gives "125".
            String text = "";
            if (inputMode == 2) {
                text = labelCountInputView.getText().toString();
            } else {
                text = pcsInputView.getText().toString();
            }
            boolean okPressed = false;
            switch (view.getId()) {
                case R.id.pppp_tv_0:
                    text += "0";
                    break;
                case R.id.pppp_tv_1:
                    text += "1";
                    break;
                case R.id.pppp_tv_2:
                    text += "2";
                    break;
                case R.id.pppp_tv_3:
                    text += "3";
                    break;
                case R.id.pppp_tv_4:
                    text += "4";
                    break;
                case R.id.pppp_tv_5:
                    text += "5";
                    break;
                case R.id.pppp_tv_6:
                    text += "6";
                    break;
                case R.id.pppp_tv_7:
                    text += "7";
                    break;
                case R.id.pppp_tv_8:
                    text += "8";
                    break;
                case R.id.pppp_tv_9:
                    text += "9";
                    break;
                // The decimal point applies only to the weight field, and only when the unit text
                // is not "g". An empty field becomes "0.", and a second point is ignored, so "1.5"
                // stays "1.5".
                case R.id.pppp_tv_point: {
                    if (1 == inputMode) {
                        if (!tvCountUnit.getText().equals("g")) {
                            if (FragmentNavigator.isEmpty(text)) {
                                text = "0.";
                            } else {
                                if (!text.contains(".")) {
                                    text += ".";
                                }
                            }
                        }
                    } else {
                        // The label count is an integer, so here the point key only logs and
                        // leaves the text unchanged.
                        Log.e("标签数量不支持输入小数", "");
                    }
                    break;
                }
                // Dismisses right away; the write-back below still runs with the unchanged text.
                case R.id.pppp_iv_close_pop: {
                    cancelAndDismiss();
                    break;
                }
                case R.id.pppp_iv_delete: {

                    // The guard makes delete a no-op on an empty field.
                    if (text.length() >= 1) {
                        text = text.substring(0, text.length() - 1);
                    }
                    break;
                }
                case R.id.pppp_tv_C: {
                    text = "";
                    break;
                }
                case R.id.pppp_tv_ok: {
                    okPressed = true;
                    break;
                }

                default:
                    break;
            }
            // Writes back for every key, including OK, so submitInput reads the latest text of
            // both fields.
            if (inputMode == 2) {
                labelCountInputView.setText(text);
            } else {
                pcsInputView.setText(text);
            }
            if (okPressed) {
                submitInput();
            }
        }


        /**
         * Dismisses only when the validator accepts; on false the entered text stays so the user
         * can correct it.
         */
        public final void submitInput() {
            boolean clearAndDismiss = inputListener.onTextInputFinished(
                    pcsInputView.getText().toString(),
                    labelCountInputView.getText().toString(),withBasePaper);
            if (clearAndDismiss) {
                dismiss();
            }
        }
    }



    /**
     * Receives values already parsed: the weight as a double and the count as an int.
     */
    public interface SFPopupInputFinishListener{
        void onTextInputFinished(double preWeight, int labelCount,boolean withBasePaper);

    }

    public interface SFPopupInputListener {
        /**
         * 输入完毕
         *
         * @param priceText 价格或者数量
         * @param countText 数量
         * @param withBasePaper 是否加基础盘
         * @return true - 清空重置输入数据,并隐藏Popup,false- 不作改变,继续用户流程
         */
        boolean onTextInputFinished(String priceText, String countText,boolean withBasePaper);

        void onTextInputCancel();
    }




    /**
     * Unchecking the box also clears withBasePaper, through the checkbox listener, before the
     * cancel callback runs.
     */
    public final void cancelAndDismiss() {
        cbWithBasePaper.setChecked(false);
        inputListener.onTextInputCancel();
        dismiss();
    }
    /**
     * Called from the constructor, which passes the inflated layout to setContentView.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_copy_weight_product);
    }

    @Override
    public View onCreateAnimateView() {
        return super.onCreateAnimateView();
    }


    /**
     * Looks up the views, wires the listeners, and resets to weight mode with the box unchecked.
     * Outside touch and outside dismiss are turned off, so only the close key, or OK with valid
     * input, closes the popup.
     */
    public void initViews() {

        cbWithBasePaper = findViewById(R.id.cb_with_base_paper);
        pcsInputView = findViewById(R.id.pppp_tv_pcs_input);
        labelCountInputView = findViewById(R.id.pppp_tv_label_count_input);
        cbWithBasePaper.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                withBasePaper = isChecked;
            }
        });
        // Selecting a field clears its text, so typing restarts from empty. The checked state
        // marks which field the keypad edits.
        pcsInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMode = 1;
                pcsInputView.setText("");
                pcsInputView.setChecked(true);
                labelCountInputView.setChecked(false);
            }
        });
        labelCountInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                inputMode = 2;
                labelCountInputView.setText("");
                labelCountInputView.setChecked(true);
                pcsInputView.setChecked(false);
            }
        });

        //unit
        tvCountUnit = findViewById(R.id.tv_product_count_unit);
        //digits
        tvDigit0 = findViewById(R.id.pppp_tv_0);
        tvDigit1 = findViewById(R.id.pppp_tv_1);
        tvDigit2 = findViewById(R.id.pppp_tv_2);
        tvDigit3 = findViewById(R.id.pppp_tv_3);
        tvDigit4 = findViewById(R.id.pppp_tv_4);
        tvDigit5 = findViewById(R.id.pppp_tv_5);
        tvDigit6 = findViewById(R.id.pppp_tv_6);
        tvDigit7 = findViewById(R.id.pppp_tv_7);
        tvDigit8 = findViewById(R.id.pppp_tv_8);
        tvDigit9 = findViewById(R.id.pppp_tv_9);
        tvKeyClear = findViewById(R.id.pppp_tv_C);
        tvKeyOk = findViewById(R.id.pppp_tv_ok);
        ivKeyClose = findViewById(R.id.pppp_iv_close_pop);
        ivKeyDelete = findViewById(R.id.pppp_iv_delete);
        tvKeyPoint = findViewById(R.id.pppp_tv_point);

        inputMode = 1;
        cbWithBasePaper.setChecked(false);
        pcsInputView.setChecked(true);
        labelCountInputView.setChecked(false);
        bindKeyClickListener(keyListener);

        setOutSideTouchable(false);
        setOutSideDismiss(false);

    }

    /**
     * The null check makes this a no-op before initViews has found the checkbox.
     */
    public void setCheckBoxVisible(boolean visible){
        if(cbWithBasePaper!=null){
            cbWithBasePaper.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Unlike setCheckBoxVisible this has no null check, so initViews must have run first.
     */
    public void uncheckBasePaper(){
        cbWithBasePaper.setChecked(false);
    }

    /**
     * 绑定数字键盘
     *
     * @param listener
     */
    public final void bindKeyClickListener(View.OnClickListener listener) {
        tvDigit0.setOnClickListener(listener);
        tvDigit1.setOnClickListener(listener);
        tvDigit2.setOnClickListener(listener);
        tvDigit3.setOnClickListener(listener);
        tvDigit4.setOnClickListener(listener);
        tvDigit5.setOnClickListener(listener);
        tvDigit6.setOnClickListener(listener);
        tvDigit7.setOnClickListener(listener);
        tvDigit8.setOnClickListener(listener);
        tvDigit9.setOnClickListener(listener);
        tvKeyClear.setOnClickListener(listener);
        tvKeyOk.setOnClickListener(listener);
        ivKeyClose.setOnClickListener(listener);
        ivKeyDelete.setOnClickListener(listener);
        tvKeyPoint.setOnClickListener(listener);

    }

    /**
     * The unit text decides whether the point key works: with "g" the weight stays a whole number.
     * Returns this for chaining, e.g. setPcsAndUnit("250", "g").showWithListener(l).
     */
    public PopupCopyWeightProduct setPcsAndUnit(String pcs, String unit) {
        tvCountUnit.setText(unit);
        pcsInputView.setText(pcs);
        return this;
    }

    /**
     * Stores the listener before showing, because a valid submit forwards to it.
     */
    public void showWithListener(@NonNull SFPopupInputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
        showPopupWindow();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Slides the content up from twice the popup height below into place in 100 ms; a tension of 0
     * keeps the overshoot interpolator from going past the end.
     */
    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(getDisplayAnimateView(), "translationY", getHeight() * 2, 0);
        objectAnimator.setInterpolator(new OvershootInterpolator(0f));
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    /**
     * Reverse slide, down to twice the popup height, in 100 ms with deceleration.
     */
    @Override
    public Animator onCreateDismissAnimator() {

        ObjectAnimator objectAnimator = ObjectAnimator
                .ofFloat(getDisplayAnimateView(), "translationY", 0, getHeight() * 2);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

}
