/*
 * Backs an advanced settings page covering scale capacity and division, the electronic price label
 * brand with its per-brand credentials, the label unit, print paper count and speed, and the loss
 * prevention brand with its camera and parameter options. Each value sits in a public
 * ObservableField for data binding. Each row click runs a BindingCommand that opens an InputDialog
 * or an ActionSheetDialog. Confirming writes the same value to the field and to the settings
 * object from SettingsConfig2.getInstance(), which keeps the two in step. loadData copies stored
 * settings into the fields. Brand choices show or hide parameter blocks directly through
 * activity.findViewById.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.app.ProgressDialog;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.command.BindingCommand;
import com.fensaza.onvif.OnvifSdk;
import com.fensaza.helper.TextHelper;
import com.fensaza.config2.PathConstants;
import com.fensaza.helper.StringHelper;
import com.fensaza.common.ToastUtil;
import com.fensaza.onvif.model.Device;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.http.bean.eRetail.ERetailElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.zhikong.ZhiKongElectronicPriceManager;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.io.File;
import java.util.List;

/**
 * The fields are the only copy of the settings kept here, and every handler reads
 * SettingsConfig2.getInstance() at call time. Visibility is changed by looking up views on the
 * inherited activity, not through bound fields. For that reason, visibility calls need the page's
 * views to be present in that activity when they run.
 */
public class FragmentSettingAdvancedViewModel extends BaseViewModel {
    /**
     * Spinner shown while the network camera search runs. showSearchingProgress puts a new
     * instance here on each search. dismissProgressDialog closes it only when it is non-null and
     * still showing, so a second dismiss call does nothing.
     */
    public ProgressDialog progressDialog;

    //    maximum_capacity
    public final ObservableField<String> maximumCapacity = new ObservableField<>(SettingsConfig2.getInstance().getAppDataSetting().getMaximumCapacity());
    //    minimum_capacity
    public final ObservableField<String> minimumCapacity = new ObservableField<>(SettingsConfig2.getInstance().getAppDataSetting().getMinimumCapacity());
    //    division
    public final ObservableField<String> division = new ObservableField<>(SettingsConfig2.getInstance().getAppDataSetting().getDivision());
    //    electron_price_label
    public final ObservableField<String> electPriceLabelBrand = new ObservableField<>("");
    //            sanyu
//                          secretid
    public final ObservableField<String> electPriceLabelParamSYId = new ObservableField<>("");
    //                                 secretkey
    public final ObservableField<String> electPriceLabelParamSYKey = new ObservableField<>("");
    //            hanshow
//                             ip
    public final ObservableField<String> electronicPriceLabelParamHSIp = new ObservableField<>("");
    //                                 customcode
    public final ObservableField<String> electPriceLabelParamHSCustomCode = new ObservableField<>("");
    //                                 storecode
    public final ObservableField<String> electPriceLabelParamHSStoreCode = new ObservableField<>("");

    //                                 auth

    public final ObservableField<String> electPriceLabelParamHSAuth = new ObservableField<>("");
    //            电子价签单位
    public final ObservableField<String> electronicUnit = new ObservableField<>("");
    //    product_loss_label
    public final ObservableField<String> productLossLabelBrand = new ObservableField<>("");
    //            maolink
//                             选择类型
    public final ObservableField<String> productLossBrandMaoLinkParamType = new ObservableField<>("");
    //                             ip
    public final ObservableField<String> productLossBrandMaoLinkParamIP = new ObservableField<>("");
    //                             license
    public final ObservableField<String> productLossBrandMaoLinkParamLicense = new ObservableField<>("");


    //            电子价签 eRetail
//                             address
    public final ObservableField<String> electronicERetailAddress = new ObservableField<>("");

    //                             Account
    public final ObservableField<String> electronicERetailAccount = new ObservableField<>("");

    //                             Password
    public final ObservableField<String> electronicERetailPassword = new ObservableField<>("");

    //                             storeid
    public final ObservableField<String> electronicERetailStoreId = new ObservableField<>("");


    //            电子价签智控
//                             Account
    public final ObservableField<String> electPriceZhiKongAccount = new ObservableField<>("");

    //                             Password
    public final ObservableField<String> electPriceZhiKongPassword = new ObservableField<>("");

    //                             storeid
    public final ObservableField<String> electPriceZhiKongStoreId = new ObservableField<>("");

    //            XiaoFei
//                             Account
    public final ObservableField<String> electronicXiaoFeiAccount = new ObservableField<>("");

    //                             Password
    public final ObservableField<String> electronicXiaoFeiPassword = new ObservableField<>("");

    //            电子价签 XiaoFei
//                             address
    public final ObservableField<String> electronicXiaoFeiAddress = new ObservableField<>("");

    //                             branchNo
    public final ObservableField<String> electronicXiaoFeiBranchNo = new ObservableField<>("");

    //                             sid
    public final ObservableField<String> electronicXiaoFeiSid = new ObservableField<>("");

    //                             version
    public final ObservableField<String> electronicXiaoFeiVersion = new ObservableField<>("");

    //  YiJieTong    appid
    public final ObservableField<String> electronicYiJieTongAppId = new ObservableField<>("");
    //    YiJieTong    secret
    public final ObservableField<String> electronicYiJieTongSecret = new ObservableField<>("");

    //  旭龙    address
    public final ObservableField<String> xuLongElectPriceAddress = new ObservableField<>("");
    //    旭龙    storeId
    public final ObservableField<String> xuLongElectPriceStoreId = new ObservableField<>("");

    //连续出签最大值
    public final ObservableField<String> maxPaperCount = new ObservableField<>("");

    //出签速度
    public final ObservableField<String> paperSpeed = new ObservableField<>("");

    //    YingTai   门店编码
    public final ObservableField<String> electronicYingTaiStoreCode = new ObservableField<>("");
    //    YingTai   secret
    public final ObservableField<String> electronicYingTaiSecret = new ObservableField<>("");

    // transaction task keep days
    public final ObservableField<String> transactionKeepDays = new ObservableField<>("1");


    /**
     * Only passes the application up. By this point the initializers have already read
     * maximumCapacity, minimumCapacity and division from settings. Every other field still holds
     * its initial text, mostly empty and "1" for transactionKeepDays, until loadData runs.
     */
    public FragmentSettingAdvancedViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Adds nothing to the base lifecycle; the fields get their stored values in loadData, not
     * here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty, so coming back to the page does not re-read settings; the fields keep whatever the
     * dialogs last set.
     */
    @Override
    public void onResume() {

    }

    /**
     * Empty; every value on this page comes from SettingsConfig2, none from arguments.
     */
    @Override
    public void initBundleData() {

    }

