/*
 * Each start command runs a one-off background thread that looks for devices over UDP with
 * UdpDiscovery, prints what it finds and sends a fixed text message to the first device. The
 * service cannot be bound, and START_STICKY asks the system to recreate it after it is killed.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.fensaza.helper.UdpDiscovery;
import com.fensaza.helper.UdpSender;

import java.io.IOException;
import java.util.List;

public class UdpService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The network work runs on its own thread, because onStartCommand runs on the main thread;
        // every start command spawns another one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建设备发现服务实例
                    UdpDiscovery discovery = new UdpDiscovery();
                    List<String> devices = discovery.discoverDevices();
                    System.out.println("Discovered devices:");
                    for (String device : devices) {
                        System.out.println("devices===" + device);
                    }

                    // The target IP is the text after the first " - " in the first device entry.
                    if (!devices.isEmpty()) {
                        // 选择第一个发现的设备
                        String targetIp = devices.get(0).split(" - ")[1];

                        // 向目标设备发送数据
                        UdpSender sender = new UdpSender();
                        sender.sendUdpMessage(targetIp, "Hello from Android!");
                        System.out.println("Data sent to " + targetIp);
                    } else {
                        System.out.println("No devices found.");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return Service.START_STICKY;
    }
}
