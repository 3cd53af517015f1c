/*
 * Shows weighed items as a numbered list, each row giving the item's name, its total price with
 * the configured currency unit and a delete area. Rows come straight from the list passed in or
 * set later, with no copy, and setProducts swaps that list and redraws every row. A tap on the
 * delete area is reported to the optional listener with the item and its current position; the
 * adapter itself removes nothing.
 */
package com.mitator.mealrecognition.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;

import java.util.List;

public class CustomMultiProductAdapter extends RecyclerView.Adapter<CustomMultiProductAdapter.MultiProductViewHolder>{

    public Context context;
    public List<WeightPrinterBean> products;
    public CustomMultiProductItemClickListener itemClickListener;

    public CustomMultiProductAdapter(Context context, List<WeightPrinterBean> products) {
        // Keeps the application context, so the adapter does not retain the Context passed in.
        this.context = context.getApplicationContext();
        this.products = products;
    }



    public interface CustomMultiProductItemClickListener{
        void onItemDeleteClick(View view, WeightPrinterBean product, int position);
    }



    public class MultiProductViewHolder extends RecyclerView.ViewHolder{

        public ViewGroup rootLayout;
        public TextView noText;
        public TextView nameText;
        public TextView priceText;

        public FrameLayout deleteLayout;

        public MultiProductViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.clmpa_cl_root);
            noText = itemView.findViewById(R.id.clmpa_tv_no);
            nameText = itemView.findViewById(R.id.clmpa_tv_name);
            priceText = itemView.findViewById(R.id.clmpa_tv_price);
            deleteLayout = itemView.findViewById(R.id.clmpa_fl_delete);
        }
    }

    @Override
    public CustomMultiProductAdapter.MultiProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomMultiProductAdapter.MultiProductViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_layout_multi_product_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MultiProductViewHolder holder, int position) {
        final  WeightPrinterBean product = getProduct(position);
        // Numbers are 1-based and follow list order: position 0 shows "1" and position 4 shows
        // "5", so rows after a removal keep their old numbers until they are rebound.
        holder.noText.setText(String.valueOf(position + 1));
        holder.nameText.setText(product.productBean.getNameTextA());
        // The price is the bean's total price, formatted, followed by the currency unit from the
        // current settings.
        holder.priceText.setText(AppMethods.formatPrice(product.getTotalPrice()) + SettingsConfig2.getInstance().getSettings().getAppPriceShowUnit());

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    // The product is captured at bind time while the position is read at click
                    // time, and it is RecyclerView.NO_POSITION (-1) if the row was removed but not
                    // yet redrawn.
                    itemClickListener.onItemDeleteClick(view, product, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * No bounds or null checks; callers must pass a position below getItemCount.
     */
    public final WeightPrinterBean getProduct(int position){
        return products.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so no bind reaches getProduct.
        if(products == null){
            return 0;
        }
        return products.size();
    }

    public void setItemClickListener(CustomMultiProductItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setProducts(List<WeightPrinterBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }
}
