/*
 * Concrete binding for the product row. It copies a MarketProductBean's PLU number and name into
 * the photo, name and PLU views. A single long of dirty bits ties the methods together.
 * invalidateAll and setMarketProductBean set bits and request a rebind, and hasPendingBindings
 * reports whether any bit is set. executeBindings takes and clears the bits, then rewrites every
 * bound view when either of the two low bits was set. The constructor picks the views once out of
 * the slot array built by mapBindings.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public class MainItemManagerRecyclerView2BindingImpl extends MainItemManagerRecyclerView2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps views that have an id but no binding expression to slots 5 to 8. Slots 0 to 4 hold the
    // root and the four views the bean is written into, making 9 slots, the count passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_photo, 5);
    sViewsWithIds.put(R.id.mimrv_tv_disable_recog, 6);
    sViewsWithIds.put(R.id.mimrv_tv_price, 7);
    sViewsWithIds.put(R.id.mimrv_tv_time, 8);
  }

  public MainItemManagerRecyclerView2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public MainItemManagerRecyclerView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 0 is the root LinearLayout, 1 the photo-name
    // text, 2 the image, 3 the name text and 4 the PLU text, followed by slots 5 to 8 from
    // sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (com.mitator.mealrecognition.utils.RoundImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tags mapBindings used to find the bound views. setRootTag then ties the root to
    // this binding.
    this.mimrvClRoot.setTag(null);
    this.mimrvIvPhoto.setTag(null);
    this.mimrvTvName.setTag(null);
    this.mimrvTvPhotoName.setTag(null);
    this.mimrvTvPlu.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings fill the views before any bean is set, showing no name and
    // PLU:0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites all bits with 0x2 instead of OR-ing. 0x2 still falls inside the 0x3 mask that
        // executeBindings tests, so every view is rewritten.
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
    // Only variable id 2 is accepted, the same id setMarketProductBean passes to
    // notifyPropertyChanged. Any other id leaves the binding untouched and returns false, and an
    // object of the wrong type fails the cast.
    if (2 == variableId) {
      setMarketProductBean((com.mitator.mealrecognition.mvp.businessbean.MarketProductBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMarketProductBean(@Nullable com.mitator.mealrecognition.mvp.businessbean.MarketProductBean MarketProductBean) {
    this.mMarketProductBean = MarketProductBean;
    synchronized(this) {
      // Bit 0x1 marks a bean change. Setting it under the lock keeps it from being lost while
      // executeBindings is clearing the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable field is registered and there is
    // nothing to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags in one locked step, so a bean set during this pass raises fresh
    // bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int marketProductBeanPluNo = 0;
    java.lang.String mMarketProductBeanNameTextA = null;
    // Reads the bean field once, so the whole pass works from one value even if a setter runs
    // meanwhile.
    com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;
    java.lang.String javaLangStringPlu = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null bean keeps the defaults: PLU 0 and a null name. The image loader then
                // gets 0, both name views get null text, and the PLU view shows PLU:0. With pluNo
                // 1234 it shows PLU:1234.
                if (marketProductBean != null) {
                    // read marketProductBean.pluNo
                    marketProductBeanPluNo = marketProductBean.getPluNo();
                    // read marketProductBean.nameTextA
                    mMarketProductBeanNameTextA = marketProductBean.getNameTextA();
                }


                // read ("PLU:") + (marketProductBean.pluNo)
                javaLangStringPlu = ("PLU:") + (marketProductBeanPluNo);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both name views get the same text. The image is looked up by PLU number alone.
        com.fensaza.binding.ProductImageBinding.loadProductImage(this.mimrvIvPhoto, marketProductBeanPluNo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mimrvTvName, mMarketProductBeanNameTextA);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mimrvTvPhotoName, mMarketProductBeanNameTextA);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mimrvTvPlu, javaLangStringPlu);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
      flag mapping end*/
}
