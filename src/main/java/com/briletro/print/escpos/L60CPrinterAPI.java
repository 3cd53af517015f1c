package com.briletro.print.escpos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.briletro.print.io.InterfaceAPI;
import com.briletro.print.utils.BitmapUtils;
import com.briletro.print.utils.CanvasUtils;
import com.briletro.print.utils.PrintImageUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * <p>Title: L60CPrinterAPI</p>
 * <p>Description:L60C切纸热敏API接口</p>
 */
public class L60CPrinterAPI {

    private volatile static L60CPrinterAPI mL60CPrinterAPI;
    private volatile static PrinterAPI mPrinterAPI;
    private volatile Context mContext;
    private Boolean isCanvasStart = false;
    private RelativeLayout relativeLayout;
    private int canvasWidth;
    private int canvasHeight;

    private L60CPrinterAPI(Context context) {
        // mPrinterAPI is static, so every L60CPrinterAPI call shares the one PrinterAPI instance.
        mPrinterAPI = PrinterAPI.getInstance();
        mContext = context;
    }

    /**
     * 获取L60CPrinterAPI实例对象
     *
     * @param context Context对象
     * @return L60CPrinterAPI实例对象
     */
    public static L60CPrinterAPI getInstance(Context context) {
        // This is double-checked locking on a volatile field. Only the first caller's Context is
        // kept, and later contexts are ignored.
        if (mL60CPrinterAPI == null) {
            synchronized (L60CPrinterAPI.class) {
                if (mL60CPrinterAPI == null) {
                    mL60CPrinterAPI = new L60CPrinterAPI(context);
                }
            }
        }
        return mL60CPrinterAPI;
    }

    /**
     * 连接指定接口的打印设备
     *
     * @param ser 接口实例对象
     * @return int 执行结果
     */
    public synchronized int connect(InterfaceAPI ser) {
        return mPrinterAPI.connect(ser);
    }

    /**
     * 断开打印机连接
     *
     * @return int 执行结果
     */
    public synchronized int disconnect() {
        return mPrinterAPI.disconnect();
    }

    /**
     * 判断打印机是否已连接
     *
     * @return Boolean类型：true已连接，false未连接
     */
    public synchronized Boolean isConnect() {
        return mPrinterAPI.isConnect();
    }

    /**
     * 查询打印机状态
     *
     * @return int 0-打印机正常，-1-打印超时，-2-打印机断开连接，-8-从端口读数据失败，-5-打印机故障，-3-打印机缺纸
     */
    public int getStatus() {
        return mPrinterAPI.getStatus();
    }

    /**
     * 获取打印机type编号，在打印机指令集25.获取打印机型号（日本标准）
     *
     * @return String 打印机type
     */
    public String getPrinterType() {
        return mPrinterAPI.getPrinterType();
    }

    /**
     * 获取打印机的版本号
     *
     * @return String 打印机版本号
     */
    public String getPrinterVersion() {
        return mPrinterAPI.getPrinterVersion();
    }

    /**
     * 获取打印机开关1的值
     *
     * @return int 0-钱箱引脚为LOW，1-钱箱引脚为HIGH
     */
    public int getSwitch1Value() {
        return mPrinterAPI.getSwitch1Value();
    }

    /**
     * 获取打印机开关2的值
     *
     * @return int 0-钱箱引脚为LOW，1-钱箱引脚为HIGH
     */
    public int getSwitch2Value() {
        return mPrinterAPI.getSwitch2Value();
    }

    /**
     * 撕纸监控（3寸打印机打印条带码）
     *
     * @return -3:error; -4:read timeout; -5: invalid response; 4: paper being shredded; 5:paper shredded already;
     */
    public int getTakePaperState() {
        int ret;
        // A read of zero bytes gives -4. Only the exact values 0x01 and 0x00 are mapped; any
        // other byte gives -5.
        byte[] command = new byte[]{0x10, 0x04, 0x11};
        byte[] returnWord = new byte[1];
        ret = writeToReadPrintByte(command, returnWord);

        if (ret < 0) {
            return ret;
        }
        if (ret == 0) {
            return -4;
        }

        switch (returnWord[0]) {
            case 0x01:
                return 4;
            case 0x00:
                return 5;
            default:
                return -5;
        }
    }

    /**
     * 缺纸监控 （3寸打印机打印条带码）
     *
     * @return -3:error; -4: read time out; -5: invalid response; 10: paper exhausted; 11: paper present;
     */
    public int getLackPaperState() {
        int ret;
        byte[] command = new byte[]{0x10, 0x04, 0x04};
        byte[] returnWord = new byte[1];
        ret = writeToReadPrintByte(command, returnWord);

        if (ret < 0) {
            return ret;
        }

        // Both bits of 0x12 must be set for the reply to count as valid. A zero-byte read leaves
        // the buffer at 0, so it fails this check and gives -5.
        if ((returnWord[0] & 0x12) != 0x12) {
            return -5;
        }
        // Both bits of 0x60 set means the paper end sensor finds no paper. With 0x12 valid and
        // either 0x60 bit clear, the result is 11, paper present. For example, 0x72 gives 10 and
        // 0x12 gives 11.
        if ((returnWord[0] & 0x60) == 0x60) {
            return 10;
        }
        return 11;
    }

