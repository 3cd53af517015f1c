/*
 * Lists the configured print labels, showing for each its name, paper description, a status text
 * taken from its label number, and a preview bitmap drawn from built-in sample product data. Each
 * position gets its own view type, and setLabelList swaps the list and redraws everything. Taps on
 * a row or on its printer label text go to the OnItemClickListener with the bound position.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.crypto.LabelBitmapUtil;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;

import java.util.ArrayList;
import java.util.List;

public class PrinterLableAdapter extends RecyclerView.Adapter<PrinterLableAdapter.LabelViewHolder> {
    public SFLabelList labelList;

    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Holds only the most recently created view holder; onCreateViewHolder overwrites it each
     * time.
     */
    public LabelViewHolder currentHolder;

    public PrinterLableAdapter(Context context, SFLabelList labelList) {
        this.context = context;
        this.labelList = labelList;
    }


    @NonNull
    @Override
    public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.activity_settings_print_barcode_configuration_center_recycleview_item, parent, false);
        currentHolder = new LabelViewHolder(itemView);
        return currentHolder;
    }

    /**
     * Both handlers forward to the same listener with no null check; they are only registered when
     * itemClickListener is non-null at bind time.
     */
    private void onLabelClicked(int position, View view) {
        itemClickListener.onItemClick(view, position);
    }

    private void onPrinterLabelClicked(int position, View view) {
        itemClickListener.onItemClick(view, position);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
        // The label is looked up by the holder's adapter position, while the click handlers below
        // use the position argument.
        int adapterPosition = holder.getAdapterPosition();
        SFLabelList.Label label = getLabel(adapterPosition);
        holder.printName.setText(""+label.name);
        holder.printSize.setText(""+label.getPaperDescription());

        // A labelNo that doesn't parse as an integer becomes -100; a number matching none of the
        // five status codes is shown as the number itself.
        int labelNo = AppMethods.parseIntOrDefault(label.labelNo,-100);
        if (labelNo == SettingConfig2Emun.printLableStatus.PCS.getCode()){
            holder.text.setText(""+SettingConfig2Emun.printLableStatus.PCS.getName());
        }else if (labelNo ==SettingConfig2Emun.printLableStatus.WEIGHT.getCode()){
            holder.text.setText(""+SettingConfig2Emun.printLableStatus.WEIGHT.getName());
        }else if (labelNo ==SettingConfig2Emun.printLableStatus.FORBIDDEN.getCode()){
            holder.text.setText(""+SettingConfig2Emun.printLableStatus.FORBIDDEN.getName());
        }else if (labelNo ==SettingConfig2Emun.printLableStatus.DEFAULT.getCode()){
            holder.text.setText(""+SettingConfig2Emun.printLableStatus.DEFAULT.getName());
        }else if (labelNo ==SettingConfig2Emun.printLableStatus.MULTY.getCode()){
            holder.text.setText(""+SettingConfig2Emun.printLableStatus.MULTY.getName());
        }else {
            holder.text.setText(""+labelNo);
        }


        Log.e("labelNo",""+labelNo);
        // A forbidden label loses its background drawable and its status text is hidden; every
        // other label gets the text shown and the rounded background set again.
        if (labelNo == SettingConfig2Emun.printLableStatus.FORBIDDEN.getCode()){
            holder.blueLayout.setBackground(null);
            holder.text.setVisibility(View.GONE);
        }else {
            holder.text.setVisibility(View.VISIBLE);
            holder.blueLayout.setBackground(context.getResources().getDrawable(R.drawable.cashiper_screan_radius2));
        }

        try {
            // The preview uses sample product data, with the barcode-by-500g setting and the
            // packed date copied in so the preview follows them.
            WeightPrinterBean weightPrinterBean = AppTest.createWeightPrinterBean();
            SFLabelBitmapParam param = AppTest.createLabelBitmapParam(weightPrinterBean);
            param.isBarcodeBy500g =SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
            param.packedDate = weightPrinterBean.productBean.getPackedDate();
            Bitmap bitmap;
            // A multi-product label gets seven entries; each pass adds the same param instance, so
            // all entries share its fields, including the fixed sample summary text, and one
            // barcode string is built from it per pass.
            if (labelNo == SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_MULTI) {
                List<SFLabelBitmapParam> bitmapParamList = new ArrayList<>();
                List<String> barCodeContents = new ArrayList<>();
                int seq = 0;
                while (seq < 7) {
                    bitmapParamList.add(param);
                    param.labelItemMultiProductTotal = "合计: 10件商品    总重量:20(kg)    总价:100元";
                    param.labelMultiProductArray = new String[]{"合计: 10件商品", "总重量:20(kg)", "总价:100元"};
                    seq++;
                    String barcode = LabelBarcodes.buildBarcodeContent(param);
                    barCodeContents.add(barcode);
                }
                bitmap = LabelBitmapUtil.createMultiLabelBitmap(barCodeContents, bitmapParamList, label);

            } else {
                bitmap = LabelBitmapUtil.createLabelBitmap(param, label);
            }
            // When no bitmap is made, or an exception is caught below, the image view keeps
            // whatever it showed before.
            if (bitmap != null){
                holder.image.setImageBitmap(bitmap);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 为item内容设置点击监听事件
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onLabelClicked(position, view));
            holder.printerLabel.setOnClickListener(view -> onPrinterLabelClicked(position, view));
        }
    }

    /**
     * Replaces the list reference without copying it and redraws all rows.
     */
    public void setLabelList(SFLabelList labelList) {
        this.labelList = labelList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return labelList != null&& labelList.labels != null ? labelList.labels.size() : 0;
    }

    /**
     * Returning the position gives every row a distinct view type, so RecyclerView builds a
     * separate holder per position and only reuses a holder at that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Expects labelList and its labels to be non-null and the position in range; otherwise the
     * list access throws.
     */
    public SFLabelList.Label getLabel(int position){
        return labelList.labels.get(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //    设置item点击监听的方法
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder {

        public TextView text,printSize,printName;

        public ImageView image;
        public TextView printerLabel;
        public LinearLayout blueLayout;

        public LabelViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            printSize  = itemView.findViewById(R.id.tv_print_size);
            printName  = itemView.findViewById(R.id.tv_print_name);

            image = itemView.findViewById(R.id.img_print_lable);
            printerLabel = itemView.findViewById(R.id.tv_printer_lable);
            blueLayout = itemView.findViewById(R.id.ll_blue);
        }

    }

}
