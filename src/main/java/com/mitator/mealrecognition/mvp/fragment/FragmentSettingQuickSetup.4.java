package com.mitator.mealrecognition.mvp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.view.View;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.GsonUtils2;
import com.fensaza.common.ToastUtil;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import java.util.Map;

public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel> implements View.OnClickListener, BarCodeInfoListener {
    /**
     * Static, so the list is shared by every instance of this fragment and outlives a single one.
     * It stays null until loadCameraIds fills it.
     */
    public static Integer[] cameraIds;
    public SFScalePrinterManager printerManager;
    public SFCameraConfig cameraConfig;
    public int index;
    public AlertDialogBuilder2 dialogBuilder;
    public int selectedIndex = 0;
    /**
     * Offset choices 0 through 18, 19 entries in all.
     */
    public int[] offsetValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    public String barcodeText = "";

    @Override
    @SuppressLint("SetTextI18n")
    public void changed(BarCodeSetInfo barCodeSetInfo) {
        String json = GsonUtils2.toJson(barCodeSetInfo);
        AppMethods.logInfo("FragmentSettingQuickSetup changed barcodeInfo:" + json);
        binding.llProductCode.tvBarCodeInfoExp.setText("(" + barCodeSetInfo.getBarCodeExp(0) + ")");
        // The check reads the text just set above, parentheses included, so setText must come
        // first. The unit-type row shows only when the expression holds a Q field.
        if (binding.llProductCode.tvBarCodeInfoExp.getText().toString().indexOf("Q") != -1) {
            binding.llChangeBarcodeUnitType.setVisibility(View.VISIBLE);
        } else {
            binding.llChangeBarcodeUnitType.setVisibility(View.GONE);
        }
        // The JSON from the top of the method is persisted after the view update, so the stored
        // format matches what is shown.
        SettingsConfig2.getInstance().getWeightPrintSetting().setProductCodeFormat(json);
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.quick_settings);
    }

    /**
     * Only indices 0 to 2 map to a field row, and other values change nothing. The count row is
     * shown while the offset row is kept invisible rather than gone, so the row keeps its space.
     */
    public final void showCountLayout(final int i) {
        if (i == 0) {
            binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
            binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
            binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
            binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type 1 lists legacy Camera indices 0 to n-1. Type 2 parses camera2 id strings as ints, and a
     * non-numeric id becomes -1. Any other type, or a null id list, leaves cameraIds as it was. An
     * exception skips updateCameraSelection, because that call sits inside the try.
     */
    public final void loadCameraIds(final int cameraType) {
        try {
            if (cameraType == 1) {
                int number = Camera.getNumberOfCameras();
                cameraIds = new Integer[number];
                for (int i = 0; i < cameraIds.length; i++) {
                    cameraIds[i] = i;
                }
            } else if (cameraType == 2) {
                CameraManager mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                String[] ids = mCameraManager.getCameraIdList();
                if (ids != null) {
                    cameraIds = new Integer[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        cameraIds[i] = AppMethods.parseIntOrDefault(ids[i], -1);
                    }
                }
            }

            // Always picks a camera after loading, so the saved id never points at a device from
            // the previous type.
            updateCameraSelection();
        } catch (Exception e) {
            AppMethods.logInfo("fragment settings camera getCurrentCameraTypeCameraId exception:" + e.getMessage());
        }
    }

    /**
     * cameraIds must be loaded first, because the loop reads its length. Choosing an item updates
     * the shown id, saves it and refreshes the camera preview.
     */
    public final void showCameraSelectDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.select_camera_type))
                .setCancelable(true)
                .setSelectedItem(viewModel.shopName.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i = 0; i < cameraIds.length; i++) {
            // The loop counter is copied into a final local so each listener captures its own
            // index.
            final int index = i;
            actionSheetDialog.addItem(cameraIds[i] + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    ((FragmentSettingQuickSetupViewModel) viewModel).shopName.set(cameraIds[index] + "");
                    cameraConfig.configSp.saveCameraId(cameraIds[index]);
                    binding.llCameras.iscSvCamera.refresh();
                }
            });
        }

        actionSheetDialog.show();
    }

    public final void applyUnconventionalInfo(final BarCodeSetInfo barcodeinfo) {
        binding.llProductCode.unconventionalPreCount.setText(barcodeinfo.getPre_count());
        binding.llProductCode.unconventionalPreWeight.setText(barcodeinfo.getPre_weight());
        String pattern=barcodeinfo.getBarCodeExp(0);
        // drop the check digit marker and the prefix to get the barcode body
        String head = pattern.replace("C", "");
        // Drops as many leading characters as the prefix has, so with a two-character pre_weight
        // the first two characters of the C-stripped pattern go. The stripped pattern must be at
        // least that long, or substring throws StringIndexOutOfBoundsException.
        head = head.substring(barcodeinfo.getPre_weight().length());
        binding.llProductCode.unconventionalBarcode.setText(head + "");
        binding.llProductCode.unconventionalCheckPattern.setText(barcodeinfo.getCodeCheckPattern().getName());
        binding.llProductCode.tvBarCodeInfoExp.setText("(" + barcodeinfo.getBarCodeExp(0) + ")");

        // i counts entries in the map's iteration order, not the map keys, and that position is
        // what putCodeField receives.
        int i = 0;
        for(Map.Entry<Integer, CodeField> entry:barcodeinfo.getCodeFieldMap().entrySet()){
            CodeField fieldOne=entry.getValue();
            int offset = fieldOne.getOffset();
            String codeFieldExp = fieldOne.getCodeFieldExp();
            int value = fieldOne.getLength();
            FragmentNavigator.putCodeField(barcodeinfo, i, codeFieldExp, value, offset);
            // A field whose expression holds both B and Q fills both offsets. When several fields
            // match, the last one iterated wins.
            if (codeFieldExp.contains("B")) {
                binding.llProductCode.unconventionalPriceOffset.setText(offset + "");
            }
            if (codeFieldExp.contains("Q")) {
                binding.llProductCode.unconventionalCountOffset.setText(offset + "");
            }
            i++;
        }
        // The applied info becomes the current barcode set only after every field has been copied
        // and shown.
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barcodeinfo, true);

    }

    /**
     * Each item sets the label first, then switches the layout, then rewrites the format. The
     * custom item refreshes the view instead of writing a preset format, and the unconventional
     * item only switches the layout.
     */
    public final void showBarCodeFormatDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.select_barcode_format))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(binding.tvBarcodeType.getText() + "")
                .addItem(AppMethods.getStringRes(R.string.digit_13barcode_amount), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_amount));
                        FragmentSettingQuickSetup.selectAmount13Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateAmount13Format(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.digit_13barcode_weight), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_weight));
                        FragmentSettingQuickSetup.selectWeight13Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateWeight13Format(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_amount), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_amount));
                        FragmentSettingQuickSetup.selectWeightAmount18Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateWeightAmount18Format(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_price), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_price));

                        FragmentSettingQuickSetup.selectWeightPrice18Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateWeightPrice18Format(FragmentSettingQuickSetup.this);

                    }
                })
                .addItem(AppMethods.getStringRes(R.string.custom), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.custom));
                        FragmentSettingQuickSetup.selectCustomLayout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.relayRefresh(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.unconventional_code_format), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.unconventional_code_format));
                        FragmentSettingQuickSetup.selectUnconventionalFormat(FragmentSettingQuickSetup.this);

                    }
                });
        dialog.show();
    }

    /**
     * Camera type 3 ignores the id list. Other types take the first loaded id, or fall back to 0
     * with a toast naming the missing API.
     */
    public final void updateCameraSelection() {
        int cameraType = cameraConfig.configSp.getCameraType();
        // camera type 3 always uses camera id 0
        if (cameraType == 3) {
            viewModel.shopName.set("0");
            cameraConfig.configSp.saveCameraId(0);
            binding.llCameras.iscSvCamera.refresh();
        } else {
            if (!FragmentNavigator.isEmptyValue(cameraIds + "") && cameraIds.length > 0) {
                viewModel.shopName.set(cameraIds[0] + "");
                cameraConfig.configSp.saveCameraId(cameraIds[0]);
                binding.llCameras.iscSvCamera.refresh();
            } else {
                viewModel.shopName.set("0");
                cameraConfig.configSp.saveCameraId(0);
                binding.llCameras.iscSvCamera.refresh();
                if (cameraType == 1) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.device_does_not_have_camera1_camera));
                } else {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.device_does_not_have_camera2_camera));
                }
            }
        }
    }

    public final void refreshBarCodeType(final BarCodeSetInfo barcodeinfo) {
        // A null info and TYPE_13_AMOUNT both fall through to the 13-digit amount layout.
        if (barcodeinfo != null && barcodeinfo.getBarCodeType() != BarCodeType.TYPE_13_AMOUNT) {
            if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_13_WEIGHT) {
                applyQuantityLayout();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_weight));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_18_WEIGHT_AMOUNT) {
                showWeightAmountLayout();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_amount));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_18_WEIGHT_AMOUNT_UNIT) {
                showWeightAmountUnitLayout();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_price));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_NONE) {
                resetDefaultFields();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.custom));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_CUSTOM) {
                resetDefaultFields();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.custom));
            } else {
                // Any type not matched above is handled as the unconventional format, with the
                // label format switched off before its layout is shown.
                SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);

                binding.llProductCode.llUnconventional.setVisibility(View.VISIBLE);
                binding.llProductCode.llRegular.setVisibility(View.GONE);
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.unconventional_code_format));
                applyUnconventionalInfo(barcodeinfo);

            }
        } else {
            applyAmountLayout();
            binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_amount));
        }

        // Runs for every type except unconventional, including the amount branch above. Fields are
        // looked up by keys 0, 1 and 2, and an absent key passes null to the matching show method.
        if (barcodeinfo.getBarCodeType() != BarCodeType.TYPE_UNCONVENTIONAL) {


            binding.llProductCode.etPreCount.setText(barcodeinfo.getPre_count() + "");
            binding.llProductCode.etPreWeight.setText(barcodeinfo.getPre_weight() + "");

            Map<Integer, CodeField> map = barcodeinfo.getCodeFieldMap();
            CodeField fieldOne = map.get(0);
            CodeField fieldTwo = map.get(1);
            CodeField fieldThree = map.get(2);

            showFieldOne(fieldOne);
            showFieldTwo(fieldTwo);
            showFieldThree(fieldThree);

            binding.llProductCode.tvBarCodeInfoExp.setText("(" + barcodeinfo.getBarCodeExp(0) + ")");

            if (binding.llProductCode.tvBarCodeInfoExp.getText().toString().indexOf("Q") != -1) {
                binding.llChangeBarcodeUnitType.setVisibility(View.VISIBLE);
            } else {
                binding.llChangeBarcodeUnitType.setVisibility(View.GONE);
            }
            binding.llProductCode.tvCheckPattern.setText(barcodeinfo.getCodeCheckPattern().getName());

        }
    }

    /**
     * Same 0 to 2 mapping as showCountLayout, but both rows are made invisible. Any other index is
     * ignored.
     */
    public final void hideCountLayout(final int i) {
        if (i == 0) {
            binding.llProductCode.llOneCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            binding.llProductCode.llTwoCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            binding.llProductCode.llThreeCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        }
    }
}
