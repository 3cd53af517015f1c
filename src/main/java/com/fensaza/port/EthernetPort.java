/*
 * Connects to a printer over TCP on port 9100 at the IP given to open and moves bytes through the
 * socket's streams. The inherited connected flag gates write and readPacket. open resolves the
 * address, connects with a one-second timeout, takes both streams and sets connected. When no
 * ethernet link is reported, it also registers a receiver that closes the port once Wi-Fi
 * disconnects. The callback form of isConnect runs a shell ping on a worker executor and sends 1
 * or 0 to the callback on the background executor, closing the port when the ping fails.
 * releaseResources flushes, closes the socket and unregisters the Wi-Fi receiver.
 */
package com.fensaza.port;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.NetworkOnMainThreadException;

import com.fensaza.util.AppContextHolder;
import com.fensaza.log.PortLogger;
import com.fensaza.result.PrintResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import net.posprinter.connection.AbstractPrinterConnection;
import net.posprinter.posprinterface.IStatusCallback;
import net.posprinter.status.ResultCode;

/**
 * 网口端口封装.包括网口打开,写,读,关闭,
 * Printer IP固定端口9100
 *
 */

public class EthernetPort extends AbstractPrinterConnection {

    /**
     * open replaces this with a fresh Socket and releaseResources sets it to null. write and
     * readPacket test connected before touching it, so once connected is false a null socket is
     * never dereferenced there.
     */
    public Socket socket;  //连接Socket
    public OutputStream outputStream;//socket输出流
    public InputStream inputStream;
    public InetAddress address;//输入的IP地址
    /**
     * Written by pingAndReport and read back by reportResult, which passes it unchanged to the
     * status callback.
     */
    public int pingResult = 0;// 1 - success ; 0 - fail

    public EthernetPort() {
        super();
        // Starts with an unconnected socket, so isConnect() has a non-null socket to ask even
        // before the first open.
        socket = new Socket();
    }

