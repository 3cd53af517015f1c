package com.mitator.mealrecognition.mvp.fragment;

import android.view.View;
import com.fensaza.setupsupport.SetupController;
import com.fensaza.stringutil.StringChecks;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;

// Quick-setup screen: applies the quantity and amount barcode layouts, opens the unit picker,
// and saves the weight and amount barcode settings.
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel>
        implements View.OnClickListener, BarCodeInfoListener{
    public SFScalePrinterManager printerManager;
    public SFCameraConfig cameraConfig;
    public int selectedType;
    public SetupController setupController;
    public int selectedIndex = 0;
    public String barcodeText = "";

    /**
     * Shows the quantity layout: TYPE_P with 5 digits at offset 0, TYPE_Q with 5 digits and an
     * offset of "0", and an empty TYPE_NULL third field. The field type and count views are
     * disabled, so this layout cannot be edited here. saveWeightBarcodeSetting writes the same
     * values.
     */
    public final void applyQuantityLayout() {
        // The label format flag is switched off before the regular rows are shown, and
        // llUnconventional is hidden.
        SettingsConfig2.getInstance().getLabelConfig().setLableFormat(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llUnconventional.setVisibility(View.GONE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llRegular.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setText(CodeFieldType.TYPE_P.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setEnabled(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));


        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setText(CodeFieldType.TYPE_Q.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffsetName .setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset .setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));




        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setText(CodeFieldType.TYPE_NULL.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llThreeCount .setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount .setText("0");
        ((ActivitySettingQuickSetupBinding)binding). llProductCode.tvTwoCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode. llThreeOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llThreeOffset.setEnabled(true);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));

    }



    /**
     * Opens the unit picker and preselects whatever tvBarcodeUnitType currently shows. Cancelling
     * changes neither the label nor the 500 g flag.
     */
    public final void showUnitSheet() {
        new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.barcode_weight_calculation_unit))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem("" + ((ActivitySettingQuickSetupBinding)binding).tvBarcodeUnitType.getText())
                .addItem(SettingConfig2Emun.productUnit.UNIT_KG.getCode(), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            // The which index is ignored, because each item's listener hard-codes
                            // its own unit.
                            @Override
                            public void onClick(int which) {
                                 ((ActivitySettingQuickSetupBinding)binding).tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_KG.getCode());
                                // The label and setBarcodeBy500g are set together so that the
                                // visible unit and the stored flag never disagree. UNIT_KG
                                // corresponds to false.
                                SettingsConfig2.getInstance().getBarcodeConfig().setBarcodeBy500g(false);
                            }
                        })
                .addItem(SettingConfig2Emun.productUnit.UNIT_500G.getCode(), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                 ((ActivitySettingQuickSetupBinding)binding).tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_500G.getCode());
                                // UNIT_500G corresponds to true, and the label text is set first,
                                // in the same way as in the kilogram branch.
                                SettingsConfig2.getInstance().getBarcodeConfig().setBarcodeBy500g(true);
                            }
                        })
                .show();
    }
    /**
     * Saves the amount layout. Its only difference from saveWeightBarcodeSetting is
     * BarCodeType.TYPE_13_AMOUNT and a TYPE_B field at index 1 in place of TYPE_Q. If either save
     * changes, the other should change with it.
     */
    public final void saveAmountBarcodeSetting() {

        final String preWeight = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreWeight.getText().toString().trim();
        final String preCount = ( ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreCount.getText().toString().trim());

        final String offset =  ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset.getText().toString().trim();


        // The current set info is changed in place and then handed back through
        // setCurrentBarCodeSetInfo. The barcode type, pre values, check pattern and all three
        // fields are overwritten on every save.
        final BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_13_AMOUNT);
        // Pre count and pre weight are stored as "" whenever StringChecks.isEmptyValue accepts the
        // trimmed text. Otherwise the trimmed text is stored unchanged.
        barCodeSetInfo.setPre_count(StringChecks.isEmptyValue(preCount) ? "" : preCount);
        barCodeSetInfo.setPre_weight(StringChecks.isEmptyValue(preWeight) ? "" : preWeight);
        barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.CHECK_RIGHT);
        // The map is cleared before the three puts so that fields from an earlier layout cannot
        // survive. Afterwards it holds exactly keys 0, 1 and 2.
        barCodeSetInfo.getCodeFieldMap().clear();
        // Field 0 is a 5-digit TYPE_P field at offset 0, and field 1 is a 5-digit TYPE_B field.
        // Together they take 10 digits. This must match the counts and types that
        // applyAmountLayout shows ("5", "5", and TYPE_NULL with 0).
        barCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5,0 ));
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, so
        // tvTwoOffset must hold a plain integer. applyAmountLayout sets it to "0" and disables its
        // row, which keeps this parse from failing.
        barCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_B, 5, Integer.parseInt(offset)));
        barCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_NULL, 0,0 ));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
    }

    /**
     * Shows the amount layout. It matches applyQuantityLayout except that field two is TYPE_B and
     * uses the amount offset label. saveAmountBarcodeSetting writes the same values.
     */
    public final void applyAmountLayout() {
        // As in applyQuantityLayout, the label format flag is cleared before llRegular is made
        // visible.
        SettingsConfig2.getInstance().getLabelConfig().setLableFormat(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llUnconventional.setVisibility(View.GONE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llRegular.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setText(CodeFieldType.TYPE_P.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setEnabled(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));


        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setText(CodeFieldType.TYPE_B.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffsetName .setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset .setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));




        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setText(CodeFieldType.TYPE_NULL.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llThreeCount .setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount .setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode. llThreeOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
    }

    /**
     * Saves the quantity layout, reading the same inputs as saveAmountBarcodeSetting. The set info
     * is switched to BarCodeType.TYPE_13_WEIGHT.
     */
    public final void saveWeightBarcodeSetting() {
        final String preWeight = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreWeight.getText().toString().trim();
        final String preCount = ( ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreCount.getText().toString().trim());

        final String offset =  ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset.getText().toString().trim();


        final BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_13_WEIGHT);
        barCodeSetInfo.setPre_count(StringChecks.isEmptyValue(preCount) ? "" : preCount);
        barCodeSetInfo.setPre_weight(StringChecks.isEmptyValue(preWeight) ? "" : preWeight);
        barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.CHECK_RIGHT);
        barCodeSetInfo.getCodeFieldMap().clear();
        barCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5,0 ));
        // Field 1 is TYPE_Q here, matching applyQuantityLayout. The parse of offset has the same
        // rule as in the amount save: the field must hold an integer, or NumberFormatException is
        // thrown.
        barCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_Q, 5, Integer.parseInt(offset)));
        barCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_NULL, 0,0 ));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);

    }

}
