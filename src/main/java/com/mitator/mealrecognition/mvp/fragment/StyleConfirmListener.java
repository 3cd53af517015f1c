/*
 * Handles the confirm button of the non-AI theme warning by applying the wrapped listener's style
 * through its view model.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.view.View;

public class StyleConfirmListener implements View.OnClickListener {
    public final StyleItemClickListener itemListener;
    public StyleConfirmListener(StyleItemClickListener itemListener) {
        this.itemListener = itemListener;
    }
    @Override
    public void onClick(View view) {
        FragmentSettingDisplayViewModel.applyAppStyle(
                itemListener.viewModel, itemListener.style.getName());
    }
}
