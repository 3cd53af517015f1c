/*
 * Binds a MarketProductBean to one list-row layout that has a photo. The name, match score, tare
 * text and product number are written into text views, and the product number is also passed to
 * ProductImageBinding.loadProductImage together with the photo view. Setting the bean sets bit 0x1
 * in mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the object lock, rebuilds every string, and writes all of them to the
 * views when either bit is set.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fensaza.binding.ProductImageBinding;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class ChuangxiangItemRecognizeRecyclerViewBindingImpl extends ChuangxiangItemRecognizeRecyclerViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views that have no binding expression to fixed slots 7 to 9. Slots 0 to 6
        // hold the bound views, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 8);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 9);
    }

    public ChuangxiangItemRecognizeRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns an array of view references indexed by
        // slot. The second constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ChuangxiangItemRecognizeRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The 0
        // means no observable local fields are tracked. Each cast must match the view actually at
        // that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the bound views, which leaves those tags
        // free for other use.
        this.cirrvClRoot.setTag(null);
        this.cirrvIvPhoto.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.cirrvTvTitleName.setTag(null);
        this.tvCode.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit. Nothing is lost, because
                // 0x2 alone still passes the 0x3 mask in executeBindings and every view is
                // rewritten.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only variable id this binding accepts. Any other id returns false and leaves
        // the bean unchanged.
        if (2 == variableId) {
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
        // Notifies listeners that property 2 changed, then schedules executeBindings instead of
        // running it immediately.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by a setter during this pass are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String marketProductBeanNameTextA = null;

        int javaLangIntegerMarketProductBeanTareNoA = 0;
        String marketProductBeanPluNoJavaLangObjectNull = null;
        int marketProductBeanPluNo = 0;
        String StringBuilder = null;
        MarketProductBean marketProductBean = mMarketProductBean;
        String StringBuilderPreTare = null;
        String marketProductBeanMatchScoreJavaLangObjectNull = null;
        double marketProductBeanMatchScore = 0.0;

        // With a null bean the defaults remain: the name is null, the number text is "0", the
        // score text is "0.0", and the tare text is the fixed prefix followed by "0g". With a
        // tareNoA of 250 the tare text becomes the prefix plus "250g".
        if ((dirtyFlags & 0x3L) != 0) {

            if (marketProductBean != null) {
                // read marketProductBean.nameTextA
                marketProductBeanNameTextA = marketProductBean.getNameTextA();
                // read marketProductBean.tareNoA
                javaLangIntegerMarketProductBeanTareNoA = marketProductBean.getTareNoA();
                // read marketProductBean.pluNo
                marketProductBeanPluNo = marketProductBean.getPluNo();
                // read marketProductBean.matchScore
                marketProductBeanMatchScore = marketProductBean.getMatchScore();
            }


                // read ("") + (marketProductBean.pluNo)
                marketProductBeanPluNoJavaLangObjectNull = ("" + (marketProductBeanPluNo));
                // read ("预置皮重：") + (marketProductBean.tareNoA)
                StringBuilderPreTare = ("预置皮重：") + (javaLangIntegerMarketProductBeanTareNoA);
                // read marketProductBean.matchScore
                marketProductBeanMatchScoreJavaLangObjectNull = ("" + (marketProductBeanMatchScore));


                // read ("预置皮重：") + (marketProductBean.tareNoA) + ("g")
                StringBuilder = (StringBuilderPreTare) + ("g");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // pluNo goes to the image loader as a raw int, while tvCode receives its string form.
            // The same name string fills both the name view and the title view.
            ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
            TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            TextViewBindingAdapter.setText(this.cirrvTvScore, marketProductBeanMatchScoreJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.cirrvTvTare, StringBuilder);
            TextViewBindingAdapter.setText(this.cirrvTvTitleName, marketProductBeanNameTextA);
            TextViewBindingAdapter.setText(this.tvCode, marketProductBeanPluNoJavaLangObjectNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
