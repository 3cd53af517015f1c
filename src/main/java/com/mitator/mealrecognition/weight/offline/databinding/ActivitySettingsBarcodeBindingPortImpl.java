package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

/**
 * Binding of the portrait activity_settings_barcode layout: the listener is set on the field type, check digit, total amount and count offset choices.
 */
public class ActivitySettingsBarcodeBindingPortImpl extends ActivitySettingsBarcodeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_deviation, 1);
    sViewsWithIds.put(R.id.tv_field_type_one, 2);
    sViewsWithIds.put(R.id.tv_field_type_three, 3);
    sViewsWithIds.put(R.id.tv_field_type_two, 4);
    sViewsWithIds.put(R.id.tv_pcs_move, 5);
    sViewsWithIds.put(R.id.tv_totalAmount, 6);
    sViewsWithIds.put(R.id.et_pre_count, 8);
    sViewsWithIds.put(R.id.et_pre_weight, 9);
    sViewsWithIds.put(R.id.itv_lable, 10);
    sViewsWithIds.put(R.id.iv_lable, 11);
    sViewsWithIds.put(R.id.ll_lable, 12);
    sViewsWithIds.put(R.id.ll_lable_setting, 13);
    sViewsWithIds.put(R.id.ll_one_count, 14);
    sViewsWithIds.put(R.id.ll_one_offset, 15);
    sViewsWithIds.put(R.id.ll_regular, 16);
    sViewsWithIds.put(R.id.ll_three_count, 17);
    sViewsWithIds.put(R.id.ll_three_offset, 18);
    sViewsWithIds.put(R.id.ll_two_count, 19);
    sViewsWithIds.put(R.id.ll_two_offset, 20);
    sViewsWithIds.put(R.id.ll_unconventional, 21);
    sViewsWithIds.put(R.id.tv_bar_code_info_exp, 22);
    sViewsWithIds.put(R.id.tv_check_pattern, 23);
    sViewsWithIds.put(R.id.tv_one_count, 24);
    sViewsWithIds.put(R.id.tv_one_offset, 25);
    sViewsWithIds.put(R.id.tv_one_offset_name, 26);
    sViewsWithIds.put(R.id.tv_three_count, 27);
    sViewsWithIds.put(R.id.tv_three_offset, 28);
    sViewsWithIds.put(R.id.tv_three_offset_name, 29);
    sViewsWithIds.put(R.id.tv_two_count, 30);
    sViewsWithIds.put(R.id.tv_two_offset, 31);
    sViewsWithIds.put(R.id.tv_two_offset_name, 32);
    sViewsWithIds.put(R.id.unconventional_barcode, 33);
    sViewsWithIds.put(R.id.unconventional_barcode_hint, 34);
    sViewsWithIds.put(R.id.unconventional_check_pattern, 35);
    sViewsWithIds.put(R.id.unconventional_count_offset, 36);
    sViewsWithIds.put(R.id.unconventional_pre_count, 37);
    sViewsWithIds.put(R.id.unconventional_pre_weight, 38);
    sViewsWithIds.put(R.id.unconventional_price_offset, 39);
  }

  public ActivitySettingsBarcodeBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  public ActivitySettingsBarcodeBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.EditText) bindings[33]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.EditText) bindings[37]
        , (android.widget.EditText) bindings[38]
        , (android.widget.TextView) bindings[39]
        );
    this.asbLlRoot.setTag(null);
    this.tvDeviation.setTag(null);
    this.tvFieldTypeOne.setTag(null);
    this.tvFieldTypeThree.setTag(null);
    this.tvFieldTypeTwo.setTag(null);
    this.tvPcsMove.setTag(null);
    this.tvTotalAmount.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
    this.mOnClick = onClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener value = mOnClick;
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvDeviation.setOnClickListener(value);
      this.tvFieldTypeOne.setOnClickListener(value);
      this.tvFieldTypeThree.setOnClickListener(value);
      this.tvFieldTypeTwo.setOnClickListener(value);
      this.tvPcsMove.setOnClickListener(value);
      this.tvTotalAmount.setOnClickListener(value);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
