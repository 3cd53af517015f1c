/*
 * Keeps the views of the product-service settings screen in step with a
 * FragmentSettingProductServiceManagerViewModel and an OnClickListener. The constructor takes
 * views from the array built by mapBindings, then calls invalidateAll to schedule a first full
 * pass. After that, setters, observed field changes and invalidation only OR bits into mDirtyFlags
 * and request a rebind, and executeBindings later consumes those bits to refresh just the affected
 * views. Six String ObservableFields of the view model are shown in TextViews and written back
 * from them by the InverseBindingListener fields. The view model's BindingCommand fields become
 * click handlers, and the listener goes to the included header binding, whose invalidation,
 * lifecycle owner and pending state are forwarded with this one's. mDirtyFlags is shared by all
 * these paths and is read and written under the instance lock.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.fresh_v3.R;

/**
 * After construction, views are written only by executeBindings, and their text is read back only
 * by the six InverseBindingListener fields.
 */
public class ActivitySettingsProductServiceManagerBindingImpl extends ActivitySettingsProductServiceManagerBinding {

    /**
     * Describes the single include: slot 0, the root, contains activity_settings_header, which
     * mapBindings binds into slot 14 of the bindings array; the constructor hands that slot to the
     * parent as an ActivitySettingsHeaderBinding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 must match the view count passed to mapBindings in the first constructor, because the
        // second constructor reads slots 0 to 17 from the resulting array.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"activity_settings_header"},
            new int[] {14},
            new int[] {R.layout.activity_settings_header});
        // These views carry no binding expression and are located by their id; mapBindings puts
        // them in slots 15, 16 and 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_clound_sync_product, 15);
        sViewsWithIds.put(R.id.ll_shangqi10, 16);
        sViewsWithIds.put(R.id.img_shangqi10, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1; executeBindings makes a click on it run the view model's serviceTypeCommand.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Slot 10; it shows viewModel.syncInterval, not storeId, and storeIdWatcher writes edits back
     * into syncInterval.
     */
    @NonNull
    public final TextView tvStoreId;
    /**
     * Slot 11; a click runs sideIpCommand.
     */
    @NonNull
    public final LinearLayout llPriceRow;
    /**
     * Slot 12; a click runs edgeServerCommand.
     */
    @NonNull
    public final ImageView ivShangqi;
    /**
     * Slot 13; two-way bound to viewModel.productName through productNameWatcher.
     */
    @NonNull
    public final TextView tvProductName;
    /**
     * Slot 2; two-way bound to viewModel.priceUnit through unitPriceWatcher.
     */
    @NonNull
    public final TextView tvUnitPrice;
    /**
     * Slot 4; two-way bound to viewModel.storeId through weightWatcher.
     */
    @NonNull
    public final TextView tvWeight;
    /**
     * Slot 5; a click runs productServiceIpCommand.
     */
    @NonNull
    public final LinearLayout llTotalRow;
    /**
     * Slot 6; two-way bound to viewModel.productServiceIp through searchNameWatcher.
     */
    @NonNull
    public final TextView tvSearchName;
    /**
     * Slot 8; two-way bound to viewModel.searchName through totalPriceWatcher.
     */
    @NonNull
    public final TextView tvTotalPrice;
    /**
     * Slot 9; a click runs syncIntervalCommand.
     */
    @NonNull
    public final LinearLayout llSyncIntervalRow;

