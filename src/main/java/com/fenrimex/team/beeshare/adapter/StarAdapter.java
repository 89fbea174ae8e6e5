/*
 * Shows a list of StarList tasks in a RecyclerView using the item_star row, setting each row's
 * image, title and tag visibility. addData replaces the list and loadData appends to it; neither
 * notifies RecyclerView, so the caller refreshes the view after either call. A tap sends a user
 * who is not logged in to LoginActivity, and otherwise opens TaskDetailActivity with the row's
 * task fields as extras.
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
import com.fenrimex.team.beeshare.bean.StarList;

import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends RecyclerView.Adapter<StarAdapter.ViewHolder> {
    private Context context;
    private static final int TYPE_ITEM = 1; //普通Item View
    private static final int TYPE_HEADER = 2; //顶部View

    /**
     * Starts empty and non-null, so getItemCount is 0 before any data arrives; loadData appends to
     * whichever list is current.
     */
    private List<StarList> mission_list = new ArrayList<>();

    public StarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents. It first empties the adapter's own list, then holds a copy of the
     * passed list, so the caller's list is never emptied here.
     */
    public void addData(List<StarList> mission_list) {
        this.mission_list.clear();
        this.mission_list = new ArrayList<>(mission_list);
    }

    /**
     * Appends into the adapter's own list.
     */
    public void loadData(List<StarList> mission_list) {
        // Every list this adapter holds is its own ArrayList, so this appends to that list and
        // never to a list the caller still holds. A null argument throws from addAll.
        this.mission_list.addAll(mission_list);
    }


    /**
     * Inflates with the adapter's context rather than the parent's, passing parent with
     * attachToRoot false so the row gets the parent's layout params without being added to it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载item布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_star, parent, false);
        // 将布局给ViewHolder，并返回
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null img skips loading and shows the empty photo, so a recycled ImageView does not
        // keep another row's picture.
        if(mission_list.get(position).img != null){
            Glide.with(context)
                    .load(mission_list.get(position).img)
                    .error(R.drawable.empty_photo2)
                    .into(holder.img);
        }else{
            Glide.clear(holder.img);
            holder.img.setImageResource(R.drawable.empty_photo2);
        }
        // The tag is hidden on every bind, so no row in this list shows it.
        holder.img_tag.setVisibility(View.GONE);
        holder.title.setText(mission_list.get(position).title);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the is_login flag in default shared preferences when
                // the row is tapped, not when it is bound, and a missing flag counts as logged
                // out.
                if (!PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getBoolean("is_login",false)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else{
                    // position is the value captured when the row was bound. The extras use the
                    // same keys as the other task lists, with my_share sent as times.
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("id",mission_list.get(position).id);
                    intent.putExtra("award",mission_list.get(position).award);
                    intent.putExtra("area",mission_list.get(position).area);
                    intent.putExtra("times",mission_list.get(position).my_share);
                    intent.putExtra("is_collect",mission_list.get(position).is_collect);
                    intent.putExtra("updated_at",mission_list.get(position).updated_at);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list field is never null, because it starts as an empty list and addData always
        // assigns a new copy, so no null check is needed.
        return mission_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any recycled item_star holder can be rebound to any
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
            // Binds the annotated fields from itemView; ids absent from item_star leave their
            // fields null because each one is @Optional.
            ButterKnife.inject(this,itemView);
        }
    }

}
