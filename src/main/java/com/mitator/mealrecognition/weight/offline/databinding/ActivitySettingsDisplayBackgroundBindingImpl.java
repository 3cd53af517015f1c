/*
 * Implements the background-choice binding: it maps the nine id-tagged views into slots, hands
 * them to the parent constructor and keeps one dirty-flag word. setOnClick sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings reads and clears the word under the object lock and
 * writes no view.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

/**
 * Binding of the landscape activity_settings_display_background layout. The page sets the click listeners of the four choices itself.
 */
public class ActivitySettingsDisplayBackgroundBindingImpl extends ActivitySettingsDisplayBackgroundBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the array that mapBindings fills. Slot 0 is the root, so the nine ids
    // take slots 1 through 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_custom, 1);
    sViewsWithIds.put(R.id.ll_black, 2);
    sViewsWithIds.put(R.id.ll_blue, 3);
    sViewsWithIds.put(R.id.ll_custom, 4);
    sViewsWithIds.put(R.id.ll_eye_protection, 5);
    sViewsWithIds.put(R.id.tv_black, 6);
    sViewsWithIds.put(R.id.tv_blue, 7);
    sViewsWithIds.put(R.id.tv_custom, 8);
    sViewsWithIds.put(R.id.tv_eye_protection, 9);
  }

  public ActivitySettingsDisplayBackgroundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the slot count: the root plus nine id views. It must grow if more views are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivitySettingsDisplayBackgroundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    ((View) bindings[0]).setTag(null);
    // Stores this binding on the root view so the library can find it from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any pending 0x1 bit instead of adding to it, and bit 0x2 alone keeps
      // the binding pending.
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
    // 3 is the onClick variable id, the same id passed to notifyPropertyChanged. Any other id
    // returns false and changes nothing.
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
      // Clearing under the lock means a setter that runs during binding sets a fresh bit and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
