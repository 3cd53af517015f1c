/*
 * Checks that WalmarFTPProductService, once the products setting selects the WALMFTP type, fetches
 * a price change file from a local FTP server and stores each data line as a product. The test
 * writes the file into a temporary folder and serves that folder through the fixture. It sets the
 * service type, the file's full address and the five-minute sync interval, starts the service as
 * the recognize screen would, and then waits on the store for each PLU.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;

import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The FTP product service, started by the recognize screen, reads the price change file into the store. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class WalmarFTPProductServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    // Built with the two PLU numbers the file defines; closed in tearDown.
    private final ProductPullFixture fixture = new ProductPullFixture(5401, 5402);

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void recognizeScreenStartsServiceThatReadsFtpFileIntoStore() throws Exception {
        File dir = new File(folder.getRoot(), "u/is/data/sc");
        dir.mkdirs();
        // A header row, then one comma-separated and one tab-separated line, so both separators
        // must be parsed.
        Files.write(new File(dir, "pchg-new.S080").toPath(), ("PLU,CODE,NAME,PRICE,UNIT\n"
                + "5401,880011,Banana,6.80,KG\n"
                + "5402\t880012\tEgg tray\t12.50\tPCS\n").getBytes(StandardCharsets.UTF_8));
        String address = fixture.startFtpServer(folder.getRoot());
        SettingsConfig2.ProductsSetting setting = SettingsConfig2.getInstance().getProductsSetting();
        setting.setProductService(SettingConfig2Emun.productServiceType.WALMFTP.getName());
        // The address joins the FTP server's root with the path of the file under the served
        // folder.
        setting.setProductServiceIp(address + "/u/is/data/sc/pchg-new.S080");
        setting.setProductServiceSyncInterval(SettingConfig2Emun.lanSyncServiceInterva2.FIVEMINUTE.getCode());

        fixture.startAsRecognizeScreen(WalmarFTPProductService.class);

        MarketProductBean banana = ProductPullFixture.awaitProduct(5401);
        assertEquals("Banana", banana.getNameTextA());
        assertEquals("880011", banana.getCode());
        // Prices are stored in hundredths: 6.80 becomes 680 and 12.50 becomes 1250.
        assertEquals(680, banana.getUnitPriceA());
        // The unit maps to a code: KG gives 0 and PCS gives 1.
        assertEquals(0, banana.getPriceUnitA());
        MarketProductBean eggs = ProductPullFixture.awaitProduct(5402);
        assertEquals("Egg tray", eggs.getNameTextA());
        assertEquals(1250, eggs.getUnitPriceA());
        assertEquals(1, eggs.getPriceUnitA());
    }
}
