/*
 * Shows Main.Mission_list tasks in a RecyclerView using item_task rows. Each row has an image, a
 * status tag, a title, remaining and released counts, and a reward line. The status decides both
 * the tag and which amount is shown: award for an ongoing task and my_award otherwise. addData
 * replaces the list by reference and loadData appends to it; neither notifies RecyclerView. A tap
 * sends a logged-out user to LoginActivity, or else opens TaskDetailActivity with the task's
 * fields and its list position.
 */
package com.fenrimex.team.beeshare.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.activity.LoginActivity;
import com.fenrimex.team.beeshare.activity.TaskDetailActivity;
import com.fenrimex.team.beeshare.bean.Main;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private Context context;
    private static final int TYPE_ITEM = 1; //普通Item View
    private static final int TYPE_HEADER = 2; //顶部View

    /**
     * Starts as an empty non-null list, so getItemCount returns 0 before any data is set.
     */
    private List<Main.Mission_list> mission_list = new ArrayList<>();

    public TaskAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<Main.Mission_list> mission_list) {
        // Keeps the caller's list itself, not a copy, so later loadData calls append into that
        // same list, and the caller's own changes to it reach the adapter.
        this.mission_list = mission_list;
    }

    public void loadData(List<Main.Mission_list> mission_list) {
        // Appends to whichever list addData last installed; a null argument throws from addAll.
        this.mission_list.addAll(mission_list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_task, parent, false);
        // 将布局给ViewHolder，并返回
        return new ViewHolder(view);
    }

    /**
     * setBackground is an API 16 call, which is the level the JELLY_BEAN TargetApi on this method
     * covers.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // When img is null, Glide.clear cancels any pending load into the recycled ImageView
        // before the placeholder is set, so an earlier row's image cannot land on this one.
        if(mission_list.get(position).img != null){
            Glide.with(context)
                    .load(mission_list.get(position).img)
                    .error(R.drawable.empty_photo2)
                    .into(holder.img);
        }else{
            Glide.clear(holder.img);
            holder.img.setImageResource(R.drawable.empty_photo2);
        }
        // Only the exact text "0" counts as ongoing; any other status, e.g. "1", is shown as
        // shared, with the user's own earnings.
        if(mission_list.get(position).status.equals("0")){
            holder.img_tag.setText("进行中");
            holder.img_tag.setBackground(context.getResources().getDrawable(R.mipmap.lsbq));

            holder.tv_reward.setText("奖励");

            // e.g. an award of 5 shows ¥5 under the label 奖励.
            holder.reward.setText("¥" + mission_list.get(position).award);
        }else{
            holder.img_tag.setText("已分享");
            holder.img_tag.setBackground(context.getResources().getDrawable(R.mipmap.yifanxiang));

            holder.tv_reward.setText("收益");

            // my_award is shown instead of award once the task is no longer ongoing.
            holder.reward.setText("¥" + mission_list.get(position).my_award);
        }
        holder.title.setText(mission_list.get(position).title);
        // No suffix is appended here, so a left of 3 shows 剩余:3.
        holder.left.setText("剩余:"+mission_list.get(position).left);
        holder.account.setText("投放:"+mission_list.get(position).release);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The is_login flag is read at tap time, and a missing flag counts as logged out.
                if (!PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getBoolean("is_login",false)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("id",mission_list.get(position).id);
                    intent.putExtra("award",mission_list.get(position).award);
                    intent.putExtra("area",mission_list.get(position).area);
                    intent.putExtra("times",mission_list.get(position).my_share);
                    intent.putExtra("is_collect",mission_list.get(position).is_collect);
                    intent.putExtra("updated_at",mission_list.get(position).updated_at);
                    // The position is sent as a String, e.g. row 4 sends "4", and it is the
                    // position captured when the row was bound.
                    intent.putExtra("position",""+position);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Safe without a null check only while addData is never given null, because that would
        // replace the list field.
        return mission_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so any recycled item_task holder can be rebound to any
        // position.
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.layout)
        @Optional
        RelativeLayout layout;
        @InjectView(R.id.img)
        @Optional
        ImageView img;
        @InjectView(R.id.img_tag)
        @Optional
        TextView img_tag;
        @InjectView(R.id.title)
        @Optional
        TextView title;
        @InjectView(R.id.left)
        @Optional
        TextView left;
        @InjectView(R.id.reward)
        @Optional
        TextView reward;
        @InjectView(R.id.account)
        @Optional
        TextView account;
        @InjectView(R.id.tv_reward)
        @Optional
        TextView tv_reward;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from itemView; any @Optional id missing from item_task
            // leaves its field null.
            ButterKnife.inject(this,itemView);
        }
    }

}
