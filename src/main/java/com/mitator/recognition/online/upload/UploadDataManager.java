/*
 * Provides one process-wide entry point to three upload databases: image records, upload tasks and
 * exception tasks. It offers add, lookup by request id, list, delete and date-based cleanup, and
 * it deletes dated image folders on disk. The instance is built once from the application context,
 * and each database handle is fetched at construction. The image and task add methods log failures
 * and return false, while the exception-task add logs failures and rethrows them.
 */
package com.mitator.recognition.online.upload;

import android.content.Context;
import android.text.TextUtils;

import com.mitator.auth.utils.SFUtils;
import com.mitator.recognition.config.KeepPublic;
import com.mitator.recognition.online.upload.UploadClientHolder.UploadPaths;
import com.mitator.recognition.online.upload.UploadClientHolder.UploadUtils;
import com.mitator.recognition.online.upload.database.ExceptionTaskDatabase;
import com.mitator.recognition.online.upload.database.UploadImageDatabase;
import com.mitator.recognition.online.upload.database.UploadTaskDatabase;
import com.mitator.recognition.online.upload.bean.ExceptionTaskBean;
import com.mitator.recognition.online.upload.bean.UploadImageBean;
import com.mitator.recognition.online.upload.bean.UploadTaskBean;
import com.mitator.recognition.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UploadDataManager implements KeepPublic {

    private static final Object instanceLock = new Object();

    private Context appContext;

    private UploadImageDatabase imageDao;
    private UploadTaskDatabase taskDao;
    private ExceptionTaskDatabase exceptionTaskDao;

    private static UploadDataManager instance;

    /**
     * The lock makes concurrent first calls construct a single instance; later calls ignore their
     * context argument.
     */
    public static UploadDataManager getInstance(Context context){
        synchronized (instanceLock){
            if(instance ==null){
                instance = new UploadDataManager(context);
            }
        }
        return instance;
    }

    private UploadDataManager(Context context){
        // Keeping the application context avoids holding on to whatever component made the first
        // call.
        appContext = context.getApplicationContext();
        imageDao = UploadImageDatabase.getInstance(appContext);
        taskDao = UploadTaskDatabase.getInstance(appContext);
        exceptionTaskDao = ExceptionTaskDatabase.getInstance(appContext);
    }

    /**
     * 更新任务缓存到数据库
     */
    public boolean updateFreshTaskDB(UploadTaskBean task) {
        try{
            return taskDao.add(task);
        }catch (Throwable e){
            UploadUtils.logException("upload manager update fresh taskDB exception:",e);
        }
        return false;
    }

    public void clearUploadData(){
        imageDao.clearAll();
        taskDao.clearAll();
        exceptionTaskDao.clearAll();
    }

    public void removeUploadExceptionTasks(List<ExceptionTaskBean> tasks){
        exceptionTaskDao.deleteTasks(tasks);
    }

    public void removeTaskByRequestId(String requestId){
        taskDao.deleteByRequestId(requestId);
    }

    public void removeUploadTasks(List<UploadTaskBean> tasks){
        taskDao.deleteTasks(tasks);
    }

    public ExceptionTaskBean getExceptionByRequestId(String id){
        try{
            if(TextUtils.isEmpty(id)){
                return null;
            }
            // An empty id short-circuits to null; lookup exceptions are printed and also yield
            // null, so callers cannot tell a missing row from a failure.
            return exceptionTaskDao.getTask(id);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public ArrayList<UploadTaskBean> getAllUploadTaskDb(int logcountDay){
        return taskDao.getTasks(logcountDay);
    }

    public ArrayList<ExceptionTaskBean> getAllUploadExceptionTaskDb(int logcountDay){
        return exceptionTaskDao.getTasks(logcountDay);
    }

    public ArrayList<UploadImageBean> getAllUploadImageDb(int logcountDay){
        return imageDao.getTasks(logcountDay);
    }

    public boolean updateFreshImageDB(UploadImageBean task) {
        try{
            return imageDao.add(task);
        }catch (Throwable e){
            UploadUtils.logException("upload manager update fresh imageDB exception:",e);
        }
        return false;
    }

    public boolean updateExceptionTaskDB(ExceptionTaskBean task) {
        try{
            return exceptionTaskDao.add(task);
        }catch (Throwable e){
            UploadUtils.logException("upload manager update exception taskDB exception:",e);
            // Unlike the other add methods, the failure reaches the caller; this compiles without
            // a throws clause because the try body throws no checked exception.
            throw e;
        }
    }

    public UploadImageBean getImageByRequestId(String requestId){
        try{
            if(TextUtils.isEmpty(requestId)){
                return null;
            }
            return imageDao.getTask(requestId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void removeImageByRequestId(String requestId){
        imageDao.deleteByRequestId(requestId);
    }

    public void removeExceptionTaskByRequestId(String requestId){
        exceptionTaskDao.deleteByRequestId(requestId);
    }

    public void removeUploadData(int saveDay){
        // The parsed current date acts only as a guard; the cutoff below is computed from the
        // calendar.
        int i = UploadUtils.parseIntOrDefault(UploadUtils.getCurrentDate(), -1);
        if(i<0){
            return;
        }
        Calendar instance = Calendar.getInstance();
        // The cutoff is today minus saveDay, formatted as yyyyMMdd; for saveDay 7 it is the date
        // seven days back, and that string goes to each database's deleteBefore.
        instance.add(Calendar.DAY_OF_MONTH,-saveDay);
        Date time = instance.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(time);
        imageDao.deleteBefore(date);
        taskDao.deleteBefore(date);
        exceptionTaskDao.deleteBefore(date);
    }

    public void removeUploadImages(List<UploadImageBean> images) {
        imageDao.deleteTasks(images);
    }

    public void removeUploadImage(UploadImageBean image) {
        // Deletes only the database row; any image file on disk is left in place.
        imageDao.deleteByRequestId(image.getRequestId());
    }

    public void clearUploadImage() {
        // Empties the whole image directory regardless of date.
        File file = new File(UploadPaths.imageDir);
        SFUtils.deleteAllInDir(file);
    }

    /**
     * Treats each folder under the image directory as a yyyyMMdd date and deletes those strictly
     * older than today minus day. With day 3, the folder for three days ago is kept and a folder
     * four days old is deleted.
     */
    public void removeUploadImage(int day) {
        int currentDate = UploadUtils.parseIntOrDefault(UploadUtils.getCurrentDate(), -1);
        if(currentDate<0){
            return;
        }
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH,-day);
        Date time = instance.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // If this parse fails, beforeDate is -1, every folder then fails the age test, and nothing
        // is deleted.
        int beforeDate = UploadUtils.parseIntOrDefault(sdf.format(time), -1);

        File file = new File(UploadPaths.imageDir);
        if(!file.exists()){
            return;
        }
        File[] files = file.listFiles();
        if(files==null || files.length<1){
            return;
        }
        for(int i=0;i<files.length;i++){
            File dateFolder = files[i];
            int folderDate = UploadUtils.parseIntOrDefault(dateFolder.getName(),-1);
            // Names that are not numbers parse to -1 and are skipped, so stray files in the
            // directory survive.
            if(folderDate<0 || folderDate >= beforeDate){
                continue;
            }
            LogUtils.print("app clear task imfolder:"+dateFolder.getName());
            SFUtils.delete(dateFolder);
        }
    }
}
