/*
 * Shows one product fetched by id, with a loading view visible while the request runs. On success
 * the product goes to two fragments, and the radio group switches between them. The first fragment
 * is added at once; the second is added only the first time its tab is checked, and after that
 * tabs just show and hide. A failed request closes the screen, and the buy button passes the
 * loaded product to the purchase screen.
 */
package com.fenrimex.team.beeshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.Good;
import com.fenrimex.team.beeshare.bean.GoodDao;
import com.fenrimex.team.beeshare.fragment.DetailsFragment;
import com.fenrimex.team.beeshare.fragment.GoodsFragment;
import com.mingle.widget.LoadingView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GoodDetailActivity extends BaseActivity {

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.radioGroup)
    RadioGroup radioGroup;
    @InjectView(R.id.radioButton_good)
    RadioButton lastButton;
    @InjectView(R.id.buy)
    Button buy;
    @InjectView(R.id.loadView)
    LoadingView loadingView;
    /**
     * Tab fragments by index: 0 is the goods fragment and 1 the details fragment. Each tab
     * button's tag must be one of these indexes, and the same index as a string is the fragment's
     * tag in the manager.
     */
    private ArrayList<Fragment> list = new ArrayList<>();

    private Good data;
    private FragmentManager mManager;
    private FragmentTransaction mTrans;

    /**
     * The product id from the intent extra "id", sent as-is in the detail request.
     */
    private String id;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void loadXml() {

    }

    @Override
    protected void initView() {
        // The layout is set and the views injected here, because loadXml is empty; both must
        // happen before the loading view is used.
        setContentView(R.layout.activity_good_detail);
        ButterKnife.inject(this);
        loadingView.setLoadingText("努力加载中..");

    }

    @Override
    protected void initData() {
        ApiServiceSupport.getInstance().getUserAction().GoodDetail(id, new
                WrapperCallback<GoodDao>() {
                    @Override
                    public void onHttpFailed(String message) {
                        loadingView.setVisibility(View.GONE);
                        showFailedToast(message);
                        GoodDetailActivity.this.finish();
                    }

                    @Override
                    public void onSuccess(GoodDao goodDao, Response response) {
                        loadingView.setVisibility(View.GONE);
                        data = goodDao.getEntity();
                        GoodsFragment goodsFragment = new GoodsFragment();
                        DetailsFragment detailsFragment = new DetailsFragment();
                        list.add(goodsFragment);
                        list.add(detailsFragment);
                        // Both fragments get the same Bundle, which holds the product under
                        // "good".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("good", data);
                        goodsFragment.setArguments(bundle);
                        detailsFragment.setArguments(bundle);


                        mManager = getSupportFragmentManager();
                        mTrans = mManager.beginTransaction();
                        mTrans.add(R.id.goodsdetails_framelayout, list.get(0), "0");
                        mTrans.show(list.get(0));
                        mTrans.commit();

                        //默认增加首页
                        radioGroup.check(R.id.radioButton_good);

                        // The listener is attached after the first tab is checked, so that initial
                        // check triggers no switch.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup
                                .OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int
                                    checkedId) {

                                RadioButton selectRbtn = (RadioButton)
                                        findViewById(checkedId);
                                // The indexes come from the button tags. Example: going from the
                                // goods tab (tag "0") to the details tab (tag "1") the first time
                                // finds no fragment tagged "1", so it adds list.get(1), shows it
                                // and hides list.get(0).
                                int index = Integer.parseInt(selectRbtn.getTag().toString());
                                int lastIndex = Integer.parseInt(lastButton.getTag().toString());

                                Fragment mFragment = mManager.findFragmentByTag(
                                        index + "");
                                mTrans = mManager.beginTransaction();
                                // 为空时添加该fragment到事务中,防止fragment为空而被隐藏了
                                if (mFragment == null) {
                                    mTrans.add(R.id.goodsdetails_framelayout, list.get(index),
                                            index + "");
                                }
                                mTrans.show(list.get(index));
                                mTrans.hide(list.get(lastIndex));
                                mTrans.commit();

                                // lastButton is updated after the commit, so the next switch hides
                                // the fragment that is showing now.
                                lastButton = selectRbtn;
                            }
                        });
                    }

                    @Override
                    public void onFailed(RetrofitError error, String message) {
                        loadingView.setVisibility(View.GONE);
                        showFailedToast(message);
                        GoodDetailActivity.this.finish();
                    }
                });

    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodDetailActivity.this.onBackPressed();
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is set only in onSuccess; the product travels to the purchase screen as a
                // Serializable under "good".
                Intent intent = new Intent(GoodDetailActivity.this, BuyGoodActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("good", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }
}
