/*
 * Binds each URL string to a cell: the "camera" entry shows a local add icon, and every other
 * entry is loaded through GlideUtils. Callers fill the list through getList and react to taps in
 * OnItemClickListener. The adapter never adds or removes entries itself, so a delete must be
 * applied to getList and notified by the caller.
 */
package com.jalmevia.charging.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmevia.charging.R;
import com.jalmevia.charging.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of picture URLs. The string "camera" is the add-picture tile: tapping it reports state
 * 0, tapping a picture state 1. When showDelete is true each picture carries a delete mark that
 * reports onItemDeleteClick with state 1.
 */
public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.MainViewHolder> {

    private List<String> dataList = new ArrayList<>();

    /**
     * Returns the backing list itself, not a copy. Callers who change it must notify the adapter
     * before the rows update.
     */
    public List<String> getList() {
        return dataList;
    }

    private Context context;
    /**
     * Fixed at construction; it decides whether ivDelete can ever be visible.
     */
    private boolean showDelete;

    public ImgAdapter(Context context, boolean showDelete) {
        this.context = context;
        this.showDelete = showDelete;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        String url = dataList.get(position);
        // The literal is compared first, so a null entry counts as a picture and goes to
        // GlideUtils.
        boolean camera = "camera".equals(url);
        if (camera) {
            // Cancels any Glide load left on this recycled ImageView, so that load cannot later
            // replace the add icon.
            Glide.with(context).clear(holder.ivImg);
            holder.ivImg.setImageResource(R.drawable.ic_add_img);
        } else {
            GlideUtils.loadNormal(context, url, holder.ivImg);
        }
        // The mark shows only when both conditions hold: with showDelete true, a picture shows it
        // and the camera tile does not.
        holder.ivDelete.setVisibility(showDelete && !camera ? View.VISIBLE : View.GONE);
        holder.rootView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // The listener is looked up at tap time, and url and position are the values from
                // this bind.
                onClickListener.onItemClick(camera ? 0 : 1, url, position);
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            if (onClickListener != null) {
                // Always reports state 1; the mark is hidden on the camera tile, so only pictures
                // can send it.
                onClickListener.onItemDeleteClick(1, url, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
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
        void onItemClick(int state, String imgUrl, int position);

        void onItemDeleteClick(int state, String imgUrl, int position);
    }
}
