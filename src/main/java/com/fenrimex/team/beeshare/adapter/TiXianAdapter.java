/*
 * Shows withdrawal records from a list of TiXian.TiXianList in a RecyclerView, one
 * item_tixiandetails row each. setDatas stores the list by reference without notifying
 * RecyclerView, so the caller refreshes the view. Each bind shows the amount as a deduction, a
 * status label with a matching background, and the record's time.
 */
package com.fenrimex.team.beeshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.bean.TiXian;

import java.util.ArrayList;

public class TiXianAdapter extends RecyclerView.Adapter<TiXianAdapter.ViewHolder> {
    private Context context;
    private ArrayList<TiXian.TiXianList> datas;

    public TiXianAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(ArrayList<TiXian.TiXianList> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tixiandetails, parent, false);
        // 将布局给ViewHolder，并返回
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A minus sign is prefixed by concatenation, e.g. a money of 100 shows -100.
        holder.tvMoney.setText("-" + datas.get(position).money);
        // Only the exact text "0" shows 提现中 with the txz background; every other status shows 已到账
        // with ydz.
        if (datas.get(position).status.equals("0")) {
            holder.tvType.setText("提现中");
            holder.tvType.setBackgroundResource(R.drawable.txz);
        } else {
            holder.tvType.setText("已到账");
            holder.tvType.setBackgroundResource(R.drawable.ydz);
        }
        holder.tvTime.setText(datas.get(position).time);
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set, so binding never reads a null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_tixian_money)
        @Optional
        TextView tvMoney;
        @InjectView(R.id.item_tixian_time)
        @Optional
        TextView tvTime;
        @InjectView(R.id.item_tixian_type)
        @Optional
        TextView tvType;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Optional fields from itemView, leaving any field null whose id the
            // row lacks.
            ButterKnife.inject(this,itemView);
        }
    }
}
