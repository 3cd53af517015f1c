/*
 * Uploads a transaction and its images through SFFreshEdgeClient. When the transaction upload
 * fails or throws, the bean is saved to TaskDatabase, from which DbRetryTask can later rebuild and
 * retry it. The context is kept only to reach TaskDatabase.
 */
package com.fensaza.task;

import android.content.Context;

import com.fensaza.logging.FileLogger;
import com.fensaza.taskdb.TaskDatabase;
import com.mitator.lossprevent.network.SFFreshEdgeClient;
import com.mitator.lossprevent.network.SFTransactionBean;

public class UploadOrSaveTask extends BaseTask {
    public SFTransactionBean transactionBean;
    public Context context;

    public UploadOrSaveTask(Context context,SFTransactionBean transactionBean) {
        this.transactionBean = transactionBean;
        this.context = context;
    }
    /**
     * An insert result of -1 is taken as failure and only logged. Exceptions are also only logged,
     * so a failed save loses the transaction.
     */
    public void saveToDb(){
        try {
            long id = TaskDatabase.getInstance(this.context).insert(transactionBean);
            if (id != -1) {
                FileLogger.log("Task saved to DB: " + transactionBean.getTransactionID());
            } else {
                FileLogger.log("Failed to save task to DB: " + transactionBean.getTransactionID());
            }
        }catch (Exception e){
            FileLogger.log("存储数据库异常 " + e.getMessage());
        }
    }
    /**
     * 上传流水，上传失败时保存到数据库以便重试
     */
    @Override
    public void execute() {
        super.execute();
        // Starting at false means an exception thrown during the upload still leads to saveToDb.
        boolean uploadSuccess = false;
        try {
            // 如果上传成功，返回true
            uploadSuccess = SFFreshEdgeClient.getInstance().uploadTransaction(transactionBean);
            FileLogger.log((uploadSuccess ? "防外盗：流水上传成功： + " : "防外盗：流水上传失败： + ") + transactionBean.getTransactionID());
            if (uploadSuccess){
                if(SFFreshEdgeClient.getInstance().uploadImages(transactionBean.getTransactionID(),transactionBean.getLicenseNo())){
                    FileLogger.log("防外盗：流水上传图片成功： + " + transactionBean.getTransactionID());
                }else{
                    FileLogger.log("防外盗：流水上传图片失败： + " + transactionBean.getTransactionID());
                }

            }
        } catch (Exception e) {
            FileLogger.log("防外盗：流水上传异常 " + e.getMessage());
        }
        // Only a failed transaction upload is saved; a failed image upload after a successful
        // transaction is just logged.
        if(!uploadSuccess){
            saveToDb();
        }
    }
}
