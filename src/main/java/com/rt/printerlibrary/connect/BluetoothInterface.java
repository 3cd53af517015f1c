package com.rt.printerlibrary.connect;

/**
 * A link over Bluetooth. The app opens none; PosManager only tells its state changes apart.
 */
public abstract class BluetoothInterface implements PosInterface {
}
