/*
 * Shows the user's earnings screen: today's earnings, task and click counts, total income,
 * balance, a disc showing balance as a share of income, and a line chart of money per day.
 * loadDatas fetches the Income endpoint once at creation and again on each swipe refresh. Every
 * callback hides the loading view and stops the refresh spinner, and only a success fills the
 * views. The balance is also saved in the default shared preferences under "balance". Two image
 * taps open the income details screen and the order screen.
 */
package com.fenrimex.team.beeshare.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.activity.OrderByActivity;
import com.fenrimex.team.beeshare.activity.ShouyiDetailsActivity;
import com.fenrimex.team.beeshare.bean.InCome;
import com.fenrimex.team.beeshare.bean.InComeDao;
import com.fenrimex.team.beeshare.view.DiscView;
import com.mingle.widget.LoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class EarnFragment extends Fragment {

    private DiscView mDiscView;

    private ImageView ivOrder, ivMoney;

    private TextView tvMoney, tvTask, tvAmount, tvLast;

    /**
     * Reused by both click handlers; each tap overwrites it with a new intent before starting the
     * activity.
     */
    private Intent intent;
    private LineChartView chart;
    /**
     * Chart data built by initChart, replaced on each successful load.
     */
    private LineChartData data;

    private SwipeRefreshLayout layout;

    private SharedPreferences sp;
    private LoadingView loadingView;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_earn, null);
        mDiscView = (DiscView) view.findViewById(R.id.disc_view);
        tvTask = (TextView) view.findViewById(R.id.bottom_title);
        tvMoney = (TextView) view.findViewById(R.id.earn_tvget);
        ivMoney = (ImageView) view.findViewById(R.id.earn_money);
        ivOrder = (ImageView) view.findViewById(R.id.earn_order);
        tvAmount = (TextView) view.findViewById(R.id.earn_amount);
        tvLast = (TextView) view.findViewById(R.id.earn_last);
        chart = (LineChartView) view.findViewById(R.id.chart);
        layout = (SwipeRefreshLayout) view.findViewById(R.id.earn_layout);
        loadingView = (LoadingView) view.findViewById(R.id.loadView);
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // All views are found before loading starts, because the callbacks write to them.
        loadDatas();
        registerListener();
        return view;
    }

    private void loadDatas() {
        ApiServiceSupport.getInstance().getUserAction().Income(new WrapperCallback<InComeDao>() {
            @Override
            public void onHttpFailed(String message) {
                // The check means a failure during the first load, when no refresh is running,
                // leaves the layout's spinner state as it is.
                if(layout.isRefreshing()){
                    layout.setRefreshing(false);
                }
                loadingView.setVisibility(View.GONE);
                TastyToast.makeText(SampleApplicationContext.context, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }

            @Override
            public void onSuccess(InComeDao inComeDao, Response response) {
                loadingView.setVisibility(View.GONE);
                if(layout.isRefreshing()){
                    layout.setRefreshing(false);
                }
                tvMoney.setText(inComeDao.data.today + "元");
                // The days and money lists come back matched by index and are drawn as x labels
                // and y values.
                initChart(inComeDao.data.days, inComeDao.data.money);
                tvTask.setText(inComeDao.data.mission_count + "个任务"+"\t"+inComeDao.data.click_count+"次点击");
                tvAmount.setText(inComeDao.data.income);
                tvLast.setText(inComeDao.data.balance);

                SharedPreferences.Editor editor = sp.edit();
                editor.putString("balance", inComeDao.data.balance);
                // commit writes the value synchronously and reports success as a return value,
                // which is not checked here.
                editor.commit();

                // A zero in either value sends the disc to 0, which also keeps a zero income out
                // of the division below; both strings must parse as numbers.
                if (Double.parseDouble(inComeDao.data.balance) == 0 || Double.parseDouble(inComeDao.data.income) == 0) {
                    mDiscView.setValue(0, 2000);
                } else {
                    // Balance over income gives the share. For example, a balance of 50 and an
                    // income of 200 give 0.25, so setValue receives (int) 90.0 = 90. A balance
                    // above the income gives more than 360, and the cast truncates any fraction.
                    double share = Double.parseDouble(inComeDao.data.balance) / Double.parseDouble(inComeDao.data.income);
                    mDiscView.setValue((int) (360 * share), 2000);
                }
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                loadingView.setVisibility(View.GONE);
                if(layout.isRefreshing()){
                    layout.setRefreshing(false);
                }
                TastyToast.makeText(SampleApplicationContext.context, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });
    }

    /**
     * Wires the two image taps to start activities and the swipe gesture to rerun loadDatas.
     */
    private void registerListener() {
        ivMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), ShouyiDetailsActivity.class);
                startActivity(intent);
            }
        });
        ivOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), OrderByActivity.class);
                startActivity(intent);
            }
        });
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDatas();
            }
        });
    }

    /**
     * Builds one line series where point i has x = i and y = money[i], and the x-axis label at i
     * is days[i] followed by a day suffix, so both lists are paired by index. For example, days
     * ["3","4"] and money [1.5, 2.0] put 1.5 at x 0 under label 3日 and 2.0 at x 1 under 4日. Lists
     * of different lengths leave labels without points or points without labels.
     */
    private void initChart(ArrayList<String> days, ArrayList<Float> money) {
        List<PointValue> pointValues = new ArrayList<>();
        for (int i = 0; i < money.size(); i++) {
            pointValues.add(new PointValue(i, money.get(i)));
        }

        // setCubic(false) joins the points with straight segments instead of smoothed curves.
        Line line = new Line(pointValues).setColor(Color.parseColor("#448CEE")).setCubic(false);

        List<Line> lines = new ArrayList<Line>();
        lines.add(line);


        List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
        for (int i = 0; i < days.size(); i++) {
            mAxisXValues.add(new AxisValue(i).setValue(i).setLabel(days.get(i) + "日"));
        }

        data = new LineChartData();
        data.setLines(lines);

        data.setAxisXBottom(new Axis());
        Axis axisX = new Axis(); //X轴
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        // setHasLines(true) adds horizontal grid lines at the y-axis values.
        Axis axisY = new Axis().setHasLines(true);  //Y轴
        data.setAxisXBottom(axisX); //x 轴在底部
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chart.setLineChartData(data);
    }
}
