/*
 * A popup that lets the user pick or type a folder of product images and copies them into the
 * app's product picture folder, each named after the product's PLU number. Radio buttons set
 * importType to match files either by product name or by a PLU number in the file name. The import
 * button starts an ImportProductThread, which walks the folder's top-level entries and reports
 * progress through ImportProductImagesUIListener. On finish it shows a summary dialog, dismisses
 * the popup and tells the outer ImportProductImagesListener if anything was imported. Only one
 * worker is kept, and starting again or closing asks the current one to stop through its volatile
 * flag.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.config2.PathConstants;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.zlylib.fileselectorlib.FileSelector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import razerdp.basepopup.BasePopupWindow;

public class PopupImportProductImages extends BasePopupWindow
  implements View.OnClickListener
{

  /**
   * Read by ImportProductThread when it builds the name map and again for each file it handles.
   */
  public int importType;//1根据名称，2根据pluno
  public Fragment fragment;
  public TextView tvTypeDescName;
  public TextView tvTypeDescPlu;
  public EditText etFolder;
  public TextView tvProgress;
  public ProgressBar pbProgress;
  public Button btnImport;
  public Button btnClose;
  public View llBtn;
  public View btnFinish;
  public TextView tvSelectFolder;
  public RadioButton rbTypeName;
  public RadioButton rbTypePlu;
  /**
   * Outer callback, fired only after an import that copied at least one file.
   */
  public ImportProductImagesListener listener;
  /**
   * Current worker; startImport stops and replaces it, so a second click does not leave two
   * imports writing together.
   */
  public ImportProductThread importThread;

  public PopupImportProductImages(Context context,Fragment fragment) {
    super(context);
    // BasePopup 3 takes the content view from the constructor
    setContentView(onCreateContentView());
    // Used to launch the folder selector and as the activity host of the summary dialog.
    this.fragment = fragment;
  }

  /**
   * The view fields set here are used by onClick, resetUi and the import callbacks, so this must
   * run before any of them.
   */
  public void initViews() {
    tvTypeDescName = findViewById(R.id.pipi_tv_type_desc_name);
    tvTypeDescPlu = findViewById(R.id.pipi_tv_type_desc_plu);
    btnImport = findViewById(R.id.pipi_btn_import);
    btnImport.setOnClickListener(this);
    btnClose = findViewById(R.id.pipi_btn_close);
    btnClose.setOnClickListener(this);
    tvSelectFolder = findViewById(R.id.pipi_tv_select_folder);
    tvSelectFolder.setOnClickListener(this);
    etFolder = findViewById(R.id.pipi_et_folder);
    tvProgress = findViewById(R.id.pipi_tv_progress);
    pbProgress = findViewById(R.id.pipi_pb_progress);
    llBtn = findViewById(R.id.pipi_ll_btn);
    llBtn.setVisibility(View.VISIBLE);
    btnFinish = findViewById(R.id.pipi_btn_finish);
    btnFinish.setVisibility(View.INVISIBLE);


    rbTypeName = findViewById(R.id.pipi_rb_type_name);
    // The two buttons are kept exclusive by hand: each click checks its own button, unchecks the
    // other and shows only its own description. The other button's field is assigned further down,
    // before any click can arrive.
    rbTypeName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        importType = 1;
        rbTypeName.setChecked(true);
        tvTypeDescName.setVisibility(View.VISIBLE);
        rbTypePlu.setChecked(false);
        tvTypeDescPlu.setVisibility(View.INVISIBLE);
      }
    });
    // Name matching is the default mode.
    rbTypeName.setChecked(true);
    tvTypeDescName.setVisibility(View.VISIBLE);
    importType = 1;

    rbTypePlu = findViewById(R.id.pipi_rb_type_plu);
    rbTypePlu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        importType = 2;
        rbTypePlu.setChecked(true);
        tvTypeDescPlu.setVisibility(View.VISIBLE);
        rbTypeName.setChecked(false);
        tvTypeDescName.setVisibility(View.INVISIBLE);
      }
    });
    rbTypePlu.setChecked(false);
    tvTypeDescPlu.setVisibility(View.INVISIBLE);

  }

  /**
   * Posted to the UI thread, so it can be called from any thread; it restores name mode and clears
   * the progress display to 0/0.
   */
  public void resetUi(){
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        importType = 1;
        rbTypeName.setChecked(true);
        tvTypeDescName.setVisibility(View.VISIBLE);
        rbTypePlu.setChecked(false);
        tvTypeDescPlu.setVisibility(View.INVISIBLE);

        tvProgress.setText("0/0");
        pbProgress.setProgress(0);
        pbProgress.setMax(0);
      }
    });
  }

  public void setListener(ImportProductImagesListener listener) {
    this.listener = listener;
  }

  /**
   * Single-folder picker started from the fragment under request code 10101; setFolderText puts a
   * chosen path into the field.
   */
  public final void openFolderSelector() {
    FileSelector
      .from(fragment)
      .onlyShowFolder()//只显示文件夹
      .onlySelectFolder()//只能选择文件夹
      .isSingle()
      .setSortType(0)
      .requestCode(10101)
      //topbar 背景颜色
      .setTilteBg(R.color.black)
      .setTitleColor(R.color.white)
      .setTitleLiftColor(R.color.white)
      .setTitleRightColor(R.color.white)
      .start();
  }

  public void setFolderText(String path) {
    etFolder.setText(path);
  }


  public final void startImport(){
    //0、选择导入方式，检查是否选择了文件夹
    String folder = etFolder.getText().toString();
    if(TextUtils.isEmpty(folder)){
      ToastUtil.showShortToast(AppMethods.getStringRes(R.string.select_or_enter_the_image_folder_to_import_first));
      return;
    }
    //1、检查是否相对路径，不带sdcard
    if(!folder.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath()) && !folder.contains("sdcard")){
      folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + folder;
    }
    // Writes the resolved path back so the field shows the folder actually read.
    etFolder.setText(folder);

    //2、停止正在导入的文件
    if(importThread != null){
      // stopImport only clears the old thread's flag; that thread ends after its current file and
      // then sends no finish callback.
      importThread.stopImport();
      importThread = null;
    }
    //3、开启新的线程导入
    importThread = new ImportProductThread(folder, new ImportProductImagesUIListener() {
      @Override
      public void onImportStart() {
      }

      @Override
      public void onImportFinish(int total,int successTotal) {
        // total is every top-level entry listed, including subfolders and non-image files;
        // successTotal is the number of images counted as imported.
        String content = String.format(AppMethods.getStringRes(R.string.Image_import_completed),total,successTotal);

        MessageDialogUtils.showMessageDialog(fragment.getActivity(), AppMethods.getStringRes(R.string.weight_label_tips), content, AppMethods.getStringRes(R.string.confirm),
                null, false, null, null);
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            dismiss();
            if(successTotal > 0 && listener != null){
              listener.onImportFinish();
            }
          }
        });

      }

      @Override
      public void onImportException(Exception e) {
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Import_error) + e.getMessage());
      }

      @Override
      public void onImportProgress(int max, int progress) {
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            tvProgress.setText(progress+"/"+max);
            pbProgress.setProgress(progress);
            pbProgress.setMax(max);
          }
        });
      }
    });
    importThread.start();
  }
  public final void cancelImport(){
    // The field is cleared and the worker is only signalled, not cleared; the next startImport
    // stops it again and replaces it.
    etFolder.setText("");
    //1、停止正在导入的文件
    if(importThread != null){
      importThread.stopImport();
    }
    dismiss();
  }
  public View onCreateContentView() {
    return createPopupById(R.layout.dialog_import_product_images);
  }




  @Override
  public void onClick(View v) {
    int id = v.getId();
    if(id == R.id.pipi_btn_import){
      startImport();
    }else if(id == R.id.pipi_btn_close){
      cancelImport();
    }else if(id == R.id.pipi_tv_select_folder){
      openFolderSelector();
    }
  }

  @Override
  public Animator onCreateDismissAnimator() {
    // Slides the content down by twice the popup's height over 300 ms; the show animator runs the
    // same path in reverse.
    ObjectAnimator dismiss = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0.0F, getHeight() * 2.0F);
    dismiss.setDuration(300L);
    dismiss.setInterpolator(new DecelerateInterpolator());
    return dismiss;
  }

  @Override
  public Animator onCreateShowAnimator() {
    ObjectAnimator show = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, getHeight() * 2.0F, 0.0F);
    show.setDuration(300L);
    // With tension 0 the overshoot curve reduces to (t-1)^3+1, a plain easing-out with no bounce
    // past the end.
    show.setInterpolator(new OvershootInterpolator(0.0F));
    return show;
  }

  @Override
  public void showPopupWindow() {
    super.showPopupWindow();
  }

  public interface ImportProductImagesListener {
    void onImportFinish();
  }


  /**
   * Inner class, so it reads the popup's importType while it runs.
   */
  public class ImportProductThread extends Thread {
    public final ImportProductImagesUIListener uiListener;
    public final String folderPath;
    /**
     * Volatile so that stopImport, called from the UI thread, is seen by the loop check before the
     * next file.
     */
    public volatile boolean isRunning = false;

    public ImportProductThread(String folderPath,ImportProductImagesUIListener uiListener) {
      this.folderPath = folderPath;
      this.uiListener = uiListener;
      isRunning = false;
    }

    public void stopImport() {
      isRunning = false;
    }

    @Override
    public void run() {
      try {
        isRunning = true;
        File folder = new File(folderPath);
        // Each precondition failure below reports through onImportException and returns without
        // onImportFinish, so the popup stays open.
        if (!folder.exists()) {
          AppMethods.logInfo("ImportProductThread run 文件夹不存在:"+folder.getAbsolutePath());
          if (uiListener != null) {
            String content = String.format(AppMethods.getStringRes(R.string.folder_is_null),folder.getAbsolutePath());
            uiListener.onImportException(new RuntimeException(content));
          }
          return;
        }
        if (folder.isFile()) {
          AppMethods.logInfo("ImportProductThread run 是文件:"+folder.getAbsolutePath());
          if (uiListener != null) {
            uiListener.onImportException(new RuntimeException(folder.getName() + AppMethods.getStringRes(R.string.Not_a_folder)));
          }
          return;
        }
        // listFiles returns null when the path cannot be listed, which is handled the same as an
        // empty folder.
        File[] files = folder.listFiles();
        if(files == null || files.length == 0){
          AppMethods.logInfo("ImportProductThread run 目录为空:"+folder.getAbsolutePath());
          if (uiListener != null) {
            uiListener.onImportException(new RuntimeException(folder.getName() +AppMethods.getStringRes( R.string.There_are_no_files_below)));
          }
          return;
        }

        if (uiListener != null) {
          uiListener.onImportStart();
        }

        String filePath;
        //import product record
        Map<String,Integer> MapNamePlu = new HashMap<>();
        if(importType == 1) {
          ProductCache.ProductMap.values().stream().forEach(new Consumer<MarketProductBean>() {
            @Override
            public void accept(MarketProductBean bean) {
              MapNamePlu.put(bean.getNameTextA(), bean.getPluNo());
            }
          });
        }

        String fileName;
        String newFilename;
        // Target folder; every imported image is written there as "<plu>.jpg".
        File newFile = new File(PathConstants.appDir + "product_pics/");
        int count = 0;
        // Only top-level entries are scanned, and isRunning is checked before each one so a stop
        // takes effect between files.
        for (int i = 0; i < files.length && isRunning; i++) {
          try {
            if(files[i].isFile()) {
              filePath = files[i].getAbsolutePath();
              fileName = AppMethods.getFileNameWithoutExtension(files[i]);
              if(importType == 2){
                // The base name must parse to a positive integer, so "1023.jpg" is saved as
                // 1023.jpg, while "0.jpg", "-5.jpg" or "apple.jpg" are logged and skipped.
                Integer plu = AppMethods.parseIntOrDefault(fileName,-1);
                if(plu > 0) {
                  // The extension test is case-sensitive, so a file ending in ".JPG" matches
                  // neither branch and is not counted.
                  if (filePath.endsWith(".jpg")) {
                    count++;
                    newFilename = fileName + ".jpg";
                    FileUtils.copy(files[i], new File(newFile, newFilename));
                  }else if(filePath.endsWith(".png")){
                    count++;
                    // PNG input is decoded and re-saved with PNG compression, under the same
                    // "<plu>.jpg" name used for JPEG copies.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    newFilename = fileName + ".jpg";
                    ImageUtils.save(bitmap,new File(newFile,newFilename), Bitmap.CompressFormat.PNG);
                  }
                }else{
                  AppMethods.logInfo("ImportProductThread run 文件名解析PLU失败:" + files[i].getName());
                }
              }else{
                // Name mode needs an exact match between the file's base name and a product's
                // nameTextA. For example, "Apple.png" with Apple at PLU 57 is saved as 57.jpg.
                if (MapNamePlu.containsKey(fileName)) {
                  Integer plu = MapNamePlu.get(fileName);
                  newFilename = plu + ".jpg";
                  if (filePath.endsWith(".jpg")) {
                    count++;
                    FileUtils.copy(files[i], new File(newFile, newFilename));

                  } else if (filePath.endsWith(".png")) {
                    count++;
                    newFilename = plu + ".jpg";
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    ImageUtils.save(bitmap,new File(newFile,newFilename), Bitmap.CompressFormat.PNG);
                  }
                }else{
                  AppMethods.logInfo("ImportProductThread run 未找到商品:" + files[i].getName());
                }
              }
            }
          }catch (Exception e){
            AppMethods.logInfo("ImportProductThread run exception:" + e.getMessage());
          }
          if (uiListener != null) {
            // Sent after every entry, skipped ones included, so ten entries report 1/10 through
            // 10/10.
            uiListener.onImportProgress(files.length, i+1);
          }
        }
        // A stopped import ends silently, without the summary dialog or the outer listener.
        if (uiListener != null && isRunning) {
          uiListener.onImportFinish(files.length,count);
        }
      } catch (Exception e) {
        AppMethods.logException("ImportProductThread run out exception:", e);
      } finally {
        // Resets the flag on every exit path, including the early returns above.
        isRunning = false;
      }
    }
  }
  /**
   * Every method here is called from ImportProductThread, not from the UI thread.
   */
  public interface ImportProductImagesUIListener{
    void onImportStart();
    void onImportProgress(int max,int progress);
    void onImportFinish(int total,int successTotal);
    void onImportException(Exception e);
  }
}
