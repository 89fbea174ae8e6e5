/*
 * Shows a list of Inlist.InListInfo earnings entries in a RecyclerView, one item_dayshouyi row per
 * entry. setDatas only stores the list and does not notify RecyclerView, so the caller refreshes
 * the view after handing data in. onCreateViewHolder inflates a row and the ViewHolder binds its
 * views by id. onBindViewHolder fills those views from the entry at the row's position. It also
 * wires a tap that either shows a toast or opens TaskDetailActivity with the entry's fields as
 * extras.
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
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.activity.TaskDetailActivity;
import com.fenrimex.team.beeshare.bean.Inlist;

import java.util.ArrayList;

public class ShouyiAdapter extends RecyclerView.Adapter<ShouyiAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up at the next bind. A null
     * list counts as empty in getItemCount.
     */
    public ArrayList<Inlist.InListInfo> datas;

    public ShouyiAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(ArrayList<Inlist.InListInfo> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_dayshouyi, parent, false);
        // 将布局给ViewHolder，并返回
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(datas.get(position).title);
        // Each value is joined to its label by string concatenation, e.g. a release of 50 shows
        // 投放50, a my_award of 12 shows ¥12 and a left of 3 shows 剩余:3次.
        holder.tvPost.setText("投放" + datas.get(position).release);
        holder.tvMoney.setText("¥" + datas.get(position).my_award);
        holder.tvCount.setText("剩余:" + datas.get(position).left + "次");

        // Glide loads the entry's img into the icon and shows empty_photo when the load fails.
        Glide.with(context)
                .load(datas.get(position).img)
                .error(R.drawable.empty_photo)
                .into(holder.ivIcon);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // left is compared as text, so only the exact string "0" blocks opening the detail
                // screen; any other value, such as "00", takes the else branch.
                if (datas.get(position).left.equals("0")){
                    ToastUtils.showFailedToast("广告已删除");
                }else {
                    // The extras use the same keys that StarAdapter and TaskAdapter send, with
                    // my_share passed under the key times.
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("id",datas.get(position).id);
                    intent.putExtra("award",datas.get(position).award);
                    intent.putExtra("area",datas.get(position).area);
                    intent.putExtra("times",datas.get(position).my_share);
                    intent.putExtra("is_collect",datas.get(position).is_collect);
                    intent.putExtra("updated_at",datas.get(position).updated_at);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero before setDatas has run, so onBindViewHolder is never asked to read from a
        // null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position and creates a new holder for each new position.
        return position;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.item_shouyi_icon)
        @Optional
        ImageView ivIcon;
        @InjectView(R.id.item_shouyi_title)
        @Optional
        TextView tvTitle;
        @InjectView(R.id.item_shouyi_post)
        @Optional
        TextView tvPost;
        @InjectView(R.id.item_shouyi_count)
        @Optional
        TextView tvCount;
        @InjectView(R.id.item_shouyi_money)
        @Optional
        TextView tvMoney;
        @InjectView(R.id.layout)
        @Optional
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; because each field is @Optional, an id
            // missing from the layout leaves its field null.
            ButterKnife.inject(this,itemView);
        }
    }
}
