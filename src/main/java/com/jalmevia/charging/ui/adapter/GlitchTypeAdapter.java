/*
 * Shows each GlitchTypeDTO's parent fault type name in a row and highlights the row whose index
 * equals defaultPosition. Callers fill the list through getList, pick a row with
 * setDefaultPosition and learn of taps through OnItemClickListener. A tap alone never moves the
 * highlight.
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
import com.jalmevia.charging.dto.GlitchTypeDTO;
import com.jalmevia.charging.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent fault types, one cell each with the type's name. The cell at the default position
 * is drawn as chosen.
 */
public class GlitchTypeAdapter extends RecyclerView.Adapter<GlitchTypeAdapter.MainViewHolder> {

    private List<GlitchTypeDTO> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy. Callers who change it must notify the adapter
     * before the rows update.
     */
    public List<GlitchTypeDTO> getList() {
        return dataList;
    }

    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setDefaultPosition is called; a value
     * outside 0 to size-1 highlights no row.
     */
    private int defaultPosition = 0;

    public GlitchTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Marks the cell at position as chosen and redraws the list.
     */
    public void setDefaultPosition(int position) {
        defaultPosition = position;
        // Redraws every row because both the old and the new highlighted rows need rebinding.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_glitch_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        GlitchTypeDTO dto = dataList.get(position);
        // Each item's getParentFaultType() must be non-null, and its name is passed through
        // StringUtils.notNull.
        holder.tvName.setText(StringUtils.notNull(dto.getParentFaultType().getName()));
        // For example, with defaultPosition 2, row 2 gets shape_yellow_20 and rows 0, 1 and 3 get
        // shape_999_20.
        holder.tvName.setBackgroundResource(position == defaultPosition ? R.drawable.shape_yellow_20 : R.drawable.shape_999_20);
        // The listener is read at tap time, so one set after binding still receives taps; position
        // and dto are the values captured at bind time.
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

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rootView)
        ConstraintLayout rootView;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnItemClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position, GlitchTypeDTO dto);
    }
}
