/*
 * Binds one variant of fragment_dishes_manager2, in which the search-input include sits inside a
 * container layout. The constructor maps the view tree into a 31-slot array using sIncludes and
 * sViewsWithIds, hands the slots to the base class and attaches both included bindings as
 * children. mDirtyFlags records what changed: setListener and the child-change callbacks OR bits
 * into it, and invalidateAll resets it to the full-invalidate bit. executeBindings clears the
 * flags under the lock, pushes the listener into both includes when needed, then runs their own
 * bindings. Lifecycle owner, invalidation and pending checks are all forwarded to both children,
 * so the tree behaves as one unit.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class FragmentDishesManager2BindingImpl extends FragmentDishesManager2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 31 slots: 0 is the root, 1 the container, 2 and 3 the includes, and 4 through 30 the views
    // listed in sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(31);
    // The header include lives directly under slot 0, and its binding lands in slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"activity_settings_header"},
        new int[] {2},
        new int[] {R.layout.activity_settings_header});
    // The search-input include lives under the container in slot 1, and its binding lands in slot
    // 3.
    sIncludes.setIncludes(1, 
        new String[] {"activity_settings_search_input"},
        new int[] {3},
        new int[] {R.layout.activity_settings_search_input});
    // Maps each view id to the slot the constructor reads. For example, fdm_gv_gridview goes to 5,
    // which the constructor casts to RecyclerView for fdmGvGridview.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fdm_srl_refresh, 4);
    sViewsWithIds.put(R.id.fdm_gv_gridview, 5);
    sViewsWithIds.put(R.id.toBottomPosition, 6);
    sViewsWithIds.put(R.id.toTopPosition, 7);
    sViewsWithIds.put(R.id.ll_item, 8);
    sViewsWithIds.put(R.id.img_photo, 9);
    sViewsWithIds.put(R.id.tv_takePhoto, 10);
    sViewsWithIds.put(R.id.tv_searchPhoto, 11);
    sViewsWithIds.put(R.id.tv_deletePhoto, 12);
    sViewsWithIds.put(R.id.ll_productName, 13);
    sViewsWithIds.put(R.id.tv_productName, 14);
    sViewsWithIds.put(R.id.tv_productPLU, 15);
    sViewsWithIds.put(R.id.ll_productPrice, 16);
    sViewsWithIds.put(R.id.tv_productPrice, 17);
    sViewsWithIds.put(R.id.ll_productPriceUnit, 18);
    sViewsWithIds.put(R.id.tv_productPriceUnit, 19);
    sViewsWithIds.put(R.id.tv_productTime, 20);
    sViewsWithIds.put(R.id.ll_productTare, 21);
    sViewsWithIds.put(R.id.tv_productTare, 22);
    sViewsWithIds.put(R.id.ll_product_shelf, 23);
    sViewsWithIds.put(R.id.tv_product_shelf, 24);
    sViewsWithIds.put(R.id.ll_productRecognized, 25);
    sViewsWithIds.put(R.id.img_productRecognized, 26);
    sViewsWithIds.put(R.id.ll_clearFeedback, 27);
    sViewsWithIds.put(R.id.tv_deleteProductFeedback, 28);
    sViewsWithIds.put(R.id.ll_deleteProduct, 29);
    sViewsWithIds.put(R.id.tv_deleteProduct, 30);
  }
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Slot 1, the parent view of the search-input include.
   */
  @NonNull
  public final LinearLayout containerLayout;

  public FragmentDishesManager2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and fills the array that the three-argument constructor
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  public FragmentDishesManager2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the slot numbers in sViewsWithIds. Changing an id mapping without
    // changing the matching cast puts the wrong view in a field or throws.
    super(bindingComponent, root, 2
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.LinearLayout) bindings[27]
      , (android.widget.LinearLayout) bindings[29]
      , (ActivitySettingsHeaderBinding) bindings[2]
      , (ActivitySettingsSearchInputBinding) bindings[3]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[18]
      , (android.widget.LinearLayout) bindings[25]
      , (android.widget.LinearLayout) bindings[23]
      , (android.widget.LinearLayout) bindings[21]
      , (android.widget.FrameLayout) bindings[6]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[30]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[10]
      );
    // Registers each child binding with this one, so its changes reach this binding and its
    // bindings run from executeBindings.
    setContainedBinding(this.llHeader);
    setContainedBinding(this.llInputSerach);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the marker tag that mapBindings used to find this view.
    this.rootLayout.setTag(null);
    this.containerLayout = (android.widget.LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    // Stores this binding on the root so bind can find it again for the same view.
    setRootTag(root);
    // Sets the full-invalidate bit, so the first binding pass pushes the listener, even a null
    // one.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Any pending bits are replaced by 0x10, which the 0x14 mask in
        // executeBindings still catches.
        mDirtyFlags = 0x10L;
    }
    llHeader.invalidateAll();
    llInputSerach.invalidateAll();
    requestRebind();
  }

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
    if (llInputSerach.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
      // Bit 0x4, which is part of the 0x14 mask in executeBindings, so the new listener gets
      // pushed.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentProductManager2ViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLlHeader((ActivitySettingsHeaderBinding) object, fieldId);
      case 1 :
        return onChangeLlInputSerach((ActivitySettingsSearchInputBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLlHeader(ActivitySettingsHeaderBinding LlHeader, int fieldId) {
    // Only field id 0 counts as a change of the header; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLlInputSerach(ActivitySettingsSearchInputBinding LlInputSerach, int fieldId) {
    // The same rule as for the header, but it sets bit 0x2.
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
    // Reads and clears the flags under one lock, so a change made during this pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener listener = mListener;

    // 0x14 is 0x4 (listener) or 0x10 (invalidated). For example, flags 0x1 from a header change
    // give 0x1 & 0x14 = 0, so no setOnClick call is made, while 0x10 after construction gives a
    // nonzero result, so the listener is pushed.
    if ((dirtyFlags & 0x14L) != 0) {
        this.llHeader.setOnClick(listener);
        this.llInputSerach.setOnClick(listener);
    }
    // Runs every pass, whatever the bits, so the children apply their own pending changes.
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
