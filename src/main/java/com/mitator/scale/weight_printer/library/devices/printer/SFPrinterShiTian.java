/*
 * Drives a USB label printer by turning each label bitmap into an in-memory 1-bit BMP and pushing
 * its bytes to the OutPoint endpoint of the UsbInOutUtil singleton with bulkTransfer.
 * openUsbConnection installs plug callbacks, requests USB permission and registers the receiver.
 * Both sends, printFeed and write, read usbDeviceConnection and OutPoint from that singleton.
 * printLabel runs the width check, FormatBMP and write in turn, and reports through the inherited
 * printerCallback: onPrintStart, then onPrintCompleted or onPrinterError.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.mitator.scale.weight_printer.library.devices.printer.shitian.UsbInOutUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class SFPrinterShiTian extends SFBasePrinter{
    public Context context;
    /**
     * Shared instance built lazily by getInstance; only the first caller's context is kept, and
     * later context arguments are ignored.
     */
    public static SFPrinterShiTian instance;
    public SFPrinterShiTian(Context context){
        this.context = context.getApplicationContext();
    }
    public static final Object lock = new Object();
    public static SFPrinterShiTian getInstance(Context context){
        synchronized (lock){
            if(SFPrinterShiTian.instance == null){
                SFPrinterShiTian.instance = new SFPrinterShiTian(context);
            }
        }
        return SFPrinterShiTian.instance;
    }

    @Override
    public void openPrinter(SFPrinterParam printerParam) {
        try {
            // Any exception from the USB setup becomes an ErrorPrinterOpen error carrying the
            // exception message.
            openUsbConnection();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer bp open printer exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    public UsbInOutUtil usbInOutUtil;
    /**
     * Enables the read thread, installs the plug callbacks, requests permission and registers the
     * receiver, then reports onOpenSuccess at once; no permission answer is awaited here.
     */
    public final void openUsbConnection(){
        usbInOutUtil = UsbInOutUtil.getInstance(context);
        usbInOutUtil.setReadThreadStatus(true);

        usbInOutUtil.setCallBack(new UsbInOutUtil.CallBack(){
            @Override
            public void onDataReceived(byte[] data) {
            }
            @Override
            public void isConnected() {
            }
            @Override
            public void disConnected() {
            }
            @Override
            public void DevicePlugIn(){//连接
                Log.e("USB设备已经插入","");
                UsbInOutUtil.getInstance(context).requestUsbPermison(context);
            }
            @Override
            public void DevicePlugOut() {
                usbInOutUtil.close();
                // Clearing mInstance after close makes the next UsbInOutUtil.getInstance build a
                // fresh helper when a device is plugged back in.
                UsbInOutUtil.mInstance = null;
                Log.e("USB设备已拔出","");
            }
        });
        usbInOutUtil.requestUsbPermison(context);
        usbInOutUtil.registerUsbBroadcastReceiver(context);
        printerCallback.onOpenSuccess();
    }

    @Override
    public void closePrinter() {
        try{
            UsbInOutUtil.getInstance(context).close();
        }catch (Exception e){
            SFWPMethods.printLogI("printer bp close printer exception:"+e.getMessage());
        }
    }


    @Override
    public void printFeed(SFPrinterParam printerParam) {
        try {
            byte[] data = ("paper feed").getBytes();
            // The text's bytes go out in one bulk transfer with a 3000 ms timeout; the return
            // value is not checked, so only an exception reaches onPrinterError.
            UsbInOutUtil.getInstance(context).usbDeviceConnection.bulkTransfer(UsbInOutUtil.getInstance(context).OutPoint, data, Math.min(data.length, MAX_PACKET_SIZE), 3000);
        }catch (Exception e){
            SFWPMethods.printLogE("走纸出错: bp print feed exception:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("走纸出错："+e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam printerParam) {
        printerCallback.onPrintStart(bitmap);
        // The width check runs after onPrintStart, so a listener sees start followed by error for
        // a label wider than 448 pixels.
        if(bitmap.getWidth() > 448){
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("宽度不能超过56mm"));
            return false;
        }
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FormatBMP(bitmap, baos);
            byte[] data = baos.toByteArray();
            // The whole BMP file is sent with a 40 ms timeout per transfer; write splits it into
            // blocks when it is larger than MAX_PACKET_SIZE.
            int result = write(data, 40);
            // A result of 0 or less raises onPrinterError and returns false without
            // onPrintCompleted.
            if(result <= 0){
                SFWPMethods.printLogI("标签打印失败："+result);
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("标签打印失败："+result));
                return false;
            }
            baos.close();
            printerCallback.onPrintCompleted();
            return true;
        }catch (Exception e){
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("标签打印报错："+e.getMessage()));
            SFWPMethods.printLogI("printer bp print exception:"+e.getMessage());
            return false;
        }
    }

    /**
     * Writes a 1-bit BMP of bm into baos: 14-byte file header, 40-byte info header, two-entry
     * colour table, then pixel rows padded to 4 bytes. A null bitmap writes nothing.
     */
    public static void FormatBMP(Bitmap bm, ByteArrayOutputStream baos) {
        if(bm != null){
            int w = bm.getWidth();
            int h = bm.getHeight();

            int len = w * h;
            int[] inPixels = new int[len];

            bm.getPixels(inPixels, 0, w, 0, 0, w, h);

            // bitvalue holds the blue, green and red bytes of the current pixel; alpha is never
            // read, so a transparent pixel whose RGB is white counts as white.
            byte[] bitvalue = new byte[3];
            byte[] value = null;

            int bytelen = 0;

            // One bit per pixel; each row is rounded up to whole bytes and then to a multiple of
            // 4: 448 dots give 56 bytes per row.
            if (w % 8 != 0) {
                bytelen = w / 8 + 1;
            } else {
                bytelen = w / 8;
            }
            // Example: w=100 gives 100/8+1 = 13 bytes, padded up to 16.
            if (bytelen % 4 != 0) {
                bytelen = bytelen + (4 - bytelen % 4);
            }
            // value starts zeroed, so every pixel not set below stays bit 0, the white entry of
            // the colour table.
            value = new byte[bytelen * h];
            int temp = 1;
            int m = 0;
            // rows are written bottom-up; every non-white pixel sets its bit
            for (int i = h * w - 1; i >= 0; i = i - w) {
                temp = 1;
                // i is the last pixel of a source row; the first pass (i = h*w-1) gives m = 0, so
                // the bottom source row becomes the first row in the file, the next one starts at
                // bytelen, and so on.
                m = (h * w - 1 - i) / w * bytelen;
                for (int j = i - w + 1; j <= i; j++) {
                    int color = inPixels[j];
                    bitvalue[0] = (byte) (color & 0xff);
                    bitvalue[1] = (byte) (color >> 8 & 0xff);
                    bitvalue[2] = (byte) (color >> 16 & 0xff);
                    // temp runs 1..8 within a byte and pixel temp sets bit 8-temp, so the leftmost
                    // of each eight pixels is 0x80; after the eighth, m moves to the next byte.
                    if (temp > 8) {
                        temp = 1;
                        m++;
                    }
                    // {-1,-1,-1} is 0xFF in every channel, pure white; any other colour, even
                    // near-white, prints as black.
                    if (!Arrays.equals(bitvalue, new byte[] { -1, -1, -1 })) {
                        value[m] = (byte) (value[m] | 0x1 << 8 - temp);
                    }
                    temp++;
                }
            }
            byte[] head = new byte[14];
            byte[] mainbmp = new byte[40];
            // 62 = 14-byte file header + 40-byte info header + 8-byte colour table; a 448x300
            // label has 56*300 = 16800 pixel bytes, so the file is 16862 bytes.
            int filelenth = 62 + value.length;
            head[0] = 'B';
            head[1] = 'M';

            head[2] = (byte) (filelenth);
            head[3] = (byte) (filelenth >> 8);
            head[4] = (byte) (filelenth >> 16);
            head[5] = (byte) (filelenth >> 24);

            head[10] = 62;
            mainbmp[0] = 40;
            int width = w;
            mainbmp[4] = (byte) width;
            mainbmp[5] = (byte) (width >> 8);
            mainbmp[6] = (byte) (width >> 16);
            mainbmp[7] = (byte) (width >> 24);
            int height = h;
            mainbmp[8] = (byte) height;
            mainbmp[9] = (byte) (height >> 8);
            mainbmp[10] = (byte) (height >> 16);
            mainbmp[11] = (byte) (height >> 24);
            mainbmp[12] = 1;
            mainbmp[14] = 1;
            mainbmp[16] = 0;
            mainbmp[20] = (byte) (value.length);
            mainbmp[21] = (byte) (value.length >> 8);
            mainbmp[22] = (byte) (value.length >> 16);
            mainbmp[23] = (byte) (value.length >> 24);
            mainbmp[24] = (byte) 0xc3;
            mainbmp[25] = 0x0E;
            mainbmp[28] = (byte) 0xc3;
            mainbmp[29] = 0x0E;
            Log.i("_DETEST_","size="+value.length);

            byte[] bmpdata = new byte[filelenth];
            System.arraycopy(head, 0, bmpdata, 0, head.length);
            System.arraycopy(mainbmp, 0, bmpdata, head.length, mainbmp.length);
            // Colour table: index 0 white, index 1 black.
            bmpdata[54] = (byte) 0xff;
            bmpdata[55] = (byte) 0xff;
            bmpdata[56] = (byte) 0xff;
            // Pixel data starts right after the colour table at offset 62, the same offset stored
            // in head[10]; the second table entry stays all zero.
            System.arraycopy(value, 0, bmpdata, head.length + mainbmp.length + 8,
                    value.length);

            try {
                baos.write(bmpdata);
                // Closing a ByteArrayOutputStream has no effect, so printLabel can still call
                // toByteArray on it afterwards.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Largest block given to one bulkTransfer call by write, and the cap on printFeed's single
     * transfer.
     */
    private static final int MAX_PACKET_SIZE = 16384;
    // 发送数据到打印机
    public synchronized int write(byte[] data, int timeout) {
        int transferResult = 0;
        int len = data.length;
        if(data.length > MAX_PACKET_SIZE){
            int offset = 0;
            int numWritten;
            int count = 0;
            while (offset < data.length) {
                // Example: 40000 bytes go out as 16384, 16384 and 7232; a result of 0 or less
                // stops the loop and is returned.
                numWritten = Math.min(MAX_PACKET_SIZE, len - offset);
                byte[] block = Arrays.copyOfRange(data,offset,offset+numWritten);
                transferResult = UsbInOutUtil.getInstance(context).usbDeviceConnection.bulkTransfer(UsbInOutUtil.getInstance(context).OutPoint, block, numWritten, timeout);
                offset += numWritten;
                count = count +1;
                Log.e("发送数据长度："+len,"第"+count+"次发送数据：结果："+transferResult);
                if(transferResult<=0){
                    break;
                }
            }
        }else{
            transferResult = UsbInOutUtil.getInstance(context).usbDeviceConnection.bulkTransfer(UsbInOutUtil.getInstance(context).OutPoint, data, len, timeout);
        }

        return transferResult;
    }

}
