/*
 * Checks that a write to a BLE printer port waits while the port reports busy, then sends all of
 * its bytes. The test builds a Robolectric shadow GATT connection that offers one write
 * characteristic, and hands it and a connected state to the port through static setters. It raises
 * the busy flag and clears it from a second thread after 200 ms, and writeAll must still report
 * both bytes written. State and busy are static on BleDevicePort, so the @After method puts both
 * back to disconnected and idle for whichever test runs next.
 */
package com.cydalin.port;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleDevicePortTest {
    private static final String ADDRESS = "00:11:22:33:AA:BB";

    @After
    public void disconnect() {
        BleDevicePort.setState(0);
        BleDevicePort.setBusy(false);
    }

    @Test
    public void markFeedWaitsOutABriefBusyPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadowed package manager and default adapter report BLE present and switched on
        // before the port is built, as on a device with working Bluetooth.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDevicePort port = new BleDevicePort(app, ADDRESS);
        // A connected printer with the write characteristic ff01 of service ff12.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb"), 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
        // The shadow GATT gets an empty callback and the service before discoverServices runs, so
        // discovery has the ff12 service to find.
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() { });
        shadowOf(gatt).addDiscoverableService(service);
        gatt.discoverServices();
        BleDevicePort.setGatt(port, gatt);
        // 1 marks the port connected here, against the 0 that disconnect() restores.
        BleDevicePort.setState(1);
        // The printer reports busy for 200 ms, as while it prints the label before.
        BleDevicePort.setBusy(true);
        // The busy flag is cleared off the test thread, so writeAll below runs while it is still
        // true.
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            BleDevicePort.setBusy(false);
        }).start();
        // 2 is the array's length, so the write must end with every byte sent rather than give up
        // while the printer is busy.
        assertEquals(2, port.writeAll(new byte[]{0x1D, 0x0C}));
    }
}
