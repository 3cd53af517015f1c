/*
 * Renders each DeviceBean as a row with its name, its IP and a switch icon for the used flag.
 * Clicks on four areas of the row go to one listener. The page tells the areas apart by the id of
 * the clicked view and receives the row index alongside it. The device list is the caller's own
 * reference, so edits to it need a notify call before they show.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;

import java.util.List;

/**
 * 局域网同步设备列表：每行显示设备名、IP 和是否启用；点击名字、IP、删除或启用区域时，
 * 把被点的子视图和行号交给监听器，由页面按视图 id 处理
 */
public class SyncLanDeviceManagerAdapter extends RecyclerView.Adapter<SyncLanDeviceManagerAdapter.DeviceViewHolder> {

    public Context context;
    public List<DeviceBean> devices;
    public OnItemChildClickListener itemChildClickListener;

    public SyncLanDeviceManagerAdapter(Context context, List<DeviceBean> devices) {
        this.context = context;
        this.devices = devices;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_settings_data_manager_sync_device_list_item, parent, false);
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        DeviceBean device = devices.get(position);
        holder.deviceName.setText(device.getDeviceName());
        holder.deviceIp.setText(device.getDeviceIp());
        // When used is true the icon is switch_open. When it is false, which is the default of a
        // new DeviceBean, the icon is switch_close.
        holder.usedIcon.setImageResource(device.isUsed() ? R.drawable.switch_open : R.drawable.switch_close);
        // One handler serves the name, IP, delete and used areas. The click passes the area view
        // itself rather than itemView, so its id identifies which area was hit.
        View.OnClickListener childClick = v -> {
            if (itemChildClickListener != null) {
                // Position is read at click time, so it matches the current row after inserts or
                // deletions. It can be NO_POSITION (-1) during a pending layout.
                itemChildClickListener.onItemChildClick(v, holder.getAdapterPosition());
            }
        };
        holder.llDeviceName.setOnClickListener(childClick);
        holder.llDeviceIp.setOnClickListener(childClick);
        holder.llDeviceDelete.setOnClickListener(childClick);
        holder.llDeviceUsed.setOnClickListener(childClick);
    }

    @Override
    public int getItemCount() {
        // A null device list reports zero rows, so onBindViewHolder is never reached with it.
        return devices == null ? 0 : devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llDeviceName;
        public LinearLayout llDeviceIp;
        public LinearLayout llDeviceDelete;
        public LinearLayout llDeviceUsed;
        public TextView deviceName;
        public TextView deviceIp;
        public ImageView usedIcon;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            llDeviceName = itemView.findViewById(R.id.ll_deviceName);
            llDeviceIp = itemView.findViewById(R.id.ll_deviceIP);
            llDeviceDelete = itemView.findViewById(R.id.ll_deviceDelete);
            llDeviceUsed = itemView.findViewById(R.id.ll_deviceUsed);
            deviceName = itemView.findViewById(R.id.tv_deviceName);
            deviceIp = itemView.findViewById(R.id.tv_deviceIP);
            usedIcon = itemView.findViewById(R.id.img_deviceUsed);
        }
    }
}
