/*
 * Downloads a per-store PLU CSV over HTTP into a hidden folder on external storage while a
 * progress dialog is shown, then parses the file into product beans and saves them to the product
 * store. Tapping the get-products view calls showDownloadDialog, which builds the dialog and its
 * progress bar and then calls startDownload to launch a worker thread. The worker writes the file
 * and posts message 1 for each progress update and message 2 when the stream ends to the
 * main-thread handler. Message 2 clears the cached products and runs parsePluFile, which reads the
 * file from the saveDir the worker set. The fields saveDir, pluFileName, progress and progressBar
 * are shared between the worker thread and the main thread.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.util3.Logger;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLianhuaProductManagerBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class FragmentSettingLianHuaProductManager extends BaseSFFragment<ActivitySettingsLianhuaProductManagerBinding, FragmentSettingLianHuaProductManagerViewModel> {
    public String pluFileName="";
    public String downloadUrl="";
    public String saveDir;
    /**
     * Checked after each chunk is written; when true, the copy loop stops without sending the
     * completion message, so no parse happens.
     */
    public boolean cancelled=false;
    /**
     * Percentage written by the download thread and read by the handler when it receives message
     * 1.
     */
    public int progress;
    public ProgressBar progressBar;
    public Dialog progressDialog;
    /**
     * Assigned only in the handler's completion case, just before parsePluFile needs it for
     * saveAll.
     */
    public MarketProductStore scaleService;

    /**
     * 自定义一个下载数据，并交给主线程执行，执行返回后的更新操作
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // Message 1 refreshes the bar from the shared progress value; message 2 means the file
            // is complete; any other code is ignored.
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    // The old products are cleared before the new file is read, so if parsing
                    // fails the cache and store stay empty.
                    ProductCache.productMap.clear();
                    scaleService = MarketProductStore.getInstance();
                    scaleService.clear();
                    parsePluFile();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public String getTitle() {
        return "星海商品下发";
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_lianhua_product_manager;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initView() {
        // The header's extra-menu area is hidden but keeps its space, so the title does not shift.
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText("星海商品下发");

        binding.llHeader.llGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.navigate(activity, new FragmentSettingLianHuaQuickSetup());
            }
        });

        binding.tvGetProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDownloadDialog();
            }
        });
    }

    /**
     * Runs the blocking HTTP download off the main thread; it touches UI only through the handler,
     * except for the final dialog dismissal.
     */
    public class downLoadThread extends Thread{
        @Override
        public void run(){
            try {
                    // When storage is not mounted nothing is downloaded, saveDir keeps its
                    // previous value and the dialog is still dismissed.
                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        saveDir = sdPath + "/.lumen/";
                        // The store id is used both as folder and as file prefix, e.g. store id
                        // 123 gives the path 123/123_plu.csv.
                        downloadUrl="http://files.example/iscs/scale/"+viewModel.storeId.get()+"/"+viewModel.storeId.get()+"_plu"+".csv";
                        URL url = new URL(downloadUrl);
                        Log.e("--下载地址--",url.getPath()+"");

                        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                        try {
                            conn.connect();
                            int length = conn.getContentLength();

                            //创建输入流 
                            try (InputStream is = conn.getInputStream()) {
                                File file = new File(saveDir);
                                //判断文件目录是否存在 
                                if(!file.exists()){
                                    // mkdir creates only the last directory level, so the external
                                    // storage root must already exist.
                                    file.mkdir();
                                }
                                // Saved without the .csv extension; parsePluFile rebuilds the same
                                // name from storeId to find it.
                                pluFileName=viewModel.storeId.get()+"_plu";
                                File apkFile = new File(saveDir,pluFileName);
                                try (FileOutputStream fos = new FileOutputStream(apkFile)) {
                                    int count = 0;
                                    byte[] buffer = new byte[1024];

                                    do {
                                        int numread = is.read(buffer);
                                        // Progress example: after reading 512 bytes of a 2048-byte
                                        // body, count is 512 and progress is 512/2048*100 = 25.
                                        count += numread;
                                        //计算进度条的当前位置 
                                        progress = (int)((((float)count / length) * 100));
                                        //更新进度条 
                                        handler.sendEmptyMessage(1);
                                        //下载完成 
                                        if(numread <= 0){
                                            handler.sendEmptyMessage(2);
                                            break;
                                        }
                                        //写入文件 
                                        fos.write(buffer,0, numread);
                                    } while(!cancelled);
                                }
                            }
                        } finally {
                            // Runs in finally so the connection is released whether the copy
                            // succeeds or throws.
                            conn.disconnect();
                        }
                    }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch(IOException e){
                e.printStackTrace ();
                // The toast is posted through the handler because it cannot be shown from this
                // worker thread.
                handler.post(() -> Toast.makeText(activity, "商品下载失败", Toast.LENGTH_SHORT).show());
            }

            //取消下载对话框显示 
            progressDialog.dismiss();
        }
    }

    //下载的启动方法 
    public final void startDownload(){
        // Each call creates a new thread, so tapping again starts another download into the same
        // file.
        downLoadThread downLoadThread = new downLoadThread();
        downLoadThread.start();
    }

    //解析下发好的plu文件并写入数据库
    public final ArrayList parsePluFile(){
        ArrayList<MarketProductBean> beans = new ArrayList<>();//从文件中提取的初始plu
        // Must match the name the download thread used; storeId is read again here.
        pluFileName=viewModel.storeId.get()+"_plu";
        File file = new File(saveDir, pluFileName);
        try (InputStream inputStream =new FileInputStream(file);
             Scanner scan = new Scanner(inputStream, "GBK")) {
            // The first line is treated as a header and skipped; an empty file throws here and is
            // reported by the catch.
            scan.nextLine();
            while (scan.hasNextLine()) {
                String info = scan.nextLine();
                // Columns 0, 8, 9 and 20 are read; a line with fewer than 21 fields throws, which
                // aborts the whole parse so nothing is saved.
                String[] infos = info.split(",");
                MarketProductBean marketProductBean = new MarketProductBean();
                marketProductBean.setCode(infos[0]);
                marketProductBean.setPluNo(Logger.parseInt(infos[0],-1));
                marketProductBean.setNameTextA(infos[8]);
                marketProductBean.setPriceUnitA(Logger.parseInt(infos[9],0));
                marketProductBean.setLabelNoA(0);
                marketProductBean.setSellByDate("0");
                // The final price unit comes from column 20: exactly "1" gives 1, anything else
                // gives 0.
                if(infos[20].equals("1")){
                    marketProductBean.setPriceUnitA(1);
                }else{
                    marketProductBean.setPriceUnitA(0);
                }
                App.getSamplePicPath(marketProductBean);
                beans.add(marketProductBean);
            }
            Log.e("数据源共", beans.size() + "个");
            Log.e("数据库写入开始", "");
            // saveAll runs on the shared executor, so the end log below is printed before the
            // write finishes, and write errors are only logged.
            ProductCache.executor.execute(() -> {
                try {
                    scaleService.saveAll(beans);
                } catch (Exception e) {
                    AppMethods.logError("scale service send plu exception:" + e.getMessage());
                }
            });
            Log.e("数据库写入结束", "");
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(activity, "商品文件解析失败", Toast.LENGTH_SHORT).show();
        }

        // On a parse error this returns the beans built before the failing line, which were not
        // saved.
        return beans;
    }

    //展示下载对话框 
    public void showDownloadDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.soft_updating);

        //给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.lianhua_down_products_progress, null);
        // progressBar must be set before startDownload, because the handler's progress message
        // uses it.
        progressBar = (ProgressBar)v.findViewById(R.id.update_progress);
        builder.setView(v);

        progressDialog = builder.create();
        progressDialog.show();

        //启动文件下载 
        startDownload();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
