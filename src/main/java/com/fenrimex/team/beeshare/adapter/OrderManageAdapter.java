/*
 * Lists orders in a RecyclerView using the item_orderget row. Each row shows the count, amount,
 * title, shipping fee and order number behind fixed prefixes, plus a goods image loaded by Glide.
 * Tapping the row's layout opens OrderDetailsActivity for that order's id. setDatas hands over the
 * list by reference without notifying the RecyclerView, getItemCount treats a null list as empty,
 * and getItemViewType returns the position, so every row has its own view type.
 */
package com.fenrimex.team.beeshare.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.activity.OrderDetailsActivity;
import com.fenrimex.team.beeshare.bean.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderManageAdapter extends RecyclerView.Adapter<OrderManageAdapter.ViewHolder> {

    private Context context;
    private List<Order> datas = new ArrayList<>();

    public OrderManageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself; null is accepted and yields zero rows.
     */
    public void setDatas(List<Order> orders) {
        this.datas = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderget,
                parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each value is shown behind a fixed prefix: a goods_count of 2 shows "×2" and an
        // order_amount of 35 shows "¥35". A null value shows as "null" after the prefix.
        holder.tvCount.setText("×"+ datas.get(position).goods_count);
        holder.tvPrice.setText("¥"+datas.get(position).order_amount);
        holder.tvTitle.setText(datas.get(position).goods_title);
        holder.tvYoufei.setText("邮费: "+datas.get(position).shipping_fee);
        holder.tvOrder.setText("订单编号:"+datas.get(position).order_sn);
        Glide.with(context).load(datas.get(position).goods_img).error(R.drawable.empty_photo).into(holder.imageView);
        // The click handler reads order_id from the list at click time, using the position
        // captured at bind time.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id",datas.get(position).order_id);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.orderget_tvprice)
        @Optional
        TextView tvPrice;
        @InjectView(R.id.orderget_title)
        @Optional
        TextView tvTitle;
        @InjectView(R.id.orderget_count)
        TextView tvCount;
        @InjectView(R.id.orderget_youfei)
        TextView tvYoufei;
        @InjectView(R.id.orderget_num)
        @Optional
        TextView tvOrder;
        @InjectView(R.id.orderget_iv)
        ImageView imageView;
        @InjectView(R.id.orderget_layout)
        @Optional
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 orders, types 0 to 4 each get their own holder pool, so a holder is reused only
        // for the same position.
        return position;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

}
