/*
 * Loads label templates through LabelManager from a JSON file, draws labels, and reads their
 * barcodes back with ZXing. load() writes the JSON into the app's files directory, points the
 * manager at it and reloads, and the listener records each success or failure in events. A plain
 * file is rewritten encrypted when loaded, and later reloads read that form. Further tests cover
 * how a template is chosen by number and price unit, barcode fields that overflow, the missing
 * weight on weighed goods, and a QR code bigger than its box. The singleton is reset before each
 * test so no template state carries over.
 */
package com.fensaza.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;

import com.fensaza.crypto.LabelBarcodes;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.SFLabelErrorCode;
import com.mitator.label_engine.library.SFLabelException;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.SFLabelListener;
import com.mitator.label_engine.library.bean.SFLabelBarcodeRule;
import com.mitator.label_engine.library.bean.SFLabelCheckDigitRule;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.bean.SFLabelPriceUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabelManagerTest {

    /**
     * Two items: a text item at index 0 and a barcode item at index 1, whose nested text is marked
     * as the barcode's own text. drawAndReadBarcode relies on the barcode being at index 1.
     */
    private static final String ITEMS = "\"content\":["
            + "{\"type\":1,\"x\":20,\"y\":10,\"width\":360,\"height\":40,\"text\":\"@商品名称\",\"fontSize\":28,\"alignment\":1},"
            + "{\"type\":3,\"x\":40,\"y\":80,\"width\":300,\"height\":100,\"rule\":0,"
            + "\"text\":{\"guid\":\"t1\",\"x\":40,\"y\":185,\"width\":300,\"height\":30,\"isBarcode\":true}}]";

    /**
     * The listener appends "ok" or "failed:" plus the message, one entry per load.
     */
    private final List<String> events = new ArrayList<>();
    private LabelManager manager;

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance build a new manager, so templates and the
        // listener from an earlier test are gone.
        LabelManager.instance = null;
        manager = LabelManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setListener(new SFLabelListener() {
            @Override
            public void onLoadLabelSuccess() {
                events.add("ok");
            }

            @Override
            public void onLoadLabelFailed(String message) {
                events.add("failed:" + message);
            }
        });
    }

    /**
     * Always writes to labels/test.sfl, creating the folder if needed. The file is returned so a
     * test can inspect what the load left on disk.
     */
    private File load(String json) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "labels/test.sfl");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        SFLabelFileParam fileParam = new SFLabelFileParam();
        fileParam.labelPath = file.getAbsolutePath();
        manager.setFileParam(fileParam);
        manager.reloadLabels();
        return file;
    }

    /**
     * A weighed product: 0.5 at unit price 10 gives a total of 5. The format's A positions take
     * the code and its B positions take the total.
     */
    private static SFLabelBitmapParam weighedProduct() {
        SFLabelBitmapParam param = new SFLabelBitmapParam();
        param.productInfo.name1 = "苹果";
        param.productInfo.code = "123";
        param.productInfo.plu = 123;
        param.productInfo.unitPrice = 10;
        param.productInfo.weight = 0.5;
        param.productInfo.totalPrice = 5;
        param.barcodeInfo.rule = SFLabelBarcodeRule.kEAN13;
        param.barcodeInfo.checkDigitRule = SFLabelCheckDigitRule.kCDRRightEvenX3;
        param.barcodeInfo.barcodeFormat = "22AAAAABBBBBC";
        return param;
    }

    /**
     * The label drawn at the template's size, and the barcode its barcode item shows, read back.
     * (Robolectric draws no pixels of one bitmap into another on every machine, so the barcode is
     * read from the image the engine draws for the item.)
     */
    private String drawAndReadBarcode(SFLabelBitmapParam param) throws Exception {
        // The drawn label must have the width and height of the template chosen by labelNo and
        // price unit.
        Bitmap label = manager.getBitmap(param);
        SFLabelList.Label template = manager.findLabel(param.labelNo, param.productInfo.productPriceUnit);
        assertEquals(template.width, label.getWidth());
        assertEquals(template.height, label.getHeight());
        // Index 1 of ITEMS is the barcode item; its size and settings are passed to the barcode
        // drawing.
        SFLabelList.LabelItemBarcode item = (SFLabelList.LabelItemBarcode) template.content.get(1);
        return decode(LabelBarcodes.createBarcodeWithText(manager.getBarcodeData(param), BarcodeFormat.EAN_13,
                item.width, item.height, item));
    }

    /**
     * Reads the barcode of an image set on white paper (the bars come without a quiet zone).
     */
    private static String decode(Bitmap bitmap) throws Exception {
        // A 40-pixel white border on every side. For example, a 300×100 item becomes a 380×180
        // image.
        int width = bitmap.getWidth(), height = bitmap.getHeight(), margin = 40;
        int[] paper = new int[(width + 2 * margin) * (height + 2 * margin)];
        Arrays.fill(paper, 0xffffffff);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            // Each row goes to row y + margin of the larger image, shifted right by margin.
            System.arraycopy(row, 0, paper, (y + margin) * (width + 2 * margin) + margin, width);
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width + 2 * margin, height + 2 * margin, paper)));
        // TRY_HARDER has ZXing spend more effort searching for the code in the image.
        Map<DecodeHintType, Object> hints = Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result = new MultiFormatReader().decode(image, hints);
        return result.getText();
    }

    @Test
    public void aPlainTemplateIsEncryptedOnLoadAndDrawsTheProductsBarcode() throws Exception {
        String json = "{\"labels\":[{\"guid\":\"g1\",\"labelNo\":\"0\",\"width\":400,\"height\":240," + ITEMS + "}]}";
        File file = load(json);
        // Exactly one event, and it is a success.
        assertEquals(List.of("ok"), events);
        // the file now holds the encrypted form, which reads back to the template
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).contains("labels"));
        // Decrypting the stored file gives back exactly the JSON that was written.
        assertEquals(json, manager.readLabelContent());

        // 22 + code 00123 + total 00500 + GS1 check digit 7
        assertEquals("2200123005007", drawAndReadBarcode(weighedProduct()));

        // reloading the now encrypted file gives the same template
        manager.reloadLabels();
        // The assertion message shows the recorded events if the list is missing after the reload.
        assertNotNull("load events: " + events, manager.getLabelList());
        assertEquals("g1", manager.getLabelList().labels.get(0).guid);
    }

    @Test
    public void templatesAreFoundByNumberThenByUnitThenTheDefault() throws Exception {
        load("{\"labels\":["
                + "{\"guid\":\"n5\",\"labelNo\":\"5\",\"width\":400,\"height\":240,\"content\":[]},"
                + "{\"guid\":\"w\",\"labelNo\":\"-101\",\"width\":400,\"height\":240,\"content\":[]},"
                + "{\"guid\":\"d\",\"labelNo\":\"0\",\"width\":400,\"height\":240,\"content\":[]}]}");
        // No template is numbered 7. With the weight unit the -101 template is chosen, and with
        // PCS the search falls back to template 0.
        assertEquals("n5", manager.findLabel(5, SFLabelPriceUnit.PCS).guid);
        assertEquals("w", manager.findLabel(7, SFLabelPriceUnit.WEIGHT).guid);
        assertEquals("d", manager.findLabel(7, SFLabelPriceUnit.PCS).guid);
    }

    @Test
    public void savedTemplatesAreFoundByTheirOwnNumbers() throws Exception {
        load("{\"labels\":["
                + "{\"guid\":\"n5\",\"labelNo\":\"5\",\"width\":400,\"height\":240,\"content\":[]},"
                + "{\"guid\":\"d\",\"labelNo\":\"0\",\"width\":400,\"height\":240,\"content\":[]}]}");
        // The saved list, parsed from new JSON, holds templates 8 and 9; 9 must then be found by
        // its own number.
        manager.saveLabelList(LabelManager.parseLabelList("{\"labels\":["
                + "{\"guid\":\"n8\",\"labelNo\":\"8\",\"width\":400,\"height\":240,\"content\":[]},"
                + "{\"guid\":\"n9\",\"labelNo\":\"9\",\"width\":400,\"height\":240,\"content\":[]}]}"));
        assertEquals("n9", manager.findLabel(9, SFLabelPriceUnit.WEIGHT).guid);
    }

    @Test
    public void aFileThatIsNeitherJsonNorEncryptedIsReportedAsFailed() throws Exception {
        load("not a label file at all");
        // One failure event, and then drawing finds no template and throws EMPTY_LABEL_FILE.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("failed:"));
        try {
            manager.getBitmap(weighedProduct());
            fail();
        } catch (SFLabelException e) {
            assertEquals(SFLabelErrorCode.EMPTY_LABEL_FILE, e.errorCode);
        }
    }

    @Test
    public void barcodeFieldsAndPricesOutOfRangeAreRefused() throws Exception {
        SFLabelBitmapParam param = weighedProduct();
        // Seven digits cannot fit the five A positions of 22AAAAABBBBBC, so building the barcode
        // content throws an overflow error.
        param.productInfo.code = "1234567";
        try {
            LabelBarcodes.buildBarcodeContent(param);
            fail();
        } catch (SFLabelException e) {
            assertEquals(SFLabelErrorCode.ERROR_BARCODE_OVERFLOW, e.errorCode);
        }

        load("{\"labels\":[{\"guid\":\"g1\",\"labelNo\":\"0\",\"width\":400,\"height\":240," + ITEMS + "}]}");
        SFLabelBitmapParam unweighed = weighedProduct();
        // A weighed product with zero weight: the error's message ends with the weight, 0.0.
        unweighed.productInfo.weight = 0;
        try {
            manager.getBitmap(unweighed);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("0.0"));
        }
        // counted goods need no weight; the count is the quantity field
        SFLabelBitmapParam counted = weighedProduct();
        counted.productInfo.weight = 0;
        counted.productInfo.productPriceUnit = SFLabelPriceUnit.PCS;
        counted.productInfo.pcsCount = 3;
        // Q positions take the count: 22, code 00123, quantity 00003 and check digit 3 give
        // 2200123000033.
        counted.barcodeInfo.barcodeFormat = "22AAAAAQQQQQC";
        assertEquals("2200123000033", drawAndReadBarcode(counted));
    }

    @Test
    public void aQrCodeThatNeedsMoreDotsThanItsBoxIsDrawnWhole() throws Exception {
        // 18 bytes at level H need a 29-module code plus its quiet zone, more than the 30-dot box
        String text = "apple 5.00 1.000kg";
        Bitmap qr = LabelBarcodes.createQrCode(text, 30, 30, null);
        // Scaling up 4 times without filtering keeps each module's edges sharp, so the decoder can
        // read the whole code.
        assertEquals(text, decode(Bitmap.createScaledBitmap(qr, qr.getWidth() * 4, qr.getHeight() * 4, false)));
    }
}
