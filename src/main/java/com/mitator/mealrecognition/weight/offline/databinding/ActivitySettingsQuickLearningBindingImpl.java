/*
 * Connects the quick-learning settings layout to a MarketProductBean. The constructor maps the
 * view tree into a 22-slot array, passes those views to the parent class and marks everything
 * dirty. executeBindings later copies the bean's name, PLU number and unit-price label into five
 * views. Setters and invalidateAll only record bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings reads and clears those bits in one locked step and applies the
 * bean only when bit 0x1 or 0x4 is set; the view model is stored but never read there.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class ActivitySettingsQuickLearningBindingImpl extends ActivitySettingsQuickLearningBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array, 6 through 21. Slots 1 to 5 are the five views that receive bean values, and slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_bar, 6);
        sViewsWithIds.put(R.id.asql_iv_back, 7);
        sViewsWithIds.put(R.id.asql_tv_learn, 8);
        sViewsWithIds.put(R.id.asql_rv_content, 9);
        sViewsWithIds.put(R.id.cl_operation, 10);
        sViewsWithIds.put(R.id.asql_cl_root, 11);
        sViewsWithIds.put(R.id.asql_tv_unit_price, 12);
        sViewsWithIds.put(R.id.asql_tv_total_price, 13);
        sViewsWithIds.put(R.id.fl_camera, 14);
        sViewsWithIds.put(R.id.asql_sv_camera, 15);
        sViewsWithIds.put(R.id.asql_civ_view, 16);
        sViewsWithIds.put(R.id.cl_auto_pic, 17);
        sViewsWithIds.put(R.id.tv_auto_pic, 18);
        sViewsWithIds.put(R.id.asql_tv_weight, 19);
        sViewsWithIds.put(R.id.asql_sw_bold, 20);
        sViewsWithIds.put(R.id.asql_btn_takepic, 21);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingsQuickLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 22 is one more than the highest slot, 21, so every index cast in the next
        // constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsQuickLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. The casts must follow the parent constructor's parameter order, not the slot
        // numbers.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (com.mitator.cameralibrary.camera.view.SFCameraPointCropView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The five bound views and the root have their tags cleared after mapping, and setRootTag
        // ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.asqlIvPhoto.setTag(null);
        this.asqlTvName.setTag(null);
        this.asqlTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        // Called last so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just bit 0x4, which executeBindings
                // treats like a bean change because its mask 0x5 includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id that setMarketProductBean passes to notifyPropertyChanged. A value
        // of the wrong type for a known id fails at the cast with ClassCastException. Unknown ids
        // change nothing and return false.
        if (2 == variableId) {
            setMarketProductBean((com.mitator.mealrecognition.mvp.businessbean.MarketProductBean) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.activity.QuickLearningViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarketProductBean(@Nullable com.mitator.mealrecognition.mvp.businessbean.MarketProductBean MarketProductBean) {
        // The field is stored before bit 0x1 is set, so a pass that sees the bit also sees the new
        // bean. A null bean is accepted and later blanks the name and label texts.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.activity.QuickLearningViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields declared in the constructor, there is never an observed field to
        // report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter that runs afterwards adds a fresh bit
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the bean is null: PLU 0 and null name and
        // label texts.
        int marketProductBeanPluNo = 0;
        java.lang.String marketProductBeanUnitAndPriceLabelDesc = null;
        java.lang.String marketProductBeanNameTextA = null;
        java.lang.String marketProductBeanPluNoJavaLangString = null;
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;

        if ((dirtyFlags & 0x5L) != 0) {

                // For example, a bean with pluNo 1234 gives the code text "1234". With no bean the
                // text is "0", because the int default is concatenated onto an empty string.
                if (marketProductBean != null) {
                    // read marketProductBean.pluNo
                    marketProductBeanPluNo = marketProductBean.getPluNo();
                    // read marketProductBean.unitAndPriceLabelDesc
                    marketProductBeanUnitAndPriceLabelDesc = marketProductBean.getUnitAndPriceLabelDesc();
                    // read marketProductBean.nameTextA
                    marketProductBeanNameTextA = marketProductBean.getNameTextA();
                }

                // read ("") + (marketProductBean.pluNo)
                marketProductBeanPluNoJavaLangString = ("") + (marketProductBeanPluNo);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image call receives only the view and the PLU number, and both name views
            // receive the same nameTextA value.
            com.fensaza.binding.ProductImageBinding.loadProductImage(this.asqlIvPhoto, marketProductBeanPluNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asqlTvName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.asqlTvTitleName, marketProductBeanNameTextA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanPluNoJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceUnit, marketProductBeanUnitAndPriceLabelDesc);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
