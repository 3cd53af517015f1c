/*
 * Builds sample data for label preview and test printing, and installs a bundled product database.
 * createTestData builds a new product and a stable weight on each call and pairs them in a
 * WeightPrinterBean; the other create, get and new methods just return its result. Every
 * label-parameter method goes through buildLabelBitmapParam to AppMethods.buildLabelParam.
 * testPrintLabel chains these steps: sample data, label parameters, a rendered bitmap, then the
 * printer. copyTestProductDb copies an asset byte for byte into the database directory under the
 * same file name.
 */
package com.mitator.mealrecognition.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.fensaza.database.DatabaseContext;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.label.LabelManager;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 测试数据：标签预览和测试打印用的示例商品，以及内置的测试商品库
 */
public class AppTest {

    /**
     * 示例商品：PLU 1，单价 10.00 元/kg，重 0.500kg
     */
    public static WeightPrinterBean createTestData() {
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(1);
        product.setCode("000001");
        product.setNameTextA("测试商品");
        product.setPriceUnitA(0);
        // 1000 matches the 10.00 per kg in the comment above, so the price is stored in
        // hundredths.
        product.setUnitPriceA(1000);
        product.setLabelNoA(1);
        SFScaleWeightInfo weightInfo = new SFScaleWeightInfo();
        weightInfo.setScaleWeight(0.5);
        weightInfo.setStable(true);
        // Called only after both the weight and the stable flag are set, so the update sees both
        // values.
        weightInfo.updateWeight();
        return new WeightPrinterBean(weightInfo, product);
    }

    public static WeightPrinterBean createWeightPrinterBean() {
        return createTestData();
    }

    public static WeightPrinterBean newWeightPrinterBean() {
        return createTestData();
    }

    public static WeightPrinterBean getTestPrinterBean() {
        return createTestData();
    }

    public static WeightPrinterBean createWeightBean() {
        return createTestData();
    }

    public static SFLabelBitmapParam buildLabelBitmapParam(WeightPrinterBean printerBean) {
        return AppMethods.buildLabelParam(printerBean);
    }

    public static SFLabelBitmapParam createLabelBitmapParam(WeightPrinterBean printerBean) {
        return buildLabelBitmapParam(printerBean);
    }

    public static SFLabelBitmapParam productToLabelBitmapParam(WeightPrinterBean printerBean) {
        return buildLabelBitmapParam(printerBean);
    }

    public static SFLabelBitmapParam createLabelParam(WeightPrinterBean printerBean) {
        return buildLabelBitmapParam(printerBean);
    }

    /**
     * 用示例商品渲染指定的标签并打印；渲染失败时走纸（打印空白页）
     */
    public static void testPrintLabel(SFScalePrinterManager printerManager, SFLabelList.Label label) {
        try {
            SFLabelBitmapParam param = buildLabelBitmapParam(createTestData());
            Bitmap bitmap = LabelManager.renderLabel(param, label);
            if (bitmap != null) {
                printerManager.printBitmap(new SFPrinterParam(), bitmap);
            } else {
                AppMethods.logInfo("app test testPrintLabel bitmap is null");
                printerManager.printEmptyPage(new SFPrinterParam());
            }
        } catch (Throwable e) {
            AppMethods.logException("app test testPrintLabel exception:", e);
            printerManager.printEmptyPage(new SFPrinterParam());
        }
    }

    /**
     * 把 assets 里的测试商品库复制为商品数据库
     */
    public static void copyTestProductDb(Context context) throws IOException {
        File dir = new File(DatabaseContext.dbDirPath);
        // The result of mkdirs is ignored; if the directory cannot be made, opening the output
        // stream below throws an IOException that reaches the caller.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, GreenDaoManager.productDbName);
        // The asset name and the target file name are the same. The existing file is truncated and
        // overwritten, and try-with-resources closes both streams even when the copy fails
        // partway.
        try (InputStream in = context.getAssets().open(GreenDaoManager.productDbName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at the end of the asset. Only len bytes are written because the
            // last read usually fills part of the buffer: a 20000-byte file is read as 8192, 8192
            // and 3616.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }
}
