/*
 * Turns a store's list of QueryStoreDTO.ElectsCabListDTO entries into rows of the
 * item_navigation_dialog layout. A caller fills the list from getList() and notifies the adapter;
 * RecyclerView then inflates rows in onCreateViewHolder and fills each one in onBindViewHolder
 * from the entry at its position. The rows only show text and take no taps.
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
import com.jalmevia.charging.dto.QueryStoreDTO;
import com.jalmevia.charging.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a store's cabinets on the store card: name, SN and the number of charged batteries.
 */
public class NavigationDialogAdapter extends RecyclerView.Adapter<NavigationDialogAdapter.MainViewHolder> {

    /**
     * Starts empty, so the list shows no rows until a caller adds entries and notifies the
     * adapter.
     */
    private List<QueryStoreDTO.ElectsCabListDTO> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy. Callers who change it must notify the adapter
     * before the rows update.
     */
    public List<QueryStoreDTO.ElectsCabListDTO> getList() {
        return dataList;
    }

    private Context context;

    public NavigationDialogAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_navigation_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        QueryStoreDTO.ElectsCabListDTO dto = dataList.get(position);
        holder.tvCabinetName.setText(StringUtils.notNull(dto.getCabinetName()));
        // The SN follows a fixed label, so an SN of "C12" shows as "编号：C12".
        holder.tvCabinetSn.setText("编号：" + StringUtils.notNull(dto.getCabinetSN()));
        // The count sits between a label and a unit, so a count of "3" shows as "满电电池：3块".
        holder.tvBatteryNum.setText("满电电池：" + StringUtils.notNull(dto.getBatteryNum()) + "块");
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_cabinet_name)
        TextView tvCabinetName;
        @BindView(R.id.tv_cabinet_sn)
        TextView tvCabinetSn;
        @BindView(R.id.tv_battery_num)
        TextView tvBatteryNum;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