    /**
     * 盖板开启状态监控 （3寸打印机打印条带码）
     *
     * @return -3:error; -4: read time out; -5: invalid response; 8: print head closed; 9: print head opened
     */
    public int getBoxOpenState() {
        int ret;
        byte[] mSendCmdByte = new byte[]{0x10, 0x04, 0x02};
        byte[] mReadByte = new byte[1];
        ret = writeToReadPrintByte(mSendCmdByte, mReadByte);

        if (ret < 0) {
            return ret;
        }

        // This uses the same validity mask as getLackPaperState. A reply without both 0x12 bits
        // gives -5 before bit 0x04 is looked at.
        if ((mReadByte[0] & 0x12) != 0x12) {
            return -5;
        }
        if ((mReadByte[0] & 0x04) == 0x04) {
            return 9;
        }
        return 8;
    }

    /**
     * 打印机切刀切纸间隙检测（3寸打印机打印条带码）
     *
     * @return -3:error; -4: read time out; -5: invalid response; 6: paper exits from cutter; 7:paper stays in cutter
     */
    public int getGapState() {
        int ret;
        byte[] command = new byte[]{0x10, 0x04, 0x06};
        byte[] returnWord = new byte[1];
        ret = writeToReadPrintByte(command, returnWord);

        if (ret < 0) {
            return ret;
        }
        // The whole byte is compared, not masked, so 0x12 or 0x16 with any extra bit set gives -5.
        switch (returnWord[0]) {
            case 0x12:
                return 6;
            case 0x16:
                return 7;
            default:
                return -5;
        }
    }

    /**
     * 打印Gradient图形
     */
    public void printGradient() {
        byte[] cmd = new byte[]{0x1B, (byte) 0xFD, (byte) 0xFE, 0x74, 0x65, 0x73, 0x74, 0x54, 0x50, 0x48};
        writePrintByte(cmd);
    }

    /**
     * 执行初始化打印机
     */
    public void init() {
        mPrinterAPI.init();
    }

    /**
     * 走纸至起始位置,（撕纸线处）
     */
    private void escFormFeed() {
        mPrinterAPI.feedToStartPos();
    }

