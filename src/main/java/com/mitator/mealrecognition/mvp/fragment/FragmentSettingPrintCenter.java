/*
 * Drives the label printing settings screen: it lists the stored labels for test printing or
 * editing, shows or hides printer option rows by printer brand, scale brand and print strategy,
 * and adjusts density, speed and label calibration on a PosManager device. initView registers for
 * events, binds the switches and click handlers, and starts observing the view model's brand and
 * strategy LiveData. onResume reloads and sorts the labels into a fresh adapter, and each later
 * LabelChangedEvent pushes a re-sorted list into that adapter. Test prints go through the shared
 * SFScalePrinterManager with printerListener attached, except for the brand mapped from
 * PRINTER_GILONGTSC, which opens a popup that sends text commands instead. Every setting shown
 * here is read from and written back to the SettingsConfig2 singleton.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensaza.event.LabelChangedEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.label.LabelManager;
import com.calviren.manager.PosManager;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.SFLabelListener;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.LabelAddNewModelActivity;
import com.mitator.mealrecognition.mvp.activity.LabelEditorActivity;
import com.mitator.mealrecognition.mvp.adapter.PrinterLableAdapter;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsPrintBarcodeConfigurationCenterBinding;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterGiLongTSC;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterRongDaY3L;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionRongDaY3L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Label printing settings screen. It lists labels for test printing and editing, shows printer
 * options based on the configured brand and strategy, and tunes Calviren density and speed.
 */
