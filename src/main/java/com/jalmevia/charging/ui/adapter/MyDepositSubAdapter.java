/*
 * Turns a list of DepositRecordDTO records into rows of the item_my_deposit_sub layout. Callers
 * fill the list from getList() and notify the adapter; RecyclerView then inflates rows in
 * onCreateViewHolder and fills each one in onBindViewHolder from the record at its position. Every
 * field goes through StringUtils.notNull before display, and most get a fixed Chinese label in
 * front or a unit after. The rows have no click handling.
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
import com.jalmevia.charging.dto.DepositRecordDTO;
import com.jalmevia.charging.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the deposit orders: order number, status, amount, pay type and order time.
 */
public class MyDepositSubAdapter extends RecyclerView.Adapter<MyDepositSubAdapter.MainViewHolder> {

    private List<DepositRecordDTO> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy. Callers who change it must notify the adapter
     * before the rows update.
     */
    public List<DepositRecordDTO> getList() {
        return dataList;
    }

    private Context context;

    public MyDepositSubAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_deposit_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        DepositRecordDTO dto = dataList.get(position);
        // The label is joined in front of the value, so an order number of "D1" shows as
        // "订单编号：D1". The other labelled fields below are built the same way.
        holder.tvOrderNo.setText("订单编号：" + StringUtils.notNull(dto.getOrderNo()));
        holder.tvStatus.setText(StringUtils.notNull(dto.getStatus()));
        // The unit follows the value, so an amount of "25" shows as "25元".
        holder.tvAmount.setText(StringUtils.notNull(dto.getAmount()) + "元");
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
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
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
