// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// a listener of CameraAddUtil.
package xm.mdd.supercamera.listen;

public interface RegisterCallback {

    void onSuccess();

    void onfailure(String message);
}
