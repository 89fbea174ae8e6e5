/*
 * RecyclerView adapter over a list of monthly income rows that the caller owns. Each bound row
 * shows the month and the award after a yuan sign. Its click listener captures that row's item, so
 * the detail screen opens with the month passed as the "month" extra. The row count follows
 * whichever list was set last, so after setDatas or an in-place edit of that list the caller must
 * notify the adapter.
 */
package com.fenrimex.team.beeshare.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.activity.ShouYiItemDetailsActivity;
import com.fenrimex.team.beeshare.bean.MonthShouyi;

import java.util.ArrayList;

/**
 * Shows monthly income rows (month, award) using item_adshouyi. Tapping a row opens
 * ShouYiItemDetailsActivity for that month.
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ViewHolder> {
    /**
     * Used only to start the detail screen from a row click; inflation uses the parent's context
     * instead.
     */
    private Context context;
    private ArrayList<MonthShouyi.MonthShouyiList> datas;

    public AdAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list by reference; the caller calls notifyDataSetChanged. Null shows zero rows.
     */
    public void setDatas(ArrayList<MonthShouyi.MonthShouyiList> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_adshouyi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the listener created for this bind reads this row's month, not the
        // month of a later rebind.
        final MonthShouyi.MonthShouyiList item = datas.get(position);
        holder.tvMonth.setText(item.month);
        // award is joined as is, with no rounding or formatting: an award of 12.5 shows ¥12.5.
        holder.tvAward.setText("¥" + item.award);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShouYiItemDetailsActivity.class);
                intent.putExtra("month", item.month);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMonth;
        TextView tvAward;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.item_adshouyi_month);
            tvAward = (TextView) itemView.findViewById(R.id.item_adshouyi_award);
        }
    }
}
