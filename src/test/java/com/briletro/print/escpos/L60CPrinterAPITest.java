/*
 * Robolectric tests that drive the printer object through a fake port. Peer records every byte
 * written and answers each read with one byte from a queue. When the queue is empty it returns 0
 * bytes, which stands for a silent printer whose read times out. Each test connects the peer,
 * queues reply bytes, and checks both the API's return codes and the exact query bytes sent.
 */
package com.briletro.print.escpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.briletro.print.io.InterfaceAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * The ESC/POS ticket printer, on a port whose peer records what is written and answers status
 * queries from a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class L60CPrinterAPITest {
    /**
     * The tests reuse the object that getInstance returns. tearDown disconnects after each test so
     * that no test starts already connected.
     */
    private final L60CPrinterAPI printer = L60CPrinterAPI.getInstance(RuntimeEnvironment.getApplication());
    private final Peer peer = new Peer();

    static final class Peer implements InterfaceAPI {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final ArrayDeque<Integer> replies = new ArrayDeque<>();
        boolean open;

        @Override
        public int openDevice() {
            open = true;
            return 0;
        }

        @Override
        public int closeDevice() {
            open = false;
            return 0;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public int writeBuffer(byte[] buffer, int offset, int length) {
            written.write(buffer, offset, length);
            return length;
        }

        @Override
        public int readBuffer(byte[] buffer, int offset, int length, int timeout) {
            if (replies.isEmpty()) return 0;
            // Each read delivers a single byte, however long the request. Three queued 0x12 bytes
            // therefore answer three separate queries.
            buffer[offset] = replies.poll().byteValue();
            return 1;
        }
    }

    @After
    public void tearDown() {
        printer.disconnect();
    }

    @Test
    public void ticketTextIsSentInGbkAndCut() throws Exception {
        // Printing before connect returns -3; a successful print after connect returns 1.
        assertEquals(-3, printer.escPrintText("苹果", "GBK", true));
        assertEquals(0, printer.connect(peer));
        assertEquals(1, printer.escPrintText("苹果 1.235kg", "GBK", true));
        byte[] text = "苹果 1.235kg".getBytes("GBK");
        byte[] expected = Arrays.copyOf(text, text.length + 5);
        // The expected stream is the GBK text followed by LF and then GS V 0x42 0x00, which comes
        // from the cut flag being true.
        System.arraycopy(new byte[]{0x0A, 0x1D, 0x56, 0x42, 0x00}, 0, expected, text.length, 5);
        assertArrayEquals(expected, peer.written.toByteArray());
    }

    @Test
    public void statusTellsReadyPaperOutFaultAndSilence() {
        printer.connect(peer);
        // The first call sends the three DLE EOT queries checked at the end: 10 04 04, 10 04 02,
        // 10 04 03. With the queued replies 0x12, 0x12, 0x12 it returns 0. A lone 0x72 gives -3.
        // The replies 0x12, 0x16, 0x12 give -5. An empty queue gives -1.
        peer.replies.addAll(Arrays.asList(0x12, 0x12, 0x12));
        assertEquals(0, printer.getStatus());
        peer.replies.add(0x72);
        assertEquals(-3, printer.getStatus());
        peer.replies.addAll(Arrays.asList(0x12, 0x16, 0x12));
        assertEquals(-5, printer.getStatus());
        assertEquals(-1, printer.getStatus());
        assertArrayEquals(new byte[]{0x10, 0x04, 0x04, 0x10, 0x04, 0x02, 0x10, 0x04, 0x03},
                Arrays.copyOf(peer.written.toByteArray(), 9));
    }

    @Test
    public void silentPrinterIsAReadTimeoutNotShreddedPaper() {
        printer.connect(peer);
        // With no reply the result is -4, a read timeout, not a paper state. Queued replies of
        // 0x00 and then 0x01 give 5 and then 4.
        assertEquals(-4, printer.getTakePaperState());
        peer.replies.addAll(Arrays.asList(0x00, 0x01));
        assertEquals(5, printer.getTakePaperState());
        assertEquals(4, printer.getTakePaperState());
    }

    @Test
    public void paperEndIsExhaustedAndLoadedPaperIsNot() {
        printer.connect(peer);
        // A 0x72 reply gives 10, paper exhausted, and a 0x12 reply gives 11, paper loaded.
        peer.replies.addAll(Arrays.asList(0x72, 0x12));
        assertEquals(10, printer.getLackPaperState());
        assertEquals(11, printer.getLackPaperState());
    }
}
