/*
 * Shows goods in a RecyclerView as one item_good row per entry. Each row has a thumbnail loaded by
 * Glide, a title, and a click target that opens GoodDetailActivity for that good's id. addData
 * swaps in a copy of the caller's list and clearData empties the held list; the row count follows
 * the held list's size. Neither method notifies the RecyclerView.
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
import com.fenrimex.team.beeshare.activity.GoodDetailActivity;
import com.fenrimex.team.beeshare.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class GoodListAdapter extends RecyclerView.Adapter<GoodListAdapter.ViewHolder> {

    /**
     * Always a list this adapter created itself: either the initial empty one or a copy made in
     * addData.
     */
    private List<Category.Good> datas = new ArrayList<>();
    private Context context;

    public GoodListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good,
                parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide fetches thumb asynchronously into img and shows the tttt image if loading fails.
        Glide.with(context).load(datas.get(position).thumb)
                .error(R.mipmap.tttt)
                .into(holder.img);

        // A null title is shown as the text "null"; without the else branch, a reused holder would
        // keep the previous row's title.
        if (datas.get(position).title != null) {
            holder.name.setText(datas.get(position).title);
        } else {
            holder.name.setText("null");
        }

        // The listener captures the position at bind time and reads the id from the list only when
        // the row is clicked.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("id", datas.get(position).id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Clears the list currently held, then holds a copy of the caller's list, so the caller's list
     * is never emptied here. The RecyclerView is not notified.
     */
    public void addData(List<Category.Good> goods) {
        datas.clear();
        // new ArrayList<>(goods) throws NullPointerException for a null list, and by then the old
        // entries have already been cleared.
        datas = new ArrayList<>(goods);
    }

    /**
     * Empties the adapter's own copy; the caller's list is left as it is.
     */
    public void clearData() {
        datas.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.name)
        @Optional
        TextView name;
        @InjectView(R.id.all_item)
        @Optional
        LinearLayout layout;
        @InjectView(R.id.img)
        @Optional
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
