package com.mitator.mealrecognition.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.UpdateProductImageEvent;
import com.google.gson.Gson;
import com.mitator.cameralibrary.camera.controller.Camera1Wrapper;
import com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.mitator.cameralibrary.service.RenderScriptShadows;
import com.mitator.cameralibrary.service.SFCameraService;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutTest;
import com.mitator.mealrecognition.recognize.FreshRecognizeManager;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Screens that work on one product of the store (its photo changed from the camera, its photos
 * taken for quick learning) and the sales statistics detail. Camera frames come from
 * SFCameraService as its own test feeds them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"},
        shadows = {RenderScriptShadows.ShadowRs.class, RenderScriptShadows.ShadowRsObject.class,
                RenderScriptShadows.ShadowRsAllocation.class, RenderScriptShadows.ShadowYuvToRgb.class})
public class ProductAndSalesScreensTest {

    private ServiceController<SFCameraService> camera;

    @After
    public void tearDown() {
        if (camera != null) {
            camera.destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        for (int plu : new int[]{90101, 90102}) {
            App.removeProduct(ProductCache.ProductMap.get(String.valueOf(plu)));
            MarketProductStore.getInstance().removeByPluNo(plu);
        }
        SettingsConfig2.getInstance().getAppDataSetting().setToken(null);
        OpenCvShadows.data.clear();
        OpenCvShadows.shape.clear();
    }

    private static MarketProductBean storedProduct(int plu, String name) {
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(plu);
        product.setNameTextA(name);
        product.setUnitPriceA(650);
        MarketProductStore.getInstance().save(product);
        MarketProductBean stored = MarketProductStore.getInstance().getByPluNo(plu);
        App.saveProduct(stored);
        return stored;
    }

    /**
     * Binds the preview view to a camera service, as its surface does when it is created, and
     * returns the service's camera once the preview runs.
     */
    private Camera startCamera(SFCameraServicePreviewView preview) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        camera = Robolectric.buildService(SFCameraService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SFCameraService.class),
                camera.get().onBind(null));
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        return ((Camera1Wrapper) camera.get().cameraManager.camera).camera;
    }

    /**
     * A light grey NV21 frame of the preview size.
     */
    private static void frame(Camera device) {
        Camera.Size size = device.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 235);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        shadowOf(device).invokePreviewCallback(nv21);
    }

    @Test
    public void aProductsPhotoIsTakenFromTheCameraAndSaved() {
        MarketProductBean product = storedProduct(90101, "Pear");
        // as the selling screens' product menu starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeProductPhotoDialogActivity.class);
        intent.putExtra("marketProductBean", new Gson().toJson(product));
        intent.putExtra("position", -1);
        ChangeProductPhotoDialogActivity activity = Robolectric.buildActivity(ChangeProductPhotoDialogActivity.class, intent)
                .setup().get();
        assertEquals(90101, activity.product.getPluNo());

        frame(startCamera(activity.previewView));
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.cropRect);
        activity.positiveButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Boolean.TRUE, shadowOf(activity).getResultIntent().getExtras().get("saveResult"));
        File image = new File(AppMethods.getProductImagePath("90101"));
        assertNotNull(BitmapFactory.decodeFile(image.getPath()));
        UpdateProductImageEvent event = EventBus.getDefault().getStickyEvent(UpdateProductImageEvent.class);
        assertEquals(90101, event.plu);
        assertEquals(-1, event.position);
    }

    /**
     * Quick learning opened from a selling screen's product menu: with the selection cleared it
     * says that the product is not found and closes; for a product of the store it opens. The
     * recognition engine refuses to start without a licence. A camera frame is taken as a photo,
     * cut to the tray area that the screen's crop view sets on the recognition layer; learning it
     * gives no feature (the engine is not there, nor initialised without a licence), so no feature
     * or image is saved and the photo stays in the list.
     */
    @Test
    @Config(shadows = {OpenCvShadows.ShadowMat.class, OpenCvShadows.ShadowUtils.class, OpenCvShadows.ShadowImgproc.class})
    public void quickLearningTakesPhotosButLearnsNothingWithoutALicence() throws Exception {
        MarketProductBean product = storedProduct(90102, "Apple");
        assertEquals(SFErrorCode.LICENSE_NOT_ACTIVATED, FreshRecognizeManager.getInstance().verify());

        Activity sellingScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // the selection cleared: the menu opens it for the empty product, which the store lacks
        QuickLearningActivity.start(sellingScreen, new MarketProductBean().getPluNo());
        assertTrue(Robolectric.buildActivity(QuickLearningActivity.class, shadowOf(sellingScreen).getNextStartedActivity())
                .setup().get().isFinishing());
        assertEquals("未找到PLU为'999999999'的商品，请重新操作", ShadowToast.getTextOfLatestToast());

        QuickLearningActivity.start(sellingScreen, product.getPluNo());
        Intent intent = shadowOf(sellingScreen).getNextStartedActivity();
        QuickLearningActivity activity = Robolectric.buildActivity(QuickLearningActivity.class, intent).setup().get();
        assertEquals(90102, activity.marketProduct.getPluNo());
        assertEquals("6.50", activity.dataBinding.asqlTvUnitPrice.getText().toString());

        activity.dataBinding.asqlTvLearn.performClick();
        assertEquals("请先对商品进行拍照", ShadowToast.getTextOfLatestToast());

        Camera device = startCamera(activity.dataBinding.asqlSvCamera);
        frame(device);
        ShadowLooper.idleMainLooper();
        activity.dataBinding.asqlBtnTakepic.performClick();
        assertEquals(1, activity.pictureList.size());
        Camera.Size size = device.getParameters().getPreviewSize();
        assertEquals(size.width, activity.pictureList.get(0).bitmap.getWidth());
        assertEquals(0xffebebeb, activity.pictureList.get(0).bitmap.getPixel(size.width / 2, size.height / 2));

        activity.dataBinding.asqlTvLearn.performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // the page closes as after any run to the end, having said that the engine is not set up
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.showedToast("学习失败:" + SFConstant.getErrorMessage(activity, SFErrorCode.SDK_NOT_INIT.getCode())));
        assertEquals(1, activity.pictureList.size());
        File[] images = new File(SFConstant.getImageDir() + "90102").listFiles();
        assertTrue(images == null || images.length == 0);
    }

    /**
     * The sales statistics detail, started as the settings page's scale table row starts it (that
     * row is offered only on a licensed device): the statistics page of the cloud, at the
     * configured address (this machine), logged in with the token the settings page saved.
     */
    @Test
    public void salesStatisticsDetailShowsTheCloudPageWithTheSavedToken() {
        SettingsConfig2.getInstance().getAppDataSetting().setToken("token-42");
        SalesStatisticsDetialActivity activity = Robolectric.buildActivity(SalesStatisticsDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesStatisticsDetialActivity.class)).setup().get();

        assertEquals(AppMethods.getStringRes(R.string.sales_statistics),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(SFFields.IP_MITATOR, web.getLastLoadedUrl());
        assertTrue(web.getLastLoadedUrl().startsWith("http://127.0.0.1:"));
        assertEquals("Bearer token-42", web.getLastAdditionalHttpHeaders().get("Authorization"));
        activity.findViewById(R.id.ll_goback).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The settings page's scale table row opens the sales statistics detail once the token it
     * fetches from the cloud (a stand-in on 127.0.0.1) is saved.
     */
    @Test
    @Config(instrumentedPackages = "com.blankj.utilcode.util", shadows = FragmentSettingAboutTest.NetworkUp.class)
    public void theScaleTableRowOpensTheDetailWithTheTokenItFetched() throws Exception {
        try (StandInServer server = new StandInServer()) {
            server.reply("/oauth/token", 200, "{\"access_token\":\"token-7\"}");
            FreshSaasClientConfig config = new FreshSaasClientConfig();
            config.setServerUrl(server.url());
            ProductCache.tokenApi = new FreshSaasClient(config);
            SettingsActivity2 settings = Robolectric.buildActivity(SettingsActivity2.class).setup().get();
            settings.findViewById(R.id.ll_sale_manager).performClick();
            ShadowLooper.idleMainLooper();
            settings.findViewById(R.id.ll_scale_table).performClick();

            Intent started = null;
            for (int i = 0; i < 200 && started == null; i++) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started == null) {
                    Thread.sleep(50);
                    ShadowLooper.idleMainLooper();
                }
            }
            assertEquals(SalesStatisticsDetialActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("token-7", SettingsConfig2.getInstance().getAppDataSetting().getToken());
        } finally {
            App.initFreshClient();
        }
    }
}
