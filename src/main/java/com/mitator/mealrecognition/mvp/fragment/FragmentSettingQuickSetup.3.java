package com.mitator.mealrecognition.mvp.fragment;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import java.util.Map;

/**
 * Quick settings screen covering camera type and id, barcode rules, scale test, POS mode and
 * several product toggles. It also listens for barcode rule changes.
 */
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel> implements View.OnClickListener, BarCodeInfoListener {

    private int index;
    private int selectedIndex = 0;
    /**
     * 19 entries, 0 through 18.
     */
    private int[] codeIndexes = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18
    };
    private SFScalePrinterManager scalePrinterManager;
    /**
     * 19 entries, 0 through 18.
     */
    private int[] barCodeIndexes = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18
    };
    private AlertDialogBuilder2 actionDialog;
    private SFCameraConfig cameraConfig;
    /**
     * Shown as the scale test dialog's initial message.
     */
    private String pendingMessage = "";

    //Camera
    private static Integer[] cameraIds;


    @Override
    public void initView() {
        if (FragmentNavigator.isPortrait(activity)) {
            //悬浮显示
            EventBusManager.postStickyEvent(new LeftShowStateEvent(true));
        }

        // index holds the display weight unit read at start-up.
        index = SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit();
        scalePrinterManager = SFScalePrinterManager.getInstance(activity);
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.quick_settings));


        // Each toggle reads the setting again on every click rather than caching it, so the icon
        // follows the stored value.
        if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
            binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }

        binding.llProductDetialIsEqualPLU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(false);
                    binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(true);
                    binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });

        if (SettingsConfig2.getInstance().getProductsSetting().getTraceCodeEqualPLU()) {
            binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        binding.llTraceCodeIsEqualPLU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsConfig2.getInstance().getProductsSetting().getTraceCodeEqualPLU()) {
                    SettingsConfig2.getInstance().getProductsSetting().setTraceCodeEqualPLU(false);
                    binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getProductsSetting().setTraceCodeEqualPLU(true);
                    binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });

        // NORMAL hides all POS rows and WIFI shows only the address row. Every other code shows
        // the serial and type rows.
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType() == SettingConfig2Emun.sendPos.NORMAL.getCode()) {
            binding.llPosWebAddress.setVisibility(View.GONE);
            binding.llPosSerialType.setVisibility(View.GONE);
            binding.llPosType.setVisibility(View.GONE);
        } else if (SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType() == SettingConfig2Emun.sendPos.WIFI.getCode()) {
            binding.llPosWebAddress.setVisibility(View.VISIBLE);
            binding.llPosSerialType.setVisibility(View.GONE);
            binding.llPosType.setVisibility(View.GONE);
        } else {
            binding.llPosWebAddress.setVisibility(View.GONE);
            binding.llPosSerialType.setVisibility(View.VISIBLE);
            binding.llPosType.setVisibility(View.VISIBLE);
        }

        Glide.with(this).asGif()
                .load(R.drawable.setting_camera)
                .into(binding.llCameras.settingCameraGif);

        cameraConfig = new SFCameraConfig(activity);
        // These first hold the raw stored id and type number. deviceName is replaced after
        // enumeration by a readable label.
        viewModel.shopName.set("" + cameraConfig.configSp.getCameraId());
        viewModel.deviceName.set("" + cameraConfig.configSp.getCameraType());

        try {
            // Type 1 numbers the cameras 0 to n-1; two cameras give {0, 1}.
            if (cameraConfig.configSp.getCameraType() == 1) {
                cameraIds = new Integer[Camera.getNumberOfCameras()];
                Log.e("sNormalCameraIdArray", "" + new Gson().toJson(cameraIds));
                for (int i = 0; i < cameraIds.length; i++) {
                    cameraIds[i] = i;
                }
            } else if (cameraConfig.configSp.getCameraType() == 2) {
                CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                String[] cameras = manager.getCameraIdList();
                if (cameras != null) {
                    cameraIds = new Integer[cameras.length];
                    for (int j = 0; j < cameras.length; j++) {
                        cameraIds[j] = AppMethods.parseIntOrDefault(cameras[j], -1);
                    }
                }
            }
        } catch (Exception ex) {
            AppMethods.logInfo("fragment settings camera init exception:" + ex.getMessage());
        }

        //赋值为ID
        viewModel.shopName.set("" + cameraConfig.configSp.getCameraId());
        //赋值为中文名称
        if (cameraConfig.configSp.getCameraType() == 1) {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera1_camera));
        } else if (cameraConfig.configSp.getCameraType() == 2) {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera2_camera));
        } else if (cameraConfig.configSp.getCameraType() == 3) {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.uvc_camera));
        } else {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.unknown));
        }
        binding.llCameras.iscCivView.setEnable(true);
        binding.llCameras.iscCivView.loadCropPoints("sp_crop_pt_view");
        binding.llCameras.iscSvCamera.attachCropView(binding.llCameras.iscCivView);
        // The listener is set before startCamera so the first status callback is not missed.
        binding.llCameras.iscSvCamera.setCameraStatusListener(cameraListener);
        binding.llCameras.iscSvCamera.startCamera(true, -1);

        binding.llChangerCameraType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                        .setTitle(AppMethods.getStringRes(R.string.select_camera_type))
                        .setCancelable(true)
                        .setMessage(AppMethods.getStringRes(R.string.suggest_making_modifications_only_when_camera_is_not_functioning_properly))
                        .setMessageIcon(getResources().getDrawable(R.mipmap.chengsejinggaotubiao))
                        .setSelectedItem(viewModel.deviceName.get())
                        .setCancelText(AppMethods.getStringRes(R.string.cancel));

                dialog.addItem(AppMethods.getStringRes(R.string.camera1_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera1_camera));
                        cameraConfig.configSp.saveCameraType(1);
                        // The picker maps Camera1 to 1, Camera2 to 2 and UVC to 0. The third item
                        // passes 0, not its type number 3.
                        relayPosition(1);
                    }
                }).addItem(AppMethods.getStringRes(R.string.camera2_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera2_camera));
                        cameraConfig.configSp.saveCameraType(2);
                        relayPosition(2);
                    }
                }).addItem(AppMethods.getStringRes(R.string.uvc_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.deviceName.set(AppMethods.getStringRes(R.string.uvc_camera));
                        cameraConfig.configSp.saveCameraType(3);
                        relayPosition(0);
                    }
                }).show();
            }
        });

        binding.llChangerCameraId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UVC type 3 has no id to pick, so cameraIds is not consulted.
                if (cameraConfig.configSp.getCameraType() == 3) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.uvc_cameras_do_not_require_selecting_a_camera_id));
                } else {
                    // Concatenating a null array gives the text "null" and a non-null one gives
                    // its identity string, never its contents. Only an array of exactly one id is
                    // refused below; any other length, including zero, reaches dispatchStep10.
                    if (!FragmentNavigator.isEmptyValue("" + cameraIds)) {
                        if (cameraIds.length == 1) {
                            if (cameraConfig.configSp.getCameraType() == 1) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.camera1_only_has_one_cannot_be_switched));
                            } else if (cameraConfig.configSp.getCameraType() == 2) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.camera2_only_has_one_cannot_be_switched));
                            } else {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_only_one_camera_and_cannot_be_switched));
                            }
                        } else {
                            dispatchStep10();
                        }
                    }
                }
            }
        });

        binding.llChangeBarcodeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchStep9();
            }
        });
        binding.llChangeBarcodeUnitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchStep11();
            }
        });
        // The unit label shows 500 g only when the helper setting says so; otherwise it shows kg.
        if (SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g()) {
            binding.tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_500G.getCode());
        } else {
            binding.tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_KG.getCode());
        }

        binding.llProductCode.tvFieldTypeOne.setOnClickListener(this);
        binding.llProductCode.tvFieldTypeTwo.setOnClickListener(this);
        binding.llProductCode.tvFieldTypeThree.setOnClickListener(this);
        binding.llProductCode.tvDeviation.setOnClickListener(this);
        binding.llProductCode.tvPcsMove.setOnClickListener(this);
        binding.llProductCode.tvTotalAmount.setOnClickListener(this);

        binding.llProductCode.tvOneCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices 0, 1 and 2 select the first, second and third field of the product code.
                showStatusText(getContext(), 0, binding.llProductCode.tvOneCount);
            }
        });
        binding.llProductCode.tvTwoCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusText(getContext(), 1, binding.llProductCode.tvTwoCount);
            }
        });
        binding.llProductCode.tvThreeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusText(getContext(), 2, binding.llProductCode.tvThreeCount);
            }
        });

        binding.llProductCode.tvCheckPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage(getContext(), binding.llProductCode.tvCheckPattern);
            }
        });
        binding.llProductCode.tvOneOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A non-numeric count makes parseInt throw; the catch swallows it and no
                    // picker opens. The picker gets the count plus one, so a count of 5 passes 6.
                    int length = Integer.parseInt(binding.llProductCode.tvOneCount.getText().toString().trim());
                    showRangeText(getContext(), length + 1, 0, binding.llProductCode.tvOneOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.llProductCode.tvTwoOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same rule for the second field: a count of 3 passes 4, and non-numeric text
                    // opens nothing.
                    int length = Integer.parseInt(binding.llProductCode.tvTwoCount.getText().toString().trim());
                    showRangeText(getContext(), length + 1, 1, binding.llProductCode.tvTwoOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.llProductCode.tvThreeOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same rule for the third field, with index 2.
                    int length = Integer.parseInt(binding.llProductCode.tvThreeCount.getText().toString().trim());
                    showRangeText(getContext(), length + 1, 2, binding.llProductCode.tvThreeOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //重量/件数的起始位
        //0,1,2... ...从0开始
        binding.llProductCode.unconventionalCountOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!FragmentNavigator.isEmptyValue(binding.llProductCode.unconventionalBarcode.getText().toString().trim())
                            && binding.llProductCode.unconventionalBarcode.getText().toString().trim().contains("Q")) {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        // Assumes the field map is keyed 0 to size-1, as the template watcher
                        // writes it. The first TYPE_Q field wins, and its key is passed on as the
                        // field index.
                        for (int j = 0; j < barCodeSetInfo.getCodeFieldMap().size(); j++) {
                            if (barCodeSetInfo.getCodeFieldMap().get(j).getCodeFieldType() == CodeFieldType.TYPE_Q) {
                                // Range is the Q field's length plus one, so a 5-character field
                                // passes 6.
                                showRangeText(getContext(), barCodeSetInfo.getCodeFieldMap().get(j).getLength() + 1, j, binding.llProductCode.unconventionalCountOffset);
                                return;
                            }
                        }
                        // The template contains Q but no TYPE_Q field was stored, so this returns
                        // without a toast.
                        return;
                    }
                    // Reached when the template is empty or has no Q.
                    ToastUtil.showLongToast("请先输入重量/数量占位符 Q");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //总金额的起始位
        //0,1,2... ...从0开始
        binding.llProductCode.unconventionalPriceOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!FragmentNavigator.isEmptyValue(binding.llProductCode.unconventionalBarcode.getText().toString().trim())
                            && binding.llProductCode.unconventionalBarcode.getText().toString().trim().contains("B")) {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        for (int j = 0; j < barCodeSetInfo.getCodeFieldMap().size(); j++) {
                            if (barCodeSetInfo.getCodeFieldMap().get(j).getCodeFieldType() == CodeFieldType.TYPE_B) {
                                // Same lookup for the first TYPE_B field. The range is its length
                                // plus one.
                                showRangeText(getContext(), barCodeSetInfo.getCodeFieldMap().get(j).getLength() + 1, j, binding.llProductCode.unconventionalPriceOffset);
                                return;
                            }
                        }
                        // The template contains B but no TYPE_B field was stored, so this returns
                        // without a toast.
                        return;
                    }
                    // Reached when the template is empty or has no B.
                    ToastUtil.showLongToast("请先输入金额占位符 B");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.llProductCode.unconventionalBarcodeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the example template, 2 fixed digits, 5 A, 5 U, 3 P and 1 check digit give 16
                // characters.
                new AlertDialogBuilder2(activity).build()
                        .setTitle("提示")
                        .setMsg("P:PLU,A:货号,D:当前日期,B:总价,U:单价,Q:重量/件数,S:保质期。\n示例:条码格式固定开头21+5位货号+5位单价+3位PLU+1位校验位的条码格式 为21AAAAAUUUUUPPPC")
                        .setPosButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
        binding.llProductCode.unconventionalBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text typed while the box has focus rebuilds the barcode rule. Text set from
                // code while the box is unfocused is ignored here.
                if (binding.llProductCode.unconventionalBarcode.hasFocus()){
                    try {
                        String input = binding.llProductCode.unconventionalBarcode.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            Map<Character, Integer> resultMap = FragmentNavigator.countCharFrequency(input);
                            Log.e("SSSSSSSSS", new Gson().toJson(resultMap));
                            // A null frequency map counts as rejected input; the toast below
                            // allows at most four distinct characters.
                            if (resultMap != null) {
                                BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                                String preWeight = binding.llProductCode.unconventionalPreWeight.getText().toString().trim();
                                String preCount = binding.llProductCode.unconventionalPreCount.getText().toString().trim();
                                barCodeSetInfo.setPre_count(FragmentNavigator.isEmptyValue(preCount) ? "" : preCount);
                                barCodeSetInfo.setPre_weight(FragmentNavigator.isEmptyValue(preWeight) ? "" : preWeight);
                                barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
                                // Cleared before the rebuild so fields from the previous template
                                // do not remain next to the new ones.
                                barCodeSetInfo.getCodeFieldMap().clear();
                                barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.unconventionalCheckPattern.getText().toString().trim()));

                                String unconventionalCountOffset = binding.llProductCode.unconventionalCountOffset.getText().toString().trim();
                                String unconventionalPriceOffset = binding.llProductCode.unconventionalPriceOffset.getText().toString().trim();

                                // Field keys are assigned 0, 1, 2 and so on in the map's iteration
                                // order. The offset pickers look fields up by exactly these
                                // contiguous keys.
                                int i = 0;
                                for (Map.Entry<Character, Integer> entry : resultMap.entrySet()) {
                                    Character key = entry.getKey();
                                    Integer value = entry.getValue();
                                    System.out.println("Key: " + key + ", Value: " + value);

                                    int preFixOffset = 0;
                                    // An empty or non-numeric offset box makes parseInt throw for
                                    // a B or Q key. The catch below then drops the whole rebuild,
                                    // and setCurrentBarCodeSetInfo is never called for this
                                    // keystroke.
                                    if (key.toString().contains("B")) {
                                        preFixOffset = Integer.parseInt(unconventionalPriceOffset);
                                    } else if (key.toString().contains("Q")) {
                                        // Characters other than B and Q always get offset 0.
                                        preFixOffset = Integer.parseInt(unconventionalCountOffset);
                                    }

                                    FragmentNavigator.putCodeField(barCodeSetInfo, i, key.toString(), value, preFixOffset);
                                    i++;
                                }

                                BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                                Log.e("barCodeSetInfoXXXXX", "" + BarCodeManager.getInstance().getCurrentBarCodeSetInfo().toString());
                                binding.llProductCode.unconventionalBarcode.removeTextChangedListener(this);

                                binding.llProductCode.tvBarCodeInfoExp.setText("(" +
                                        barCodeSetInfo.getBarCodeExp(0) + ")");
                                binding.llProductCode.unconventionalBarcode.addTextChangedListener(this);
                            } else {
                                ToastUtil.showLongToast("输入的字符不符合要求,最多支持4种不同的字符");
                            }
                        } else {
                            // An emptied template saves the rule with no fields. The prefixes and
                            // the check pattern are still taken from their boxes.
                            BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                            String preWeight = binding.llProductCode.unconventionalPreWeight.getText().toString().trim();
                            String preCount = binding.llProductCode.unconventionalPreCount.getText().toString().trim();
                            barCodeSetInfo.setPre_count(FragmentNavigator.isEmptyValue(preCount) ? "" : preCount);
                            barCodeSetInfo.setPre_weight(FragmentNavigator.isEmptyValue(preWeight) ? "" : preWeight);
                            barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
                            barCodeSetInfo.getCodeFieldMap().clear();
                            barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.unconventionalCheckPattern.getText().toString().trim()));
                            BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                            binding.llProductCode.unconventionalBarcode.removeTextChangedListener(this);
                            binding.llProductCode.tvBarCodeInfoExp.setText("(" +
                                    barCodeSetInfo.getBarCodeExp(0) + ")");
                            binding.llProductCode.unconventionalBarcode.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.llProductCode.etPreWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // User typing writes the prefix straight into the current barcode rule. Any change
                // made while unfocused is overwritten with the value stored in the saved product
                // code format.
                if (binding.llProductCode.etPreWeight.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preWeight = binding.llProductCode.etPreWeight.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preWeight)) {
                            barCodeSetInfo.setPre_weight("");
                        } else {
                            barCodeSetInfo.setPre_weight(preWeight);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Detached first because the setText below would call this watcher again and
                    // repeat the restore.
                    binding.llProductCode.etPreWeight.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.etPreWeight.setText(""+barCodeSetInfo.getPre_weight());
                        binding.llProductCode.etPreWeight.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.llProductCode.etPreCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus rule as the weight prefix: typed text is saved, and other changes are
                // replaced with the stored count prefix.
                if (binding.llProductCode.etPreCount.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preCount = binding.llProductCode.etPreCount.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preCount)) {
                            barCodeSetInfo.setPre_count("");
                        } else {
                            barCodeSetInfo.setPre_count(preCount);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Detached so the restoring setText does not re-enter this watcher.
                    binding.llProductCode.etPreCount.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.etPreCount.setText(""+barCodeSetInfo.getPre_count());
                        binding.llProductCode.etPreCount.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //预重和预计数量
        binding.llProductCode.unconventionalPreWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus rule for the prefix box next to the free-form template.
                if (binding.llProductCode.unconventionalPreWeight.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preWeight = binding.llProductCode.unconventionalPreWeight.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preWeight)) {
                            barCodeSetInfo.setPre_weight("");
                        } else {
                            barCodeSetInfo.setPre_weight(preWeight);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Detached so the restoring setText does not re-enter this watcher.
                    binding.llProductCode.unconventionalPreWeight.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.unconventionalPreWeight.setText(""+barCodeSetInfo.getPre_weight());
                        binding.llProductCode.unconventionalPreWeight.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.llProductCode.unconventionalPreCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus rule for the count prefix next to the free-form template.
                if (binding.llProductCode.unconventionalPreCount.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preCount = binding.llProductCode.unconventionalPreCount.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preCount)) {
                            barCodeSetInfo.setPre_count("");
                        } else {
                            barCodeSetInfo.setPre_count(preCount);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Detached so the restoring setText does not re-enter this watcher.
                    binding.llProductCode.unconventionalPreCount.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.unconventionalPreCount.setText(""+barCodeSetInfo.getPre_count());
                        binding.llProductCode.unconventionalPreCount.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.llProductCode.unconventionalCheckPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage(getContext(), binding.llProductCode.unconventionalCheckPattern);
            }
        });
        // INVISIBLE rather than GONE keeps the row's layout space when the scale brand is unknown.
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.unknown))) {
            binding.tvScaleTest.setVisibility(View.INVISIBLE);
        } else {
            binding.tvScaleTest.setVisibility(View.VISIBLE);
        }
        binding.tvScaleTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached before the dialog opens. Message 100 is queued on
                // uiHandler for 200 ms later.
                scalePrinterManager.setScaleListener(scaleListener);
                uiHandler.sendEmptyMessageDelayed(100, 200);

                actionDialog = new AlertDialogBuilder2(activity).build()
                        .setTitle(AppMethods.getStringRes(R.string.weight_reading_test))
                        .setMsg("" + pendingMessage)
                        .setCancelable(false)
                        .setPosButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling resets the view model's initialized flag and clears
                                // the last text. The scale listener stays attached.
                                viewModel.initialized = false;
                                setLastText("");
                            }
                        });
                actionDialog.show();
            }
        });
        binding.llProductService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag chooses which product service screen replaces this one.
                if (FragmentNavigator.isFeatureOffB()) {
                    FragmentNavigator.replaceFragment(activity, new FragmentSettingLianHuaProductManager());
                } else {
                    FragmentNavigator.replaceFragment(activity, new FragmentSettingProductServiceManager());
                }
            }
        });


        boolean useDaHuaPlu = SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu();
        if (useDaHuaPlu) {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        String productTransferProtocol = SettingsConfig2.getInstance().getProductsSetting().getProductTransferProtocol();


        // The row stays visible while the toggle is on even if the protocol is no longer DAHUA, so
        // it can still be switched off.
        if (useDaHuaPlu || SettingConfig2Emun.transferProtocolType.DAHUA.getName().equals(productTransferProtocol)) {
            binding.llDahuaPlu.setVisibility(View.VISIBLE);
        } else {
            binding.llDahuaPlu.setVisibility(View.GONE);
        }
        binding.llDahuaPlu.setOnClickListener(v -> toggleDaHuaPlu(v));

        // The whole POS block is hidden when this flag is set.
        if (FragmentNavigator.isFeatureOffD()) {
            binding.llPos.setVisibility(View.GONE);
        } else {
            binding.llPos.setVisibility(View.VISIBLE);
        }

        //条码格式
        try {
            // Registered before reading the current rule, so later changes arrive through this
            // fragment's listener.
            BarCodeManager.getInstance().addListner(this);
            //获取条码规则
            BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
            refreshBarCodeType(barCodeSetInfo);
            Log.e("barCodeSetInfoXXXXX", "" + barCodeSetInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            // This second read sits outside any try, so an exception thrown here leaves initView.
            Log.e("barCodeSetInfo", "" + BarCodeManager.getInstance().getCurrentBarCodeSetInfo().toString());
        }

        //向第二屏发送数据
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_RONGDA)) ||
                SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
            binding.llSendDataToSecondScreen.setVisibility(View.VISIBLE);
        } else {
            binding.llSendDataToSecondScreen.setVisibility(View.GONE);
        }

        binding.llSendDataToSecondScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is stored at once; there is no separate save step.
                if (SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen()) {
                    SettingsConfig2.getInstance().getAppDataSetting().setSendDataToSecondScreen(false);
                    binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getAppDataSetting().setSendDataToSecondScreen(true);
                    binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });
        // Sets the initial icon from the stored value. The click handler above only updates it on
        // change.
        if (SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen()) {
            binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
    }
}
