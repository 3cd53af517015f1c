/*
 * Shows a fixed on-screen keyboard of ten digits, twenty-six capital letters and one delete key,
 * and turns each tap into a KeyBoardManagerEvent sent through EventBusManager. onCreateView
 * inflates the keyboard layout and calls bindKeyListeners, which makes this fragment the click
 * listener of every key view. onClick then maps the tapped view's id to a key text and a delete
 * flag, stores both in public fields and posts them. The fragment keeps no text buffer: each event
 * reports only the single key pressed, so putting together the full entered string happens outside
 * this class.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fensaza.event.KeyBoardManagerEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

public class KeyBordManagerFragment extends Fragment implements View.OnClickListener {
    /**
     * Text of the most recent key tap: one digit or capital letter, or the empty string after
     * delete. It starts empty and holds its value between taps, because onClick overwrites it
     * instead of appending to it.
     */
    public String keyValue = "";
    /**
     * True only when the most recent tap was the delete key. Every digit and letter case resets it
     * to false, so no posted event carries both a character and a delete request.
     */
    public boolean deleteFlag;

    /**
     * Creates the fragment with the given tag stored under the "tag" key of its arguments Bundle.
     * The framework keeps arguments set this way when it recreates the fragment, which a
     * constructor parameter would not survive.
     */
    public static KeyBordManagerFragment newInstance(String tag) {
        KeyBordManagerFragment fragment = new KeyBordManagerFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Makes this fragment the OnClickListener of all 37 key views, so every tap reaches onClick.
     * The view passed in must be the inflated keyboard layout: findViewById returns null for an id
     * missing from it, and calling setOnClickListener on that null would throw a
     * NullPointerException. Each id bound here has a matching case in onClick.
     */
    public final void bindKeyListeners(View view) {
        view.findViewById(R.id.cftk_tv_0).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_1).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_2).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_3).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_4).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_5).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_6).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_7).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_8).setOnClickListener(this);
        view.findViewById(R.id.cftk_tv_9).setOnClickListener(this);

        view.findViewById(R.id.cftk_bta).setOnClickListener(this);
        view.findViewById(R.id.cftk_btb).setOnClickListener(this);
        view.findViewById(R.id.cftk_btc).setOnClickListener(this);
        view.findViewById(R.id.cftk_btd).setOnClickListener(this);
        view.findViewById(R.id.cftk_bte).setOnClickListener(this);
        view.findViewById(R.id.cftk_btf).setOnClickListener(this);
        view.findViewById(R.id.cftk_btg).setOnClickListener(this);
        view.findViewById(R.id.cftk_bth).setOnClickListener(this);
        view.findViewById(R.id.cftk_bti).setOnClickListener(this);
        view.findViewById(R.id.cftk_btj).setOnClickListener(this);
        view.findViewById(R.id.cftk_btk).setOnClickListener(this);
        view.findViewById(R.id.cftk_btl).setOnClickListener(this);
        view.findViewById(R.id.cftk_btm).setOnClickListener(this);
        view.findViewById(R.id.cftk_btn).setOnClickListener(this);
        view.findViewById(R.id.cftk_bto).setOnClickListener(this);
        view.findViewById(R.id.cftk_btp).setOnClickListener(this);
        view.findViewById(R.id.cftk_btq).setOnClickListener(this);
        view.findViewById(R.id.cftk_btr).setOnClickListener(this);
        view.findViewById(R.id.cftk_bts).setOnClickListener(this);
        view.findViewById(R.id.cftk_btt).setOnClickListener(this);
        view.findViewById(R.id.cftk_btu).setOnClickListener(this);
        view.findViewById(R.id.cftk_btv).setOnClickListener(this);
        view.findViewById(R.id.cftk_btw).setOnClickListener(this);
        view.findViewById(R.id.cftk_btx).setOnClickListener(this);
        view.findViewById(R.id.cftk_bty).setOnClickListener(this);
        view.findViewById(R.id.cftk_btz).setOnClickListener(this);
        view.findViewById(R.id.cftk_btD).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Picks the key text by view id. Every view bound in bindKeyListeners matches one case, so
        // a tap always overwrites both fields before the event is posted. If a new key were bound
        // without a case here, its tap would resend the previous key's values.
        switch (v.getId()) {
            // Digit keys set keyValue to a single numeral; tapping cftk_tv_7, for example, posts
            // "7" with deleteFlag false.
            case R.id.cftk_tv_1: {
                keyValue = "1";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_2: {
                keyValue = "2";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_3: {
                keyValue = "3";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_4: {
                keyValue = "4";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_5: {
                keyValue = "5";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_6: {
                keyValue = "6";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_7: {
                keyValue = "7";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_8: {

                keyValue = "8";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_9: {

                keyValue = "9";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_tv_0: {
                keyValue = "0";
                deleteFlag = false;
                break;
            }


            // Letter keys always give upper-case text. There is no shift or lower-case state, so
            // cftk_bta posts "A" whatever was tapped before.
            case R.id.cftk_bta: {
                keyValue = "A";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btb: {
                keyValue = "B";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btc: {
                keyValue = "C";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btd: {
                keyValue = "D";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_bte: {
                keyValue = "E";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btf: {
                keyValue = "F";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btg: {
                keyValue = "G";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_bth: {
                keyValue = "H";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_bti: {
                keyValue = "I";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btj: {
                keyValue = "J";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btk: {
                keyValue = "K";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btl: {
                keyValue = "L";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btm: {
                keyValue = "M";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btn: {
                keyValue = "N";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_bto: {
                keyValue = "O";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btp: {
                keyValue = "P";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btq: {
                keyValue = "Q";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btr: {
                keyValue = "R";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_bts: {
                keyValue = "S";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btt: {
                keyValue = "T";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btu: {
                keyValue = "U";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btv: {
                keyValue = "V";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btw: {
                keyValue = "W";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btx: {
                keyValue = "X";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_bty: {
                keyValue = "Y";
                deleteFlag = false;
                break;
            }
            case R.id.cftk_btz: {
                keyValue = "Z";
                deleteFlag = false;
                break;
            }


            // Delete clears keyValue to the empty string and sets deleteFlag, so a listener
            // receives "" with true and must remove a character itself. The event says nothing
            // about how much text exists.
            case R.id.cftk_btD: {
                deleteFlag = true;
                keyValue = "";
                break;
            }
        }
        // One event is built per tap, from the fields only after the switch has set them. Moving
        // this call above the switch would post the previous tap's values.
        EventBusManager.postStickyEvent(new KeyBoardManagerEvent(keyValue + "", deleteFlag));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the keyboard with a null parent, so the root element's layout_ attributes are
        // not resolved against the container. Listeners are bound before the view is returned, so
        // the keys respond as soon as the view is shown.
        View inflate = inflater.inflate(R.layout.layout_auth_keybord, null);
        bindKeyListeners(inflate);
        return inflate;
    }
}
