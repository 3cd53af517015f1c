package com.mitator.mealrecognition.mvp.fragment;
import android.view.View;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;

/**
 * Quick barcode setup screen. Each apply method rewrites the current BarCodeSetInfo from the bound
 * views, and each show method lays out the matching fixed fields.
 */
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel> implements View.OnClickListener, BarCodeInfoListener {

    /**
     * 应用18位重量+金额条码设置
     */
    public final void applyWeightAmountBarcode() {
        // The trimmed prefix texts are stored as typed unless FragmentNavigator.isEmptyValue flags
        // them, in which case "" is stored.
        String preWeightString = binding.llProductCode.etPreWeight.getText().toString().trim();
        String preCountString = binding.llProductCode.etPreCount.getText().toString().trim();
        // The object from getCurrentBarCodeSetInfo is edited in place and then passed back through
        // setCurrentBarCodeSetInfo, so all the settings below go out together in that one call.
        BarCodeSetInfo curBarCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        curBarCodeSetInfo.setPre_count((FragmentNavigator.isEmptyValue(preCountString)) ? "" : preCountString);
        curBarCodeSetInfo.setPre_weight((FragmentNavigator.isEmptyValue(preWeightString)) ? "" : preWeightString);
        curBarCodeSetInfo.setBarCodeType(BarCodeType.TYPE_18_WEIGHT_AMOUNT);
        // Clearing first stops fields from an earlier barcode type surviving under other keys;
        // keys 0 to 2 fix the field order as P, Q, B.
        curBarCodeSetInfo.getCodeFieldMap().clear();
        // Every field is 5 digits at offset 0, matching the fixed "5" and "0" the layout shows;
        // the three fields together cover 5 × 3 = 15 digits.
        curBarCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_Q, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_B, 5, 0));
        // The check pattern is looked up from the trimmed label text rather than from a stored
        // selection.
        curBarCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.tvCheckPattern.getText().toString().trim()));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(curBarCodeSetInfo,true);
    }

    /**
     * Shows the three fixed fields P, Q, B with their type and length controls disabled; only the
     * second and third offset rows are enabled, and the first offset row is INVISIBLE, so it keeps
     * its space.
     */
    public final void showWeightAmountLayout() {
        // Label format is switched off whenever this layout is shown, not only when a barcode type
        // is applied.
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);
        binding.llProductCode.llUnconventional.setVisibility(View.GONE);
        binding.llProductCode.llRegular.setVisibility(View.VISIBLE);
        binding.llProductCode.tvFieldTypeOne.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setText(CodeFieldType.TYPE_P.getName());
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setText("5");
        binding.llProductCode.tvOneCount.setEnabled(false);
        binding.llProductCode.tvOneOffset.setText("0");
        binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llOneOffset.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeTwo.setEnabled(false);
        binding.llProductCode.tvFieldTypeTwo.setText(CodeFieldType.TYPE_Q.getName());
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvTwoCount.setText("5");
        binding.llProductCode.tvTwoCount.setEnabled(false);
        binding.llProductCode.tvTwoOffset.setText("0");
        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
        binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llTwoOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeThree.setEnabled(false);
        binding.llProductCode.tvFieldTypeThree.setText(CodeFieldType.TYPE_B.getName());
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvThreeCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvThreeCount.setText("5");
        binding.llProductCode.tvThreeCount.setEnabled(false);
        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        binding.llProductCode.tvThreeOffset.setText("0");
        binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llThreeOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
    }

    /**
     * 应用18位重量+金额+单价条码设置
     */
    public final void applyWeightAmountUnitBarcode() {
        String preWeightString = binding.llProductCode.etPreWeight.getText().toString().trim();
        String preCountString = binding.llProductCode.etPreCount.getText().toString().trim();
        BarCodeSetInfo curBarCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        curBarCodeSetInfo.setPre_count((FragmentNavigator.isEmptyValue(preCountString)) ? "" : preCountString);
        curBarCodeSetInfo.setPre_weight((FragmentNavigator.isEmptyValue(preWeightString)) ? "" : preWeightString);
        curBarCodeSetInfo.setBarCodeType(BarCodeType.TYPE_18_WEIGHT_AMOUNT_UNIT);
        curBarCodeSetInfo.getCodeFieldMap().clear();
        String priceOffset = binding.llProductCode.tvTwoOffset.getText().toString().trim();
        String countOffset = binding.llProductCode.tvThreeOffset.getText().toString().trim();
        // These are the same 5-digit, offset-0 fields as in the weight+amount type; only the third
        // field changes from B to U.
        curBarCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_Q, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_U, 5, 0));
        curBarCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.tvCheckPattern.getText().toString().trim()));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(curBarCodeSetInfo,true);
    }

    /**
     * This is the same as showWeightAmountLayout, except the third field shows U and its offset
     * row is hidden and disabled, so only the second offset row stays editable.
     */
    public final void showWeightAmountUnitLayout() {
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);
        binding.llProductCode.llUnconventional.setVisibility(View.GONE);
        binding.llProductCode.llRegular.setVisibility(View.VISIBLE);
        binding.llProductCode.tvFieldTypeOne.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setText(CodeFieldType.TYPE_P.getName());
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setText("5");
        binding.llProductCode.tvOneCount.setEnabled(false);
        binding.llProductCode.tvOneOffset.setText("0");
        binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llOneOffset.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeTwo.setEnabled(false);
        binding.llProductCode.tvFieldTypeTwo.setText(CodeFieldType.TYPE_Q.getName());
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvTwoCount.setText("5");
        binding.llProductCode.tvTwoCount.setEnabled(false);
        binding.llProductCode.tvTwoOffset.setText("0");
        binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llTwoOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeThree.setEnabled(false);
        binding.llProductCode.tvFieldTypeThree.setText(CodeFieldType.TYPE_U.getName());
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvThreeCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvThreeCount.setText("5");
        binding.llProductCode.tvThreeCount.setEnabled(false);
        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        binding.llProductCode.tvThreeOffset.setText("0");
        binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llThreeOffset.setEnabled(false);
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
    }

    /**
     * 应用非常规条码设置并显示对应界面
     */
    public final void applyUnconventionalBarcode() {
        // Unlike the 18-digit types, both prefixes are fixed to "2" instead of being read from
        // input, and the field map stays empty after clearing.
        BarCodeSetInfo curBarCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        curBarCodeSetInfo.setPre_count("2");
        curBarCodeSetInfo.setPre_weight("2");
        curBarCodeSetInfo.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
        curBarCodeSetInfo.getCodeFieldMap().clear();
        // The check pattern is read here, before the view text is reset to CHECK_RIGHT below, so
        // the stored pattern is whatever the view showed on entry and can differ from what is then
        // displayed.
        curBarCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.unconventionalCheckPattern.getText().toString().trim()));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(curBarCodeSetInfo,true);
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);

        // The values shown here mirror what was just stored: both prefixes "2" and both offsets
        // "0".
        binding.llProductCode.llUnconventional.setVisibility(View.VISIBLE);
        binding.llProductCode.llRegular.setVisibility(View.GONE);
        binding.llProductCode.unconventionalBarcode.setText("");
        binding.llProductCode.unconventionalPreWeight.setText("2");
        binding.llProductCode.unconventionalPreCount.setText("2");
        binding.llProductCode.unconventionalPriceOffset.setText("0");
        binding.llProductCode.unconventionalCountOffset.setText("0");
        binding.llProductCode.unconventionalCheckPattern.setText(CodeCheckPattern.CHECK_RIGHT.getName());
    }
}
