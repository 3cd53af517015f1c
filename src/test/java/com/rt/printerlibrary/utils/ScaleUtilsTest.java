/*
 * Parses one Shekel frame with status S, "01.250" between CR and LF, using a fresh `ScaleUtils`
 * set to `CPROT_SHEKEL_Advanced1`. It checks the weight comes back as the integer 1250 with 3
 * decimal places, which is 1.250.
 */
package com.rt.printerlibrary.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rt.printerlibrary.bean.ScaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleUtilsTest {

    @Test
    public void shekelStatusSFrameGivesItsWeight() {
        ScaleUtils utils = new ScaleUtils();
        utils.setScaleProtIndex(ScaleUtils.PROT_Type.CPROT_SHEKEL_Advanced1);
        ScaleBean bean = utils.parseRevBytesWeight("\rS01.250\n".getBytes(StandardCharsets.US_ASCII));
        assertEquals(1250, bean.getWeight());
        assertEquals(3, bean.getDotNumbers());
    }
}
