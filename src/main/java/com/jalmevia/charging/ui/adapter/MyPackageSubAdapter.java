/*
 * Turns a list of PackageRecordDTO records into rows of the item_my_package_sub layout. Callers
 * fill the list from getList() and notify the adapter; RecyclerView inflates rows in
 * onCreateViewHolder and fills each one in onBindViewHolder from the record at the same position.
 * Each value passes through StringUtils.notNull and is shown as text, some behind a fixed Chinese
 * label. The rows do not react to taps.
 */
package com.jalmevia.charging.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.dto.PackageRecordDTO;
import com.jalmevia.charging.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the package orders: order number, package name, price, pay type and order time.
 */
public class MyPackageSubAdapter extends RecyclerView.Adapter<MyPackageSubAdapter.MainViewHolder> {

    private List<PackageRecordDTO> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy. Callers who change it must notify the adapter
     * before the rows update.
     */
    public List<PackageRecordDTO> getList() {
        return dataList;
    }

    private Context context;

    public MyPackageSubAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so that the root's layout params are read.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_package_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        PackageRecordDTO dto = dataList.get(position);
        // The label goes in front of the value, so an order number of "P7" shows as "订单编号：P7".
        holder.tvOrderNo.setText("订单编号：" + StringUtils.notNull(dto.getOrderNo()));
        holder.tvPackageName.setText(StringUtils.notNull(dto.getPackageName()));
        // The price is followed by the unit, so a price of "99" shows as "99元".
        holder.tvPackagePrice.setText(StringUtils.notNull(dto.getPackagePrice()) + "元");
        holder.tvPayType.setText("支付方式：" + StringUtils.notNull(dto.getPayType()));
        holder.tvOrderTime.setText("下单时间：" + StringUtils.notNull(dto.getOrderTime()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_package_name)
        TextView tvPackageName;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
