package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.MessageEvent;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Shared by the product service tests: starts a service from the intent the app hands to
 * startService, waits for products in the store, records the MessageEvents the services post, and
 * afterwards stops the services and removes the products and settings the test made. The FTP
 * server stand-in is Apache FtpServer on 127.0.0.1, serving a folder to anonymous logins.
 */
public class ProductPullFixture {
    private FtpServer ftpServer;
    public final List<MessageEvent> events = new CopyOnWriteArrayList<>();
    private final List<ServiceController<?>> services = new CopyOnWriteArrayList<>();
    private final int[] plus;

    /** plus: the PLUs the test may put into the store, removed again by close(). */
    public ProductPullFixture(int... plus) {
        this.plus = plus;
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    /** As the recognize screen does when it starts (or restarts) the saved product service. */
    public <T extends Service> T startAsRecognizeScreen(Class<T> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        new RecognizeViewModel(app).startProductService();
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(serviceClass.getSimpleName() + " not started", intent);
        return start(serviceClass, intent);
    }

    /** Creates the service as Android does for a startService call with this intent. */
    public <T extends Service> T start(Class<T> serviceClass, Intent intent) {
        if (!serviceClass.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        ServiceController<T> controller = Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1);
        services.add(controller);
        return controller.get();
    }

    /** Serves root over FTP on 127.0.0.1 and answers "127.0.0.1:port". */
    public String startFtpServer(File root) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser anonymous = new BaseUser();
        anonymous.setName("anonymous");
        anonymous.setHomeDirectory(root.getAbsolutePath());
        users.save(anonymous);
        factory.setUserManager(users);
        ftpServer = factory.createServer();
        ftpServer.start();
        return "127.0.0.1:" + ((DefaultFtpServer) ftpServer).getListener("default").getPort();
    }

    public static MarketProductBean awaitProduct(int pluNo) throws InterruptedException {
        MarketProductBean[] found = new MarketProductBean[1];
        await(() -> (found[0] = MarketProductStore.getInstance().getByPluNo(pluNo)) != null, "PLU " + pluNo + " in the store");
        return found[0];
    }

    public static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public void close() {
        EventBus.getDefault().unregister(this);
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        if (ftpServer != null) {
            ftpServer.stop();
        }
        for (int plu : plus) {
            MarketProductStore.getInstance().removeByPluNo(plu);
        }
        // The settings, the edge settings' preferences and the services' last-sync times outlive
        // the test's application.
        SettingsConfig2.instance = null;
        AppConfig.getPrefs().edit().clear().commit();
        AppConfig.applySettings();
        DuoDianCommonProductService.saveLastSyncTime(0);
        WalmarFTPProductService.saveLastSyncTime(0);
        if (EdgeProductService.sharedPrefs != null) {
            EdgeProductService.sharedPrefs.put("sp_last_sync", 0L);
        }
    }
}
