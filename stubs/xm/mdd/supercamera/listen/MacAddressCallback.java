// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// a listener of CameraAddUtil.
package xm.mdd.supercamera.listen;

public interface MacAddressCallback {

    void getMacAddressCallback(String macAddress, String barcode);
}
