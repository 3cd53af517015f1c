/*
 * Fills one product card from a MarketProductBean. Setting the bean, or calling invalidateAll,
 * raises a dirty bit and requests a rebind. Later, executeBindings takes and clears the bits under
 * the object's lock and reads the bean once. It formats the tare, code and score as text, writes
 * those values, the name and the unit label into the views, and loads the photo by PLU number. The
 * two price texts and the photo frame have no bound value and are only located through
 * sViewsWithIds.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

/**
 * Binding of the non_ai_mode_recycler_view layout: the name, code, tare, score, unit and photo come from the
 * product; the adapter sets the prices and the photo area itself.
 */
public class NonAiModeRecyclerViewBindingImpl extends NonAiModeRecyclerViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Lists the views that have an id but no binding expression and gives each its slot in the
    // bindings array. Slots 0 to 7 belong to the bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cirrv_tv_unit_price, 8);
    sViewsWithIds.put(R.id.cirrv_tv_total_price, 9);
    sViewsWithIds.put(R.id.is_no_photo_mode, 10);
  }

  public NonAiModeRecyclerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the slot count, one for each view passed to super. It must grow if the layout gains
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public NonAiModeRecyclerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the parent's parameter order, not slot number: slot 5 is the name and slot 3
    // the title name, and slot 9 (total price) comes before slot 8 (unit price). A localFieldCount
    // of 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    // Clears the tags the layout put on the bound views. setRootTag then tags the root with this
    // binding, so bind() can find it again.
    this.cirrvClRoot.setTag(null);
    this.cirrvIvPhoto.setTag(null);
    this.cirrvTvName.setTag(null);
    this.cirrvTvScore.setTag(null);
    this.cirrvTvTare.setTag(null);
    this.cirrvTvTitleName.setTag(null);
    this.tvCode.setTag(null);
    this.tvPriceUnit.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings fill every view, even before any bean is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 1 alone already makes executeBindings rewrite every
        // view.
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
    // Only variable id 2, the bean, is accepted. Any other id returns false so the caller knows
    // nothing was set.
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
      // Bit 0 marks the bean as changed. Setting the same bean again still triggers a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never causes a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the bits under one lock means a bean set while binding runs raises a
      // fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int marketProductBeanTareNoA = 0;
    java.lang.String mMarketProductBeanNameTextA = null;
    int marketProductBeanPluNo = 0;
    double marketProductBeanMatchScore = 0.0;
    java.lang.String javaLangStringTare = null;
    java.lang.String marketProductBeanUnitAndPriceLabelDesc = null;
    com.mitator.mealrecognition.mvp.businessbean.MarketProductBean marketProductBean = mMarketProductBean;
    java.lang.String marketProductBeanPluNoString = null;
    java.lang.String marketProductBeanMatchScoreString = null;

    // Mask 0x3 covers both bits, so a new bean and a full invalidate take the same path.
    if ((dirtyFlags & 0x3L) != 0) {



            // With a null bean the defaults stand: name and unit label null, tare shown as
            // 预置皮重：0g, code "0", score "0.0", and the photo loaded for PLU 0.
            if (marketProductBean != null) {
                // read marketProductBean.tareNoA
                marketProductBeanTareNoA = marketProductBean.getTareNoA();
                // read marketProductBean.nameTextA
                mMarketProductBeanNameTextA = marketProductBean.getNameTextA();
                // read marketProductBean.pluNo
                marketProductBeanPluNo = marketProductBean.getPluNo();
                // read marketProductBean.matchScore
                marketProductBeanMatchScore = marketProductBean.getMatchScore();
                // read marketProductBean.unitAndPriceLabelDesc
                marketProductBeanUnitAndPriceLabelDesc = marketProductBean.getUnitAndPriceLabelDesc();
            }
                // read ("预置皮重：") + (marketProductBean.tareNoA) + ("g")
                javaLangStringTare = "预置皮重：" + marketProductBeanTareNoA
                + "g";
                // read ("") + (marketProductBean.pluNo)
                marketProductBeanPluNoString = ("") + (marketProductBeanPluNo);
                // read ("") + (marketProductBean.matchScore)
                marketProductBeanMatchScoreString = ("") + (marketProductBeanMatchScore);
    }
    // Both name views get the same nameTextA. Numbers use Java string conversion, so a score of
    // 87.5 shows "87.5", PLU 1203 shows "1203" and a tare of 20 shows 预置皮重：20g.
    if ((dirtyFlags & 0x3L) != 0) {

        // loadProductImage receives the PLU number rather than an image path or URL.
        com.fensaza.binding.ProductImageBinding.loadProductImage(this.cirrvIvPhoto, marketProductBeanPluNo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvName, mMarketProductBeanNameTextA);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvScore, marketProductBeanMatchScoreString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTare, javaLangStringTare);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cirrvTvTitleName, mMarketProductBeanNameTextA);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, marketProductBeanPluNoString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceUnit, marketProductBeanUnitAndPriceLabelDesc);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): marketProductBean
        flag 1 (0x2L): null
      flag mapping end*/
}
