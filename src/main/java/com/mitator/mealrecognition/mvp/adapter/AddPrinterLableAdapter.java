/*
 * Lists label templates in a RecyclerView. Each row shows the template's paper description and a
 * preview image, made by drawing a sample weighed product onto that template. The label list is
 * held by reference and replaced through setLabelList, which redraws every row. A template whose
 * label number matches the multi-product constant is previewed as a multi-product label built from
 * seven passes over the sample data. Any other template gets a single-product preview. Row taps go
 * to an optional listener, which must be set before rows are bound to take effect.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.mitator.mealrecognition.config.SettingsConfig2;

import java.util.ArrayList;
import java.util.List;

public class AddPrinterLableAdapter  extends RecyclerView.Adapter<AddPrinterLableAdapter.AddPrinterLabelViewHolder> {


    public Context context;
    public SFLabelList labelList;
    public OnItemClickListener itemClickListener;
    /**
     * Holds only the most recently created holder, because each onCreateViewHolder call overwrites
     * it.
     */
    public AddPrinterLabelViewHolder viewHolder;


    public AddPrinterLableAdapter(Context context,SFLabelList labelList) {
        this.context = context;
        this.labelList = labelList;

    }



    /**
     * Reads straight from labelList.labels with no bounds or null check, so callers must pass a
     * position below getItemCount.
     */
    public SFLabelList.Label getLabel(int pos){
        return labelList.labels.get(pos);
    }


    @NonNull
    @Override
    public AddPrinterLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_print_barcode_rv_item, parent, false);
        viewHolder = new AddPrinterLabelViewHolder(view);
        return viewHolder;
    }





    @Override
    public void onBindViewHolder(@NonNull AddPrinterLabelViewHolder holder, final int position) {
        //设置内容


        SFLabelList.Label label = getLabel(holder.getAdapterPosition());

        holder.descriptionText.setText(label.getPaperDescription()+"");

        // A label number that cannot be parsed becomes -100 and is then compared with the
        // multi-product constant like any other value.
        int labelNo = AppMethods.parseIntOrDefault(label.labelNo, -100);

        try {
            Bitmap bitmap;

            // Preview data comes from a sample product converted to bitmap parameters, then
            // adjusted with the current 500 g barcode setting and the sample's packed date.
            WeightPrinterBean weightPrinterBean = AppTest.newWeightPrinterBean();
            SFLabelBitmapParam labelBitmapParamCopy = AppTest.productToLabelBitmapParam(weightPrinterBean);

            labelBitmapParamCopy.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
            labelBitmapParamCopy.packedDate = weightPrinterBean.productBean.getPackedDate();

            if (labelNo == SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_MULTI) {
                //多商品
                List<SFLabelBitmapParam> labelBitmapParams = new ArrayList<>();
                List<String> data2s = new ArrayList<>();
                // Adds the same parameter object seven times, so every list entry refers to one
                // object carrying the totals text set here; only the barcode strings are collected
                // separately, one per pass.
                for (int i = 0; i < 7; i++) {
                    labelBitmapParams.add(labelBitmapParamCopy);
                    labelBitmapParamCopy.labelItemMultiProductTotal = "合计: 10件商品"+("    ")+"总重量:20(kg)"+("    ")+"总价:100元";
                    labelBitmapParamCopy.labelMultiProductArray = new String[]{"合计: 10件商品","总重量:20(kg)","总价:100元"};
                    data2s.add(LabelBarcodes.buildBarcodeContent(labelBitmapParamCopy));
                }

                bitmap = LabelBitmapUtil.createMultiLabelBitmap(data2s,labelBitmapParams,label);
            } else {
                //plu
                bitmap = LabelBitmapUtil.createLabelBitmap(labelBitmapParamCopy,label);
            }

            // A null bitmap leaves whatever the image view already shows; since getItemViewType
            // gives each position its own type, that holder has only ever shown this position's
            // label.
            if (bitmap != null) {
                holder.labelImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // Rendering failures are only logged, so one failing template leaves its row without a
            // new preview instead of breaking the list.
            e.printStackTrace();
        }


        // The listener is read at bind time, so one set after rows are bound reaches them only
        // once they are rebound, for example after setLabelList.
        if (itemClickListener != null) {

            holder.itemView.setOnClickListener(v -> {
                dispatchItemClick(position, v);
            });

        }

    }

    private void dispatchItemClick(int position, View v) {
        itemClickListener.onItemClick(v, position);
    }


    @Override
    public int getItemCount() {

        // A null list or a null labels field counts as zero rows, e.g. an adapter built with a
        // null SFLabelList shows nothing.
        if (labelList != null && labelList.labels != null) {
            return labelList.labels.size();
        } else {
            return 0;
        }
    }

    /**
     * 防止 item 胡乱复用. 解决item图片显示混乱问题. .
     */
    @Override
    public int getItemViewType(int position) {
        // With one type per position, a holder is never handed to a different position, at the
        // cost of creating a holder for each row.
        return position;
    }


    public void setLabelList(SFLabelList labelList) {
        this.labelList = labelList;
        // Redraws every row, which rebuilds every preview bitmap.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    /**
     * Looks up the description text, preview image and a layout by id; onBindViewHolder fills only
     * the first two.
     */
    public class AddPrinterLabelViewHolder extends RecyclerView.ViewHolder {

        public TextView descriptionText;
        public ImageView labelImage;
        public LinearLayout blueLayout;

        public AddPrinterLabelViewHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.tv_print_size);
            labelImage = itemView.findViewById(R.id.img_print_lable);
            blueLayout = itemView.findViewById(R.id.ll_blue);

        }
    }


}
