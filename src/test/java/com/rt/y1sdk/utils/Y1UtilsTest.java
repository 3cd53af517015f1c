/*
 * Parses the same Shekel status-S frame through the shared `Y1Utils` instance and expects weight
 * 1250 with 3 decimals.
 */
package com.rt.y1sdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rt.y1sdk.bean.ScalesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Y1UtilsTest {

    @Test
    public void shekelStatusSFrameGivesItsWeight() {
        Y1Utils utils = Y1Utils.getInstance();
        // The instance is a singleton, so the protocol is put back in `finally` and other tests
        // still see their own setting.
        int saved = utils.getScaleProtIndex();
        utils.setScaleProtIndex(Y1Utils.PROT_Type.CPROT_SHEKEL_Advanced1);
        try {
            ScalesBean bean = utils.parseRevBytesWeight("\rS01.250\n".getBytes(StandardCharsets.US_ASCII));
            assertEquals(1250, bean.getWeight());
            assertEquals(3, bean.getDotNumbers());
        } finally {
            utils.setScaleProtIndex(saved);
        }
    }
}
