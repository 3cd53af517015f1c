/*
 * Binds one MarketProductBean to a recognised-item card with a photo, a name shown twice, a match
 * score, a tare label, a code and a price-unit description. The constructor collects the layout's
 * views into a ten-slot array, hands them to the parent and marks everything dirty.
 * setMarketProductBean stores the bean and sets a dirty bit, and executeBindings then reads the
 * bean once and writes the photo and all text views in one pass. The dirty-flag field is the state
 * these methods share, and each of them changes it only under the object's lock.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fensaza.binding.ProductImageBinding;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class CustomItemRecognizeRecyclerViewBindingPortImpl extends CustomItemRecognizeRecyclerViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two price views listed here carry ids but no binding tags, so mapBindings finds them
        // by id and puts them in slots 8 and 9; executeBindings never writes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 8);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 9);
    }

    public CustomItemRecognizeRecyclerViewBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CustomItemRecognizeRecyclerViewBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must match the parent's parameter order; for example slot 2 is cast to
        // ImageView and becomes the photo view. The 0 means no observable fields are tracked,
        // which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[9]
            , (TextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find these views; the two id-mapped price views
        // are left alone.
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.cirrvTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        this.tvPriceUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Any other id returns false and changes nothing; an object of the wrong type for id 2
            // fails the cast with ClassCastException.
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
        // Listeners of the bindable property are told first, then a rebind is requested so that
        // executeBindings applies the new bean.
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
            // Reading and zeroing the flags in one locked step means a bean set during this pass
            // sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String nameTextA = null;
        String tareText = null;
        String scoreText = null;
        String pluNoText = null;
        int pluNo = 0;
        String unitAndPriceLabelDesc = null;
        MarketProductBean bean = null;
        int tareNoA = 0;
        double matchScore = 0.0;

        bean = mMarketProductBean;

        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if (dirtyFlags_0 != 0) {



                // With a null bean the defaults stay: the name and price-unit text become null,
                // the code shows "0", the score shows "0.0", and the tare shows the prefix with
                // "0g".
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


                // For example tareNoA 150 gives the fixed prefix followed by "150g".
                tareText = tareText
                    + ("g")
                ;
        }
        if (dirtyFlags_0 != 0) {

            // The photo is requested by product number alone, so a null bean passes 0.
            ProductImageBinding.loadProductImage(this.cirrvIvPhoto, pluNo);
            TextViewBindingAdapter.setText(this.cirrvTvName, nameTextA);
            TextViewBindingAdapter.setText(this.cirrvTvScore, scoreText);
            TextViewBindingAdapter.setText(this.cirrvTvTare, tareText);
            // The name text goes to both the name view and the title view.
            TextViewBindingAdapter.setText(this.cirrvTvTitleName, nameTextA);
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
