/*
 * A display-settings screen that keeps on/off switches, a background style and a custom wallpaper
 * image in sync with the SettingsConfig2 singleton. initView fills the header and calls
 * updateSettingsView, which sets each switch icon from its stored flag, wires the background tiles
 * and highlights the saved style; only after that are the switch rows bound to their toggle
 * methods. Each toggle flips one stored flag and its icon, and some also post a sticky event
 * through EventBusManager. Picking a custom wallpaper launches an image chooser; onActivityResult
 * decodes the result, checks its size, writes it as a PNG under wallpaperDir and then reuses
 * onBackgroundSelected to mark the custom tile as selected. onResume recomputes which
 * weight-related rows are visible and clears the hidden title tap counter.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.ChangeProductLayoutEvent;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayManagerBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FragmentSettingDisplay extends BaseSFFragment<ActivitySettingsDisplayManagerBinding, FragmentSettingDisplayViewModel> {
    /**
     * Folder for wallpaper images, built once when the class loads from the external storage root;
     * it ends in a slash so a file name can be appended directly, as in wallpaperDir +
     * customWallpaperName.
     */
    public static String wallpaperDir = Environment.getExternalStorageDirectory() + "/.mitator/wallpaper/";
    /**
     * File name of the user-picked wallpaper inside wallpaperDir; whether this file exists decides
     * if the custom tile can be shown as selected, and choosing any other style deletes it.
     */
    public static String customWallpaperName = "custom.png";
    public static String oemWallpaperName = "oem.png";

    /**
     * Errors are logged and any partly written file is removed; the path is returned either way,
     * so callers cannot tell from the return value whether the file was written.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String path) {
        // The stream is opened in try-with-resources, so it is already closed by the time the
        // catch block deletes the file.
        try (OutputStream os = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
        } catch (Exception e) {
            Log.e("TAG", "", e);
            new File(path).delete();
        }
        return path;
    }


    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * Reads the stored pin-keyboard flag, stores its opposite and shows the icon for the new
     * state; unlike toggleProductImage it posts no event.
     */
    private void togglePinKeyboard(View view) {
        if (SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard()) {
            binding.imgPinKeyboard.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getDisplaySetting().setPinKeyboard(false);
        } else {
            SettingsConfig2.getInstance().getDisplaySetting().setPinKeyboard(true);
            binding.imgPinKeyboard.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
    }

    /**
     * Flips the show-product-image flag and posts a sticky DataAcquisitionEvent keyed "show_img"
     * whose value is the new state as text; for example, a stored true becomes false, the icon
     * becomes switch_close and the event carries "false".
     */
    private void toggleProductImage(View v) {
        if (SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            binding.imgProductImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getDisplaySetting().setShowProductImage(false);
            EventBusManager.postStickyEvent(new DataAcquisitionEvent("show_img",
                    "false",
                    SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                    true
            ));
        } else {
            SettingsConfig2.getInstance().getDisplaySetting().setShowProductImage(true);
            binding.imgProductImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
            EventBusManager.postStickyEvent(new DataAcquisitionEvent("show_img",
                    "true",
                    SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                    true
            ));
        }
    }

    /**
     * Reads and writes the flag on the helper settings, not the display settings. In each branch
     * the ChangeProductLayoutEvent is posted before the new flag is stored, so the event's
     * argument, not the stored flag, is what carries the new layout at posting time.
     */
    private void toggleProductLayout(View v) {
        if (SettingsConfig2.getInstance().getHelperSetting().getProductHorizontalLayout()) {
            EventBusManager.postStickyEvent(new ChangeProductLayoutEvent(false));
            binding.imgProductLayout.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setProductHorizontalLayout(false);
        } else {
            EventBusManager.postStickyEvent(new ChangeProductLayoutEvent(true));
            SettingsConfig2.getInstance().getHelperSetting().setProductHorizontalLayout(true);
            binding.imgProductLayout.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
    }

    /**
     * Same flip pattern as the pin keyboard: one display flag and its icon change, and no event is
     * posted.
     */
    private void toggleChooseProductShowLable(View v) {
        if (SettingsConfig2.getInstance().getDisplaySetting().getChooseProductShowLable()) {
            binding.imgChooseProductShowLable.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
            SettingsConfig2.getInstance().getDisplaySetting().setChooseProductShowLable(false);
        } else {
            SettingsConfig2.getInstance().getDisplaySetting().setChooseProductShowLable(true);
            binding.imgChooseProductShowLable.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
    }

    /**
     * Static, so the count of title taps is shared by every instance of this fragment; it goes
     * back to 0 after the sixth tap and in onResume.
     */
    public static int clickCount = 0;

    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText("" + AppMethods.getStringRes(R.string.setting_display));
        updateSettingsView();
        //连续点击标题6次，切换称重相关设置项的显示
        binding.llHeader.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount = clickCount + 1;
                Log.e("count", clickCount + "");
                // Only the sixth tap acts. The rows are shown or hidden from the flag's old value,
                // and the inverse is stored afterwards; for example, with the flag false the sixth
                // tap shows all three rows and stores true.
                if (clickCount == 6) {
                    if (SettingsConfig2.getInstance().getDisplaySetting().getShowWeightSetting()) {
                        binding.llSettingBodyItemStyle.setVisibility(View.GONE);
                        binding.llMinSpecifiedWeight.setVisibility(View.GONE);
                        binding.llDisplayWeight.setVisibility(View.GONE);
                    } else {
                        binding.llSettingBodyItemStyle.setVisibility(View.VISIBLE);
                        binding.llMinSpecifiedWeight.setVisibility(View.VISIBLE);
                        binding.llDisplayWeight.setVisibility(View.VISIBLE);
                    }
                    // This must stay after the visibility branch, because that branch tests the
                    // value before it is inverted.
                    SettingsConfig2.getInstance().getDisplaySetting().setShowWeightSetting(!SettingsConfig2.getInstance().getDisplaySetting().getShowWeightSetting());
                    clickCount = 0;
                }
            }
        });
        // Listeners are attached only after updateSettingsView, so every icon already matches its
        // stored flag before the first tap can flip it.
        bindItemClickListeners();

    }

    /**
     * Wires each settings row so a click anywhere on the row runs its toggle; which flag a toggle
     * flips is decided inside the toggle method itself.
     */
    public final void bindItemClickListeners() {
        binding.llProductImage.setOnClickListener(v -> this.toggleProductImage(v));
        binding.llProductLayout.setOnClickListener(v -> this.toggleProductLayout(v));
        binding.llChooseProductShowLable.setOnClickListener(v -> this.toggleChooseProductShowLable(v));
        binding.llPinKeyboard.setOnClickListener(v -> this.togglePinKeyboard(v));
    }

    /**
     * Brings every switch icon and background tile in line with the stored settings and sets the
     * final visibility of the label, pin-keyboard and app-style rows. It also rebinds the
     * background tile listeners each time it runs.
     */
    public final void updateSettingsView() {
        if (!SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage()) {
            binding.imgProductImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgProductImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getDisplaySetting().getChooseProductShowLable()) {
            binding.imgChooseProductShowLable.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgChooseProductShowLable.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getDisplaySetting().getPinKeyboard()) {
            binding.imgPinKeyboard.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgPinKeyboard.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }

        if (!SettingsConfig2.getInstance().getHelperSetting().getProductHorizontalLayout()) {
            binding.imgProductLayout.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_close));
        } else {
            binding.imgProductLayout.setImageDrawable(activity.getResources().getDrawable(R.drawable.switch_open));
        }
        // The blue, black and eye-protection tiles share onBackgroundSelected, which decides what
        // to do from the clicked view's id.
        binding.llBackrgound.llBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundSelected(v);
            }
        });
        binding.llBackrgound.llBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundSelected(v);
            }
        });
        binding.llBackrgound.llEyeProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundSelected(v);
            }
        });
        // The custom tile does not select itself; it only opens an image chooser with request code
        // 1, and selection happens later in onActivityResult once the picked image has been saved.
        binding.llBackrgound.llCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    MessageDialogUtils.showMessageDialog(
                            activity,
                            "" + AppMethods.getStringRes(R.string.weight_label_tips),
                            "" + AppMethods.getStringRes(R.string.no_image_browsing_app_found_on_the_current_device),
                            "" + AppMethods.getStringRes(R.string.confirm),
                            null, false, null, null);
                }
            }
        });
        // Every tile is first reset to no frame and grey text, so that exactly one tile ends up
        // highlighted by the branch below.
        binding.llBackrgound.llBlue.setBackground(null);
        binding.llBackrgound.llBlack.setBackground(null);
        binding.llBackrgound.llEyeProtection.setBackground(null);
        binding.llBackrgound.llCustom.setBackground(null);
        binding.llBackrgound.tvBlue.setTextColor(activity.getColor(R.color.FF666666));
        binding.llBackrgound.tvBlack.setTextColor(activity.getColor(R.color.FF666666));
        binding.llBackrgound.tvEyeProtection.setTextColor(activity.getColor(R.color.FF666666));
        binding.llBackrgound.tvCustom.setTextColor(activity.getColor(R.color.FF666666));
        // Throwable is caught so that any failure while loading the custom thumbnail leaves the
        // bundled bg_custom image in its place.
        try {
            AppMethods.setCustomWallpaper(getResources(), binding.llBackrgound.imgCustom);
        } catch (Throwable e) {
            binding.llBackrgound.imgCustom.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bg_custom));
        }
        // The stored style id is compared with the enum codes. The final else covers CUSTOM and
        // any other code that matches none of the three.
        if (SettingsConfig2.getInstance().getDisplaySetting().getBackgroundStyleId() == SettingConfig2Emun.weightBackgroundImage.BLUE.getCode()) {
            binding.llBackrgound.llBlue.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
            binding.llBackrgound.tvBlue.setTextColor(activity.getColor(R.color.FF0072F6));
        } else if (SettingsConfig2.getInstance().getDisplaySetting().getBackgroundStyleId() == SettingConfig2Emun.weightBackgroundImage.BLACK.getCode()) {
            binding.llBackrgound.tvBlack.setTextColor(activity.getColor(R.color.FF0072F6));
            binding.llBackrgound.llBlack.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
        } else if (SettingsConfig2.getInstance().getDisplaySetting().getBackgroundStyleId() == SettingConfig2Emun.weightBackgroundImage.EYE_PROTECTION.getCode()) {
            binding.llBackrgound.tvEyeProtection.setTextColor(activity.getColor(R.color.FF0072F6));
            binding.llBackrgound.llEyeProtection.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
        } else {
            // When the custom file is missing, only the highlight falls back to blue; the stored
            // style id is left as it is.
            if (!FragmentNavigator.isFileExists(wallpaperDir + customWallpaperName)) {//自定义壁纸文件不存在，选中蓝色
                binding.llBackrgound.llBlue.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
                binding.llBackrgound.tvBlue.setTextColor(activity.getColor(R.color.FF0072F6));
            } else {//自定义壁纸存在，显示用户自定义的
                binding.llBackrgound.imgCustom.setImageBitmap(FragmentNavigator.loadBitmap(wallpaperDir + customWallpaperName));
                binding.llBackrgound.tvCustom.setTextColor(activity.getColor(R.color.FF0072F6));
                binding.llBackrgound.llCustom.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
            }
        }
        // llAppStyle is set to GONE in both branches here; its final state is decided by the
        // language check at the end of this method.
        if (FragmentNavigator.isHideLabelMode()) {
            binding.llChooseProductShowLable.setVisibility(View.GONE);
            binding.llAppStyle.setVisibility(View.GONE);

        } else {
            binding.llChooseProductShowLable.setVisibility(View.VISIBLE);
            binding.llAppStyle.setVisibility(View.GONE);
        }
        // On special devices the label and pin-keyboard rows are hidden; otherwise only the
        // pin-keyboard row is explicitly shown.
        if (FragmentNavigator.isSpecialDevice()) {
            binding.llChooseProductShowLable.setVisibility(View.GONE);
            binding.llPinKeyboard.setVisibility(View.GONE);
        } else {
            binding.llPinKeyboard.setVisibility(View.VISIBLE);
        }
        // This runs after both checks above, so the label row always ends up VISIBLE, whatever
        // those checks set.
        binding.llChooseProductShowLable.setVisibility(View.VISIBLE);
        // The app-style row is shown only when the configuration locale's language is "zh"; for
        // example, "en" hides it.
        if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            binding.llAppStyle.setVisibility(View.VISIBLE);
        } else {
            binding.llAppStyle.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all tiles, reloads the custom thumbnail, and then acts on the clicked view's id: it
     * highlights that tile, stores its style code and posts a sticky "custom_paper" event with the
     * style name. A view with any other id leaves every tile cleared and stores nothing.
     */
    public final void onBackgroundSelected(View v) {
        binding.llBackrgound.llBlue.setBackground(null);
        binding.llBackrgound.llBlack.setBackground(null);
        binding.llBackrgound.llEyeProtection.setBackground(null);
        binding.llBackrgound.llCustom.setBackground(null);
        binding.llBackrgound.tvBlue.setTextColor(activity.getColor(R.color.FF666666));
        binding.llBackrgound.tvBlack.setTextColor(activity.getColor(R.color.FF666666));
        binding.llBackrgound.tvEyeProtection.setTextColor(activity.getColor(R.color.FF666666));
        binding.llBackrgound.tvCustom.setTextColor(activity.getColor(R.color.FF666666));

        try {
            AppMethods.setCustomWallpaper(getResources(), binding.llBackrgound.imgCustom);
        } catch (Throwable e) {
            binding.llBackrgound.imgCustom.setImageDrawable(activity.getResources().getDrawable(R.mipmap.bg_custom));
        }
        Log.e("v.getId()", v.getId() + "");
        switch (v.getId()) {
            case R.id.ll_blue: {
                binding.llBackrgound.llBlue.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
                binding.llBackrgound.tvBlue.setTextColor(activity.getColor(R.color.FF0072F6));
                SettingsConfig2.getInstance().getDisplaySetting().setBackgroundStyleId(SettingConfig2Emun.weightBackgroundImage.BLUE.getCode());
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("custom_paper",
                        SettingConfig2Emun.weightBackgroundImage.BLUE.getName(),
                        SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                        true
                ));
                // Choosing a built-in style deletes the saved custom wallpaper, so a later
                // updateSettingsView cannot find the file and cannot highlight the custom tile.
                FileUtils.delete(wallpaperDir + customWallpaperName);
            }
            break;
            case R.id.ll_black: {
                binding.llBackrgound.tvBlack.setTextColor(activity.getColor(R.color.FF0072F6));
                binding.llBackrgound.llBlack.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
                SettingsConfig2.getInstance().getDisplaySetting().setBackgroundStyleId(SettingConfig2Emun.weightBackgroundImage.BLACK.getCode());
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("custom_paper",
                        SettingConfig2Emun.weightBackgroundImage.BLACK.getName(),
                        SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                        true
                ));
                FileUtils.delete(wallpaperDir + customWallpaperName);
            }
            break;
            case R.id.ll_eye_protection: {
                binding.llBackrgound.tvEyeProtection.setTextColor(activity.getColor(R.color.FF0072F6));
                binding.llBackrgound.llEyeProtection.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
                SettingsConfig2.getInstance().getDisplaySetting().setBackgroundStyleId(SettingConfig2Emun.weightBackgroundImage.EYE_PROTECTION.getCode());
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("custom_paper",
                        SettingConfig2Emun.weightBackgroundImage.EYE_PROTECTION.getName(),
                        SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                        true
                ));
                FileUtils.delete(wallpaperDir + customWallpaperName);
            }
            break;
            // Reached from onActivityResult only after the file is confirmed to exist; this case
            // reloads the thumbnail from disk and keeps the file.
            case R.id.ll_custom: {
                binding.llBackrgound.imgCustom.setImageBitmap(FragmentNavigator.loadBitmap(wallpaperDir + customWallpaperName));
                binding.llBackrgound.tvCustom.setTextColor(activity.getColor(R.color.FF0072F6));
                binding.llBackrgound.llCustom.setBackground(activity.getResources().getDrawable(R.drawable.cashiper_screan_radius));
                SettingsConfig2.getInstance().getDisplaySetting().setBackgroundStyleId(SettingConfig2Emun.weightBackgroundImage.CUSTOM.getCode());
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("custom_paper",
                        SettingConfig2Emun.weightBackgroundImage.CUSTOM.getName(),
                        SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                        true
                ));
            }
            break;
        }
    }

    @Override
    public String getTitle() {
        // Resolves the title through the application instance rather than the fragment's activity,
        // so it does not depend on the fragment being attached.
        return "" + App.getInstance().getResources().getString(R.string.setting_display);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK is handled as an image pick; the request code is not examined.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = activity.getContentResolver();
            try {
                Bitmap bitmap;
                // The stream is closed as soon as decoding finishes, before any size check or
                // saving.
                try (InputStream in = cr.openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // decodeStream returns null when the content cannot be decoded as an image; in
                // that case the method returns without a dialog and without changing anything.
                if (bitmap == null) {
                    return;
                }
                // Either side above 2560 pixels is refused; for example, a 3000×2000 image fills
                // the format string with "3000" and "2000" and shows a dialog, while a 2560×2560
                // image is accepted.
                if (bitmap.getWidth() > 2560 || bitmap.getHeight() > 2560) {
                    String tips = String.format(AppMethods.getStringRes(R.string.select_image_too_large),
                            "" + bitmap.getWidth(), "" + bitmap.getHeight());
                    MessageDialogUtils.showMessageDialog(
                            activity,
                            "" + AppMethods.getStringRes(R.string.weight_label_tips),
                            "" + tips,
                            "" + AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                            null, false, null, null);
                } else {
                    // The preview is updated before saving, so it shows the new image even if the
                    // write below fails.
                    binding.llBackrgound.imgCustom.setImageBitmap(bitmap);
                    if (!new File(wallpaperDir).exists()) {
                        new File(wallpaperDir).mkdirs();
                    }
                    saveBitmapToFile(bitmap, wallpaperDir + customWallpaperName);
                    // saveBitmapToFile returns the path whether or not the write worked and
                    // deletes the file on failure, so checking that the file exists is what
                    // decides whether the custom tile becomes selected.
                    if (new File(wallpaperDir + customWallpaperName).exists()) {
                        onBackgroundSelected(binding.llBackrgound.llCustom);
                    }
                }
            } catch (IOException e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Resetting here means taps left over from an earlier visit do not count toward the six.
        clickCount = 0;
        // The minimum-weight row ends up visible only when the unit is KG and the weight settings
        // are shown; for example, with KG and the weight settings hidden, the second block sets it
        // back to GONE.
        binding.llMinSpecifiedWeight.setVisibility(View.GONE);
        if (SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit() ==
                SettingConfig2Emun.weightUnit.KG.getCode()) {
            binding.llMinSpecifiedWeight.setVisibility(View.VISIBLE);
        } else {
            binding.llMinSpecifiedWeight.setVisibility(View.GONE);
        }

        // The same three rows that the sixth title tap switches are restored here from the stored
        // flag each time the screen resumes.
        if (!SettingsConfig2.getInstance().getDisplaySetting().getShowWeightSetting()) {
            binding.llSettingBodyItemStyle.setVisibility(View.GONE);
            binding.llMinSpecifiedWeight.setVisibility(View.GONE);
            binding.llDisplayWeight.setVisibility(View.GONE);
        } else {
            binding.llSettingBodyItemStyle.setVisibility(View.VISIBLE);
            binding.llDisplayWeight.setVisibility(View.VISIBLE);

            binding.llMinSpecifiedWeight.setVisibility(View.GONE);
            if (SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit() ==
                    SettingConfig2Emun.weightUnit.KG.getCode()) {
                binding.llMinSpecifiedWeight.setVisibility(View.VISIBLE);
            } else {
                binding.llMinSpecifiedWeight.setVisibility(View.GONE);
            }
        }

        super.onResume();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_display_manager;
    }

}
