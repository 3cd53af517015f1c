/*
 * Checks the scale transfer server that MitatorFangTransferScaleService opens on port 5001, with
 * each test playing the PC side over a local socket. send() writes one message framed as FEEE_,
 * JSON and _EEEF, then closes the socket. nextEvent() then waits for the MessageEvent the service
 * posts, which the test collects through its EventBus subscription. startService() registers the
 * test and starts a fresh service before every test, and stopService() destroys it and unregisters
 * afterwards. Products a test puts into the shared MarketProductStore are removed by that test, so
 * the counts other tests compare stay valid.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The scale transfer server (port 5001) that the app starts at its start (BaseCustomViewModel
 * startScaleService), with the PC program played by a peer on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class MitatorFangTransferScaleServiceTest {
    // Filled by onMessageEvent as events are delivered and drained by nextEvent(); a blocking
    // queue lets the test wait with a timeout instead of polling.
    private final BlockingQueue<MessageEvent> events = new LinkedBlockingQueue<>();
    private ServiceController<MitatorFangTransferScaleService> service;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void startService() {
        // Registered before the service is created, so an event the service posts early is not
        // missed.
        EventBusManager.register(this);
        service = Robolectric.buildService(MitatorFangTransferScaleService.class).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        service.destroy();
        EventBusManager.unregister(this);
    }

    @Test
    public void pcPushesProductsIntoTheStore() throws Exception {
        MarketProductStore store = MarketProductStore.getInstance();
        int before = store.count();
        // Three products: Apple with an itemNo and priceType PCS, Pear with KGM, and one whose PLU
        // "A1" is not a number.
        send("FEEE_{\"cmd\":100,\"data\":["
                + "{\"plu\":\"4711\",\"itemNo\":\"200047\",\"name\":\"Apple\",\"price\":\"350\",\"priceType\":\"PCS\"},"
                + "{\"plu\":\"4712\",\"name\":\"Pear\",\"price\":\"1200\",\"priceType\":\"KGM\"},"
                + "{\"plu\":\"A1\",\"name\":\"Bad\",\"price\":\"100\"}]}_EEEF");
        // Waiting for code 65571 first means the asserts below read the store only after the
        // service has handled the message.
        assertEquals(65571, nextEvent(65571).code);

        MarketProductBean apple = store.getByPluNo(4711);
        assertEquals("Apple", apple.getNameTextA());
        assertEquals("200047", apple.getCode());
        assertEquals(350, apple.getUnitPriceA());
        // priceType PCS gives price unit 1 and KGM gives 0, while the price string is kept
        // unscaled, so "350" becomes 350.
        assertEquals(1, apple.getPriceUnitA());
        MarketProductBean pear = store.getByPluNo(4712);
        assertEquals(1200, pear.getUnitPriceA());
        assertEquals(0, pear.getPriceUnitA());
        // The product whose PLU is no number is left out.
        assertEquals(before + 2, store.count());
        // The pushed product also reaches ProductCache.ProductMap, keyed by the PLU as a string.
        assertEquals("Apple", ProductCache.ProductMap.get("4711").getNameTextA());
        // Removed so that later tests start from the store's earlier count.
        store.removeByPluNo(4711);
        store.removeByPluNo(4712);
    }

    @Test
    public void anotherCommandIsReportedAndNothingIsStored() throws Exception {
        int before = MarketProductStore.getInstance().count();
        send("FEEE_{\"cmd\":101,\"data\":[{\"plu\":\"4713\",\"name\":\"Plum\",\"price\":\"100\"}]}_EEEF");
        // Events with other codes are skipped; the 4099 event's message must end with the rejected
        // command number, here 101.
        MessageEvent error = nextEvent(4099);
        assertTrue(error.message, error.message.endsWith("101"));
        // Plum's PLU 4713 must not be stored for command 101.
        assertEquals(before, MarketProductStore.getInstance().count());
    }

    @Test
    public void aCommandWithoutItsDataListLeavesTheServerListening() throws Exception {
        // A cmd 100 message with no data list; the test passes only if the next connection below
        // is still accepted and its product stored.
        send("FEEE_{\"cmd\":100}_EEEF");
        send("FEEE_{\"cmd\":100,\"data\":[{\"plu\":\"4714\",\"name\":\"Kiwi\",\"price\":\"200\"}]}_EEEF");
        assertEquals(65571, nextEvent(65571).code);
        assertEquals("Kiwi", MarketProductStore.getInstance().getByPluNo(4714).getNameTextA());
        MarketProductStore.getInstance().removeByPluNo(4714);
    }

    /** Sends one message and closes: the server reads up to the end of the stream. */
    private static void send(String message) throws Exception {
        // Retries every 50 ms for up to 10 seconds, covering the time before the server accepts
        // connections; after that the ConnectException is rethrown.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Closing the socket at the end of the try block ends the stream, which is how the
            // server knows the message is complete.
            try (Socket socket = new Socket("127.0.0.1", 5001)) {
                OutputStream out = socket.getOutputStream();
                out.write(message.getBytes(StandardCharsets.UTF_8));
                out.flush();
                return;
            } catch (ConnectException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }

    private MessageEvent nextEvent(int code) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        MessageEvent event;
        do {
            // The timeout shrinks to what is left of the 10 seconds; once that is used up the poll
            // returns null and the assert fails. Events with other codes are consumed and lost to
            // later calls.
            event = events.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            assertNotNull("no event " + code, event);
        } while (event.code != code);
        return event;
    }
}
