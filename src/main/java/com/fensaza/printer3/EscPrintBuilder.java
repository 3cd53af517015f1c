/*
 * Builds an ESC command byte stream for a receipt printer with the rt printer library. The
 * constructor starts the stream with the header command and sets the GBK charset; feedLines and
 * printBitmap then append commands in call order, and getBytes returns everything appended so far.
 * setBitmapLimitWidth changes the shared bitmap setting, so it affects only printBitmap calls made
 * after it.
 */
package com.fensaza.printer3;

import android.graphics.Bitmap;

import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

public class EscPrintBuilder {
    public Cmd cmd;

    //打印图片的设置
    public CommonSetting commonSetting;
    public BitmapSetting bitmapSetting;

    public EscPrintBuilder() {
        //创建Cmd对象的需要用工厂模式生成
        cmd = (new EscFactory()).create();
        // The header goes in first so that it comes before any content in the final byte stream.
        cmd.append(cmd.getHeaderCmd());
        //设置文本字符集
        cmd.setChartsetName("GBK");

        //设置文本格式
        TextSetting textSetting = new TextSetting();

        //设置图片格式
        commonSetting = new CommonSetting();
        bitmapSetting = new BitmapSetting();

        //设置条码格式
        BarcodeSetting barcodeSetting = new BarcodeSetting();
    }

    public EscPrintBuilder feedLines(int lines) {
        //走指定行数的纸
        for (int i = 0; i < lines; i++) {
            // A count of zero or less appends nothing.
            cmd.append(cmd.getLFCRCmd());
        }
        return this;
    }

    public EscPrintBuilder printBitmap(Bitmap bitmap) {
        //根据设置设置图片
        cmd.append(cmd.getCommonSettingCmd(commonSetting));
        try {
            // If conversion throws SdkException, the common-setting command is already appended
            // but no bitmap follows; the builder is still returned.
            cmd.append(cmd.getBitmapCmd(bitmapSetting, bitmap));
        } catch (SdkException e) {
            e.printStackTrace();
        }
        return this;
    }

    public byte[] getBytes() {
        return cmd.getAppendCmds();
    }

    public EscPrintBuilder setBitmapLimitWidth(int width) {
        //指定图片宽度最大值，参数乘以8换算为点数
        bitmapSetting.setBimtapLimitWidth(width * 8);
        return this;
    }
}