    /**
     * 打印图片（抖动）
     *
     * @param bmp 要打印的bitmap
     * @return int 1：执行成功 -3：执行失败 -9：发生异常
     */
    public int escPrintImage(Bitmap bmp) {
        int ret;

        try {
            ret = mPrinterAPI.printRasterBitmap(bmp);
            // Only a return of 0 from printRasterBitmap counts as success, and it maps to 1.
            if (ret != 0) {
                return -3;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -9;
        }
        return 1;
    }

    /**
     * 控制打印位置并根据传入的bitmap和尺寸调整图片大小并打印
     *
     * @param bitmap 打印输出图像
     * @param width  图片宽度(mm)
     * @param paddL  左边留白
     * @return -6: height exceeds 480;  -3: init failed;  -9: exception;  1: success;
     */
    public int escPrintLabel(Bitmap bitmap, int width, int paddL) {
        // Millimetres become dots at 8 dots per mm, and the height keeps the aspect ratio. For
        // example, width 50 gives 400 dots, and a 200x100 bitmap then gets height 100 * 400 / 200
        // = 200. This runs outside any try, so a zero-width bitmap throws ArithmeticException to
        // the caller.
        int pageWidth = width * 8;
        int pageHeight = bitmap.getHeight() * pageWidth / bitmap.getWidth();
        return escPrintLabel(bitmap, pageWidth, pageHeight, paddL);
    }

    /**
     * 控制打印位置并根据传入的bitmap和尺寸调整图片大小并打印
     *
     * @param bitmap 打印输出图像
     * @param height 图片高度（像素点）
     * @param width  图片宽度（像素点）
     * @param paddL  左边留白
     * @return -6: height exceeds 480;  -3: init failed;  -9: exception;  1: success;
     */
    public int escPrintLabel(Bitmap bitmap, int width, int height, int paddL) {
        // 480 dots is 60 mm at 8 dots per mm. Taller requests are refused before anything is sent.
        int image_Height = 8 * 60;
        if (height > image_Height) {
            return -6;
        }

        int paddingHeight = 8 * 2;
        int paddingWidth = 8 * 2;

        try {
            // The image is shrunk by 16 dots in each direction to leave a border. Resizing happens
            // before init, so a failure here returns -9 without touching the printer.
            Bitmap mbitmap = BitmapUtils.reSize(bitmap, width - paddingWidth, height - paddingHeight);

            // The left margin right-aligns the label within 480 dots, then adds paddL. For
            // example, width 400 and paddL 0 give 80, sent as low byte 80 and high byte 0.
            int posLeft = image_Height - width + paddL;
            if (mPrinterAPI.init() == 0) {
                mPrinterAPI.setLeftMargin(posLeft % 256, posLeft / 256);
                mPrinterAPI.sendOrder(PrintImageUtils.parseBmpToByte(mbitmap));
                mPrinterAPI.feedToStartPos();
                return 1;
            } else {
                return -3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -9;
        }
    }

    /**
     * 打印文本
     *
     * @param str 打印的文本内容
     * @return int 1：执行成功 -3：执行失败 -9：发生异常
     */
    public int escPrintText(String str) {
        // The default is GBK encoding and no paper cut.
        return escPrintText(str, "GBK", false);
    }

    /**
     * 打印文本
     *
     * @param str      打印的文本内容
     * @param encoding 打印的文本使用的编码
     * @param cutpaper 是否切纸
     * @return int 1：执行成功 -3：执行失败 -9：发生异常
     */
    public int escPrintText(String str, String encoding, boolean cutpaper) {
        int ret;
        try {
            ret = mPrinterAPI.printString(str, encoding, cutpaper);
            if (ret != 0) {
                return -3;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -9;
        }
        return 1;
    }

    /**
     * 以默认设置打印条形码
     *
     * @param format 条形码的格式 0:UPC-A  1:UPC-E  2:JAN13[EAN13]  3:JAN8[EAN8]
     *               4:CODE39  5:ITF  6:CODABAR  7:CODE93  8:CODE128
     * @param value  条形码的内容
     * @return int   1：执行成功 -3：执行失败 -9：发生异常
     */
    public int escPrintBarCode(int format, String value) {
        // The defaults are module width 2, height 162 and HRI position 0.
        return escPrintBarCode(2, 162, 0, format, value);
    }

    /**
     * 对条形码进行设置，并打印条形码
     *
     * @param moduleWidth   条形码的宽度 2~6
     * @param height        条形码的高度 1~255
     * @param barcodeAlign  HRI字符打印位置 0~3
     * @param format        条形码的格式 0:UPC-A  1:UPC-E  2:JAN13[EAN13]  3:JAN8[EAN8]
     *                      4:CODE39  5:ITF  6:CODABAR  7:CODE93  8:CODE128
     * @param barcodeString 条形码的内容
     * @return int   1：执行成功 -3：执行失败 -9：发生异常
     */
    public int escPrintBarCode(int moduleWidth, int height, int barcodeAlign, int format, String barcodeString) {
        int ret;
        try {
            mPrinterAPI.setBarCodeWidth(moduleWidth);
            mPrinterAPI.setBarCodeHeight(height);

            // The HRI position is kept within 0..3, and anything else prints with position 0. It
            // is sent as GS H, 0x1D 0x48, before the barcode itself.
            if (barcodeAlign < 0 || barcodeAlign > 3) {
                barcodeAlign = 0;
            }
            byte[] cmd = new byte[3];
            cmd[0] = 0x1d;
            cmd[1] = 72;
            cmd[2] = (byte) barcodeAlign;
            writePrintByte(cmd);
            // The length passed is the String's char count, not an encoded byte count.
            ret = mPrinterAPI.printBarCode(format, barcodeString.length(), barcodeString);
            if (ret != 0) {
                return -3;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return -9;
        }
        return 1;
    }

    /**
     * 打印QR code
     *
     * @param s  要打印的qrcode 内容
     * @param w  qr code 每个小格子的像素
     * @return int  1：执行成功 -3：执行失败 -9：发生异常
     */
    public int escPrintQrCode(String s, int w, boolean ql) {
        int ret;
        try {
            ret = mPrinterAPI.printQRCode(s, w, ql);
            if (ret != 0) {
                return -3;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -9;
        }

        return 1;
    }

    /**
     * 写打印机指令，带返回值
     *
     * @param sendCmd  发送的打印机指令
     * @param readByte 接收返回数据的缓冲区
     * @return int 读取到的字节数；-3：发送失败 -4：读取失败
     */
    public int writeToReadPrintByte(byte[] sendCmd, byte[] readByte) {
        int ret;
        ret = mPrinterAPI.sendOrder(sendCmd);
        if (ret != 0) {
            return -3;
        }

        // Nothing is read if the send failed. A non-negative result is the byte count actually
        // read and may be smaller than readByte.length, so callers must check it before trusting
        // the buffer.
        ret = mPrinterAPI.readIO(readByte, 0, readByte.length, 1000);
        if (ret < 0) {
            return -4;
        }
        return ret;
    }

    /**
     * 写打印机指令，不经过返回值
     *
     * @param sendCmd 要写入的指令
     * @return int 1：执行成功 -3：执行失败
     */
    public int writePrintByte(byte[] sendCmd) {
        int ret = mPrinterAPI.sendOrder(sendCmd);
        if (ret != 0) {
            return -3;
        }
        return 1;
    }

    /**
     * 设置命令集类型，Tspl指令集
     *
     * @param type 要设置的命令集类型 0:Tspl指令集 1:命令集2
     * @return int 1：执行成功 -3：执行失败
     */
    public int setCmdType(int type) {
        // 标签指令集切换指令
        if (type != 0 && type != 1) {
            // An out-of-range type falls back to 0, so the last byte sent is always 0x30 or 0x31.
            type = 0;
        }
        byte[] cmd = new byte[]{0x1b, 0x23, 0x23, 0x58, 0x43, 0x4d, 0x44, (byte) (0x30 + type)};
        return writePrintByte(cmd);
    }

    /**
     * 获取当前打印机的指令集类型
     *
     * @return -3：发送失败；-4：读取失败；-5：返回数据无效；
     * 2为escpos指令集；3为跟踪标签指令集
     */
    public int getCmdType() {
        byte[] cmd = new byte[]{0x1d, 0x28, 0x41, 0x02, 0x00, 0x00, 0x08};
        byte[] returnWord = new byte[4];

        int ret = writeToReadPrintByte(cmd, returnWord);
        if (ret < 0) {
            return ret;
        } else {
            // The reply must be exactly 4 bytes with 0x53 and 0x43 at indexes 1 and 2. Byte 0 then
            // picks the result: 0x45 gives 2, 0x54 gives 3, and anything else gives -5.
            if (ret == 4 && returnWord[1] == 0x53 && returnWord[2] == 0x43) {
                if (returnWord[0] == 0x45) {
                    return 2;
                } else if (returnWord[0] == 0x54) {
                    return 3;
                } else {
                    return -5;
                }
            } else {
                return -5;
            }
        }
    }

    /**
     * 画布开始方法
     *
     * @param mm 打印的纸张宽度的纸张类型
     * @param mh 打印高度
     */
    public void canvasSize(int mm, int mh) {
        // Each call builds a fresh layout, so elements added to an earlier canvas are dropped.
        // Sizes are mm * 8 dots before CanvasUtils.num. Every canvas* drawing method needs this to
        // have run first, or relativeLayout may be null.
        relativeLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams mRLayoutParams = new LinearLayout.LayoutParams(
                CanvasUtils.num(mm * 8), CanvasUtils.num(mh * 8));
        relativeLayout.setLayoutParams(mRLayoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Millimetre values are kept for canvasPrinter, which multiplies them by 8 again.
        canvasWidth = mm;
        canvasHeight = mh;
        isCanvasStart = true;
    }

    /**
     * 画布打印text文本方法，默认24字大小
     *
     * @param text 文本内容
     * @param x    X轴位置
     * @param y    Y轴位置
     */
    public void canvasText(String text, int x, int y) {
        canvasText(text, 24, true, x, y, 0);
    }

    /**
     * 画布打印text文本方法，默认正常字大小
     *
     * @param text 文本内容
     * @param rz   字体大小
     * @param x    X轴位置
     * @param y    Y轴位置
     */
    public void canvasText(String text, float rz, int x, int y) {
        canvasText(text, rz, true, x, y, 0);
    }


    /**
     * 画布打印text文本方法
     *
     * @param text  文本内容
     * @param rz    字体大小
     * @param isb   是否加粗
     * @param x     X轴位置
     * @param y     Y轴位置
     * @param angle 角度
     */
    public void canvasText(String text, float rz, Boolean isb, int x, int y, int angle) {
        TextView mTextView = new TextView(mContext);
        RelativeLayout.LayoutParams mRLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mRLayoutParams.leftMargin = CanvasUtils.num(x);
        mRLayoutParams.topMargin = CanvasUtils.num(y);

        mTextView.setLayoutParams(mRLayoutParams);
        mTextView.setText(text);
        mTextView.getPaint().setFakeBoldText(isb);
        // The font size is cast to int before scaling, so a fractional rz loses its fraction.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CanvasUtils.num((int) rz));
        mTextView.setTextColor(Color.parseColor("#000000"));
        // The angle counts quarter turns from 0 to 3. Any other value leaves the text unrotated.
        if (angle >= 0 && angle <= 3) {
            mTextView.setRotation(angle * 90.0f);
        } else {
            mTextView.setRotation(0.0f);
        }
        relativeLayout.addView(mTextView);
    }

    /**
     * 画布打印条形码方法
     *
     * @param content 内容
     * @param type    条形码类型 BarcodeFormat.Type
     * @param width   宽度
     * @param height  高度
     * @param margin  边距
     * @param x       X轴位置
     * @param y       Y轴位置
     * @param angle   角度
     */
    public void canvasBarCode(String content, BarcodeFormat type, int width, int height, int margin, int x, int y, int angle) {
        Bitmap mbitmap = CanvasUtils.createBarCode(content, type, CanvasUtils.num(width), CanvasUtils.num(height), margin);
        if (mbitmap != null) {
            CodeBitmap(mbitmap, x, y, angle);
        }

    }

    /**
     * 画布打印二维码方法
     *
     * @param content 内容
     * @param px      尺寸
     * @param x       X轴位置
     * @param y       Y轴位置
     * @param angle   角度
     */
    public void canvasQrCode(String content, int px, int x, int y, int angle) {
        Bitmap mbitmap = CanvasUtils.createQrCode(content, CanvasUtils.num(px));
        if (mbitmap != null) {
            CodeBitmap(mbitmap, x, y, angle);
        }
    }

    /**
     * 画布Bitmap方法，按原图尺寸
     *
     * @param bitmap 图像
     * @param x      X轴位置
     * @param y      Y轴位置
     */
    public void canvasBitmap(Bitmap bitmap, int x, int y) {
        int mw = bitmap.getWidth();
        int mh = bitmap.getHeight();
        canvasBitmap(bitmap, mw, mh, x, y, 0);
    }

    /**
     * 画布Bitmap方法，按宽度等比缩放
     *
     * @param bitmap 图像
     * @param M      宽度
     * @param X      X轴位置
     * @param Y      Y轴位置
     * @param Angle  旋转角度 0~3（乘以90度）
     */
    public void canvasBitmap(Bitmap bitmap, int M, int X, int Y, int Angle) {
        // The height is scaled to keep the aspect ratio. For example, a 300x150 bitmap with M 200
        // gives 100. Integer division truncates.
        int mh = bitmap.getHeight() * M / bitmap.getWidth();
        canvasBitmap(bitmap, M, mh, X, Y, Angle);
    }

    /**
     * 画布Bitmap方法
     *
     * @param bitmap 图像
     * @param mw     宽度
     * @param mh     高度
     * @param X      X轴位置
     * @param Y      Y轴位置
     * @param mAngle 旋转角度 0~3（乘以90度）
     */
    public void canvasBitmap(Bitmap bitmap, int mw, int mh, int X, int Y, int mAngle) {
        ImageView mImageView = new ImageView(mContext);
        RelativeLayout.LayoutParams mRLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRLayoutParams.leftMargin = CanvasUtils.num(X);
        mRLayoutParams.topMargin = CanvasUtils.num(Y);

        mImageView.setLayoutParams(mRLayoutParams);
        mImageView.setImageBitmap(CanvasUtils.bitmapReSize(bitmap, CanvasUtils.num(mw), CanvasUtils.num(mh)));

        // Only quarter turns 0..3 are applied. Any other value means no rotation.
        if (mAngle >= 0 && mAngle <= 3) {
            mImageView.setRotation(mAngle * 90.0f);
        } else {
            mImageView.setRotation(0.0f);
        }
        relativeLayout.addView(mImageView);
    }

    /**
     * 画布打印画布区域
     *
     * @param X  X轴位置
     * @param Y  Y轴位置
     * @param mw 宽度
     * @param mh 高度
     */
    public void canvasBar(int X, int Y, int mw, int mh) {
        // This is a solid black rectangle of the given size. Like the other canvas elements, its
        // position is given as margins from the canvas top left.
        View mView = new View(mContext);
        RelativeLayout.LayoutParams mRLayoutParams = new RelativeLayout.LayoutParams(
                CanvasUtils.num(mw), CanvasUtils.num(mh));
        mRLayoutParams.leftMargin = CanvasUtils.num(X);
        mRLayoutParams.topMargin = CanvasUtils.num(Y);
        mView.setLayoutParams(mRLayoutParams);
        mView.setBackgroundColor(Color.parseColor("#000000"));
        relativeLayout.addView(mView);
    }

    /**
     * 画布开始打印
     *
     * @param M 打印份数
     * @return -6:canvas not started, -7:canvas is empty, -1:init failed, 0:printing started
     */
    public int canvasPrinter(int M) {
        return canvasPrinter(M, false, 0);
    }

    /**
     * 画布开始打印
     *
     * @param M    打印份数
     * @param type 图像处理类型
     * @return -6:canvas not started, -7:canvas is empty, -1:init failed, 0:printing started
     */
    public int canvasPrinter(int M, int type) {
        return canvasPrinter(M, false, type);
    }

    /**
     * 画布开始打印
     *
     * @param M                  打印份数
     * @param Rotate180Character 是否旋转180
     * @return -6:canvas not started, -7:canvas is empty, -1:init failed, 0:printing started
     */
    public int canvasPrinter(int M, boolean Rotate180Character) {
        return canvasPrinter(M, Rotate180Character, 0);
    }

    /**
     * 画布开始打印
     *
     * @param copies             打印份数
     * @param Rotate180Character 是否旋转180
     * @param type               图像处理类型
     * @return -6:canvas not started, -7:canvas is empty, -1:init failed, 0:printing started
     */
    public int canvasPrinter(final int copies, final boolean Rotate180Character, final int type) {
        int ret = 0;
        if (isCanvasStart) {
            if (relativeLayout.getChildCount() > 0) {
                // Rendering and resizing happen on the caller's thread, so the layout is read here
                // and not from the print thread.
                Bitmap bmp = CanvasUtils.view2Bitmap(relativeLayout);
                // The printed width is 3 mm narrower than the canvas. For example, an 80 mm canvas
                // prints at (80 - 3) * 8 = 616 dots wide and 8 dots per mm high.
                Bitmap mbitmap = CanvasUtils.rotateBitmap(Rotate180Character,
                        CanvasUtils.bitmapReSize(bmp, (canvasWidth - 3) * 8, canvasHeight * 8));
                if (mPrinterAPI.init() == 0) {
                    // Printing runs on a new thread. A return of 0 only means the thread was
                    // started, not that any copy printed. Exceptions inside it are printed and not
                    // reported back.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // With copies of 0 or less the loop body never runs, but the
                                // method still returns 0.
                                for (int i = 0; i < copies; i++) {
                                    mPrinterAPI.setAlignMode(2);
                                    // Type 1 thresholds with false and type 2 with true. Any other
                                    // type prints the resized bitmap as is.
                                    switch (type) {
                                        case 1:
                                            mPrinterAPI.printRasterBitmap(CanvasUtils.threshold(mbitmap, false));
                                            break;
                                        case 2:
                                            mPrinterAPI.printRasterBitmap(CanvasUtils.threshold(mbitmap, true));
                                            break;
                                        default:
                                            mPrinterAPI.printRasterBitmap(mbitmap);
                                            break;
                                    }
                                    mPrinterAPI.feedToStartPos();//走纸
                                    // Each copy is followed by a 1000 ms pause after the feed.
                                    SystemClock.sleep(1000);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    ret = 0;
                } else {
                    ret = -1;
                }
            } else {
                ret = -7;
            }
        } else {
            ret = -6;
        }
        // This is cleared on every path, including failures, so canvasSize must be called again
        // before the next canvasPrinter.
        isCanvasStart = false;
        return ret;
    }

    /**
     * 执行打印机自检程序
     */
    public void selfTestPage() {
        mPrinterAPI.selfTestPage();
    }

    public void resetPrinter() {
        mPrinterAPI.resetPrinter();
    }

    /**
     * conversion RGB to Gray
     *
     * @param r red
     * @param g green
     * @param b blue
     * @return result gray value
     */
    private static int RGB2Gray(int r, int g, int b) {
        // The weights add up to 1.0, so the result stays within 0..255 and is truncated toward
        // zero. For example, (200, 100, 50) gives 124.2, which becomes 124.
        return (int) (0.299 * r + 0.587 * g + 0.114 * b);
    }

    /**
     * Alpha is ignored, and only RGB feeds the grey value. Grey below 127 gives 0 (dark) and 127
     * or more gives 1. For example, 0x808080 has grey 128 and gives 1.
     */
    private static byte px2Byte(int pixel) {
        byte b;
        int grey = L60CPrinterAPI.RGB2Gray((pixel & 0xff0000) >> 16, (pixel & 0xff00) >> 8,
                (pixel & 0xff));

        if (grey < 127) {
            b = 0x00;
        } else {
            b = 0x01;
        }
        return b;
    }

    /**
     * conversion Bitmap to printer byte[]
     *
     * @param bitmap before printing image
     * @return printer byte[]
     */
    private byte[] parseBmpToTSCByte(Bitmap bitmap) {
        // Each row is padded to a whole number of bytes, and pixels are packed most significant
        // bit first. A set bit means a light pixel. For example, a 10x3 bitmap gives newWidth 16,
        // which is 2 bytes per row, so 6 data bytes plus the trailing CR LF make an 8-byte array.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int newWidth = 8 * ((bitmap.getWidth() + 7) / 8);
        byte[] bs = new byte[(newWidth * height / 8) + 2];
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int n = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < newWidth; j += 8) {
                int packed = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if ((j + bit) >= width) {
                        // padding beyond the image width is white
                        packed |= 0x1 << (7 - bit);
                    } else {
                        packed |= px2Byte(pixels[(i * width) + j + bit]) << (7 - bit);
                    }
                }
                bs[n] = (byte) packed;
                n += 1;
            }
        }
        // CR LF ends the BITMAP data that follows the header written by labelDrawBitmap.
        bs[n] = 0x0D;
        bs[n + 1] = 0x0A;
        return bs;
    }

    /**
     * 设置标签指令集style
     *
     * @param width  标签宽度打大小（毫米）
     * @param height 标签高度大小（毫米）
     * @param type   标签原点坐标计算类型 0：0，0在左上角 1：0，0在左下角
     */
    public int labelPageBegin(String width, String height, int type) {
        // Only 0 and 1 are accepted, and anything else becomes 0. The width and height strings go
        // into the SIZE command exactly as given.
        if (type != 0x00 && type != 0x01) {
            type = 0x00;
        }
        return escPrintText(
                "SIZE " + width + ", " + height + "\n" +
                        "DIRECTION " + type + "\n" +
                        "CLS \n"
        );
    }

    /**
     * 标签指令集打印指定份数
     *
     * @param count 打印份数
     */
    public int labelPagePrint(int count) {
        // A count outside 1..100 becomes 1, not the nearest limit. For example, 150 prints one
        // copy.
        if (count < 1 || count > 100) {
            count = 1;
        }
        return escPrintText("PRINT " + count + ", 1\n");
    }

    /**
     * 标签指令集走纸到底
     */
    public int labelFromFeed() {
        return escPrintText("FORMFEED\n");
    }

    /**
     * 标签指令集自检
     */
    public int labelSelfTest() {
        return escPrintText("SELFTEST\n");
    }

    /**
     * 标签指令集-写图片指令
     *
     * @param x      起始位置点X轴
     * @param y      起始位置点Y轴
     * @param mode   图片上墨模式（0：覆盖 1：或（白底的位置不变）2：与 3：异或（翻转底色））
     * @param bitmap 需要打印的bitmap（仅支持单色的图片，需要先处理二值化，否则会随机产生不可见数值，影响打印效果）
     */
    public int labelDrawBitmap(int x, int y, int mode, Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The width field (bitmapWidth + 7) / 8 must match the bytes per row made by
        // parseBmpToTSCByte. For example, width 10 gives 2. The header has no trailing newline, so
        // the raw bitmap bytes come straight after its last ", ".
        String bitmapCmd = "BITMAP " + x + ", " + y + ", " + ((bitmapWidth + 7) / 8) + ", " + bitmapHeight + ", " + mode + ", ";
        byte[] sendCmd = parseBmpToTSCByte(bitmap);
        escPrintText(bitmapCmd);
        // The returned value reflects only the bitmap data write, not the header text.
        return writePrintByte(sendCmd);
    }

    /**
     * 标签指令集-写字符串指令
     *
     * @param left      起始位置点X轴
     * @param top       起始位置点Y轴
     * @param fontSize  字体大小（0~5）
     * @param angle     字符的旋转角度
     * @param multipleX X轴放大倍数，（1~10）
     * @param multipleY Y轴放大倍数，（1~10）
     * @param content   需要打印的文本内容
     */
    public int labelDrawText(int left, int top, int fontSize, int angle, int multipleX, int multipleY, String content) {
        // Integer division rounds the angle toward zero to a multiple of 90. For example, 135
        // gives 90 and -100 gives -90.
        int rotatoinAngle = (angle / 90) * 90;
        // Each multiplier outside 1..10 resets to 1 on its own.
        if (multipleX < 1 || multipleX > 10) {
            multipleX = 1;
        }
        if (multipleY < 1 || multipleY > 10) {
            multipleY = 1;
        }
        // The content is placed as it is between double quotes, and the font size is sent quoted.
        return escPrintText("TEXT " + left + "," + top + ",\"" + fontSize + "\"," + rotatoinAngle + "," + multipleX + "," + multipleY + ",\"" + content + "\"\r\n");
    }

    /**
     * 标签指令集-写二维码（QR Code）指令
     *
     * @param left      起始位置点X轴
     * @param top       起始位置点Y轴
     * @param eccType   容错等级（L：7%纠错能力，M：15%纠错能力，Q：25%纠错能力，H：30%纠错能力）
     * @param cellWidth 模块大小（1~10）
     * @param mode      （1：Model 1 2：Model 2）
     * @param angle     二维码的旋转角度
     * @param content   二维码编码数据（最大容量500个字符）
     */
    public int labelDrawQRCode(int left, int top, String eccType, int cellWidth, String mode, int angle, String content) {
        // All arguments, including eccType and mode, are sent unchanged, so their ranges depend on
        // the printer.
        return escPrintText("QRCODE " + left + "," + top + "," + eccType + "," + cellWidth + "," + mode + "," + angle + ",\"" + content + "\"\n");
    }

    /**
     * 标签指令集-写二维码（QR Code）指令
     *
     * @param left      起始位置点X轴
     * @param top       起始位置点Y轴
     * @param ecc       容错等级（L：7%纠错能力，M：15%纠错能力，Q：25%纠错能力，H：30%纠错能力）
     * @param cellWidth 模块大小（1~10）
     * @param mode      （1：Model 1 2：Model 2）
     * @param angle     二维码的旋转角度
     * @param method    偏差算法（MANUAL：采用M或者N指定的掩码模式编码  AUTO：自动选择是哪一种掩码模式）
     * @param content   二维码编码数据（最大容量500个字符）
     */
    public int labelDrawQRCode(int left, int top, String ecc, int cellWidth, String mode, int angle, String method, String content) {
        return escPrintText("QRCODE " + left + "," + top + "," + ecc + "," + cellWidth + "," + mode + "," + angle + "," + method + ", \"" + content + "\"\n");
    }

    /**
     * 标签指令集-绘制BOX指令
     *
     * @param left   起始位置点X轴
     * @param top    起始位置点Y轴
     * @param right  对角线位置点X轴
     * @param bottom 对角线位置点Y轴
     * @param width  线宽
     */
    public int labelDrawBox(int left, int top, int right, int bottom, int width) {
        return escPrintText("BOX " + left + ", " + top + ", " + right + ", " + bottom + ", " + width + "\n");
    }

    /**
     * 标签指令集-绘制Bar指令
     *
     * @param left   起始位置点X轴
     * @param top    起始位置点Y轴
     * @param right  对角线位置点X轴
     * @param bottom 对角线位置点Y轴
     */
    public int labelDrawBar(int left, int top, int right, int bottom) {
        return escPrintText("BAR " + left + ", " + top + ", " + right + ", " + bottom + "\n");
    }

    /**
     * 标签指令集-条码指令
     *
     * @param left      起始位置点X轴
     * @param top       起始位置点Y轴
     * @param type      条形码类型
     *                  code128 Code 128自动模式（A，B和C）
     *                  code128M Code 128自动模式（与FNC1一起使用）
     *                  128AorB Code 128（A / B）
     *                  128AorB-3 Code 128（一代）
     *                  128CorB Code 128（B / C）
     *                  128Auto code 128自动代码
     *                  128M Code 128 UCC
     *                  EAN128M Code 128自动（与FNC1一起使用）
     *                  code128UCC128 UCC / EAN128
     *                  128UCC UCC / EAN128
     *                  code128M code128
     *                  code128CMD code128
     *                  code39 Code 39
     *                  code39C Code 39全ASCII
     *                  P39 Postal 39代码
     *                  CPost 39 二进制
     *                  CPost39C 二进制
     *                  ITL25 INTERSTC 2/5代码
     *                  ITF25 Postal 25码
     *                  ITL25C ITF 25全ASCII
     *                  IATA25C IATA（ITF）25全ASCII
     *                  code25 ITF 25代码
     *                  DPI25 DP工业25码
     *                  DPM25 DP矩阵25码
     *                  LOGV INLOGIC VERSA TAG
     *                  LOGVC INLOGIC VERSA全ASCII
     *                  NW7 Codabar II
     *                  2of5M Coopers 2/5M
     *                  DPN25 DPN 25条码
     *                  MPH25 Matrix Photo 25条码
     *                  MPH25C MPH25条码（全ASCII）
     *                  MTX25 矩阵2/5条码
     *                  MTX25C MTX25条码（全ASCII）
     *                  NW725 Non-Verified NW7
     *                  NW725C NW725条码（全ASCII）
     *                  NW725-6 无验证NW7（6-8-6）
     *                  NW725C-6 NW725条码（全ASCII，6-8-6）
     *                  code93 Code 93
     *                  code93C Code 93全ASCII
     *                  ean13 EAN 13
     *                  ean-13 EAN 13
     *                  ean13pr1 EAN 13添加两个数字
     *                  ean13pr2 EAN 13添加五位数
     *                  ean-13pr2 EAN 13添加五位数
     *                  ean8 EAN 8
     *                  ean-8 EAN 8
     *                  ean13UCC EAN 128
     *                  ean-13UCC EAN 128
     *                  ean13UCCpr1 EAN 128添加2位数
     *                  ean13UCCpr2 EAN 128添加5位数
     *                  earn11 UCC_A / EAN 11
     *                  ean-11 UCC_A / EAN 11
     *                  ean11-2 UCC_A / EAN 11+2位
     *                  ean-11-2 UCC_A / EAN 11+2位
     *                  ean11-5 UCC_A / EAN 11+5位
     *                  ean-11-5 UCC_A / EAN 11+5位
     *                  dEAN 德国EAN
     *                  D-EAN 德国EAN
     *                  dEANpr2 German EAN添加5位数
     *                  EANM ISBN、MEAN
     *                  EANMpr2 ISBN、MEAN添加5位数
     *                  padeNoC 添加检查位（无文字）
     *                  padeNoHC 没有人类可读的校验位
     *                  upca UPC A.
     *                  upc-a UPC A.
     *                  upcapr2 UPC A.添加5位
     *                  upca-pr2 UPC A.添加5位数
     *                  UPCEZPR2 UPCE零消除添加5位数
     *                  upcezpr2 UPC EZ零消除添加5位数
     *                  upcapr1 UPC A.添加2位数
     *                  upc-a pr1 UPC A.添加2位数加
     *                  upce UPC E.
     *                  upc-e UPC E.
     *                  upcepr2 UPC E.添加5位数
     *                  upce-pr2 UPC E.添加5位数
     *                  upcepr1 UPC E.添加2位数
     *                  upce-pr1 UPC E.添加2位数
     *                  upca2 UPC A.打补丁02
     *                  upca5 UPC A.打补丁05
     *                  upce1 UPC E.打补丁01
     *                  upce2 UPC E.打补丁02
     *                  upce3 UPC E.打补丁03
     *                  upce4 UPC E.打补丁04
     *                  upce5 UPC E.打补丁05
     *                  upce6 UPC E.打补丁06
     *                  pharmaC 制药一致代码
     *                  pharma 格式代码
     *                  pharma 格式代码（一代）
     *                  lppda10 HealthIndustryBarcode（HIBC）
     *                  pdf417 PDF417（116 PTPC）
     *                  MaxiC MaxiCode
     *                  DM 数据矩阵
     *                  DMR 数据矩阵反向
     *                  DMRC 数据矩阵反向
     *                  QR 快速响应码
     *                  QRC 快速响应代码
     *                  code39U UPS MAXICODE 39XML
     *                  code39UC UPSMAXICODE 39 CSV
     *                  Plessey Plessey code
     *                  npostk Kix Dutch Postal Code
     *                  npostkC Kix Dutch Postal码（全ASCII）
     *                  npostk9 Kix Dutch Postal Code + 9
     *                  npostk3 Kix Dutch Postal Code +3
     *                  KOREAPOST Korea Postal Code
     *                  KOREAPOSTC 韩国邮政编码
     *                  S1867 Postnet
     *                  S1867C Postnet全ASCII
     *                  S1867-9 Postnet + 9
     *                  S1867-C3 Postnet + 3
     *                  codaMOD 条码修改
     *                  mda10C 修改10位
     *                  mda11C 修改11位
     *                  mda1015C 修改10位15位
     *                  mda15C 修改15位
     * @param height    条型码高度
     * @param hri       是否打印人读字读（0：不打印 1：在条形码上方 2：在条形码下方 3：在条形码上下方）
     * @param rotation  条型码的旋转角度（0：0° 1：90° 2：180° 3：270°）
     * @param narrow    窄条形码相位区域的值（打印机据此选择默认比率）
     *                  根据不同的分辨率：203dpi（1~10） 300dpi（2~15）
     * @param wide      宽条形码阶段区域值（打印机据此选择默认比率）
     *                  根据不同的分辨率：203dpi（1~10） 300dpi（2~15）
     * @param content   条形码编码的数据（每种条形码不同，请根据对应条形码去除)
     */
    public int labelDrawBarCode(int left, int top, String type, int height, int hri, int rotation, int narrow, int wide, String content) {
        // No argument is checked here. Values outside the documented ranges go to the printer
        // unchanged.
        return escPrintText("BARCODE " + left + "," + top + ",\"" + type + "\"," + height + "," + hri + "," + rotation + "," + narrow + "," + wide + ",\"" + content + "\"\n");
    }

    /** 标签指令集-设定标签打印浓度
     * @param density 浓度 0~15
     */
    public int labelSetDensity(int density) {
        return escPrintText("DENSITY " + density + "\n");
    }

    public int labelCLS() {
        return escPrintText("CLS \r\n");
    }

    /**
     * 绘制位图
     *
     * @param left   起始位置点X轴
     * @param top    起始位置点Y轴
     * @param bitmap 打印的位图对象
     * @param angle  旋转角度 0~3（乘以90度）
     */
    private void CodeBitmap(Bitmap bitmap, int left, int top, int angle) {
        ImageView mImageView = new ImageView(mContext);
        RelativeLayout.LayoutParams mRLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRLayoutParams.leftMargin = CanvasUtils.num(left);
        mRLayoutParams.topMargin = CanvasUtils.num(top);

        mImageView.setLayoutParams(mRLayoutParams);
        // The bitmap is resized to its own width and height. Only the position goes through
        // CanvasUtils.num.
        mImageView.setImageBitmap(CanvasUtils.bitmapReSize(bitmap, bitmap.getWidth(), bitmap.getHeight()));

        // The same quarter-turn rule applies as on the other canvas elements: 0..3, otherwise no
        // rotation.
        if (angle >= 0 && angle <= 3) {
            mImageView.setRotation(angle * 90.0f);
        } else {
            mImageView.setRotation(0.0f);
        }
        relativeLayout.addView(mImageView);
    }
}
