/*
 * Shows the bottom tab bar from MainBottomDTO items and styles the tab at selectPosition as
 * selected. A tap only calls OnItemClickListener, and moving the highlight needs a separate
 * setPosition call.
 */
package com.jalmevia.charging.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmevia.charging.R;
import com.jalmevia.charging.dto.MainBottomDTO;
import com.jalmevia.charging.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs. The tab at the current position shows its selected icon and the
 * theme colour, the others their normal icon in grey.
 */
public class MainBottomAdapter extends RecyclerView.Adapter<MainBottomAdapter.MainViewHolder> {

    private List<MainBottomDTO> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy. Callers who change it must notify the adapter
     * before the rows update.
     */
    public List<MainBottomDTO> getList() {
        return dataList;
    }

    private Context context;
    /**
     * Index of the highlighted tab, 0 by default; an index outside the list highlights no tab.
     */
    private int selectPosition = 0;

    public MainBottomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Marks the tab at index as current and redraws the bar.
     */
    public void setPosition(int index) {
        selectPosition = index;
        // Rebinds all tabs, since the old and the new selected tabs both change icon and colour.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_bottom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        MainBottomDTO dto = dataList.get(position);
        // For example, after setPosition(1), tab 1 shows getDrawableS() in color_theme and tabs 0
        // and 2 show getDrawableN() in color_999.
        boolean selected = position == selectPosition;
        // Each DTO carries one drawable id per state, and only selectPosition decides which one is
        // used.
        holder.ivIcon.setImageResource(selected ? dto.getDrawableS() : dto.getDrawableN());
        holder.tvName.setText(StringUtils.notNull(dto.getName()));
        holder.tvName.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_theme : R.color.color_999));
        // The click reports the bound position and item; it does not call setPosition itself.
        holder.rootView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(position, dto);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rootView)
        ConstraintLayout rootView;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until it is set, and taps do nothing while it is null.
     */
    private OnItemClickListener onClickListener;

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, MainBottomDTO dto);
    }
}
