/*
 * Manages one shared connection from the app to an IP camera's on-screen watermark interface:
 * callers queue clear, setting and text commands, and a background worker posts each as JSON to
 * the camera at ipAddress. Registration reads the camera's MAC and barcode, stores them in MMKV
 * under keys tied to cameraType, then posts an activation code to a remote server and persists a
 * registered flag on success. While needSync is true, processCommands also starts a 60-second
 * timer that retries a remote fetch of a sensitive-word list and display settings. configure
 * should set type and IP first, since ports, JSON layouts and storage keys depend on them.
 */
package com.fensaza.camera2;

import com.google.gson.Gson;

import android.os.CountDownTimer;
import android.util.Log;

import net.device.lookup.UrlRequester;

import com.fensaza.storage.KeyBuilder;
import com.fensaza.util5.CachedExecutor;
import com.fensaza.util5.StringUtils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xm.mdd.supercamera.bean.CameraBean;
import xm.mdd.supercamera.bean.SendXYBean;
import xm.mdd.supercamera.bean.SensitiveBean;
import xm.mdd.supercamera.bean.SettingBean;
import xm.mdd.supercamera.enumBean.CameraType;
import xm.mdd.supercamera.enumBean.Color;
import xm.mdd.supercamera.listen.ColorFontCallback;
import xm.mdd.supercamera.listen.ErrorCallback;
import xm.mdd.supercamera.listen.MacAddressCallback;
import xm.mdd.supercamera.listen.RegisterCallback;

public class CameraAddUtil {
    /**
     * True until the worker has queued the fixed label and received a MAC reply from the camera; a
     * successful registration sets it back to true so that check runs again, and processCommands
     * uses it to start the sensitive-list fetch.
     */
    public boolean needSync = true;
    /**
     * Chooses the device port, the JSON layout and the storage key suffix; stays MAOLINK73 until
     * configure changes it.
     */
    public CameraType cameraType = CameraType.MAOLINK73;
    public String ipAddress;
    /**
     * Number of finished retry countdowns; at 10 or more getSensitiveList stops retrying, and a
     * successful fetch jumps it straight to 10.
     */
    public int pollCount = 0;
    public CountDownTimer timer;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * JSON strings waiting for the worker; a concurrent queue because processCommands, the OkHttp
     * callback thread and the worker all add to or drain it.
     */
    public final ConcurrentLinkedQueue<String> commandQueue = new ConcurrentLinkedQueue<>();
    public ErrorCallback errorCallback;
    public ColorFontCallback colorFontCallback;
    /**
     * Stays null until the first successful fetch, and null is what processCommands and the timer
     * test to decide whether to fetch again; it is filled and searched while holding this object's
     * monitor.
     */
    public List<SensitiveBean.ListDTO> sensitiveList;
    public SensitiveBean sensitiveBean;
    // Set to 1 when the camera reports a MAC address other than the registered one
    public int registerStatus = 0;
    /**
     * Created once by processCommands; close interrupts it and sets it to null so the next
     * processCommands starts a fresh thread.
     */
    public SendThread worker;

    /**
     * Holder idiom: INSTANCE is built when the JVM first initializes this nested class, and class
     * initialization runs only once even across threads.
     */
    public static class InstanceHolder {
        public static final CameraAddUtil INSTANCE = new CameraAddUtil();

        public static CameraAddUtil getInstance() {
            return INSTANCE;
        }
    }

    public CameraAddUtil() {
    }

    public static CameraAddUtil getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Empty activation code (str) or serial (str2) fails at once with a message on the callback;
     * otherwise the work moves to CachedExecutor because getMAC and postRegister block on network
     * calls. The chain is fetchMacAndRegister, getMAC, saveDeviceAndRegister, postRegister; if the
     * camera gives no reply to the MAC query, getMAC returns without calling back and
     * registerCallback hears nothing.
     */
    public void registerDevice(final String str, final String str2, final RegisterCallback registerCallback) {
        if (StringUtils.isNullOrEmpty(str)) {
            if (registerCallback != null) {
                registerCallback.onfailure("激活码为空");
                return;
            }
            return;
        }
        if (StringUtils.isNullOrEmpty(str2)) {
            if (registerCallback != null) {
                registerCallback.onfailure("设备序列号为空");
                return;
            }
            return;
        }
        CachedExecutor.getInstance().execute(() -> fetchMacAndRegister(str, str2, registerCallback));
    }