    /**
     * Copies each stored setting into its field, then derives view visibility from the two brand
     * values. Numbers become text by concatenating with the empty string, so a stored max paper
     * count of 5 becomes "5". The results of activity.findViewById are used without a null check,
     * so this must run while the page's layout is in the activity. maximumCapacity,
     * minimumCapacity and division are not refreshed here; they keep the values read at
     * construction or set by their dialogs.
     */
    @Override
    public void loadData() {
        electronicYingTaiStoreCode.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicYingTaiStoreCode());
        electronicYingTaiSecret.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicYingTaiSecret());

        // The print setting holds a speed code. getPrintSpeedName turns it into the display name
        // that the field shows and that openPaperSpeedDialog marks as selected. Picking an item in
        // that dialog writes the code back through getCode.
        paperSpeed.set(SettingConfig2Emun.printSpeed.getPrintSpeedName(SettingsConfig2.getInstance().getWeightPrintSetting().getPaperSpeed()));
        // The stored count is an int shown as text; saveMaxPaper parses the dialog text back with
        // Integer.valueOf before storing it.
        maxPaperCount.set(SettingsConfig2.getInstance().getWeightPrintSetting().getMaxPaperCount() + "");

        xuLongElectPriceAddress.set(SettingsConfig2.getInstance().getAppDataSetting().getXuLongElectPriceAddress());
        xuLongElectPriceStoreId.set(SettingsConfig2.getInstance().getAppDataSetting().getXuLongElectPriceStoreId());

        electronicYiJieTongAppId.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicYiJieTongAppId());
        electronicYiJieTongSecret.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicYiJieTongSecret());
        electronicERetailStoreId.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailStoreId());

        electronicERetailAddress.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailAddress());
        electPriceZhiKongAccount.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceZhiKongAccount());
        electPriceZhiKongPassword.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceZhiKongPassword());
        electronicERetailAccount.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailAccount());
        electronicERetailPassword.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicERetailPassword());
        // The brand is stored as the display text of a string resource. Every brand test in this
        // class compares it with equals against AppMethods.getStringRes, so a stored value equal
        // to none of those resources selects no branch.
        electPriceLabelBrand.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelBrand());
        electPriceLabelParamSYId.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamSYId());
        electPriceLabelParamSYKey.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamSYKey());

        electPriceLabelParamHSCustomCode.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamHSCustomCode());
        electPriceLabelParamHSStoreCode.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamHSStoreCode());
        electPriceLabelParamHSAuth.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelParamHSAuth());
        electronicPriceLabelParamHSIp.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicPriceLabelParamHSIp());
        electronicXiaoFeiAddress.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiAddress());
        electronicXiaoFeiAccount.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiAccount());
        electronicXiaoFeiPassword.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiPassword());
        electronicXiaoFeiBranchNo.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiBranchNo());
        electronicXiaoFeiSid.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiSid());
        electronicXiaoFeiVersion.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicXiaoFeiVersion());

        // Must come after electPriceLabelBrand is set above, because it reads the field rather
        // than the setting. A brand that matches no known resource leaves the parameter blocks at
        // whatever visibility they already have.
        updateElectronicParamVisibility(electPriceLabelBrand.get());

        // The ZhiKong store id is loaded after the visibility call; it only feeds a bound row, so
        // its place in the sequence does not affect which block shows.
        electPriceZhiKongStoreId.set(SettingsConfig2.getInstance().getAppDataSetting().getElectPriceZhiKongStoreId());
        productLossBrandMaoLinkParamIP.set(SettingsConfig2.getInstance().getAppDataSetting().getProductLossBrandMaoLinkParamIP());
        productLossBrandMaoLinkParamLicense.set(SettingsConfig2.getInstance().getAppDataSetting().getProductLossBrandMaoLinkParamLicense());
        productLossBrandMaoLinkParamType.set(SettingsConfig2.getInstance().getAppDataSetting().getProductLossBrandMaoLinkParamType());
        productLossLabelBrand.set(SettingsConfig2.getInstance().getAppDataSetting().getProductLossLabelBrand());

        // The sanyu and maolink loss brands both show the block holding the maolink type, IP and
        // license rows. Any other value, including an empty one or a camera brand saved by the
        // network search, hides it.
        if (AppMethods.getStringRes(R.string.product_loss_label_brand_sanyu).equals(productLossLabelBrand.get())
                || AppMethods.getStringRes(R.string.product_loss_label_brand_maolink).equals(productLossLabelBrand.get())) {
            // The none, sanyu and maolink choices in openProductLossBrandDialog, and the save in
            // showNetCameraAuthDialog, set this same block when the brand changes later; the
            // double eye camera choice leaves it as it is.
            activity.findViewById(R.id.asd_ll_product_loss_maolink).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.asd_ll_product_loss_maolink).setVisibility(View.GONE);
        }
        electronicUnit.set(SettingsConfig2.getInstance().getAppDataSetting().getElectronicUnit());
        // Keep days comes from the product loss config as an int, unlike most values here, which
        // come from the app data settings. It replaces the field's initial "1", so for example a
        // stored 2 shows as "2".
        transactionKeepDays.set(SettingsConfig2.getInstance().getProductLossConfigSetting().getTransactionTaskKeepDays() + "");
    }

    /**
     * Each command wraps a method reference bound to this instance at construction. These fields
     * are public and not final, but the view aliases further down copy each reference once. A
     * command assigned here later would not reach rows bound through an alias.
     */
    public BindingCommand maxCapacityCommand = new BindingCommand<>(this::openMaxCapacityDialog);
    public BindingCommand xuLongAddressCommand = new BindingCommand<>(this::openXuLongAddressDialog);
    public BindingCommand xuLongStoreIdCommand = new BindingCommand<>(this::openXuLongStoreIdDialog);
    public BindingCommand minCapacityCommand = new BindingCommand<>(this::openMinCapacityDialog);
    public BindingCommand divisionCommand = new BindingCommand<>(this::openDivisionDialog);
    /**
     * Opens the price label brand sheet; a choice both stores the brand and switches which
     * parameter block is visible.
     */
    public BindingCommand electPriceBrandCommand = new BindingCommand<>(this::openBrandDialog);
    public BindingCommand zhiKongStoreIdCommand = new BindingCommand<>(this::openZhiKongStoreIdDialog);
    public BindingCommand syIdCommand = new BindingCommand<>(this::openSyIdDialog);
    public BindingCommand syKeyCommand = new BindingCommand<>(this::openSyKeyDialog);
    public BindingCommand hsIpCommand = new BindingCommand<>(this::openHsIpDialog);
    public BindingCommand hsCustomCodeCommand = new BindingCommand<>(this::openHsCustomCodeDialog);
    public BindingCommand hsStoreCodeCommand = new BindingCommand<>(this::openHsStoreCodeDialog);
    public BindingCommand hsAuthCommand = new BindingCommand<>(this::openHsAuthDialog);
    /**
     * Opens the loss prevention sheet, which offers three fixed brands plus an ONVIF network
     * search and the double eye camera dialog.
     */
    public BindingCommand productLossBrandCommand = new BindingCommand<>(this::openProductLossBrandDialog);
    public BindingCommand maolinkTypeCommand = new BindingCommand<>(this::openMaolinkTypeDialog);
    public BindingCommand maolinkIpCommand = new BindingCommand<>(this::openMaolinkIpDialog);
    public BindingCommand maolinkLicenseCommand = new BindingCommand<>(this::openMaolinkLicenseDialog);
    public BindingCommand eRetailAccountCommand = new BindingCommand<>(this::openERetailAccountDialog);
    public BindingCommand eRetailPasswordCommand = new BindingCommand<>(this::openERetailPasswordDialog);
    public BindingCommand zhiKongAccountCommand = new BindingCommand<>(this::openZhiKongAccountDialog);
    public BindingCommand zhiKongPasswordCommand = new BindingCommand<>(this::openZhiKongPasswordDialog);
    public BindingCommand eRetailAddressCommand = new BindingCommand<>(this::openERetailAddressDialog);
    public BindingCommand eRetailStoreIdCommand = new BindingCommand<>(this::openERetailStoreIdDialog);
    public BindingCommand yiJieTongSecretCommand = new BindingCommand<>(this::openYiJieTongSecretDialog);
    public BindingCommand yiJieTongAppIdCommand = new BindingCommand<>(this::openYiJieTongAppIdDialog);
    public BindingCommand xiaoFeiAddressCommand = new BindingCommand<>(this::openXiaoFeiAddressDialog);
    public BindingCommand xiaoFeiAccountCommand = new BindingCommand<>(this::openXiaoFeiAccountDialog);
    public BindingCommand xiaoFeiPasswordCommand = new BindingCommand<>(this::openXiaoFeiPasswordDialog);
    public BindingCommand xiaoFeiBranchNoCommand = new BindingCommand<>(this::openBranchNoDialog);
    public BindingCommand xiaoFeiSidCommand = new BindingCommand<>(this::openSidDialog);
    public BindingCommand xiaoFeiVersionCommand = new BindingCommand<>(this::openVersionDialog);
    public BindingCommand electronicUnitCommand = new BindingCommand<>(this::openUnitDialog);
    /**
     * Opens the numeric paper count dialog, the only input dialog in this class whose save checks
     * the value before storing it.
     */
    public BindingCommand maxPaperCountCommand = new BindingCommand<>(this::openMaxPaperDialog);
    public BindingCommand keepDaysCommand = new BindingCommand<>(this::openKeepDaysDialog);
    /**
     * Opens a two-item sheet; the field receives the speed name and the print setting receives the
     * speed code.
     */
    public BindingCommand paperSpeedCommand = new BindingCommand<>(this::openPaperSpeedDialog);
    public BindingCommand yingTaiStoreCodeCommand = new BindingCommand<>(this::openYingTaiStoreCodeDialog);
    public BindingCommand yingTaiSecretCommand = new BindingCommand<>(this::openYingTaiSecretDialog);

    // The layout binds its rows by position: row N has its click on view N and its text in view
    // N + 1, in the order of the page (scale capacity, label brand, the parameter blocks of each
    // label brand, unit, paper count and speed, then the loss prevention rows). These names point
    // at the fields and commands above.
    public final ObservableField<String> view3Text = maximumCapacity;
    /**
     * These aliases are reference copies taken during construction in declaration order. They must
     * stay below the fields they name, because Java rejects an initializer that reads a
     * later-declared field by its simple name. Each text alias is the same ObservableField object
     * as its source, so a set through either name updates the bound view.
     */
    public final BindingCommand view2ClickCommand = maxCapacityCommand;
    public final ObservableField<String> view5Text = minimumCapacity;
    public final BindingCommand view4ClickCommand = minCapacityCommand;
    public final ObservableField<String> view7Text = division;
    public final BindingCommand view6ClickCommand = divisionCommand;
    /**
     * The brand text alias shares its object with electPriceLabelBrand, which loadData and every
     * brand sheet item set.
     */
    public final ObservableField<String> view9Text = electPriceLabelBrand;
    public final BindingCommand view8ClickCommand = electPriceBrandCommand;
    public final ObservableField<String> view11Text = electPriceZhiKongAccount;
    public final BindingCommand view10ClickCommand = zhiKongAccountCommand;
    public final ObservableField<String> view13Text = electPriceZhiKongPassword;
    public final BindingCommand view12ClickCommand = zhiKongPasswordCommand;
    public final ObservableField<String> view15Text = electPriceZhiKongStoreId;
    public final BindingCommand view14ClickCommand = zhiKongStoreIdCommand;
    public final ObservableField<String> view17Text = electronicYiJieTongAppId;
    public final BindingCommand view16ClickCommand = yiJieTongAppIdCommand;
    public final ObservableField<String> view19Text = electronicYiJieTongSecret;
    public final BindingCommand view18ClickCommand = yiJieTongSecretCommand;
    public final ObservableField<String> view21Text = electronicERetailAddress;
    public final BindingCommand view20ClickCommand = eRetailAddressCommand;
    public final ObservableField<String> view23Text = electronicERetailAccount;
    public final BindingCommand view22ClickCommand = eRetailAccountCommand;
    public final ObservableField<String> view25Text = electronicERetailPassword;
    public final BindingCommand view24ClickCommand = eRetailPasswordCommand;
    public final ObservableField<String> view27Text = electronicERetailStoreId;
    public final BindingCommand view26ClickCommand = eRetailStoreIdCommand;
    public final ObservableField<String> view29Text = electPriceLabelParamSYId;
    public final BindingCommand view28ClickCommand = syIdCommand;
    public final ObservableField<String> view31Text = electPriceLabelParamSYKey;
    public final BindingCommand view30ClickCommand = syKeyCommand;
    public final ObservableField<String> view33Text = electronicPriceLabelParamHSIp;
    public final BindingCommand view32ClickCommand = hsIpCommand;
    public final ObservableField<String> view35Text = electPriceLabelParamHSCustomCode;
    public final BindingCommand view34ClickCommand = hsCustomCodeCommand;
    public final ObservableField<String> view37Text = electPriceLabelParamHSStoreCode;
    public final BindingCommand view36ClickCommand = hsStoreCodeCommand;
    public final ObservableField<String> view39Text = electPriceLabelParamHSAuth;
    public final BindingCommand view38ClickCommand = hsAuthCommand;
    public final ObservableField<String> view41Text = electronicXiaoFeiAccount;
    public final BindingCommand view40ClickCommand = xiaoFeiAccountCommand;
    public final ObservableField<String> view43Text = electronicXiaoFeiPassword;
    public final BindingCommand view42ClickCommand = xiaoFeiPasswordCommand;
    public final ObservableField<String> view45Text = electronicXiaoFeiAddress;
    public final BindingCommand view44ClickCommand = xiaoFeiAddressCommand;
    public final ObservableField<String> view47Text = electronicXiaoFeiBranchNo;
    public final BindingCommand view46ClickCommand = xiaoFeiBranchNoCommand;
    public final ObservableField<String> view49Text = electronicXiaoFeiSid;
    public final BindingCommand view48ClickCommand = xiaoFeiSidCommand;
    public final ObservableField<String> view51Text = electronicXiaoFeiVersion;
    public final BindingCommand view50ClickCommand = xiaoFeiVersionCommand;
    public final ObservableField<String> view53Text = xuLongElectPriceAddress;
    public final BindingCommand view52ClickCommand = xuLongAddressCommand;
    public final ObservableField<String> view55Text = xuLongElectPriceStoreId;
    public final BindingCommand view54ClickCommand = xuLongStoreIdCommand;
    public final ObservableField<String> view57Text = electronicYingTaiStoreCode;
    public final BindingCommand view56ClickCommand = yingTaiStoreCodeCommand;
    public final ObservableField<String> view59Text = electronicYingTaiSecret;
    public final BindingCommand view58ClickCommand = yingTaiSecretCommand;
    /**
     * From the unit row onward, the aliases continue through the paper rows and the loss
     * prevention rows in the same text-then-click pairing.
     */
    public final ObservableField<String> view61Text = electronicUnit;
    public final BindingCommand view60ClickCommand = electronicUnitCommand;
    public final ObservableField<String> view63Text = maxPaperCount;
    public final BindingCommand view62ClickCommand = maxPaperCountCommand;
    public final ObservableField<String> view65Text = paperSpeed;
    public final BindingCommand view64ClickCommand = paperSpeedCommand;
    public final ObservableField<String> view67Text = transactionKeepDays;
    /**
     * The keep days click does not follow the viewN naming; it is transactionKeepdaysClickCommand,
     * still declared right after its text alias view67Text.
     */
    public final BindingCommand transactionKeepdaysClickCommand = keepDaysCommand;
    public final ObservableField<String> view69Text = productLossLabelBrand;
    public final BindingCommand view68ClickCommand = productLossBrandCommand;
    public final ObservableField<String> view71Text = productLossBrandMaoLinkParamType;
    /**
     * The three maolink rows also use descriptive click names, paired with view71Text, view73Text
     * and view75Text in turn.
     */
    public final BindingCommand maolinkConfigClickCommand = maolinkTypeCommand;
    public final ObservableField<String> view73Text = productLossBrandMaoLinkParamIP;
    public final BindingCommand maolinkIpClickCommand = maolinkIpCommand;
    public final ObservableField<String> view75Text = productLossBrandMaoLinkParamLicense;
    public final BindingCommand maolinkLicenseClickCommand = maolinkLicenseCommand;


    /**
     * Builds the dialog and keeps it in a local variable so the positive lambda can hand that same
     * instance to saveXiaoFeiAddress. The text starts as the current field value. The negative
     * button runs the static cancel handler, which has an empty body.
     */
    public final void openXiaoFeiAddressDialog() {
        InputDialog inputDialog = new InputDialog(activity).build();
        inputDialog.setTitle("IP")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicXiaoFeiAddress.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelXiaoFeiAddress)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveXiaoFeiAddress(inputDialog, v))
                .show();
    }

    /**
     * Empty body: cancelling changes neither the field nor the stored setting. Being static, it
     * fits the listener shape by taking only the clicked View.
     */
    public static void cancelXiaoFeiAddress(View v) {
    }

    private void saveXiaoFeiAddress(InputDialog inputDialog, View v) {
        String address = inputDialog.getText().trim();
        electronicXiaoFeiAddress.set(address);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicXiaoFeiAddress(address);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the HS custom code. Unlike the eRetail and ZhiKong fields, saving it starts no token
     * or key request.
     */
    public final void openHsCustomCodeDialog() {
        InputDialog hsCustomCodeInputDialog = new InputDialog(activity).build();
        hsCustomCodeInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_hs_cscode))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceLabelParamHSCustomCode.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelHsCustomCode)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveHsCustomCode(hsCustomCodeInputDialog, v))
                .show();
    }

    public static void cancelHsCustomCode(View v) {
    }

    /**
     * Stores the trimmed code; an empty result is accepted and simply clears the stored code.
     */
    private void saveHsCustomCode(InputDialog inputDialog, View v) {
        String customcode = inputDialog.getText().trim();
        electPriceLabelParamHSCustomCode.set(customcode);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelParamHSCustomCode(customcode);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the eRetail store id, one of the four eRetail values that refreshERetailToken requires
     * before it requests a token.
     */
    public final void openERetailStoreIdDialog() {
        InputDialog inputDialog = new InputDialog(activity).build();
        inputDialog.setTitle("门店")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicERetailStoreId.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelERetailStoreId)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveERetailStoreId(inputDialog, v))
                .show();
    }

    public static void cancelERetailStoreId(View v) {
    }

    /**
     * Both the field and the setting are updated before refreshERetailToken, which checks the four
     * eRetail fields. Confirming unchanged text still requests a token when all four are filled.
     */
    private void saveERetailStoreId(InputDialog inputDialog, View v) {
        String storeId = inputDialog.getText().trim();
        electronicERetailStoreId.set(storeId);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicERetailStoreId(storeId);
        inputDialog.dismissDialog();
        refreshERetailToken();
    }


    /**
     * Uses the plain number input class, with no signed or decimal flags, and asks for a maximum
     * length of 3, which keeps counts at or below 999 when that limit holds.
     */
    public final void openMaxPaperDialog() {
        InputDialog maxpaperInputDialog = new InputDialog(activity).build();
        maxpaperInputDialog.setTitle("连续出签最大值")
                .setHint("请输入连续出签最大值")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(maxPaperCount.get())
                .setMaxLength(3)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelMaxPaper)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveMaxPaper(maxpaperInputDialog, v))
                .show();
    }

    public static void cancelMaxPaper(View v) {
    }

    /**
     * Rejected input shows a toast and returns before dismissDialog, so the dialog stays open for
     * correction. Empty text and the exact text "0" after trim are refused, as are values below
     * one. Integer.valueOf throws NumberFormatException for text that is not a decimal integer,
     * and nothing here catches it.
     */
    private void saveMaxPaper(InputDialog inputDialog, View v) {
        if (StringHelper.isEmpty(inputDialog.getText())) {
            ToastUtil.showLongToast("连续出签最大值不能为空");
            return;
        }
        // Catches "0" and " 0 " before parsing. "00" does not equal "0", so it falls through to
        // the numeric check, parses to 0 and is refused there.
        if (inputDialog.getText().trim().equals("0")) {
            ToastUtil.showLongToast("连续出签最大值不能为0");
            return;
        }
        // Parses the untrimmed text. For example "007" parses to 7 and passes.
        if (Integer.valueOf(inputDialog.getText()) < 1) {
            ToastUtil.showLongToast("连续出签最大值至少为1张");
            return;
        }
        // The field keeps the text as typed while the setting gets the parsed int. So "007" shows
        // as "007" until loadData runs again and rewrites it as "7".
        maxPaperCount.set(inputDialog.getText());
        SettingsConfig2.getInstance().getWeightPrintSetting().setMaxPaperCount(Integer.valueOf(inputDialog.getText()));
        inputDialog.dismissDialog();
    }


    /**
     * The sheet marks the current field value as selected, which only matches when the field holds
     * one of the two enum names, as loadData and these items keep it.
     */
    public final void openPaperSpeedDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
        actionSheetDialog.setTitle("出签速度")
                .setSelectedItem(paperSpeed.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .addItem(SettingConfig2Emun.printSpeed.COMMON.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        paperSpeed.set(SettingConfig2Emun.printSpeed.COMMON.getName());
                        // The setting takes the code, not the name. loadData relies on this when
                        // it maps the code back with getPrintSpeedName.
                        SettingsConfig2.getInstance().getWeightPrintSetting().setPaperSpeed(SettingConfig2Emun.printSpeed.COMMON.getCode());
                    }
                })
                .addItem(SettingConfig2Emun.printSpeed.EXTREME.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        paperSpeed.set(SettingConfig2Emun.printSpeed.EXTREME.getName());
                        // Mirrors the first item for the second speed; with only two items, there
                        // is no way to store any other code from this page.
                        SettingsConfig2.getInstance().getWeightPrintSetting().setPaperSpeed(SettingConfig2Emun.printSpeed.EXTREME.getCode());
                    }
                })
                .show();
    }

    /**
     * Edits the HS auth value; the title comes from a string resource, and the save only stores
     * the trimmed text.
     */
    public final void openHsAuthDialog() {
        InputDialog hsAuthInputDialog = new InputDialog(activity).build();
        hsAuthInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_hs_auth))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceLabelParamHSAuth.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelHsAuth)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveHsAuth(hsAuthInputDialog, v))
                .show();
    }

    public static void cancelHsAuth(View v) {
    }

    /**
     * Stores the trimmed auth text without any follow-up request; an empty result clears it.
     */
    private void saveHsAuth(InputDialog inputDialog, View v) {
        String hsauth = inputDialog.getText().trim();
        electPriceLabelParamHSAuth.set(hsauth);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelParamHSAuth(hsauth);
        inputDialog.dismissDialog();
    }

    /**
     * Edits the eRetail address, the second of the four values that refreshERetailToken checks.
     */
    public final void openERetailAddressDialog() {
        InputDialog eRetailAddressDialog = new InputDialog(activity).build();
        eRetailAddressDialog.setTitle("地址")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicERetailAddress.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelERetailAddress)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveERetailAddress(eRetailAddressDialog, v))
                .show();
    }

    public static void cancelERetailAddress(View v) {
    }

    /**
     * The address is trimmed and stored before refreshERetailToken runs. With the store id,
     * account or password still empty, no token request is made.
     */
    private void saveERetailAddress(InputDialog inputDialog, View v) {
        String address = inputDialog.getText().trim();
        electronicERetailAddress.set(address);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicERetailAddress(address);
        inputDialog.dismissDialog();
        refreshERetailToken();
    }


    /**
     * Builds a nine-item sheet in fixed order. Every item sets the field, stores the same resource
     * text as the brand, and passes it to updateElectronicParamVisibility, so the visible block
     * follows the chosen item. Only the eRetail and ZhiKong items also request a token.
     */
    public final void openBrandDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
        actionSheetDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_brand))
                .setSelectedItem(electPriceLabelBrand.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_none), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_none));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_none));
                        // With the none text, updateElectronicParamVisibility hides all eight
                        // parameter blocks.
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_none));
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu));
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu));
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_hanshow), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Creates the directory at PathConstants.hsDir, and any missing parents,
                        // before storing the brand. mkdirs returns false when the directory
                        // already exists or cannot be made, and that result is not checked.
                        new File(PathConstants.hsDir).mkdirs();
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_hanshow));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_hanshow));
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_hanshow));
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_eRetail), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_eRetail));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_eRetail));
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_eRetail));
                        // Runs after the brand is stored. refreshERetailToken checks only the four
                        // eRetail fields, so a token is requested right away if they were entered
                        // earlier.
                        refreshERetailToken();
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong));
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong));
                        // Same pattern for ZhiKong: once account, password and store id are all
                        // filled, choosing this brand requests the public key at once.
                        refreshZhiKongToken();
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_YiJieTong), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_YiJieTong));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_YiJieTong));
                        // Selecting this brand stores nothing beyond the brand text; the appid and
                        // secret rows keep their earlier values.
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_YiJieTong));
                    }
                })

                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei));
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei));
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.electronic_price_label_brand_XuLong), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.electronic_price_label_brand_XuLong));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.electronic_price_label_brand_XuLong));
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.electronic_price_label_brand_XuLong));
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.PRINTER_ZKYT), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electPriceLabelBrand.set(AppMethods.getStringRes(R.string.PRINTER_ZKYT));
                        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelBrand(AppMethods.getStringRes(R.string.PRINTER_ZKYT));
                        // This item stores the PRINTER_ZKYT resource text as the brand, and
                        // updateElectronicParamVisibility answers that text by showing
                        // asd_ll_electronic_param_yingTai.
                        updateElectronicParamVisibility(AppMethods.getStringRes(R.string.PRINTER_ZKYT));
                    }
                })
                .show();
    }

    /**
     * Edits the eRetail password with the ordinary text input class, so the text appears unmasked
     * in the dialog.
     */
    public final void openERetailPasswordDialog() {
        InputDialog eRetailPasswordDialog = new InputDialog(activity).build();
        eRetailPasswordDialog.setTitle("密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicERetailPassword.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelERetailPassword)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveERetailPassword(eRetailPasswordDialog, v))
                .show();
    }

    public static void cancelERetailPassword(View v) {
    }

    /**
     * Stores the trimmed password, then calls refreshERetailToken, which completes the set of four
     * eRetail checks.
     */
    private void saveERetailPassword(InputDialog inputDialog, View v) {
        String password = inputDialog.getText().trim();
        electronicERetailPassword.set(password);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicERetailPassword(password);
        inputDialog.dismissDialog();
        refreshERetailToken();
    }

    /**
     * Edits the HS store code; it shares the pattern of the other HS dialogs and starts no request
     * after saving.
     */
    public final void openHsStoreCodeDialog() {
        InputDialog hsStoreCodeInputDialog = new InputDialog(activity).build();
        hsStoreCodeInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_hs_storecode))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceLabelParamHSStoreCode.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelHsStoreCode)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveHsStoreCode(hsStoreCodeInputDialog, v))
                .show();
    }

    public static void cancelHsStoreCode(View v) {
    }

    /**
     * Trims and stores the store code; an empty result is stored as empty.
     */
    private void saveHsStoreCode(InputDialog inputDialog, View v) {
        String storecode = inputDialog.getText().trim();
        electPriceLabelParamHSStoreCode.set(storecode);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelParamHSStoreCode(storecode);
        inputDialog.dismissDialog();
    }


    /**
     * Uses text input rather than number input and requests a 15-character limit, so non-numeric
     * text reaches saveDivision unchecked.
     */
    public final void openDivisionDialog() {
        InputDialog divisionInputDialog = new InputDialog(activity).build();
        divisionInputDialog.setTitle(AppMethods.getStringRes(R.string.division))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_graduation_value))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(division.get())
                .setMaxLength(15)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelDivision)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveDivision(divisionInputDialog, v))
                .show();
    }

    /**
     * Stores the dialog text as typed, with no trim or parse, so surrounding spaces stay in both
     * the field and the setting.
     */
    private void saveMinCapacity(InputDialog inputDialog, View v) {
        minimumCapacity.set(inputDialog.getText());
        SettingsConfig2.getInstance().getAppDataSetting().setMinimumCapacity(inputDialog.getText());
        inputDialog.dismissDialog();
    }

    /**
     * Same shape as the division dialog: text input, a 15-character limit, and a save that stores
     * the raw text.
     */
    public final void openMinCapacityDialog() {
        InputDialog minCapacityInputDialog = new InputDialog(activity).build();
        minCapacityInputDialog.setTitle(AppMethods.getStringRes(R.string.minimum_capacity))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_minimum_scale))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(minimumCapacity.get())
                .setMaxLength(15)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelMinCapacity)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveMinCapacity(minCapacityInputDialog, v))
                .show();
    }


    /**
     * Edits the maximum capacity. The value is kept as text everywhere in this class and never
     * parsed here.
     */
    public final void openMaxCapacityDialog() {
        InputDialog maxCapacityInputDialog = new InputDialog(activity).build();
        maxCapacityInputDialog.setTitle(AppMethods.getStringRes(R.string.maximum_capacity))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_maximum_weighing_capacity))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(maximumCapacity.get())
                .setMaxLength(15)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelMaxCapacity)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveMaxCapacity(maxCapacityInputDialog, v))
                .show();
    }

    /**
     * The local name maxCapacityInputDialog is reused here, but this dialog edits the XuLong store
     * id, with a 15-character limit.
     */
    public final void openXuLongStoreIdDialog() {
        InputDialog maxCapacityInputDialog = new InputDialog(activity).build();
        maxCapacityInputDialog.setTitle("旭龙门店ID")
                .setHint("请输入门店ID")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(xuLongElectPriceStoreId.get())
                .setMaxLength(15)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelXuLongStoreId)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveXuLongStoreId(maxCapacityInputDialog, v))
                .show();
    }

    /**
     * The XuLong address allows 25 characters, against 15 for the XuLong store id.
     */
    public final void openXuLongAddressDialog() {
        InputDialog maxCapacityInputDialog = new InputDialog(activity).build();
        maxCapacityInputDialog.setTitle("旭龙地址")
                .setHint("请输入电子价签地址")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(xuLongElectPriceAddress.get())
                .setMaxLength(25)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelXuLongAddress)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveXuLongAddress(maxCapacityInputDialog, v))
                .show();
    }

    public static void cancelXuLongStoreId(View v) {
    }

    /**
     * Stores the untrimmed text, unlike most credential saves in this class, which trim first.
     */
    private void saveXuLongStoreId(InputDialog inputDialog, View v) {
        xuLongElectPriceStoreId.set(inputDialog.getText());
        SettingsConfig2.getInstance().getAppDataSetting().setXuLongElectPriceStoreId(inputDialog.getText());
        inputDialog.dismissDialog();
    }


    public static void cancelXuLongAddress(View v) {
    }

    /**
     * Also stores the untrimmed text; the address is not checked for format.
     */
    private void saveXuLongAddress(InputDialog inputDialog, View v) {
        xuLongElectPriceAddress.set(inputDialog.getText());
        SettingsConfig2.getInstance().getAppDataSetting().setXuLongElectPriceAddress(inputDialog.getText());
        inputDialog.dismissDialog();
    }

    /**
     * Enables scanning and turns off keyboard suggestions, with a 2000-character limit. A scan
     * result goes to onYiJieTongAppIdChanged, which may store the secret at once. The appid itself
     * is stored only when the user confirms.
     */
    public final void openYiJieTongAppIdDialog() {
        InputDialog yiJieTongAppIdInputDialog = new InputDialog(activity).build();
        yiJieTongAppIdInputDialog.setTitle("appid")
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .setText(electronicYiJieTongAppId.get())
                .setCancelable(true)
                .setMaxLength(2000)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelYiJieTongAppId)
                .setScanEnabled(true)
                .setOnScanListener(result -> onYiJieTongAppIdChanged(yiJieTongAppIdInputDialog, result))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveYiJieTongAppId(yiJieTongAppIdInputDialog, v))
                .show();
    }

    public static void cancelYiJieTongAppId(View v) {
    }

    /**
     * Trims and stores the appid; whatever a scan put into the dialog is saved here only on
     * confirm.
     */
    private void saveYiJieTongAppId(InputDialog inputDialog, View v) {
        String appid = inputDialog.getText().trim();
        electronicYiJieTongAppId.set(appid);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicYiJieTongAppId(appid);
        inputDialog.dismissDialog();
    }

    /**
     * Mirror of the appid dialog: a scan goes to onYiJieTongSecretChanged, which may store the
     * appid at once, and the secret waits for confirm.
     */
    public final void openYiJieTongSecretDialog() {
        InputDialog yiJieTongSecretInputDialog = new InputDialog(activity).build();
        yiJieTongSecretInputDialog.setTitle("secret")
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .setText(electronicYiJieTongSecret.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelYiJieTongSecret)
                .setScanEnabled(true)
                .setMaxLength(2000)
                .setOnScanListener(result -> onYiJieTongSecretChanged(yiJieTongSecretInputDialog, result))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveYiJieTongSecret(yiJieTongSecretInputDialog, v))
                .show();
    }

    public static void cancelYiJieTongSecret(View v) {
    }

    /**
     * Trims and stores the secret from the dialog text, which may have been filled by a scan.
     */
    private void saveYiJieTongSecret(InputDialog inputDialog, View v) {
        String secret = inputDialog.getText().trim();
        electronicYiJieTongSecret.set(secret);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicYiJieTongSecret(secret);
        inputDialog.dismissDialog();
    }

    // Scanned text has the form "...|appid|secret": the appid goes into the dialog, the secret is saved directly
    private void onYiJieTongAppIdChanged(InputDialog inputDialog, String result) {
        // Text without a bar, such as a plain scanned id, is ignored by this handler entirely.
        if (result.contains("|")) {
            // split takes a regular expression, so the bar is escaped. Unescaped, it would match
            // the empty string and split between every character.
            String[] parts = result.split("\\|");
            // split drops trailing empty strings. So "a|b|" gives only two parts and nothing is
            // applied, while "a|b|c|d" gives four and uses b and c.
            if (parts.length >= 3) {
                String appid = parts[1];
                String secret = parts[2];
                if (!TextHelper.isEmpty(appid)) {
                    // An empty appid part, as in "a||c", leaves the dialog text as it was.
                    inputDialog.setText(appid);
                }
                if (!TextHelper.isEmpty(secret)) {
                    // The secret goes to the field and the setting immediately, without waiting
                    // for confirm; cancelling the appid dialog afterwards does not undo it.
                    electronicYiJieTongSecret.set(secret);
                    SettingsConfig2.getInstance().getAppDataSetting().setElectronicYiJieTongSecret(secret);
                }
            }
        }
    }

    // Scanned text has the form "...|appid|secret": the appid is saved directly, the secret goes into the dialog
    private void onYiJieTongSecretChanged(InputDialog inputDialog, String result) {
        // Same parsing as onYiJieTongAppIdChanged, with the roles of the two parts swapped.
        if (result.contains("|")) {
            String[] parts = result.split("\\|");
            if (parts.length >= 3) {
                String appid = parts[1];
                String secret = parts[2];
                if (!TextHelper.isEmpty(appid)) {
                    // Here the appid is stored at once, so it stays even if this secret dialog is
                    // then cancelled.
                    electronicYiJieTongAppId.set(appid);
                    SettingsConfig2.getInstance().getAppDataSetting().setElectronicYiJieTongAppId(appid);
                }
                if (!TextHelper.isEmpty(secret)) {
                    // Only the secret part is placed into the dialog; it is stored when the user
                    // confirms through saveYiJieTongSecret.
                    inputDialog.setText(secret);
                }
            }
        }
    }


    /**
     * Edits the XiaoFei account and reuses the local name eRetailAccountInputDialog. Saving
     * requests nothing afterwards.
     */
    public final void openXiaoFeiAccountDialog() {
        InputDialog eRetailAccountInputDialog = new InputDialog(activity).build();
        eRetailAccountInputDialog.setTitle("账号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicXiaoFeiAccount.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelXiaoFeiAccount)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveXiaoFeiAccount(eRetailAccountInputDialog, v))
                .show();
    }

    public static void cancelXiaoFeiAccount(View v) {
    }

    /**
     * Trims and stores the account; the XiaoFei values are never checked together the way the
     * eRetail and ZhiKong ones are.
     */
    private void saveXiaoFeiAccount(InputDialog inputDialog, View v) {
        String account = inputDialog.getText().trim();
        electronicXiaoFeiAccount.set(account);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicXiaoFeiAccount(account);
        inputDialog.dismissDialog();
    }

    /**
     * Edits the XiaoFei password in a plain text field, using the local name
     * eRetailPasswordInputDialog.
     */
    public final void openXiaoFeiPasswordDialog() {
        InputDialog eRetailPasswordInputDialog = new InputDialog(activity).build();
        eRetailPasswordInputDialog.setTitle("密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicXiaoFeiPassword.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelXiaoFeiPassword)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveXiaoFeiPassword(eRetailPasswordInputDialog, v))
                .show();
    }

    public static void cancelXiaoFeiPassword(View v) {
    }

    /**
     * Trims and stores the password; an empty result clears it.
     */
    private void saveXiaoFeiPassword(InputDialog inputDialog, View v) {
        String password = inputDialog.getText().trim();
        electronicXiaoFeiPassword.set(password);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicXiaoFeiPassword(password);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the XiaoFei branch number as free text; nothing checks that it is numeric.
     */
    public final void openBranchNoDialog() {
        InputDialog xfbranchNoInputDialog = new InputDialog(activity).build();
        xfbranchNoInputDialog.setTitle("branch no")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicXiaoFeiBranchNo.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelBranchNo)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveBranchNo(xfbranchNoInputDialog, v))
                .show();
    }

    public static void cancelBranchNo(View v) {
    }

    /**
     * Trims and stores the branch number.
     */
    private void saveBranchNo(InputDialog inputDialog, View v) {
        String branchNo = inputDialog.getText().trim();
        electronicXiaoFeiBranchNo.set(branchNo);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicXiaoFeiBranchNo(branchNo);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the XiaoFei sid with a literal title and text input.
     */
    public final void openSidDialog() {
        InputDialog xfsidInputDialog = new InputDialog(activity).build();
        xfsidInputDialog.setTitle("sid")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicXiaoFeiSid.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelSid)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveXiaoFeiSid(xfsidInputDialog, v))
                .show();
    }

    public static void cancelSid(View v) {
    }

    /**
     * Trims and stores the sid.
     */
    private void saveXiaoFeiSid(InputDialog inputDialog, View v) {
        String sid = inputDialog.getText().trim();
        electronicXiaoFeiSid.set(sid);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicXiaoFeiSid(sid);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the XiaoFei version value as free text.
     */
    public final void openVersionDialog() {
        InputDialog xfversionInputDialog = new InputDialog(activity).build();
        xfversionInputDialog.setTitle("version")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicXiaoFeiVersion.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelVersion)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveVersion(xfversionInputDialog, v))
                .show();
    }

    public static void cancelVersion(View v) {
    }

    /**
     * Trims and stores the version text; nothing compares or parses it.
     */
    private void saveVersion(InputDialog inputDialog, View v) {
        String version = inputDialog.getText().trim();
        electronicXiaoFeiVersion.set(version);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicXiaoFeiVersion(version);
        inputDialog.dismissDialog();
    }


    /**
     * Stores the dialog text as typed, with no trim or parse, into maximumCapacity and its
     * setting.
     */
    private void saveMaxCapacity(InputDialog inputDialog, View v) {
        maximumCapacity.set(inputDialog.getText());
        SettingsConfig2.getInstance().getAppDataSetting().setMaximumCapacity(inputDialog.getText());
        inputDialog.dismissDialog();
    }

    /**
     * Empty cancel handler shared in shape with the others; cancelling the capacity dialog keeps
     * the previous value.
     */
    public static void cancelMaxCapacity(View v) {
    }

    public static void cancelMinCapacity(View v) {
    }

    public static void cancelDivision(View v) {
    }

    /**
     * Edits the eRetail account, the last of the four values that refreshERetailToken requires.
     */
    public final void openERetailAccountDialog() {
        InputDialog eRetailAccountInputDialog = new InputDialog(activity).build();
        eRetailAccountInputDialog.setTitle("账号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicERetailAccount.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelERetailAccount)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveERetailAccount(eRetailAccountInputDialog, v))
                .show();
    }

    public static void cancelERetailAccount(View v) {
    }

    /**
     * Trims and stores the account, then calls refreshERetailToken. The request goes out only if
     * store id, address and password are also non-empty.
     */
    private void saveERetailAccount(InputDialog inputDialog, View v) {
        String erAccount = inputDialog.getText().trim();
        electronicERetailAccount.set(erAccount);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicERetailAccount(erAccount);
        inputDialog.dismissDialog();
        refreshERetailToken();
    }

    /**
     * Stores the raw dialog text without trim or validation, unlike the credential saves.
     */
    private void saveDivision(InputDialog inputDialog, View v) {
        division.set(inputDialog.getText());
        SettingsConfig2.getInstance().getAppDataSetting().setDivision(inputDialog.getText());
        inputDialog.dismissDialog();
    }

    /**
     * Only "kg" and "500g" are offered. Each literal serves as both the displayed item and the
     * stored value.
     */
    public final void openUnitDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
        actionSheetDialog.setTitle("电子价签单位")
                .setSelectedItem(electronicUnit.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .addItem("kg", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electronicUnit.set("kg");
                        // The setting receives the exact item text, so the sheet marks it as
                        // selected when reopened after loadData.
                        SettingsConfig2.getInstance().getAppDataSetting().setElectronicUnit("kg");
                    }
                })
                .addItem("500g", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        electronicUnit.set("500g");
                        SettingsConfig2.getInstance().getAppDataSetting().setElectronicUnit("500g");
                    }
                })
                .show();
    }

    /**
     * Edits the ZhiKong account; its save is one of three that call refreshZhiKongToken.
     */
    public final void openZhiKongAccountDialog() {
        InputDialog zhikongAccountInputDialog = new InputDialog(activity).build();
        zhikongAccountInputDialog.setTitle("账号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceZhiKongAccount.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelZhiKongAccount)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveZhiKongAccount(zhikongAccountInputDialog, v))
                .show();
    }

    public static void cancelZhiKongAccount(View v) {
    }

    /**
     * Trims and stores the account, then calls refreshZhiKongToken, which requests the key only
     * when password and store id are also filled.
     */
    private void saveZhiKongAccount(InputDialog inputDialog, View v) {
        String account = inputDialog.getText().trim();
        electPriceZhiKongAccount.set(account);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceZhiKongAccount(account);
        inputDialog.dismissDialog();
        refreshZhiKongToken();
    }

    /**
     * Offers only one or two days. The field holds the text, the product loss config holds the
     * int.
     */
    public final void openKeepDaysDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
        // The concatenation turns a null field into the text "null" rather than passing null to
        // setSelectedItem.
        actionSheetDialog.setTitle(AppMethods.getStringRes(R.string.setting_lossprevent_tranaction_keepdays))
                .setSelectedItem(transactionKeepDays.get() + "")
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .addItem("1", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        transactionKeepDays.set("1");
                        // The int written here is what loadData turns back into text, so choosing
                        // "1" stores 1 and reloads as "1".
                        SettingsConfig2.getInstance().getProductLossConfigSetting().setTransactionTaskKeepDays(1);
                    }
                })
                .addItem("2", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        transactionKeepDays.set("2");
                        SettingsConfig2.getInstance().getProductLossConfigSetting().setTransactionTaskKeepDays(2);
                    }
                })
                .show();
    }

    /**
     * Edits the ZhiKong password in a plain text field.
     */
    public final void openZhiKongPasswordDialog() {
        InputDialog zhiKongPasswordInputDialog = new InputDialog(activity).build();
        zhiKongPasswordInputDialog.setTitle("密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceZhiKongPassword.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelZhiKongPassword)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveZhiKongPassword(zhiKongPasswordInputDialog, v))
                .show();
    }

    public static void cancelZhiKongPassword(View v) {
    }

    /**
     * Trims and stores the password, then tries refreshZhiKongToken.
     */
    private void saveZhiKongPassword(InputDialog inputDialog, View v) {
        String password = inputDialog.getText().trim();
        electPriceZhiKongPassword.set(password);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceZhiKongPassword(password);
        inputDialog.dismissDialog();
        refreshZhiKongToken();
    }

    /**
     * The title uses the resource electronic_price_label_param_hs_storecode2 even though this
     * dialog edits the ZhiKong store id.
     */
    public final void openZhiKongStoreIdDialog() {
        InputDialog zhiKongStoreIdInputDialog = new InputDialog(activity).build();
        zhiKongStoreIdInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_hs_storecode2))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceZhiKongStoreId.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelZhiKongStoreId)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveZhiKongStoreId(zhiKongStoreIdInputDialog, v))
                .show();
    }

    public static void cancelZhiKongStoreId(View v) {
    }

    /**
     * The store id save is the third ZhiKong save to call refreshZhiKongToken. Together with the
     * brand choice, whichever of these completes the three values triggers the first request.
     */
    private void saveZhiKongStoreId(InputDialog inputDialog, View v) {
        String storeid = inputDialog.getText().trim();
        electPriceZhiKongStoreId.set(storeid);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceZhiKongStoreId(storeid);
        inputDialog.dismissDialog();
        refreshZhiKongToken();
    }

    /**
     * Edits the HS IP as free text; no address format is checked.
     */
    public final void openHsIpDialog() {
        InputDialog hsIpInputDialog = new InputDialog(activity).build();
        hsIpInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_hs_ip))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicPriceLabelParamHSIp.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelHsIp)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveHsIp(hsIpInputDialog, v))
                .show();
    }

    public static void cancelHsIp(View v) {
    }

    /**
     * Trims and stores the IP; an empty result is stored as empty.
     */
    private void saveHsIp(InputDialog inputDialog, View v) {
        String ip = inputDialog.getText().trim();
        electronicPriceLabelParamHSIp.set(ip);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicPriceLabelParamHSIp(ip);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the sanyu secret key; its title comes from a string resource.
     */
    public final void openSyKeyDialog() {
        InputDialog syKeyInputDialog = new InputDialog(activity).build();
        syKeyInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_secret_key))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceLabelParamSYKey.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelSyKey)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveSyKey(syKeyInputDialog, v))
                .show();
    }

    public static void cancelSyKey(View v) {
    }

    /**
     * Trims and stores the key, starting no request afterwards.
     */
    private void saveSyKey(InputDialog inputDialog, View v) {
        String syKey = inputDialog.getText().trim();
        electPriceLabelParamSYKey.set(syKey);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelParamSYKey(syKey);
        inputDialog.dismissDialog();
    }

    /**
     * Edits the sanyu secret id, the partner of the key above.
     */
    public final void openSyIdDialog() {
        InputDialog syIdInputDialog = new InputDialog(activity).build();
        syIdInputDialog.setTitle(AppMethods.getStringRes(R.string.electronic_price_label_param_secret_id))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electPriceLabelParamSYId.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelSyId)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveSyId(syIdInputDialog, v))
                .show();
    }

    public static void cancelSyId(View v) {
    }

    /**
     * Trims and stores the id.
     */
    private void saveSyId(InputDialog inputDialog, View v) {
        String syId = inputDialog.getText().trim();
        electPriceLabelParamSYId.set(syId);
        SettingsConfig2.getInstance().getAppDataSetting().setElectPriceLabelParamSYId(syId);
        inputDialog.dismissDialog();
    }


    /**
     * Edits the maolink license, one of the three rows in the block shown for the sanyu and
     * maolink loss brands.
     */
    public final void openMaolinkLicenseDialog() {
        InputDialog maolinkLicenseInputDialog = new InputDialog(activity).build();
        maolinkLicenseInputDialog.setTitle(AppMethods.getStringRes(R.string.product_loss_maolink_license))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(productLossBrandMaoLinkParamLicense.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelMaolinkLicense)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveMaolinkLicense(maolinkLicenseInputDialog, v))
                .show();
    }

    public static void cancelMaolinkLicense(View v) {
    }

    /**
     * Trims and stores the license.
     */
    private void saveMaolinkLicense(InputDialog inputDialog, View v) {
        String maolinkLicense = inputDialog.getText().trim();
        productLossBrandMaoLinkParamLicense.set(maolinkLicense);
        SettingsConfig2.getInstance().getAppDataSetting().setProductLossBrandMaoLinkParamLicense(maolinkLicense);
        inputDialog.dismissDialog();
    }

    /**
     * Edits the maolink IP as free text.
     */
    public final void openMaolinkIpDialog() {
        InputDialog maolinkIpInputDialog = new InputDialog(activity).build();
        maolinkIpInputDialog.setTitle(AppMethods.getStringRes(R.string.product_loss_maolink_ip))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(productLossBrandMaoLinkParamIP.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelMaolinkIp)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveMaolinkIp(maolinkIpInputDialog, v))
                .show();
    }

    public static void cancelMaolinkIp(View v) {
    }

    /**
     * Trims and stores the IP; an empty result clears it.
     */
    private void saveMaolinkIp(InputDialog inputDialog, View v) {
        String maolinkIp = inputDialog.getText().trim();
        productLossBrandMaoLinkParamIP.set(maolinkIp);
        SettingsConfig2.getInstance().getAppDataSetting().setProductLossBrandMaoLinkParamIP(maolinkIp);
        inputDialog.dismissDialog();
    }

    /**
     * Four type choices, each stored as its resource display text. That same text marks the
     * selection when the sheet is reopened.
     */
    public final void openMaolinkTypeDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
        actionSheetDialog.setTitle(AppMethods.getStringRes(R.string.product_loss_maolink_type))
                .setSelectedItem(productLossBrandMaoLinkParamType.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .addItem(AppMethods.getStringRes(R.string.product_loss_maolink_type_30), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The resource is read once into a local, so the field and the setting
                        // receive the same string.
                        String type30 = AppMethods.getStringRes(R.string.product_loss_maolink_type_30);
                        productLossBrandMaoLinkParamType.set(type30);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossBrandMaoLinkParamType(type30);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.product_loss_maolink_type_70), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String type70 = AppMethods.getStringRes(R.string.product_loss_maolink_type_70);
                        productLossBrandMaoLinkParamType.set(type70);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossBrandMaoLinkParamType(type70);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.product_loss_maolink_type_71), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String type71 = AppMethods.getStringRes(R.string.product_loss_maolink_type_71);
                        productLossBrandMaoLinkParamType.set(type71);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossBrandMaoLinkParamType(type71);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.product_loss_maolink_type_73), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String type73 = AppMethods.getStringRes(R.string.product_loss_maolink_type_73);
                        productLossBrandMaoLinkParamType.set(type73);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossBrandMaoLinkParamType(type73);
                    }
                })
                .show();
    }


    /**
     * Five items. Three fixed choices store a brand directly. The network search and the double
     * eye camera choice set the brand only after a later dialog reports success, so cancelling
     * those leaves the previous brand in place.
     */
    public final void openProductLossBrandDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build();
        actionSheetDialog.setTitle(AppMethods.getStringRes(R.string.product_loss_label_brand))
                .setSelectedItem(productLossLabelBrand.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .addItem(AppMethods.getStringRes(R.string.product_loss_label_brand_none), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String none = AppMethods.getStringRes(R.string.product_loss_label_brand_none);
                        productLossLabelBrand.set(none);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelBrand(none);
                        // Only the none choice resets the USB camera id, to "-1". The sanyu and
                        // maolink choices leave any stored camera id untouched.
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossUSBCameraId("-1");
                        activity.findViewById(R.id.asd_ll_product_loss_maolink).setVisibility(View.GONE);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.product_loss_label_brand_sanyu), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String sanyu = AppMethods.getStringRes(R.string.product_loss_label_brand_sanyu);
                        productLossLabelBrand.set(sanyu);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelBrand(sanyu);
                        // The sanyu loss brand shows the same maolink block as the maolink brand,
                        // matching the test in loadData.
                        activity.findViewById(R.id.asd_ll_product_loss_maolink).setVisibility(View.VISIBLE);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.product_loss_label_brand_maolink), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        String maolink = AppMethods.getStringRes(R.string.product_loss_label_brand_maolink);
                        productLossLabelBrand.set(maolink);
                        SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelBrand(maolink);
                        activity.findViewById(R.id.asd_ll_product_loss_maolink).setVisibility(View.VISIBLE);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.setting_searchnetcamera_onlan), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The spinner is not cancellable and is shown before the thread starts, so
                        // it is up for the whole search.
                        showSearchingProgress();
                        // discover returns the device list directly, so it runs on a new thread
                        // and the result comes back through the activity.
                        new Thread(() -> searchCameras()).start();
                    }

                    private void searchCameras() {
                        // The callback's result is ignored; only the returned list is used. A null
                        // list is handled in handleCameraList.
                        List<Device> allCameras = OnvifSdk.getInstance().discover("", new SFNetCameraOperCallBack() {
                            @Override
                            public void handle(boolean isSuccess, int errorCode, String message) {

                            }
                        });
                        // Dialogs and toasts are Android UI work and must run on the main thread,
                        // so the list is handed back through runOnUiThread.
                        activity.runOnUiThread(() -> handleCameraList(allCameras));
                    }

                    private void handleCameraList(List<Device> deviceList) {
                        // Dismisses the spinner before branching, so it closes for a found list
                        // and for an empty or null one alike.
                        dismissProgressDialog();
                        if (deviceList != null && deviceList.size() > 0) {
                            showNetCameraAuthDialog(deviceList);
                        } else {
                            // With no devices found, only a toast appears and the stored brand
                            // stays as it was.
                            ToastUtil.showLongToast("未搜索到有效的防损摄像头设备");
                        }
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.setting_lossprevent_sfdoubleEyeusb_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // onUsed sets the camera id to a fixed text and the brand to the resource
                        // text, then reads the brand back into the field. The maolink block's
                        // visibility is not changed on this path.
                        new FragmentSettingMitaTorDoubleEyeCameraDialog().show(activity, new FragmentSettingMitaTorDoubleEyeCameraDialog.OnSFDoubleEyeSavedListener() {
                            @Override
                            public void onUsed() {
                                SettingsConfig2.getInstance().getAppDataSetting().setProductLossUSBCameraId("SFDoubleEyeUVCCamera");
                                SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelBrand(AppMethods.getStringRes(R.string.setting_lossprevent_sfdoubleEyeusb_camera));
                                productLossLabelBrand.set(SettingsConfig2.getInstance().getAppDataSetting().getProductLossLabelBrand());
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Requests a new eRetail token once store id, address, account and password are all filled in.
     */
    public final void refreshERetailToken() {
        // Checks the fields, not the stored settings. Every caller in this class writes both
        // before calling, so the two agree at those call sites.
        if (StringHelper.isEmpty(electronicERetailStoreId.get()) || StringHelper.isEmpty(electronicERetailAddress.get())
                || StringHelper.isEmpty(electronicERetailAccount.get()) || StringHelper.isEmpty(electronicERetailPassword.get())) {

        } else {
            ERetailElectronicPriceManager.getInstance().getERetailToken(false);
        }
    }

    /**
     * Requests the ZhiKong public key once account, password and store id are all filled in.
     */
    public final void refreshZhiKongToken() {
        // Same check for the three ZhiKong values; with any of them empty, the empty branch runs
        // and no request is made.
        if (StringHelper.isEmpty(electPriceZhiKongAccount.get()) || StringHelper.isEmpty(electPriceZhiKongPassword.get()) || StringHelper.isEmpty(electPriceZhiKongStoreId.get())) {

        } else {
            ZhiKongElectronicPriceManager.getInstance().getZhiKongErpPublicKey();
        }
    }

    /**
     * Both checks are needed: the field is null before the first search, and the dialog may
     * already be closed.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Replaces any earlier instance in progressDialog with a new spinner bound to the activity.
     */
    public final void showSearchingProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在搜索设备...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Hands the found devices to the credentials dialog. onSave stores brand, user name and
     * password, reads the brand back into the field, and hides the maolink block. onCancel changes
     * nothing.
     */
    public final void showNetCameraAuthDialog(List<Device> deviceList) {
        new FragmentSettingNetCameraAuthDialog().showCredentialsDialog(activity, deviceList, new FragmentSettingNetCameraAuthDialog.OnDeviceCredentialsSavedListener() {
            @Override
            public void onSave(String brand, String userName, String password) {
                SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelBrand(brand);
                SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelOnvifBrandUserName(userName);
                SettingsConfig2.getInstance().getAppDataSetting().setProductLossLabelOnvifBrandUserPassword(password);
                // Reading the brand back from settings keeps the field equal to whatever the
                // settings object holds after the save.
                productLossLabelBrand.set(SettingsConfig2.getInstance().getAppDataSetting().getProductLossLabelBrand());
                activity.findViewById(R.id.asd_ll_product_loss_maolink).setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Every matched branch sets all eight parameter blocks, at most one VISIBLE and the rest GONE,
     * so the result does not depend on the previous state. The parameter shadows the field of the
     * same name, so only the passed value is judged. Example: the XuLong text reaches the eighth
     * test and leaves only asd_ll_electronic_param_XuLong visible.
     */
    public final void updateElectronicParamVisibility(String electPriceLabelBrand) {
        // The none text hides every block and shows none.
        if (AppMethods.getStringRes(R.string.electronic_price_label_brand_none).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);

        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);


        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_hanshow).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);


        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);


        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_eRetail).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);

        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_YiJieTong).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);

        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);

        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_XuLong).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.GONE);

        } else if (AppMethods.getStringRes(R.string.PRINTER_ZKYT).equals(electPriceLabelBrand)) {
            activity.findViewById(R.id.asd_ll_electronic_param_xiaofei).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_eRetail).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_zhiKong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_sanyu).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_hanshow).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_YiJieTong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_XuLong).setVisibility(View.GONE);
            activity.findViewById(R.id.asd_ll_electronic_param_yingTai).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Edits the YingTai store code, using the local name eRetailStoreIdDialog, with free text
     * input.
     */
    public final void openYingTaiStoreCodeDialog() {
        InputDialog eRetailStoreIdDialog = new InputDialog(activity).build();
        eRetailStoreIdDialog.setTitle("门店编码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicYingTaiStoreCode.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelYingTaiStoreCode)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveYingTaiStoreCode(eRetailStoreIdDialog, v))
                .show(); // 注意此处show显示才有效
    }

    public static void cancelYingTaiStoreCode(View v) {
    }

    /**
     * Trims and stores the code; saving starts no request.
     */
    private void saveYingTaiStoreCode(InputDialog inputDialog, View v) {
        String YingtaiStorecode = inputDialog.getText().trim();
        electronicYingTaiStoreCode.set(YingtaiStorecode);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicYingTaiStoreCode(YingtaiStorecode);
        inputDialog.dismissDialog();
    }

    /**
     * Edits the YingTai secret and again reuses the local name eRetailStoreIdDialog.
     */
    public final void openYingTaiSecretDialog() {
        InputDialog eRetailStoreIdDialog = new InputDialog(activity).build();
        eRetailStoreIdDialog.setTitle("Secret")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(electronicYingTaiSecret.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAdvancedViewModel::cancelYingTaiSecret)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveYingTaiSecret(eRetailStoreIdDialog, v))
                .show(); // 注意此处show显示才有效
    }

    public static void cancelYingTaiSecret(View v) {
    }

    /**
     * Trims and stores the secret into both the field and the app data setting; an empty result
     * clears it.
     */
    private void saveYingTaiSecret(InputDialog inputDialog, View v) {
        String secretinfo = inputDialog.getText().trim();
        electronicYingTaiSecret.set(secretinfo);
        SettingsConfig2.getInstance().getAppDataSetting().setElectronicYingTaiSecret(secretinfo);
        inputDialog.dismissDialog();
    }
}
