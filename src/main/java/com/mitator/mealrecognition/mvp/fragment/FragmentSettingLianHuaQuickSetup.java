/*
 * Quick-settings screen that shows a product-detail switch, a camera preview with a crop-point
 * overlay, and pickers for camera type and camera id. initView reads the saved type and id from
 * the configSp of SFCameraConfig, fills the static cameraIds array, and shows both values through
 * the view model's deviceName and deviceAddress. Picking a type saves it and calls
 * applyCameraType, which rebuilds cameraIds and then calls resolveCameraId to save the first id
 * and recreate the preview. Picking an id from showCameraIdSheet saves that id and recreates the
 * preview. cameraViewListener turns camera failures into message dialogs, and the stopped flag
 * keeps error dialogs away while the fragment is stopped.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingLianhuaQuickSetupBinding;

public class FragmentSettingLianHuaQuickSetup extends BaseSFFragment<ActivitySettingLianhuaQuickSetupBinding, FragmentSettingLianHuaQuickSetupViewModel> {
    /**
     * Static, so every instance of this fragment shares it; it stays null until a type 1 or type 2
     * lookup succeeds, and other types leave whatever an earlier lookup stored.
     */
    public static Integer[] cameraIds = null;

    @Override
    public void initView() {
        // The sticky event is posted only while the hosting activity is alive.
        if (FragmentNavigator.isActivityAlive(activity)) {
            EventBusManager.postStickyEvent(new LeftShowStateEvent(true));
        }
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.quick_settings));

        // The switch image starts out matching the persisted additional-info-equal-PLU flag.
        if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
            binding.imgProductDetialIsEqualPLU.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        } else {
            binding.imgProductDetialIsEqualPLU.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }
        binding.llProductDetialIsEqualPLU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the persisted flag and swaps the image in the same branch, so
                // the switch never disagrees with the setting.
                if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(false);
                    binding.imgProductDetialIsEqualPLU.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(true);
                    binding.imgProductDetialIsEqualPLU.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
                }
            }
        });

        Glide.with(this).
                asGif().
                load(R.drawable.setting_camera).
                into(binding.llCameras.settingCameraGif);

        // Created here, and used by showCameraIdSheet, applyCameraType, resolveCameraId and the
        // listener, so initView must run before any of them.
        cameraConfig = new SFCameraConfig(activity);
        // These raw numbers are provisional; deviceAddress is replaced with a readable label a few
        // lines below.
        viewModel.deviceName.set("" + cameraConfig.configSp.getCameraId());
        viewModel.deviceAddress.set("" + cameraConfig.configSp.getCameraType());

        try {
            if (cameraConfig.configSp.getCameraType() == 1) {
                // Type 1 numbers its cameras by position, so three cameras give {0, 1, 2}.
                cameraIds = new Integer[Camera.getNumberOfCameras()];
                for (int i = 0; i < cameraIds.length; i++) {
                    cameraIds[i] = i;
                }
            } else if (cameraConfig.configSp.getCameraType() == 2) {
                CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                String[] idList = cameraManager.getCameraIdList();
                if (idList != null) {
                    cameraIds = new Integer[idList.length];
                    for (int i = 0; i < idList.length; i++) {
                        // Type 2 parses the string ids from CameraManager; {"0", "1"} becomes {0,
                        // 1}, and an id that is not a number becomes -1.
                        cameraIds[i] = AppMethods.parseIntOrDefault(idList[i], -1);
                    }
                }
            }
        } catch (Exception e) {
            // On failure, such as the camera service refusing the id list, only a log line is
            // written, and cameraIds keeps its previous value or null.
            AppMethods.logInfo("fragment settings camera init exception:" + e.getMessage());
        }

        viewModel.deviceName.set("" + cameraConfig.configSp.getCameraId());
        Log.e("XXXXX", "" + cameraConfig.configSp.getCameraType());
        // Maps the stored type to its label: 1, 2 and 3 get their own strings, and any other value
        // shows the unknown label.
        if (cameraConfig.configSp.getCameraType() == 1) {
            viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.camera1_camera));
        } else if (cameraConfig.configSp.getCameraType() == 2) {
            viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.camera2_camera));
        } else if (cameraConfig.configSp.getCameraType() == 3) {
            viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.uvc_camera));
        } else {
            viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.unknown));
        }

        binding.llCameras.iscCivView.setEnable(true);
        binding.llCameras.iscCivView.setCropPointsKey("sp_crop_pt_view");

        // Links the preview to the crop overlay and routes its open, error and crop events to
        // cameraViewListener below.
        binding.llCameras.iscSvCamera.setCropPointView(binding.llCameras.iscCivView);
        binding.llCameras.iscSvCamera.setCameraStatusListener(cameraViewListener);

        binding.llChangerCameraType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet marks the current label as selected. Each item sets the label, saves
                // the type, and only then calls applyCameraType, because resolveCameraId reads the
                // type back from configSp.
                ActionSheetDialog mDialog = new ActionSheetDialog(activity)
                        .build()
                        .setTitle(AppMethods.getStringRes(R.string.select_camera_type))
                        .setCancelable(true)
                        .setMessage(AppMethods.getStringRes(R.string.suggest_making_modifications_only_when_camera_is_not_functioning_properly))
                        .setMessageIcon(getResources().getDrawable(R.mipmap.chengsejinggaotubiao))
                        .setSelectedItem(viewModel.deviceAddress.get())
                        .addItem(AppMethods.getStringRes(R.string.camera1_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.camera1_camera));
                                cameraConfig.configSp.saveCameraType(1);
                                applyCameraType(1);
                            }
                        })
                        .addItem(AppMethods.getStringRes(R.string.camera2_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.camera2_camera));
                                cameraConfig.configSp.saveCameraType(2);
                                applyCameraType(2);
                            }
                        })
                        .addItem(AppMethods.getStringRes(R.string.uvc_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.deviceAddress.set(AppMethods.getStringRes(R.string.uvc_camera));
                                cameraConfig.configSp.saveCameraType(3);
                                applyCameraType(3);
                            }
                        });
                mDialog.show();
            }
        });

        binding.llChangerCameraId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 3 needs no id. An empty id set does nothing. A single id shows a toast
                // worded for the current type instead of a one-item sheet. Two or more ids open
                // the sheet.
                if (cameraConfig.configSp.getCameraType() == 3) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.uvc_cameras_do_not_require_selecting_a_camera_id));
                } else if (FragmentNavigator.isEmptyValue(cameraIds + "")) {
                    // no camera ids known, nothing to choose from
                } else if (cameraIds.length == 1) {
                    if (cameraConfig.configSp.getCameraType() == 1) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.camera1_only_has_one_cannot_be_switched));
                    } else if (cameraConfig.configSp.getCameraType() == 2) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.camera2_only_has_one_cannot_be_switched));
                    } else {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_only_one_camera_and_cannot_be_switched));
                    }
                } else {
                    showCameraIdSheet();
                }

            }
        });

        binding.llProductService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.navigateTo(activity, new FragmentSettingLianHuaProductManager());
            }
        });
    }

    /**
     * Expects cameraIds to be non-null; it lists one item per id, reuses the select_camera_type
     * title, and preselects the current deviceName.
     */
    public final void showCameraIdSheet() {
        ActionSheetDialog mDialog = new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.select_camera_type))
                .setCancelable(true)
                .setSelectedItem(viewModel.deviceName.get());
        for (int i = 0; i < cameraIds.length; i++) {
            // A per-iteration copy of i that the anonymous listener can capture; the listener
            // reads cameraIds[index] at click time, so it uses the array as it stands then.
            int index = i;
            mDialog.addItem(cameraIds[i] + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    viewModel.deviceName.set("" + cameraIds[index]);
                    cameraConfig.configSp.saveCameraId(cameraIds[index]);
                    // Recreating the preview makes it reopen with the id that was just saved.
                    binding.llCameras.iscSvCamera.recreateCamera();
                }
            });
        }
        mDialog.show();
    }

    /**
     * Rebuilds cameraIds for the new type the same way initView does; for type 3 the array is left
     * as it was, since resolveCameraId ignores it for that type.
     */
    public final void applyCameraType(int cameraType) {
        try {
            if (cameraType == 1) {
                int numberOfCameras = Camera.getNumberOfCameras();
                cameraIds = new Integer[numberOfCameras];
                for (int i = 0; i < cameraIds.length; i++) {
                    cameraIds[i] = i;
                }
            } else if (cameraType == 2) {
                CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                String[] idList = cameraManager.getCameraIdList();
                if (idList != null) {
                    cameraIds = new Integer[idList.length];
                    for (int i = 0; i < idList.length; i++) {
                        cameraIds[i] = AppMethods.parseIntOrDefault(idList[i], -1);
                    }
                }
            }
            // Only reached when the lookup succeeds; if the id list throws, the catch below logs
            // it and the saved id is left unchanged.
            resolveCameraId();
        } catch (Exception e) {
            AppMethods.logInfo("fragment settings camera getCurrentCameraTypeCameraId exception:" + e.getMessage());
        }
    }

    // Selects the first available camera id for the current camera type, or 0 if none is available
    public final void resolveCameraId() {
        int cameraType = cameraConfig.configSp.getCameraType();
        // Type 3 always uses id 0 and shows no toast.
        if (cameraType == 3) {
            viewModel.deviceName.set("0");
            cameraConfig.configSp.saveCameraId(0);
            binding.llCameras.iscSvCamera.recreateCamera();
            return;
        }

        // With no ids known the id falls back to 0 and the preview is still recreated. The toast
        // names type 1 only when the type is 1; every other type gets the type 2 message.
        if (FragmentNavigator.isEmptyValue(cameraIds + "") || cameraIds.length <= 0) {
            viewModel.deviceName.set("0");
            cameraConfig.configSp.saveCameraId(0);
            binding.llCameras.iscSvCamera.recreateCamera();
            if (cameraType == 1) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.device_does_not_have_camera1_camera));
            } else {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.device_does_not_have_camera2_camera));
            }
        } else {
            // Picks the first entry, so cameraIds {2, 5} saves id 2.
            viewModel.deviceName.set(cameraIds[0] + "");
            cameraConfig.configSp.saveCameraId(cameraIds[0]);
            binding.llCameras.iscSvCamera.recreateCamera();
        }
    }

    // Data binding variable id of the view model
    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public String getTitle() {
        // The title string is read through the App singleton, not the fragment's context.
        return App.getInstance().getResources().getString(R.string.quick_settings);
    }

    public SFCameraConfig cameraConfig;
    /**
     * True between onStop and the next onStart; the value is read only by onCameraError.
     */
    public Boolean stopped = false;
    /**
     * The open and close success callbacks and both crop-update callbacks do nothing. The failure
     * callbacks each show a single-button confirm dialog.
     */
    public SFCameraViewListener cameraViewListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {
        }

        @Override
        public void onOpenFailed(String ex) {
            // Shown whether or not the fragment is stopped, unlike onCameraError.
            MessageDialogUtils.showMessage(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.failed_to_open_the_camera), AppMethods.getStringRes(R.string.confirm), null, false, null, null);
        }

        @Override
        public void onCameraError(String ex) {
            // Suppresses the connection-check dialog while the fragment is stopped, so no dialog
            // appears for errors raised while the fragment is in the background.
            if (!stopped) {
                MessageDialogUtils.showMessage(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.check_whether_the_camera_connection_is_normal), AppMethods.getStringRes(R.string.confirm), null, false, null, null);
            }
        }

        @Override
        public void onCloseSuccess() {
        }

        @Override
        public void onCropRectError(String error) {
            // The error text from the camera view is appended to the fixed detection-box message.
            MessageDialogUtils.showMessage(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.error_in_detection_box) + error, AppMethods.getStringRes(R.string.confirm), null, false, null, null);
        }

        @Override
        public void onCropRectUpdate(Rect rect) {
        }

        @Override
        public void onCropRectUpdate(SFCameraCropPoint sfCameraCropPoint) {
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view model's initialized flag is cleared before the view is destroyed.
        viewModel.initialized = false;
        Log.e("isLableFormat", "" + SettingsConfig2.getInstance().getWeightPrintSetting().getLableFormat());
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Cleared before the superclass starts, so camera errors raised during start are reported
        // again.
        stopped = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Set before the superclass stops, so errors raised during shutdown show no dialog.
        stopped = true;
        super.onStop();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout here must be the one that generates ActivitySettingLianhuaQuickSetupBinding,
        // because initView reaches all its views through that binding.
        return R.layout.activity_setting_lianhua_quick_setup;
    }
}
