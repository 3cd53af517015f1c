/*
 * Shows a settings screen of eleven on/off permission switches, all kept together as a single JSON
 * string in the helper settings of SettingsConfig2. initView draws the header, paints every switch
 * icon from the stored string through updateSwitchIcons, and only then attaches a click listener
 * to each row. Each click decodes the current string again, paints the row's icon for the flipped
 * value, flips that one flag and writes the whole set back. No flag state is cached between
 * clicks, so the stored string is the only shared state.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fensaza.json.JsonCodec;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.product.ProductFlags;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.weight.offline.databinding.ActivityHelperUserBinding;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The binding generic supplies every ll* row and img* icon used below. The inherited activity
 * field supplies the resources that load the switch drawables.
 */
public class FragmentSettingPermissionUser extends BaseSFFragment<ActivityHelperUserBinding, FragmentSettingPermissionUserViewModel> {
    /**
     * Static accessor for the inherited activity field. The anonymous back-button listener calls
     * it with FragmentSettingPermissionUser.this to get the host it navigates from.
     */
    public static RxAppCompatActivity getHostActivity(FragmentSettingPermissionUser user) {
        return user.activity;
    }

    @Override
    public String getTitle() {
        // Returns the same literal that initView writes into the header title.
        return "普通员工";
    }

