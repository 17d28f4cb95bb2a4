/*
 * Drives a grid of picked media, with one cell per LocalMedia showing its image and a delete
 * button. While fewer than selectMax items are picked, an add cell follows them. The position
 * equal to the list size is the add cell, and tapping it calls the listener given at construction.
 * Taps and long presses on media cells go to optional listeners. The list is held by reference, so
 * setList and getData share one list with the caller, and delete changes the caller's list too.
 */
package com.example.tata_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.tata_shop.R;
import com.example.tata_shop.view.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 已选图片九宫格：图片 + 删除按钮，未选满时末尾是添加格子(类型1)
 */
public class XdGridImageAdapter extends RecyclerView.Adapter<XdGridImageAdapter.ViewHolder> {

    /**
     * View type of the trailing add cell; every media cell gets TYPE_PICTURE instead.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    private final LayoutInflater inflater;
    private final onAddPicClickListener addPicClickListener;
    /**
     * Starts empty, so a new adapter shows only the add cell.
     */
    private ArrayList<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. With 9 items picked, getItemCount returns 9 and the add cell is gone.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public XdGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Does not notify the RecyclerView, so a grid already on screen keeps its old cell count until
     * it is refreshed.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Keeps the caller's list object itself and does not notify observers.
     */
    public void setList(ArrayList<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Ignores NO_POSITION and positions past the end. For example, with three items, delete(1)
     * leaves two, and the range change re-binds positions 1 and 2, where 2 is now the add cell.
     */
    public void delete(int position) {
        if (position != RecyclerView.NO_POSITION && list.size() > position) {
            list.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button while below the limit. With selectMax 9, four picks
        // give five cells and nine picks give nine.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() can be the add cell, and that position exists only when
        // getItemCount added it.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout, so onBindViewHolder sets up every view, image, scale
        // type and handler on each bind, because a recycled holder may last have shown the other
        // type.
        return new ViewHolder(inflater.inflate(R.layout.item_xd_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The plus icon is centered, not cropped; the media branch sets CENTER_CROP back.
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.del.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            // Clears any long-press handler left from a media cell this holder showed before.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when tapped rather than capturing the bound position, so it
                // stays right after earlier items are removed.
                delete(holder.getAbsoluteAdapterPosition());
            }
        });
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView.getContext()).load(list.get(position).getAvailablePath()).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(holder, holder.getAbsoluteAdapterPosition(), v);
                }
                // Returns true to consume the long press even with no listener set, so no plain
                // click fires on release.
                return true;
            }
        });
    }

    /**
     * Holds the picture view and the delete button found in item_xd_grid_image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView del;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.xd_image);
            del = view.findViewById(R.id.xd_del);
        }
    }
}
