/*
 * Status, defaulting to NORMAL_WITHOUT_PLU, and three data bytes framed alongside a StopCommand.
 */
package com.fensaza.scale.frame;

import com.tbruyelle.shitian.dao.ScaleResponseBody;

public class ScaleStatusFrame {
    public ScaleResponseBody.Status status = ScaleResponseBody.Status.NORMAL_WITHOUT_PLU;
    public byte[] data = new byte[3];
}
