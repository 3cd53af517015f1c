/*
 * Runs UdpService end to end against a loopback datagram socket that plays the device. The test
 * sets UdpDiscovery's static broadcast address and UdpSender's static port to that socket. It then
 * lets the view model's startScaleService queue its service intents, takes UdpService's intent
 * from the shadow application, and runs the service's create and start itself. The socket receives
 * the discovery request, replies, and then receives the greeting, in that order. The After method
 * puts both static fields back to their defaults.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fensaza.helper.UdpDiscovery;
import com.fensaza.helper.UdpSender;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.sync.server.server.ServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * UdpService as the selling screen starts it with the scale's other services (BaseCustomViewModel
 * startScaleService): it asks for devices and greets the first that answers. The device is a peer
 * on 127.0.0.1, and discovery is pointed at it instead of the broadcast address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class UdpServiceTest {
    // Bound per test instance to a free loopback port; open() wraps the checked exception because
    // this field initializer has no constructor that could declare it.
    private final DatagramSocket device = open();

    @After
    public void close() {
        device.close();
        // Both fields are static, so without this reset the loopback address and port would stay
        // in place for later tests in the same JVM.
        UdpDiscovery.defaultBroadcastAddress = "255.255.255.255";
        UdpSender.defaultPort = 8888;
    }

    @Test
    public void firstDeviceThatAnswersTheDiscoveryGetsTheGreeting() throws Exception {
        UdpDiscovery.defaultBroadcastAddress = "127.0.0.1";
        UdpSender.defaultPort = device.getLocalPort();
        Application app = RuntimeEnvironment.getApplication();
        RecognizeViewModel viewModel = new RecognizeViewModel(app);
        viewModel.serverManager = ServerManager.getInstance(app);
        viewModel.startScaleService();
        Intent intent;
        // startScaleService starts several services, so intents are drained until UdpService's
        // appears; the assertion fails if the queue runs out first.
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull("UdpService not started", intent);
        } while (!UdpService.class.getName().equals(intent.getComponent().getClassName()));
        // Robolectric only records started services, so the service is built from the captured
        // intent and runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(UdpService.class, intent).create().startCommand(0, 1);

        DatagramPacket request = receive();
        assertEquals(UdpDiscovery.DISCOVERY_MESSAGE, text(request));
        byte[] reply = "SCALE-7".getBytes(StandardCharsets.UTF_8);
        // Replying to the request's source address and port reaches the socket the service sent
        // from.
        device.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
        // The service greets the address it found after " - ", once discovery's wait is over.
        assertEquals("Hello from Android!", text(receive()));
    }

    private DatagramPacket receive() throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[256], 256);
        device.receive(packet);
        return packet;
    }

    private static String text(DatagramPacket packet) {
        // Only getLength bytes are decoded, so a 7-byte datagram in the 256-byte buffer gives 7
        // characters without trailing zeros.
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }

    private static DatagramSocket open() {
        try {
            DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
            // Each receive waits at most 10 seconds and then throws SocketTimeoutException, so a
            // silent service fails the test instead of hanging it.
            socket.setSoTimeout(10000);
            return socket;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
