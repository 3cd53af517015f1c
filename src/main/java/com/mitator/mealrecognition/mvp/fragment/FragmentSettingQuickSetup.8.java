package com.mitator.mealrecognition.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.text.StringHelper;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding,FragmentSettingQuickSetupViewModel> implements View.OnClickListener, BarCodeInfoListener {
    public SFScalePrinterManager scalePrinterManager;
    public SFCameraConfig cameraConfig;
    public int[] codeIndexes = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
    public AlertDialogBuilder2 actionDialog;
    public Boolean confirmed = false;
    public String barcodeText = "";

    public final void showFieldTypeDialog(Context mContext, int position, TextView view_type) {
        List<String> titles = new ArrayList<>();
        titles.add(0,CodeFieldType.TYPE_A.getName());
        titles.add(1,CodeFieldType.TYPE_P.getName());
        titles.add(2,CodeFieldType.TYPE_Q.getName());
        titles.add(3,CodeFieldType.TYPE_B.getName());
        titles.add(4,CodeFieldType.TYPE_U.getName());
        titles.add(5,CodeFieldType.TYPE_NULL.getName());
        ActionSheetDialog CodeFieldTypeDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.barcode_field))
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString());
        for (int i=0;i<titles.size();i++) {
            // Only the size of titles is used here. Each entry's label and the stored type both
            // come from CodeFieldType.values()[i], so the sheet shows the first six enum constants
            // in declaration order. Reordering the enum changes both what is listed and what is
            // saved.
            CodeFieldTypeDialog.addItem(CodeFieldType.values()[i].getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // This runs when an item is tapped, long after showFieldTypeDialog has
                    // returned. The try/catch in onClick(View) therefore does not cover exceptions
                    // thrown here, such as a missing map entry for position.
                    view_type.setText(CodeFieldType.values()[which - 1].getName());//选项编号从1开始
                    BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                    CodeField codeField = barCodeSetInfo.getCodeFieldMap().get(position);
                    codeField.setCodeFieldType(CodeFieldType.values()[which - 1]);
                    if (CodeFieldType.values()[which - 1] == CodeFieldType.TYPE_NULL) {
                        // TYPE_NULL is tested first. Q and B share a branch, and every other type,
                        // including A, P and U, goes to the last branch, which calls
                        // relayBarCodeInfo before relayCode.
                        FragmentSettingQuickSetup.relayFirstIndex(FragmentSettingQuickSetup.this, position);
                    } else if (CodeFieldType.values()[which - 1] == CodeFieldType.TYPE_Q|| CodeFieldType.values()[which - 1] == CodeFieldType.TYPE_B) {
                        FragmentSettingQuickSetup.relaySecondIndex(FragmentSettingQuickSetup.this, position);
                        FragmentSettingQuickSetup.relayBarCodeInfo(FragmentSettingQuickSetup.this, position, barCodeSetInfo);
                    } else {
                        FragmentSettingQuickSetup.relayBarCodeInfo(FragmentSettingQuickSetup.this, position, barCodeSetInfo);
                        FragmentSettingQuickSetup.relayCode(FragmentSettingQuickSetup.this, position);
                    }
                    // The set info is saved only after the relay calls, so they act on the already
                    // updated field type before it is stored.
                    BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                }
            });
        }
        CodeFieldTypeDialog.show();
    }


    public final void showCheckPatternDialog(Context mContext, TextView view_type) {
        ActionSheetDialog CodeCheckPatternDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.check_bit))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i=0;i<CodeCheckPattern.values().length;i++) {
            CodeCheckPatternDialog.addItem(CodeCheckPattern.values()[i].getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                    view_type.setText(CodeCheckPattern.values()[which-1].getName());//选项编号从1开始
                    BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                    barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.values()[which-1]);
                    BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);

                }
            });
        }
        CodeCheckPatternDialog.show();
    }

    public final void showVerificationDialog(Context mContext, TextView view_type) {
        ActionSheetDialog labelVerificationDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.check_bit))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        // One sheet item is added per labelVerification constant, in enum order.
        Arrays.stream(SettingConfig2Emun.labelVerification.values()).forEach(
                labelVerification -> {showLabelVerificationDialog(labelVerificationDialog, view_type, labelVerification);}
        );
        labelVerificationDialog.show();
    }

    public final void showLengthDialog(Context mContext, int position, TextView view_type) {
        ActionSheetDialog lengthDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.length))
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString());
        for (int i=0;i<codeIndexes.length;i++) {
            // codeIndexes holds 0..18 at the matching index, so the stored length which-1 always
            // equals the tapped label. The choices range from 0 to 18.
            lengthDialog.addItem(String.valueOf(codeIndexes[i]), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    view_type.setText(""+(which-1));//选项编号从1开始
                    BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                    CodeField codeField = barCodeSetInfo.getCodeFieldMap().get(position);
                    codeField.setLength(which-1);
                    BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                }
            });
        }

        lengthDialog.show();
    }
    public int[] barCodeIndexes = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
    public final void showOffsetDialog(Context mContext, int codeIndexesSize,int position, TextView view_type) {
        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        // codeField and barCodeSetInfo are fetched once, when the dialog opens. The item listeners
        // below modify and save those same objects rather than re-reading the current set info at
        // click time.
        CodeField codeField = barCodeSetInfo.getCodeFieldMap().get(position);
        ActionSheetDialog offsetDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.shifting2))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        if (codeField.getCodeFieldType() ==CodeFieldType.TYPE_B) {
            // 选项从 -1 开始，第1项对应 -1
            for (int i=-1;i<codeIndexesSize;i++) {
                offsetDialog.addItem(String.valueOf(i), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The TYPE_B list starts at -1, so it has one extra entry and the index
                        // shift is 2. For example, with codeIndexesSize 5 the entries are -1..4,
                        // and tapping the third (which 3) stores offset 1.
                        view_type.setText(""+(which-2));//选项编号从1开始
                        codeField.setOffset(which-2);
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                    }
                });
            }
        } else {
            for (int i=0;i<codeIndexesSize;i++) {
                // Labels come from barCodeIndexes[i], which equals i, so which-1 matches the label
                // shown. codeIndexesSize above 19 overruns barCodeIndexes and throws.
                offsetDialog.addItem(String.valueOf(barCodeIndexes[i]), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        view_type.setText(""+(which-1));//选项编号从1开始
                        codeField.setOffset(which-1);
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                    }
                });
            }
        }

        offsetDialog.show();
    }

    public final void showTotalAmountDialog(Context mContext, int codeIndexesSize, TextView view_type) {

        ActionSheetDialog dialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.amount_offset))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        // The bound is inclusive, giving codeIndexesSize+1 choices from 0 to codeIndexesSize. With
        // 3 that is 0, 1, 2 and 3.
        for (int i=0;i<=codeIndexesSize;i++) {
            int val = i;
            dialog.addItem(""+i, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The value is taken from the captured val, not which, so the 1-based item
                    // number needs no adjustment.
                    view_type.setText(""+val);
                    // The label format flag is switched on whenever a total amount offset is
                    // picked, before the offset itself is stored.
                    SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(true);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setTotalAmountMove(val);
                }
            });
        }

        dialog.show();
    }

    public final void showCountOffsetDialog(Context mContext, int codeIndexesSize, TextView view_type) {

        ActionSheetDialog dialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.count_offset))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i=0;i<=codeIndexesSize;i++) {
            int val = i;
            dialog.addItem(""+i, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    view_type.setText(""+val);
                    // As with the total amount dialog, picking a count offset also sets the label
                    // format flag.
                    SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(true);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setPcsMove(val);
                }
            });
        }

        dialog.show();
    }

    public final void saveProductCode(){


        String pre_weight = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreWeight.getText().toString().trim();
        String pre_count = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreCount.getText().toString().trim();
        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        // Blank input is stored as an empty string rather than the raw text.
        barCodeSetInfo.setPre_count(StringHelper.isEmptyValue(pre_count) ? "" : pre_count);
        barCodeSetInfo.setPre_weight(StringHelper.isEmptyValue(pre_weight) ? "" : pre_weight);
        barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_CUSTOM);
        // The field map is rebuilt from scratch, so any field at key 3 or above is dropped on
        // save.
        barCodeSetInfo.getCodeFieldMap().clear();
        // The check pattern is looked up by the view's displayed text, so that text must match a
        // CodeCheckPattern name.
        barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(((ActivitySettingQuickSetupBinding)binding).llProductCode.tvCheckPattern.getText().toString().trim()));
        // Field 0 is always a TYPE_P field of length 5 at offset 0, whatever the first field type
        // view shows.
        barCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P,5,0));
        String offset_two = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset.getText().toString().trim();
        String offset_three = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeOffset.getText().toString().trim();
        String length_two = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount.getText().toString().trim();
        String length_three = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount.getText().toString().trim();
        String field_two = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo.getText().toString().trim();
        String field_three = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree.getText().toString().trim();
        // Fields 1 and 2 are saved with offset 0. Integer.parseInt throws NumberFormatException if
        // a count view's text is empty or not an integer, and nothing here catches it.
        barCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.getCodeFieldType(field_two),Integer.parseInt(length_two),0));
        barCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.getCodeFieldType(field_three),Integer.parseInt(length_three),0));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_field_type_one:
                // Field indexes 0, 1 and 2 correspond to keys 0, 1 and 2 in the code field map.
                try {
                    showFieldTypeDialog(getContext(), 0, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_field_type_two:
                try {
                    showFieldTypeDialog(getContext(), 1, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_field_type_three:
                try {
                    showFieldTypeDialog(getContext(), 2, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_deviation:
                showVerificationDialog(getContext(), ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvDeviation);
                break;
            //totalAmount
            case R.id.tv_totalAmount:
                // The total amount and count offset dialogs are both limited to values from 0 to
                // 3.
                showTotalAmountDialog(getContext(), 3, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTotalAmount);
                break;
            //pcsMove
            case R.id.tv_pcs_move:
                showCountOffsetDialog(getContext(), 3,((ActivitySettingQuickSetupBinding)binding).llProductCode.tvPcsMove);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy so the manager stops calling back into
        // this fragment once it is destroyed.
        BarCodeManager.getInstance().removeListner(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The flag is cleared along with the view, so it does not carry over to a recreated view.
        viewModel.initialized = false;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // confirmed is false only between onStart and onStop.
        confirmed = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        confirmed = true;
        super.onStop();
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_quick_setup;
    }


}
