// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// the OSD text colours.
package xm.mdd.supercamera.enumBean;

public enum Color {
    WHITE,
    BLACK,
    BLUE,
    GREEN,
    RED,
    YELLOW
}