    private void fetchMacAndRegister(String str, String str2, RegisterCallback registerCallback) {
        // The MAC and barcode come either straight from the camera or from the IP lookup, in which
        // case the barcode is empty.
        getMAC((mac, barcode) -> saveDeviceAndRegister(str, str2, registerCallback, mac, barcode));
    }

    /**
     * Storing comes first because postRegister does not take these values as arguments; it reads
     * them back through getMacAddress and getBarcode.
     */
    private void saveDeviceAndRegister(String str, String str2, RegisterCallback registerCallback, String mac, String barcode) {
        storeValue("macAddress", mac);
        storeValue("barcode", barcode);
        Log.i("CameraAddUtil", "CameraAddUtil register start");
        postRegister(str, str2, registerCallback);
    }

    /**
     * Blocking OkHttp call, so it must run off the Android main thread. Success needs both an HTTP
     * success status and a JSON code of "0": then registerStatus is reset, the registered flag is
     * persisted for this camera type, and needSync makes the worker resend the fixed label and
     * recheck the MAC. A different code forwards the server's msg; a null body, non-success
     * status, unparsable JSON or IO error all give the same generic failure message.
     */
    public final void postRegister(String str, String str2, RegisterCallback registerCallback) {
        FormBody build = new FormBody.Builder().add("action", "yunrui.pwd").add("type", "getosd").add("password", str).add("terminal_unique_no", str2).add("device_mac", getMacAddress()).add("device_barcode", getBarcode()).add("sign=", "").build();
        OkHttpClient build2 = new OkHttpClient.Builder().build();
        Request build3 = new Request.Builder().url("https://api.example").post(build).build();
        try {
            Response execute = build2.newCall(build3).execute();
            // On this branch only the body is closed after parsing; the else branch closes the
            // whole response instead.
            if (execute.isSuccessful()) {
                ResponseBody body = execute.body();
                if (body == null) {
                    if (registerCallback != null) {
                        registerCallback.onfailure("注册接口失败");
                        return;
                    }
                    return;
                }
                String string = body.string();
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    // getString throws JSONException when "code" is absent, which lands in the
                    // catch below and reports the generic failure.
                    if ("0".equals(jSONObject.getString("code"))) {
                        this.registerStatus = 0;
                        MMKV.defaultMMKV().encode(KeyBuilder.build("bool", this.cameraType), true);
                        this.needSync = true;
                        if (registerCallback != null) {
                            Log.i("CameraAddUtil", "CameraAddUtil register success");
                            registerCallback.onSuccess();
                        }
                    } else if (registerCallback != null) {
                        registerCallback.onfailure(jSONObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (registerCallback != null) {
                        registerCallback.onfailure("注册接口失败");
                    }
                    e.printStackTrace();
                }
                body.close();
            } else {
                execute.close();
                if (registerCallback != null) {
                    registerCallback.onfailure("注册接口失败");
                }
            }
        } catch (IOException e2) {
            if (registerCallback != null) {
                registerCallback.onfailure("注册接口失败");
            }
            e2.printStackTrace();
        }
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Reads the flag written by postRegister, defaulting to false; because the key includes
     * cameraType, switching type through configure changes the answer.
     */
    public Boolean isRegistered() {
        return MMKV.defaultMMKV().decodeBool(KeyBuilder.build("bool", this.cameraType), false);
    }

    /**
     * Nothing is checked here; an empty ipAddress later makes checkIpSet fail, and the worker then
     * drops every queued command.
     */
    public void configure(CameraType cameraType, String ipAddress) {
        this.cameraType = cameraType;
        this.ipAddress = ipAddress;
    }

    // Worker loop: sends queued commands to the camera until interrupted
    public final void sendLoop() {
        // The loop ends when close interrupts the worker: the flag is checked on every pass,
        // and sleep throws at once if it is already set.
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // needSync is cleared only inside onMacChecked, so until the camera answers the
                // MAC query this block queues the fixed label again on every pass; getMAC blocks
                // the worker while it waits.
                if (this.needSync && checkIpSet()) {
                    this.commandQueue.offer(buildSolidOsdJson());
                    getMAC((mac, barcode) -> onMacChecked(mac, barcode));
                }
                String poll = this.commandQueue.poll();
                if (StringUtils.isNotNullOrEmpty(poll)) {
                    if (checkIpSet()) {
                        // When the camera's MAC differs from the registered one or no registration
                        // is stored, whatever command was polled is replaced by the unregistered
                        // notice at this type's default position, so such a device only ever shows
                        // that notice.
                        if (this.registerStatus == 1 || !isRegistered().booleanValue()) {
                            poll = buildOsdWatermarkJson("设备未注册", new SendXYBean(this.cameraType));
                        }
                        // The camera's reply is ignored; failures surface only through notifyError
                        // inside postToDevice.
                        postToDevice(poll);
                    } else {
                        // Without an IP the pending commands are discarded rather than kept for
                        // later.
                        this.commandQueue.clear();
                    }
                } else {
                    Thread.sleep(100L);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * A blank reported MAC, as from a failed IP lookup, leaves registerStatus untouched. Otherwise
     * it is compared with the stored one: stored "AA-BB", reported "AA-BB" keeps 0; stored "" and
     * reported "AA-BB" sets 1.
     */
    private void onMacChecked(String str, String str2) {
        this.needSync = false;
        if (StringUtils.isNotNullOrEmpty(str) && !getMacAddress().equals(str)) {
            this.registerStatus = 1;
        }
    }

    /**
     * Type 0 queues a clear and type 1 a setting, both only after isReady confirms IP and
     * registration; type 2 queues text needing just an IP, because the worker swaps it for the
     * unregistered notice when needed. Other types are skipped. Commands are only queued here; the
     * worker sends them. Always returns 0.
     */
    public int processCommands(List<CameraBean> list) {
        for (CameraBean cameraBean : list) {
            Log.i("CameraAddUtil", "bean" + cameraBean.getText());
            int type = cameraBean.getType();
            if (type != 0) {
                if (type == 1) {
                    if (isReady()) {
                        this.commandQueue.offer(buildSettingJson(cameraBean.getSettingBean()));
                    }
                } else if (type == 2) {
                    if (StringUtils.isNullOrEmpty(this.ipAddress)) {
                        notifyError("请先设置ip地址");
                    } else {
                        if (this.sensitiveList != null) {
                            // Text is checked against the word list only once the list has loaded,
                            // and it is queued whether or not a match is found.
                            reportSensitiveText(cameraBean.getText());
                        } else {
                            Log.i("CameraAddUtil", "get sensitive character size 0");
                        }
                        this.commandQueue.offer(buildOsdWatermarkJson(cameraBean.getText(), cameraBean.getSendXYBean(this.cameraType)));
                    }
                }
            } else if (isReady()) {
                this.commandQueue.offer(buildClearOsdJson());
            }
        }
        // Each call while needSync is true restarts the 60-second countdown, since startCountdown
        // cancels any earlier one; an immediate fetch happens only while the list is still null.
        if (this.needSync) {
            startCountdown();
            Log.i("CameraAddUtil", "get sensitive character start");
            if (this.sensitiveList == null) {
                getSensitiveList();
            }
        }
        if (this.worker == null) {
            Log.i("CameraAddUtil", "EysThread start");
            SendThread sendThread = new SendThread();
            this.worker = sendThread;
            sendThread.start();
        }
        return 0;
    }

    /**
     * Checks the IP before registration and reports only the first missing precondition through
     * notifyError.
     */
    public final boolean isReady() {
        String str;
        if (StringUtils.isNullOrEmpty(this.ipAddress)) {
            str = "请先设置ip地址";
        } else if (isRegistered()) {
            return true;
        } else {
            str = "请先注册激活";
        }
        notifyError(str);
        return false;
    }

    /**
     * Each failing call sends an error to the callback, so repeated calls from the worker repeat
     * the message.
     */
    public final boolean checkIpSet() {
        if (StringUtils.isNullOrEmpty(this.ipAddress)) {
            notifyError("请先设置ip地址");
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string when nothing has been stored for this camera type.
     */
    public final String getBarcode() {
        return MMKV.defaultMMKV().decodeString(KeyBuilder.build("barcode", this.cameraType), "");
    }

    /**
     * Asynchronous fetch with a bounded retry. The first call from processCommands has pollCount 0
     * and leaves the timer it just started alone; each later call comes from the timer's onFinish,
     * which has already raised pollCount, so it restarts the countdown for another round. Trace:
     * attempts run at counts 0 through 9, and when onFinish raises the count to 10 the next call
     * only cancels the timer, giving at most ten fetches.
     */
    public final void getSensitiveList() {
        int count = this.pollCount;
        if (count >= 10) {
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                this.timer = null;
                return;
            }
            return;
        }
        if (count != 0) {
            startCountdown();
        }
        // The request is keyed only by the stored MAC, which is empty until registration has saved
        // one.
        FormBody form = new FormBody.Builder().add("action", "yunrui.pwd").add("type", "getosdset").add("password", "getosdset").add("device_mac", getMacAddress()).build();
        Log.i("CameraAddUtil", "get sensitive character mac: " + getMacAddress());
        new OkHttpClient.Builder().build().newCall(new Request.Builder().url("https://api.example").post(form).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
                Log.i("CameraAddUtil", "get sensitive character failure");
                CameraAddUtil.this.notifyError("get sensitive character failure");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }
                String string = body.string();
                Log.i("CameraAddUtil", "get sensitive character json: " + string);
                CameraAddUtil.this.sensitiveBean = new Gson().fromJson(string, SensitiveBean.class);
                // Any code other than "0" leaves the list, pollCount and timer unchanged, so the
                // running countdown triggers another attempt.
                if ("0".equals(CameraAddUtil.this.sensitiveBean.getCode())) {
                    // Same lock as findSensitiveMatch, so a search never sees the list half
                    // refilled; the list object is created once and then cleared and refilled.
                    synchronized (CameraAddUtil.this) {
                        if (CameraAddUtil.this.sensitiveList == null) {
                            CameraAddUtil.this.sensitiveList = new ArrayList<>();
                        }
                        CameraAddUtil.this.sensitiveList.clear();
                        CameraAddUtil.this.sensitiveList.addAll(CameraAddUtil.this.sensitiveBean.getList());
                    }
                    Log.i("CameraAddUtil", "get sensitive character success size: " + CameraAddUtil.this.sensitiveList.size());
                    // Server display settings are pushed only when IP and registration are in
                    // place, and a setting command is queued only if the server sent a color or a
                    // font size; the color code goes through colorFromCode.
                    if (CameraAddUtil.this.isReady()) {
                        SettingBean settingBean = new SettingBean();
                        boolean hasSetting = false;
                        if (StringUtils.isNotNullOrEmpty(CameraAddUtil.this.sensitiveBean.getChannelColor())) {
                            settingBean.setColorString(CameraAddUtil.this.colorFromCode(CameraAddUtil.this.sensitiveBean.getChannelColor()));
                            hasSetting = true;
                        }
                        if (StringUtils.isNotNullOrEmpty(CameraAddUtil.this.sensitiveBean.getChannelFont())) {
                            settingBean.setFontSize(CameraAddUtil.this.sensitiveBean.getChannelFont());
                            hasSetting = true;
                        }
                        if (hasSetting) {
                            if (CameraAddUtil.this.colorFontCallback != null) {
                                CameraAddUtil.this.colorFontCallback.colorFontBack(CameraAddUtil.this.sensitiveBean.getChannelColor(), CameraAddUtil.this.sensitiveBean.getChannelFont());
                            }
                            CameraAddUtil.this.commandQueue.offer(CameraAddUtil.this.buildSettingJson(settingBean));
                        }
                    }
                    // Marks the fetch as done so neither getSensitiveList nor the timer tries
                    // again.
                    CameraAddUtil.this.pollCount = 10;
                    if (CameraAddUtil.this.timer != null) {
                        CameraAddUtil.this.timer.cancel();
                        CameraAddUtil.this.timer = null;
                    }
                }
                body.close();
            }
        });
    }

    /**
     * Replaces any running timer with a fresh 60-second countdown whose per-second ticks do
     * nothing; only onFinish matters, raising pollCount and refetching if the list is still
     * missing.
     */
    public final void startCountdown() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                CameraAddUtil.this.pollCount++;
                if (CameraAddUtil.this.sensitiveList == null) {
                    CameraAddUtil.this.getSensitiveList();
                }
            }
        }.start();
    }

    /**
     * Blocks on a POST to the camera. An empty or null reply ends the call without invoking the
     * callback; error_code "0" hands over the camera's mac and barcode; any other code falls back
     * to an IP-based lookup whose result arrives later through onMacLookedUp. A reply lacking mac
     * or barcode, or not JSON at all, is reported through notifyError.
     */
    public final void getMAC(final MacAddressCallback macAddressCallback) {
        String postToDevice = postToDevice(buildMacQueryJson());
        if (StringUtils.isNullOrEmpty(postToDevice)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(postToDevice);
            if ("0".equals(jSONObject.getString("error_code"))) {
                String string = jSONObject.getString("mac");
                String string2 = jSONObject.getString("barcode");
                if (macAddressCallback != null) {
                    macAddressCallback.getMacAddressCallback(string, string2);
                }
            } else {
                // The camera did not report its MAC, so look it up by IP address
                UrlRequester urlRequester = new UrlRequester();
                urlRequester.setCallback(str -> onMacLookedUp(macAddressCallback, str));
                urlRequester.setUrl(this.ipAddress);
            }
        } catch (JSONException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Normalizes the looked-up MAC, for example "aa:bb:cc" becomes "AA-BB-CC", with an empty
     * barcode. An empty result yields two empty strings, which onMacChecked ignores but
     * registration stores as the MAC.
     */
    public static void onMacLookedUp(MacAddressCallback macAddressCallback, String str) {
        if (StringUtils.isNotNullOrEmpty(str)) {
            if (macAddressCallback != null) {
                macAddressCallback.getMacAddressCallback(str.toUpperCase().replace(":", "-"), "");
            }
        } else if (macAddressCallback != null) {
            macAddressCallback.getMacAddressCallback("", "");
        }
    }

    /**
     * Returns an empty string when no MAC has been stored for this camera type.
     */
    public final String getMacAddress() {
        return MMKV.defaultMMKV().decodeString(KeyBuilder.build("macAddress", this.cameraType), "");
    }

    /**
     * Uploads to the URL taken from the last sensitive-list response, sending the matched entry's
     * id, the full text and the time in whole seconds (1700000000123 ms becomes "1700000000").
     * Runs asynchronously; the response is closed unread, and only the first matching entry is
     * reported.
     */
    public final void reportSensitiveText(String text) {
        SensitiveBean.ListDTO match = findSensitiveMatch(text);
        if (match != null) {
            String uploadUrl = this.sensitiveBean.getUploadUrl();
            FormBody form = new FormBody.Builder().add("action", "yunrui.pwd").add("type", "getosdupload").add("password", "getosdupload").add("device_mac", getMacAddress()).add("id", match.getId()).add("device_msg", text).add("local_time", ((System.currentTimeMillis() / 1000) + "")).build();
            new OkHttpClient.Builder().build().newCall(new Request.Builder().url(uploadUrl).post(form).build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException iOException) {
                    Log.i("CameraAddUtil", "update sensitive character failure");
                    CameraAddUtil.this.notifyError("update sensitive character failure");
                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) {
                    response.close();
                    Log.i("CameraAddUtil", "update sensitive character success");
                }
            });
        }
    }

    /**
     * Substring test in list order, first hit wins: with entries "ab" then "b", text "abc" returns
     * "ab". Returns null when nothing matches.
     */
    public final SensitiveBean.ListDTO findSensitiveMatch(String text) {
        synchronized (this) {
            for (SensitiveBean.ListDTO listDTO : this.sensitiveList) {
                if (text.contains(listDTO.getContent())) {
                    Log.i("CameraAddUtil", "sensitive character comparative success");
                    return listDTO;
                }
            }
        }
        return null;
    }

    /**
     * The worker leaves its loop at the next interrupt check or at once if sleeping.
     * sensitiveList, needSync, pollCount and registration state are kept, so a later
     * processCommands reuses a loaded word list.
     */
    public void close() {
        Log.i("CameraAddUtil", "cameraAddUtil close");
        Thread sendThread = this.worker;
        if (sendThread != null) {
            sendThread.interrupt();
            this.worker = null;
        }
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.timer = null;
        }
        if (this.errorCallback != null) {
            this.errorCallback = null;
        }
        if (this.colorFontCallback != null) {
            this.colorFontCallback = null;
        }
        if (this.commandQueue.size() > 0) {
            this.commandQueue.clear();
        }
    }

    /**
     * KeyBuilder joins the name with cameraType, so each camera type keeps its own MAC, barcode
     * and flag.
     */
    public final void storeValue(String str, String str2) {
        MMKV.defaultMMKV().encode(KeyBuilder.build(str, this.cameraType), str2);
    }

    public final String postToDevice(String json) {
        boolean ipSet = checkIpSet();
        ResponseBody responseBody = null;
        if (!ipSet) {
            return null;
        }
        RequestBody body = RequestBody.create(json, JSON_MEDIA_TYPE);
        OkHttpClient client = new OkHttpClient.Builder().build();
        // MAOLINK71 cameras listen on port 80, the others on 889
        String port = CameraType.MAOLINK71.equals(this.cameraType) ? "80" : "889";
        Request request = new Request.Builder().url(String.format("http://%s:%s/", this.ipAddress, port)).post(body).build();
        try {
            responseBody = client.newCall(request).execute().body();
            if (responseBody == null) {
                return "";
            }
            return responseBody.string();
        } catch (IOException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }

    /**
     * Codes other than "0", "2", "3", "4" and "5", such as "1", fall through to BLACK.
     */
    public final Color colorFromCode(String code) {
        switch (code) {
            case "0":
                return Color.WHITE;
            case "2":
                return Color.BLUE;
            case "3":
                return Color.GREEN;
            case "4":
                return Color.RED;
            case "5":
                return Color.YELLOW;
            default:
                return Color.BLACK;
        }
    }

    /**
     * The same query shape, under the xm_osd_watermark key, is built whatever the camera type.
     */
    public final String buildMacQueryJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("method", "do");
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("get_mac", "");
            jSONObject.put("xm_osd_watermark", jSONObject2);
        } catch (JSONException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * Maps colors to the lowercase names MAOLINK71 and MAOLINK73 settings use; BLACK and anything
     * unmatched give "black".
     */
    public final String colorToString(Color color) {
        switch (color) {
            case WHITE:
                return "white";
            case BLUE:
                return "blue";
            case GREEN:
                return "green";
            case RED:
                return "red";
            case YELLOW:
                return "yellow";
            default:
                return "black";
        }
    }

    /**
     * Builds the fixed label shown at x 70, y 50. The types differ in top-level key (osd_watermark
     * or xm_osd_watermark) and entry shape; a type outside these four yields only {"method":"do"}.
     */
    public final String buildSolidOsdJson() {
        JSONObject request = new JSONObject();
        try {
            request.put("method", "do");
            JSONObject solidOsd = new JSONObject();
            JSONObject watermark = new JSONObject();
            switch (this.cameraType) {
                case MAOLINK30:
                    solidOsd.put("string", "DEMOCAM-智能防损");
                    solidOsd.put("length", "40");
                    solidOsd.put("x_coor", "70");
                    solidOsd.put("y_coor", "50");
                    solidOsd.put("color", "32767");
                    watermark.put("osd_solid", solidOsd);
                    request.put("osd_watermark", watermark);
                    break;
                case MAOLINK70:
                    solidOsd.put("string", "DEMOCAM-智能防损");
                    solidOsd.put("length", "40");
                    solidOsd.put("x_coor", "70");
                    solidOsd.put("y_coor", "50");
                    solidOsd.put("color", "32767");
                    watermark.put("osd_solid", solidOsd);
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK71:
                    solidOsd.put("string", "DEMOCAM-智能防损");
                    solidOsd.put("id", "1");
                    solidOsd.put("enabled", "on");
                    solidOsd.put("x_coor", "70");
                    solidOsd.put("y_coor", "50");
                    watermark.put("add_static_osd", solidOsd);
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK73:
                    // MAOLINK73 expects the static OSD entries as an array
                    JSONArray staticOsds = new JSONArray();
                    solidOsd.put("string", "DEMOCAM-智能防损");
                    solidOsd.put("id", "1");
                    solidOsd.put("enabled", "on");
                    solidOsd.put("x_coor", "70");
                    solidOsd.put("y_coor", "50");
                    staticOsds.put(solidOsd);
                    watermark.put("add_static_osd", staticOsds);
                    request.put("osd_watermark", watermark);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * MAOLINK30 and MAOLINK70 send "do" with a capability object and a fixed color value, ignoring
     * the bean's color; MAOLINK71 and MAOLINK73 send "set" with a color name. Another type yields
     * "{}" because even the method is put per case.
     */
    public final String buildSettingJson(SettingBean settingBean) {
        JSONObject request = new JSONObject();
        try {
            JSONObject config = new JSONObject();
            JSONObject watermark = new JSONObject();
            switch (this.cameraType) {
                case MAOLINK30:
                    request.put("method", "do");
                    config.put("max_label_number", "20");
                    config.put("font_size", settingBean.getFontSize());
                    config.put("color", "32767");
                    watermark.put("osd_watermark_capability", config);
                    request.put("osd_watermark", watermark);
                    break;
                case MAOLINK70:
                    request.put("method", "do");
                    config.put("max_label_number", "20");
                    config.put("font_size", settingBean.getFontSize());
                    config.put("color", "32767");
                    watermark.put("osd_watermark_capability", config);
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK71:
                    request.put("method", "set");
                    config.put("max_dynamic_number", "16");
                    config.put("font_size", settingBean.getFontSize());
                    config.put("color", colorToString(settingBean.getColorString()));
                    config.put("max_static_number", "1");
                    watermark.put("osd_watermark_config", config);
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK73:
                    request.put("method", "set");
                    config.put("max_dynamic_number", "16");
                    config.put("font_size", settingBean.getFontSize());
                    config.put("color", colorToString(settingBean.getColorString()));
                    config.put("max_static_number", "1");
                    watermark.put("osd_watermark_config", config);
                    request.put("osd_watermark", watermark);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * Older types send an osd_clear flag, MAOLINK71 and MAOLINK73 a nested clear object; another
     * type yields only {"method":"do"}.
     */
    public final String buildClearOsdJson() {
        JSONObject request = new JSONObject();
        try {
            request.put("method", "do");
            JSONObject watermark = new JSONObject();
            switch (this.cameraType) {
                case MAOLINK30:
                    watermark.put("osd_clear", "1");
                    request.put("osd_watermark", watermark);
                    break;
                case MAOLINK70:
                    watermark.put("osd_clear", "1");
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK71: {
                    JSONObject clear = new JSONObject();
                    clear.put("osd_type", "1");
                    watermark.put("clear", clear);
                    request.put("xm_osd_watermark", watermark);
                    break;
                }
                case MAOLINK73: {
                    JSONObject clear = new JSONObject();
                    clear.put("osd_type", "1");
                    watermark.put("clear", clear);
                    request.put("osd_watermark", watermark);
                    break;
                }
                default:
                    break;
            }
        } catch (JSONException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * Coordinates come from the supplied SendXYBean; MAOLINK30 and MAOLINK70 add an osd_label with
     * fixed length and color, MAOLINK71 and MAOLINK73 an add_dynamic_osd entry.
     */
    public final String buildOsdWatermarkJson(String text, SendXYBean sendXYBean) {
        JSONObject request = new JSONObject();
        try {
            request.put("method", "do");
            JSONObject osd = new JSONObject();
            JSONObject watermark = new JSONObject();
            switch (this.cameraType) {
                case MAOLINK30:
                    osd.put("string", text);
                    osd.put("length", "40");
                    osd.put("x_coor", sendXYBean.getxCoor());
                    osd.put("y_coor", sendXYBean.getyCoor());
                    osd.put("color", "32767");
                    watermark.put("osd_label", osd);
                    request.put("osd_watermark", watermark);
                    break;
                case MAOLINK70:
                    osd.put("string", text);
                    osd.put("length", "40");
                    osd.put("x_coor", sendXYBean.getxCoor());
                    osd.put("y_coor", sendXYBean.getyCoor());
                    osd.put("color", "32767");
                    watermark.put("osd_label", osd);
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK71:
                    osd.put("string", text);
                    osd.put("x_coor", sendXYBean.getxCoor());
                    osd.put("y_coor", sendXYBean.getyCoor());
                    watermark.put("add_dynamic_osd", osd);
                    request.put("xm_osd_watermark", watermark);
                    break;
                case MAOLINK73:
                    osd.put("string", text);
                    osd.put("x_coor", sendXYBean.getxCoor());
                    osd.put("y_coor", sendXYBean.getyCoor());
                    watermark.put("add_dynamic_osd", osd);
                    request.put("osd_watermark", watermark);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            notifyError(e.getMessage());
            e.printStackTrace();
        }
        return request.toString();
    }

    /**
     * Empty messages are dropped; the callback runs on whichever thread reported the error:
     * worker, executor or OkHttp thread.
     */
    public final void notifyError(String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            return;
        }
        Log.i("CameraAddUtil", "CameraAddUtil error" + message);
        ErrorCallback errorCallback = this.errorCallback;
        if (errorCallback != null) {
            errorCallback.errorCallback(message);
        }
    }

    /**
     * Runs sendLoop; the later super.run does nothing, because no Runnable was given to this
     * Thread.
     */
    public class SendThread extends Thread {
        public SendThread() {
        }

        @Override
        public void run() {
            CameraAddUtil.this.sendLoop();
            super.run();
        }
    }
}
