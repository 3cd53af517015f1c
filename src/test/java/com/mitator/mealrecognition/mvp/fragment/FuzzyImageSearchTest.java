/*
 * Runs the product manager's network picture search against an in-process HttpServer on a loopback
 * port chosen by the system, which SearchPictureEngine.baseUrl is pointed at. The search route
 * records each decoded query and answers with one hit whose thumbURL leads back to the picture
 * route, and that route returns a small JPEG. Each test opens the page with a single product that
 * has no picture and confirms the operate menu's search entry. It then polls until a query arrives
 * or the picture file appears, and checks the query, the saved bytes and the message shown when
 * the search is tried again. tearDown restores the product cache, preferences and engine settings,
 * so the next test starts from the same state.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.searchengine.SearchPictureEngine;
import com.fensaza.searchpicture.SearchPictureClient;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The product manager's network picture search ("operate" menu): for each product without a
 * picture it asks the image search service (SearchPictureClient, SearchPictureApiService) by the
 * product's name, and FuzzySearchPictureCallback downloads one of the found pictures as the
 * product's picture. The search service and the picture host are a stand-in on 127.0.0.1. The page
 * is opened from the settings screen's data manager page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class FuzzyImageSearchTest {

    /** A whole picture: the product list may decode it as soon as it is saved. */
    private static final byte[] JPEG = ImageImportTest.jpeg();

    // Created in each setUp and stopped in tearDown, so every test gets its own port.
    private HttpServer server;
    // Each decoded query string the search route receives. It is copy-on-write because the handler
    // adds on the server's threads while the test thread reads.
    private final List<String> searches = new CopyOnWriteArrayList<>();
    // The status the search route answers with. A test sets it on its own thread and the server
    // thread reads it, hence volatile. The same JSON body is sent whatever the status is.
    private volatile int searchStatus = 200;
    // Stays null until openProductManager builds it, which is why tearDown checks it first.
    private ActivityController<SettingsActivity2> settings;
    // A copy of the product cache taken when JUnit builds this instance, one per test method.
    // openProductManager clears the cache, and tearDown puts this copy back.
    private final ConcurrentHashMap<String, MarketProductBean> savedProducts = new ConcurrentHashMap<>(ProductCache.ProductMap);
    // The product's picture path. It is deleted before the search so that its appearance marks a
    // finished download, and deleted again in tearDown.
    private File picture;

    @Before
    public void setUp() throws Exception {
        // Clears the page's own SPUtils store, which holds its last search time, so an earlier run
        // cannot hold back this test's first search.
        SPUtils.getInstance(FragmentProductManager2.class.getSimpleName()).clear(true);
        SettingsConfig2.getPreferences().edit().clear().commit();
        // Drops the cached settings object together with the preferences cleared on the line
        // above.
        SettingsConfig2.instance = null;
        // Port 0 lets the system pick a free port on loopback. A backlog of 0 asks for the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/search/acjson", exchange -> {
            // The raw query is decoded as UTF-8 so the product name appears as plain text, which
            // lets the tests look for word= followed by the name.
            searches.add(URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8"));
            // A single 640x480 hit whose thumbURL points at this server's /pic/apple.jpg route.
            byte[] body = ("{\"data\":[{\"width\":640,\"height\":480,\"thumbURL\":\"" + base + "pic/apple.jpg\","
                    + "\"fromPageTitleEnc\":\"apple\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is declared up front. Because searchStatus is used here, a refused
            // search still carries the same body.
            exchange.sendResponseHeaders(searchStatus, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Serves the JPEG bytes for every request on this path.
        server.createContext("/pic/apple.jpg", exchange -> {
            exchange.sendResponseHeaders(200, JPEG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(JPEG);
            }
        });
        // The server is started before the engine is pointed at it.
        server.start();
        // The engine and client singletons are cleared after baseUrl changes, so an instance built
        // for an earlier test's port is not reused.
        SearchPictureEngine.baseUrl = base;
        SearchPictureEngine.instance = null;
        SearchPictureClient.instance = null;
    }

    @After
    public void tearDown() {
        // Runs only when a test opened the screen, and follows the lifecycle order pause, stop,
        // destroy.
        if (settings != null) settings.pause().stop().destroy();
        // Lets the main-looper work posted by the teardown run before the server goes away.
        ShadowLooper.idleMainLooper();
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        // Puts back a fixed loopback root with no port and clears both singletons again.
        SearchPictureEngine.baseUrl = "http://127.0.0.1/";
        SearchPictureEngine.instance = null;
        SearchPictureClient.instance = null;
        // Clearing before putAll removes the test's own product rather than merging it with the
        // saved set.
        ProductCache.ProductMap.clear();
        ProductCache.ProductMap.putAll(savedProducts);
        // Can be null if a test failed before openProductManager ran.
        if (picture != null) picture.delete();
        // the page keeps its last search time in utilcode's SPUtils, which holds on across tests
        SPUtils.getInstance(FragmentProductManager2.class.getSimpleName()).clear(true);
        // Resets the settings preferences and their cached object, as setUp does.
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    // Depth-first search that returns the first TextView whose text equals the given string, or
    // null if none does. contentEquals compares any CharSequence, so styled text also matches.
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page with one product, which has no picture yet; products left by earlier tests are set aside. */
    private FragmentProductManager2 openProductManager() throws Exception {
        // With the cache cleared, 321 is the only product, so exactly one search request is
        // expected.
        ProductCache.ProductMap.clear();
        MarketProductBean apple = new MarketProductBean();
        apple.setPluNo(321);
        apple.setCode("321");
        apple.setNameTextA("苹果");
        ProductCache.ProductMap.put("321", apple);
        // The picture path is derived from the bean. Deleting it makes sure the product starts
        // without a picture.
        picture = new File(AppMethods.getProductPicPath(apple));
        picture.delete();
        // setup drives the activity through create, start and resume before the page is opened.
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        return ProductManagerTest.openPage(settings);
    }

    /** "Operate", then its network picture search entry; returns the message it shows. */
    private static AlertDialog networkSearch(FragmentProductManager2 page) {
        // Opens the operate menu, then finds its search row by the resource text, since the menu's
        // rows are plain views.
        page.binding.llHeader.llMore.performClick();
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView item = findText(menu.getWindow().getDecorView(), AppMethods.getStringRes(R.string.network_search_for_matching_images));
        assertNotNull(item);
        item.performClick();
        ShadowLooper.idleMainLooper();
        // After the click, the newest dialog is the search's prompt or notice, and it is cast to
        // AlertDialog for its buttons and message.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf turns a missing message into "null" rather than throwing, so assertEquals
        // reports the mismatch.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    // Polls in two phases, idling the main looper after each 25 ms sleep so callbacks posted there
    // can run. The first phase lasts up to 200 × 25 ms = 5 s, until a query is recorded or the
    // picture exists. The second lasts up to 40 × 25 ms = 1 s more, for the download. On timeout
    // it returns quietly and leaves the failure to the assertions.
    private void awaitSearchDone() throws InterruptedException {
        for (int i = 0; i < 200 && !picture.exists() && searches.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 40 && !picture.exists(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aProductWithoutAPictureGetsOneFoundByItsNameOnceADay() throws Exception {
        FragmentProductManager2 page = openProductManager();
        // The positive button confirms the search prompt.
        networkSearch(page).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSearchDone();

        // One product gives exactly one query.
        assertEquals(1, searches.size());
        assertTrue(searches.get(0), searches.get(0).contains("word=苹果"));
        // The stored file must hold exactly the bytes the picture route served.
        assertArrayEquals(JPEG, Files.readAllBytes(picture.toPath()));
        // a picture was fetched: the search is offered again only after 12 hours
        assertEquals(AppMethods.getStringRes(R.string.one_click_fuzzy_matching_can_only_be_used_once_a_day),
                message(networkSearch(page)));
    }

    @Test
    public void aRefusedSearchFetchesNothingAndCanBeRunAgain() throws Exception {
        // Set before any request, so the only search answers 403 with the usual hit list.
        searchStatus = 403;
        FragmentProductManager2 page = openProductManager();
        networkSearch(page).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSearchDone();

        // The request still goes out once, yet the refusal means no picture is saved.
        assertEquals(1, searches.size());
        assertFalse(picture.exists());
        // A second try shows this message instead of the once-a-day notice seen after a successful
        // fetch.
        assertEquals(AppMethods.getStringRes(R.string.the_example_image_obtained_through_fuzzy_matching_has_a_low_correlation),
                message(networkSearch(page)));
    }
}
