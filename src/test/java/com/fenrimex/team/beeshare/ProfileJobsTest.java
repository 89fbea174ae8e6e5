/*
 * Exercises the profile screens reached from the fourth home tab: the address book, the editable
 * profile with avatar upload, and the pay password. Each runs against the in-process BackendServer
 * after logIn. Under Robolectric a started screen is only recorded, so the next helpers read the
 * started intent and build that activity with it. Dialogs and popups are reached through the
 * shadows of the latest one. Waits are polled by settle with Callable conditions, and
 * ShadowToast.reset() comes before each awaited toast so that an earlier identical toast cannot
 * satisfy it.
 */
package com.fenrimex.team.beeshare;

import static com.fenrimex.team.beeshare.AppTestSupport.click;
import static com.fenrimex.team.beeshare.AppTestSupport.settle;
import static com.fenrimex.team.beeshare.AppTestSupport.text;
import static com.fenrimex.team.beeshare.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.fenrimex.team.beeshare.activity.ChangeActivity;
import com.fenrimex.team.beeshare.activity.HomeActivity;
import com.fenrimex.team.beeshare.activity.SetPayPwdActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Takes one address form through every validation message in order, saves two addresses, edits
     * and promotes the second, then deletes both. The server records and the address preferences
     * are checked at each step.
     */
    @Test
    public void addresses() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        final Activity list = next(mine().getActivity(), R.id.mine_address);
        // A new user has no addresses, so the empty layout must show.
        assertTrue(settle(visible(list, R.id.layout_none), 5000));

        Activity form = next(list, R.id.btn_add);
        // Each input set fixes only the previous mistake, so the messages arrive in the order the
        // form checks them. The order is: consignee, mobile present, mobile format (ten digits
        // fail), area, detail present, detail length (a five-character detail is under ten).
        String[] mistakes = {"收货人不能为空", "手机号码不能为空", "请输入正确的手机号", "请输入省市区", "详细地址不能为空", "详细的地址不得小于10个字"};
        String[][] inputs = {{"", "", ""}, {"张三", "", ""}, {"张三", "1390013900", ""}, {"张三", "13900139000", ""},
                {"张三", "13900139000", ""}, {"张三", "13900139000", "幸福路1号"}};
        for (int i = 0; i < mistakes.length; i++) {
            type(form, inputs[i][0], inputs[i][1], inputs[i][2]);
            // The area is picked once, before the fifth attempt, and stays picked for the sixth.
            // Confirming the dialog unchanged takes its default selection.
            if (i == 4) {
                form.findViewById(R.id.layout_area).performClick();
                click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
                assertEquals("安徽省合肥市包河区", text(form, R.id.address));
            }
            form.findViewById(R.id.add).performClick();
            assertEquals(mistakes[i], ShadowToast.getTextOfLatestToast());
        }
        // The first saved address becomes the default, and its id and consignee are copied into
        // preferences.
        final Activity first = save(form, "张三", "13900139000", "幸福路1号幸福小区3栋201", "上传地址成功");
        BackendServer.Address a = server.users.get(0).addresses.get(0);
        assertEquals("安徽省/合肥市/包河区/1", a.province + "/" + a.city + "/" + a.district + "/" + a.is_default);
        assertEquals(a.id, prefs("address_id"));
        assertEquals("张三", prefs("consignee"));

        final Activity second = save(next(first, R.id.add), "李四", "13700137000", "光明路2号光明花园5栋", "上传地址成功");
        BackendServer.Address b = server.users.get(0).addresses.get(1);
        // A second address is not made the default.
        assertEquals("0", b.is_default);

        // Row 1 is the second address; its edit form saves it in place and keeps its area.
        row(second, 1).findViewById(R.id.edit).performClick();
        final Activity edited = save(next(second), "李四四", "13700137001", "光明路2号光明花园6栋", "编辑地址成功");
        assertEquals("李四四/13700137001/安徽省", b.consignee + "/" + b.mobile + "/" + b.province);

        // Making it the default clears the flag on the first address, moves it to row 0 and points
        // address_id at it.
        row(edited, 1).findViewById(R.id.set_mrdz).performClick();
        assertTrue(settle(toast("设置默认地址成功"), 5000));
        assertEquals("1/0", b.is_default + "/" + a.is_default);
        assertTrue(settle(rowText(edited, 0, "李四四"), 5000));
        assertEquals(b.id, prefs("address_id"));

        // Deleting row 0, the default, puts the other address back in row 0 and in address_id.
        delete(edited);
        assertTrue(settle(rowText(edited, 0, "张三"), 5000));
        assertEquals(a.id, prefs("address_id"));
        // Deleting the last address shows the empty layout and leaves the adapter at one item.
        // address_id is set to an empty string rather than removed, which the x default of the
        // read below tells apart.
        delete(edited);
        assertTrue(settle(visible(edited, R.id.layout_none), 5000));
        assertEquals(1, ((PullLoadMoreRecyclerView) edited.findViewById(R.id.recycler_view)).getRecyclerView().getAdapter().getItemCount());
        assertEquals("", AppTestSupport.prefs().getString("address_id", "x"));
        // Deleted addresses stay on the server, with is_del set.
        assertEquals("1/1", a.is_del + "/" + b.is_del);
    }

    /** ucrop crops only with real graphics (and java.io opened to Robolectric, see the pom's argLine). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profile() throws Exception {
        // Each field is changed through its own dialog or popup and checked on screen, on the
        // server and in preferences. The avatar goes through the photo picker and the cropper, and
        // its upload is compared byte for byte.
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        final Activity change = next(mine().getActivity(), R.id.mine_ll_id);
        assertEquals("蜂享用户/男/25/学生/13800138000", text(change, R.id.change_tvname) + "/" + text(change, R.id.change_tvsex)
                + "/" + text(change, R.id.change_tvage) + "/" + text(change, R.id.change_tvwork) + "/" + text(change, R.id.change_ettel));

        change.findViewById(R.id.change_ll_name).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.code)).setText("小蜜蜂");
        // The name popup saves when its right-hand text is tapped.
        pop.findViewById(R.id.right_tv).performClick();
        assertTrue(settle(shows(change, R.id.change_tvname, "小蜜蜂"), 5000));

        change.findViewById(R.id.change_ll_sex).performClick();
        // Cancelling the gender dialog must change nothing. The short, unasserted wait gives a
        // wrong update time to appear before the server gender is checked to still be 1.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        settle(shows(change, R.id.change_tvsex, "女"), 500);
        assertEquals("1", server.users.get(0).gender);
        change.findViewById(R.id.change_ll_sex).performClick();
        // Choosing the option stores gender 2 on the server.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        assertTrue(settle(shows(change, R.id.change_tvsex, "女"), 5000));

        // Index 10 of the age picker shows as 26, and index 3 of the job picker selects the option
        // checked next.
        pick(change, R.id.change_ll_age, 10);
        assertTrue(settle(shows(change, R.id.change_tvage, "26"), 5000));
        pick(change, R.id.change_ll_work, 3);
        assertTrue(settle(shows(change, R.id.change_tvwork, "教师"), 5000));
        BackendServer.User me = server.users.get(0);
        // The server user and the preferences hold the same four values.
        assertEquals("小蜜蜂/2/26/教师", me.alias + "/" + me.gender + "/" + me.age + "/" + me.job);
        assertEquals("小蜜蜂/2/26/教师", prefs("alias") + "/" + prefs("gender") + "/" + prefs("age") + "/" + prefs("job"));

        // A 40x30 red PNG written to the public pictures directory gives the photo picker an image
        // to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        change.findViewById(R.id.change_ll_icon).performClick();
        // Tapping the avatar starts the picker for a result; the picker is built from that intent,
        // and its first list row is chosen.
        ShadowActivity.IntentForResult pick = shadowOf(change).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        ListView photos = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // Handing the picker's result back makes the profile screen start the cropper with
        // UCrop.REQUEST_CROP.
        shadowOf(change).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = shadowOf(change).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        final UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The crop can be applied only once the cropper has loaded the image into its view.
        assertTrue(settle(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) cropper.findViewById(com.yalantis.ucrop.R.id.image_view_crop)).getDrawable() != null;
            }
        }, 5000));
        // Tapping the crop menu item writes the output and finishes the cropper with RESULT_OK.
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        assertTrue(settle(new Callable<Boolean>() {
            public Boolean call() {
                return cropper.isFinishing();
            }
        }, 5000));
        Intent cropped = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Delivering the crop result starts the upload.
        shadowOf(change).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        assertTrue(settle(toast("上传图片成功"), 5000));
        // The server keys uploads by file name, the part of the stored image path after its last
        // slash. The bytes must match the cropper's output file.
        byte[] sent = server.uploads.get(me.img.substring(me.img.lastIndexOf('/') + 1));
        assertTrue(Arrays.equals(Files.readAllBytes(new File(UCrop.getOutput(cropped).getPath()).toPath()), sent));
        Bitmap square = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        // The crop comes out square at 30x30, matching the 30-pixel height of the 40x30 source.
        assertEquals("30x30", square.getWidth() + "x" + square.getHeight());
        assertEquals(me.img, prefs("img"));
        final ImageView avatar = (ImageView) change.findViewById(R.id.change_iv_icon);
        // The avatar view ends up showing an image loaded through Glide.
        assertTrue(settle(new Callable<Boolean>() {
            public Boolean call() {
                return avatar.getDrawable() instanceof GlideDrawable;
            }
        }, 5000));
    }

    /**
     * Sets a pay password with a type 3 code. It then fails and succeeds at changing it with the
     * old one, and finally resets it through the forget screen with a new code.
     */
    @Test
    public void payPassword() throws Exception {
        BackendServer server = AppTestSupport.server();
        AppTestSupport.logIn();
        Activity change = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        // With no pay password yet, the row opens SetPayPwdActivity.
        Activity set = next(change, R.id.change_ll_pwd);
        assertTrue(set instanceof SetPayPwdActivity);
        code(server, set);
        ((EditText) set.findViewById(R.id.pwd)).setText("123456");
        sure(set, "设置支付密码成功");
        assertEquals("1", prefs("is_pay"));

        // Once is_pay is 1, the same row opens another screen, whose change and forget buttons are
        // followed below.
        Activity payPwd = next(change, R.id.change_ll_pwd);
        Activity changePwd = next(payPwd, R.id.change);
        ((EditText) changePwd.findViewById(R.id.oldpwd)).setText("654321");
        ((EditText) changePwd.findViewById(R.id.newpwd)).setText("111111");
        changePwd.findViewById(R.id.sure).performClick();
        // A wrong old password is refused, and the server keeps the first one.
        assertTrue(settle(toast("原支付密码错误"), 5000));
        assertEquals("123456", server.users.get(0).pay_pwd);
        ((EditText) changePwd.findViewById(R.id.oldpwd)).setText("123456");
        sure(changePwd, "重置支付密码成功");
        assertEquals("111111", server.users.get(0).pay_pwd);

        Activity forget = next(payPwd, R.id.forget);
        code(server, forget);
        ((EditText) forget.findViewById(R.id.pwd)).setText("222222");
        sure(forget, "设置支付密码成功");
        assertEquals("222222", server.users.get(0).pay_pwd);
    }

    // ---------------------------------------------------------------- helpers

    /** HomeActivity on the mine tab, logged in. */
    private static Fragment mine() throws Exception {
        // Taps the fourth tab, whose fragment is tagged 3, and returns that fragment after waiting
        // up to 2000 for it.
        final HomeActivity home = AppTestSupport.home();
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.activity_main_rgroup);
        tabs.getChildAt(3).performClick();
        settle(new Callable<Boolean>() {
            public Boolean call() {
                return home.getSupportFragmentManager().findFragmentByTag("3") != null;
            }
        }, 2000);
        return home.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** Clicks the view and starts the activity it started. */
    private static Activity next(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    private static Activity next(Activity from) {
        // Robolectric records the intent a screen starts without launching it. The activity class
        // is therefore resolved from the intent's component, then built and set up with that same
        // intent.
        Intent intent = AppTestSupport.started(from);
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component naming a class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** Fills the address form, picks the area when none is shown, saves, and opens the list it returns to. */
    private static Activity save(Activity form, String name, String mobile, String detail, String done) throws Exception {
        // The area dialog is opened only when the form shows no area yet, so an edit form keeps
        // its stored area.
        type(form, name, mobile, detail);
        if (text(form, R.id.address).isEmpty()) {
            form.findViewById(R.id.layout_area).performClick();
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        ShadowToast.reset();
        form.findViewById(R.id.add).performClick();
        assertTrue(settle(toast(done), 5000));
        // A successful save finishes the form. The list it started is returned once more than one
        // item is laid out.
        assertTrue(form.isFinishing());
        Activity list = next(form);
        assertTrue(settle(rowCount(list, 1), 5000));
        return list;
    }

    private static void type(Activity form, String name, String mobile, String detail) {
        ((EditText) form.findViewById(R.id.user)).setText(name);
        ((EditText) form.findViewById(R.id.telephone)).setText(mobile);
        ((EditText) form.findViewById(R.id.detail)).setText(detail);
    }

    private static void delete(Activity list) throws Exception {
        // Removes row 0 by confirming the delete dialog, then waits for the success toast.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.delete).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(settle(toast("删除成功"), 5000));
    }

    /** Asks for a pay-password code and types the one the server sent. */
    private static void code(BackendServer server, Activity screen) throws Exception {
        // The code typed is the last one the server sent to the test mobile with type 3.
        ShadowToast.reset();
        screen.findViewById(R.id.activity_forget_tv_getcode).performClick();
        assertTrue(settle(toast("验证码发送成功"), 5000));
        ((EditText) screen.findViewById(R.id.code)).setText(server.lastCode(AppTestSupport.MOBILE, "3"));
    }

    private static void sure(Activity screen, String done) throws Exception {
        // Taps sure and waits for the given toast; the screen must be finishing afterwards.
        ShadowToast.reset();
        screen.findViewById(R.id.sure).performClick();
        assertTrue(settle(toast(done), 5000));
        assertTrue(screen.isFinishing());
    }

    /** Picks the option at index in the row's one-column picker. */
    private static void pick(Activity change, int row, int index) {
        change.findViewById(row).performClick();
        // The picker is the first NumberPicker found in the latest alert dialog; setting its value
        // and tapping the positive button applies the choice.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) find(dialog.getWindow().getDecorView(), NumberPicker.class)).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String prefs(String key) {
        // A missing key reads as an empty string.
        return AppTestSupport.prefs().getString(key, "");
    }

    private static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    private static View row(Activity list, int i) {
        RecyclerView recycler = ((PullLoadMoreRecyclerView) list.findViewById(R.id.recycler_view)).getRecyclerView();
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the row must be
        // on screen.
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Callable<Boolean> rowCount(final Activity list, final int atLeast) {
        return new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView recycler = ((PullLoadMoreRecyclerView) list.findViewById(R.id.recycler_view)).getRecyclerView();
                // Both the adapter count and the laid-out child count must exceed atLeast, so rows
                // exist and are bound to views.
                return recycler.getAdapter().getItemCount() > atLeast && recycler.getChildCount() > atLeast;
            }
        };
    }

    private static Callable<Boolean> rowText(final Activity list, final int i, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Matches any text anywhere inside the row at adapter position i.
                return texts(row(list, i)).contains(text);
            }
        };
    }

    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared, which is why callers reset ShadowToast before
                // waiting.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /**
     * Searches depth-first in child order, returning the root itself when it matches and null when
     * nothing under it does.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
