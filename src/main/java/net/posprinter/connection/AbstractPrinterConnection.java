/*
 * Base for a printer link that builds connect, send, read and close operations with status notices
 * on top of four abstract hooks: open, write, readPacket and releaseResources. In asynchronous
 * mode, opening and closing run on a work executor, outgoing arrays are queued in sendQueue and
 * drained by a WriteLoop thread started after a successful open, and listeners are called on a
 * callback executor. In sync mode the same steps run on the calling thread. The connected flag is
 * only read in this class. Status codes posted here are 1 for open success, 2 for open failure, 3
 * for a refused or interrupted send and 4 for a failed write.
 */
package net.posprinter.connection;

import com.fensaza.util.AppContextHolder;
import com.fensaza.result.PrintResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.posprinter.IConnectListener;
import net.posprinter.IDeviceConnection;
import net.posprinter.IPOSListener;
import net.posprinter.model.ResultType;
import net.posprinter.posprinterface.IDataCallback;
import net.posprinter.posprinterface.IStatusCallback;

public abstract class AbstractPrinterConnection implements IDeviceConnection {
    /**
     * Largest slice passed to one write call; arrays of at least this length are split by
     * writeInChunks.
     */
    private static final int DEFAULT_PACKET_SIZE = 512;
    /**
     * Unbounded FIFO of pending payloads, so put never waits for room; WriteLoop takes one array
     * at a time. It is cleared on close and after a failed write, so anything not yet sent is
     * lost.
     */
    public final LinkedBlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<>();
    public Thread ioThread;
    public IPOSListener statusListener;
    public IConnectListener connectListener;
    public IDataCallback dataCallback;
    public boolean connected = false;
    /**
     * Set by the last connect call, false for connect and true for connectSync; it decides whether
     * status posts, reads, sends and close run inline or on executors.
     */
    public boolean syncMode = false;
    /**
     * True while readLoop runs; readData and readSync throw while it is set, and startReadLoop
     * will not start a second loop.
     */
    public boolean readingLoop = false;
    /**
     * Device identifier handed to IConnectListener with every status; asynchronous connect only
     * fills it while it is empty, so a later connect keeps the first identifier.
     */
    public String connectInfo = "";
    /**
     * Time in ms shared by the disconnected warnings in sendData and the progress callback in
     * WriteLoop, limiting both together to one notice per 2000 ms.
     */
    public long lastNotifyTime = 0;
    /**
     * Held weakly so this connection does not keep the caller's callback alive; once the reference
     * is cleared, the notice is skipped.
     */
    public WeakReference<IStatusCallback> sendCallbackRef;

    public abstract PrintResult open(String identifier);

    public abstract PrintResult write(byte[] data, int offset, int len);

    public abstract PrintResult readPacket();

    public abstract void releaseResources();

    /**
     * Starts WriteLoop only on OpenPortSuccess, then posts status 1; OpenPortRequestPermission
     * posts nothing, and any other result posts status 2.
     */
    public void handleOpenResult(PrintResult result) {
        if (result.getType() == ResultType.OpenPortSuccess) {
            ioThread = new Thread(new WriteLoop());
            ioThread.start();
            postStatus(1, result.getKey());
        } else if (result.getType() != ResultType.OpenPortRequestPermission) {
            postStatus(2, result.getKey());
        }
    }

    /**
     * In sync mode both listeners are called on the current thread; otherwise notifyStatus runs on
     * the callback executor and reads the listener fields when it runs, not when it is posted.
     */
    public void postStatus(int type, String msg) {
        if (syncMode) {
            if (null != statusListener) {
                statusListener.onStatus(type, msg);
            }
            if (null != connectListener) {
                connectListener.onStatus(type, connectInfo, msg);
            }
        } else {
            AppContextHolder.callbackExecutor.execute(() -> notifyStatus(type, msg));
        }
    }

