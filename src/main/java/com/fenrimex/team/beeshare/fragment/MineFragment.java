/*
 * Shows the user's mobile, name and avatar from default shared preferences, plus a menu of entries
 * that each open another activity. onCreateView inflates the layout, injects the views and
 * registers the click handlers. onResume reloads the profile values every time the fragment
 * resumes, so changes saved elsewhere show on return. One onClick dispatches the menu entries by
 * view id, while the profile row has its own listener.
 */
package com.fenrimex.team.beeshare.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.activity.AboutActivity;
import com.fenrimex.team.beeshare.activity.AddressActivity;
import com.fenrimex.team.beeshare.activity.AdviceActivity;
import com.fenrimex.team.beeshare.activity.ChangeActivity;
import com.fenrimex.team.beeshare.activity.HelpActivity;
import com.fenrimex.team.beeshare.activity.OrderManageActivity;
import com.fenrimex.team.beeshare.activity.SettingActivity;
import com.fenrimex.team.beeshare.activity.ShouYiMingXiActivity;
import com.fenrimex.team.beeshare.activity.StarActivity;
import com.fenrimex.team.beeshare.activity.TiXianManageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends Fragment implements View.OnClickListener {

    /**
     * Reused for every navigation, so it holds only the most recently built intent.
     */
    private Intent intent;
    /**
     * Optional binding that is left null when the layout has no R.id.mine_ll_id.
     */
    @InjectView(R.id.mine_ll_id)
    @Optional
    LinearLayout llId;
    @InjectView(R.id.mine_avatar)
    CircleImageView ivAvatar;
    @InjectView(R.id.mine_name)
    TextView tvName;
    @InjectView(R.id.mine_mobile)
    TextView tvMobile;
    @InjectView(R.id.mine_get)
    TextView tvGet;
    @InjectView(R.id.mine_order)
    TextView tvOrder;
    @InjectView(R.id.mine_money)
    TextView tvMoney;
    @InjectView(R.id.mine_help)
    TextView tvHelp;
    @InjectView(R.id.mine_question)
    TextView tvQuestion;
    @InjectView(R.id.mine_set)
    TextView tvSet;
    @InjectView(R.id.mine_about)
    TextView tvAbout;
    @InjectView(R.id.mine_address)
    TextView mine_address;
    @InjectView(R.id.mine_star)
    TextView mine_star;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mine, null);
        ButterKnife.inject(this, view);

        registerListener();

        return view;
    }

    /**
     * Refreshing here rather than in onCreateView picks up preference changes made while another
     * activity was in front, such as on returning from ChangeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Missing keys fall back to empty strings, so the text views show blank instead of
        // failing.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
        tvMobile.setText(sp.getString("login", ""));
        tvName.setText(sp.getString("alias", ""));
        // If the image load fails, Glide shows R.drawable.empty_photo instead.
        Glide.with(this).load(sp.getString("img","")).error(R.drawable.empty_photo).into(ivAvatar);
    }

    private void registerListener() {
        // The profile row gets its own listener instead of a case in onClick.
        llId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(),ChangeActivity.class);
                startActivity(intent);
            }
        });

        // These nine entries share this fragment's onClick, which dispatches by view id.
        tvSet.setOnClickListener(this);
        tvGet.setOnClickListener(this);
        mine_address.setOnClickListener(this);
        tvMoney.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvQuestion.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        mine_star.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Each case opens one activity, and an id that is not listed matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.mine_get:
                intent = new Intent(getActivity(), ShouYiMingXiActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_order:
                intent = new Intent(getActivity(), OrderManageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_money:
                intent = new Intent(getActivity(), TiXianManageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_address:
                intent = new Intent(getActivity(), AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_star:
                intent = new Intent(getActivity(), StarActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_help:
                intent = new Intent(getActivity(), HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_question:
                intent = new Intent(getActivity(), AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_set:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;

        }
    }
}