    /**
     * mapBindings walks the inflated tree once and fills all 18 slots, using sIncludes to place
     * the header and sViewsWithIds to place the id-only views, then delegates to the array
     * constructor.
     */
    public ActivitySettingsProductServiceManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Views are taken from fixed slots, which must stay in step with the layout, sIncludes and
     * sViewsWithIds. The 7 is the number of local observable slots, matching localFieldId 0 to 6
     * in onFieldChange and the updateRegistration ids used in executeBindings.
     */
    public ActivitySettingsProductServiceManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it.
        this.aspsmLlStoreId.setTag(null);
        // Makes the header pass its rebind requests up to this binding, so both are refreshed in
        // one pass that ends with executeBindingsOn(llHeader).
        setContainedBinding(this.llHeader);
        this.llMessageKey.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvStoreId = (android.widget.TextView) bindings[10];
        this.tvStoreId.setTag(null);
        this.llPriceRow = (android.widget.LinearLayout) bindings[11];
        this.llPriceRow.setTag(null);
        this.ivShangqi = (android.widget.ImageView) bindings[12];
        this.ivShangqi.setTag(null);
        this.tvProductName = (android.widget.TextView) bindings[13];
        this.tvProductName.setTag(null);
        this.tvUnitPrice = (android.widget.TextView) bindings[2];
        this.tvUnitPrice.setTag(null);
        this.tvWeight = (android.widget.TextView) bindings[4];
        this.tvWeight.setTag(null);
        this.llTotalRow = (android.widget.LinearLayout) bindings[5];
        this.llTotalRow.setTag(null);
        this.tvSearchName = (android.widget.TextView) bindings[6];
        this.tvSearchName.setTag(null);
        this.tvTotalPrice = (android.widget.TextView) bindings[8];
        this.tvTotalPrice.setTag(null);
        this.llSyncIntervalRow = (android.widget.LinearLayout) bindings[9];
        this.llSyncIntervalRow.setTag(null);
        // Stores this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass sees all of them; it
        // also replaces the all-ones starting value of mDirtyFlags with 0x200.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x200 rather than ORing them. That bit is part of every mask
     * tested in executeBindings, so the next pass re-reads every view model value, rebinds all
     * commands and texts, and reattaches the text watchers, which happens only on this bit. The
     * header is invalidated as well, and requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        llHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while either this binding or the included header has unconsumed changes; this
     * binding's flags are read under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point keyed by variable id: 1 goes to setListener and 4 to setViewModel, the
     * same ids those setters pass to notifyPropertyChanged. Any other id changes nothing and
     * returns false. A value of the wrong type for id 1 or 4 fails with a ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and marks bit 0x80. executeBindings then passes it to
     * llHeader.setOnClick, the only place it is used; a null listener is passed on unchanged.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Marks bit 0x100, which every 0x3xx mask in executeBindings contains. Swapping the view model
     * therefore re-reads all seven commands and all six observable fields and moves the field
     * registrations to the new instance. With null, every command and text becomes null on the
     * next pass.
     */
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the header so both bindings observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes. localFieldId is the id given at registration: 0
     * for the header, and 1 to 6 for productName, searchName, syncInterval, priceUnit,
     * productServiceIp and storeId, in that order. Each helper marks its own bit and returns true
     * to request a rebind; unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markHeaderChanged((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 1 :
                return markProductNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return markSearchNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return markSyncIntervalChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return markPriceUnitChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return markProductServiceIpChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return markStoreIdChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id data binding uses for a change of the whole object, counts; any other
     * property id returns false without marking anything. Bit 0x1 is in none of the masks in
     * executeBindings; the header's views are refreshed by executeBindingsOn(llHeader), which
     * every pass runs.
     */
    public final boolean markHeaderChanged(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding HeaderObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read productName and update only tvProductName.
     */
    public final boolean markProductNameChanged(androidx.databinding.ObservableField<java.lang.String> ProductNameObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass re-read searchName and update tvTotalPrice.
     */
    public final boolean markSearchNameChanged(androidx.databinding.ObservableField<java.lang.String> SearchNameObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 makes the next pass re-read syncInterval and update tvStoreId.
     */
    public final boolean markSyncIntervalChanged(androidx.databinding.ObservableField<java.lang.String> SyncIntervalObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass re-read priceUnit and update tvUnitPrice.
     */
    public final boolean markPriceUnitChanged(androidx.databinding.ObservableField<java.lang.String> PriceUnitObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass re-read productServiceIp and update tvSearchName.
     */
    public final boolean markProductServiceIpChanged(androidx.databinding.ObservableField<java.lang.String> ProductServiceIpObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes the next pass re-read storeId and update tvWeight.
     */
    public final boolean markStoreIdChanged(androidx.databinding.ObservableField<java.lang.String> StoreIdObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the changes recorded since the last pass. For example, after only productName
     * changes, dirtyFlags is 0x2. 0x2 & 0x37e is nonzero, so the read block runs, but 0x300
     * misses, so the commands are skipped. 0x302 hits, so productName is re-read and
     * re-registered, and later only tvProductName gets new text. The watchers are not reattached
     * because bit 0x200 is clear.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productName = null;
        java.lang.String syncInterval = null;
        // mListener and mViewModel are read once into locals, so the whole pass uses one
        // consistent pair even if a setter runs meanwhile.
        android.view.View.OnClickListener listener = mListener;
        BindingCommand autoSyncKeyCommand = null;
        BindingCommand sideIpCommand = null;
        BindingCommand edgeServerCommand = null;
        BindingCommand syncIntervalCommand = null;
        java.lang.String searchName = null;
        BindingCommand storeIdCommand = null;
        BindingCommand productServiceIpCommand = null;
        java.lang.String productServiceIp = null;
        java.lang.String priceUnit = null;
        java.lang.String storeId = null;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
        BindingCommand serviceTypeCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProductServiceIp = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPriceUnit = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStoreId = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProductName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSyncInterval = null;

        // 0x37e covers bits 1 to 6, 8 and 9, which are all the bits that need a value from the
        // view model; a pass with only 0x1 or 0x80 set skips every read.
        if ((dirtyFlags & 0x37eL) != 0) {

            // The commands are plain fields, not observables, so they are re-read only when the
            // view model is replaced or on a full pass. A new command object placed on the same
            // view model is picked up only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoSyncKeyCommand
                    autoSyncKeyCommand = viewModel.autoSyncKeyCommand;
                    // read viewModel.edgeServerCommand
                    edgeServerCommand = viewModel.edgeServerCommand;
                    // read viewModel.sideIpCommand
                    sideIpCommand = viewModel.sideIpCommand;
                    // read viewModel.syncIntervalCommand
                    syncIntervalCommand = viewModel.syncIntervalCommand;
                    // read viewModel.storeIdCommand
                    storeIdCommand = viewModel.storeIdCommand;
                    // read viewModel.productServiceIpCommand
                    productServiceIpCommand = viewModel.productServiceIpCommand;
                    // read viewModel.serviceTypeCommand
                    serviceTypeCommand = viewModel.serviceTypeCommand;
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productName
                    viewModelProductName = viewModel.productName;
                }
                // Moves the observer for local field 1 onto the current ObservableField, or drops
                // it when the view model or field is null, so later set() calls reach
                // onFieldChange case 1. Ids 2 to 6 below follow the same pattern.
                updateRegistration(1, viewModelProductName);

                // With a null view model or field, productName stays null and tvProductName is
                // given null text.
                if(viewModelProductName != null) {
                    // read viewModel.productName.get()
                    productName = viewModelProductName.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchName
                    viewModelSearchName = viewModel.searchName;
                }
                updateRegistration(2, viewModelSearchName);

                if(viewModelSearchName != null) {
                    // read viewModel.searchName.get()
                    searchName = viewModelSearchName.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.syncInterval
                    viewModelSyncInterval = viewModel.syncInterval;
                }
                updateRegistration(3, viewModelSyncInterval);

                if(viewModelSyncInterval != null) {
                    // read viewModel.syncInterval.get()
                    syncInterval = viewModelSyncInterval.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.priceUnit
                    viewModelPriceUnit = viewModel.priceUnit;
                }
                updateRegistration(4, viewModelPriceUnit);

                if(viewModelPriceUnit != null) {
                    // read viewModel.priceUnit.get()
                    priceUnit = viewModelPriceUnit.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.productServiceIp
                    viewModelProductServiceIp = viewModel.productServiceIp;
                }
                updateRegistration(5, viewModelProductServiceIp);

                if(viewModelProductServiceIp != null) {
                    // read viewModel.productServiceIp.get()
                    productServiceIp = viewModelProductServiceIp.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storeId
                    viewModelStoreId = viewModel.storeId;
                }
                updateRegistration(6, viewModelStoreId);

                if(viewModelStoreId != null) {
                    // read viewModel.storeId.get()
                    storeId = viewModelStoreId.get();
                }
            }
        }
        // Binds each command as the click handler of its view; with a null view model all seven
        // get null.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewBindingAdapters.bindClickCommand(this.aspsmLlStoreId, storeIdCommand, false);
            ViewBindingAdapters.bindClickCommand(this.llMessageKey, autoSyncKeyCommand, false);
            ViewBindingAdapters.bindClickCommand(this.mboundView1, serviceTypeCommand, false);
            ViewBindingAdapters.bindClickCommand(this.llPriceRow, sideIpCommand, false);
            ViewBindingAdapters.bindClickCommand(this.ivShangqi, edgeServerCommand, false);
            ViewBindingAdapters.bindClickCommand(this.llTotalRow, productServiceIpCommand, false);
            ViewBindingAdapters.bindClickCommand(this.llSyncIntervalRow, syncIntervalCommand, false);
        }
        // 0x280 means the listener changed or this is a full pass.
        if ((dirtyFlags & 0x280L) != 0) {

            this.llHeader.setOnClick(listener);
        }
        // The masks, not the view names, pair views with fields: tvStoreId shows syncInterval,
        // tvWeight shows storeId, tvSearchName shows productServiceIp and tvTotalPrice shows
        // searchName.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreId, syncInterval);
        }
        // The watchers are fixed fields of this binding, so they are attached only on a full pass.
        // Each one writes its view's text back into the field that view displays, for example
        // tvStoreId edits go to syncInterval via storeIdWatcher.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvStoreId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, storeIdWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvProductName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productNameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnitPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, unitPriceWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvWeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, weightWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSearchName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchNameWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTotalPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, totalPriceWatcher);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, productName);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitPrice, priceUnit);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, storeId);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchName, productServiceIp);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPrice, searchName);
        }
        // Runs on every pass, after this binding's own updates, so the header picks up the
        // listener set above in the same pass.
        executeBindingsOn(llHeader);
    }
    /**
     * Runs after tvStoreId's text changes: it reads the text as a String and stores it in
     * viewModel.syncInterval. If the view model or the field is null, the edit is not stored. A
     * stored value fires onFieldChange case 3, which schedules tvStoreId to be rebound from that
     * field.
     */
    public androidx.databinding.InverseBindingListener storeIdWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.syncInterval.get()
            //         is viewModel.syncInterval.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvStoreId);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.syncInterval != null
            boolean viewModelSyncIntervalJavaLangObjectNull = false;
            // viewModel.syncInterval
            androidx.databinding.ObservableField<java.lang.String> viewModelSyncInterval = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSyncInterval = viewModel.syncInterval;

                viewModelSyncIntervalJavaLangObjectNull = (viewModelSyncInterval) != (null);
                if (viewModelSyncIntervalJavaLangObjectNull) {




                    viewModelSyncInterval.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern: tvProductName text goes into viewModel.productName, and the edit is not stored
     * while the view model or field is null.
     */
    public androidx.databinding.InverseBindingListener productNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.productName.get()
            //         is viewModel.productName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvProductName);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.productName != null
            boolean viewModelProductNameJavaLangObjectNull = false;
            // viewModel.productName
            androidx.databinding.ObservableField<java.lang.String> viewModelProductName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProductName = viewModel.productName;

                viewModelProductNameJavaLangObjectNull = (viewModelProductName) != (null);
                if (viewModelProductNameJavaLangObjectNull) {




                    viewModelProductName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern: tvUnitPrice text goes into viewModel.priceUnit.
     */
    public androidx.databinding.InverseBindingListener unitPriceWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.priceUnit.get()
            //         is viewModel.priceUnit.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUnitPrice);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.priceUnit != null
            boolean viewModelPriceUnitJavaLangObjectNull = false;
            // viewModel.priceUnit
            androidx.databinding.ObservableField<java.lang.String> viewModelPriceUnit = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPriceUnit = viewModel.priceUnit;

                viewModelPriceUnitJavaLangObjectNull = (viewModelPriceUnit) != (null);
                if (viewModelPriceUnitJavaLangObjectNull) {




                    viewModelPriceUnit.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern: tvWeight text goes into viewModel.storeId.
     */
    public androidx.databinding.InverseBindingListener weightWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.storeId.get()
            //         is viewModel.storeId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvWeight);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.storeId != null
            boolean viewModelStoreIdJavaLangObjectNull = false;
            // viewModel.storeId
            androidx.databinding.ObservableField<java.lang.String> viewModelStoreId = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelStoreId = viewModel.storeId;

                viewModelStoreIdJavaLangObjectNull = (viewModelStoreId) != (null);
                if (viewModelStoreIdJavaLangObjectNull) {




                    viewModelStoreId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern: tvSearchName text goes into viewModel.productServiceIp.
     */
    public androidx.databinding.InverseBindingListener searchNameWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.productServiceIp.get()
            //         is viewModel.productServiceIp.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSearchName);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.productServiceIp != null
            boolean viewModelProductServiceIpJavaLangObjectNull = false;
            // viewModel.productServiceIp
            androidx.databinding.ObservableField<java.lang.String> viewModelProductServiceIp = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProductServiceIp = viewModel.productServiceIp;

                viewModelProductServiceIpJavaLangObjectNull = (viewModelProductServiceIp) != (null);
                if (viewModelProductServiceIpJavaLangObjectNull) {




                    viewModelProductServiceIp.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern: tvTotalPrice text goes into viewModel.searchName.
     */
    public androidx.databinding.InverseBindingListener totalPriceWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchName.get()
            //         is viewModel.searchName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTotalPrice);
            // localize variables for thread safety
            // viewModel
            com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchName != null
            boolean viewModelSearchNameJavaLangObjectNull = false;
            // viewModel.searchName
            androidx.databinding.ObservableField<java.lang.String> viewModelSearchName = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchName = viewModel.searchName;

                viewModelSearchNameJavaLangObjectNull = (viewModelSearchName) != (null);
                if (viewModelSearchNameJavaLangObjectNull) {




                    viewModelSearchName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llHeader
        flag 1 (0x2L): viewModel.productName
        flag 2 (0x4L): viewModel.searchName
        flag 3 (0x8L): viewModel.syncInterval
        flag 4 (0x10L): viewModel.priceUnit
        flag 5 (0x20L): viewModel.productServiceIp
        flag 6 (0x40L): viewModel.storeId
        flag 7 (0x80L): listener
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
