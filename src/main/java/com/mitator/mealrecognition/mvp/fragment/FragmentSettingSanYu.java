/*
 * Edits the LED settings held in AppConfig.LedSettings: serial port, baud rate and an enable flag.
 * initData loads the stored settings and rebuilds the shared port and baud lists. initViews fills
 * two ConfigSpinners from those lists, preselects the stored values and binds a checkbox to the
 * enable flag, so the lists must be filled before it runs. One SerialSelectListener serves both
 * spinners and tells them apart by the view id each spinner carries as its tag.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fensaza.serialport.PrinterModelProvider;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.mvp.view.ConfigCheckBox;
import com.mitator.mealrecognition.mvp.view.ConfigEditText;
import com.mitator.mealrecognition.mvp.view.ConfigSpinner;

import java.util.ArrayList;
import java.util.List;

public class FragmentSettingSanYu extends BaseSFRawFragment implements View.OnClickListener {
    public SerialSelectListener spinnerListener;
    public ButtonClickListener clickListener;
    public TextSavedListener textSavedListener;
    public CheckBoxSavedListener checkBoxListener;
    public ConfigSpinner<String> serialSpinner;
    /**
     * The list is static, so all instances of this page share it. initData clears it before
     * refilling, so rebuilding the page does not duplicate entries.
     */
    public static final List<String> serialPorts = new ArrayList<>();
    public ConfigSpinner<Integer> baudSpinner;
    public static final List<Integer> baudRates = new ArrayList<>();
    public PrinterModelProvider serialManager;
    public ConfigCheckBox ledCheckBox;

    @Override
    public void initData(Bundle arguments) {
        AppConfig.LedSettings.loadAll();
        serialManager = new PrinterModelProvider();
        serialPorts.clear();
        // "USB" always sits at index 0, ahead of the ports reported by PrinterModelProvider, so
        // spinner position 0 selects "USB".
        serialPorts.add("USB");
        serialPorts.addAll(serialManager.getPortNames());
        baudRates.clear();
        // This order is the spinner order: position 0 is 9600, 1 is 4800 and 2 is 2400.
        baudRates.add(9600);
        baudRates.add(4800);
        baudRates.add(2400);
    }

    @Override
    public void initViews() {
        clickListener = new ButtonClickListener();
        spinnerListener = new SerialSelectListener();
        textSavedListener = new TextSavedListener();
        checkBoxListener = new CheckBoxSavedListener();


        serialSpinner = (ConfigSpinner<String>) rootView.findViewById(R.id.iss_sp_serial);
        serialSpinner.setParam(serialPorts.toArray(new String[serialPorts.size()]));
        serialSpinner.setValue(AppConfig.LedSettings.getSerial());
        serialSpinner.setOnItemSelectedListener(spinnerListener);
        // The tag is the spinner's own id, which SerialSelectListener reads back to decide which
        // setting to update.
        serialSpinner.setTag(R.id.iss_sp_serial);

        baudSpinner = (ConfigSpinner<Integer>) rootView.findViewById(R.id.iss_sp_baud);
        baudSpinner.setParam(baudRates.toArray(new Integer[baudRates.size()]));
        baudSpinner.setValue(AppConfig.LedSettings.getBaud());
        baudSpinner.setOnItemSelectedListener(spinnerListener);
        baudSpinner.setTag(R.id.iss_sp_baud);

       ledCheckBox = (ConfigCheckBox) rootView.findViewById(R.id.iss_cb_use_led);
        // The checkbox is saved under "sy_sp_use_led". Its initial state comes from
        // LedSettings.isEnabled, and CheckBoxSavedListener lets every save through.
        ledCheckBox.setPreferenceKey("sy_sp_use_led");
        ledCheckBox.setSharedPreferenceValue(AppConfig.LedSettings.isEnabled());
        ledCheckBox.setOnTextSavedListener(checkBoxListener);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public String getTitle() {
        return "商誉设置";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_setting_sanyu;
    }

    @Override
    public void onClick(View v) {
    }

    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.getId();
        }
    }

    public class SerialSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int vid;
            try {
                // getTag returns Object. A missing tag or one that is not an Integer throws here
                // and leaves vid at -1, which matches no case, so nothing is saved.
                vid = (int) parent.getTag();
            } catch (Exception e) {
                e.printStackTrace();
                vid = -1;
            }
            switch (vid){
                case R.id.iss_sp_serial:
                    // position indexes the static list directly. This matches the spinner because
                    // setParam was built from the same list in the same order. For example,
                    // position 1 on the baud spinner saves 4800.
                    AppConfig.LedSettings.setSerial((String) getSerialPorts().get(position));
                    break;
                case R.id.iss_sp_baud:
                    AppConfig.LedSettings.setBaud((Integer) getBaudRates().get(position));
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    public class TextSavedListener implements ConfigEditText.OnTextSavedListener {

        @Override
        public boolean beforeSaveText(String key, String text) {
            switch (key) {

                default:
                    break;
            }
            return true;
        }

        @Override
        public void onTextSaved(String key, String text) {
            switch (key) {

                default:
                    break;
            }
        }
    }

    public class CheckBoxSavedListener implements ConfigCheckBox.OnSavedListener {

        @Override
        public boolean beforeSave(String key, boolean newValue) {
            // Returning true lets every checkbox change be saved. onSaved then takes no action for
            // any key.
            return true;
        }

        @Override
        public void onSaved(String key, boolean newValue) {
            switch (key) {

                default:
                    break;
            }
        }
    }

    /**
     * Returns a raw List, so callers cast each element, as the selection listener does with String
     * and Integer.
     */
    public static List getSerialPorts(){
        return serialPorts;
    }
    public static List getBaudRates(){
        return baudRates;
    }
}
