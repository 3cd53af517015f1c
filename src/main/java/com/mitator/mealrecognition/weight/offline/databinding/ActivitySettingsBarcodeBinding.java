/*
 * Declares the view fields and a bindable click listener for the barcode settings layout, plus
 * static factories that inflate or bind that layout and return the result as this type. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding, then
 * stores each view reference it is given in the field of the same name. Only getOnClick is
 * implemented here, while setting the listener is left to a concrete subclass. The overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one explicitly.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Instances come from inflate or bind, which look the layout up by its resource id and cast the
 * result to this type.
 */
public abstract class ActivitySettingsBarcodeBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor; the non-null annotations are
     * not checked there.
     */
    @NonNull
    public final android.widget.LinearLayout asbLlRoot;
    @NonNull
    public final android.widget.EditText etPreCount;
    @NonNull
    public final android.widget.EditText etPreWeight;
    @NonNull
    public final android.widget.TextView itvLable;
    @NonNull
    public final android.widget.ImageView ivLable;
    @NonNull
    public final android.widget.LinearLayout llLable;
    @NonNull
    public final android.widget.LinearLayout llLableSetting;
    @NonNull
    public final android.widget.LinearLayout llOneCount;
    @NonNull
    public final android.widget.LinearLayout llOneOffset;
    @NonNull
    public final android.widget.LinearLayout llRegular;
    @NonNull
    public final android.widget.LinearLayout llThreeCount;
    @NonNull
    public final android.widget.LinearLayout llThreeOffset;
    @NonNull
    public final android.widget.LinearLayout llTwoCount;
    @NonNull
    public final android.widget.LinearLayout llTwoOffset;
    @NonNull
    public final android.widget.LinearLayout llUnconventional;
    @NonNull
    public final android.widget.TextView tvBarCodeInfoExp;
    @NonNull
    public final android.widget.TextView tvCheckPattern;
    @NonNull
    public final android.widget.TextView tvDeviation;
    @NonNull
    public final android.widget.TextView tvFieldTypeOne;
    @NonNull
    public final android.widget.TextView tvFieldTypeThree;
    @NonNull
    public final android.widget.TextView tvFieldTypeTwo;
    @NonNull
    public final android.widget.TextView tvOneCount;
    @NonNull
    public final android.widget.TextView tvOneOffset;
    @NonNull
    public final android.widget.TextView tvOneOffsetName;
    @NonNull
    public final android.widget.TextView tvPcsMove;
    @NonNull
    public final android.widget.TextView tvThreeCount;
    @NonNull
    public final android.widget.TextView tvThreeOffset;
    @NonNull
    public final android.widget.TextView tvThreeOffsetName;
    @NonNull
    public final android.widget.TextView tvTotalAmount;
    @NonNull
    public final android.widget.TextView tvTwoCount;
    @NonNull
    public final android.widget.TextView tvTwoOffset;
    @NonNull
    public final android.widget.TextView tvTwoOffsetName;
    @NonNull
    public final android.widget.EditText unconventionalBarcode;
    @NonNull
    public final android.widget.ImageView unconventionalBarcodeHint;
    @NonNull
    public final android.widget.TextView unconventionalCheckPattern;
    @NonNull
    public final android.widget.TextView unconventionalCountOffset;
    @NonNull
    public final android.widget.EditText unconventionalPreCount;
    @NonNull
    public final android.widget.EditText unconventionalPreWeight;
    @NonNull
    public final android.widget.TextView unconventionalPriceOffset;
    /**
     * Marked bindable so layout expressions can observe it; it has no initializer, so it stays
     * null until a subclass assigns it.
     */
    @androidx.databinding.Bindable
    public android.view.View.OnClickListener mOnClick;

    /**
     * The views arrive in the same order as the fields and are stored unchanged.
     */
    public ActivitySettingsBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout asbLlRoot
        , android.widget.EditText etPreCount
        , android.widget.EditText etPreWeight
        , android.widget.TextView itvLable
        , android.widget.ImageView ivLable
        , android.widget.LinearLayout llLable
        , android.widget.LinearLayout llLableSetting
        , android.widget.LinearLayout llOneCount
        , android.widget.LinearLayout llOneOffset
        , android.widget.LinearLayout llRegular
        , android.widget.LinearLayout llThreeCount
        , android.widget.LinearLayout llThreeOffset
        , android.widget.LinearLayout llTwoCount
        , android.widget.LinearLayout llTwoOffset
        , android.widget.LinearLayout llUnconventional
        , android.widget.TextView tvBarCodeInfoExp
        , android.widget.TextView tvCheckPattern
        , android.widget.TextView tvDeviation
        , android.widget.TextView tvFieldTypeOne
        , android.widget.TextView tvFieldTypeThree
        , android.widget.TextView tvFieldTypeTwo
        , android.widget.TextView tvOneCount
        , android.widget.TextView tvOneOffset
        , android.widget.TextView tvOneOffsetName
        , android.widget.TextView tvPcsMove
        , android.widget.TextView tvThreeCount
        , android.widget.TextView tvThreeOffset
        , android.widget.TextView tvThreeOffsetName
        , android.widget.TextView tvTotalAmount
        , android.widget.TextView tvTwoCount
        , android.widget.TextView tvTwoOffset
        , android.widget.TextView tvTwoOffsetName
        , android.widget.EditText unconventionalBarcode
        , android.widget.ImageView unconventionalBarcodeHint
        , android.widget.TextView unconventionalCheckPattern
        , android.widget.TextView unconventionalCountOffset
        , android.widget.EditText unconventionalPreCount
        , android.widget.EditText unconventionalPreWeight
        , android.widget.TextView unconventionalPriceOffset
    ) {
        // _localFieldCount sets how many observed objects the concrete binding can register with
        // the superclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.asbLlRoot = asbLlRoot;
        this.etPreCount = etPreCount;
        this.etPreWeight = etPreWeight;
        this.itvLable = itvLable;
        this.ivLable = ivLable;
        this.llLable = llLable;
        this.llLableSetting = llLableSetting;
        this.llOneCount = llOneCount;
        this.llOneOffset = llOneOffset;
        this.llRegular = llRegular;
        this.llThreeCount = llThreeCount;
        this.llThreeOffset = llThreeOffset;
        this.llTwoCount = llTwoCount;
        this.llTwoOffset = llTwoOffset;
        this.llUnconventional = llUnconventional;
        this.tvBarCodeInfoExp = tvBarCodeInfoExp;
        this.tvCheckPattern = tvCheckPattern;
        this.tvDeviation = tvDeviation;
        this.tvFieldTypeOne = tvFieldTypeOne;
        this.tvFieldTypeThree = tvFieldTypeThree;
        this.tvFieldTypeTwo = tvFieldTypeTwo;
        this.tvOneCount = tvOneCount;
        this.tvOneOffset = tvOneOffset;
        this.tvOneOffsetName = tvOneOffsetName;
        this.tvPcsMove = tvPcsMove;
        this.tvThreeCount = tvThreeCount;
        this.tvThreeOffset = tvThreeOffset;
        this.tvThreeOffsetName = tvThreeOffsetName;
        this.tvTotalAmount = tvTotalAmount;
        this.tvTwoCount = tvTwoCount;
        this.tvTwoOffset = tvTwoOffset;
        this.tvTwoOffsetName = tvTwoOffsetName;
        this.unconventionalBarcode = unconventionalBarcode;
        this.unconventionalBarcodeHint = unconventionalBarcodeHint;
        this.unconventionalCheckPattern = unconventionalCheckPattern;
        this.unconventionalCountOffset = unconventionalCountOffset;
        this.unconventionalPreCount = unconventionalPreCount;
        this.unconventionalPreWeight = unconventionalPreWeight;
        this.unconventionalPriceOffset = unconventionalPriceOffset;
    }

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        // Returns the listener last stored, which may be null.
        return mOnClick;
    }

    /**
     * Left abstract, so the concrete binding decides how a new listener is stored and applied to
     * the views.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @NonNull
    public static ActivitySettingsBarcodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated layout is added to that parent,
        // as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBarcodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the deprecated two-argument
        // overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsBarcodeBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view of this layout using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBarcodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast relies on the layout id producing a binding of this type.
        return (ActivitySettingsBarcodeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mitator.fresh_v3.R.layout.activity_settings_barcode, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsBarcodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent and a false attach flag mean the returned root view has no parent yet.
        return (ActivitySettingsBarcodeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.mitator.fresh_v3.R.layout.activity_settings_barcode, null, false, _bindingComponent);
    }

    @Deprecated
    public static ActivitySettingsBarcodeBinding bind(@NonNull android.view.View view, @Nullable Object _bindingComponent) {
        // Resolves to ViewDataBinding's static bind(Object, View, int), since its argument order
        // differs from this class's own bind overloads.
        return (ActivitySettingsBarcodeBinding) bind(_bindingComponent, view, com.mitator.fresh_v3.R.layout.activity_settings_barcode);
    }
}
