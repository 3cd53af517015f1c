/*
 * Binds the layout behind ActivitySettingsQuickLearningBinding to a MarketProductBean, using the
 * same view ids, slot numbers and dirty-bit scheme as ActivitySettingsQuickLearningBindingImpl.
 * Construction maps 22 slots and requests a full rebind. setMarketProductBean marks bit 0x1.
 * executeBindings clears the bits under lock and, when 0x1 or 0x4 was set, fills the photo, two
 * name views, the code view and the unit-price label from the bean. The view model setter keeps
 * the reference without scheduling any work.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;

public class ActivitySettingsQuickLearningBindingPortImpl extends ActivitySettingsQuickLearningBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 6 to 21 hold views reached by id alone. The bean-driven views occupy slots
        // 1 to 5, and the root occupies slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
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
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingsQuickLearningBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 22 slots are needed because the highest index cast below is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsQuickLearningBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed and onFieldChange always returns
        // false. Argument order follows the parent constructor, so the slot indexes appear out of
        // sequence.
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
        // Tags are cleared on the root and the five bound views once mapping is done, and the root
        // is then tagged with this binding.
        this.mboundView0.setTag(null);
        this.asqlIvPhoto.setTag(null);
        this.asqlTvName.setTag(null);
        this.asqlTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        // Must come after all fields are assigned, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call drops the initial all-ones value to bit 0x4 alone, which
                // still passes executeBindings' 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit remains, whether from a setter or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 matches the id this class notifies when the bean changes, and id 4 routes to
        // setViewModel. Other ids return false and leave the binding unchanged.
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
        // Assigning before flagging keeps a pass that sees bit 0x1 from reading the old bean. Null
        // is allowed.
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.activity.QuickLearningViewModel ViewModel) {
        // No flag and no rebind here, so a new view model alone changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a field change to accept.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed together under the lock. A bean set after this point
        // raises 0x1 again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null bean these stay at PLU 0 and null strings, so the code view shows "0" and
        // the name and label views get null text.
        int marketProductBeanPluNo = 0;
        java.lang.String marketProductBeanUnitAndPriceLabelDesc = null;
        java.lang.String marketProductBeanNameTextA = null;
        java.lang.String marketProductBeanPluNoJavaLangString = null;
        com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;

        if ((dirtyFlags & 0x5L) != 0) {

                // Example: pluNo 56 with label text "kg" yields code text "56" and price-unit text
                // "kg".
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
            // One name value feeds both the name and the title views, and the photo is requested
            // with the PLU number only.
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
