/*
 * Fills a RecyclerView with MainBottomDTO items, one item_choose_package row each, and passes row
 * clicks to a single listener. Callers add items through getList and must notify the adapter
 * themselves. Binding sets only the click handler: the name, description and buy views keep
 * whatever the layout gives them.
 */
package com.jalmevia.charging.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.dto.MainBottomDTO;

import java.util.ArrayList;
import java.util.List;

public class ChoosePackageAdapter extends RecyclerView.Adapter<ChoosePackageAdapter.MainViewHolder> {

    private List<MainBottomDTO> dataList = new ArrayList<>();

    /**
     * Returns the live backing list, not a copy, so changes made through it are what the adapter
     * counts and binds.
     */
    public List<MainBottomDTO> getList() {
        return dataList;
    }

    private Context context;

    public ChoosePackageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        MainBottomDTO dto = dataList.get(position);
        //设置点击事件
        holder.rootView.setOnClickListener(v -> {
            // With no listener set, clicks are ignored. The position handed on is the one captured
            // at this row's last bind.
            if (onClickListener != null) {
                onClickListener.onClick(position,dto);
            }
        });
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_package_name)
        TextView tvPackageName;
        @BindView(R.id.tv_package_desc)
        TextView tvPackageDesc;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.rootView)
        ConstraintLayout rootView;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the generated
            // ChoosePackageAdapter$MainViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Gets the clicked row's position and its DTO.
     */
    public interface OnItemClickListener {
        void onClick(int position, MainBottomDTO dto);
    }
}
