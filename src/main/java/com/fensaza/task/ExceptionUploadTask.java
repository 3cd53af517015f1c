/*
 * Uploads an exception record through SFFreshEdgeClient and, only when that succeeds, its images
 * by transaction ID and license number. Failures and exceptions are only logged; nothing is stored
 * for a retry.
 */
package com.fensaza.task;

import com.fensaza.logging.FileLogger;
import com.mitator.lossprevent.network.SFExceptionTaskBean;
import com.mitator.lossprevent.network.SFFreshEdgeClient;

public class ExceptionUploadTask extends BaseTask {
    public SFExceptionTaskBean exceptionBean;

    public ExceptionUploadTask(SFExceptionTaskBean exceptionBean) {
        this.exceptionBean = exceptionBean;
    }

    @Override
    public void execute() {
        try {
            // This calls BaseTask.execute, which does nothing.
            super.execute();
            boolean uploadSuccess = SFFreshEdgeClient.getInstance().uploadExceptionTask(exceptionBean);
            if(uploadSuccess){
                FileLogger.log("防内盗: 上传成功  + " + exceptionBean.getTransactionID());
                if(SFFreshEdgeClient.getInstance().uploadImages(exceptionBean.getTransactionID(),exceptionBean.getLicenseNo())){
                    FileLogger.log("防内盗：上传图片成功  + " + exceptionBean.getTransactionID());
                }else{
                    FileLogger.log("防内盗：上传图片失败  + " + exceptionBean.getTransactionID());
                }
            }else{
                FileLogger.log("防内盗：上传失败 + " + exceptionBean.getTransactionID());
            }
        }catch (Exception e){
            // Exceptions are caught, so a failed upload does not stop the caller's task loop.
            FileLogger.log("防内盗：上传异常 " + e.getMessage());
        }
    }


}
