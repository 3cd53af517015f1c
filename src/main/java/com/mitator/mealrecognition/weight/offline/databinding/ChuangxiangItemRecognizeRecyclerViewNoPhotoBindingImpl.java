/*
 * Binds a MarketProductBean to the no-photo list row. The name, match score, tare text and product
 * number become text in five views, and the name is written twice. Setting the bean sets bit 0x1
 * in mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * snapshots and clears the flags under the object lock, rebuilds all strings when either bit is
 * set, and writes them to the views. Price views without expressions are only located and passed
 * to the superclass.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public class ChuangxiangItemRecognizeRecyclerViewNoPhotoBindingImpl extends ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives the three price views fixed slots 6 to 8. The bound views take slots 0 to 5, so
        // mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.ll_price, 6);
        sViewsWithIds.put(R.id.cirrv_tv_unit_price, 7);
        sViewsWithIds.put(R.id.cirrv_tv_total_price, 8);
    }

    public ChuangxiangItemRecognizeRecyclerViewNoPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChuangxiangItemRecognizeRecyclerViewNoPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the layout, while arguments follow the abstract class's parameter
        // order. For example, bindings[2] becomes cirrvTvName, bindings[1] becomes cirrvTvScore,
        // and bindings[5] becomes tvNameInvisible.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these six views. The price views were
        // found by id and are left untouched.
        this.cirrvClRoot.setTag(null);
        this.cirrvTvName.setTag(null);
        this.cirrvTvScore.setTag(null);
        this.cirrvTvTare.setTag(null);
        this.tvCode.setTag(null);
        this.tvNameInvisible.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards a pending 0x1 bit. That is harmless, since 0x2 alone still
                // passes the 0x3 mask and rewrites every view.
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
        // Only id 2 is accepted; for any other id the method returns false.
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
        // Property change listeners hear about id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting under the lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String marketProductBeanNameTextA = null;

        String StringBuilderProductCode = null;
        MarketProductBean marketProductBean = mMarketProductBean;
        String StringBuilderScore = null;
        String StringBuilderNoRecord = null;
        int marketProductBeanPluNo = 0;
        int marketProductBeanTareNoA = 0;
        double marketProductBeanMatchScore = 0.0;

        // With a null bean the name stays null, while the other texts show "0", "0.0" and the
        // prefix followed by "0g". For example, a pluNo of 1024 gives tvCode "1024", and a
        // matchScore of 0.5 gives "0.5".
        if ((dirtyFlags & 0x3L) != 0) {

            if (marketProductBean != null) {
                // read marketProductBean.nameTextA
                marketProductBeanNameTextA = marketProductBean.getNameTextA();
                // read marketProductBean.tareNoA
                marketProductBeanTareNoA = marketProductBean.getTareNoA();
                // read marketProductBean.pluNo
                marketProductBeanPluNo = marketProductBean.getPluNo();
                // read marketProductBean.matchScore
                marketProductBeanMatchScore = marketProductBean.getMatchScore();
            }


                // read ("") + (marketProductBean.pluNo)
                StringBuilderProductCode = ("") + (marketProductBeanPluNo);
                // read ("预置皮重：") + (marketProductBean.tareNoA)
                StringBuilderNoRecord = ("预置皮重：") + (marketProductBeanTareNoA);
                // read ("") + (marketProductBean.matchScore)
                StringBuilderScore = ("") + (marketProductBeanMatchScore);


                // read ("预置皮重：") + (marketProductBean.tareNoA) + ("g")
                StringBuilderNoRecord = (StringBuilderNoRecord) + ("g");
        }
        // Both name views get the same string, so changing one without the other needs a separate
        // expression.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.cirrvTvName, marketProductBeanNameTextA);
            TextViewBindingAdapter.setText(this.cirrvTvScore, StringBuilderScore);
            TextViewBindingAdapter.setText(this.cirrvTvTare, StringBuilderNoRecord);
            TextViewBindingAdapter.setText(this.tvCode, StringBuilderProductCode);
            TextViewBindingAdapter.setText(this.tvNameInvisible, marketProductBeanNameTextA);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
