/*
 * Shows a dialog that lists network cameras in a table, one row per device, each with username and
 * password fields and a test button. The caller's devices are copied into deviceRows, and every
 * row starts unauthenticated. A test runs OnvifSdk authentication on a new thread behind a
 * blocking progress dialog, then on the UI thread marks the row and attaches the credentials to
 * the returned Device. Save reports the first authenticated row to the listener and closes the
 * dialog; cancel closes it and calls onCancel. context and deviceRows are reset on each
 * showCredentialsDialog call, so one instance serves one open dialog at a time.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.OnvifSdk;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.util.ArrayList;
import java.util.List;

public class FragmentSettingNetCameraAuthDialog {
    /**
     * Set by showCredentialsDialog and used by row building, toasts and the progress dialog, so
     * those need showCredentialsDialog to have run first.
     */
    public Context context = null;
    public ArrayList<DeviceRow> deviceRows = new ArrayList<>();

    // 设备认证状态存储
    public class DeviceRow {
        public Device device = null;
        /**
         * Becomes true only when a test returns a device; saveCredentials skips rows where it is
         * false.
         */
        public Boolean authenticated = false;
    }

    // 回调接口定义
    public interface OnDeviceCredentialsSavedListener {
        /**
         * deviceId is built by saveCredentials as the address without its port, a colon, then the
         * manufacturer.
         */
        void onSave(String deviceId, String username, String password);
        void onCancel();
    }

    public void showCredentialsDialog(Context context, List<Device> devices, OnDeviceCredentialsSavedListener listener) {
        this.context = context;
        // Clearing first keeps rows from an earlier call off the new table and out of
        // saveCredentials.
        this.deviceRows.clear();
        for (Device device: devices) {
            DeviceRow deviceRow = new DeviceRow();
            deviceRow.device = device;
            deviceRow.authenticated = false;
            deviceRows.add(deviceRow);
        }


        // 构建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("网络摄像头设置");

        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View dialogView = inflater.inflate(R.layout.dialog_netcamera_device_table, null);
        builder.setView(dialogView);

        // 获取表格布局和按钮
        TableLayout tableLayout = dialogView.findViewById(R.id.device_table);
        Button btnReenter = dialogView.findViewById(R.id.btn_reenter);
        Button btnSave = dialogView.findViewById(R.id.btn_save);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);


        // 创建动态行
        for (DeviceRow deviceRow : deviceRows) {
            addDeviceRow(tableLayout, deviceRow);
        }

        // The dialog is created before the listeners are wired, because the save and cancel
        // handlers must dismiss it.
        AlertDialog dialog = builder.create();
        // 设置按钮点击事件
        btnReenter.setOnClickListener(v -> onClearAllClick(tableLayout, v));
        btnSave.setOnClickListener(v -> saveCredentials(listener, dialog, v));
        // Dismisses first, then notifies the caller that nothing was saved.
        btnCancel.setOnClickListener(v -> {
            dismissDialog(dialog, v);
            listener.onCancel();
        });

        dialog.show();
    }

    // 动态添加表格行
    public final void addDeviceRow(TableLayout tableLayout, DeviceRow deviceRow) {
        // 创建新的TableRow
        TableRow tableRow = new TableRow(context);
        tableRow.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        ));
        tableRow.setPadding(0, 8, 0, 8);

        // 设备IP/ID
        TextView tvDeviceIp = new TextView(context);
        // The label shows the device address as getIpAddress returns it, port included if present.
        tvDeviceIp.setText(deviceRow.device.getIpAddress());
        tvDeviceIp.setGravity(Gravity.CENTER);
        tvDeviceIp.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));

        // 用户名输入框
        EditText etUsername = new EditText(context);
        etUsername.setHint(App.getInstance().getString(R.string.setting_onvif_device_username));
        etUsername.setGravity(Gravity.CENTER);
        etUsername.setText("");
        etUsername.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));

        // 密码输入框
        EditText etPassword = new EditText(context);
        etPassword.setHint(App.getInstance().getString(R.string.setting_onvif_device_userpassword));
        etPassword.setGravity(Gravity.CENTER);
        etPassword.setText("");
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));

        // 测试按钮
        Button btnTest = new Button(context);
        btnTest.setText(App.getInstance().getString(R.string.setting_onvif_device_test));
        btnTest.setTextColor(Color.WHITE);
        btnTest.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_0072F6));
        btnTest.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
        // 测试按钮点击事件
        btnTest.setOnClickListener(v -> onTestButtonClick(etUsername, etPassword, deviceRow, btnTest, v));

        // 将控件添加到行
        tableRow.addView(tvDeviceIp);
        tableRow.addView(etUsername);
        tableRow.addView(etPassword);
        tableRow.addView(btnTest);

        // 将行添加到表格
        tableLayout.addView(tableRow);
    }

    // 测试按钮点击事件
    private void onTestButtonClick(EditText etUsername, EditText etPassword,
                                   DeviceRow deviceRow, Button btnTest, View v) {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();

        // Checks for empty text only without trimming, so fields holding just spaces still start a
        // test.
        if (username.isEmpty() || password.isEmpty()) {
            showToast("请输入用户名和密码");
            return;
        }

        // 开始认证
        authenticateDevice(deviceRow, username, password, btnTest);
    }

    // 设备认证方法
    public final void authenticateDevice(DeviceRow deviceRow, String username, String password, Button btnTest) {
        // 显示进度对话框
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在认证设备: " + deviceRow.device.getIpAddress());
        progressDialog.setCancelable(false);
        progressDialog.show();

        // 在后台线程执行认证
        new Thread(() -> authenticateInBackground(deviceRow, username, password, progressDialog)).start();
    }

    private void authenticateInBackground(DeviceRow deviceRow, String username, String password,
                                          ProgressDialog progressDialog) {
        try {
            // The callback is ignored; the outcome is taken only from the returned Device, and
            // null counts as failure.
            Device resultDevice = OnvifSdk.getInstance().authenticate(deviceRow.device.getIpAddress(), username, password, new SFNetCameraOperCallBack() {
                @Override
                public void handle(boolean b, int i, String s) {

                }
            });

            // 在UI线程更新结果
            ThreadUtils.runOnUiThread(() -> onAuthFinished(progressDialog, resultDevice, deviceRow, username, password));
        } catch (Exception e) {
            e.printStackTrace();
            // An exception takes the same failure path as a null result, so the progress dialog is
            // still dismissed.
            ThreadUtils.runOnUiThread(() -> onAuthFinished(progressDialog, null, deviceRow, username, password));
        }
    }

    private void onAuthFinished(ProgressDialog progressDialog, Device device,
                                   DeviceRow deviceRow, String username, String password){
        progressDialog.dismiss();
        if (device != null) {
            showToast("认证成功");
            deviceRow.authenticated = true;
            // The row takes the device returned by the SDK, and the credentials are put on it,
            // which is where saveCredentials reads them. A later failed test clears the flag but
            // keeps this device.
            deviceRow.device = device;
            device.userName = username;
            device.psw = password;
        } else {
            showToast("认证失败");
            deviceRow.authenticated = false;
        }
    }

    // 保存凭证
    private void saveCredentials(OnDeviceCredentialsSavedListener listener,
                                 AlertDialog dialog, View v) {
        // Rows are checked in list order, and the loop breaks after the first authenticated one.
        // If none is authenticated, the listener gets no call, but the dialog is still dismissed.
        for (DeviceRow row : deviceRows) {
            if (row == null || !row.authenticated) {
                continue;
            }

            String username = row.device.getUserName().toString().trim();
            String password = row.device.getPsw().toString().trim();

            // Drops any port: "host:80" becomes "host", and an address without a colon is kept
            // whole.
            String ipPort = row.device.getIpAddress().split(":")[0];
            String raw = row.device.getManufacturer();

            // For example, address "host:80" and manufacturer "Maker" are reported as
            // "host:Maker".
            listener.onSave(ipPort +":"+ raw, username, password);
            // The log line shows the id and username, with the password replaced by asterisks.
            AppMethods.logInfo("保存设备认证信息: " + ipPort +":"+ raw +", " +
                    "用户名: " + username + ", 密码: ******");
            break;
        }

        dialog.dismiss();
    }
    // 重新输入（清空所有输入）
    private void onClearAllClick(TableLayout tableLayout, View v) {
        clearInputFields(tableLayout);
        showToast("所有凭证输入已清空");
    }

    // 取消
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    // 清空输入
    public final void clearInputFields(TableLayout tableLayout) {
        // Walks every TableRow in the table and relies on the child order set in addDeviceRow;
        // only the inputs are cleared, so authenticated flags stay as they were.
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            View child = tableLayout.getChildAt(i);
            if (child instanceof TableRow) {
                TableRow row = (TableRow) child;
                // 获取用户名和密码输入框
                EditText etUsername = (EditText) row.getChildAt(1);
                EditText etPassword = (EditText) row.getChildAt(2);

                // 清空输入
                etUsername.setText("");
                etPassword.setText("");
            }
        }
    }

    // 显示Toast
    public final void showToast(String message) {
        // A short toast, centred on screen, using the context saved by showCredentialsDialog.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


}
