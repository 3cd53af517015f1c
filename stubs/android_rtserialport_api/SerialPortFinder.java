// Stand-in for android_rtserialport_api (the RT SDK's serial library; no registry serves it):
// lists the serial device files under /dev.
package android_rtserialport_api;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerialPortFinder {
    private static final String[] PREFIXES = {"ttyS", "ttyUSB", "ttyACM", "ttymxc", "ttysWK", "ttyHS"};

    public String[] getAllDevicesPath() {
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
        String[] result = paths.toArray(new String[0]);
        Arrays.sort(result);
        return result;
    }
}
