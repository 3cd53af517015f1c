package com.rt.printerlibrary.cmd;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.utils.PrintStatusCmd;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Builds the bytes of one print job in a printer's command language. Commands are collected with
 * append and read back with getAppendCmds. Made by EscFactory (receipt, ESC/POS) or TscFactory
 * (label, TSC).
 */
public abstract class Cmd {
    public final ByteArrayOutputStream appendCmds = new ByteArrayOutputStream();
    public String chartsetName = "GBK";

    public void append(byte[] cmd) {
        if (cmd != null) appendCmds.write(cmd, 0, cmd.length);
    }

    public byte[] getAppendCmds() {
        return appendCmds.toByteArray();
    }

    public void setChartsetName(String chartsetName) {
        this.chartsetName = chartsetName;
    }

    public abstract byte[] getHeaderCmd();

    public abstract byte[] getCommonSettingCmd(CommonSetting commonSetting);

    public abstract byte[] getBitmapCmd(BitmapSetting bitmapSetting, Bitmap bitmap) throws SdkException;

    public abstract byte[] getPrintCopies(int copies) throws SdkException;

    public abstract byte[] getEndCmd();

    public abstract byte[] getLFCRCmd();

    /**
     * The status query of a printer model: DLE EOT 2, 3, 4 for label printers, DLE EOT 1 for receipt
     * printers (see PrinterStatusPareseUtils).
     */
    public static byte[] getPrintStausCmd(PrintStatusCmd cmd) {
        if (cmd == PrintStatusCmd.cmd_Print_RPP4XX) {
            return new byte[]{0x10, 0x04, 0x02, 0x10, 0x04, 0x03, 0x10, 0x04, 0x04};
        }
        return new byte[]{0x10, 0x04, 0x01};
    }

    /**
     * Print density 0 (lightest) to 15 (darkest), as a TSC DENSITY command.
     */
    public static byte[] getD1Density(int density) {
        return ("DENSITY " + density + "\r\n").getBytes();
    }

    public final byte[] text(String s) {
        try {
            return s.getBytes(chartsetName);
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }

    /**
     * The bitmap scaled down to limitWidth dots when it is wider (0: no limit).
     */
    public static Bitmap limitWidth(Bitmap bitmap, int limitWidth) {
        if (limitWidth > 0 && bitmap.getWidth() > limitWidth) {
            int height = Math.max(1, bitmap.getHeight() * limitWidth / bitmap.getWidth());
            return Bitmap.createScaledBitmap(bitmap, limitWidth, height, true);
        }
        return bitmap;
    }

    /**
     * Whether a pixel prints: opaque and darker than mid grey.
     */
    public static boolean isDark(int color) {
        int gray = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return Color.alpha(color) > 127 && gray < 128;
    }
}
