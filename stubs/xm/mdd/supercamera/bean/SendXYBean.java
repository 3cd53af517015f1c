// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// where an OSD text is placed; each camera model has its default position.
package xm.mdd.supercamera.bean;

import xm.mdd.supercamera.enumBean.CameraType;

public class SendXYBean {

    private String xCoor;
    private String yCoor;

    public SendXYBean(CameraType cameraType) {
        if (cameraType == CameraType.MAOLINK30 || cameraType == CameraType.MAOLINK70) {
            xCoor = "10";
            yCoor = "10";
        } else {
            xCoor = "0";
            yCoor = "0";
        }
    }

    public SendXYBean(String xCoor, String yCoor) {
        this.xCoor = xCoor;
        this.yCoor = yCoor;
    }

    public String getxCoor() {
        return xCoor;
    }

    public String getyCoor() {
        return yCoor;
    }
}
