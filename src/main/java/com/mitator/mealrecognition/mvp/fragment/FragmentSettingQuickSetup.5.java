package com.mitator.mealrecognition.mvp.fragment;

import static com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType.TYPE_B;
import static com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType.TYPE_NULL;
import static com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType.TYPE_Q;

import android.view.View;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;

/**
 * Quick barcode setup screen with three code-field slots. Code numbers them 0 to 2 and the layout
 * calls them One, Two and Three. Each slot has a type, a length (count) and an offset.
 */
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel>
        implements View.OnClickListener, BarCodeInfoListener {



    /**
     * Shows the count and offset rows of slot order (0 to 2); other values are ignored. This
     * method never hides rows; hiding is done by showFieldOne/Two/Three.
     */
    public final void showFieldLayout(int order){
        switch (order) {
            case 0:
                binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
                binding.llProductCode.llOneOffset.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
                binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
                binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Puts the slots back to P, Q and B, each with length 5 and offset 0. It also turns off the
     * label format flag in the shared SettingsConfig2 instance, so it changes print settings as
     * well as the screen.
     */
    public final void resetDefaultFields(){
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);
        binding.llProductCode.llUnconventional.setVisibility(View.GONE);
        binding.llProductCode.llRegular.setVisibility(View.VISIBLE);
        //reset all field type
        binding.llProductCode.tvFieldTypeOne.setEnabled(true);
        binding.llProductCode.tvFieldTypeOne.setText(CodeFieldType.TYPE_P.getName());//title
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        //count
        binding.llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvOneCount.setText("5");
        binding.llProductCode.tvOneCount.setEnabled(true);
        //offset
        binding.llProductCode.tvOneOffset.setText("0");
        // Slot one starts as TYPE_P, so its offset row is INVISIBLE, as showFieldOne does for any
        // type but Q and B. saveFieldInput then stores offset 0 for it. This reset does not change
        // slot one's count row visibility.
        binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llOneOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        //field 2
        binding.llProductCode.tvFieldTypeTwo.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setText(CodeFieldType.TYPE_Q.getName());
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        //count
        binding.llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvTwoCount.setText("5");
        binding.llProductCode.tvTwoCount.setEnabled(true);
        //offset
        binding.llProductCode.tvTwoOffset.setText("0");
        binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llTwoOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        // Slot two is TYPE_Q, so it takes the quantity-offset caption. Slot three below is TYPE_B
        // and takes the amount-offset caption.
        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
        //field 3
        binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvThreeCount.setText("5");
        binding.llProductCode.tvThreeCount.setEnabled(true);
        binding.llProductCode.tvThreeCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        binding.llProductCode.tvThreeOffset.setText("0");
        binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llThreeOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeThree.setEnabled(true);
        binding.llProductCode.tvFieldTypeThree.setText(CodeFieldType.TYPE_B.getName());
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
    }
    /**
     * Copies the on-screen length and offset of slot order (0, 1 or 2) into the matching CodeField
     * of barCodeSetInfo. Any other order does nothing. The map must hold an entry for order.
     */
    public final void saveFieldInput(int order, BarCodeSetInfo barCodeSetInfo){
        switch (order) {
            case 0:
                try {
                    String languageCount = binding.llProductCode.tvOneCount.getText().toString().trim();
                    String languageOffset = binding.llProductCode.tvOneOffset.getText().toString().trim();
                    // The offset caption follows the stored type. TYPE_B gets the amount-offset
                    // label and TYPE_Q the quantity-offset label. Any other type leaves the
                    // caption as it was.
                    if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_B) {
                        binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                    } else if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_Q) {
                        binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                    }
                    // A count row that is exactly INVISIBLE (not GONE) stores 0 without parsing.
                    // Otherwise the trimmed text must be a valid int. Length is written before
                    // offset, so if only the offset text fails to parse, the new length is kept
                    // alongside the old offset.
                    barCodeSetInfo.getCodeFieldMap().get(order).setLength(binding.llProductCode.llOneCount.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageCount));
                    barCodeSetInfo.getCodeFieldMap().get(order).setOffset(binding.llProductCode.llOneOffset.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    String languageCount = binding.llProductCode.tvTwoCount.getText().toString().trim();
                    String languageOffset = binding.llProductCode.tvTwoOffset.getText().toString().trim();
                    if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_B) {
                        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                    } else if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_Q) {
                        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                    }
                    barCodeSetInfo.getCodeFieldMap().get(order).setLength(binding.llProductCode.llTwoCount.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageCount));
                    barCodeSetInfo.getCodeFieldMap().get(order).setOffset(binding.llProductCode.llTwoOffset.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String languageCount = binding.llProductCode.tvThreeCount.getText().toString().trim();
                    String languageOffset = binding.llProductCode.tvThreeOffset.getText().toString().trim();
                    if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_B) {
                        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                    } else if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_Q) {
                        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                    }
                    barCodeSetInfo.getCodeFieldMap().get(order).setLength(binding.llProductCode.llThreeCount.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageCount));
                    barCodeSetInfo.getCodeFieldMap().get(order).setOffset(binding.llProductCode.llThreeOffset.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Renders a CodeField into slot one. TYPE_NULL hides both the count and offset rows. TYPE_Q
     * and TYPE_B show the offset row with the matching caption. Any other type hides only the
     * offset row.
     */
    public final void showFieldOne(CodeField codeField){
        binding.llProductCode.tvFieldTypeOne.setText(codeField.getCodeFieldType().getName());
        if (codeField.getCodeFieldType() == TYPE_NULL) {
            // The count row is only ever hidden here, never re-shown; showFieldLayout is what
            // makes it visible again.
            binding.llProductCode.llOneCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        } else {
            if (codeField.getCodeFieldType() == TYPE_Q || codeField.getCodeFieldType() == TYPE_B) {
                binding.llProductCode.llOneOffset.setVisibility(View.VISIBLE);
                if (codeField.getCodeFieldType() == TYPE_B) {
                    binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                } else if (codeField.getCodeFieldType() == TYPE_Q) {
                    binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                }
            } else {
                binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
            }
        }
        // The text is filled even for hidden rows. saveFieldInput ignores that text for INVISIBLE
        // rows and stores 0, so a hidden slot's length or offset becomes 0 on the next save.
        binding.llProductCode.tvOneCount.setText(codeField.getLength() + "");
        binding.llProductCode.tvOneOffset.setText(codeField.getOffset() + "");
    }
    /**
     * Same rules as showFieldOne, applied to slot two's rows.
     */
    public final void showFieldTwo(CodeField codeField){
        binding.llProductCode.tvFieldTypeTwo.setText(codeField.getCodeFieldType().getName());
        if (codeField.getCodeFieldType() == TYPE_NULL) {
            binding.llProductCode.llTwoCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
        } else {
            if (codeField.getCodeFieldType() == TYPE_Q || codeField.getCodeFieldType() == TYPE_B) {
                binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
                if (codeField.getCodeFieldType() == TYPE_B) {
                    binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                } else if (codeField.getCodeFieldType() == TYPE_Q) {
                    binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                }
            } else {
                binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
            }
        }
        binding.llProductCode.tvTwoCount.setText(codeField.getLength() + "");
        binding.llProductCode.tvTwoOffset.setText(codeField.getOffset() + "");
    }
    /**
     * Same rules as showFieldOne, applied to slot three's rows.
     */
    public final void showFieldThree(CodeField codeField){
        binding.llProductCode.tvFieldTypeThree.setText(codeField.getCodeFieldType().getName());
        if (codeField.getCodeFieldType() == TYPE_NULL) {
            binding.llProductCode.llThreeCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        } else {
            if (codeField.getCodeFieldType() == TYPE_Q || codeField.getCodeFieldType() == TYPE_B) {
                binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
                if (codeField.getCodeFieldType() == TYPE_B) {
                    binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                } else if (codeField.getCodeFieldType() == TYPE_Q) {
                    binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                }
            } else {
                binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
            }
        }
        binding.llProductCode.tvThreeCount.setText(codeField.getLength() + "");
        binding.llProductCode.tvThreeOffset.setText(codeField.getOffset() + "");
    }



}
