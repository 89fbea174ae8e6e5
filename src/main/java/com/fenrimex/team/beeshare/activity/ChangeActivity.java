/*
 * Shows and edits the signed-in user's profile: avatar, alias, gender, age, job, the stored login
 * value, and an entry to the payment-password screens. loadXml binds the views, initView prepares
 * the progress dialog and the picker lists, and initData fills the screen from default
 * SharedPreferences. loadXml must run before initView and registerListener, because both use
 * injected fields. Each edit (name popup, gender action sheet, age or job picker) builds a one-key
 * map and passes it to updateAction, while an avatar change goes from picker to crop to upLoadImg.
 * A successful response is written back to preferences, and initData runs again so the screen
 * shows the server's values.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.User;
import com.fenrimex.team.beeshare.bean.UserDao;
import com.sdsmdg.tastytoast.TastyToast;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.iwf.photopicker.PhotoPicker;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * 个人信息
 */
public class ChangeActivity extends BaseActivity {
    /**
     * Optional binding: this is left null rather than failing injection when the layout has no
     * change_ll_icon view.
     */
    @InjectView(R.id.change_ll_icon)
    @Optional
    LinearLayout llAvatar;
    @InjectView(R.id.change_ll_name)
    LinearLayout llName;
    @InjectView(R.id.change_ll_sex)
    LinearLayout llSex;
    @InjectView(R.id.change_ll_age)
    LinearLayout llAge;
    @InjectView(R.id.change_ll_work)
    LinearLayout llWork;
    @InjectView(R.id.change_ll_pwd)
    LinearLayout llPwd;

    @InjectView(R.id.change_iv_icon)
    CircleImageView ivAvatar;
    @InjectView(R.id.change_tvname)
    TextView tvName;
    @InjectView(R.id.change_tvage)
    TextView tvAge;
    @InjectView(R.id.change_tvsex)
    TextView tvSex;
    @InjectView(R.id.change_tvwork)
    TextView tvWork;
    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.change_ettel)
    TextView change_ettel;
    /**
     * Shown while an update or upload request is in flight and dismissed in every callback branch;
     * it is null-checked before each use.
     */
    private Dialog dialog;

    /**
     * Request code handed to the photo picker and matched in onActivityResult to begin cropping.
     */
    private static final int REQUEST = 8;
    /**
     * Filled in initView with the ages 16 through 60 inclusive, giving 45 Integer entries; a
     * picker index maps straight to an element, for example index 0 gives 16.
     */
    private ArrayList<Object> ageList = new ArrayList<>();
    private ArrayList<Object> jobList = new ArrayList<>();
    /**
     * Assigned in initData and read by the pay-password click handler and by both network success
     * callbacks, so initData has to run before any of them.
     */
    private SharedPreferences sp;
    private TextView tvMan;
    private TextView tvWoman;

    /**
     * Fixed crop output path on external storage, so each crop overwrites the same photo.jpeg.
     */
    private String mDestination = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
    private InputMethodManager inputMethodManager;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        // The content view has to be set before ButterKnife.inject, because injection looks the
        // views up in it.
        setContentView(R.layout.activity_change);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        tvTitle.setText("个人信息");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 16; i <= 60; i++) {
            ageList.add(i);
        }
        String[] jobNames = getResources().getStringArray(R.array.works);
        // Copied into a new ArrayList because Arrays.asList returns a fixed-size list. The
        // elements are Strings, which showPickView casts back when type is not 1.
        jobList = new ArrayList<Object>(Arrays.asList(jobNames));
    }

    @Override
    protected void initData() {
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // If the stored img URL fails to load, Glide shows empty_photo instead.
        Glide.with(this).load(sp.getString("img", "")).error(R.drawable.empty_photo).into(ivAvatar);
        tvName.setText(sp.getString("alias", ""));
        // showSexPop stores gender as "1" or "2". Only "1" shows 男, so "2", any other value or a
        // missing key shows 女.
        if (sp.getString("gender", "").equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvAge.setText(sp.getString("age", ""));
        tvWork.setText(sp.getString("job", ""));
        // The login value is only displayed; updateAction never rewrites it in preferences.
        change_ettel.setText(sp.getString("login", ""));
    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("111", "111");
                // Asks for a single photo, with the camera allowed and GIFs hidden; the result
                // arrives in onActivityResult under REQUEST.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(ChangeActivity.this, REQUEST);
            }
        });
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNamePop();
            }
        });
        llSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPop();
            }
        });
        llAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickView(ageList, 1);
            }
        });
        llWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickView(jobList, 2);
            }
        });
        llPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_pay value of "1" opens PayPwdActivity, and any other or missing value
                // opens SetPayPwdActivity.
                if (sp.getString("is_pay", "").equals("1")) {
                    Intent intent = new Intent(ChangeActivity.this, PayPwdActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChangeActivity.this, SetPayPwdActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a centred popup with a name field and dims the activity window to 0.6 alpha until the
     * popup is dismissed. It also forces the soft keyboard open after a 500 ms delay. Submit with
     * a non-empty field sends {alias: text} to updateAction.
     */
    private void showNamePop() {

        View view = LayoutInflater.from(this).inflate(R.layout.name_pop, null);
        final PopupWindow popupWindowName = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowName.update();
        popupWindowName.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable so the popup's EditText can take keyboard input.
        popupWindowName.setFocusable(true);
        //动画效果
        popupWindowName.setAnimationStyle(R.style.ActionSheetDialogAnimation);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        TextView cancel = (TextView) view.findViewById(R.id.cancel_tv);
        TextView submit = (TextView) view.findViewById(R.id.right_tv);
        final EditText code = (EditText) view.findViewById(R.id.code);
        // The task runs once, 500 ms later, on the timer's own thread, which is after
        // showAtLocation below has been called. It then cancels the timer so the thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                               imm.showSoftInput(code, InputMethodManager.SHOW_FORCED);
                               imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                               timer.cancel();
                           }
                       },
                500);
        if (!popupWindowName.isShowing()) {
            popupWindowName.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(code);
                popupWindowName.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; a name of only spaces is sent as
                // typed.
                if (code.getText().toString().equals("")) {
                    showShortToast("请输入名字");
                } else {
                    hideSoftKeyboard(code);
                    popupWindowName.dismiss();
                    Map<String, String> map = new HashMap<>();
                    map.put("alias", code.getText().toString());
                    updateAction(map);
                }
            }
        });
        // Restores full window alpha on any dismissal, whether from cancel, submit or focus loss,
        // undoing the 0.6 dim set above.
        popupWindowName.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("dismiss", "dismiss");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }

        });
    }

    /**
     * Position 0 (男) sends gender "1" and position 1 (女) sends "2". Cancel and any other position
     * send nothing.
     */
    private void showSexPop() {
        new AlertView("请选择性别", null, "取消", null,
                new String[]{"男", "女"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {

                if (position == 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("gender", "1");
                    updateAction(map);
                } else if (position == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("gender", "2");
                    updateAction(map);
                }

            }
        }).show();
    }

    /**
     * Single-column picker shared by age (type == 1) and job (any other type). The selected index
     * maps directly into the list passed in.
     */
    private void showPickView(final ArrayList<Object> list, final int type) {
        OptionsPickerView singlePicker = new OptionsPickerView(this);
        singlePicker.setPicker(list);
        singlePicker.setTitle("");
        // Preselects index 3, which in the age list is 19 (16 + 3) and in the job list is its
        // fourth entry.
        singlePicker.setSelectOptions(3);

        singlePicker.setCyclic(false);
        singlePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (type == 1) {
                    Map<String, String> map = new HashMap<>();
                    // Concatenating with "" turns the Integer age into a String, so index 2 sends
                    // "18".
                    map.put("age", list.get(options1) + "");
                    updateAction(map);
                } else {
                    Map<String, String> map = new HashMap<>();
                    // The cast holds because jobList entries are the Strings from R.array.works.
                    map.put("job", (String) list.get(options1));
                    updateAction(map);
                }
            }
        });