public class FragmentSettingPrintCenter extends BaseSFFragment<ActivitySettingsPrintBarcodeConfigurationCenterBinding,
        FragmentSettingPrintCenterViewModel> {
    /**
     * Created when the fragment is constructed, using the application context, so it exists before
     * initView or onResume run and is what onMessageEvent reads.
     */
    public LabelManager labelManager = LabelManager.getInstance(App.getInstance());
    /**
     * Rebuilt on every onResume; stays null until the first resume, which is why onMessageEvent
     * checks it before use.
     */
    public PrinterLableAdapter labelAdapter;
    /**
     * Sorted copy produced by FragmentNavigator.sortLabelsByStatus; item positions from the
     * adapter index into this list, and it is passed whole to the add and edit screens.
     */
    public SFLabelList labelList;
    public int selectedLabelIndex;
    /**
     * Assigned in initView from the singleton; the test print buttons and AppTest.testPrintLabel
     * all use this instance.
     */
    public SFScalePrinterManager printerManager;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {

        return R.layout.activity_settings_print_barcode_configuration_center;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; without it onMessageEvent never receives
        // LabelChangedEvent.
        EventBusManager.register(this);


        binding.recycleView.setLayoutManager(new LinearLayoutManager(activity));
        // Must be set before any click handler below can run, because both test print paths call
        // methods on it.
        printerManager = SFScalePrinterManager.getInstance(activity);

        // 顶部栏
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        // The header back and more buttons are made INVISIBLE rather than GONE, so they keep their
        // space and the title stays where the layout puts it.
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getString(R.string.setting_lable_print));

        // 初始化开关状态和新建标签按钮
        initSwitchesAndAddButton();

        // 给开关控件加点击（统一管理）
        setupToggleListeners();

        // BPLUS 打印机才显示序列号设置
        if("BPLUS".equals(SettingsConfig2.getInstance().getDeviceConfig().getPrinterBrand())) {
            // The serial number row is shown only when the configured brand is exactly the string
            // BPLUS; the brand observer below repeats the same test when the brand changes.
            binding.llPrinterSerial.setVisibility(View.VISIBLE);
        }
        else  {
            binding.llPrinterSerial.setVisibility(View.GONE);
        }

        // Substring match, so any brand name that contains the UNION_RONGDA text shows the Calviren
        // parameter rows.
        if(SettingsConfig2.getInstance().getDeviceConfig().getPrinterBrand().contains(AppMethods.getString(R.string.UNION_RONGDA)) ||
                SettingsConfig2.getInstance().getDeviceConfig().getScaleBrand().contains(AppMethods.getString(R.string.UNION_RONGDA))) {
            // The Calviren rows also appear when only the scale brand matches, so a combined scale
            // and printer unit gets them even if the printer brand is set to something else.
            binding.llPrinterParamRD.setVisibility(View.VISIBLE);
        }
        else  {
            binding.llPrinterParamRD.setVisibility(View.GONE);
        }

        // At startup only the ZERO strategy shows the zero error row; any other code, including an
        // unknown one, shows the change weight row instead.
        if(SettingConfig2Emun.PrintStrategy.ZERO.getCode().
                equals(SettingsConfig2.getInstance().getDeviceConfig().getPrinterStrategy())){
            binding.llPrintZeroError.setVisibility(View.VISIBLE);
            binding.llPrintChangeWeight.setVisibility(View.GONE);
        }else {
            binding.llPrintZeroError.setVisibility(View.GONE);
            binding.llPrintChangeWeight.setVisibility(View.VISIBLE);
        }

        //首项品牌时隐藏测试打印按钮，其它品牌才显示
        if(SettingsConfig2.getInstance().getDeviceConfig().getPrinterBrand().
                equals(SettingConfig2Emun.printerNames[0])) {
            // INVISIBLE keeps the button's space in the layout while hiding it for the first entry
            // of printerNames.
            binding.tvPrinterTest.setVisibility(View.INVISIBLE);
        }
        else {
            binding.tvPrinterTest.setVisibility(View.VISIBLE);
        }
        binding.tvPrinterTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every tap, so the completion and error toasts from
                // printerListener follow each test print.
                printerManager.setPrinterListener(printerListener);
                if(SettingConfig2Emun.getBrandName(SFPrinterType.PRINTER_GILONGTSC).equals(
                        SettingsConfig2.getInstance().getDeviceConfig().getPrinterBrand())) {
                    // This brand does not print a rendered test label; the popup instead sends
                    // feed, offset and density commands directly to the printer.
                    showTestPopup();
                }
                else {

                        try {
                            // Builds label parameters from AppTest's fixed sample data, so the
                            // test print does not depend on any real product.
                            SFLabelBitmapParam labelBitmapParam = AppTest.buildLabelBitmapParam(AppTest.createTestData());
                            SFLabelList.Label label = LabelManager.getInstance(App.getInstance()).findLabel(
                                    labelBitmapParam.labelNo, labelBitmapParam.productInfo.productPriceUnit);
                            if(label == null) {
                                // Falls back to the first stored label when no label matches the
                                // sample's number and price unit; if the list is empty, get(0)
                                // throws and the catch below prints an empty page instead.
                                label = LabelManager.getInstance(App.getInstance()).getLabelList().labels.get(0);
                            }
                            Bitmap labelBitmap = LabelManager.renderLabel(labelBitmapParam, label);

                            if (labelBitmap != null) {
                                printerManager.printBitmap(new SFPrinterParam(), labelBitmap);
                            } else {
                                AppMethods.logInfo("FragmentSettingQuickSetup onClick test print image is null");
                                // An empty page is still sent so the operator sees the printer
                                // respond even when rendering produced no image.
                                printerManager.printEmptyPage(new SFPrinterParam());
                            }
                        }catch (Throwable e) {
                            // Throwable is caught, so rendering errors and runtime failures alike
                            // end in the empty page fallback rather than crashing the screen.
                            AppMethods.logInfo("FragmentSettingQuickSetup onClick test print exception:" + e.getMessage());
                            printerManager.printEmptyPage(new SFPrinterParam());
                        }
                }
            }
        });

        //密度调节
        int density = SettingsConfig2.getInstance().getDeviceConfig().getRdPrinterDensity();
        // A stored value of -1 or lower leaves the row with the text from the layout, without a
        // number appended.
        if(density > -1) {
            binding.tvPrintParamRdDensity.setText(AppMethods.getString(R.string.setting_quick_setup_printer_param_density)
                     + ":" + density);
        }
        binding.tvPrintParamRdDensity.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PosManager posManager = getPosManager();
                // A null manager means neither Calviren device is available, so no dialog is shown.
                if (posManager == null){
                    ToastUtil.showShortToast(AppMethods.getString(R.string.Printer_not_connected) + "(CALVIREN)");
                }else {
                    // The dialog marks as selected the entry whose text equals the stored density,
                    // for example "7" when the config holds 7.
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build().setCancelText(AppMethods.getString(R.string.cancel))
                                    .setTitle(AppMethods.getString(R.string.setting_quick_setup_printer_select_density))
                                    .setSelectedItem(String.valueOf(SettingsConfig2.getInstance().getDeviceConfig().getRdPrinterDensity()));

                    // Adds sixteen entries, densities 0 through 15.
                    for(int i = 0; i <= 15; i++) {
                        // A per-iteration copy is needed because the anonymous listener can only
                        // capture an effectively final variable, not the loop counter.
                        int tempDensity = i;
                        actionSheetDialog.addItem("" + i, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The config and the row text change only when the device
                                        // accepts the value; picking 8 with setPrintDensity(8)
                                        // returning true stores 8 and shows the density label
                                        // followed by ":8", while false leaves both unchanged and
                                        // shows a toast.
                                        if (posManager.setPrintDensity(tempDensity)) {
                                            SettingsConfig2.getInstance().getDeviceConfig().setRdPrinterDensity(tempDensity);
                                            binding.tvPrintParamRdDensity.setText(AppMethods.getString(R.string.setting_quick_setup_printer_param_density)
                                                    + ":" + tempDensity);
                                        }
                                        else {
                                            ToastUtil.showLongToast(AppMethods.getString(R.string.Please_check_if_the_printer_connection_is_normal));
                                        }
                                    }
                                });
                    }
                    actionSheetDialog.show();
                }
            }
        });
        binding.tvPrintParamRdLabelStudy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Looks up the device on every tap, so connecting a printer after the screen
                // opened is picked up without reopening it.
                PosManager posManager = getPosManager();
                if (posManager == null){
                    ToastUtil.showShortToast(AppMethods.getString(R.string.Printer_not_connected) + "(CALVIREN)");
                }else {
                    // printStudy returning false is the only failure signal handled here; a true
                    // result shows nothing.
                    if(! posManager.printStudy()) {
                        ToastUtil.showLongToast(AppMethods.getString(R.string.Please_check_if_the_printer_connection_is_normal2));
                    }
                }
            }
        });
        //速度调节
        int speed = SettingsConfig2.getInstance().getDeviceConfig().getRdPrinterSpeed();
        // Same rule as density: a stored value of -1 or lower leaves the default row text.
        if(speed > -1) {
            binding.tvPrintParamRdSpeed.setText(AppMethods.getString(R.string.setting_quick_setup_printer_param_speed)
                    + ":" + speed);
        }
        binding.tvPrintParamRdSpeed.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PosManager posManager = getPosManager();
                if (posManager == null){
                    ToastUtil.showShortToast(AppMethods.getString(R.string.Printer_not_connected) + "(CALVIREN)");
                }else {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build().setCancelText(AppMethods.getString(R.string.cancel))
                            .setTitle(AppMethods.getString(R.string.setting_quick_setup_printer_select_speed))
                            .setSelectedItem(String.valueOf(SettingsConfig2.getInstance().getDeviceConfig().getRdPrinterSpeed()));

                    // Offers three speeds, 1 through 3.
                    for(int i = 1; i <= 3; i++) {
                        int tempSpeed = i;
                        actionSheetDialog.addItem("" + i, ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The chosen speed is written to the device config and
                                        // shown on the row; this handler makes no call on
                                        // posManager.
                                        SettingsConfig2.getInstance().getDeviceConfig().setRdPrinterSpeed(tempSpeed);
                                        binding.tvPrintParamRdSpeed.setText(AppMethods.getString(R.string.setting_quick_setup_printer_param_speed)
                                                + ":" + tempSpeed);
                                    }
                                });
                    }
                    actionSheetDialog.show();
                }
            }
        });


        // 品牌变化时刷新相关控件
        viewModel.getBrandLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String brand) {
                if(SettingConfig2Emun.printerNames[0].equals(brand)) {
                    binding.tvPrinterTest.setVisibility(View.INVISIBLE);
                }
                else {
                    binding.tvPrinterTest.setVisibility(View.VISIBLE);
                }

                if("BPLUS".equals(brand)) {
                    binding.llPrinterSerial.setVisibility(View.VISIBLE);
                }
                else {
                    binding.llPrinterSerial.setVisibility(View.GONE);
                }

                // The scale brand is read from the config rather than from the LiveData, so only a
                // printer brand change triggers this re-check.
                if(brand.contains(AppMethods.getString(R.string.UNION_RONGDA)) ||
                        SettingsConfig2.getInstance().getDeviceConfig().getScaleBrand().contains(AppMethods.getString(R.string.UNION_RONGDA))) {
                    binding.llPrinterParamRD.setVisibility(View.VISIBLE);
                }
                else  {
                    binding.llPrinterParamRD.setVisibility(View.GONE);
                }
            }
        });
        // 打印策略变化时刷新相关控件
        viewModel.getStrategyLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String strategy) {
                // Only the STABLE and ZERO codes change the rows; any other strategy code leaves
                // the current visibility as it was, unlike the startup check in initView.
                if(SettingConfig2Emun.PrintStrategy.STABLE.getCode().equals(strategy)) {
                    binding.llPrintZeroError.setVisibility(View.GONE);
                    binding.llPrintChangeWeight.setVisibility(View.VISIBLE);
                }
                else if(SettingConfig2Emun.PrintStrategy.ZERO.getCode().equals(strategy)) {
                    binding.llPrintZeroError.setVisibility(View.VISIBLE);
                    binding.llPrintChangeWeight.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 给两个开关控件设置点击监听（lambda 简化）
     */
    public final void setupToggleListeners() {
        // 隐藏原价
        binding.llHideOriginalPrice.setOnClickListener(v -> toggleHideOriginalPrice(v));
        // 修改金额是否删除划线
        binding.llChangePriceSupprimerLine.setOnClickListener(v -> toggleModifyAmountSupprimerLine(v));
    }

    /**
     * 获取打印管理类
     */
    public final PosManager getPosManager() {
        //先取一体机的 PosManager，没有再取独立打印机的
        PosManager posManager = SFUnionRongDaY3L.getInstance(App.getInstance()).getPosManager();
        if (posManager == null) {
            posManager = SFPrinterRongDaY3L.getInstance(App.getInstance()).getPosManager();
        }
        return posManager;
    }

    /**
     * 初始化两个开关状态 + 标签列表里的“+”按钮
     */
    public final void initSwitchesAndAddButton() {
        // 隐藏原价
        if (SettingsConfig2.getInstance().getLabelConfig().isHideOriginalPrice()) {
            binding.imgHideOriginalPrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        } else {
            binding.imgHideOriginalPrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }
        // 修改金额加删除划线
        if (SettingsConfig2.getInstance().getLabelConfig().isModifyAmountSupprimerLine()) {
            binding.imgChangePriceSupprimerLine.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        } else {
            binding.imgChangePriceSupprimerLine.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }

        // “+” 新建标签
        binding.tvAddLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the new label screen with the current sorted list and empty guid and type
                // extras; the editor path below passes a real guid and type "1".
                Intent intent = new Intent(activity, LabelAddNewModelActivity.class);
                intent.putExtra("label_list", labelList);
                intent.putExtra("label_guid", "");
                intent.putExtra("label_type", "");
                FragmentSettingPrintCenter.this.startActivity(intent);
            }
        });
    }

    /**
     * The adapter calls this with the clicked view and its position; the id decides between a test
     * print and opening the editor.
     */
    private void onLabelItemClick(View v, int pos) {
        switch (v.getId()) {
            case R.id.tv_printer_lable:
                //测试打印
                selectedLabelIndex = pos;
                // Position indexes labelList, which is the same list the adapter was given, so the
                // clicked row and the printed label match.
                AppTest.testPrintLabel(printerManager,labelList.labels.get(pos));
                break;
            default:
                //跳转至标签编辑页面
                Intent intent = new Intent(activity, LabelEditorActivity.class);
                intent.putExtra("label_list", labelList);
                intent.putExtra("label_guid", labelList.labels.get(pos).guid);
                intent.putExtra("label_type", "1");
                startActivity(intent);
                break;
        }
    }

    /** 开关：隐藏原价 */
    private void toggleHideOriginalPrice(View v) {
        // Flips the stored flag and the icon together so the switch picture never disagrees with
        // the saved config.
        if (SettingsConfig2.getInstance().getLabelConfig().isHideOriginalPrice()) {
            binding.imgHideOriginalPrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getLabelConfig().setHideOriginalPrice(false);
        } else {
            SettingsConfig2.getInstance().getLabelConfig().setHideOriginalPrice(true);
            binding.imgHideOriginalPrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
    }

    /** 开关：修改金额是否删除划线 */
    private void toggleModifyAmountSupprimerLine(View v) {
        // Same flip pattern as the hide price switch, applied to the strike line flag.
        if (SettingsConfig2.getInstance().getLabelConfig().isModifyAmountSupprimerLine()) {
            binding.imgChangePriceSupprimerLine.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getLabelConfig().setModifyAmountSupprimerLine(false);
        } else {
            SettingsConfig2.getInstance().getLabelConfig().setModifyAmountSupprimerLine(true);
            binding.imgChangePriceSupprimerLine.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.setting_lable_print);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, so no event reaches a fragment whose views
        // are gone.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so updating the adapter here needs no thread hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LabelChangedEvent event) {
        // Reads the fields into locals and null-checks them, since an event can arrive before
        // onResume has created the adapter.
        LabelManager manager = labelManager;
        if(manager != null) {
            // Assigns the field as well, so later item clicks index the same sorted list the
            // adapter now shows.
            SFLabelList list = labelList = FragmentNavigator.sortLabelsByStatus(manager.getLabelList());
            PrinterLableAdapter adapter = labelAdapter;
            if (adapter != null) {
                adapter.setLabelList(list);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new default file parameter is set before reloadLabels so the reload uses it.
        labelManager.setFileParam(new SFLabelFileParam());
        labelManager.reloadLabels();
        // The adapter, item clicks and editor intents all work on the list returned by
        // sortLabelsByStatus, not on the manager's own list object.
        labelList = FragmentNavigator.sortLabelsByStatus(labelManager.getLabelList());

        // A new adapter is created on each resume, replacing any previous one, so labels edited on
        // another screen show up when returning.
        labelAdapter = new PrinterLableAdapter(activity, labelList);
        labelAdapter.setLabelList(labelList);
        binding.recycleView.setAdapter(labelAdapter);
        // Load results are reported through showToast, which posts to the UI thread, so these
        // callbacks may arrive on any thread.
        labelManager.setListener(new SFLabelListener() {
            @Override
            public void onLoadLabelFailed(String error) {
                showToast(AppMethods.getString(R.string.label_loading_failed) + error);
            }

            @Override
            public void onLoadLabelSuccess() {
                showToast(AppMethods.getString(R.string.label_loaded_successfully));
            }
        });
        // Installed after the adapter is attached; positions passed back index the same labelList.
        labelAdapter.setItemClickListener(
                (view, position) -> onLabelItemClick(view, position));
    }

    @Override
    public void onPause() {
        // The listener is installed again in onResume.
        labelManager.setListener(null);
        // Cleared before the superclass call so load results that arrive while paused produce no
        // toast.
        super.onPause();
    }

    //打印机控制显示
    public SFPrinterListener printerListener = new SFPrinterListener() {
        @Override
        public void onOpenSuccess() {

        }

        @Override
        public void onPrintStart(Bitmap bitmap) {

        }

        @Override
        public void onPrintCompleted() {
            String brand = SettingsConfig2.getInstance().getDeviceConfig().getPrinterBrand();
            // The success toast appears only for the brand mapped from PRINTER_SANYU; other brands
            // finish silently.
            if (SettingConfig2Emun.getBrandName(SFPrinterType.PRINTER_SANYU).equals(brand)) {
                ToastUtil.showLongToast(AppMethods.getString(R.string.printing_test_successful));
            }
        }

        @Override
        public void onPrintTips(String tips) {
            ToastUtil.showShortToast(tips);
        }

        @Override
        public void onPrinterError(SFPrinterErrorInfo error) {
            // Shows the error object's toString text as given, without formatting.
            ToastUtil.showShortToast("" + error.toString());
        }
    };

    //GiLong TSC 打印机调试弹窗
    public class TestPopup extends BasePopupWindow implements View.OnClickListener{

        /**
         * The content view is set here, so findViewById in bindViews only works after construction
         * finishes.
         */
        public TestPopup(Context context) {
            super(context);
            // BasePopup 3 takes the content view from the constructor
            setContentView(onCreateContentView());
        }

        public TextView titleText;//标题
        public TextView addButton;//增加
        public TextView reduceButton;//减少
        public TextView densityAddButton;//增加浓度
        public TextView densityReduceButton;//减少浓度
        public TextView testButton;//走纸
        public TextView cancelButton;//取消
        /**
         * 绑定视图
         */
        public void bindViews(){
            // Centred, and neither outside touches nor outside taps close it; only the cancel
            // button dismisses it.
            setPopupGravity(Gravity.CENTER);
            setOutSideTouchable(false);
            setOutSideDismiss(false);

            titleText = (TextView) findViewById(R.id.dgpt_txt_title);
            addButton = (TextView) findViewById(R.id.dgpt_txt_add);
            addButton.setOnClickListener(this);
            reduceButton = (TextView) findViewById(R.id.dgpt_txt_reduce);
            reduceButton.setOnClickListener(this);
            densityAddButton = (TextView) findViewById(R.id.dgpt_txt_dens_add);
            densityAddButton.setOnClickListener(this);
            densityReduceButton = (TextView) findViewById(R.id.dgpt_txt_dens_reduce);
            densityReduceButton.setOnClickListener(this);
            testButton = (TextView) findViewById(R.id.dgpt_txt_test);
            testButton.setOnClickListener(this);
            cancelButton = (TextView) findViewById(R.id.dgpt_txt_cancel);
            cancelButton.setOnClickListener(this);

        }
        /**
         * 关闭窗口
         */
        @Override
        public void dismiss() {
            super.dismiss();
        }

        /**
         * 初始化布局
         */
        public View onCreateContentView(){

            // Inflates the layout whose ids bindViews looks up; a missing id there would make that
            // lookup return null and the following setOnClickListener throw.
            return createPopupById(R.layout.dialog_gilong_printer_test);
        }

        @Override
        public Animator onCreateShowAnimator() {
            // Slides the content up from twice the popup height below its place to its final
            // position over 300 ms.
            ObjectAnimator showAnimator=ObjectAnimator.ofFloat(getDisplayAnimateView(),
                    View.TRANSLATION_Y,
                    getHeight() * 2f,
                    0);
            showAnimator.setDuration(300);
            // An OvershootInterpolator with tension 0 gives no overshoot, so the slide simply
            // eases to a stop.
            showAnimator.setInterpolator(new OvershootInterpolator(0));
            return showAnimator;
        }

        @Override
        public Animator onCreateDismissAnimator() {
            // Reverse of the show animation: moves the content down by twice the popup height
            // while decelerating.
            ObjectAnimator dismissAnimator=ObjectAnimator.ofFloat(getDisplayAnimateView(),
                    View.TRANSLATION_Y,
                    0,
                    getHeight() * 2f);
            dismissAnimator.setDuration(300);
            dismissAnimator.setInterpolator(new DecelerateInterpolator());
            return dismissAnimator;
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
        }

        /**
         * 显示窗口
         */
        @Override
        public void showPopupWindow() {
            super.showPopupWindow();
        }


        /**
         * 控件事件监听
         */
        @Override
        public void onClick(View v) {
            // Each button sends one text command ending in carriage return and line feed to the
            // printer singleton; the cancel button only closes the popup.
            SFPrinterGiLongTSC sfPrinterGiLongTSC =
                    SFPrinterGiLongTSC.getInstance(activity);
            switch (v.getId()){
                case R.id.dgpt_txt_add:
                    sfPrinterGiLongTSC.sendCommand("ADJST+\r\n");
                    break;
                case R.id.dgpt_txt_cancel:
                    dismiss();
                    break;
                case R.id.dgpt_txt_dens_add:
                    sfPrinterGiLongTSC.sendCommand("DENSITY+\r\n");
                    break;
                case R.id.dgpt_txt_dens_reduce:
                    sfPrinterGiLongTSC.sendCommand("DENSITY-\r\n");
                    break;
                case R.id.dgpt_txt_reduce:
                    sfPrinterGiLongTSC.sendCommand("ADJST-\r\n");
                    break;
                case R.id.dgpt_txt_test:
                    sfPrinterGiLongTSC.sendCommand("FEED\r\n");
                    break;
            }
        }
    }

    /**
     * Posted to the UI thread so it can be called from any thread; performs the construct,
     * bindViews, show order TestPopup needs.
     */
    public final void showTestPopup() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TestPopup testPopup = new TestPopup(activity);
                testPopup.bindViews();
                testPopup.showPopupWindow();
            }
        });
    }

    /**
     * Copies the message into a buffer first, so a null message gives an empty toast instead of
     * failing, and posts the toast to the UI thread because label manager callbacks may come from
     * elsewhere.
     */
    public final void showToast(String msg){
        StringBuffer stringBuffer = new StringBuffer();
        if (null != msg){
            stringBuffer.append(msg);
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(stringBuffer.toString());
            }
        });
    }
}