    //layout 布局
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_helper_user;
    }

    //选择要绑定的变量id
    @Override
    public int initVariableId() {
        return 4;
    }

    //初始化布局
    @Override
    public void initView() {
        // The back row is made visible here because the shared header layout may hide it by
        // default.
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap builds a fresh FragmentSettingHelper rather than reusing an instance.
                // Nothing in this screen needs saving first, because every toggle has already
                // written its change.
                FragmentNavigator.navigateTo(getHostActivity(FragmentSettingPermissionUser.this),new FragmentSettingHelper());
            }
        });
        // INVISIBLE rather than GONE keeps the row's space, so the header title does not shift
        // sideways.
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText("普通员工");
        // Icons are painted before listeners are bound, so a row cannot be tapped while its icon
        // still shows the layout default.
        updateSwitchIcons();
        bindClickListeners();
    }

    /**
     * Each row gets a method reference to its own toggle. Each toggle ignores the clicked View and
     * works only from the stored string.
     */
    public final void bindClickListeners() {
        binding.llProductTare.setOnClickListener(this::toggleProductTare);
        binding.llPrepackage.setOnClickListener(this::togglePrepackage);
        binding.llOverWeightProduct.setOnClickListener(this::toggleOverWeightProduct);
        binding.llMultiProductByOneQcode.setOnClickListener(this::toggleMultiProductByOneQcode);
        binding.llPermanentlyChangePrice.setOnClickListener(this::togglePermanentlyChangePrice);
        binding.llTempChangePrice.setOnClickListener(this::toggleTempChangePrice);
        binding.llModifyAmountAction.setOnClickListener(this::toggleModifyAmountAction);
        binding.llPriceDiscount.setOnClickListener(this::togglePriceDiscount);
        binding.llQuickSwitchingWeightAndPcs.setOnClickListener(this::toggleQuickSwitchingWeightAndPcs);
        binding.llTempStopRecognize.setOnClickListener(this::toggleTempStopRecognize);
        binding.llCopyTheWeightMeasurementProductLabel.setOnClickListener(this::toggleCopyWeightMeasurementProductLabel);
    }

    // Decodes the stored flags, or the stored default set when nothing can be decoded
    private static ProductFlags readPermissionFlags() {
        // Reads the stored string on every call, so a change written by one toggle is seen by the
        // next one.
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),ProductFlags.class);
        // The fallback serialises a new ProductFlags and parses it back, so the defaults reach
        // callers in the same decoded form as stored data. Every toggle therefore gets a non-null
        // object.
        return productFlags != null ? productFlags : new JsonCodec().fromJson(new ProductFlags().toJsonString(),ProductFlags.class);
    }

    // Each toggle shows the icon of the new state, flips the flag and stores the permissions again
    private void toggleProductTare(View v) {
        // If the stored string cannot be decoded, this is the default set. The write below then
        // replaces the stored string with those defaults plus this one flipped flag.
        ProductFlags productFlags = readPermissionFlags();
        // The icon is chosen from the old value, so it shows the new one. For example, a stored
        // productTare of true paints switch_close, and then false is saved.
        if(productFlags.getProductTare()){
            binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        // Only this flag changes. The other ten are written back exactly as decoded.
        productFlags.setProductTare(!productFlags.getProductTare());
        // The whole flag set is serialised again and stored over the previous string. Two toggles
        // never write separate keys.
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void togglePrepackage(View v) {
        // Same read, paint, flip and store cycle as toggleProductTare. A stored prepackage of
        // false paints switch_open and saves true.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getPrepackage()){
            binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setPrepackage(!productFlags.getPrepackage());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleOverWeightProduct(View v) {
        // Reads the current flags again, so a tap right after toggleProductTare sees that earlier
        // change in its decoded copy.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getOverWeightProduct()){
            binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setOverWeightProduct(!productFlags.getOverWeightProduct());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleMultiProductByOneQcode(View v) {
        // A stored multiProductByOneQcode of true paints switch_close, and the set is saved with
        // it false.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getMultiProductByOneQcode()){
            binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setMultiProductByOneQcode(!productFlags.getMultiProductByOneQcode());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void togglePermanentlyChangePrice(View v) {
        // A fresh decode per tap means two quick taps on this row flip the value twice and return
        // it to where it started.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getPermanentlyChangePrice()){
            binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setPermanentlyChangePrice(!productFlags.getPermanentlyChangePrice());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleTempChangePrice(View v) {
        // Same cycle for the temporary price change flag. The permanent price change flag above is
        // stored in the same string but is left untouched here.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getTempChangePrice()){
            binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setTempChangePrice(!productFlags.getTempChangePrice());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleModifyAmountAction(View v) {
        // A stored modifyAmountAction of false paints switch_open and saves true.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getModifyAmountAction()){
            binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setModifyAmountAction(!productFlags.getModifyAmountAction());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void togglePriceDiscount(View v) {
        // Same cycle for the price discount flag. The icon is picked before the flip, as in every
        // toggle.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getPriceDiscount()){
            binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setPriceDiscount(!productFlags.getPriceDiscount());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleQuickSwitchingWeightAndPcs(View v) {
        // A stored quickSwitchingWeightAndPcs of true paints switch_close and saves false.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getQuickSwitchingWeightAndPcs()){
            binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setQuickSwitchingWeightAndPcs(!productFlags.getQuickSwitchingWeightAndPcs());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleTempStopRecognize(View v) {
        // This row is still bound when updateSwitchIcons has hidden it with GONE. In that case it
        // cannot be tapped, and its stored flag keeps its last value.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getTempStopRecognize()){
            binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setTempStopRecognize(!productFlags.getTempStopRecognize());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    private void toggleCopyWeightMeasurementProductLabel(View v) {
        // The last of the eleven toggles. Its getter and setter use the longer
        // CopyTheWeightMeasurementProductLabel name, which differs from the method name.
        ProductFlags productFlags = readPermissionFlags();
        if(productFlags.getCopyTheWeightMeasurementProductLabel()){
            binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        }else {
            binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        productFlags.setCopyTheWeightMeasurementProductLabel(!productFlags.getCopyTheWeightMeasurementProductLabel());
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagementUser(new JsonCodec().toJson(productFlags));
    }

    /**
     * Paints the icon of every row from the stored string. Unlike the toggles, it does not fall
     * back to the default set.
     */
    public final void updateSwitchIcons() {
        // Decodes directly instead of calling readPermissionFlags, so an undecodable string yields
        // null here.
        ProductFlags productFlags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(),ProductFlags.class);
        // When decoding gives null, no icon is touched and every switch keeps whatever the layout
        // gives it. The first tap on a row then writes the default set.
        if (productFlags != null) {
            // Mapping here is the reverse of the toggles: a true flag shows switch_open and a
            // false flag shows switch_close.
            if(productFlags.getProductTare()){
                binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgProductTare.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getPrepackage()){
                binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgPrepackage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getOverWeightProduct()){
                binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgOverWeightProduct.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getMultiProductByOneQcode()){
                binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgMultiProductByOneQcode.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getPermanentlyChangePrice()){
                binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgPermanentlyChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getTempChangePrice()){
                binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgTempChangePrice.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getModifyAmountAction()){
                binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgModifyAmountAction.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getPriceDiscount()){
                binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgPriceDiscount.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getQuickSwitchingWeightAndPcs()){
                binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgQuickSwitchingWeightAndPcs.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            if(productFlags.getTempStopRecognize()){
                binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgTempStopRecognize.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }
            // Each pair of branches sets exactly one drawable, so every decoded flag leaves its
            // icon in a definite state.
            if(productFlags.getCopyTheWeightMeasurementProductLabel()){
                binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            }else {
                binding.imgCopyTheWeightMeasurementProductLabel.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            }

        }
        // Runs whether or not the flags decoded, so the row's visibility never depends on the
        // stored string.
        if(FragmentNavigator.isTempStopRecognizeEnabled()){
            binding.llTempStopRecognize.setVisibility(View.VISIBLE);
        }else {
            // GONE removes the row from layout entirely, and the rows below move up to fill its
            // place.
            binding.llTempStopRecognize.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base teardown. No listener or subscription is released here.
        super.onDestroy();
    }
}