    //监听wifi状态，wifi断开时关闭连接
    public final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                // Only a DISCONNECTED state acts; intermediate states such as CONNECTING are
                // ignored, and the port is closed through postStatusAndClose with code 4.
                NetworkInfo info = intent.getParcelableExtra("networkInfo");
                NetworkInfo.State state = info.getState();
                if (state.equals(NetworkInfo.State.DISCONNECTED)) {
                    postStatusAndClose(4, "WIFI INTERRUPT");
                }
            }
        }

    };

    private void reportResult(IStatusCallback statusCallback) {
        statusCallback.receive(pingResult);
    }

    /**
     * Runs on the worker executor. On a failed ping it clears connected, queues the "Ping Fail"
     * status and closes the port before queuing the report. The callback therefore receives 0
     * after the close, or 1 when the printer answered.
     */
    private void pingAndReport(IStatusCallback statusCallback) {
        pingResult = ping(address.getHostAddress());
        if (pingResult == 0) {
            connected = false;
            AppContextHolder.backgroundExecutor.execute(this::onPingFailed);
            close();
        }
        AppContextHolder.backgroundExecutor.execute(() -> reportResult(statusCallback));
    }

    private void onPingFailed() {
        postStatus(4, "Ping Fail");
    }

    public final int ping(String ip) {
        Process process = null;
        BufferedReader successReader = null;
        // -c 1 sends a single echo and -w 5 caps the wait at five seconds. Together with the
        // two-second sleep, one call can block for about seven seconds.
        String command = "ping -c 1 -w 5 " + ip;
        int result = 0;
        try {
            Thread.sleep(2000);
            process = Runtime.getRuntime().exec(command);
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // The output is discarded. Reading it to the end before waitFor keeps the child
            // process from stalling on a full output pipe.
            while (successReader.readLine() != null) {
            }
            // Exit code 0 (the host replied) maps to 1, any other code to 0. Any exception,
            // including an interrupted sleep, also leaves 0.
            if (process.waitFor() == 0) {
                result = 1;
            } else {
                result = 0;
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path, so the child process and its reader are released even when exec
            // or waitFor throws.
            if (process != null) {
                process.destroy();
            }
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取以太网的联接状态
     *
     * @return true：以太网已连接，false：未连接
     */
    public final boolean isEthernetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        // False when the system has no ethernet NetworkInfo at all as well as when the link is
        // down.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public PrintResult open(String portInfo) {
        //通过IP地址，解析为网络连接
        try {
            // Any failure to turn portInfo into an address returns OpenPortFailed before a socket
            // is created.
            address = InetAddress.getByName(portInfo);
        } catch (Exception e) {
            return new PrintResult(ResultCode.OpenPortFailed, "PortInfo error !\n");
        }

        //建立socket连接
        try {
            SocketAddress socketAddress = new InetSocketAddress(address, 9100);
            socket = new Socket();

            // A printer that does not accept within 1000 ms throws an IOException, which becomes
            // OpenPortFailed with the exception text.
            socket.connect(socketAddress, 1000);

            socket.setSendBufferSize(512);
            //获取输出流,写入数据(打印机IP固定端口号9100)
            if (outputStream != null) {
                outputStream = null;
            }
            outputStream = socket.getOutputStream();
            if (inputStream != null) {
                inputStream = null;
            }
            inputStream = socket.getInputStream();
            //得到输出流后才设置连接标志
            connected = true;

            //判断是否有以太网，有则不进行wifi监听
            //wifi断开和打印机连接断开连接
            if (!isEthernetConnected()) {
                IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                AppContextHolder.getContext().registerReceiver(wifiStateReceiver, filter);
            }

        } catch (NetworkOnMainThreadException e) {
            // A call made on the main thread ends here. Every branch, like the catch-all below,
            // returns OpenPortFailed carrying the exception's text.
            return new PrintResult(ResultCode.OpenPortFailed, e.toString());
        } catch (java.net.UnknownHostException e) {
            return new PrintResult(ResultCode.OpenPortFailed, e.toString());
        } catch (java.io.IOException e) {
            return new PrintResult(ResultCode.OpenPortFailed, e.toString());
        } catch (Exception e) {
            return new PrintResult(ResultCode.OpenPortFailed, e.toString());
        }

        return new PrintResult(ResultCode.OpenPortSuccess, "Open ethernet port success !\n");

    }

    @Override
    public PrintResult write(byte[] bytes, int offset, int count) {
        // A Java socket keeps reporting isConnected after the peer drops. A broken link therefore
        // shows up as an exception from write below.
        if (!connected || outputStream == null || !socket.isConnected())
            return new PrintResult(ResultCode.WriteDataFailed, "Ethernet port was close !\n");

        try {
            //wifi断开会有异常
            outputStream.write(bytes, offset, count);
        } catch (Exception e) {
            PortLogger.error("EthernetPort发送数据异常:"+e.getMessage());
            return new PrintResult(ResultCode.WriteDataFailed, e.toString());
        }
        // OutputStream.write either writes all count bytes or throws, so count is reported as
        // sent.
        return new PrintResult(ResultCode.WriteDataSuccess, "Send " + count + " bytes .\n", count);

    }

    @Override
    public void releaseResources() {
        try {
            // Cleared first, so write and readPacket refuse new work while the socket is torn
            // down.
            connected = false;
            // Flushing before close pushes any buffered bytes out before the socket shuts.
            if (outputStream != null)
                outputStream.flush();
            if (socket != null)
                socket.close();
            outputStream = null;
            inputStream = null;
            socket = null;
            // If open skipped registration because ethernet was up, this call throws and the empty
            // catch absorbs it. Because it is the last step, nothing else is skipped.
            AppContextHolder.getContext().unregisterReceiver(wifiStateReceiver);
        } catch (Exception ignored) {
        }

    }

    @Override
    public PrintResult readPacket() {
        if (!connected || inputStream == null || !socket.isConnected())
            return new PrintResult(ResultCode.ReadDataFailed, "Ethernet port was close !\n");

        try {
            //wifi断开会有异常
            int count = inputStream.available();
            if (count > 0) {
                byte[] data = new byte[count];
                count = inputStream.read(data, 0, data.length);
                PrintResult printResult = new PrintResult(ResultCode.ReadDataSuccess, "Read " + count + " bytes .\n", count);
                printResult.setData(data);
                return printResult;
            }

        } catch (Exception e) {
            return new PrintResult(ResultCode.ReadDataFailed, e.toString());
        }
        return new PrintResult(ResultCode.ReadDataFailed, "NO DATA");

    }

    @Override
    public int getConnectType() {
        return 3;
    }

    @Override
    public void isConnect(byte[] bytes, IStatusCallback statusCallback) {
        //不能在主线程里判断，ping需要时间，会阻塞主线程，造成Anr
        if (connected)
            AppContextHolder.workExecutor.execute(() -> pingAndReport(statusCallback));
        else
            statusCallback.receive(0);
    }

    @Override
    public boolean isConnect() {
        // This can only turn connected from true to false; only open sets it to true again.
        if (connected) { // socket 连接时
            connected = socket.isConnected();
        }

        return connected;// 其它状态
    }
}
