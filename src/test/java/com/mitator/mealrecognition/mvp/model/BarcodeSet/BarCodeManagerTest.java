/*
 * Saves a weighed-barcode format through BarCodeManager and drops the cached manager, so that
 * format must be read back from the settings. AppMethods.fillBarcodeInfo then fills a label's
 * barcode from a product with code 123. The test checks the rule chosen, the twelve leading digits
 * and, through ZXing's EAN-13 writer, the check digit.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

import static org.junit.Assert.assertEquals;

import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.product.WeightPrinterBean;
import com.google.zxing.oned.EAN13Writer;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelBarcodeRule;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A weighed product's barcode, built from the format BarCodeManager keeps in the settings. */
@RunWith(RobolectricTestRunner.class)
public class BarCodeManagerTest {

    @Test
    public void aWeighedProductsBarcodeFollowsTheSavedFormatWithItsCheckDigit() {
        // The format puts 22 first, then five A places, five B places and one C place. The
        // assertion below expects the code 123 in the A places as 00123, and 00500 in the B
        // places.
        BarCodeManager.getInstance().setCurrentBarCode("22AAAAABBBBBC", "22", "23", 0, 0, CodeCheckPattern.CHECK_RIGHT);
        BarCodeManager.instance = null; // read back from the settings, as after a restart

        WeightPrinterBean printerBean = new WeightPrinterBean();
        printerBean.productBean = new MarketProductBean();
        SFLabelBitmapParam param = new SFLabelBitmapParam();
        param.productInfo.code = "123";
        param.productInfo.plu = 123;
        param.productInfo.unitPrice = 10;
        param.productInfo.weight = 0.5;
        param.productInfo.totalPrice = 5;
        AppMethods.fillBarcodeInfo(param, printerBean);

        assertEquals(SFLabelBarcodeRule.kEAN13, param.barcodeInfo.rule);
        String code = LabelBarcodes.buildBarcodeContent(param);
        assertEquals("220012300500", code.substring(0, 12));
        new EAN13Writer().encode(code); // refuses a wrong check digit
    }
}
