/*
 * Android service that owns the sync web server: onCreate builds it on port 10123 with a 30-second
 * timeout, onStartCommand starts it and onDestroy shuts it down. A listener turns server lifecycle
 * events into ServerManager broadcasts: started with the device's local address, stopped, or an
 * exception message. START_STICKY asks the system to recreate the service if it is killed.
 */
package com.mitator.mealrecognition.sync.server.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fensaza.network.NetworkUtils;
import com.mitator.mealrecognition.config.AppMethods;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

/**
 * <p>Description: Service hosting the sync web server on port 10123. </>
 */
public class ServerService extends Service {

    /**
     * Built in onCreate; startServer and stopServer rely on that having run before them.
     */
    public Server server;

    public final void startServer() {
        server.startup();
    }

    public final void stopServer() {
        server.shutdown();
    }

    @Override
    public void onCreate() {
        server = AndServer.webServer(this).port(10123).timeout(30,TimeUnit.SECONDS).listener(new Server.ServerListener() {
            @Override
            public void onStarted() {
                try {
                    //获应用的IP地址.
                    InetAddress inetAddress = NetworkUtils.getLocalAddress();
                    String hostAddress = inetAddress != null ? inetAddress.getHostAddress() : "0.0.0.0";
                    AppMethods.logInfo("server service onStarted");
                    ServerManager.sendStarted(ServerService.this, hostAddress);
                } catch (Exception e) {
                    AppMethods.logException("server service onStarted exception:", e);
                    ServerManager.sendException(ServerService.this, e.getMessage());
                }
            }

            @Override
            public void onStopped() {
                AppMethods.logInfo("server service onStopped");
                ServerManager.sendStopped(ServerService.this);
            }

            @Override
            public void onException(Exception e) {
                AppMethods.logException("server service listener onException:",e);
                ServerManager.sendException(ServerService.this, e.getMessage());
            }
        }).build();
    }

    @Override
    public void onDestroy() {
        // Shutting down fires onStopped, which broadcasts the stopped command before the service
        // is gone.
        stopServer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only by start and stop.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call, so each ServerManager.start() calls startup again; the
        // intent, which may be null after a sticky restart, is not read.
        startServer();
        return Service.START_STICKY;
    }
}