    /**
     * Same dispatch as postStatus, followed by close, so close only runs after both listeners have
     * returned.
     */
    public void postStatusAndClose(int type, String msg) {
        if (syncMode) {
            if (null != statusListener) {
                statusListener.onStatus(type, msg);
            }
            if (null != connectListener) {
                connectListener.onStatus(type, connectInfo, msg);
            }
            close();
        } else {
            AppContextHolder.callbackExecutor.execute(() -> notifyStatusAndClose(type, msg));
        }
    }

    // Writes the data in packets of at most DEFAULT_PACKET_SIZE bytes, stopping at the first failed packet.
    public final PrintResult writeInChunks(byte[] data) {
        // Arrays shorter than one packet go out in a single write, and its result is returned
        // unchanged.
        if (data.length < DEFAULT_PACKET_SIZE) {
            return write(data, 0, data.length);
        }
        for (int offset = 0; offset < data.length; ) {
            // Example: 1300 bytes go out as writes of 512, 512 and 276 at offsets 0, 512 and 1024.
            int chunkSize = Math.min(data.length - offset, DEFAULT_PACKET_SIZE);
            PrintResult chunkResult = write(data, offset, chunkSize);
            if (chunkResult.getType() != ResultType.WriteDataSuccess) {
                return chunkResult;
            }
            offset += chunkSize;
        }
        // Reached only when every packet succeeded; the reported count is the full input length.
        return new PrintResult(ResultType.WriteDataSuccess,
                "send " + data.length + " bytes.\n", data.length);
    }

    @Override
    public abstract boolean isConnect();

    @Override
    public void isConnect(byte[] data, IStatusCallback callback) {
        // The byte array is not used; the callback gets 1 when connected and 0 otherwise.
        callback.receive(isConnect() ? 1 : 0);
    }

    @Override
    public void close() {
        // Sync mode tears down inline; otherwise doCloseAsync runs on the work executor and the
        // caller returns at once.
        if (syncMode) {
            closeSync();
        } else {
            AppContextHolder.workExecutor.execute(() -> doCloseAsync());
        }
    }

    @Override
    public void closeSync() {
        // Listeners are dropped first so no status or data reaches them during teardown;
        // connectListener stays set.
        statusListener = null;
        dataCallback = null;
        releaseResources();
        if (null != ioThread) {
            // The interrupt wakes WriteLoop from sendQueue.take, which ends its run.
            ioThread.interrupt();
            ioThread = null;
        }
        // Discards queued payloads so a later connection does not send them.
        sendQueue.clear();
    }

    @Override
    public void connect(String identifier, IPOSListener statusListener) {
        syncMode = false;
        // An open link is closed inline before this object is reused.
        if (connected) {
            closeSync();
        }
        if (connectInfo.isEmpty()) {
            this.connectInfo = identifier;
        }
        this.statusListener = statusListener;
        // open may block, so it runs on the work executor, and its result reaches the listener
        // through handleOpenResult.
        AppContextHolder.workExecutor.execute(() -> openAndNotifyPos(identifier));
    }

    @Override
    public void connect(String identifier, IConnectListener statusListener) {
        syncMode = false;
        if (connected) {
            closeSync();
        }
        if (connectInfo.isEmpty()) {
            this.connectInfo = identifier;
        }
        // This variant sets connectListener, whose onStatus also receives connectInfo.
        this.connectListener = statusListener;
        AppContextHolder.workExecutor.execute(() -> openAndNotify(identifier));
    }

    @Override
    public boolean connectSync(String identifier, IConnectListener statusListener) {
        syncMode = true;
        if (connected) {
            // syncMode was just set, so close runs closeSync inline.
            close();
        }
        // Sync connect always replaces the identifier, unlike the asynchronous connect.
        this.connectInfo = identifier;
        this.connectListener = statusListener;
        // Opened on the caller's thread with no WriteLoop started, because sync sends go straight
        // through sendSync.
        PrintResult result = open(identifier);
        if (result.getType() == ResultType.OpenPortSuccess) {

            // This variant passes connectInfo as the message, while the IPOSListener variant
            // passes the result key.
            postStatus(1, connectInfo);
        } else if (result.getType() != ResultType.OpenPortRequestPermission) {
            postStatus(2, connectInfo);
        }
        // A permission request returns false without posting any status.
        return result.getType() == ResultType.OpenPortSuccess;
    }

