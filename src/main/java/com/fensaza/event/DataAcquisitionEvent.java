/*
 * Mutable holder for one recorded action: its name, value and execute type as strings, plus
 * whether it is to be uploaded. toString quotes every field except the name.
 */
package com.fensaza.event;

public class DataAcquisitionEvent {
    public String actionName;//操作名称
    public String actionValue;
    public String actionExecuteType;
    public boolean upload;//是否上传

    /**
     * The executeType argument fills actionExecuteType and isUpload fills upload.
     */
    public DataAcquisitionEvent(String actionName, String actionValue, String executeType, boolean isUpload){
        this.actionName = actionName;
        this.actionValue = actionValue;
        this.actionExecuteType = executeType;
        this.upload = isUpload;
    }

    @Override
    public String toString() {
        return "DataAcquisitionEvent{" +
                "actionName=" + actionName +
                ", actionValue='" + actionValue + '\'' +
                ", actionExectueType='" + actionExecuteType + '\'' +
                ", isUpload='" + upload + '\'' +
                '}';
    }
}
