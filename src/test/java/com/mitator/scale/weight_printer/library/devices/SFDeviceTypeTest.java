/*
 * Sets model, manufacturer and brand through `ShadowBuild`, then reruns the device detection by
 * calling the private static `setCurrentDevice` through reflection. Each result is read back
 * through `getCurrentDevice`. `tearDown` reruns detection with Robolectric's defaults so the
 * shared current device is `DEVICE_CUSTOM` again for later tests. A second test reads the fixed
 * scale port and recognition threshold kept on several device constants.
 */
package com.mitator.scale.weight_printer.library.devices;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Method;

/**
 * Which device the build fields select, as SFDeviceType works it out when it is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SFDeviceTypeTest {

    /**
     * The fields must be set before the call, because detection reads them only when it runs.
     */
    private static SFDeviceType detect(String model, String manufacturer, String brand) throws Exception {
        ShadowBuild.setModel(model);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setBrand(brand);
        // Private, so access is forced; `invoke(null)` because the method is static.
        Method m = SFDeviceType.class.getDeclaredMethod("setCurrentDevice");
        m.setAccessible(true);
        m.invoke(null);
        return SFDeviceType.getCurrentDevice();
    }

    @After
    public void tearDown() throws Exception {
        ShadowBuild.reset();
        // Rerun after the reset, so the cached current device matches the default build fields.
        detect("robolectric", "unknown", "Android");
    }

    @Test
    public void modelManufacturerAndBrandPickTheDevice() throws Exception {
        assertEquals(SFDeviceType.DEVICE_CUSTOM, detect("robolectric", "unknown", "Android"));
        assertEquals(SFDeviceType.DEVICE_UNION_ZKYT, detect("WTB-100", "x", "x"));
        // C1B is left unknown before the C20 check can take it
        assertEquals(SFDeviceType.DEVICE_CUSTOM, detect("C1B-C20", "x", "x"));
        assertEquals(SFDeviceType.DEVICE_TIAN_BO_C20, detect("C20", "x", "x"));
        assertEquals(SFDeviceType.DEVICE_SANYU, detect("S1", "x", "SanYu"));
        // With manufacturer "rockchip", the model and brand tell `DEVICE_GILONG`, `DEVICE_LANTEN`
        // and `DEVICE_PDW` apart.
        assertEquals(SFDeviceType.DEVICE_GILONG, detect("rk3568_r", "rockchip", "x"));
        assertEquals(SFDeviceType.DEVICE_LANTEN, detect("rk3566_r", "rockchip", "rockchip"));
        assertEquals(SFDeviceType.DEVICE_PDW, detect("rk3566_r", "rockchip", "other"));
        assertEquals(SFDeviceType.DEVICE_RONGDA_Y3L, detect("Y1", "x", "x"));
    }

    @Test
    public void eachDeviceKeepsItsScalePortAndRecognitionThreshold() {
        // These come from each constant's `deviceParam` and do not depend on detection.
        assertEquals("/dev/ttyS4", SFDeviceType.DEVICE_GILONG.deviceParam.getScaleSerial());
        assertEquals(10, SFDeviceType.DEVICE_GILONG.deviceParam.getMinRecognizeWeight());
        assertEquals("/dev/ttyS5", SFDeviceType.DEVICE_LANTEN.deviceParam.getScaleSerial());
        assertEquals("/dev/ttysWK3", SFDeviceType.DEVICE_RONGDA_Y3L.deviceParam.getScaleSerial());
        assertEquals("/dev/ttyS3", SFDeviceType.DEVICE_CUSTOM.deviceParam.getScaleSerial());
        assertEquals(8, SFDeviceType.DEVICE_CUSTOM.deviceParam.getMinRecognizeWeight());
    }
}
