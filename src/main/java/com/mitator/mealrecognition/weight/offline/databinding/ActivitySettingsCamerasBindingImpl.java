/*
 * Concrete binding for the camera settings layout. It maps three views by id into a four-slot
 * array and passes them to the superclass. It tracks the click listener with the same two dirty
 * bits as the barcode settings binding. Its rebind pass only clears the flags, so a stored
 * listener is not attached to any view here.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

/**
 * Binding of the landscape activity_settings_cameras layout.
 */
public class ActivitySettingsCamerasBindingImpl extends ActivitySettingsCamerasBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 must stay in step with the bindings indices the constructor reads below. Slot 0
    // is the root.
    sViewsWithIds.put(R.id.isc_civ_view, 1);
    sViewsWithIds.put(R.id.isc_sv_camera, 2);
    sViewsWithIds.put(R.id.setting_camera_gif, 3);
  }

  public ActivitySettingsCamerasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ActivitySettingsCamerasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.mitator.cameralibrary.camera.view.SFCameraPointCropView) bindings[1]
        , (com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        );
    ((View) bindings[0]).setTag(null);
    // Puts this binding into the root's tag so a later bind call on the root returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind, which in this layout has nothing to apply.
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
    // 3 is the onClick bindable id. Any other id returns false.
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
      // The dirty bit is set under the lock, matching the snapshot taken in executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // This only resets the flags, which keeps hasPendingBindings false after a pass. No view is
    // updated.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * All ones until the constructor's invalidateAll sets the flags to 0x2.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
