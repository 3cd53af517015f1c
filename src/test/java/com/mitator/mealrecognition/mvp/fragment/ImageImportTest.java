/*
 * Brings product pictures in from files the tests write to Robolectric's external storage, using
 * the settings screen the way a user would. The data manager's learning data sheet imports a zip
 * picked in the file selector, and the product manager's operate sheet opens an import popup that
 * takes a folder, matching pictures either by product name or by PLU. jpeg() makes an 8x8 JPEG in
 * memory, which FuzzyImageSearchTest also uses. Results are awaited through
 * ProductManagerTest.await on the landed file, the page's finished flag, a toast or the completion
 * dialog. setUp resets preferences and the client before building the screen, and tearDown removes
 * everything made for PLU 90401 along with the shared progress dialog.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.config2.PathConstants;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.recognition.config.SFConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;
import java.util.zip.ZipOutputStream;

/**
 * Product pictures brought in from storage, as the settings pages do it: the learning image
 * library from a zip (data manager page, ImageZipper), and product pictures from a folder (the
 * product manager page's import popup).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class ImageImportTest {

    // The one PLU every test uses. tearDown removes its product, its store entry, its picture and
    // its library folder.
    private static final int PLU = 90401;
    private ActivityController<SettingsActivity2> settings;
    // Where the tests write the zips and folders they then pick in the file selector.
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
        App.initFreshClient();
        // setup runs create, start and resume, and idling the looper lets posted start-up work
        // finish before a test clicks.
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // setUp always builds the screen, so no null check is needed here.
        settings.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // Removes the PLU from the app's product cache and from the store. A test that made no
        // product passes whatever the cache holds for that key.
        App.removeProduct(ProductCache.ProductMap.get(String.valueOf(PLU)));
        MarketProductStore.getInstance().removeByPluNo(PLU);
        // Deletes both the product picture and the learning library folder named by the PLU.
        FileUtils.delete(AppMethods.getProductPicPathByPlu(String.valueOf(PLU)));
        FileUtils.delete(SFConstant.getImageDir() + PLU);
        EventBus.getDefault().removeAllStickyEvents();
        // processDialog is static, so it is cleared here to stop the next test from seeing this
        // test's dialog.
        FragmentSettingDatasManager.processDialog = null;
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    /** The popup's view of that id, walked by hand: the popup's window root hides its content from findViewById. */
    private static View find(View view, int id) {
        // A pre-order walk that returns the first view with that id.
        if (view.getId() == id) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the walk at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The product manager page's operate sheet, its import row, and the popup it shows. */
    private View openImportPopup(FragmentProductManager2 page) {
        // Opens the operate sheet and clicks every row whose text equals the import label. The
        // loop does not stop at the first match.
        page.binding.llHeader.llMore.performClick();
        LinearLayout items = ShadowDialog.getLatestDialog()
                .findViewById(com.mitator.dialoglibrary.R.id.lLayout_content);
        String importPictures = settings.get().getString(R.string.import_product_images);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof TextView && importPictures.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        View popup = null;
        // Searches every window's root view, because the popup lives in its own window. The last
        // shown match wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View content = find(root, R.id.base_popup_content_root);
            // isShown skips a popup content view that is present but hidden.
            if (content != null && content.isShown()) {
                popup = content;
            }
        }
        assertNotNull("import popup not shown", popup);
        return popup;
    }

    /** The data manager page's learning data row, its import entry, and the zip chosen in the file selector. */
    private FragmentSettingDatasManager importZip(String name) {
        // This row puts the data manager page in the container, and the page is then read from
        // there.
        settings.get().findViewById(R.id.ll_data_manager).performClick();
        ShadowLooper.idleMainLooper();
        FragmentSettingDatasManager page = (FragmentSettingDatasManager)
                settings.get().getSupportFragmentManager().findFragmentById(R.id.container);
        page.binding.clickLearningData.performClick();
        ShadowLooper.idleMainLooper();
        // The sheet's second row imports the library.
        page.actionSheet.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        // Under the test the recycler view has no layout until it is measured and laid out, at 600
        // wide exactly and at most 400 tall. Without this step findViewHolderForAdapterPosition
        // would find no holder for row 1.
        page.actionSheet.recyclerView.layout(0, 0, 600, 400);
        // Adapter position 1 is the sheet's second row.
        page.actionSheet.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The import row opens the file selector, where the zip is picked by name.
        choose(name);
        return page;
    }

    // Encodes an 8x8 RGB image whose pixels are all zero. An IOException from the in-memory stream
    // becomes an AssertionError, so callers need no throws clause.
    static byte[] jpeg() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** The file selector's list: touches the entry of that name (or its OK button for a folder). */
    private static void choose(String name) {
        // The newest alert dialog is taken to be the file selector.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // A null name accepts the folder currently shown, through the positive button.
        if (name == null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            return;
        }
        ListView list = dialog.getListView();
        // Compares each adapter item with the name. A folder is listed with a trailing slash, as
        // in "pictures/".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                shadowOf(dialog).clickOnItem(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Fails the test when the selector does not list the name.
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void zipChosenOnTheDataManagerPageFillsTheLearningImageLibrary() throws Exception {
        byte[] picture = jpeg();
        File zip = new File(storage, "learning.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // An entry whose path climbs one level above the library, written before the library
            // entries.
            out.putNextEntry(new ZipEntry("../outside.jpg"));
            out.write(picture);
            // A directory entry, then a file inside it, which should land as <image
            // dir>90401/a.jpg.
            out.putNextEntry(new ZipEntry(PLU + "/"));
            out.putNextEntry(new ZipEntry(PLU + "/a.jpg"));
            out.write(picture);
        }
        FragmentSettingDatasManager page = importZip("learning.zip");

        // The expected place of a.jpg inside the library folder named by the PLU.
        File landed = new File(SFConstant.getImageDir() + PLU, "a.jpg");
        // Waits for both the page's finished flag and the file's full length, so a half-written
        // file cannot pass.
        ProductManagerTest.await(() -> page.unzipFinished && landed.length() == picture.length);
        assertArrayEquals(picture, Files.readAllBytes(landed.toPath()));
        // An entry that climbs out of the library is left out.
        assertFalse(new File(new File(SFConstant.getImageDir()).getParentFile(), "outside.jpg").exists());
        // Once unzipping ends, the shared progress dialog's title must equal this literal.
        assertEquals("解压完成", FragmentSettingDatasManager.processDialog.titleView.getText().toString());
    }

    @Test
    public void folderImportedFromTheProductManagerPopupGivesTheProductItsPicture() throws Exception {
        // A product named Quince at price 800. Its name is what the by-name import matches file
        // names against.
        MarketProductBean product = ProductManagerTest.product(PLU, "Quince", 800);
        File folder = new File(storage, "pictures");
        folder.mkdirs();
        byte[] picture = jpeg();
        // One file named after the product and one that matches no product.
        Files.write(new File(folder, "Quince.jpg").toPath(), picture);
        Files.write(new File(folder, "Nobody.jpg").toPath(), picture);
        // Confirms the product starts without a picture.
        assertNull(AppMethods.getProductBitmap(product));

        View popup = openImportPopup(ProductManagerTest.openPage(settings));
        // Opens the file selector. choose then enters "pictures/" and accepts that folder with the
        // positive button.
        popup.findViewById(R.id.pipi_tv_select_folder).performClick();
        ShadowLooper.idleMainLooper();
        choose("pictures/");
        choose(null);
        // The field must show the absolute path of the folder that was picked.
        assertEquals(folder.getAbsolutePath(), ((TextView) popup.findViewById(R.id.pipi_et_folder)).getText().toString());

        popup.findViewById(R.id.pipi_btn_import).performClick();
        // The expected target is appDir/product_pics/90401.jpg, and it is checked against
        // getProductPicPath.
        File landed = new File(PathConstants.appDir + "product_pics/" + PLU + ".jpg");
        // Waiting for the full length means the copy has finished before the bitmap is read.
        ProductManagerTest.await(() -> landed.length() == picture.length);
        assertEquals(landed.getPath(), new File(AppMethods.getProductPicPath(product)).getPath());
        assertNotNull(AppMethods.getProductBitmap(product));
        // Of the two pictures, the one named after no product is counted and left out.
        String done = settings.get().getString(R.string.Image_import_completed, 2, 1);
        // Image_import_completed is formatted with 2 and 1. The wait lasts until the newest alert
        // carries exactly that message.
        ProductManagerTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && done.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    /** A zip whose folder is no PLU, and an empty zip, are refused with a toast, and the progress closes. */
    @Test
    public void zipsThatHoldNoLibraryAreRefused() throws Exception {
        // A zip holding only a "photos/" directory entry, so it has no folder named by a PLU.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(storage, "photos.zip")))) {
            out.putNextEntry(new ZipEntry("photos/"));
        }
        importZip("photos.zip");
        // Matches only the toast's fixed prefix, because the rest of the text may vary.
        ProductManagerTest.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("解压出错"));
        // The progress dialog must close after the failure as well.
        ProductManagerTest.await(() -> !FragmentSettingDatasManager.processDialog.dialog.isShowing());

        // A zip with no entries at all, closed straight away.
        new ZipOutputStream(new FileOutputStream(new File(storage, "empty.zip"))).close();
        importZip("empty.zip");
        // An empty zip brings a different, fixed toast text.
        ProductManagerTest.await(() -> "当前学习图片为空,无法生成压缩包(.acmevision/images)".equals(ShadowToast.getTextOfLatestToast()));
        ProductManagerTest.await(() -> !FragmentSettingDatasManager.processDialog.dialog.isShowing());
    }

    /** By number: a picture named by a PLU is taken, a PNG too; a folder that is not there is refused. */
    @Test
    public void popupByNumberTakesPicturesNamedByPluAndRefusesAMissingFolder() throws Exception {
        MarketProductBean product = ProductManagerTest.product(PLU, "Quince", 800);
        View popup = openImportPopup(ProductManagerTest.openPage(settings));
        TextView folderField = popup.findViewById(R.id.pipi_et_folder);
        // A folder path that does not exist. The import must refuse it with an error toast and
        // leave the popup open.
        folderField.setText(new File(storage, "missing").getAbsolutePath());
        popup.findViewById(R.id.pipi_btn_import).performClick();
        String error = settings.get().getString(R.string.Import_error);
        ProductManagerTest.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(error));
        assertTrue(popup.isShown());

        File folder = new File(storage, "numbered");
        folder.mkdirs();
        // A PNG named 90401.png, which shows that PNG files are taken as well as JPEGs.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(folder, PLU + ".png"));
        // A second file named 0.jpg. The expected count reports it as left out.
        Files.write(new File(folder, "0.jpg").toPath(), jpeg());
        // Switches the popup to matching by PLU before the folder is set and the import is run
        // again.
        popup.findViewById(R.id.pipi_rb_type_plu).performClick();
        folderField.setText(folder.getAbsolutePath());
        popup.findViewById(R.id.pipi_btn_import).performClick();
        // The same two-files, one-left-out message as the by-name import.
        String done = settings.get().getString(R.string.Image_import_completed, 2, 1);
        ProductManagerTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && done.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The picture must exist with content and decode into a bitmap.
        assertTrue(new File(AppMethods.getProductPicPath(product)).length() > 0);
        assertNotNull(AppMethods.getProductBitmap(product));
    }
}
