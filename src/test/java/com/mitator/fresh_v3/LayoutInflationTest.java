/*
 * Inflates every layout file found in the app's own resource folders, using one AppCompat activity
 * with the app theme. For layouts whose root tag marks them as data-bound, it also inflates a
 * binding and checks its class name and that every public View field is set. Failures are
 * collected per layout, by root cause, and compared to an empty map at the end, so one run reports
 * every broken layout. A layout is not counted as a failure if its root cause contains the text
 * listed for it in KNOWN.
 */
package com.mitator.fresh_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
// OpenCV's native library, which the camera view loads, is built for devices only: instrumented,
// its loadLibrary call does nothing.
@Config(instrumentedPackages = "org.opencv")
public class LayoutInflationTest {

    /**
     * Layouts that can't inflate yet, with why.
     */
    private static final Map<String, String> KNOWN = new TreeMap<>();
    static {
    }

    /**
     * A failure is tolerated only if the layout name is a key of KNOWN and its text occurs in the
     * root cause's toString.
     */
    private static boolean tolerated(String layout, Throwable cause) {
        return KNOWN.containsKey(layout) && cause.toString().contains(KNOWN.get(layout));
    }

    /**
     * Each underscore-separated part is capitalised, so "activity_main" becomes
     * "...databinding.ActivityMainBinding".
     */
    private static String bindingClassName(String layout) {
        StringBuilder name = new StringBuilder("com.mitator.mealrecognition.weight.offline.databinding.");
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }

    @Test
    public void everyLayoutOfTheAppInflatesAndDataBoundOnesGiveTheirBinding() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before create, so it is in effect for every inflation that follows.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        Map<String, String> failures = new TreeMap<>();
        // the app's own layouts; R.layout also holds those of the libraries
        Set<String> names = new TreeSet<>();
        // The paths are relative, so the test must run with the module folder as its working
        // directory.
        for (String folder : new String[]{"src/main/res/layout", "src/main/res/layout-port"}) {
            for (String file : new File(folder).list()) {
                // Stripping ".xml" gives the R.layout field name, and the set counts a name found
                // in both folders once.
                names.add(file.replace(".xml", ""));
            }
        }
        // Keeps a missing or wrong folder from letting the test pass with nothing checked.
        assertTrue(names.size() > 100);
        for (String name : names) {
            // A file without a matching R.layout field throws here, outside the per-layout catch,
            // and fails the whole test.
            Field field = R.layout.class.getField(name);
            int id = field.getInt(null);
            try {
                View view = inflater.inflate(id, parent, false);
                Object tag = view.getTag();
                // Data binding tags the root of a bound layout with a string starting "layout/";
                // only those layouts get a binding.
                if (tag instanceof String && ((String) tag).startsWith("layout/")) {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                    assertNotNull(name, binding);
                    Class<?> expected = Class.forName(bindingClassName(name));
                    if (!expected.isInstance(binding)) {
                        throw new AssertionError(binding.getClass().getName() + " is not " + expected.getName());
                    }
                    // Every public View field of the generated binding must be non-null after
                    // inflation.
                    for (Field viewField : expected.getFields()) {
                        if (View.class.isAssignableFrom(viewField.getType())) {
                            assertNotNull(name + "." + viewField.getName(), viewField.get(binding));
                        }
                    }
                }
            } catch (Throwable e) {
                Throwable cause = e;
                // Walks down to the innermost cause, so an inflation exception that wraps another
                // error reports that error.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (!tolerated(name, cause)) {
                    failures.put(name, cause.toString());
                }
            }
        }
        // Comparing against an empty map makes the failure message list every failing layout with
        // its cause.
        assertEquals(new TreeMap<String, String>(), failures);
    }
}
