/*
 * Applies a MarketProductBean to the no-photo recognised-item card by writing its name, score,
 * tare, code and price-unit description into five text views. The constructor fills a nine-slot
 * view array, gives it to the parent and invalidates the binding. setMarketProductBean records the
 * bean, marks a dirty bit and requests a rebind. executeBindings takes and clears the dirty bits
 * under the lock, then writes all five views in one pass.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class CustomItemRecognizeRecyclerViewNoPhotoBindingPortImpl extends CustomItemRecognizeRecyclerViewNoPhotoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views listed here are found by id, not by binding tag, and land in slots 6, 7 and 8;
        // no text is set on them below.
        sViewsWithIds.put(R.id.tv_name_invisible, 6);
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 8);
    }

    public CustomItemRecognizeRecyclerViewNoPhotoBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs nine entries: six tagged views in slots 0 to 5 plus the three id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public CustomItemRecognizeRecyclerViewNoPhotoBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must line up with the parent's parameters; for example slot 5 becomes the
        // code view. The 0 passed first means there are no observed local fields.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        // Removes the tags that located the six tagged views; the id-mapped views are untouched.
        this.cirrvClRoot.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the refresh bit only; because executeBindings checks
                // 0x3, this alone makes it rewrite every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of marketProductBean
        if (2 == variableId) {
            // Only id 2 is accepted; other ids return false, and a non-MarketProductBean object
            // for id 2 fails the cast.
            setMarketProductBean((MarketProductBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarketProductBean(@Nullable MarketProductBean MarketProductBean) {
        this.mMarketProductBean = MarketProductBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property hear of the change first, and then a rebind is
        // requested to push the bean into the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets a bean set while views are
            // being written mark the flags again and trigger one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String nameTextA = null;
        int pluNo = 0;
        String tareText = null;
        String scoreText = null;
        String pluNoText = null;
        int tareNoA = 0;
        String unitAndPriceLabelDesc = null;
        MarketProductBean bean = null;
        double matchScore = 0.0;

        bean = mMarketProductBean;

        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if (dirtyFlags_0 != 0) {



                // Without a bean the values keep their defaults: null name and price-unit text,
                // code "0", score "0.0", and the tare prefix with "0g".
                if (bean != null) {
                    // read MarketProductBean.nameTextA
                    nameTextA = bean.getNameTextA();
                    // read MarketProductBean.tareNoA
                    tareNoA = bean.getTareNoA();
                    // read MarketProductBean.pluNo
                    pluNo = bean.getPluNo();
                    // read MarketProductBean.matchScore
                    matchScore = bean.getMatchScore();
                    // read MarketProductBean.unitAndPriceLabelDesc
                    unitAndPriceLabelDesc = bean.getUnitAndPriceLabelDesc();
                }


                // read ("预置皮重：") + (MarketProductBean.tareNoA)
                tareText = ("预置皮重：") + (tareNoA)
                ;


                // read String.valueOf(MarketProductBean.pluNo)
                pluNoText = String.valueOf(pluNo)
                ;


                // read String.valueOf(MarketProductBean.matchScore)
                scoreText = String.valueOf(matchScore)
                ;


                // For example tareNoA 80 becomes the fixed prefix then "80g"; the score is shown
                // exactly as String.valueOf prints the double.
                tareText = tareText
                    + ("g")
                ;
        }
        if (dirtyFlags_0 != 0) {

            TextViewBindingAdapter.setText(this.cirrvTvName, nameTextA);
            TextViewBindingAdapter.setText(this.cirrvTvScore, scoreText);
            TextViewBindingAdapter.setText(this.cirrvTvTare, tareText);
            TextViewBindingAdapter.setText(this.tvCode, pluNoText);
            TextViewBindingAdapter.setText(this.tvPriceUnit, unitAndPriceLabelDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
    flag mapping end*/
}
