/*
 * Settings screen for exporting the image library to a zip file and importing one back. Export
 * starts from item 0 of the action sheet, which opens a progress dialog and starts ImageZipper
 * compression. Import starts from item 1: it opens a file selector, onActivityResult resolves the
 * chosen path, and unzipLearningData backs up the current image directory and unzips on a
 * background thread. Both flows report progress as UnZipLearningEvent over EventBus, and
 * onMessageEvent applies it to the shared processDialog and the unzipFinished flag.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.json.JsonCodec;
import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.event.UnZipLearningEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.ImageZipper;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog3;
import com.mitator.dialoglibrary.ProcessDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDatasManagerBinding;
import com.zlylib.fileselectorlib.FileSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class FragmentSettingDatasManager extends BaseSFFragment<ActivitySettingsDatasManagerBinding
        , FragmentSettingDatasManagerViewModel> {
    /**
     * Static and shared by both flows. Each export or import replaces it with a new dialog,
     * onMessageEvent updates whichever dialog is current, and onDestroy dismisses and clears it.
     */
    public static ProcessDialog processDialog;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_datas_manager;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initView() {
        // Registering here is what lets onMessageEvent receive progress events. It is paired with
        // the unregister call in onDestroy.
        EventBusManager.register(this);//注册
        // The LeftShowStateEvent is posted only when FragmentNavigator asks for it. Being sticky,
        // it still reaches subscribers that register later.
        if (FragmentNavigator.shouldShowLeftState(activity)) {
            EventBusManager.postStickyEvent(new LeftShowStateEvent(true));
        }
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText("" + AppMethods.getStringRes(R.string.data_management));

        // The product manager page goes back to this page, so it is opened from here.
        binding.getRoot().findViewById(R.id.tv_product_manager).setOnClickListener(
                v -> FragmentNavigator.navigateTo(activity, new FragmentProductManager2()));
        binding.clickLearningData.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDataSheet();
                    }
                }

        );
    }

    @Override
    public String getTitle() {
        return "" + App.getInstance().getResources().getString(R.string.data_management);
    }

    /**
     * Kept as a field so that both the item click handler and onActivityResult can dismiss the
     * sheet.
     */
    public ActionSheetDialog3 actionSheet;


    /**
     * 选择同步对象
     */
    public final void showDataSheet() {
        // The order of the items matters: the click index which maps 0 to export and 1 to import.
        // Reordering the list would swap the actions.
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> exportItem = new HashMap<>();
        exportItem.put("Title", "导出图片库");
        list.add(0, exportItem);

        Map<String, String> importItem = new HashMap<>();
        importItem.put("Title", "导入图片库");
        list.add(1, importItem);
        actionSheet = new ActionSheetDialog3(activity).build()
                .setTitle("windows数据同步");
        actionSheet.addItems(list).setOnItemClickListener(
                new ActionSheetDialog3.OnSheetItemClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        if (which == 0) {
                            Log.e("导出图片库", "");
                            try {
                                actionSheet.dismiss();
                                // Reset so that the confirm button refuses to close the dialog
                                // until a type 1 event arrives with finished set.
                                unzipFinished = false;

                                processDialog = new ProcessDialog(activity).build();
                                processDialog.setProgressColor(activity.getResources().
                                        getColor(R.color.blue_0072F6));
                                processDialog.setOutsideTouchCancelable(false);
                                processDialog.showProgress(0);
                                processDialog.setCancelText("确定");
                                // The confirm button only dismisses once unzipFinished is true;
                                // before that it only shows a toast asking the user to wait.
                                processDialog.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (processDialog != null && unzipFinished) {
                                            processDialog.dismiss();
                                        } else {
                                            ToastUtil.showLongToast("请等待学习图片压缩完成");
                                        }
                                    }
                                });
                                processDialog.show();


                                // startCompression takes no callback here, so the dialog learns
                                // about progress and completion only through type 1
                                // UnZipLearningEvents.
                                ImageZipper zipper = new ImageZipper();
                                zipper.startCompression();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (which == 1) {
                            Log.e("导入图片库", "");

                            try {
                                openFileSelector();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .show();
    }


    /**
     * Takes the absolute path of the chosen zip. It builds a fresh progress dialog, moves the
     * existing image directory aside, then unzips into that directory on a new thread.
     */
    public final void unzipLearningData(String path) {
        try {
            File sourceFile;
            File destDir;
            unzipFinished = false;

            processDialog = new ProcessDialog(activity).build();
            processDialog.setProgressColor(activity.getResources().getColor(R.color.blue_0072F6));
            processDialog.setOutsideTouchCancelable(false);
            processDialog.showProgress(0);
            processDialog.setCancelText("确定");
            processDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (processDialog != null && unzipFinished) {
                        processDialog.dismiss();
                        // The model upgrade runs only after a finished import has been confirmed
                        // by the user. Pressing the button while unzipping is still in progress
                        // does not start it.
                        viewModel.startModelUpgrade();

                    } else {
                        ToastUtil.showLongToast("请等待学习图片解压完成");
                    }
                }
            });
            processDialog.show();

            ImageZipper zipper = new ImageZipper();

            sourceFile = new File(path);
            destDir = new File(AppMethods.getImageDir());

            // keep the existing image library as a backup before importing
            if (destDir.exists()) {
                // The suffix is the current time in milliseconds, so each import leaves its own
                // backup beside the directory. destDir keeps naming the original path, which is
                // now free for the unzipped images.
                FileUtils.rename(destDir, "images_bak_" + System.currentTimeMillis());

            }
            // Unzipping runs off the main thread, and progress returns as type 2 events. On an
            // exception the dialog is dismissed and the error message is shown in a toast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        zipper.unzipImages(sourceFile, destDir, null);
                    } catch (Exception e) {
                        AppMethods.logInfo("FragmentSettingDatasManager run unzipFileByKeyword exception:" + Log.getStackTraceString(e));
                        if (processDialog != null) {
                            processDialog.dismiss();
                        }
                        ToastUtil.showLongToast("解压出错，请检查所选压缩文件是否正常，出错信息:" + e.getMessage());
                    }
                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Allows only one file, of type zip. Request code 1111 must match the check in
     * onActivityResult, or the selection is ignored.
     */
    public final void openFileSelector() {
        FileSelector.from(this)
                .setMaxCount(1)
                .setFileTypes("zip")
                .setSortType(0)
                .requestCode(1111)
                .setTilteBg(R.color.black)
                .setTitleColor(R.color.white)
                .setTitleLiftColor(R.color.white)
                .setTitleRightColor(R.color.white)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent is logged through its string form, so a null data is logged as the text null
        // rather than failing here.
        Log.e("返回：", requestCode + "\t" + resultCode + "\t" + new JsonCodec().toJson("" + data));
        if (requestCode == 1111) {
            if (data != null) {
                // The selected paths are read from the extra_result_selection list. A null or
                // empty list leads to the empty-selection toast.
                ArrayList<String> list = data.getStringArrayListExtra("extra_result_selection");
                Log.e("XXXXXXXXXXXXXXX",new JsonCodec().toJson(list));
                if (list != null && !list.isEmpty()) {
                    String storageRootDirectory = "";

                    storageRootDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
                    Log.e("absolutePath", storageRootDirectory);
                    try {
                        JSONArray jsonArray = null;
                        try {
                            // The selection list holds the chosen paths, as the file selector
                            // hands them back. Only the first file is used.
                            jsonArray = new JSONArray(new JsonCodec().toJson(list));
                            String selectedFolder = jsonArray.getString(0);
                            Log.e("selectedFolder", selectedFolder);
                            // Choosing the external storage root itself is rejected with a toast,
                            // and the sheet stays open.
                            if (storageRootDirectory.equals(selectedFolder)) {

                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.cannot_select_sdcard_root_directory));
                            } else {
                                actionSheet.dismiss();
                                // Paths that already start with the external storage root, or that
                                // contain sdcard, are used as they are. Any other path is treated
                                // as relative to the root, so Download/a.zip becomes the root
                                // path, a separator, then Download/a.zip.
                                if (selectedFolder.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) ||
                                        selectedFolder.contains("sdcard")) {

                                } else {
                                    selectedFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + selectedFolder;
                                }
                                unzipLearningData(selectedFolder);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    // Reached when the selector returned a list with no entries.
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.selected_folder_is_empty));

                }
            } else {
                // Reached when the selector returned no intent at all, for example when the user
                // leaves without choosing.
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.invalid_folder_selection));

            }
        }
    }

    @Override
    public void onDestroy() {
        EventBusManager.unregister(this);
        // Clearing the static field keeps this fragment's dialog from outliving it and from being
        // reused by a later instance.
        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Set to false when either flow starts, and set to true only by a finished event. Both confirm
     * buttons check it before closing.
     */
    public boolean unzipFinished;


    /**
     * Not sticky, so an UnZipLearningEvent posted before registration is not delivered. MAIN
     * makes events posted from the unzip or compression thread safe for dialog updates.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnZipLearningEvent event) {
        //此处根据无论在哪个线程发送都会在主线程进行处理
        Log.e("ZipLearningEvent", "" + event.toString());
        // type 2: import (unzip) progress
        if (event.type == 2) {
            // A finished import sets the title and flag but leaves the dialog open, so the user's
            // confirm press is what starts the model upgrade.
            if (event.finished) {
                processDialog.setTitle("解压完成");
                unzipFinished = true;
            } else {
                unzipFinished = false;
            }
            processDialog.showProgress(event.percentage);
            // Shows the hint text next to a count such as 12/40, built from event.num and
            // event.total.
            processDialog.setMessages(event.percentageHint, event.num + "/" + event.total);
            // An event with total 0 closes the dialog immediately. The confirm button and its
            // model upgrade are then never reached.
            if (event.total == 0) {
                processDialog.dismiss();
            }
        // type 1: export (compression) progress
        } else if (event.type == 1) {
            processDialog.showProgress(event.percentage);
            processDialog.setMessages(event.percentageHint, event.num + "/" + event.total);

            // A finished export closes the progress dialog itself and shows a message dialog about
            // the zip file. Unlike import, there is no follow-up step.
            if (event.finished) {
                processDialog.dismiss();
                unzipFinished = true;
                MessageDialogUtils.show(activity,
                        "提示"
                        ,
                        "学习图片压缩完成,请前往文件管理器.acme文件夹中查看,压缩文件名'商品学习图库.zip'",
                        AppMethods.getStringRes(R.string.confirm),
                        null,
                        false,
                        null, null);
            } else {
                unzipFinished = false;

            }
        }
    }

    /**
     * Only calls the superclass; nothing is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
