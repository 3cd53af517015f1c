/*
 * Binds the fragment_dishes_manager2 layout variant in which both includes sit directly under the
 * root, with no container layout, so only 30 slots are mapped. The constructor unpacks that array
 * into the base fields, attaches the header and search-input bindings as children and invalidates
 * everything. Setters and child callbacks OR bits into mDirtyFlags. executeBindings takes and
 * clears those bits under the lock, pushes the listener into both includes when bit 0x4 or 0x10 is
 * set, then runs the children's bindings. Lifecycle owner, invalidation and pending checks are
 * forwarded to both children.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class FragmentDishesManager2BindingPortImpl extends FragmentDishesManager2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 30 slots: 0 is the root, 1 and 2 the includes, and 3 through 29 the id views. Every id slot
    // is one lower than in FragmentDishesManager2BindingImpl.
    sIncludes = new ViewDataBinding.IncludedLayouts(30);
    // Both includes are children of slot 0: the header goes to slot 1 and the search input to slot
    // 2.
    sIncludes.setIncludes(0, 
        new String[] {"activity_settings_header", "activity_settings_search_input"},
        new int[] {1, 2},
        new int[] {R.layout.activity_settings_header, R.layout.activity_settings_search_input});
    // For example, tv_deleteProduct goes to 29, which the constructor casts to TextView for
    // tvDeleteProduct.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fdm_srl_refresh, 3);
    sViewsWithIds.put(R.id.fdm_gv_gridview, 4);
    sViewsWithIds.put(R.id.toBottomPosition, 5);
    sViewsWithIds.put(R.id.toTopPosition, 6);
    sViewsWithIds.put(R.id.ll_item, 7);
    sViewsWithIds.put(R.id.img_photo, 8);
    sViewsWithIds.put(R.id.tv_takePhoto, 9);
    sViewsWithIds.put(R.id.tv_searchPhoto, 10);
    sViewsWithIds.put(R.id.tv_deletePhoto, 11);
    sViewsWithIds.put(R.id.ll_productName, 12);
    sViewsWithIds.put(R.id.tv_productName, 13);
    sViewsWithIds.put(R.id.tv_productPLU, 14);
    sViewsWithIds.put(R.id.ll_productPrice, 15);
    sViewsWithIds.put(R.id.tv_productPrice, 16);
    sViewsWithIds.put(R.id.ll_productPriceUnit, 17);
    sViewsWithIds.put(R.id.tv_productPriceUnit, 18);
    sViewsWithIds.put(R.id.tv_productTime, 19);
    sViewsWithIds.put(R.id.ll_productTare, 20);
    sViewsWithIds.put(R.id.tv_productTare, 21);
    sViewsWithIds.put(R.id.ll_product_shelf, 22);
    sViewsWithIds.put(R.id.tv_product_shelf, 23);
    sViewsWithIds.put(R.id.ll_productRecognized, 24);
    sViewsWithIds.put(R.id.img_productRecognized, 25);
    sViewsWithIds.put(R.id.ll_clearFeedback, 26);
    sViewsWithIds.put(R.id.tv_deleteProductFeedback, 27);
    sViewsWithIds.put(R.id.ll_deleteProduct, 28);
    sViewsWithIds.put(R.id.tv_deleteProduct, 29);
  }
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public FragmentDishesManager2BindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds the slot array in one tree walk and passes it to the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  public FragmentDishesManager2BindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the 30-slot numbering. Copying indices from the 31-slot variant would shift
    // every view by one.
    super(bindingComponent, root, 2
      , (androidx.recyclerview.widget.RecyclerView) bindings[4]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.LinearLayout) bindings[26]
      , (android.widget.LinearLayout) bindings[28]
      , (ActivitySettingsHeaderBinding) bindings[1]
      , (ActivitySettingsSearchInputBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.LinearLayout) bindings[24]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.FrameLayout) bindings[5]
      , (android.widget.FrameLayout) bindings[6]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[23]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[9]
      );
    // Links both child bindings, so their changes reach onFieldChange and they are run from
    // executeBindings.
    setContainedBinding(this.llHeader);
    setContainedBinding(this.llInputSerach);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the marker tag that the mapping pass relied on.
    this.rootLayout.setTag(null);
    // Lets bind find this binding again from the same root view.
    setRootTag(root);
    // Leaves flags at 0x10, so the first pass sets the listener on both includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x10. Earlier bits don't matter because 0x10 alone passes the
        // 0x14 check.
        mDirtyFlags = 0x10L;
    }
    llHeader.invalidateAll();
    llInputSerach.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The check on this binding's own flags is locked; the child checks run after the lock is
    // released.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (llHeader.hasPendingBindings()) {
        return true;
    }
    if (llInputSerach.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than 1 or 4, without touching state.
    if (1 == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else if (4 == variableId) {
      setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentProductManager2ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Marks the listener bit. The rebind request that follows then schedules the push.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentProductManager2ViewModel ViewModel) {
    // Stores the reference and nothing else.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for local slots other than 0 and 1.
    switch (localFieldId) {
      case 0 :
        return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
      case 1 :
        return onChangeLlInputSerach((ActivitySettingsSearchInputBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
    // Header changes with field id 0 set bit 0x1, which alone does not re-push the listener.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLlInputSerach(ActivitySettingsSearchInputBinding LlInputSerach, int fieldId) {
    // Search-input changes with field id 0 set bit 0x2; any other field id returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    llHeader.setLifecycleOwner(lifecycleOwner);
    llInputSerach.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the flags and resets them together under one lock.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener listener = mListener;

    // For example, after setListener the flags are 0x4, and 0x4 & 0x14 is nonzero, so both
    // includes get the listener. A null listener is passed on as null.
    if ((dirtyFlags & 0x14L) != 0) {
        this.llHeader.setOnClick(listener);
        this.llInputSerach.setOnClick(listener);
    }
    // Always runs the children's bindings, even when no bit of this binding was set.
    executeBindingsOn(llHeader);
    executeBindingsOn(llInputSerach);
  }
  /* dirty flags:
      0x1L: llHeader changed
      0x2L: llInputSerach changed
      0x4L: listener
      0x10L: everything invalidated
  */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
