/*
 * Declares the typed binding for the quick-learning layout: final references to its views, two
 * bindable variables (a QuickLearningViewModel and a MarketProductBean) with getters, and static
 * factories. The inflate overloads inflate R.layout.activity_settings_quick_learning through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. The overloads without a component use DataBindingUtil's default component. Storing the
 * variables and binding them to the views is left to a subclass through the abstract setters.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.cameralibrary.camera.view.SFCameraPointCropView;
import com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.QuickLearningViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public abstract class ActivitySettingsQuickLearningBinding extends ViewDataBinding {
    @NonNull
    public final Button asqlBtnTakepic;
    @NonNull
    public final SFCameraPointCropView asqlCivView;
    @NonNull
    public final CardView asqlClRoot;
    @NonNull
    public final ImageView asqlIvBack;
    @NonNull
    public final ImageView asqlIvPhoto;
    @NonNull
    public final RecyclerView asqlRvContent;
    @NonNull
    public final SFCameraServicePreviewView asqlSvCamera;
    @NonNull
    public final SwitchCompat asqlSwBold;
    @NonNull
    public final TextView asqlTvLearn;
    @NonNull
    public final AppCompatTextView asqlTvName;
    @NonNull
    public final AppCompatTextView asqlTvTitleName;
    @NonNull
    public final AppCompatTextView asqlTvTotalPrice;
    @NonNull
    public final TextView asqlTvUnitPrice;
    @NonNull
    public final TextView asqlTvWeight;
    @NonNull
    public final ConstraintLayout clAutoPic;
    @NonNull
    public final ConstraintLayout clOperation;
    @NonNull
    public final FrameLayout flCamera;
    @NonNull
    public final ConstraintLayout llTopBar;
    @NonNull
    public final TextView tvAutoPic;
    @NonNull
    public final AppCompatTextView tvCode;
    @NonNull
    public final AppCompatTextView tvPriceUnit;
    /**
     * Returned by getViewModel; it stays null until something assigns it.
     */
    @Bindable
    public QuickLearningViewModel mViewModel;
    /**
     * Returned by getMarketProductBean; it stays null until something assigns it.
     */
    @Bindable
    public MarketProductBean mMarketProductBean;

    /**
     * Only stores views that the subclass has already taken from the inflated layout.
     * _localFieldCount is the number of observable slots the subclass registers, and it is passed
     * on to ViewDataBinding.
     */
    public ActivitySettingsQuickLearningBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button asqlBtnTakepic, SFCameraPointCropView asqlCivView,
            CardView asqlClRoot, ImageView asqlIvBack, ImageView asqlIvPhoto,
            RecyclerView asqlRvContent, SFCameraServicePreviewView asqlSvCamera,
            SwitchCompat asqlSwBold, TextView asqlTvLearn, AppCompatTextView asqlTvName,
            AppCompatTextView asqlTvTitleName, AppCompatTextView asqlTvTotalPrice,
            TextView asqlTvUnitPrice, TextView asqlTvWeight, ConstraintLayout clAutoPic,
            ConstraintLayout clOperation, FrameLayout flCamera, ConstraintLayout llTopBar,
            TextView tvAutoPic, AppCompatTextView tvCode, AppCompatTextView tvPriceUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.asqlBtnTakepic = asqlBtnTakepic;
        this.asqlCivView = asqlCivView;
        this.asqlClRoot = asqlClRoot;
        this.asqlIvBack = asqlIvBack;
        this.asqlIvPhoto = asqlIvPhoto;
        this.asqlRvContent = asqlRvContent;
        this.asqlSvCamera = asqlSvCamera;
        this.asqlSwBold = asqlSwBold;
        this.asqlTvLearn = asqlTvLearn;
        this.asqlTvName = asqlTvName;
        this.asqlTvTitleName = asqlTvTitleName;
        this.asqlTvTotalPrice = asqlTvTotalPrice;
        this.asqlTvUnitPrice = asqlTvUnitPrice;
        this.asqlTvWeight = asqlTvWeight;
        this.clAutoPic = clAutoPic;
        this.clOperation = clOperation;
        this.flCamera = flCamera;
        this.llTopBar = llTopBar;
        this.tvAutoPic = tvAutoPic;
        this.tvCode = tvCode;
        this.tvPriceUnit = tvPriceUnit;
    }

    /**
     * The subclass implements this and decides how the value is stored and applied to the views.
     */
    public abstract void setViewModel(@Nullable QuickLearningViewModel viewModel);

    @Nullable
    public QuickLearningViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

    @Nullable
    public MarketProductBean getMarketProductBean() {
        return mMarketProductBean;
    }

    /**
     * Inflates under root using the default component; with attachToRoot true, the new views are
     * added to root.
     */
    @NonNull
    public static ActivitySettingsQuickLearningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsQuickLearningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding for the new views with the
        // given component.
        return ViewDataBinding.<ActivitySettingsQuickLearningBinding>inflateInternal(inflater, R.layout.activity_settings_quick_learning, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static ActivitySettingsQuickLearningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsQuickLearningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsQuickLearningBinding>inflateInternal(inflater, R.layout.activity_settings_quick_learning, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivitySettingsQuickLearningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsQuickLearningBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast throws a ClassCastException if the binding built for the view is not of this
        // type.
        return (ActivitySettingsQuickLearningBinding)bind(component, view, R.layout.activity_settings_quick_learning);
    }
}
