/*
 * Shows a banner of ads and a paged list of tasks, filtered by the user's province, city and
 * district. onCreateView binds the views, then initView sets up the list, the banner, event-bus
 * registration and a one-shot location client. initListener attaches the banner click and location
 * handlers, and initData fetches page 1. When the first page arrives, permissions may be requested
 * and location starts; a location that differs from the saved one is stored and triggers
 * reFreshData. loadData fetches later pages, and a ChangeStatusEvent updates one listed task's
 * status and award in place.
 */
package com.fenrimex.team.beeshare.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.activity.LoginActivity;
import com.fenrimex.team.beeshare.activity.TaskDetailActivity;
import com.fenrimex.team.beeshare.adapter.TaskAdapter;
import com.fenrimex.team.beeshare.bean.Main;
import com.fenrimex.team.beeshare.bean.MainDao;
import com.fenrimex.team.beeshare.event.ChangeStatusEvent;
import com.fenrimex.team.beeshare.view.NetworkImageHolderView;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @InjectView(R.id.banner_1)
    ConvenientBanner convenientBanner;
    @Optional
    @InjectView(R.id.loadView)
    LoadingView loadingView;
    private TaskAdapter taskAdapter;
    /**
     * Created in initView, which runs before initListener attaches the location listener to it.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Last page requested, counted from 1; initData and reFreshData reset it to 1.
     */
    private int page = 1;
    /**
     * Set to true when a page-1 response arrives from initData or reFreshData.
     */
    private Boolean first = false;
    /**
     * Banner image URLs, one per entry of ad and in the same order. The list is cleared and
     * refilled in place, then the banner is told to redraw.
     */
    private ArrayList<String> imags = new ArrayList<>();
    /**
     * Ads behind the banner, kept in step with imags, so a banner index also indexes this list.
     */
    private List<Main.Ad_list> ad;
    /**
     * Location filter sent with every list request. It is empty until a saved or newly located
     * value replaces it.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private SharedPreferences sp;
    private boolean hidden;
    /**
     * Starts a location request on any message it receives.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("11111", "11111");
            mLocationClient.startLocation();
            Log.e("22222", "22222");
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_task, null);
        ButterKnife.inject(this, view);
        // Order matters: initView creates mLocationClient, which initListener then attaches a
        // listener to, and initData uses the list and adapter that initView set up.
        initView();
        initListener();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and ends the event-bus registration made in initView.
        mLocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so events reach onEventMainThread while
        // the fragment exists.
        EventBus.getDefault().register(this);
        loadingView.setLoadingText("努力加载中..");
        recyclerView.setLinearLayout();
        recyclerView.setColorSchemeResources(R.color.color_main);
        recyclerView.setOnPullLoadMoreListener(this);
        // Pull-down refresh is disabled at the swipe layout; reaching the end of the list still
        // triggers onLoadMore.
        recyclerView.getSwipeRefreshLayout().setEnabled(false);
        taskAdapter = new TaskAdapter(getActivity());
        recyclerView.setAdapter(taskAdapter);

        // The banner shows imags, which is empty until page 1 arrives. It turns pages every 3000
        // ms and uses the two dot drawables as its indicator.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imags)
                .setPageIndicator(new int[]{R.drawable.dot_light, R.drawable.dot_white})
                .startTurning(3000);
        // Restores the last saved location, so the first list request already filters by it; on a
        // first run all three values are empty strings.
        sp = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
        province = sp.getString("province", "");
        city = sp.getString("city", "");
        district = sp.getString("district", "");
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否只定位一次,默认为false
        option.setOnceLocation(true);
//设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        // The options must be set on the client before startLocation is called.
        mLocationClient.setLocationOption(option);

    }

    /**
     * 修改任务状态
     *
     * @param changeStatusEvent
     */
    @Subscribe
    public void onEventMainThread(ChangeStatusEvent changeStatusEvent) {
        // The event's position is a string index into data, so "2" picks the third task. That
        // task's status becomes "1" and its my_award becomes twice its award, so an award of "1.5"
        // shows as "3.0". A non-numeric position or award throws NumberFormatException.
        data.get(Integer.parseInt(changeStatusEvent.getPosition())).status = "1";
        Float myAward = Float.parseFloat(data.get(Integer.parseInt(changeStatusEvent.getPosition())).award) * 2;
        data.get(Integer.parseInt(changeStatusEvent.getPosition())).my_award = String.valueOf(myAward);
        // Redraws the whole list so the changed row shows its new state.
        taskAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
                // A banner tap first checks the saved login flag, which defaults to logged out,
                // and sends users who are not logged in to LoginActivity.
                if (!sp.getBoolean("is_login", false)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The tapped index picks the ad just as it picks the image. An ad whose left
                    // is "0" only raises a toast; any other ad opens its detail screen with its
                    // fields as extras, and id is turned into a string.
                    if (ad.get(position).left.equals("0")) {
                        ToastUtils.showFailedToast("广告已删除");
                    } else {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("id", ad.get(position).id + "");
                        intent.putExtra("award", ad.get(position).award);
                        intent.putExtra("area", ad.get(position).area);
                        intent.putExtra("times", ad.get(position).my_share);
                        intent.putExtra("is_collect", ad.get(position).is_collect);
                        intent.putExtra("updated_at", ad.get(position).updated_at);
                        startActivity(intent);
                    }
                }
            }
        });

        // Because of the once option set in initView, each startLocation produces a single result
        // here.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    Log.e("ErrorCode", aMapLocation.getErrorCode() + "");
                    // Error code 0 means success; any other code shows a failure toast.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        String province = aMapLocation.getProvince();
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();
                        Log.e("oye", province + "----" + city);
                        // 位置有变化时保存并重新加载
                        if (!province.equals(TaskFragment.this.province) || !city.equals(TaskFragment.this.city) || !district.equals(TaskFragment.this.district)) {
                            SharedPreferences.Editor ed = sp.edit();
                            ed.putString("province", province);
                            ed.putString("city", city);
                            ed.putString("district", district);
                            // commit writes synchronously, so the new location is stored before
                            // the refresh request goes out.
                            ed.commit();
                            // The fields are updated first because reFreshData reads them for its
                            // request.
                            TaskFragment.this.province = province;
                            TaskFragment.this.city = city;
                            TaskFragment.this.district = district;
                            reFreshData();
                        }
                    } else {
                        //定位失败
                        ToastUtils.showFailedToast("定位失败");
                    }
                }
            }
        });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the visibility the host last set through show or hide.
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {
        Log.e("init", "init");
        // Re-enables load-more and starts again from page 1.
        recyclerView.setHasMore(true);
        page = 1;
        // This first request uses the location restored in initView, which may be all empty
        // strings.
        ApiServiceSupport.getInstance().getUserAction().MissionList(province, city, district, page, new WrapperCallback<MainDao>() {
            @Override
            public void onHttpFailed(String message) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(MainDao mainDao, Response response) {
                // The screen may have been left before the first list answered.
                if (getActivity() == null) {
                    return;
                }
                first = true;
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                // imags is refilled from ad_list in order, keeping banner index i tied to
                // ad.get(i).
                imags.clear();
                for (Main.Ad_list adItem : mainDao.getEntity().ad_list) {
                    imags.add(adItem.bannar_img);
                }
                ad = mainDao.getEntity().ad_list;
                convenientBanner.notifyDataSetChanged();
                // data now refers to the response's task list, which loadData later appends to.
                data = mainDao.getEntity().mission_list;
                taskAdapter.addData(data);
                taskAdapter.notifyDataSetChanged();
                // From Android 6.0 (API 23), if either phone or fine location is not granted, all
                // five permissions are requested together.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PackageManager pkgManager = getActivity().getPackageManager();
                    int callPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    int locationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    if (callPhonePermission != PackageManager.PERMISSION_GRANTED || locationPermission != PackageManager.PERMISSION_GRANTED) {
                        requestMultiplePermissions();
                    }
                }
                // Location starts here even while the permission request is open;
                // onRequestPermissionsResult starts it again once both checked permissions are
                // granted.
                initLocation();

            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }


        });
    }

    /**
     * Same page-1 request as initData, but with no activity check, no loading-view change and no
     * permission step. It runs after a location change and on refresh.
     */
    private void reFreshData() {
        Log.e("refresh", "refresh");
        recyclerView.setHasMore(true);
        page = 1;
        ApiServiceSupport.getInstance().getUserAction().MissionList(province, city, district, page, new WrapperCallback<MainDao>() {
            @Override
            public void onHttpFailed(String message) {
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(MainDao mainDao, Response response) {
                first = true;
                recyclerView.setPullLoadMoreCompleted();
                imags.clear();
                // ad is replaced before the banner redraws, so taps match the new images.
                ad = mainDao.getEntity().ad_list;
                for (Main.Ad_list adItem : mainDao.getEntity().ad_list) {
                    imags.add(adItem.bannar_img);
                }
                data = mainDao.getEntity().mission_list;
                convenientBanner.notifyDataSetChanged();
                taskAdapter.addData(data);
                taskAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }


        });
    }

    private void loadData() {
        // Advanced before the request is sent. The failure callbacks step it back.
        page++;
        // After page 1 has loaded, this asks for page 2 with the same location filter.
        ApiServiceSupport.getInstance().getUserAction().MissionList(province, city, district, page, new WrapperCallback<MainDao>() {
            @Override
            public void onHttpFailed(String message) {
                page--;
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(MainDao mainDao, Response response) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                // New tasks are appended to data, and the whole list is then handed to the
                // adapter.
                data.addAll(mainDao.getEntity().mission_list);
                taskAdapter.addData(data);
                taskAdapter.notifyDataSetChanged();
                // An empty page marks the end: a warning toast shows and load-more stays off until
                // a page-1 request turns it back on.
                if (mainDao.getEntity().mission_list.size() == 0) {
                    ToastUtils.showWarningToast("没有更多数据了");
                    recyclerView.setHasMore(false);
                }
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                page--;
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }


        });
    }

    /**
     * Tasks shown in the list. Each page-1 response replaces it, loadData extends it, and
     * ChangeStatusEvent positions index into it.
     */
    private List<Main.Mission_list> data = new ArrayList<>();

    @Override
    public void onRefresh() {
        // The refresh indicator is ended at once instead of waiting for the response;
        // reFreshData's callbacks end it again when the answer arrives.
        recyclerView.setPullLoadMoreCompleted();
        reFreshData();
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void initLocation() {
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any location request in progress when the fragment stops.
        mLocationClient.stopLocation();
    }

    /**
     * Code attached to the permission request made in requestMultiplePermissions.
     */
    private static final int REQUEST_CODE = 1;

    @TargetApi(23)
    private void requestMultiplePermissions() {
        // The five permissions go out in one request; the checks before and after look only at
        // phone and fine location.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,//定位
                Manifest.permission.CAMERA,//相机
                Manifest.permission.CALL_PHONE,//拨打电话
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Fragment.requestPermissions delivers the answer to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial is not asked about again here, which would loop (endlessly after "don't ask
        // again"). Once both checked permissions are granted, location starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            PackageManager pkgManager = getActivity().getPackageManager();

            // Permissions are read again from the system rather than from grantResults, so a grant
            // made earlier also counts.
            int callPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

            int locationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);


            if (callPhonePermission == PackageManager.PERMISSION_GRANTED && locationPermission == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            }

        }
    }

}