//        单选
        singlePicker.show();
    }

    /**
     * Hides the keyboard for the window that holds code; the name popup calls this before it
     * dismisses itself.
     */
    protected void hideSoftKeyboard(@Nullable EditText code) {
        inputMethodManager.hideSoftInputFromWindow(code.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stage one: the first path in SELECTED_PHOTOS goes to UCrop with a 1:1 aspect ratio and
        // an output of at most 512×512, written to mDestination.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            File file = new File(photos.get(0));
            Uri imageUri = Uri.fromFile(file);
            Uri destinationUri = Uri.parse(mDestination);
            UCrop.of(imageUri, destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(512, 512)
                    .start(this);
        }
        // Stage two: the cropped file's path is uploaded. The RESULT_ERROR branch below matches on
        // result code alone, without checking the request code.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            upLoadImg(resultUri.getPath());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            TastyToast.makeText(getApplicationContext(), "图片裁剪失败", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }

    /**
     * Shows the progress dialog and uploads the file as application/octet-stream. On success it
     * stores only the returned img URL, then reruns initData to reload the avatar. All three
     * callbacks dismiss the dialog before showing their toast.
     */
    private void upLoadImg(String img_url) {
        if (dialog != null) {
            dialog.show();
        }
        File photo = new File(img_url);
        TypedFile file = new TypedFile("application/octet-stream", photo);
        ApiServiceSupport.getInstance().getUserAction().userUpdateImg(file, new WrapperCallback<UserDao>() {
            @Override
            public void onHttpFailed(String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }

            @Override
            public void onSuccess(UserDao userDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("img", userDao.getEntity().img);
                // commit writes the change synchronously before initData below reads img back.
                editor.commit();
                showSuccessToast("上传图片成功");
                initData();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                TastyToast.makeText(getApplicationContext(), message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });
    }

    /**
     * Sends a partial profile map holding one key. On success it overwrites alias, age, gender and
     * job in preferences from the returned entity, whichever key was sent, then refreshes the
     * screen through initData.
     */
    private void updateAction(Map<String, String> map) {
        if (dialog != null) {
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().userUpdate(map, new WrapperCallback<UserDao>() {
            @Override
            public void onHttpFailed(String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                TastyToast.makeText(getApplicationContext(), msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }

            @Override
            public void onSuccess(UserDao userDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // All four fields are copied, so a single-field edit also replaces the other three
                // local values with the server's copy.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("alias", userDao.getEntity().alias);
                editor.putString("age", userDao.getEntity().age);
                editor.putString("gender", userDao.getEntity().gender);
                editor.putString("job", userDao.getEntity().job);
                editor.commit();
                TastyToast.makeText(getApplicationContext(), "保存成功", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                initData();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                TastyToast.makeText(getApplicationContext(), message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });
    }
}
