/*
 * Shows the recognition settings screen: it reads each on/off flag from the shared
 * recognize-setting object held by SettingsConfig2, paints a matching open or closed switch image,
 * and shows only the rows that the FragmentNavigator feature checks allow. initView paints the
 * state first and then attaches the click handlers. Each handler reads the current flag, writes
 * its opposite and repaints that one image, so the stored setting and the image stay in step. Two
 * switches differ: turning on automatic selection waits for a confirmation dialog, and turning on
 * the basic library runs product-name matching on a background thread, reverting the flag if that
 * fails.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.helper.ProgressDialogUtils;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.observer.RxObserver;
import com.fensaza.mainthread.MainScheduler;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsRecognizedManagerBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Settings fragment bound to the recognized-manager layout; all switch state lives in the
 * SettingsConfig2 singleton, not in this fragment.
 */
public class FragmentSettingRecognize extends BaseSFFragment<ActivitySettingsRecognizedManagerBinding, FragmentSettingRecognizeViewModel>
{
    /**
     * Uptime values of the last three taps on the enhance title, oldest at index 0 and newest at
     * the end; all start at zero.
     */
    public final long[] clickTimestamps = new long[3];

    @Override
    public void initView()
    {
        // INVISIBLE rather than GONE hides the back and more buttons but keeps their space, so the
        // header layout does not shift.
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        // Appending an empty string turns the resource text into a String for setText.
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.setting_recognize) + "");

        // The current flags are painted before any listener exists, so the first tap starts from
        // the image the user already sees.
        refreshSwitchStates();
        bindClickListeners();
    }

    /**
     * Repaints all eight switch images from the stored flags, then resets and reapplies row
     * visibility; safe to call again because every view it touches is set explicitly each time.
     */
    public final void refreshSwitchStates()
    {

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isRecognizeByHand())
        {
            binding.imgRecognizeByHand.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgRecognizeByHand.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isRecognizeByWeightStable())
        {
            binding.imgRecognizeByWeightStable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgRecognizeByWeightStable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isAutoOptimization())
        {
            binding.imgAutoOptimization.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgAutoOptimization.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isUsedBasicLibrary())
        {
            binding.imgUsedBasicLibrary.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgUsedBasicLibrary.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isWeighingShowThreshold())
        {
            binding.imgShowThreshold.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgShowThreshold.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isUsedPlasticBag())
        {
            binding.imgUsedPlasticBag.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgUsedPlasticBag.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isAutomaticSelection())
        {
            binding.imgIsAutomaticSelection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgIsAutomaticSelection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getRecognizeSetting().isFirstClearFeature())
        {
            binding.imgIsFirstClearFeature.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        else
        {
            binding.imgIsFirstClearFeature.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }

        // All optional rows start hidden so the two feature checks below only need to turn rows
        // on; a row named by both checks, such as the recognize threshold row, stays visible if
        // either check passes.
        binding.llRecognizeByHand.setVisibility(View.GONE);
        binding.llHandThreshold.setVisibility(View.GONE);
        binding.llPlasticBagThreshold.setVisibility(View.GONE);
        binding.llEmptyScalePanThreshold.setVisibility(View.GONE);
        binding.llShowThreshold.setVisibility(View.GONE);
        binding.llFeedbackSpeed.setVisibility(View.GONE);
        binding.llRecognizeThreshold.setVisibility(View.GONE);
        binding.llUsedPlasticBag.setVisibility(View.GONE);

        // With only the threshold feature on, six threshold-related rows appear while the
        // hand-recognition and plastic-bag rows stay hidden.
        if ( FragmentNavigator.isThresholdEnabled() )
        {
            binding.llHandThreshold.setVisibility(View.VISIBLE);
            binding.llPlasticBagThreshold.setVisibility(View.VISIBLE);
            binding.llEmptyScalePanThreshold.setVisibility(View.VISIBLE);
            binding.llShowThreshold.setVisibility(View.VISIBLE);
            binding.llFeedbackSpeed.setVisibility(View.VISIBLE);
            binding.llRecognizeThreshold.setVisibility(View.VISIBLE);
        }

        if ( FragmentNavigator.isHandRecognizeEnabled() )
        {
            binding.llRecognizeByHand.setVisibility(View.VISIBLE);
            binding.llRecognizeThreshold.setVisibility(View.VISIBLE);
            binding.llUsedPlasticBag.setVisibility(View.VISIBLE);
        }

        // The plugin rows are set in both branches because the reset block above does not include
        // them.
        if( FragmentNavigator.isPluginEnabled() )
        {
            binding.llPluginSendCodeMethod.setVisibility(View.VISIBLE);
            binding.llPluginDelay.setVisibility(View.VISIBLE);
            binding.llPluginSymbolInterval.setVisibility(View.VISIBLE);
            binding.llPluginEnterInterval.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.llPluginSendCodeMethod.setVisibility(View.GONE);
            binding.llPluginDelay.setVisibility(View.GONE);
            binding.llPluginSymbolInterval.setVisibility(View.GONE);
            binding.llPluginEnterInterval.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches one handler per switch row; the enhance option starts hidden each time this runs
     * and is only revealed by the triple tap below.
     */
    public final void bindClickListeners()
    {
        binding.llRecognizeByHand.setOnClickListener(this::toggleRecognizeByHand);
        binding.llIsFirstClearFeature.setOnClickListener(this::toggleFirstClearFeature);
        binding.llIsAutomaticSelection.setOnClickListener(this::toggleAutomaticSelection);
        binding.llUsedPlasticBag.setOnClickListener(this::toggleUsedPlasticBag);
        binding.llShowThreshold.setOnClickListener(this::toggleWeighingShowThreshold);
        binding.llRecognizeByWeightStable.setOnClickListener(this::toggleRecognizeByWeightStable);
        // Hidden by default; the title tap handler is the only code here that makes it visible.
        binding.llEnhanceForwardType.setVisibility(View.GONE);
        // Three taps on the title within one second reveal the hidden enhance option
        binding.llEnhanceTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Shifts the window left by one, dropping the oldest tap so the newest can go in
                // the last slot.
                System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
                clickTimestamps[clickTimestamps.length - 1] =  SystemClock.uptimeMillis();

                // Revealed when the oldest of the three taps is at most 1000 ms before the newest:
                // taps at 5000, 5300 and 5800 give 5000 >= 4800, so it shows; 5000, 5300, 6200
                // give 5000 < 5200, so it does not.
                if ( clickTimestamps[0] >= (clickTimestamps[clickTimestamps.length - 1] - 1000))
                {
                    binding.llEnhanceForwardType.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.llAutoOptimization.setOnClickListener(this::toggleAutoOptimization);
        binding.llUsedBasicLibrary.setOnClickListener(this::toggleUsedBasicLibrary);
    }

    /**
     * Flips the plastic-bag flag and its image; when on it turns off at once, otherwise it turns
     * on at once.
     */
    private void toggleUsedPlasticBag ( View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isUsedPlasticBag())
        {
            binding.imgUsedPlasticBag.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setUsedPlasticBag(false);
        }
        else
        {
            SettingsConfig2.getInstance().getRecognizeSetting().setUsedPlasticBag(true);
            binding.imgUsedPlasticBag.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }


    /**
     * Flips hand recognition the same way, with no confirmation or background work.
     */
    private void toggleRecognizeByHand(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isRecognizeByHand())
        {
            binding.imgRecognizeByHand.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeByHand( false);
        }
        else
        {
            SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeByHand( true);
            binding.imgRecognizeByHand.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Flips the first-clear-feature flag and its image in a single step.
     */
    private void toggleFirstClearFeature(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isFirstClearFeature())
        {
            binding.imgIsFirstClearFeature.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setFirstClearFeature(false);
        }
        else
        {
            SettingsConfig2.getInstance().getRecognizeSetting().setFirstClearFeature(true);
            binding.imgIsFirstClearFeature.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Turning off is immediate, but turning on needs confirmation, so the flag and image change
     * only when the positive button is pressed.
     */
    private void toggleAutomaticSelection(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isAutomaticSelection())
        {
            binding.imgIsAutomaticSelection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setAutomaticSelection(false);
        }
        else
        {
            // The dialog says that once enabled, a product is selected automatically when there is
            // exactly one recognition result.
            new AlertDialogBuilder2(activity).build().setTitle("提示")
                    .setMsg("开启后，在只有唯一的识别结果时，将自动点选商品").setPosButton("确定", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Runs only on confirm, so an earlier tap never leaves the flag true
                            // while the image still shows closed.
                            SettingsConfig2.getInstance().getRecognizeSetting().setAutomaticSelection(true);
                            binding.imgIsAutomaticSelection.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                        }
                    }).setNegButton("取消", new View.OnClickListener()
                    {
                        // Cancel writes nothing, so the flag stays false and the image stays
                        // closed.
                        @Override
                        public void onClick(View view)
                        {

                        }
                    }).show();
        }
    }

    /**
     * Flips recognition on stable weight and its image at once.
     */
    private void toggleRecognizeByWeightStable(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isRecognizeByWeightStable())
        {
            binding.imgRecognizeByWeightStable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeByWeightStable(false);
        }
        else
        {
            SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeByWeightStable(true);
            binding.imgRecognizeByWeightStable.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Flips whether the threshold is shown while weighing, together with its image.
     */
    private void toggleWeighingShowThreshold(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isWeighingShowThreshold())
        {
            binding.imgShowThreshold.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setWeighingShowThreshold(false);
        }
        else
        {
            SettingsConfig2.getInstance().getRecognizeSetting().setWeighingShowThreshold(true);
            binding.imgShowThreshold.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Flips auto optimization and its image in one step.
     */
    private void toggleAutoOptimization(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isAutoOptimization())
        {
            binding.imgAutoOptimization.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setAutoOptimization(false);
        }
        else
        {
            SettingsConfig2.getInstance().getRecognizeSetting().setAutoOptimization(true);
            binding.imgAutoOptimization.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        }
    }

    /**
     * Turning the basic library off is immediate; turning it on writes the flag first and then
     * matches cached product names against the base library off the main thread.
     */
    private void toggleUsedBasicLibrary(View view)
    {
        if (SettingsConfig2.getInstance().getRecognizeSetting().isUsedBasicLibrary())
        {
            binding.imgUsedBasicLibrary.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getRecognizeSetting().setUsedBasicLibrary(false);
        }
        else
        {
            // The setting is already true here, before matching starts, and is reset if matching
            // fails. The switch image only turns on when the background work completes.
            SettingsConfig2.getInstance().getRecognizeSetting().setUsedBasicLibrary(true);

            // The observable never emits items, only completion or an error, so the Integer type
            // parameter carries no data.
            Observable.create(new ObservableOnSubscribe<Integer>()
            {
                // The body runs on the io scheduler chosen below, keeping the product-name
                // matching off the main thread.
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter)
                {
                    // Any exception from matching is logged and passed on as an error, so the
                    // loading dialog is dismissed and the success toast is shown only on success.
                    try
                    {
                        ProgressDialogUtils.showLoading(activity, AppMethods.getStringRes(R.string.processing));
                        // Matches every product currently held in the product cache map; an
                        // exception here skips onComplete and goes to onError instead.
                        AppMethods.matchBaseProductNames(ProductCache.ProductMap.values());
                    }
                    catch (Exception e)
                    {
                        AppMethods.logInfo("FragmentSettingRecognize clickChangeSwitchImageView matchBaseProduct exception:" + e.getMessage());
                        emitter.onError(e);
                        return;
                    }
                    // Reached only when matching returned normally.
                    emitter.onComplete();
                }
            }).subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new RxObserver<Integer>()
                    {

                        // Turns the flag back off; the image was never switched to open, so it
                        // already shows closed and needs no repaint.
                        @Override
                        public void onError(Throwable e)
                        {
                            ProgressDialogUtils.dismissLoading();
                            SettingsConfig2.getInstance().getRecognizeSetting().setUsedBasicLibrary(false);
                        }

                        @Override
                        public void onComplete()
                        {
                            // Success path: the dialog closes, a success toast appears, and only
                            // now does the image show the switch as open.
                            ProgressDialogUtils.dismissLoading();
                            ToastUtil.showShortToastRes(R.string.operation_successful);
                            binding.imgUsedBasicLibrary.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                        }
                    });
        }
    }


    /**
     * The title comes from the application's resources, so it does not depend on this fragment
     * being attached.
     */
    @Override
    public String getTitle()
    {
        return "" + App.getInstance().getResources().getString(R.string.setting_recognize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the layout resource this fragment inflates; the base class is expected to create the
     * binding from it.
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_recognized_manager;
    }

    @Override
    public int initVariableId() {
        return 4;
    }
}
