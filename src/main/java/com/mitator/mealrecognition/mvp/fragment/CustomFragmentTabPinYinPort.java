/*
 * Provides an on-screen A–Z keyboard with a delete key that builds an uppercase search string
 * inside a fragment tab. One inner click listener, shared by every key button, owns the typed
 * string. Each tap edits that string, caps it at 15 characters, shows it in the search text view
 * and passes it to the registered ProcessSearchInputListener. The instance initializer creates the
 * listener before initViews binds it to the keys. setSearchText and clearSearch overwrite both the
 * shown text and the listener's buffer, so the next key tap continues from the new value.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;

public class CustomFragmentTabPinYinPort extends BaseSFRawFragment {
    /**
     * Display of the current input. It is null until initViews runs, which is why every writer
     * checks it first.
     */
    public TextView mTvSearch;
    /**
     * Single click handler shared by all key buttons. It holds the typed string, so replacing it
     * would lose the current input.
     */
    public PopupPinYinClickListener myPopupPinYinClickListener;

    /**
     * Receives each string produced by key taps. It may be null, in which case taps only update
     * the view and log.
     */
    public CustomFragmentTabPinYinPort.ProcessSearchInputListener processSearchInputListener;

    public static CustomFragmentTabPinYinPort newInstance() {
        return new CustomFragmentTabPinYinPort();
    }

    {
        // Runs as an instance initializer, before any constructor body, so the listener exists by
        // the time initViews passes it to bindKeyListeners.
        initListener();
    }

    @Override
    public void initViews() {
        // Requires rootView to already hold the inflated layout; findViewById on a null rootView
        // would throw.
        mTvSearch = (TextView) rootView.findViewById(R.id.cftpp_tv_search);
        bindKeyListeners(myPopupPinYinClickListener);
    }

    /**
     * 创建拼音键盘的点击监听
     */
    public void initListener() {
        // The guard creates the listener only once; a second call keeps the existing buffer
        // instead of resetting it.
        if (myPopupPinYinClickListener == null) {
            myPopupPinYinClickListener = new PopupPinYinClickListener();
        }
    }

    /**
     * 清楚搜索输入框中的文字
     */
    public void clearSearch() {
        // Clearing both the view and the buffer keeps them in step; clearing only the view would
        // let the next key tap bring the old letters back. The callback is not notified here.
        if (mTvSearch != null)
            mTvSearch.setText("");
        else
            AppMethods.logInfo("CustomFragmentTabPinYinPort==mTvSearch==null");

        if (myPopupPinYinClickListener != null)
            myPopupPinYinClickListener.setInput("");
        else
            AppMethods.logInfo("CustomFragmentTabPinYinPort==myPopupPinYinClickListener==null");
    }

    /**
     * Attaches the same listener to the 26 letter keys and the delete key lkp_btD. Every id must
     * exist in the layout, or findViewById returns null and the call throws.
     */
    public final void bindKeyListeners(View.OnClickListener listener) {
        rootView.findViewById(R.id.lkp_bta).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btb).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btc).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btd).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_bte).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btf).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btg).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_bth).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_bti).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btj).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btk).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btl).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btm).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btn).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_bto).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btp).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btq).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btr).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_bts).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btt).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btu).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btv).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btw).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btx).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_bty).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btz).setOnClickListener(listener);
        rootView.findViewById(R.id.lkp_btD).setOnClickListener(listener);
    }

    /**
     * 将字符显示在搜索栏，并同步到拼音输入
     *
     * @param text 要显示的文字
     */
    public void setSearchText(String text) {
        // Appending "" turns a null text into the string "null" in the view, and "" + text does
        // the same for the buffer.
        if (mTvSearch != null)
            mTvSearch.setText(text + "");
        else
            AppMethods.logInfo("CustomFragmentTabPinYinPort==mTvSearch==null ==2");

        // Syncing the buffer makes the next tap append to this text; for example, after
        // setSearchText("AB") a tap on C shows "ABC". No callback fires here.
        if (myPopupPinYinClickListener != null)
            myPopupPinYinClickListener.setInput("" + text);
        else
            AppMethods.logInfo("CustomFragmentTabPinYinPort==myPopupPinYinClickListener==null ==2");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    /**
     * Callback that receives the typed string after each key tap.
     */
    public interface ProcessSearchInputListener {
        void processSearchInput(String inputText);
    }

    /**
     * Replaces any earlier callback. With null, key taps only update the view and log.
     */
    public void setProcessSearchInputListener(CustomFragmentTabPinYinPort.ProcessSearchInputListener processSearchInputListener) {
        this.processSearchInputListener = processSearchInputListener;
    }

    /**
     * Non-static inner class, so it can write the enclosing fragment's mTvSearch and call its
     * processSearchInputListener.
     */
    public class PopupPinYinClickListener implements View.OnClickListener {

        /**
         * Current typed string, starting empty. onClick keeps it at most 15 characters, but
         * setInput stores its argument without trimming.
         */
        public String pinYinInput = "";

        public void setInput(String input) {
            pinYinInput = input;
        }

        @Override
        public void onClick(View view) {
            // Each letter key appends one uppercase letter.
            switch (view.getId()) {
                case R.id.lkp_bta:
                    pinYinInput += "A";
                    break;
                case R.id.lkp_btb:
                    pinYinInput += "B";
                    break;
                case R.id.lkp_btc:
                    pinYinInput += "C";
                    break;
                case R.id.lkp_btd:
                    pinYinInput += "D";
                    break;
                case R.id.lkp_bte:
                    pinYinInput += "E";
                    break;
                case R.id.lkp_btf:
                    pinYinInput += "F";
                    break;
                case R.id.lkp_btg:
                    pinYinInput += "G";
                    break;
                case R.id.lkp_bth:
                    pinYinInput += "H";
                    break;
                case R.id.lkp_bti:
                    pinYinInput += "I";
                    break;
                case R.id.lkp_btj:
                    pinYinInput += "J";
                    break;
                case R.id.lkp_btk:
                    pinYinInput += "K";
                    break;
                case R.id.lkp_btl:
                    pinYinInput += "L";
                    break;
                case R.id.lkp_btm:
                    pinYinInput += "M";
                    break;
                case R.id.lkp_btn:
                    pinYinInput += "N";
                    break;
                case R.id.lkp_bto:
                    pinYinInput += "O";
                    break;
                case R.id.lkp_btp:
                    pinYinInput += "P";
                    break;
                case R.id.lkp_btq:
                    pinYinInput += "Q";
                    break;
                case R.id.lkp_btr:
                    pinYinInput += "R";
                    break;
                case R.id.lkp_bts:
                    pinYinInput += "S";
                    break;
                case R.id.lkp_btt:
                    pinYinInput += "T";
                    break;
                case R.id.lkp_btu:
                    pinYinInput += "U";
                    break;
                case R.id.lkp_btv:
                    pinYinInput += "V";
                    break;
                case R.id.lkp_btw:
                    pinYinInput += "W";
                    break;
                case R.id.lkp_btx:
                    pinYinInput += "X";
                    break;
                case R.id.lkp_bty:
                    pinYinInput += "Y";
                    break;
                case R.id.lkp_btz:
                    pinYinInput += "Z";
                    break;
                case R.id.lkp_btD:
                    // Delete removes the last character. On an empty buffer it leaves the buffer
                    // unchanged, instead of calling substring with end -1.
                    if (pinYinInput.length() >= 1)
                        pinYinInput = pinYinInput.substring(0, pinYinInput.length() - 1);
                    break;
                default:
                    break;
            }

            // The cap applies after every edit. A 15-character buffer plus a tap on A becomes 16
            // and is cut back to the same 15, and a longer string stored by setInput is also cut
            // on the next tap.
            if (pinYinInput.length() > 15) {
                pinYinInput = pinYinInput.substring(0, 15);
            }

            // Runs for every click, including unknown ids through default, so the view and the
            // callback always receive the current buffer.
            dispatchInput(pinYinInput);
        }

        /**
         * Shows the input first, then passes it to the callback. A missing target is only logged.
         */
        public final void dispatchInput(String input) {
            if (mTvSearch != null)
                mTvSearch.setText("" + input);
            else
                AppMethods.logInfo("CustomFragmentTabPinYinPort==mTvSearch==null ==3");

            if (processSearchInputListener != null)
                processSearchInputListener.processSearchInput(input);
            else
                AppMethods.logInfo("CustomFragmentTabPinYinPort==processSearchInputListener==null ==3");
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getTitle() {
        // Reads the title string through the App singleton's resources, not the fragment's own
        // context.
        return App.getInstance().getResources().getString(R.string.Keyboard);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain cftpp_tv_search and every lkp_bt key id that initViews and
        // bindKeyListeners look up.
        return R.layout.custom_fragment_tab_pinyin_port;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
