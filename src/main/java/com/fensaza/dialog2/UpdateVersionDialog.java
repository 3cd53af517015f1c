/*
 * Shows a bottom popup with a new version's release notes and the current-version label. Pressing
 * update dismisses it and starts UpdateService with a forced-check extra, leaving the check and
 * download to that service, while close only dismisses. initViews must run before showVersion,
 * which writes to the message and version views.
 */
package com.fensaza.dialog2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.saas.fresh.domain.ProductVersion;

import razerdp.basepopup.BasePopupWindow;

public class UpdateVersionDialog extends BasePopupWindow implements View.OnClickListener {
    public Button updateButton;
    public TextView messageView;
    public TextView closeView;
    public TextView currentVersionView;

    public ProductVersion version;

    public UpdateVersionDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public final void startUpdateService() {
        // The application context is used so starting the service does not depend on the popup's
        // own context.
        Intent intent = new Intent(App.getContext(), UpdateService.class);
        intent.putExtra("sp_force_check_update", true);
        App.getContext().startService(intent);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_update_version);
    }

    public void initViews() {
        updateButton = findViewById(R.id.duv_btn_update);
        updateButton.setOnClickListener(this);
        closeView = findViewById(R.id.duv_tv_close);
        closeView.setOnClickListener(this);
        messageView = findViewById(R.id.duv_tv_msg);
        // Lets long release notes scroll within the view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        currentVersionView = findViewById(R.id.duv_tv_current_version);
    }

    public void showVersion(ProductVersion version) {
        super.showPopupWindow();
        this.version = version;
        // version must be non-null, since its description is read right away.
        messageView.setText(version.getDescription());
        currentVersionView.setText(AppMethods.getStringRes(R.string.setting_about_current_version) + ":3.12.236");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.duv_btn_update:
                dismiss();
                startUpdateService();
                break;
            case R.id.duv_tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Slides from twice the popup height below to its place in 300 ms; zero tension removes
        // the overshoot.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", getHeight() * 2, 0);
        translationY.setDuration(300);
        translationY.setInterpolator(new OvershootInterpolator(0));
        return translationY;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Slides back out to twice the height, decelerating as it ends.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0, getHeight() * 2);
        translationY.setDuration(300);
        translationY.setInterpolator(new DecelerateInterpolator());
        return translationY;
    }
}
