/*
 * Connects the keyboard panel layout to its sixteen TextView fields and a root LinearLayout, but
 * binds no data. Every child view is found by id rather than by expression. setViewModelRecognize
 * only stores its argument, and executeBindings only clears mDirtyFlags. Because of this,
 * invalidateAll and hasPendingBindings affect scheduling but never change what a view shows.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;

public class ChuangxiangRightFragmentTabKeyboardBindingImpl extends ChuangxiangRightFragmentTabKeyboardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each keyed view a slot from 1 to 16. Slot 0 is the root, which is why
        // mapBindings is asked for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arc_ll_re_print, 1);
        sViewsWithIds.put(R.id.arc_ll_re_recognize, 2);
        sViewsWithIds.put(R.id.cftk_tv_1, 3);
        sViewsWithIds.put(R.id.cftk_tv_2, 4);
        sViewsWithIds.put(R.id.cftk_tv_3, 5);
        sViewsWithIds.put(R.id.cftk_tv_4, 6);
        sViewsWithIds.put(R.id.cftk_tv_5, 7);
        sViewsWithIds.put(R.id.cftk_tv_6, 8);
        sViewsWithIds.put(R.id.cftk_tv_7, 9);
        sViewsWithIds.put(R.id.cftk_tv_8, 10);
        sViewsWithIds.put(R.id.cftk_tv_9, 11);
        sViewsWithIds.put(R.id.cftk_btD, 12);
        sViewsWithIds.put(R.id.cftk_tv_0, 13);
        sViewsWithIds.put(R.id.cftk_tv_00, 14);
        sViewsWithIds.put(R.id.cftk_tv_dot, 15);
        sViewsWithIds.put(R.id.cftk_feed_paper, 16);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ChuangxiangRightFragmentTabKeyboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ChuangxiangRightFragmentTabKeyboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout while argument order follows the field names. So
        // bindings[12] is passed third as cftkBtD, and bindings[16] is passed fourth as
        // cftkFeedPaper.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            );
        // The parent class declares no root field, so the root LinearLayout is kept here. Its tag
        // is cleared like those of bound views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the flag value only makes hasPendingBindings report true until the next
                // executeBindings.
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
        // 6 is the only id accepted. The method returns false for every other id.
        if (6 == variableId) {
            setViewModelRecognize((RecognizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelRecognize(@Nullable RecognizeViewModel ViewModelRecognize) {
        // Nothing in executeBindings reads the view model, so a rebind after setting it would
        // change no view.
        this.mViewModelRecognize = ViewModelRecognize;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags so that hasPendingBindings returns false. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
