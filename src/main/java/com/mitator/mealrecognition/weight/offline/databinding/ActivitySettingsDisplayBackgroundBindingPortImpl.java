package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of the portrait activity_settings_display_background layout: the same bound views and listeners as the landscape one.
 */
public class ActivitySettingsDisplayBackgroundBindingPortImpl extends ActivitySettingsDisplayBackgroundBindingImpl {

  public ActivitySettingsDisplayBackgroundBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
