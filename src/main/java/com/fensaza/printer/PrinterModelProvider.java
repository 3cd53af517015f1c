package com.fensaza.printer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the serial ports a printer or LED display can be set to: the serial device files under
 * /dev, sorted by path.
 */
public class PrinterModelProvider {
    public static final String[] PREFIXES = {"ttyS", "ttyUSB", "ttyACM", "ttymxc", "ttysWK", "ttyHS"};

    public List<String> getPortNames() {
        List<String> paths = new ArrayList<>();
        File[] files = new File("/dev").listFiles();
        if (files != null) {
            for (File f : files) {
                for (String prefix : PREFIXES) {
                    if (f.getName().startsWith(prefix)) {
                        paths.add(f.getAbsolutePath());
                        break;
                    }
                }
            }
        }
        Collections.sort(paths);
        return paths;
    }
}