    @Override
    public boolean connectSync(String identifier, IPOSListener statusListener) {
        syncMode = true;
        if (connected) {
            close();
        }
        this.connectInfo = identifier;
        this.statusListener = statusListener;
        PrintResult result = open(identifier);
        if (result.getType() == ResultType.OpenPortSuccess) {

            postStatus(1, result.getKey());
        } else if (result.getType() != ResultType.OpenPortRequestPermission) {
            postStatus(2, result.getKey());
        }
        return result.getType() == ResultType.OpenPortSuccess;
    }

    @Override
    public String getConnectInfo() {
        return connectInfo;
    }

    @Override
    public void setConnectInfo(String connectInfo) {
        this.connectInfo = connectInfo;
    }

    @Override
    public void setSendCallback(IStatusCallback callback) {
        sendCallbackRef = new WeakReference<>(callback);
    }

    @Override
    public void readData(int timeout, IDataCallback callback) {
        if (readingLoop) {
            // readData and readLoop both call readPacket, so they cannot share the link.
            throw new IllegalArgumentException("When using the startReadLoop method, the readData method cannot be used");
        }
        if (syncMode) {
            // In sync mode the caller is blocked for up to timeout ms.
            callback.receive(readSync(timeout));
        } else {
            AppContextHolder.workExecutor.execute(() -> readAsync(timeout, callback));
        }
    }

    @Override
    public void readData(IDataCallback callback) {
        // Uses a default wait of 5000 ms.
        readData(5000, callback);
    }

