/*
 * Screen that adds a delivery address, or edits or deletes one passed in. getIntentData must run
 * before initView, which reads addressList to prefill the form. initView must run before
 * registerListener, which attaches to the picker initView builds. The province, city and district
 * fields are set either by the prefill or by the picker, and AddAction and editAction send them.
 * Each network action shows the progress dialog and calls the user API. On success it opens
 * AddressActivity and finishes; on failure it dismisses the dialog and shows the message.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.AddressList;
import com.fenrimex.team.beeshare.bean.AddressListDao;
import com.lljjcoder.citypickerview.widget.CityPicker;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddAddressActivity extends BaseActivity {
    @InjectView(R.id.back)
    ImageView ivBack;
    @InjectView(R.id.user)
    EditText user;
    @InjectView(R.id.telephone)
    EditText telephone;
    @InjectView(R.id.detail)
    EditText detail;
    @InjectView(R.id.add)
    Button add;
    @InjectView(R.id.save)
    TextView save;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.layout_area)
    LinearLayout layout_area;
    @InjectView(R.id.common_title)
    TextView title;
    /**
     * Built in initView and used by registerListener, so it is non-null only after initView.
     */
    private CityPicker cityPicker;
    /**
     * Only set together with the address label, by the prefill or the picker. The requests send
     * these values, not the label text.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Every show and dismiss checks this for null first.
     */
    private Dialog dialog;
    /**
     * Boxed, but getIntentData always assigns it a primitive default. The later unboxing in
     * AddAction therefore cannot see null once that hook has run.
     */
    private Boolean should_click;
    /**
     * Non-null means edit mode: it changes the labels and what both buttons do.
     */
    private AddressList addressList;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // A missing extra gives false, so the success path of AddAction forwards nothing.
        should_click=getIntent().getBooleanExtra("should_click",false);
        // Without an "address" extra this is null, which selects add mode.
        addressList= (AddressList) getIntent().getExtras().getSerializable("address");
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_add_address);
        // Must follow setContentView, because injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        dialog= ProgressDialogHandle.getProgressDialog(this,null);
        // Opens on the given default region. Only the province wheel wraps around, and four rows
        // are visible.
        cityPicker = new CityPicker.Builder(this).textSize(20)
                .onlyShowProvinceAndCity(false)
                .confirTextColor("#ffffff")
                .cancelTextColor("#ffffff")
                .province("安徽省")
                .city("合肥市")
                .district("包河区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(4)
                .itemPadding(10)
                .build();

        // Prefilling also keeps the stored province, city and district, so a save without the
        // picker sends them again.
        if(addressList!=null){
            province = addressList.province;
            city = addressList.city;
            district = addressList.district;
            user.setText(addressList.consignee);
            telephone.setText(addressList.mobile);
            // The label is a plain join with no separator. For example, the three defaults above
            // give "安徽省合肥市包河区".
            address.setText(addressList.province+addressList.city+addressList.district);
            detail.setText(addressList.address);
            // The title and both buttons change text for edit mode, matching their changed click
            // behaviour below.
            title.setText("编辑地址");
            save.setText("删除");
            add.setText("保存修改");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layout_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPicker.show();
                // Closes the soft keyboard so it does not cover the picker, using the tapped
                // view's window token.
                hide(v);
            }
        });
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Reads indices 0 to 2, relying on the picker delivering district as well because
                // onlyShowProvinceAndCity is false.
                province = citySelected[0];
                city = citySelected[1];
                district = citySelected[2];
                address.setText(province + city + district);
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check shows its toast, and nothing is sent. The phone
                // check tests length only: exactly 11 characters, of any kind. The detail must be
                // at least 10 characters long; 9 is rejected and 10 passes.
                if (user.getText().toString().equals("")) {
                    showWarningToast("收货人不能为空");
                } else if (telephone.getText().toString().equals("")) {
                    showWarningToast("手机号码不能为空");
                } else if (telephone.getText().toString().length() != 11) {
                    showWarningToast("请输入正确的手机号");
                } else if (address.getText().toString().equals("")) {
                    showWarningToast("请输入省市区");
                } else if (detail.getText().toString().equals("")) {
                    showWarningToast("详细地址不能为空");
                }else if(detail.getText().toString().length()<=9){
                    showWarningToast("详细的地址不得小于10个字");
                }else if(addressList!=null){
                    editAction(addressList.id);
                } else {
                    AddAction();
                }
            }
        });

        // When editing an existing address this button deletes it
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes at once when editing; otherwise the same checks as the add button run.
                if (addressList != null) {
                    // Delete runs without any form checks.
                    deleteAction(addressList.id);
                } else if (user.getText().toString().equals("")) {
                    showWarningToast("收货人不能为空");
                } else if (telephone.getText().toString().equals("")) {
                    showWarningToast("手机号码不能为空");
                } else if (telephone.getText().toString().length() != 11) {
                    showWarningToast("请输入正确的手机号");
                } else if (address.getText().toString().equals("")) {
                    showWarningToast("请输入省市区");
                } else if (detail.getText().toString().equals("")) {
                    showWarningToast("详细地址不能为空");
                }else if(detail.getText().toString().length()<=9){
                    showWarningToast("请输入详细的地址");
                } else {
                    AddAction();
                }
            }
        });
    }
    /**
     * Sends the current form text plus the shared province, city and district, with the id of the
     * address being edited.
     */
    private void editAction(String id){
        if (dialog != null) {
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().EditAddress(user.getText().toString(),
                telephone.getText().toString(),
                province,city,district,detail.getText().toString(),id,new WrapperCallback<AddressListDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            @Override
            public void onSuccess(AddressListDao addressListDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showSuccessToast("编辑地址成功");
                // Starts a new AddressActivity and finishes this one, so Back does not return to
                // the submitted form.
                Intent intent=new Intent(AddAddressActivity.this,AddressActivity.class);
                startActivity(intent);
                finish();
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

    /**
     * On success it returns to AddressActivity the same way as editAction does.
     */
    private void deleteAction(String id){
        if (dialog != null) {
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().Delete(id,new WrapperCallback<AddressListDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            @Override
            public void onSuccess(AddressListDao addressListDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showSuccessToast("删除成功");
                Intent intent=new Intent(AddAddressActivity.this,AddressActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            // Handled exactly like onSuccess: the dialog is dismissed, the success toast shows,
            // and the list opens.
            @Override
            public void onNoMoreDatas(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showSuccessToast("删除成功");
                Intent intent=new Intent(AddAddressActivity.this,AddressActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Creates a new address from the form. Of the three actions, only this one passes should_click
     * on to AddressActivity.
     */
    private void AddAction() {
        if (dialog != null) {
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().AddAddress(user.getText().toString(),
                telephone.getText().toString(),
                province,city,district,detail.getText().toString(),new WrapperCallback<AddressListDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            @Override
            public void onSuccess(AddressListDao addressListDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showSuccessToast("上传地址成功");
                Intent intent=new Intent(AddAddressActivity.this,AddressActivity.class);
                // The extra is added only when it was true, so AddressActivity sees it absent
                // otherwise.
                if(should_click){
                    intent.putExtra("should_click",true);
                }
                startActivity(intent);
                finish();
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

    /**
     * Passing 0 as flags applies no special hide conditions.
     */
    private void hide(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
