/*
 * Popup that shows download progress as text and a progress bar, sliding in from below and back
 * out. bindViews must run before the text or progress methods, which use the views it finds. The
 * close key hands off to closeListener when one is set and otherwise dismisses, and the back key
 * does not close the popup.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitator.fresh_v3.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupDownloadVersion extends BasePopupWindow implements View.OnClickListener{

    /**
     * Optional. When set, showPopupWindow(int, int) hides the close key, and clicks on it go to
     * this listener instead of dismissing.
     */
    public  clickCLosePopWindow closeListener;
    public TextView titleView;
    public TextView closeView;
    public TextView progressText;
    public ProgressBar progressBar;
    public PopupDownloadVersion(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());

    }

    public void setCloseListener(clickCLosePopWindow closeListener) {
        this.closeListener = closeListener;
    }
    public interface clickCLosePopWindow{
        //按钮点击后的操作
        void setClickClosePopWindow();
    }
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_download_version);
    }



    public void bindViews() {
        closeView = findViewById(R.id.ddv_tv_close);

        closeView.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        progressText = findViewById(R.id.ddv_tv_progress);
        progressBar = findViewById(R.id.ddv_pb_progress);
    }

    public void setTitleText(String text){
        // Concatenating with "" turns a null argument into the text "null" instead of failing.
        titleView.setText(""+text);
    }

    /**
     * Slides down to twice the popup height in 300 ms with deceleration.
     */
    @Override
    public Animator onCreateDismissAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(),
                "translationY",
                0,
                getHeight() * 2)
                .setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {

        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(),
                "translationY",
                getHeight() * 2,
                0f)
                .setDuration(300);
        animator.setInterpolator(new OvershootInterpolator(0f));
        return animator;
    }


    /**
     * Returns true without calling the base implementation, so back presses are reported as
     * handled.
     */
    @Override
    public boolean onBackPressed() {
        return true;

    }



    /**
     * Ignored while the popup is hidden. Values are labelled in kb; e.g. 512 and 2048 give
     * "512kb/2048kb".
     */
    public void updateProgress(int progress, int maxProgress){
        if(isShowing()){
            progressText.setText(""+progress+"kb/"+maxProgress+"kb");
            progressBar.setProgress(progress);
            progressBar.setMax(maxProgress);
        }

    }

    @Override
    public void showPopupWindow(int progress, int maxProgress) {
        if(closeListener!=null){
            closeView.setVisibility(View.INVISIBLE);
        }else {
            closeView.setVisibility(View.VISIBLE);
        }
        progressText.setText(""+progress+"/"+maxProgress);
        progressBar.setProgress(progress);
        progressBar.setMax(maxProgress);
        super.showPopupWindow();
    }
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.ddv_tv_close){
            if (closeListener != null) {
                closeListener.setClickClosePopWindow();
            } else {
                dismiss();
            }
        }
    }

}