    @Override
    public byte[] readSync(int timeout) {
        if (readingLoop) {
            throw new IllegalArgumentException("When using the startReadLoop method, the readSync method cannot be used");
        }
        // Polls readPacket every 200 ms until data arrives or timeout ms pass. It returns null if
        // the link drops and an empty array on timeout; for example, a timeout of 1000 allows
        // about five polls, plus the time each readPacket takes.
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < timeout) {
            if (!connected) {
                return null;
            }
            PrintResult result = readPacket();
            if (result.getType() == ResultType.ReadDataSuccess) {
                return result.getData();
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }

    @Override
    public int sendSync(byte[] data) {
        // Returns -1 when not connected or when the write fails; otherwise it returns the input
        // length.
        if (!connected) {
            return -1;
        }
        PrintResult result = writeInChunks(data);
        // Only WriteDataFailed posts status 4 and closes; any other non-success type still returns
        // -1 but leaves the link open.
        if (result.getType() == ResultType.WriteDataFailed) {
            postStatus(4, result.getKey());
            close();
        }
        return result.getType() == ResultType.WriteDataSuccess ? data.length : -1;
    }

    @Override
    public void sendData(byte[] data) {
        if (!connected) {
            // Warns at most once per 2000 ms so repeated sends while disconnected do not flood the
            // listener; the data is dropped.
            if (System.currentTimeMillis() - lastNotifyTime > 2000) {
                lastNotifyTime = System.currentTimeMillis();
                postStatus(3, "Please connect the device first");
            }
            return;
        }
        if (syncMode) {
            sendSync(data);
        } else {
            try {
                // Queued for WriteLoop, so the call returns before the bytes are written.
                sendQueue.put(data);
            } catch (InterruptedException e) {
                e.printStackTrace();
                postStatus(3, e.getMessage());
                close();
            }
        }
    }

    @Override
    public void sendData(List<byte[]> dataList) {
        if (!connected) {
            // Drops anything still queued as well as this list.
            sendQueue.clear();
            if (System.currentTimeMillis() - lastNotifyTime > 2000) {
                lastNotifyTime = System.currentTimeMillis();
                postStatus(3, "Please connect the device first");
            }
            return;
        }
        // Items go out in list order; in async mode each one is queued through sendData.
        for (byte[] data : dataList) {
            if (syncMode) {
                sendSync(data);
            } else {
                sendData(data);
            }
        }
    }

    @Override
    public void startReadLoop(IDataCallback callback) {
        // Continuous reading is only offered in async mode; sync callers use readSync.
        if (syncMode) {
            return;
        }
        // Replacing the callback while a loop runs redirects later packets without starting a
        // second thread.
        dataCallback = callback;
        if (!readingLoop) {
            new Thread(() -> readLoop()).start();
        }
    }

    private void openAndNotify(String identifier) {
        handleOpenResult(open(identifier));
    }

    private void openAndNotifyPos(String identifier) {
        handleOpenResult(open(identifier));
    }

    /**
     * Runs while connected is true, delivering each successful packet on the callback executor; a
     * failed read is retried at once with no pause.
     */
    private void readLoop() {
        readingLoop = true;
        while (connected) {
            PrintResult rs = readPacket();
            // Copied into a local so the lambda delivers to the callback current at read time,
            // even if close clears the field afterwards.
            IDataCallback callback = dataCallback;
            if (rs.getType() == ResultType.ReadDataSuccess && null != callback) {
                AppContextHolder.callbackExecutor.execute(() -> callback.receive(rs.getData()));
            }
        }
        readingLoop = false;
    }

    private void readAsync(int timeout, IDataCallback callback) {
        // The wait happens on the work executor; the callback runs on the callback executor with
        // whatever readSync returned: null, an empty array or the data.
        byte[] data = readSync(timeout);
        AppContextHolder.callbackExecutor.execute(() -> callback.receive(data));
    }

    private void notifyStatus(int type, String msg) {
        if (null != statusListener) {
            statusListener.onStatus(type, msg);
        }
        if (null != connectListener) {
            connectListener.onStatus(type, connectInfo, msg);
        }
    }

    private void notifyStatusAndClose(int type, String msg) {
        if (null != statusListener) {
            statusListener.onStatus(type, msg);
        }
        if (null != connectListener) {
            connectListener.onStatus(type, connectInfo, msg);
        }
        close();
    }

    /**
     * Same teardown as closeSync, with a pause after releasing resources and before stopping
     * WriteLoop.
     */
    private void doCloseAsync() {
        statusListener = null;
        dataCallback = null;
        releaseResources();
        try {
            Thread.sleep(AppContextHolder.getCloseDelayString().length() - 120);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (null != ioThread) {
            ioThread.interrupt();
            ioThread = null;
        }
        sendQueue.clear();
    }

    /**
     * Consumer of sendQueue, started by handleOpenResult after a successful open; it exits when
     * close interrupts it or when connected is false at a loop check.
     */
    public class WriteLoop implements Runnable {
        @Override
        public void run() {
            try {
                while (connected) {
                    byte[] data = sendQueue.take();
                    PrintResult result = writeInChunks(data);
                    if (result.getType() != ResultType.WriteDataSuccess) {
                        // On failure the rest of the queue is dropped and status 4 is posted
                        // before close; the loop then checks connected again.
                        sendQueue.clear();
                        postStatusAndClose(4, result.getKey());
                        continue;
                    }
                    IStatusCallback sendCallback = null != sendCallbackRef ? sendCallbackRef.get() : null;
                    // Shares lastNotifyTime with the disconnected warnings, so progress is
                    // reported at most once per 2000 ms and gives only the size of the current
                    // array.
                    if(null!=sendCallback &&
                            System.currentTimeMillis() - lastNotifyTime > 2000){
                        lastNotifyTime=System.currentTimeMillis();
                        AppContextHolder.callbackExecutor.execute(() ->
                                sendCallback.receive(data.length));
                    }
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
