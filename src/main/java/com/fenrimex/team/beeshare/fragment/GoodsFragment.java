/*
 * Shows one product's summary: title, price, total stock, amount already redeemed, shipping,
 * description and a list image. The Good comes from the fragment arguments under "good" and is
 * read in onCreateView after the views are bound, since initData writes straight into them.
 */
package com.fenrimex.team.beeshare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.bean.Good;

import java.util.ArrayList;

public class GoodsFragment extends Fragment {


    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.banner_1)
    ImageView banner;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.all)
    TextView all;
    @InjectView(R.id.have)
    TextView have;
    @InjectView(R.id.post)
    TextView post;
    @InjectView(R.id.des)
    TextView des;

    private Good good;
    private ArrayList<String> imags = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.frag_goods, null);
        ButterKnife.inject(this, view);
        good = (Good) getArguments().getSerializable("good");
        initData();
        return view;
    }

    private void initData() {
        name.setText(good.title);
        money.setText("¥" + good.price);
        all.setText("总库存:" + good.stock);
        have.setText("已兑换:" + good.sell_count);
        // Only a fee string exactly equal to "0" shows the free-shipping label; any other value,
        // such as "0.00" or "5", is shown as a fee after the currency sign.
        if (good.shipping_fee.equals("0")) {
            post.setText("包邮");
        } else {
            post.setText("邮费:¥" + good.shipping_fee);
        }
        des.setText(good.description);
        String imgurl = good.list_img;
        // Glide loads list_img into the banner and shows empty_photo if the load fails.
        Glide.with(getActivity()).load(imgurl).error(R.drawable.empty_photo).into(banner);

    }
}
