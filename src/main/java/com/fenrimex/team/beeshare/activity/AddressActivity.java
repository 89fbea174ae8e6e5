/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list, where a row can be picked,
 * edited, deleted or set as default. initData makes one request for the whole list. On success it
 * copies the first entry into the default SharedPreferences and gives the list to the adapter; on
 * the no-more-data callback it blanks those preference keys and shows the empty layout. Row clicks
 * come back through onClick, with the row's AddressList stored on the view under the tag img_tag.
 * setAction and deleteAction show the progress dialog and, after success, call initData, whose
 * callbacks dismiss it.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.adapter.AddressListAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.AddressList;
import com.fenrimex.team.beeshare.bean.AddressListDao;
import com.fenrimex.team.beeshare.event.GetAddressEvent;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 地址本Activity
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.add)
    ImageView add;
    @InjectView(R.id.recycler_view)
    PullLoadMoreRecyclerView recyclerView;
    private Dialog dialog;
    private AddressListAdapter adapter;
    @InjectView(R.id.loadView)
    LoadingView loadingView;
    @InjectView(R.id.layout_none)
    RelativeLayout layout_none;
    @InjectView(R.id.btn_add)
    Button btn_add;
    /**
     * Read from the launching intent. Picking a row returns it to the caller only when this is
     * true.
     */
    private Boolean should_click;
    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // Defaults to false when the extra is absent, so rows are then not selectable.
        should_click=getIntent().getBooleanExtra("should_click",false);
    }

    /**
     * Reloads the list when a new intent arrives; should_click keeps the value read from the first
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_address);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        // Shared by every request in this screen: setAction and deleteAction show it, and each
        // initData callback dismisses it if present.
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        loadingView.setLoadingText("努力加载中..");
        adapter=new AddressListAdapter(this);
        recyclerView.setColorSchemeResources(R.color.color_main);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(adapter);
        // The adapter calls this activity's onClick for row views, which expects the row's
        // AddressList under the tag img_tag.
        adapter.addListener(this);
        // The whole list arrives in one request, so load-more is turned off and onLoadMore below
        // does nothing.
        recyclerView.setHasMore(false);
    }

    @Override
    protected void initData() {
        // All four callbacks end the refresh spinner and hide the loading view. Only onNoMoreDatas
        // shows layout_none; the other three hide it.
        ApiServiceSupport.getInstance().getUserAction().AddressList(new WrapperCallback<AddressListDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
                layout_none.setVisibility(View.GONE);
                showFailedToast(message);
            }

            @Override
            public void onSuccess(AddressListDao addressListDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Stores the first returned entry under seven keys, the same keys that
                // onNoMoreDatas sets to empty strings. get(0) is read without a size check.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                editor.putString("address_id",addressListDao.getEntity().get(0).id);
                editor.putString("province",addressListDao.getEntity().get(0).province);
                editor.putString("city",addressListDao.getEntity().get(0).city);
                editor.putString("district",addressListDao.getEntity().get(0).district);
                editor.putString("address",addressListDao.getEntity().get(0).address);
                editor.putString("consignee",addressListDao.getEntity().get(0).consignee);
                editor.putString("address_mobile",addressListDao.getEntity().get(0).mobile);
                // commit writes synchronously on the calling thread before the list is updated.
                editor.commit();
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
                layout_none.setVisibility(View.GONE);
                // The adapter is given the complete list on every load, including loads started by
                // refresh, onNewIntent, setAction and deleteAction.
                adapter.addData(addressListDao.getEntity());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
                layout_none.setVisibility(View.GONE);
                showFailedToast(message);
            }
            // This is treated as an empty address book: the stored address is cleared and the
            // empty-state layout is shown.
            @Override
            public void onNoMoreDatas(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                editor.putString("address_id","");
                editor.putString("province","");
                editor.putString("city","");
                editor.putString("district","");
                editor.putString("address","");
                editor.putString("consignee","");
                editor.putString("address_mobile","");
                editor.commit();
                // The rows of the last load are dropped too.
                adapter.addData(new ArrayList<AddressList>());
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                // This is the only callback that makes the empty-state layout visible.
                layout_none.setVisibility(View.VISIBLE);
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddressActivity.this,AddAddressActivity.class);
                intent.putExtra("111","1111");
                startActivity(intent);
            }
        });
        // Opens the same add-address screen as the add icon, with the same extra.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddressActivity.this,AddAddressActivity.class);
                intent.putExtra("111","1111");
                startActivity(intent);
            }
        });
        // Pull-to-refresh simply reruns initData; the new result is passed to adapter.addData.
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                initData();
            }
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag is read before the id switch, so every case uses the AddressList attached to the
        // clicked row.
        final AddressList addressList= (AddressList) v.getTag(R.id.img_tag);
        switch (v.getId()){
            // Joins the address parts and contact into one text, plus the id. For example,
            // province P, city C, district D, address X, consignee N and mobile M give "PCDX\nNM".
            // The result is posted on the default EventBus, and the screen closes.
            case R.id.layout://选定地址
                // should_click is a Boolean that is unboxed here.
                if(should_click){
                    EventBus.getDefault().post(new GetAddressEvent(addressList.province+
                            addressList.city+addressList.district+addressList.address+"\n"
                            +addressList.consignee+addressList.mobile,addressList.id));
                    finish();
                }else {
                    Log.e("点击","不可以点击");
                }
                break;
            case R.id.set_mrdz://设置默认地址
                setAction(addressList.id);
                break;
            case R.id.edit://编辑地址
                Intent intent=new Intent(this,AddAddressActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("address",addressList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.delete://删除地址
                // The confirm dialog can be cancelled; only position 0, the delete button, starts
                // the deletion.
                new AlertView("确认删除收货地址?", null, "取消", new String[]{"删除"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position==0){
                            deleteAction(addressList.id);
                        }
                    }
                }).setCancelable(true).show();
                break;
        }
    }
    //设置默认地址
    private void setAction(String id){
        if (dialog != null) {
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().setMRDZ(id,new WrapperCallback<AddressListDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }
            @Override
            public void onSuccess(AddressListDao addressListDao, Response response) {
                showSuccessToast("设置默认地址成功");
                initData();
            }
            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }
        });
    }
    //删除地址
    private void deleteAction(String id){
        if (dialog != null) {
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().Delete(id, new WrapperCallback<AddressListDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }
            @Override
            public void onSuccess(AddressListDao addressListDao, Response response) {
                showSuccessToast("删除成功");
                initData();
            }
            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }
            // A no-more-data reply from Delete counts as a successful deletion. The reload then
            // reaches initData's onNoMoreDatas if no addresses remain.
            @Override
            public void onNoMoreDatas(RetrofitError error, String message) {
                showSuccessToast("删除成功");
                initData();
            }
        });
    }
}
