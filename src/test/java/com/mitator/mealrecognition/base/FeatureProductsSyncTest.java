/*
 * Checks that when the cloud refuses the token, the learned-products sync shows the refusal as a
 * toast and empties the view model's product list. setUp saves the cloud address setting, points
 * it at a local StandInServer and rebuilds the client; tearDown restores the address and rebuilds
 * the client before the server is closed. The test polls the main looper until the expected toast
 * appears, then checks that the server saw exactly one request.
 */
package com.mitator.mealrecognition.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.http.bean.FeaturesImageProductsBean;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The MQ message that asks for the learned products (onSynFeatureProducts) first takes a token from
 * the cloud, whose address is the SFFields.IP_MITATOR setting (here a stand-in on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class FeatureProductsSyncTest {
    private StandInServer server;
    private String cloudUrl;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // The setting is a static field shared with every other test in the same run, so its old
        // value is kept here for tearDown to put back.
        cloudUrl = SFFields.IP_MITATOR;
        SFFields.IP_MITATOR = server.url();
        App.initFreshClient();
    }

    @After
    public void tearDown() {
        SFFields.IP_MITATOR = cloudUrl;
        App.initFreshClient();
        server.close();
    }

    @Test
    public void aRefusedTokenIsShownAndTheProductListEmptied() throws Exception {
        server.reply("/oauth/token", 401, "{\"error\":\"invalid_client\"}");
        RecognizeViewModel viewModel = new RecognizeViewModel(RuntimeEnvironment.getApplication());
        // One entry is added first, so an empty list afterwards shows that the sync cleared it
        // rather than that it was never filled.
        viewModel.featureProducts.add(new FeaturesImageProductsBean());

        viewModel.mUpdateImageFeaturesListener.onSynFeatureProducts("{}");

        String expected = "Exception:server error 401:{\"error\":\"invalid_client\"}";
        // Waits up to 200 rounds of 25 ms (about 5 s), idling the main looper each round so that
        // work posted there, such as the toast, runs.
        for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertTrue(viewModel.featureProducts.isEmpty());
        List<String> requests = server.requests();
        // Only the token request is made: after the 401 nothing further is sent.
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /oauth/token?grant_type=client_credentials | Basic "));
    }
}
