package com.teltarix.zhihu.cert;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AreadyIdentityActivity;
import com.teltarix.zhihu.activity.FaguanActivity;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.activity.IdentityActivity;
import com.teltarix.zhihu.activity.OtherActivity;
import com.teltarix.zhihu.activity.ZhiyeActivity;
import com.teltarix.zhihu.threelever.test3.SelectFaguanActivity;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Server;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity certification: the two forms, the status screen and the court picker (jobs 9, 10, 11, 47). */
@RunWith(RobolectricTestRunner.class)
public class CertTest {
    private Server server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        user = server.store.insert("users", "phone", "13900000009", "nickName", "小王", "userName", "小王",
                "approve", "0", "approveState", "0", "type", "");
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID((String) user.get("id"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Backend.waitFor(() -> true);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the photo frame, answers the picker with a small PNG and waits for the upload. */
    private void uploadPhoto(Activity activity) throws Exception {
        click(activity, R.id.fl_photo);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File png = new File(activity.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(png.getPath()))));
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_photo).getVisibility());
    }

    private void assertStartedHome(Activity activity) throws Exception {
        Backend.waitFor(() -> "提交成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", user.get("approveState"));
        assertTrue(((String) user.get("paperwork")).startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void judgeCertificationSubmitsWithCourtAndPhoto() throws Exception {
        FaguanActivity activity = Robolectric.buildActivity(FaguanActivity.class).setup().get();
        click(activity, R.id.ll_choose);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectFaguanActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("depart", "深圳市罗湖区人民法院"));
        assertEquals("深圳市罗湖区人民法院", text(activity, R.id.tv_depart));
        type(activity, R.id.ed_depart, "民一庭");
        type(activity, R.id.ed_post, "审判员");
        type(activity, R.id.ed_name, "王法官");
        uploadPhoto(activity);
        click(activity, R.id.tv_submit);
        assertStartedHome(activity);
        assertEquals("深圳市罗湖区人民法院/民一庭/审判员/王法官/0", user.get("company") + "/" + user.get("department")
                + "/" + user.get("job") + "/" + user.get("name") + "/" + user.get("type"));
        assertEquals("1", SharedPreferenceUtil.getInstance(activity).readIdentity());
    }

    @Test
    public void otherWorkerCertificationSubmitsJobAndArea() throws Exception {
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        click(activity, R.id.ll_type);
        Intent jobs = shadowOf(activity).getNextStartedActivity();
        ZhiyeActivity zhiye = Robolectric.buildActivity(ZhiyeActivity.class, jobs).setup().get();
        ListView list = zhiye.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 5);
        list.performItemClick(list.getChildAt(1), 1, 0);
        click(zhiye, R.id.tetle_tv_ok);
        assertTrue(zhiye.isFinishing());
        shadowOf(activity).receiveResult(jobs, shadowOf(zhiye).getResultCode(), shadowOf(zhiye).getResultIntent());
        assertEquals("公证员", text(activity, R.id.tv_name));

        click(activity, R.id.tv_area);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("广东省-深圳市-罗湖区", text(activity, R.id.tv_area));
        type(activity, R.id.ed_office, "某某律师事务所");
        type(activity, R.id.ed_post, "合伙人");
        type(activity, R.id.ed_name, "李律师");
        uploadPhoto(activity);
        click(activity, R.id.tv_submit);
        assertStartedHome(activity);
        assertEquals("公证员/某某律师事务所/广东省-深圳市-罗湖区/1", user.get("category") + "/" + user.get("company")
                + "/" + user.get("department") + "/" + user.get("type"));
        assertEquals("0", SharedPreferenceUtil.getInstance(activity).readIdentity());
    }
}
