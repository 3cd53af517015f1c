/*
 * Builds a TSC label-printer command stream with the rt printer library. The constructor appends
 * the header and sets the GBK charset. Setters only change the shared CommonSetting and
 * BitmapSetting objects; nothing reaches the stream until printBitmap appends the common-setting
 * command followed by the bitmap command. Label size, gap, speed, direction, bitmap position, mode
 * and width therefore have to be set before printBitmap, and printCopies adds the copy count and
 * end command that close the label. getBytes returns all commands appended so far.
 */
package com.fensaza.printer3;

import android.graphics.Bitmap;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.TscFactory;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.SpeedEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.setting.BarcodeSetting;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

public class TscPrintBuilder {

    public Cmd cmd;

    //不同打印信息设置
    public CommonSetting commonSetting;
    public BitmapSetting bitmapSetting;

    public TscPrintBuilder() {
        //创建Cmd对象的需要用工厂模式生成
        cmd = (new TscFactory()).create();
        // The header is appended first so that it comes before every later command in getBytes.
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

    //设置标签大小
    public TscPrintBuilder setLabelSize(int width, int height) {
        LableSizeBean labelSize = new LableSizeBean(width, height);
        // Takes effect only when printBitmap next turns commonSetting into a command.
        commonSetting.setLableSizeBean(labelSize);
        return this;
    }

    public TscPrintBuilder setBitmapLimitWidth(int width) {
        //指定图片宽度最大值，参数乘以8换算为点数
        bitmapSetting.setBimtapLimitWidth(width * 8);
        return this;
    }

    public TscPrintBuilder setPrintPosition(int left, int top) {
        //设置打印图片左间距和上间距
        Position postion = new Position(left, top);
        // Stored in bitmapSetting and used by the next getBitmapCmd call.
        bitmapSetting.setPrintPostion(postion);
        return this;
    }

    public TscPrintBuilder printBitmap(Bitmap bitmap) {
        //根据设置设置图片
        cmd.append(cmd.getCommonSettingCmd(commonSetting));
        try {
            // On SdkException the common-setting command stays appended but no bitmap follows.
            cmd.append(cmd.getBitmapCmd(bitmapSetting, bitmap));
        } catch (SdkException e) {
            e.printStackTrace();
        }
        return this;
    }

    //设置图片打印模式
    public TscPrintBuilder setBmpPrintMode(BmpPrintMode mode) {
        bitmapSetting.setBmpPrintMode(mode);
        return this;
    }

    public TscPrintBuilder setSpeed(SpeedEnum speed) {
        commonSetting.setSpeedEnum(speed);
        return this;
    }

    public TscPrintBuilder setPrintDirection(PrintDirection direction) {
        commonSetting.setPrintDirection(direction);
        return this;
    }

    public byte[] getBytes() {
        return cmd.getAppendCmds();
    }

    //设置标签间隙
    public TscPrintBuilder setLabelGap(int gap) {
        // Like the other setters, this is applied only at the next printBitmap.
        commonSetting.setLabelGap(gap);
        return this;
    }

    public TscPrintBuilder printCopies(int copies) {
        //设置打印份数并追加结束指令
        try {
            // If getPrintCopies throws, the end command is skipped too, because both appends share
            // the try block.
            cmd.append(cmd.getPrintCopies(copies));
            cmd.append(cmd.getEndCmd());
        } catch (SdkException e) {
            e.printStackTrace();
        }
        return this;
    }
}
