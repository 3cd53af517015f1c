// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// the camera models the app's CameraAddUtil drives over HTTP.
package xm.mdd.supercamera.enumBean;

public enum CameraType {
    MAOLINK30,
    MAOLINK70,
    MAOLINK71,
    MAOLINK73
}
