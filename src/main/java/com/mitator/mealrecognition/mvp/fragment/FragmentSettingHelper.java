/*
 * A settings fragment that shows a column of on/off switches for helper options. It keeps each
 * switch icon in step with a boolean held in SettingsConfig2, mostly in its helper settings and
 * once in its recognize settings, and flips the stored value when the matching row is tapped.
 * initView reads the download config and fetches the MQ update manager, then calls
 * updateSwitchStates and then bindClickListeners. updateSwitchStates paints every icon, shows or
 * hides rows by product edition and binds some handlers; bindClickListeners binds the rest and
 * replaces any handler bound twice. Several switches turn on only after a dialog is confirmed, and
 * turning on the micro-program link starts a product fetch whose results reach
 * productSyncListener, while a voice-broadcast download is tracked and installed by
 * RemoteDownloadListener.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fensaza.alertdialog.Alert2DialogBuilder;
import com.fensaza.alertdialog.AlertDialogBuilder;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.event.LeftShowEvent;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.popup.PopupDownloadVersion;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHelperManagerBinding;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.scale.sync.product.SFMqServiceManager;
import com.mitator.scale.sync.product.SFMqUpdateManager;
import com.mitator.scale.sync.product.listener.SFMqProductSyncListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every handler reads and writes the SettingsConfig2 singleton directly. This class keeps no copy
 * of the switch values, so an icon is only right if it was painted from those settings, and the
 * stored value, not the icon, decides what each tap does.
 */
public class FragmentSettingHelper extends BaseSFFragment<ActivitySettingsHelperManagerBinding, FragmentSettingHelperViewModel> {

    /**
     * Folder the voice-broadcast package is downloaded into and later read back from by
     * installDownloadedApp; it is set once in the constructor and not changed afterwards.
     */
    public String downloadDir;
    /**
     * Created in initView and handed to every downloadFile call, including the retry started from
     * its own exception handler, so all attempts report to this one object and share its popup
     * field.
     */
    public RemoteDownloadListener remoteDownloadListener;
    /**
     * Download file name, read from the APP_NAME entry of the app config. The same value is joined
     * with downloadDir both when downloading and when installing, so the two paths point at the
     * same file.
     */
    public String appName;
    /**
     * Download source read from the APP_URL entry of the app config; it is only read again by the
     * download and retry calls.
     */
    public String appUrl;
    /**
     * MQ service manager cast to SFMqUpdateManager in initView. The micro-program switch uses it
     * to open product sync, register productSyncListener and fetch products, so it must be set
     * before that row can be tapped.
     */
    public SFMqUpdateManager updateManager;

    /**
     * Builds downloadDir from the external storage root plus a hidden dot-named subfolder with a
     * trailing slash. For example, a root of /storage/emulated/0 gives
     * /storage/emulated/0/.sfdownload/, and File(downloadDir, appName) later joins the name onto
     * it.
     */
    public FragmentSettingHelper() {
        downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.sfdownload/";
    }


