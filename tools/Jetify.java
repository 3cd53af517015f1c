import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Runs the served jetifier-processor over libraries that were built against the old support
 * library (android.support.*), so that their classes, layouts and manifests name androidx.
 * Called by tools/android-res.sh:  java -cp JETIFIER_CP tools/Jetify.java IN OUT [IN OUT ...]
 * (an .aar or a .jar each; OUT gets the same kind of archive).
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(files, true, false);
    }
}
