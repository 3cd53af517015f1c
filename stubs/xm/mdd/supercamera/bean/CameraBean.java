// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// one command for the camera: 0 clears the OSD, 1 applies a SettingBean, 2 shows a text.
package xm.mdd.supercamera.bean;

import xm.mdd.supercamera.enumBean.CameraType;

public class CameraBean {

    private final int type;
    private String text;
    private SettingBean settingBean;
    private SendXYBean sendXYBean;

    public CameraBean(int type) {
        this.type = type;
    }

    public CameraBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public CameraBean(int type, SettingBean settingBean) {
        this.type = type;
        this.settingBean = settingBean;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public SettingBean getSettingBean() {
        return settingBean;
    }

    /**
     * The text's position: the one set, else the camera model's default.
     */
    public SendXYBean getSendXYBean(CameraType cameraType) {
        return sendXYBean != null ? sendXYBean : new SendXYBean(cameraType);
    }

    public void setSendXYBean(SendXYBean sendXYBean) {
        this.sendXYBean = sendXYBean;
    }
}
