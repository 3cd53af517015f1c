/*
 * A letter keypad fragment in which 26 letter buttons and a back button share one
 * KeyboardClickListener. Each press replaces inputText with a single uppercase letter, or with
 * "delete" for the back button, and forwards it to a ProcessSearchInputListener. When no listener
 * is set, resolveInputListener tries to recover one from ProductCache.recognizeActivity. initData
 * must run before initViews, because it creates the click listener that bindKeyButtons attaches.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.View;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;

/**
 * 点击一个字母按键则返回字母，点击删除键则返回一个 "delete"
 *
 */
public class ExquisiteFragmentTabKeyboard extends BaseSFRawFragment {
    /**
     * Created in initData and attached to every key in initViews.
     */
    public KeyboardClickListener clickListener;
    /**
     * Set through setInputListener, or recovered in resolveInputListener when it is null.
     */
    public ProcessSearchInputListener inputListener;

    public static final Object LOCK = new Object();

    /**
     * Holds only the token of the last key press, not accumulated text; the listener builds the
     * query.
     */
    public String inputText;

    public ExquisiteFragmentTabKeyboard() {
    }

    public static ExquisiteFragmentTabKeyboard newInstance() {
        return new ExquisiteFragmentTabKeyboard();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exquisite_fragment_tab_keyboard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        clickListener = new KeyboardClickListener();
        inputText = "";

    }

    @Override
    public void initViews() {
        bindKeyButtons(clickListener);
    }

    @Override
    public void initListeners() {
    }

    public void prepare() {
    }

    public interface ProcessSearchInputListener {
        /**
         * Receives one uppercase letter, the token "delete", or an empty string from clearInput or
         * recovery.
         */
        void processSearchInput(String input);
    }

    public void setInputListener(ProcessSearchInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public String getTitle() {
        return AppMethods.getStringRes(R.string.Keyboard);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppMethods.logInfo("CustomFragmentTabKeyboard onDestroyView :");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        AppMethods.logInfo("CustomFragmentTabKeyboard onStop :");
    }

    /**
     * Returns the current listener; when it is null, it tries once to rebuild it from the cached
     * recognition activity.
     */
    public final ProcessSearchInputListener resolveInputListener() {
        if (inputListener == null) {
            AppMethods.logInfo("ExquisiteFragmentTabKeyboard getProcessSearchInputListener 键盘丢失, cached:" + ProductCache.recognizeActivity + ", currentInput:"+ inputText);
            // 如果识别活动仍在,那么清空文本信息并重新加载底部界面
            ExquisiteRecognizeActivity activity = ProductCache.recognizeActivity;
            // Recovery clears inputText, reloads the activity's bottom pager, takes its keyboard
            // listener and sends it an empty input at once.
            if(activity!=null){
                inputText = "";
                activity.reloadBottomPager();
                inputListener = ProductCache.recognizeActivity.getKeyboardSearchListener();
                inputListener.processSearchInput(inputText);
            }else {
                // With no cached activity, the method logs, shows a toast and returns null, so
                // callers must check for null.
                AppMethods.logInfo("ExquisiteFragmentTabKeyboard getProcessSearchInputListener processSearchInputListener is null:" + inputText);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Keyboard_lost_will_be_restored_after_software_restart));
            }



        }
        return inputListener;

    }

    /**
     * --------------------------- 类方法 ----------------------------
     */
    public void clearInput(boolean isProcess) {
        // The text is always cleared; the listener is told only when isProcess is true.
        inputText = "";
        if (isProcess) {
            ProcessSearchInputListener listener = resolveInputListener();
            if (listener != null)
                listener.processSearchInput(inputText);
        }
    }

    /**
     * Binds 26 letter keys and the back key; rootView must already be inflated.
     */
    public final void bindKeyButtons(View.OnClickListener cl) {
        rootView.findViewById(R.id.cftk_bta).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btb).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btc).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btd).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_bte).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btf).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btg).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_bth).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_bti).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btj).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btk).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btl).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btm).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btn).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_bto).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btp).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btq).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btr).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_bts).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btt).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btu).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btv).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btw).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btx).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_bty).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btz).setOnClickListener(cl);
        rootView.findViewById(R.id.cftk_btn_back).setOnClickListener(cl);
    }

    /**
     * --------------------------- Subclass ----------------------------
     * 键盘的响应事件
     */
    public class KeyboardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each branch replaces inputText instead of appending to it, so one press yields one
            // token.
            int id = v.getId();
            switch (id) {
                case R.id.cftk_bta:
                    inputText = "A";
                    break;
                case R.id.cftk_btb:
                    inputText = "B";
                    break;
                case R.id.cftk_btc:
                    inputText = "C";
                    break;
                case R.id.cftk_btd:
                    inputText = "D";
                    break;
                case R.id.cftk_bte:
                    inputText = "E";
                    break;
                case R.id.cftk_btf:
                    inputText = "F";
                    break;
                case R.id.cftk_btg:
                    inputText = "G";
                    break;
                case R.id.cftk_bth:
                    inputText = "H";
                    break;
                case R.id.cftk_bti:
                    inputText = "I";
                    break;
                case R.id.cftk_btj:
                    inputText = "J";
                    break;
                case R.id.cftk_btk:
                    inputText = "K";
                    break;
                case R.id.cftk_btl:
                    inputText = "L";
                    break;
                case R.id.cftk_btm:
                    inputText = "M";
                    break;
                case R.id.cftk_btn:
                    inputText = "N";
                    break;
                case R.id.cftk_btn_back:
                    // The back key gives a multi-character token that cannot clash with the
                    // single-letter tokens.
                    inputText = "delete";
                    break;
                case R.id.cftk_bto:
                    inputText = "O";
                    break;
                case R.id.cftk_btp:
                    inputText = "P";
                    break;
                case R.id.cftk_btq:
                    inputText = "Q";
                    break;
                case R.id.cftk_btr:
                    inputText = "R";
                    break;
                case R.id.cftk_bts:
                    inputText = "S";
                    break;
                case R.id.cftk_btt:
                    inputText = "T";
                    break;
                case R.id.cftk_btu:
                    inputText = "U";
                    break;
                case R.id.cftk_btv:
                    inputText = "V";
                    break;
                case R.id.cftk_btw:
                    inputText = "W";
                    break;
                case R.id.cftk_btx:
                    inputText = "X";
                    break;
                case R.id.cftk_bty:
                    inputText = "Y";
                    break;
                case R.id.cftk_btz:
                    inputText = "Z";
                    break;

                default:
                    // An unlisted view id leaves inputText unchanged, so the previous token is
                    // sent again.
                    break;
            }
            // Every click forwards the token, even when it is the same as the last one.
            ProcessSearchInputListener listener = resolveInputListener();
            if (listener != null)
                listener.processSearchInput(inputText);
        }
    }
}
