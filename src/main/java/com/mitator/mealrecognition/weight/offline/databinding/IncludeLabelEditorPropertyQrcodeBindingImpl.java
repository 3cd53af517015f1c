/*
 * Binds the QR-code property panel of the label editor to the view model's QR-code event, showing
 * the current item's width, height and type description. Setting the view model, or a change
 * reported by the observed event, raises a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits, re-reads the chain from the view model down
 * to the item, and writes three text views. The setters and the change callback touch mDirtyFlags
 * only under the instance lock, so they can run on a thread other than the one running the rebind.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel;

public class IncludeLabelEditorPropertyQrcodeBindingImpl extends IncludeLabelEditorPropertyQrcodeBinding  {

    /**
     * No other layouts are included in this panel, so this stays null.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent because those
     * four views are found by their binding tags instead; slot 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_width_label, 4);
        sViewsWithIds.put(R.id.ilepq_tv_width_reduce, 5);
        sViewsWithIds.put(R.id.ilepq_tv_width_add, 6);
        sViewsWithIds.put(R.id.view_split_width, 7);
        sViewsWithIds.put(R.id.tv_height_label, 8);
        sViewsWithIds.put(R.id.ilepq_tv_height_reduce, 9);
        sViewsWithIds.put(R.id.ilepq_tv_height_add, 10);
        sViewsWithIds.put(R.id.view_split_qrtype_type, 11);
        sViewsWithIds.put(R.id.tv_qrtype_type_label, 12);
        sViewsWithIds.put(R.id.ilepq_tv_qrtype_type_button, 13);
    }

    public IncludeLabelEditorPropertyQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the ten id-mapped views plus the four tagged ones. mapBindings fills
        // the array that the next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public IncludeLabelEditorPropertyQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the QR-code event registered
        // in executeBindings. Each cast relies on the slot numbers matching sViewsWithIds and the
        // tagged views, so those must change together.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[7]
            );
        // Only the four views found by tag get their tags reset to null once mapping is done; the
        // id-mapped views keep theirs.
        this.ilepqClRoot.setTag(null);
        this.ilepqEtHeight.setTag(null);
        this.ilepqEtWidth.setTag(null);
        this.ilepqTvQrtypeType.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so mDirtyFlags goes from all ones to 0x4. The
        // first executeBindings then refreshes all three views even when no view model has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 0x4 alone is enough for a full refresh, because executeBindings tests against mask
        // 0x7, which covers every flag.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, whether it came from a setter, a LiveData change
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 belongs to this layout; any other id returns false and leaves state
        // unchanged. A value of the wrong type throws ClassCastException at the cast.
        if (5 == variableId) {
            setViewModelLabelEditor((LabelEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelLabelEditor(@Nullable LabelEditorViewModel ViewModelLabelEditor) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // view model. Null is allowed and yields the default texts.
        this.mViewModelLabelEditor = ViewModelLabelEditor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners using the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable slot, and updateLiveDataRegistration fills it with
        // the QR-code event; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemQrcode>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiveData(com.mitator.mvvm.bus.event.SingleLiveEvent<com.mitator.label_engine.library.bean.SFLabelList.LabelItemQrcode> ViewModelLiveData, int fieldId) {
        // Only field id 0 marks the event dirty, with bit 0x1. Other field ids return false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A change that arrives while the
            // views are being written sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLiveDataValueTextHeight = null;
        java.lang.String viewModelLiveDataValueTextWidth = null;
        java.lang.String viewModelLiveDataQrcodeTypeDesc = null;
        androidx.lifecycle.LiveData<com.mitator.label_engine.library.bean.SFLabelList.LabelItemQrcode> viewModelLiveData = null;
        com.mitator.label_engine.library.bean.SFLabelList.LabelItemQrcode viewModelLiveDataValue = null;
        int viewModelLiveDataValueHeight = 0;
        int viewModelLiveDataValueWidth = 0;
        com.mitator.mealrecognition.mvp.activity.LabelEditorViewModel viewModel = mViewModelLabelEditor;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.qrcodeEvent
                    viewModelLiveData = viewModel.getQrcodeEvent();
                }
                // Registration runs on every pass, even with a null event. Slot 0 therefore always
                // follows the view model currently set, and an event that has been replaced stops
                // reporting here.
                updateLiveDataRegistration(0, viewModelLiveData);

                if (viewModelLiveData != null) {
                    // read viewModel.qrcodeEvent.value
                    viewModelLiveDataValue = viewModelLiveData.getValue();
                }

                // With no view model, no event or no value, height and width stay 0 and the type
                // description stays null. The size fields then show "0" and the type view gets
                // null. With width 40 and height 25 they show "40" and "25".
                if (viewModelLiveDataValue != null) {
                    // read viewModel.qrcodeEvent.value.qrcodeTypeDesc
                    viewModelLiveDataQrcodeTypeDesc = viewModelLiveDataValue.getQrcodeTypeDesc();
                    // read viewModel.qrcodeEvent.value.height
                    viewModelLiveDataValueHeight = viewModelLiveDataValue.height;
                    // read viewModel.qrcodeEvent.value.width
                    viewModelLiveDataValueWidth = viewModelLiveDataValue.width;
                }

            // read  + viewModel.qrcodeEvent.value.height
            viewModelLiveDataValueTextHeight = ""  + viewModelLiveDataValueHeight;
            // read  + viewModel.qrcodeEvent.value.width
            viewModelLiveDataValueTextWidth = ""  + viewModelLiveDataValueWidth;
        }
        // This uses the same mask as the read block, so the views are written exactly when their
        // values were re-read. TextViewBindingAdapter.setText skips a view whose text already
        // matches.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepqEtHeight, viewModelLiveDataValueTextHeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepqEtWidth, viewModelLiveDataValueTextWidth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ilepqTvQrtypeType, viewModelLiveDataQrcodeTypeDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrcodeEvent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
