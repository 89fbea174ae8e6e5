/*
 * Shows a numbered list of entries; each row has a position number, an alias, an income and an
 * image loaded by Glide. The first three positions show an image badge in place of the number,
 * with blue income text. Later positions show the number, with dark income text. addDatas supplies
 * the list, and getItemViewType gives every position its own view type, so holders are never
 * shared between positions.
 */
package com.fenrimex.team.beeshare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.bean.OrderBy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private Context context;
    /**
     * Replaced by reference in addDatas and may become null there; getItemCount guards against
     * that.
     */
    private ArrayList<OrderBy.OrderByData> datas = new ArrayList<>();

    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list, not a copy, and does not notify the RecyclerView.
     */
    public void addDatas(ArrayList<OrderBy.OrderByData> orders) {
        datas = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderby,
                parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each branch sets the visibility of both iv and tv, so the holder ends in one consistent
        // state whatever branch ran on it before.
        if (position == 0) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.GONE);
            holder.iv.setImageResource(R.mipmap.jingpai);
            holder.tvMoney.setTextColor(Color.parseColor("#3791FF"));
        } else if (position == 1) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.GONE);
            holder.iv.setImageResource(R.mipmap.yinpai);
            holder.tvMoney.setTextColor(Color.parseColor("#3791FF"));
        } else if (position == 2) {
            holder.iv.setVisibility(View.VISIBLE);
            holder.tv.setVisibility(View.GONE);
            holder.iv.setImageResource(R.mipmap.tongpai);
            holder.tvMoney.setTextColor(Color.parseColor("#3791FF"));
        } else {
            holder.iv.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
            // Position numbers are one-based, so position 4 shows "5".
            holder.tv.setText((position + 1) + "");
            holder.tvMoney.setTextColor(Color.parseColor("#323232"));
        }
        // This runs for every position, so tv holds the number even where it is hidden.
        holder.tv.setText((position + 1) + "");
        holder.tvMoney.setText(datas.get(position).income);
        holder.tvName.setText(datas.get(position).alias);
        // Glide loads img into the circular ivIcon and falls back to empty_photo if loading fails.
        Glide.with(context).load(datas.get(position).img).error(R.drawable.empty_photo).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_order_iv)
        @Optional
        ImageView iv;
        @InjectView(R.id.item_order_ivicon)
        @Optional
        CircleImageView ivIcon;
        @InjectView(R.id.item_order_tv)
        @Optional
        TextView tv;
        @InjectView(R.id.item_order_tvname)
        @Optional
        TextView tvName;
        @InjectView(R.id.item_order_tvmoney)
        @Optional
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 entries give 10 view types, so onCreateViewHolder inflates a new row for
        // each distinct position instead of reusing holders across positions.
        return position;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
