/*
 * Shows an on-screen A–Z letter keyboard with a back key and forwards each key press, one token at
 * a time, to a ProcessSearchInputListener. initData creates the single click listener and empties
 * currentInput, then initViews binds that listener to all 27 buttons of the inflated layout. Each
 * click overwrites currentInput with one letter or the word "delete" instead of appending, so the
 * receiver builds the search text. When no receiver has been set, getProcessSearchInputListener
 * tries to recover one from the activity held in ProductCache before the token is sent.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.View;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.activity.ChuangXiangRecognizeActivity;

public class ChuangXiangFragmentTabKeyboard extends BaseSFRawFragment
{
    public KeyboardClickListener keyboardClickListener;
    public ProcessSearchInputListener searchInputListener;
    /**
     * Last token produced: a single capital letter, "delete", or "" after a reset or a listener
     * recovery; it never holds several letters joined together.
     */
    public String currentInput;
    public static final Object lock = new Object();

    public static ChuangXiangFragmentTabKeyboard newInstance()
    {
        return new ChuangXiangFragmentTabKeyboard();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // One listener instance serves every key, so onClick tells the keys apart by view id.
        keyboardClickListener = new KeyboardClickListener();
        currentInput = "";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.chuangxiang_fragment_tab_keyboard;
    }

    @Override
    public void initViews()
    {
        // setButtonListeners looks the buttons up in rootView, so it can only run once the layout
        // from getLayoutId has been inflated.
        setButtonListeners(keyboardClickListener);
    }

    @Override
    public void initListeners()
    {
    }

    public void onAfterInit()
    {

    }

    /**
     * Maps each key's view id to its token and pushes that token straight to the listener without
     * storing a history. Example: pressing B and then C sends "B" and then "C" as two separate
     * calls, not "BC".
     */
    public class KeyboardClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // An id not listed below leaves currentInput unchanged, so the previous token is sent
            // again.
            switch (view.getId())
            {
                case R.id.cftk_bta:
                    currentInput = "A";
                    break;
                case R.id.cftk_btb:
                    currentInput = "B";
                    break;
                case R.id.cftk_btc:
                    currentInput = "C";
                    break;
                case R.id.cftk_btd:
                    currentInput = "D";
                    break;
                case R.id.cftk_bte:
                    currentInput = "E";
                    break;
                case R.id.cftk_btf:
                    currentInput = "F";
                    break;
                case R.id.cftk_btg:
                    currentInput = "G";
                    break;
                case R.id.cftk_bth:
                    currentInput = "H";
                    break;
                case R.id.cftk_bti:
                    currentInput = "I";
                    break;
                case R.id.cftk_btj:
                    currentInput = "J";
                    break;
                case R.id.cftk_btk:
                    currentInput = "K";
                    break;
                case R.id.cftk_btl:
                    currentInput = "L";
                    break;
                case R.id.cftk_btm:
                    currentInput = "M";
                    break;
                case R.id.cftk_btn:
                    currentInput = "N";
                    break;
                // The back key sends the literal word "delete", so a receiver must treat that
                // string as a command rather than as text.
                case R.id.cftk_btn_back:
                    currentInput = "delete";
                    break;

                case R.id.cftk_bto:
                    currentInput = "O";
                    break;
                case R.id.cftk_btp:
                    currentInput = "P";
                    break;
                case R.id.cftk_btq:
                    currentInput = "Q";
                    break;
                case R.id.cftk_btr:
                    currentInput = "R";
                    break;
                case R.id.cftk_bts:
                    currentInput = "S";
                    break;
                case R.id.cftk_btt:
                    currentInput = "T";
                    break;
                case R.id.cftk_btu:
                    currentInput = "U";
                    break;
                case R.id.cftk_btv:
                    currentInput = "V";
                    break;
                case R.id.cftk_btw:
                    currentInput = "W";
                    break;
                case R.id.cftk_btx:
                    currentInput = "X";
                    break;
                case R.id.cftk_bty:
                    currentInput = "Y";
                    break;
                case R.id.cftk_btz:
                    currentInput = "Z";
                    break;
            }
            // A null result means recovery failed and the user has already seen a toast, so the
            // click is dropped.
            ProcessSearchInputListener listener = getProcessSearchInputListener();
            if (listener != null)
            {
                listener.processSearchInput(currentInput);
            }

        }
    }

    /**
     * Returns the listener that was set; if none was set, tries to rebuild it from
     * ProductCache.currentActivity. Returns null when neither exists, and only a toast tells the
     * user.
     */
    public final ProcessSearchInputListener getProcessSearchInputListener()
    {
        if (searchInputListener == null)
        {
            // Logs ProductCache.cached and the pending token before recovery is attempted.
            AppMethods.logInfo("ExquisiteFragmentTabKeyboard getProcessSearchInputListener 键盘丢失, cached:" + ProductCache.cached + ", currentInput:" + currentInput);
            // Recovery only works when the current activity is a ChuangXiangRecognizeActivity; any
            // other activity, or null, falls through to the toast branch.
            ChuangXiangRecognizeActivity recognizeActivity = ProductCache.currentActivity instanceof ChuangXiangRecognizeActivity ? (ChuangXiangRecognizeActivity) ProductCache.currentActivity : null;
            if (recognizeActivity != null)
            {
                // Clearing currentInput first means the recovered listener receives "" to reset
                // its search; because the field stays empty, the click that triggered recovery
                // then forwards "" as well, not its letter.
                currentInput = "";
                // The bottom pager is reloaded before the listener is fetched, and the listener is
                // stored in the field so later clicks skip this branch.
                recognizeActivity.reloadBottomViewPager();
                searchInputListener = recognizeActivity.getManualSearchListener();
                searchInputListener.processSearchInput(currentInput);
            } else
            {
                AppMethods.logInfo("ExquisiteFragmentTabKeyboard getProcessSearchInputListener processSearchInputListener is null:" + currentInput);

                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Keyboard_lost_will_be_restored_after_software_restart));
            }
        }
        return searchInputListener;
    }

    /**
     * Empties currentInput. With load true it also sends "" so the receiver clears its search,
     * which may go through the recovery path above; with load false nothing is sent.
     */
    public void resetInput(boolean load)
    {
        currentInput = "";
        if (load)
        {
            ProcessSearchInputListener listener = getProcessSearchInputListener();
            if (listener != null)
            {
                listener.processSearchInput(currentInput);
            }
        }
    }

    /**
     * Wires all 26 letter keys and the back key to one listener; each id must exist in the layout,
     * because findViewById returns null for a missing id and the call would then throw.
     */
    public final void setButtonListeners(View.OnClickListener onClickListener)
    {
        rootView.findViewById(R.id.cftk_bta).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btb).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btc).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btd).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bte).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btf).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btg).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bth).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bti).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btj).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btk).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btl).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btm).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btn).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bto).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btp).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btq).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btr).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bts).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btt).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btu).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btv).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btw).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btx).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bty).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btz).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btn_back).setOnClickListener(onClickListener);
    }


    public void setSearchInputListener(ProcessSearchInputListener searchInputListener)
    {
        this.searchInputListener = searchInputListener;
    }

    /**
     * Receives one token per call: a letter A–Z, "delete", or "" for a reset.
     */
    public interface ProcessSearchInputListener
    {
        void processSearchInput(String input);
    }

    @Override
    public String getTitle()
    {
        // The tab title comes from a string resource, so it follows the device language.
        return AppMethods.getStringRes(R.string.Keyboard);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only logs; currentInput and the listener are fields of the fragment instance, so they
        // outlive the destroyed view.
        AppMethods.logInfo("CustomFragmentTabKeyboard onDestroyView :");

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        AppMethods.logInfo("CustomFragmentTabKeyboard onStop :");
    }
}