    /**
     * Setup runs in a fixed order. Fields the click handlers use come first, then the header, then
     * updateSwitchStates, then bindClickListeners, which has to run last because it replaces the
     * llTempProduct handler bound in updateSwitchStates.
     */
    @Override
    public void initView() {
        // Must exist before any download can start, because the voice-broadcast download dialog
        // passes this listener straight to downloadFile.
        remoteDownloadListener = new FragmentSettingHelper.RemoteDownloadListener();
        // Both app config values are read once here; later changes to the config are not seen
        // until initView runs again.
        appName = FragmentNavigator.getAppConfig().get("APP_NAME");
        appUrl = FragmentNavigator.getAppConfig().get("APP_URL");

        // The cast assumes the manager returned for this activity is an SFMqUpdateManager. The
        // micro-program handler later calls getMqServiceConfig, setMqProductSyncListener and
        // fetchProduct on it.
        updateManager = (SFMqUpdateManager) SFMqServiceManager.getInstance(activity);

        // INVISIBLE rather than GONE, so the back and more buttons keep their space in the header
        // and the title does not shift.
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        // Same text as getTitle returns, both taken from R.string.setting_helper.
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.setting_helper) + "");

        // Icons are painted before bindClickListeners binds its handlers, so the first tap flips
        // the same stored value the user sees.
        updateSwitchStates();

        // Runs after updateSwitchStates, so its llTempProduct lambda replaces the anonymous
        // handler bound there and taps reach toggleTempProduct.
        bindClickListeners();

    }

    /**
     * Returns the same text as the header title, read through the App instance's resources rather
     * than through the fragment's activity.
     */
    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.setting_helper) + "";
    }


    /**
     * Paints every switch icon from SettingsConfig2: false shows switch_close and true shows
     * switch_open, whichever way each check is written. It then sets row visibility by edition and
     * by permission management, and binds handlers for lock screen, cash-register mode, shelf
     * life, reserve product, quick product enable, permission management, the admin and user pages
     * and temp product. Calling it again repaints all icons and rebinds those handlers.
     */
    public final void updateSwitchStates() {
        // The hide-the-cashier flag lives in the recognize settings, not the helper settings. Its
        // row is hidden further down, but the icon is still painted here.
        if (SettingsConfig2.getInstance().getRecognizeSetting().isUsedHideTheCashier() == false) {
            binding.imgHideTheCashier.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgHideTheCashier.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().isLockScreen() == false) {
            binding.imgLockScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgLockScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        // Temp-stop-recognize belongs to the includeHelperFunction block, and its row is only
        // shown in the scale edition, yet its icon is painted in every edition.
        if (SettingsConfig2.getInstance().getHelperSetting().getTempStopRecognize() == false) {
            binding.includeHelperFunction.imgTempStopRecognize.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgTempStopRecognize.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductName() == false) {
            binding.imgVoiceBroadCastProductName.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgVoiceBroadCastProductName.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning() == false) {
            binding.imgQuickLearning.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgQuickLearning.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode() == false) {
            binding.imgCashRegisterMode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgCashRegisterMode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getShelfLifeMethod() == false) {
            binding.imgShelfLifeMethod.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgShelfLifeMethod.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getReserveProductScaleStatus() == false) {
            binding.imgReserveProductCanSaleStatus.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgReserveProductCanSaleStatus.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductWeight() == false) {
            binding.imgVoiceBroadCastProductWeight.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgVoiceBroadCastProductWeight.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getCollection() == false) {
            binding.imgCollection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgCollection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductAmount() == false) {
            binding.imgVoiceBroadCastProductAmount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgVoiceBroadCastProductAmount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        // From here on most icons belong to the includeHelperFunction block: product tare,
        // prepackage, overweight, one-code-many-products, price changes, amount, discount and
        // weight/pieces switching. The block can be hidden later by edition or by permission
        // management, but the icons are painted either way so they are correct whenever it shows.
        if (SettingsConfig2.getInstance().getHelperSetting().getProductTareAction() == false) {
            binding.includeHelperFunction.imgProductTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgProductTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getPrepackageAction() == false) {
            binding.includeHelperFunction.imgPrepackage.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgPrepackage.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getOverWeightProductAction() == false) {
            binding.includeHelperFunction.imgOverWeightProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgOverWeightProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeAction() == false) {
            binding.includeHelperFunction.imgMultiProductByOneQcode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgMultiProductByOneQcode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getPermanentlyChangePriceAction() == false) {
            binding.includeHelperFunction.imgPermanentlyChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgPermanentlyChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getCopyTheWeightMeasurementProductLabel() == false) {
            binding.includeHelperFunction.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getTempChangePriceAction() == false) {
            binding.includeHelperFunction.imgTempChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgTempChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getModifyAmountAction() == false) {
            binding.includeHelperFunction.imgModifyAmountAction.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgModifyAmountAction.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getPriceDiscountAction() == false) {
            binding.includeHelperFunction.imgPriceDiscount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgPriceDiscount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getQuickSwitchingWeightAndPcs() == false) {
            binding.includeHelperFunction.imgQuickSwitchingWeightAndPcs.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.includeHelperFunction.imgQuickSwitchingWeightAndPcs.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        // The handler for this row is bound further down in this method, not in
        // bindClickListeners.
        if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick() == false) {
            binding.imgRecognizepageQuickProductenable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgRecognizepageQuickProductenable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastClickAddProduct() == false) {
            binding.imgVoiceBroadCastClickAddProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgVoiceBroadCastClickAddProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        // These checks test for true rather than false; the mapping is unchanged, true to
        // switch_open and false to switch_close.
        if (SettingsConfig2.getInstance().getHelperSetting().getSearchingOptimize() == true) {
            binding.imgAlgoSearchOptim.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgAlgoSearchOptim.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getSetZeroAndClearTare() == true) {
            binding.imgSetZeroAndTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgSetZeroAndTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit() == true) {
            binding.imgSetShowUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgSetShowUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }


        // Toledo change price and Toledo B-plus are separate flags, shown as the change-price and
        // change-unit switches. Turning change-price on through toggleToledoChangePrice can also
        // clear allow-change-prices.
        if (SettingsConfig2.getInstance().getHelperSetting().getToledoChangePriceFlag() == true) {
            binding.imgToledoChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgToledoChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getToledoBPlusFlag() == true) {
            binding.imgToledoChangeUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgToledoChangeUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }


        // The micro-program icon is painted even in editions where bindClickListeners later hides
        // its row.
        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram() == true) {
            binding.imgMicroProgram.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgMicroProgram.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }


        // Voice background is only shown outside the cashier edition, but its icon is painted in
        // all of them.
        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBackground() == false) {
            binding.imgVoiceBackground.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgVoiceBackground.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        if (SettingsConfig2.getInstance().getHelperSetting().getAutoOpenPlugin() == false) {
            binding.imgAutoOpenPlugin.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgAutoOpenPlugin.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeNormallyOpen() == false) {
            binding.imgMultiProductByOneQcodeNormallyOpen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgMultiProductByOneQcodeNormallyOpen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        // Painted here; taps reach toggleTempProduct, which turns the flag on only after a warning
        // dialog is confirmed.
        if (SettingsConfig2.getInstance().getHelperSetting().getOpenTempProduct() == false) {
            binding.imgTempProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        } else {
            binding.imgTempProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


        // Edition rules for cashier: it hides the function block, the one-code-many-products row,
        // its normally-open row and the voice background row, and shows the click-add voice row.
        // Other editions show the function block and voice background and hide click-add. The
        // blocks below overwrite some of these choices, so this is not the final state.
        if (FragmentNavigator.isCashierEdition() == true) {
            binding.includeHelperFunction.llFunction.setVisibility(View.GONE);
            binding.includeHelperFunction.llMultiProductByOneQcode.setVisibility(View.GONE);
            binding.llVoiceBroadCastClickAddProduct.setVisibility(View.VISIBLE);
            binding.llMultiProductByOneQcodeNormallyOpen.setVisibility(View.GONE);
            binding.llVoiceBackground.setVisibility(View.GONE);

        } else {
            binding.includeHelperFunction.llFunction.setVisibility(View.VISIBLE);
            binding.llVoiceBroadCastClickAddProduct.setVisibility(View.GONE);
            binding.llVoiceBackground.setVisibility(View.VISIBLE);
        }


        // Runs after the cashier block, so its choice for the two one-code-many-products rows is
        // final. A scale edition hides them and any other edition shows them, even if the cashier
        // block had hidden them. The temp-stop-recognize and auto-open-plugin rows appear only in
        // the scale edition.
        if (FragmentNavigator.isScaleEdition() == true) {
            binding.includeHelperFunction.llTempStopRecognize.setVisibility(View.VISIBLE);
            binding.includeHelperFunction.llMultiProductByOneQcode.setVisibility(View.GONE);
            binding.llMultiProductByOneQcodeNormallyOpen.setVisibility(View.GONE);
            binding.llAutoOpenPlugin.setVisibility(View.VISIBLE);

        } else {

            binding.includeHelperFunction.llTempStopRecognize.setVisibility(View.GONE);
            binding.includeHelperFunction.llMultiProductByOneQcode.setVisibility(View.VISIBLE);
            binding.llMultiProductByOneQcodeNormallyOpen.setVisibility(View.VISIBLE);
            binding.llAutoOpenPlugin.setVisibility(View.GONE);

        }

        // The hide-the-cashier row is hidden in every edition, though bindClickListeners still
        // binds its handler.
        binding.llHideTheCashier.setVisibility(View.GONE);






        // Runs after both edition blocks, so llFunction's final visibility depends only on
        // permission management. When it is off, the function block shows and the admin and user
        // entries are hidden; when it is on, the reverse. Example: a cashier edition with
        // permission management off ends with llFunction visible, even though the cashier block
        // hid it.
        if (SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement() == false) {
            binding.imgHasUserClick.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            binding.includeHelperFunction.llFunction.setVisibility(View.VISIBLE);
            binding.clickAdmin.setVisibility(View.GONE);
            binding.clickUser.setVisibility(View.GONE);
        } else {
            binding.imgHasUserClick.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            binding.clickAdmin.setVisibility(View.VISIBLE);
            binding.clickUser.setVisibility(View.VISIBLE);
            binding.includeHelperFunction.llFunction.setVisibility(View.GONE);
        }






        // Turning the lock off needs no password and only clears the flag, leaving the stored
        // password as it was. Turning it on opens an input dialog, and only a non-blank entry both
        // sets the flag and saves the password.
        binding.llLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SettingsConfig2.getInstance().getHelperSetting().isLockScreen() == true) {
                    binding.imgLockScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setLockScreen(false);
                } else {
                    // TYPE_CLASS_NUMBER limits typing to digits, so the lock password is stored as
                    // a digit string exactly as getText returns it.
                    InputDialog inputDialog = new InputDialog(activity).build().setInputType(InputType.TYPE_CLASS_NUMBER);

                    // The cancel button does nothing, so the flag stays off and the icon still
                    // shows switch_close.
                    inputDialog.setTitle("锁屏密码").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Blank input keeps the lock off and shows a toast. The icon, the flag
                            // and the password change together, and only on a non-blank entry.
                            if (!FragmentNavigator.isBlank(inputDialog.getText())) {
                                binding.imgLockScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                                SettingsConfig2.getInstance().getHelperSetting().setLockScreen(true);
                                SettingsConfig2.getInstance().getHelperSetting().setLockScreenPassword(inputDialog.getText());
                            } else {
                                ToastUtils.showLong("锁屏密码不能为空");
                            }
                        }
                    }).show();


                }

            }

        });


        // Plain toggle with no dialog: the icon and the stored cash-register flag flip together,
        // based on the stored value.
        binding.llCashRegisterMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode() == true) {
                    binding.imgCashRegisterMode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setCashRegisterMode(false);

                } else {
                    binding.imgCashRegisterMode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    SettingsConfig2.getInstance().getHelperSetting().setCashRegisterMode(true);
                }

            }

        });


        // Plain toggle of the shelf-life method flag, following the same pattern as cash-register
        // mode.
        binding.llShelfLifeMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SettingsConfig2.getInstance().getHelperSetting().getShelfLifeMethod() == true) {
                    binding.imgShelfLifeMethod.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setShelfLifeMethod(false);

                } else {
                    binding.imgShelfLifeMethod.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    SettingsConfig2.getInstance().getHelperSetting().setShelfLifeMethod(true);
                }

            }

        });


        // Unlike the other rows, this listener is on the icon itself, so only a tap on the switch
        // image flips the reserve-product status; the rest of the row does not respond.
        binding.imgReserveProductCanSaleStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SettingsConfig2.getInstance().getHelperSetting().getReserveProductScaleStatus() == true) {
                    binding.imgReserveProductCanSaleStatus.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setReserveProductScaleStatus(false);

                } else {
                    binding.imgReserveProductCanSaleStatus.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    SettingsConfig2.getInstance().getHelperSetting().setReserveProductScaleStatus(true);
                }

            }

        });



        // Method reference to toggleRecognizePageQuickProductEnable; this row is bound only here
        // and not again in bindClickListeners.
        binding.llRecognizepageQuickProductenable.setOnClickListener(
                this::toggleRecognizePageQuickProductEnable
        );




        // Flipping permission management also swaps the function block and the admin and user
        // entries, using the same rules as the paint above. The screen therefore matches the new
        // state without calling updateSwitchStates again.
        binding.llHasUserClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement() == true) {
                    binding.imgHasUserClick.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    binding.includeHelperFunction.llFunction.setVisibility(View.VISIBLE);
                    binding.clickAdmin.setVisibility(View.GONE);
                    binding.clickUser.setVisibility(View.GONE);
                    SettingsConfig2.getInstance().getHelperSetting().setPermissionManagement(false);

                } else {
                    binding.imgHasUserClick.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    binding.includeHelperFunction.llFunction.setVisibility(View.GONE);
                    binding.clickAdmin.setVisibility(View.VISIBLE);
                    binding.clickUser.setVisibility(View.VISIBLE);
                    SettingsConfig2.getInstance().getHelperSetting().setPermissionManagement(true);
                }

            }

        });

        // Each tap pushes a new permission page through FragmentNavigator. These entries can only
        // be reached while permission management is on, since they are hidden otherwise.
        binding.clickAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragmentNavigator.navigateTo(activity, new FragmentSettingPermissionAdmin());
            }
        });

        binding.clickUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.navigateTo(activity, new FragmentSettingPermissionUser());
            }
        });


        // bindClickListeners binds toggleTempProduct to this same row afterwards and replaces this
        // listener, so taps reach the version that asks for confirmation rather than this direct
        // toggle.
        binding.llTempProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SettingsConfig2.getInstance().getHelperSetting().getOpenTempProduct() == true) {
                    binding.imgTempProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setOpenTempProduct(false);

                } else {
                    binding.imgTempProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    SettingsConfig2.getInstance().getHelperSetting().setOpenTempProduct(true);
                }

            }
        });
    }

    /**
     * Binds the remaining row handlers, most as lambdas that forward to one private toggle method
     * each, and decides whether the micro-program row is shown. setOnClickListener keeps only the
     * last listener per view, so any view bound both here and in updateSwitchStates ends up with
     * the handler set here.
     */
    public final void bindClickListeners() {

        // Replaces the llTempProduct handler from updateSwitchStates. The lambdas pass the view
        // through, although the toggle methods do not read it.
        binding.llTempProduct.setOnClickListener(view -> this.toggleTempProduct(view));
        binding.llQuickLearning.setOnClickListener(view -> this.toggleQuickLearning(view));
        binding.llCollection.setOnClickListener(view -> this.toggleCollection(view));
        binding.llMultiProductByOneQcodeNormallyOpen.setOnClickListener(view -> this.toggleMultiProductByOneQcodeNormallyOpen(view));
        binding.clickPassword.setOnClickListener(view -> this.onChangePasswordClick(view));
        binding.llAutoOpenPlugin.setOnClickListener(view -> this.toggleAutoOpenPlugin(view));
        binding.llVoiceBroadCastProductName.setOnClickListener(view -> this.toggleVoiceBroadcastProductName(view));
        // Rows in the includeHelperFunction block can only be tapped while that block is visible,
        // which the edition and permission management decide; their stored flags keep their values
        // while hidden.
        binding.includeHelperFunction.llCopyTheWeightMeasurementProductLabel.setOnClickListener(view -> this.toggleCopyWeightMeasurementProductLabel(view));
        binding.includeHelperFunction.llTempStopRecognize.setOnClickListener(view -> this.toggleTempStopRecognize(view));

        binding.llVoiceBroadCastProductWeight.setOnClickListener(view -> this.toggleVoiceBroadcastProductWeight(view));
        binding.llVoiceBroadCastProductAmount.setOnClickListener(view -> this.toggleVoiceBroadcastProductAmount(view));
        binding.includeHelperFunction.llProductTare.setOnClickListener(view -> this.toggleProductTare(view));
        binding.includeHelperFunction.llPrepackage.setOnClickListener(view -> this.togglePrepackage(view));
        // Bound even though updateSwitchStates hides this row in every edition.
        binding.llHideTheCashier.setOnClickListener(view -> this.toggleHideTheCashier(view));
        // Download flow: a confirm dialog, then downloadFile with the fields set in initView.
        // Progress, install and retry are all driven by remoteDownloadListener's callbacks.
        binding.tvDownLoadTts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialogBuilder2(activity).build().setTitle(AppMethods.getStringRes(R.string.Voice_Broadcast_Download) + "?").setNegButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPosButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes downloadDir and appName, the same pair installDownloadedApp later
                        // joins, so the file that gets installed is the one this call saves.
                        AppMethods.downloadFile(downloadDir, appName, appUrl, remoteDownloadListener);
                    }
                }).show();
            }
        });
        // More includeHelperFunction rows, each wired to its own toggle method; they share the
        // block's visibility rules.
        binding.includeHelperFunction.llOverWeightProduct.setOnClickListener(view -> this.toggleOverWeightProduct(view));
        binding.includeHelperFunction.llMultiProductByOneQcode.setOnClickListener(view -> this.toggleMultiProductByOneQcode(view));
        binding.includeHelperFunction.llPermanentlyChangePrice.setOnClickListener(view -> this.togglePermanentlyChangePrice(view));
        binding.includeHelperFunction.llTempChangePrice.setOnClickListener(view -> this.toggleTempChangePrice(view));
        binding.includeHelperFunction.llModifyAmountAction.setOnClickListener(view -> this.toggleModifyAmount(view));
        binding.includeHelperFunction.llPriceDiscount.setOnClickListener(view -> this.togglePriceDiscount(view));
        binding.includeHelperFunction.llQuickSwitchingWeightAndPcs.setOnClickListener(view -> this.toggleQuickSwitchingWeightAndPcs(view));
        binding.llVoiceBroadCastClickAddProduct.setOnClickListener(view -> this.toggleVoiceBroadcastClickAddProduct(view));
        binding.llVoiceBackground.setOnClickListener(view -> this.toggleVoiceBackground(view));
        // Plain toggle of the set-zero-and-clear-tare flag, with no dialog.
        binding.llSetZeroAndTare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SettingsConfig2.getInstance().getHelperSetting().getSetZeroAndClearTare() == true) {
                    binding.imgSetZeroAndTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setSetZeroAndClearTare(false);

                } else {
                    binding.imgSetZeroAndTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                    SettingsConfig2.getInstance().getHelperSetting().setSetZeroAndClearTare(true);
                }

            }

        });


        binding.llSetShowUnit.setOnClickListener(view -> this.toggleShowCustomUnit(view));

        // Micro-program link: turning it off is immediate, while turning it on first asks for
        // confirmation. The lines after the if/else run on every tap and set
        // productSyncConfig.open to whatever the stored flag is at that moment.
        binding.llMicroProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram() == true) {
                    binding.imgMicroProgram.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setCommunicateWithMicroProgram(false);
                } else {


                    // show returns before the user answers, so on the enabling path the code after
                    // this if/else still sees the flag as false.
                    new AlertDialogBuilder2(activity).build().setTitle("提示").setMsg("局域网商品数据同步”与“与门店小程序联通”不可同时开启。开启本功能后，商品数据发送设备和接收设备在执行相关操作时，会将“与门店小程序联通”功能自动关闭，是否继续？").setNegButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setPosButton("确定", new View.OnClickListener() {
                        // On confirm, the switch turns on, LAN product sync is set to NOSYNC,
                        // product sync is opened, productSyncListener is registered and a fetch
                        // starts. This is the only fetch on the enabling path, because the code
                        // after the dialog already ran with the flag false.
                        @Override
                        public void onClick(View view) {
                            binding.imgMicroProgram.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                            SettingsConfig2.getInstance().getHelperSetting().setCommunicateWithMicroProgram(true);
                            // As the dialog text warns, LAN product sync is switched to NOSYNC
                            // whenever the link is turned on here.
                            SettingsConfig2.getInstance().getDataManagerSetting().setLanSyncProductsState(SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getName());
                            updateManager.getMqServiceConfig().productSyncConfig.open = true;
                            updateManager.setMqProductSyncListener(productSyncListener);
                            updateManager.fetchProduct();
                        }
                    }).show();


                }

                // Trace with the link on: the tap stores false, so open becomes false and no fetch
                // runs. Trace with the link off: the tap only shows the dialog, the flag is still
                // false here, so open is set false and the fetch waits for the dialog's confirm
                // button.
                Boolean openSettings = SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram();
                updateManager.getMqServiceConfig().productSyncConfig.open = openSettings;
                if (openSettings){
                    updateManager.setMqProductSyncListener(productSyncListener);
                    updateManager.fetchProduct();
                }

            }

        });

        binding.llToledoChangePrice.setOnClickListener(view -> this.toggleToledoChangePrice(view));
        binding.llToledoChangeUnit.setOnClickListener(view -> this.toggleToledoChangeUnit(view));
        binding.llAlgoSearchOptim.setOnClickListener(view -> this.toggleSearchOptimize(view));


        // The row is hidden in the edge and touch editions whatever the flag says. In other
        // editions it is shown only when FragmentNavigator reports the micro-program feature as
        // enabled. Hiding the row does not change the stored flag.
        if (FragmentNavigator.isEdgeEdition() || FragmentNavigator.isTouchEdition()) {

            binding.llMicroProgram.setVisibility(View.GONE);
        } else {

            if (FragmentNavigator.isMicroProgramEnabled()) {
                binding.llMicroProgram.setVisibility(View.VISIBLE);
            } else {
                binding.llMicroProgram.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Flips the Toledo B-plus flag, shown as the change-unit switch, with no dialog. As in every
     * toggle here, the stored value decides the new state, so a tap always sets the flag to the
     * inverse of what was stored and repaints the icon to match.
     */
    private void toggleToledoChangeUnit(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getToledoBPlusFlag() == true) {
            binding.imgToledoChangeUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setToledoBPlusFlag(Boolean.FALSE);
        } else {
            binding.imgToledoChangeUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            SettingsConfig2.getInstance().getHelperSetting().setToledoBPlusFlag(Boolean.TRUE);
        }

    }
    /**
     * Plain toggle of click-add-product voice broadcast; its row is only visible in the cashier
     * edition.
     */
    private void toggleVoiceBroadcastClickAddProduct(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastClickAddProduct() == true) {
            binding.imgVoiceBroadCastClickAddProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastClickAddProduct(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastClickAddProduct(Boolean.TRUE);
            binding.imgVoiceBroadCastClickAddProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }


    }
    /**
     * Plain toggle of the voice background flag; its row is hidden in the cashier edition.
     */
    private void toggleVoiceBackground(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBackground() == true) {
            binding.imgVoiceBackground.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBackground(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBackground(Boolean.TRUE);
            binding.imgVoiceBackground.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }
    /**
     * Plain toggle of the searching-optimize flag behind the algo search row.
     */
    private void toggleSearchOptimize(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getSearchingOptimize() == true) {
            binding.imgAlgoSearchOptim.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setSearchingOptimize(Boolean.FALSE);
        } else {
            binding.imgAlgoSearchOptim.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            SettingsConfig2.getInstance().getHelperSetting().setSearchingOptimize(Boolean.TRUE);
        }
    }
    /**
     * Plain toggle of auto-open plugin; its row is only visible in the scale edition.
     */
    private void toggleAutoOpenPlugin(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getAutoOpenPlugin() == true) {
            binding.imgAutoOpenPlugin.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setAutoOpenPlugin(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setAutoOpenPlugin(Boolean.TRUE);
            binding.imgAutoOpenPlugin.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Ignores the view and opens the change-password dialog.
     */
    private void onChangePasswordClick(View view) {

        showChangePasswordDialog();
    }
    /**
     * Plain toggle of product-name voice broadcast. In this and similar toggles the setter and
     * icon update swap order between branches, which has no effect because both run before the
     * handler returns.
     */
    private void toggleVoiceBroadcastProductName(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductName() == true) {
            binding.imgVoiceBroadCastProductName.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastProductName(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastProductName(Boolean.TRUE);
            binding.imgVoiceBroadCastProductName.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of the copy-label flag for weight-measured products, a row in the
     * includeHelperFunction block.
     */
    private void toggleCopyWeightMeasurementProductLabel(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getCopyTheWeightMeasurementProductLabel() == true) {
            binding.includeHelperFunction.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setCopyTheWeightMeasurementProductLabel(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setCopyTheWeightMeasurementProductLabel(Boolean.TRUE);
            binding.includeHelperFunction.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of showing product enable on right click on the recognize page; it is bound
     * from updateSwitchStates.
     */
    private void toggleRecognizePageQuickProductEnable(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick() == true) {
            binding.imgRecognizepageQuickProductenable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setRecognizePageShowProductEnableWhenRightClick(Boolean.FALSE);
        } else {
            binding.imgRecognizepageQuickProductenable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            SettingsConfig2.getInstance().getHelperSetting().setRecognizePageShowProductEnableWhenRightClick(Boolean.TRUE);
        }
    }

    /**
     * Plain toggle of temp-stop-recognize; its row appears only in the scale edition.
     */
    private void toggleTempStopRecognize(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getTempStopRecognize() == true) {
            binding.includeHelperFunction.imgTempStopRecognize.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setTempStopRecognize(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setTempStopRecognize(Boolean.TRUE);
            binding.includeHelperFunction.imgTempStopRecognize.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Enabling goes through an informational dialog with a picture, and only its confirm button
     * stores true. Dismissing the cancelable dialog any other way leaves the feature off.
     * Disabling is immediate.
     */
    private void toggleQuickLearning(View view) {


        if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning() == false) {

            new AlertDialogBuilder(activity).build().setTitle("快捷学习")

                    .setImage(AppMethods.getDrawableRes(R.mipmap.quick_learning))
                    .setMessage("开启后，长按商品可对该商品进行快捷学习").setCancelable(true).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SettingsConfig2.getInstance().getHelperSetting().setQuickLearning(true);
                            binding.imgQuickLearning.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));

                        }
                    }).show();


        } else {
            binding.imgQuickLearning.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setQuickLearning(false);
        }
    }

    /**
     * Turning off is immediate, while turning on needs a confirmed warning dialog. This is the
     * handler the temp product row actually uses, because it is bound after the one in
     * updateSwitchStates.
     */
    private void toggleTempProduct(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getOpenTempProduct() == true) {
            binding.imgTempProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setOpenTempProduct(Boolean.FALSE);
        } else {
            // The dialog has only a confirm button and is cancelable, so leaving it any other way
            // keeps the flag off and the icon closed.
            new Alert2DialogBuilder(activity).build().setTitle("注意")
                    .setMsg2("\u4e34\u65f6\u5546\u54c1\u7528\u4f5c\u65b9\u4fbf\u8ba1\u7b97\u7528\u9014\uff0c\u5373\u4f60\u8f93\u5165\u6b64\u5546\u54c1\u7684\u4e34\u65f6\u4ef7\u683c\u540e\uff0c\u53ef\u5c55\u793a\u603b\u4ef7\uff0c\u65b9\u4fbf\u4f60\u7684\u8ba1\u7b97\u3002\u4f46\u7531\u4e8e\u6536\u94f6\u7cfb\u7edf\u5e76\u672a\u5f55\u5165\u8fc7\u6b64\u5546\u54c1\uff0c\u6545\u4e0d\u53ef\u51fa\u7b7e\u5e76\u5230\u88ab\u6536\u94f6\u8f6f\u4ef6\u626b\u63cf\u8bc6\u522b\u3002<font color=\"#FF0000\">\u82e5\u60f3\u6b63\u5e38\u51fa\u7b7e\uff0c\u5e76\u53ef\u5728\u6536\u94f6\u53f0\u626b\u63cf\uff0c\u53ef\u5728\u6536\u94f6\u8f6f\u4ef6\u4e2d\u8bbe\u7f6e\u4e00\u4e2a0\u5143\u5546\u54c1\u4e0b\u53d1\u5230\u672c\u8f6f\u4ef6\u3002</font>\u4f60\u662f\u5426\u8fd8\u8981\u7ee7\u7eed\u5f00\u542f\u672c\u529f\u80fd\uff1f")
                    .setMsgPadding(30, 200).setCancelable(true).setPosButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SettingsConfig2.getInstance().getHelperSetting().setOpenTempProduct(Boolean.TRUE);
                            binding.imgTempProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                        }
                    }).show();
        }
    }

    /**
     * Turning the Toledo change-price flag off is immediate. Turning it on depends on
     * allow-change-prices: if that is on, the user must confirm, and confirming also turns
     * allow-change-prices off; if it is off, a notice is shown and the flag turns on at once.
     */
    private void toggleToledoChangePrice(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getToledoChangePriceFlag() == true) {
            binding.imgToledoChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setToledoChangePriceFlag(Boolean.FALSE);
        } else {

            if (SettingsConfig2.getInstance().getHelperSetting().getAllowChangePrices() == true) {

                MessageDialogUtils.showConfirmDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.toledo_change_price_tips), AppMethods.getStringRes(R.string.confirm),
                        new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                binding.imgToledoChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                                SettingsConfig2.getInstance().getHelperSetting().setToledoChangePriceFlag(Boolean.TRUE);
                                // Confirming clears allow-change-prices in the same step, so this
                                // path never ends with both flags on; cancelling changes neither
                                // flag.
                                SettingsConfig2.getInstance().getHelperSetting().setAllowChangePrices(Boolean.FALSE);

                                return false;
                            }
                        }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {

                                return false;
                            }
                        });
            } else {
                // The alert is informational only. The lines after it run immediately, so the
                // switch is already on while the notice is still showing.
                MessageDialogUtils.showAlertDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips),
                        AppMethods.getStringRes(R.string.toledo_change_price_tips_normal),
                        AppMethods.getStringRes(R.string.confirm), null, false, null, null);

                binding.imgToledoChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                SettingsConfig2.getInstance().getHelperSetting().setToledoChangePriceFlag(Boolean.TRUE);
            }


        }

    }

    /**
     * Plain toggle of the custom-unit display flag.
     */
    private void toggleShowCustomUnit(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit() == true) {
            binding.imgSetShowUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setIsShowCustomUnit(Boolean.FALSE);
        } else {
            binding.imgSetShowUnit.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            SettingsConfig2.getInstance().getHelperSetting().setIsShowCustomUnit(Boolean.TRUE);
        }
    }

    /**
     * Both directions need confirmation. Turning off shows a warning, then on confirm stores false
     * and posts a LeftShowEvent(true) through EventBusManager's sticky post. Turning on shows an
     * explanatory dialog with a 400 by 200 picture and stores true on confirm.
     */
    private void toggleCollection(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getCollection() == true) {
            new AlertDialogBuilder2(activity).build().setTitle("提示").setMsg("关闭收藏商品会移除所有收藏商品，是否继续?").setPosButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.imgCollection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    SettingsConfig2.getInstance().getHelperSetting().setCollection(Boolean.FALSE);
                    // The event is posted only when collection is turned off here; turning it on
                    // posts nothing.
                    EventBusManager.postStickyEvent(new LeftShowEvent(true));

                }
            }).setNegButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        } else {

            // The dialog is cancelable and has only a confirm button, so backing out leaves
            // collection off.
            new AlertDialogBuilder(activity).build().setTitle("收藏商品")
                    .setImage(AppMethods.getDrawableRes(R.mipmap.collections))
                    .setImageLayoutParams(400, 200).setMessage("开启后，长按商品可收藏该商品，收藏的商品将会固定在最近搜索区域内。长按已收藏的商品可取消收藏").setCancelable(true).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SettingsConfig2.getInstance().getHelperSetting().setCollection(Boolean.TRUE);
                            binding.imgCollection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));

                        }
                    }).show();


        }
    }

    /**
     * Plain toggle of product-weight voice broadcast.
     */
    private void toggleVoiceBroadcastProductWeight(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductWeight() == true) {
            binding.imgVoiceBroadCastProductWeight.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastProductWeight(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastProductWeight(Boolean.TRUE);
            binding.imgVoiceBroadCastProductWeight.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of product-amount voice broadcast.
     */
    private void toggleVoiceBroadcastProductAmount(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBrodcastProductAmount() == true) {
            binding.imgVoiceBroadCastProductAmount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastProductAmount(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setVoiceBrodcastProductAmount(Boolean.TRUE);
            binding.imgVoiceBroadCastProductAmount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }
    /**
     * Plain toggle of the product tare action in the includeHelperFunction block.
     */
    private void toggleProductTare(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getProductTareAction() == true) {
            binding.includeHelperFunction.imgProductTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setProductTareAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setProductTareAction(Boolean.TRUE);
            binding.includeHelperFunction.imgProductTare.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of the prepackage action in the includeHelperFunction block.
     */
    private void togglePrepackage(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getPrepackageAction() == true) {
            binding.includeHelperFunction.imgPrepackage.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setPrepackageAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setPrepackageAction(Boolean.TRUE);
            binding.includeHelperFunction.imgPrepackage.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }
    /**
     * Plain toggle of the one-code-many-products action. Its row is hidden in the scale edition,
     * separate from the normally-open flag toggled further down.
     */
    private void toggleMultiProductByOneQcode(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeAction() == true) {
            binding.includeHelperFunction.imgMultiProductByOneQcode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setMultiProductByOneQcodeAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setMultiProductByOneQcodeAction(Boolean.TRUE);
            binding.includeHelperFunction.imgMultiProductByOneQcode.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of the overweight product action.
     */
    private void toggleOverWeightProduct(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getOverWeightProductAction() == true) {
            binding.includeHelperFunction.imgOverWeightProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setOverWeightProductAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setOverWeightProductAction(Boolean.TRUE);
            binding.includeHelperFunction.imgOverWeightProduct.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }
    /**
     * Plain toggle of the permanent change-price action; it is a separate flag from the temporary
     * one below and from the Toledo flags.
     */
    private void togglePermanentlyChangePrice(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getPermanentlyChangePriceAction() == true) {
            binding.includeHelperFunction.imgPermanentlyChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setPermanentlyChangePriceAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setPermanentlyChangePriceAction(Boolean.TRUE);
            binding.includeHelperFunction.imgPermanentlyChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }
    /**
     * Plain toggle of the temporary change-price action.
     */
    private void toggleTempChangePrice(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getTempChangePriceAction() == true) {
            binding.includeHelperFunction.imgTempChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setTempChangePriceAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setTempChangePriceAction(Boolean.TRUE);
            binding.includeHelperFunction.imgTempChangePrice.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of the modify-amount action.
     */
    private void toggleModifyAmount(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getModifyAmountAction() == true) {
            binding.includeHelperFunction.imgModifyAmountAction.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setModifyAmountAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setModifyAmountAction(Boolean.TRUE);
            binding.includeHelperFunction.imgModifyAmountAction.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of the price discount action.
     */
    private void togglePriceDiscount(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getPriceDiscountAction() == true) {
            binding.includeHelperFunction.imgPriceDiscount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setPriceDiscountAction(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setPriceDiscountAction(Boolean.TRUE);
            binding.includeHelperFunction.imgPriceDiscount.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of quick switching between weight and pieces.
     */
    private void toggleQuickSwitchingWeightAndPcs(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getQuickSwitchingWeightAndPcs() == true) {
            binding.includeHelperFunction.imgQuickSwitchingWeightAndPcs.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setQuickSwitchingWeightAndPcs(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setQuickSwitchingWeightAndPcs(Boolean.TRUE);
            binding.includeHelperFunction.imgQuickSwitchingWeightAndPcs.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Plain toggle of the normally-open setting for one-code-many-products; its row is hidden in
     * scale and cashier editions by the visibility blocks.
     */
    private void toggleMultiProductByOneQcodeNormallyOpen(View view) {

        if (SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeNormallyOpen() == true) {
            binding.imgMultiProductByOneQcodeNormallyOpen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setMultiProductByOneQcodeNormallyOpen(Boolean.FALSE);
        } else {
            SettingsConfig2.getInstance().getHelperSetting().setMultiProductByOneQcodeNormallyOpen(Boolean.TRUE);
            binding.imgMultiProductByOneQcodeNormallyOpen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

    }

    /**
     * Works on the recognize settings. Turning off is immediate; turning on first asks the view
     * model to show its print note, then stores true and updates the icon without waiting for any
     * answer. updateSwitchStates hides this row in every edition.
     */
    private void toggleHideTheCashier(View view) {

        if (SettingsConfig2.getInstance().getRecognizeSetting().isUsedHideTheCashier() == true) {
            binding.imgHideTheCashier.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setUsedHideTheCashier(false);

        } else {
            // showPrintNote is called on FragmentSettingHelperViewModel, and the flag turns on
            // right after it returns.
            viewModel.showPrintNote();


            SettingsConfig2.getInstance().getRecognizeSetting().setUsedHideTheCashier(true);
            binding.imgHideTheCashier.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }


    /**
     * Opens a non-cancelable text dialog for a new user password. Blank input and input containing
     * Chinese characters are each rejected with a toast. Valid input is saved as the user
     * password, the field is cleared and dismissDialog is called; dismissDialog is only called on
     * that success path.
     */
    public final void showChangePasswordDialog() {
        InputDialog inputDialog = new InputDialog(activity).build();
        // TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_NO_SUGGESTIONS gives a plain text keyboard without
        // word suggestions. A new InputDialog is built on every call.
        inputDialog.setTitle("修改密码").setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT).setCancelable(false).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: blank first, then Chinese characters. Example: an entry of
                // abc123 passes both checks and is stored, while an entry containing a Chinese
                // character stops at the second check and stores nothing.
                String password = inputDialog.getText();
                if (FragmentNavigator.isBlank(password)) {
                    ToastUtils.showLong("密码不能为空");
                } else if (FragmentNavigator.containsChinese(password)) {
                    ToastUtils.showLong("密码不支持汉字");

                } else {
                    if (!FragmentNavigator.isBlank(password)) {
                        // The password is stored as entered, with no trimming in this method.
                        SettingsConfig2.getInstance().getHelperSetting().setUserPassword(password);
                        ToastUtils.showLong("密码重置成功");
                        inputDialog.setText("");
                        inputDialog.dismissDialog();
                    } else {
                        ToastUtils.showLong("密码不能为空");
                    }
                }
            }
        }).show();
    }

    // Handles products synced through the MQ service
    public final SFMqProductSyncListener productSyncListener = new SFMqProductSyncListener() {
        // Receives the results of fetchProduct started by the micro-program switch. The list is
        // converted to market product beans; an empty result does nothing, otherwise the beans go
        // to resetAndSendPluData and a toast shows the count. Example: a conversion yielding 12
        // beans sends those 12 and shows the received-count text followed by 12.
        @Override
        public void onProductReceived(List<CommodityResp> responseList) {
            ArrayList marketProducts = AppMethods.toMarketProductBeansFromCommodities(responseList);
            if (!marketProducts.isEmpty()) {
                // The data is sent before the toast, so the count shown is the size of the list
                // that was handed on; the second argument is passed as null.
                AppMethods.resetAndSendPluData(marketProducts, null);
                ToastUtils.showShort(AppMethods.getStringRes(R.string.Received_quantity_of_goods) + marketProducts.size());
            }
        }

        // A failed receive is logged with the throwable's text and shown as an alert using the
        // fragment's activity field as it is when the callback arrives.
        @Override
        public void onProductReceivedError(Throwable throwable) {
            AppMethods.logInfo("FragmentSettingHelper onProductReceivedError throwable:" + throwable);
            MessageDialogUtils.showAlertDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.Product_reception_failed_please_try_again),
                    AppMethods.getStringRes(R.string.confirm), null, false, null, null);
        }

        // Nothing in this class starts an upload, and upload success is left empty.
        @Override
        public void onProductUploadSuccess() {
        }

        // Upload errors are only logged; no dialog is shown.
        @Override
        public void onProductUploadError(Throwable throwable) {
            AppMethods.logInfo("FragmentSettingHelper onProductUploadError throwable:" + throwable);
        }
    };

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the path from downloadDir and appName instead of using the File passed to
     * onDownloadSuccess, so it relies on downloadFile having saved under exactly that name. The
     * install itself is handed to AppUtils.installApp.
     */
    public final void installDownloadedApp() {
        File remoteFile = new File(downloadDir, appName);
        AppMethods.logInfo("base custom install remote :" + remoteFile.getName());
        AppUtils.installApp(remoteFile);

    }

    /**
     * Supplies the layout the base class inflates. The generated
     * ActivitySettingsHelperManagerBinding in the class declaration corresponds to this layout by
     * the data binding naming rule.
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_helper_manager;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    // 远程更新监听
    public class RemoteDownloadListener implements AppMethods.FileDownloadListener {

        /**
         * Download callbacks for the voice-broadcast package; every popup step is posted with
         * ThreadUtils.runOnUiThread so it runs on the main thread. popup is created in
         * onDownloadStart and dereferenced by the progress, success and exception callbacks, so
         * they rely on the start runnable having run first.
         */
        public PopupDownloadVersion popup;

        @Override
        public void onDownloadStart() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new popup is built on every start, so a retried download gets a fresh
                    // popup and this field points to the latest one.
                    popup = new PopupDownloadVersion(activity);
                    popup.bindViews();
                    popup.setTitleText(AppMethods.getStringRes(R.string.Voice_Broadcast_Download));

                    //设置PopupWindow弹出方向
                    popup.setPopupGravity(Gravity.CENTER);
                    //设置PopupWindow是否可以响应外部点击事件
                    popup.setOutSideTouchable(false);
                    //设置PopupWindow是否点击外部消失
                    popup.setOutSideDismiss(false);
                    // Shown at offset 0, 0 with the center gravity set above, so it sits in the
                    // middle of the screen.
                    popup.showPopupWindow(0, 0);
                }
            });


        }

        @Override
        public void onDownloadProgress(long current, long total) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast binds tighter than the division, so each long is narrowed to int
                    // and then divided by 1024 with integer division, giving whole kilobytes.
                    // Example: current 1,536,000 and total 3,072,000 bytes give 1500 of 3000. Byte
                    // counts at or above 2^31 wrap when narrowed.
                    popup.updateProgress((int) current / 1024, (int) total / 1024);
                }
            });
        }

        /**
         * Dismisses the progress popup and then installs from the rebuilt path, in that order, on
         * the main thread; the file argument is not read.
         */
        @Override
        public void onDownloadSuccess(File file) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popup.dismiss();
                    installDownloadedApp();
                }
            });

        }

        /**
         * Only the popup dismissal is posted to the main thread; the log call and the retry dialog
         * run on whatever thread calls this method.
         */
        @Override
        public void onDownloadException(Exception e) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popup.dismiss();

                }
            });
            String message = AppMethods.getStringRes(R.string.Download_exception);
            if (e != null) message = e.getMessage();

            // Log.getStackTraceString turns the exception into full trace text for the log line.
            AppMethods.logInfo("RemoteDownloadListener onDownloadException exception:" +
                    Log.getStackTraceString(e));

            // The confirm button starts the same download again with the same directory, name,
            // address and listener, which leads back through onDownloadStart and a new popup. The
            // cancel button does nothing, and the message argument is empty.
            MessageDialogUtils.showConfirmDialog(activity,
                    AppMethods.getStringRes(R.string.Software_download_exception), "", AppMethods.getStringRes(R.string.confirm),
                    new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            AppMethods.downloadFile(downloadDir, appName, appUrl, remoteDownloadListener);
                            return false;
                        }
                    }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            return false;
                        }
                    });

        }
    }

}
