/*
 * Runs an admin permission settings screen of eleven switch rows, each backed by one boolean of a
 * ProductFlags object kept as a JSON string in the helper settings of the SettingsConfig2
 * singleton. initView sets up the header, paints every switch from the stored flags through
 * refreshSwitchImages, then wires each row to its toggle method through bindClickListeners. Each
 * toggle parses the JSON afresh, swaps its icon, flips one flag and writes the whole object back.
 * The settings string is therefore the only shared state; the fragment keeps no copy of the flags
 * between clicks.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fensaza.json.JsonCodec;
import com.fensaza.product.ProductFlags;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperAdminBinding;

/**
 * Admin permission screen whose view comes from ActivityHelperAdminBinding and whose view model
 * type is FragmentSettingPermissionAdminViewModel.
 */
public class FragmentSettingPermissionAdmin extends BaseSFFragment<ActivityHelperAdminBinding, FragmentSettingPermissionAdminViewModel> {

    /**
     * Flips showPrice and redraws imgMultiProductByOneQcode. The icon is picked from the value
     * before the flip, so it is the inverse of the old state: with showPrice stored as true the
     * icon becomes switch_close and the saved JSON then holds false, matching what
     * refreshSwitchImages would draw for false.
     */
    private  void toggleMultiProductByOneQcode(View view) {
        // Parsed again on every click rather than cached, so a flag flipped by another row just
        // before is still in the object that gets written back.
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        // When the stored string yields no object, the click does nothing: no icon change and
        // nothing saved.
        if (productFlags == null) return;
        if (productFlags.getShowPrice()) {
            binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowPrice(!productFlags.getShowPrice());
        // Serialises the whole object, so every flag is rewritten, not only showPrice; any field
        // the JSON did not carry is saved with whatever value ProductFlags gives it after parsing.
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showCode and redraws imgPrepackage, in the same parse, icon, flip, save order as
     * toggleMultiProductByOneQcode.
     */
    private void togglePrepackage(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowCode()) {
            binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowCode(!productFlags.getShowCode());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showName, the flag refreshSwitchImages paints onto imgProductTare; same order of steps
     * as the other toggles.
     */
    private void toggleProductTare(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowName()) {
            binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowName(!productFlags.getShowName());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showDate, which drives imgCopyTheWeightMeasurementProductLabel here and in
     * refreshSwitchImages.
     */
    private void toggleCopyWeightMeasurementProductLabel(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowDate()) {
            binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowDate(!productFlags.getShowDate());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showWeight behind imgOverWeightProduct. A second click reads the value the first click
     * saved, so two clicks restore both the flag and the icon.
     */
    private void toggleOverWeightProduct(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowWeight()) {
            binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowWeight(!productFlags.getShowWeight());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showDiscount behind imgTempChangePrice; the icon is inverted from the pre-flip value
     * like every toggle here.
     */
    private void toggleTempChangePrice(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowDiscount()) {
            binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowDiscount(!productFlags.getShowDiscount());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showTare behind imgPermanentlyChangePrice, using the same flag-to-image pairing that
     * refreshSwitchImages uses, so a later refresh draws the same icon.
     */
    private void togglePermanentlyChangePrice(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowTare()) {
            binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowTare(!productFlags.getShowTare());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showTotal behind imgModifyAmountAction.
     */
    private void toggleModifyAmountAction(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowTotal()) {
            binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowTotal(!productFlags.getShowTotal());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showOrigin behind imgQuickSwitchingWeightAndPcs.
     */
    private void toggleQuickSwitchingWeightAndPcs(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowOrigin()) {
            binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowOrigin(!productFlags.getShowOrigin());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showBarcode behind imgPriceDiscount.
     */
    private void togglePriceDiscount(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowBarcode()) {
            binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowBarcode(!productFlags.getShowBarcode());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    /**
     * Flips showQrCode behind imgTempStopRecognize. Its row can be hidden by refreshSwitchImages,
     * in which case it cannot be clicked.
     */
    private void toggleTempStopRecognize(View view) {
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags == null) return;
        if (productFlags.getShowQrCode()) {
            binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setShowQrCode(!productFlags.getShowQrCode());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementAdmin(new JsonCodec().toJson(productFlags));
    }

    @Override
    public void initView() {
        // Shows the back control and sends it to a new FragmentSettingHelper instead of popping a
        // back stack.
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.navigateTo(activity, new FragmentSettingHelper());
            }
        });
        // INVISIBLE keeps the space of the more button in the header while hiding it.
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        // Same text that getTitle returns.
        binding.llHeader.tvTitle.setText("管理员权限");

        // 1) 初始化开关图标
        refreshSwitchImages();
        // 2) 绑定点击事件
        bindClickListeners();
    }

    /**
     * Hooks each ll row container, not the image inside it, to its toggle, so a tap anywhere on
     * the row flips the flag. setOnClickListener replaces any earlier listener, so calling this
     * again adds no duplicate handlers. initView calls it only after refreshSwitchImages, so icons
     * already show the stored state before the first click.
     */
    public final void bindClickListeners() {
        binding.llProductTare.setOnClickListener(v -> toggleProductTare(v));
        binding.llPrepackage.setOnClickListener(v -> togglePrepackage(v));
        binding.llOverWeightProduct.setOnClickListener(v -> toggleOverWeightProduct(v));
        binding.llMultiProductByOneQcode.setOnClickListener(v -> toggleMultiProductByOneQcode(v));
        binding.llPermanentlyChangePrice.setOnClickListener(v -> togglePermanentlyChangePrice(v));
        binding.llTempChangePrice.setOnClickListener(v -> toggleTempChangePrice(v));
        binding.llModifyAmountAction.setOnClickListener(v -> toggleModifyAmountAction(v));
        binding.llPriceDiscount.setOnClickListener(v -> togglePriceDiscount(v));
        binding.llQuickSwitchingWeightAndPcs.setOnClickListener(v -> toggleQuickSwitchingWeightAndPcs(v));
        binding.llTempStopRecognize.setOnClickListener(v -> toggleTempStopRecognize(v));
        binding.llCopyTheWeightMeasurementProductLabel.setOnClickListener(v -> toggleCopyWeightMeasurementProductLabel(v));
    }

    /**
     * Redraws all eleven switch icons from the stored flags, where true maps to switch_open and
     * false to switch_close. If the JSON yields no object the icons keep whatever the layout set,
     * yet the visibility check at the end still runs.
     */
    public final void refreshSwitchImages() {
        // Read straight from the settings, so after toggles the icons match what was saved.
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
        if (productFlags != null) {
            /*1.管理员权限*/
            //商品去皮
            if (productFlags.getShowName()) {
                binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //预包装
            if (productFlags.getShowCode()) {
                binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //超重品
            if (productFlags.getShowWeight()) {
                binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //一物多价
            if (productFlags.getShowPrice()) {
                binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //永久改价
            if (productFlags.getShowTare()) {
                binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //临时改价
            if (productFlags.getShowDiscount()) {
                binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //改单金额行为
            if (productFlags.getShowTotal()) {
                binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //价格折扣
            if (productFlags.getShowBarcode()) {
                binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //快捷计重计件切换
            if (productFlags.getShowOrigin()) {
                binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            //临时停止识别
            if (productFlags.getShowQrCode()) {
                binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            // showDate decides the icon of imgCopyTheWeightMeasurementProductLabel.
            if (productFlags.getShowDate()) {
                binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            } else {
                binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
        }
        // Sits outside the null check, so whether the temporary stop recognize row shows depends
        // only on FragmentNavigator.isTempStopRecognizeAllowed. GONE removes the row from layout
        // entirely, and this is checked only when refreshSwitchImages runs, which in this class is
        // from initView.
        if (FragmentNavigator.isTempStopRecognizeAllowed()) {
            binding.llTempStopRecognize.setVisibility(View.VISIBLE);
        } else {
            binding.llTempStopRecognize.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Only defers to the base class; this fragment registers nothing that needs releasing.
        super.onDestroy();
    }

    @Override
    public String getTitle() {
        // Same title text that initView writes into the header.
        return "管理员权限";
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout that ActivityHelperAdminBinding is generated from; the binding fields used above
        // such as llProductTare and imgProductTare come from it.
        return R.layout.activity_helper_admin;
    }

    @Override
    public int initVariableId() {
        return 4;
    }


}
