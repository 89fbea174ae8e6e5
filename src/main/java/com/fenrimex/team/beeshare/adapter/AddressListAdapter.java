/*
 * Shows a list of saved addresses in a RecyclerView, followed by one extra bottom row that holds
 * an add button. The caller supplies the list with addData and one shared click listener with
 * addListener. getItemCount reports one more row than the list holds, and getItemViewType marks
 * the position equal to the list size as the bottom row. onBindViewHolder fills each address row
 * and tags its clickable views with that row's entry; the bottom row's button opens
 * AddAddressActivity. Neither setter notifies the RecyclerView, so a change shows only after the
 * caller notifies the adapter.
 */
package com.fenrimex.team.beeshare.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.activity.AddAddressActivity;
import com.fenrimex.team.beeshare.bean.AddressList;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.VH> {

    private  Context context;
    /**
     * Starts empty so the bottom row can be shown before addData is called; addData replaces this
     * reference outright instead of copying into it.
     */
    private List<AddressList> data=new ArrayList<>();
    /**
     * Shared by the edit, set_mrdz, layout and delete views of every address row, and null until
     * addListener is called.
     */
    private View.OnClickListener listener;
    public AddressListAdapter( Context context) {
        super();
        this.context=context;
    }
    public void addListener(View.OnClickListener listener){
        this.listener=listener;
    }
    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear at the next bind.
     * The list must not be null, because getItemCount and getItemViewType call size() on it.
     */
    public void addData(List<AddressList> entity){
        this.data = entity;
    }
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BOTTOM=2;

    @Override
    public int getItemViewType(int position) {
        int dataitemCount = data.size();
        // Example: with 3 addresses, positions 0 to 2 are TYPE_ITEM and position 3 is TYPE_BOTTOM;
        // with an empty list, position 0 is the bottom row.
        if (position==dataitemCount) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_ITEM;
        }

    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh = null;
        // Both branches wrap the view in the same VH, whose optional bindings leave a field null
        // for any view the inflated layout lacks.
        if(viewType == TYPE_BOTTOM) {
            //根据item_bottom.xml创建出View对象
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bottom, parent,false);//创建一个View
            //new VH(view)为VH类的实例
            vh = new VH(view);//为创建的View设置一个Holder

        }else {
            //根据item_address.xml创建出View对象
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address, parent,false);//创建一个View
            //new VH(view)为VH类的实例
            vh = new VH(view);//为创建的View设置一个Holder
        }
        return vh;
    }

    //为RecyclerView的每项设置显示内容
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Positions below the list size are address rows, and only this branch touches the address
        // fields; only the bottom branch touches add.
        if (position < data.size()) {
            holder.name.setText(data.get(position).consignee);
            holder.mobile.setText(data.get(position).mobile);
            // An is_default of "0" shows the xuanze icon and hides mrdz; any other value shows
            // dianjixuanzhe and mrdz. is_default must be non-null, or equals throws.
            if (data.get(position).is_default.equals("0")) {
                Drawable drawable= context.getResources().getDrawable(R.mipmap.xuanze);
                // setCompoundDrawables draws nothing for a drawable that has no bounds, so the
                // bounds are set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.set_mrdz.setCompoundDrawables(drawable, null, null, null);
                holder.mrdz.setVisibility(View.GONE);

            } else {
                Drawable drawable= context.getResources().getDrawable(R.mipmap.dianjixuanzhe);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.set_mrdz.setCompoundDrawables(drawable, null, null, null);
                holder.mrdz.setVisibility(View.GONE);
                holder.mrdz.setVisibility(View.VISIBLE);

            }

            // The parts are joined with no separator, so "P", "C", "D" and "No. 5" give "PCDNo.
            // 5". A null part appears as the text "null".
            holder.address.setText(data.get(position).province + data.get(position).city + data.get(position).district + data.get(position).address);
            // The entry is stored under R.id.img_tag on each clickable view. The shared listener
            // can read it back with getTag(R.id.img_tag) from the view it receives.
            holder.edit.setTag(R.id.img_tag, data.get(position));
            holder.edit.setOnClickListener(listener);
            holder.set_mrdz.setTag(R.id.img_tag, data.get(position));
            holder.set_mrdz.setOnClickListener(listener);
            holder.layout.setTag(R.id.img_tag, data.get(position));
            holder.layout.setOnClickListener(listener);
            holder.delete.setTag(R.id.img_tag, data.get(position));
            holder.delete.setOnClickListener(listener);
        }else if (position==data.size()){
            // A new listener is attached at each bind; it starts AddAddressActivity from the
            // adapter's context with one string extra.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, AddAddressActivity.class);
                    intent.putExtra("111","1111");
                    context.startActivity(intent);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the bottom row, so the count is never below 1, even for an empty list.
        return data.size()+1;
    }

    public class VH extends RecyclerView.ViewHolder {
        @InjectView(R.id.name)
        @Optional
        TextView name;
        @InjectView(R.id.layout)
        @Optional
        LinearLayout layout;
        @InjectView(R.id.mobile)
        @Optional
        TextView mobile;
        @InjectView(R.id.mrdz)
        @Optional
        TextView mrdz;
        @InjectView(R.id.address)
        @Optional
        TextView address;
        @InjectView(R.id.set_mrdz)
        @Optional
        TextView set_mrdz;
        @InjectView(R.id.edit)
        @Optional
        TextView edit;
        @InjectView(R.id.delete)
        @Optional
        TextView delete;
        @InjectView(R.id.add)
        @Optional
        Button add;
        public VH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }
    }
}
