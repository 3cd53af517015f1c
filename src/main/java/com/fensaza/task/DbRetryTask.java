/*
 * Retries a transaction that was saved to the task database. fromCursor rebuilds the task from a
 * stored row. execute uploads the transaction and, on success, deletes the row; otherwise it
 * writes back an increased retry count. The row ID ties the in-memory task to its stored record.
 */
package com.fensaza.task;

import android.content.Context;
import android.database.Cursor;

import com.fensaza.logging.FileLogger;
import com.fensaza.taskdb.TaskDatabase;
import com.google.gson.Gson;
import com.mitator.lossprevent.network.SFFreshEdgeClient;
import com.mitator.lossprevent.network.SFTransactionBean;

public class DbRetryTask extends UploadOrSaveTask {
    public long rowId;
    public int retryCount ;

    public DbRetryTask(Context context,long rowId, SFTransactionBean transactionBean, int retryCount) {
        super(context,transactionBean);
        this.rowId = rowId;
        this.retryCount = retryCount;
    }

    /**
     * The cursor must be on a row with the columns id, transaction_data (a JSON-encoded
     * SFTransactionBean) and retry_count. getColumnIndex returns -1 for a missing column, and the
     * getter then throws.
     */
    public static DbRetryTask fromCursor(Context context,Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("id"));
        String data = cursor.getString(cursor.getColumnIndex("transaction_data"));
        int retryCount = cursor.getInt(cursor.getColumnIndex("retry_count"));
        SFTransactionBean transactionBean = new Gson().fromJson(data, SFTransactionBean.class);
        return new DbRetryTask(context,id, transactionBean, retryCount);
    }

    /**
     * The result is true once the transaction upload succeeds, even if the image upload then
     * fails. It is false on a failed upload or on any exception.
     */
    public final boolean uploadTransaction() {
        try {
            boolean uploadSuccess = SFFreshEdgeClient.getInstance().uploadTransaction(transactionBean);
            if(uploadSuccess){
                FileLogger.log("防外盗：之前的流水， 上传成功： + " + transactionBean.getTransactionID());
                if(SFFreshEdgeClient.getInstance().uploadImages(transactionBean.getTransactionID(),transactionBean.getLicenseNo())){
                    FileLogger.log("防外盗：之前的流水， 图片上传成功 + " + transactionBean.getTransactionID());
                }else{
                    FileLogger.log("防外盗：之前的流水， 图片上传失败 + " + transactionBean.getTransactionID());
                }
                return true;
            }
        } catch (Exception e) {
            FileLogger.log("防外盗：之前的流水，上传异常 " + e.getMessage());
        }
        return false;
    }

    @Override
    public void execute() {
        try {
            super.execute();
            TaskDatabase dbHelper = TaskDatabase.getInstance(this.context);
            // On failure only the stored count changes; this object's retryCount keeps its old
            // value. For example, a row at 2 becomes 3.
            if (uploadTransaction()) {
                // 成功则删除记录
                dbHelper.deleteById(rowId);
                FileLogger.log("Task completed and removed from DB: " + transactionBean.getTransactionID());
            } else {
                // 失败则更新重试次数
                int newRetryCount = retryCount + 1;
                dbHelper.updateRetryCount(rowId, newRetryCount);
                FileLogger.log("Task retry #" + newRetryCount + " failed: " + transactionBean.getTransactionID());
            }
        }catch (Exception e){
            FileLogger.log("SFExternalLossPreventFromDBTask " + e.getMessage());
        }
    }
}
