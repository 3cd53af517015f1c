package com.fensaza.serialport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the serial ports of the device: the drivers of type "serial" in /proc/tty/drivers give
 * the device name prefixes, and every file under /dev with such a prefix is a port.
 */
public class PrinterModelProvider {
    private static final String DRIVERS = "/proc/tty/drivers";

    /**
     * Full paths, e.g. "/dev/ttyS3", sorted.
     */
    public List<String> getAllDevicePaths() {
        List<String> paths = new ArrayList<>();
        File[] devices = new File("/dev").listFiles();
        if (devices == null) return paths;
        for (String prefix : getDriverPrefixes()) {
            for (File device : devices) {
                if (device.getAbsolutePath().startsWith(prefix) && !paths.contains(device.getAbsolutePath())) {
                    paths.add(device.getAbsolutePath());
                }
            }
        }
        Collections.sort(paths);
        return paths;
    }

    public List<String> getSerialPortPaths() {
        return getAllDevicePaths();
    }

    public List<String> getPorts() {
        return getAllDevicePaths();
    }

    public List<String> getPortNames() {
        return getAllDevicePaths();
    }

    /**
     * The device prefixes of the serial drivers, e.g. "/dev/ttyS". A line of /proc/tty/drivers
     * reads: name, device prefix, major, minor range, type.
     */
    private List<String> getDriverPrefixes() {
        List<String> prefixes = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(DRIVERS))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] w = line.trim().split(" +");
                if (w.length >= 5 && "serial".equals(w[w.length - 1])) {
                    prefixes.add(w[1]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return prefixes;
    }
}
