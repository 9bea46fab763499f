/*
 * Drives identity certification in Robolectric against the in-process Server. It covers the judge
 * form FaguanActivity and the other-profession form OtherActivity with their pickers and photo
 * upload, the status screen AreadyIdentityActivity in each review state, and two court pickers.
 * setUp inserts a user with approve and approveState 0, saves them as the logged-in user and
 * grants storage and camera permissions before any screen opens. Submissions are checked in the
 * user record, which the store returns live, and in the identity flag saved on the device.
 */
package com.teltarix.zhihu.cert;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import com.teltarix.zhihu.threelever.MainActivity3;
import com.teltarix.zhihu.threelever.test3.SelectFaguanActivity;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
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

/** Identity certification: the two forms, the status screen and the court picker */
@RunWith(RobolectricTestRunner.class)
public class CertTest {
    private Server server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        user = server.store.insert("users", "nickName", "小王", "userName", "小王",
                "approve", "0", "approveState", "0", "type", "");
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveUserID((String) user.get("id"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Drains the main looper once after the tap, so posted work and started intents are
        // recorded before anything is asserted.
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
        // An 8 by 8 PNG in the app's cache dir gives the upload a real, small file to send.
        File png = new File(activity.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer carries the paths under SELECTED_PHOTOS, the key the form reads
        // back.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(png.getPath()))));
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_photo).getVisibility());
    }

    /**
     * Both forms end alike: the toast, HomeActivity started, approveState 3, and paperwork stored
     * as a URL under the server's files/ path.
     */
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
        // The picker is built from the form's own intent and run for real; its result is then fed
        // back by hand.
        SelectFaguanActivity picker = Robolectric.buildActivity(SelectFaguanActivity.class, choose).setup().get();
        ListView courts = picker.findViewById(R.id.lv_content);
        // Three top-level entries; the first, 最高人民法院, is returned as soon as it is tapped.
        Backend.waitFor(() -> courts.getChildCount() == 3);
        courts.performItemClick(courts.getChildAt(0), 0, 0);
        Backend.waitFor(picker::isFinishing);
        shadowOf(activity).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("最高人民法院", text(activity, R.id.tv_depart));
        type(activity, R.id.ed_depart, "民一庭");
        type(activity, R.id.ed_post, "审判员");
        type(activity, R.id.ed_name, "王法官");
        uploadPhoto(activity);
        click(activity, R.id.tv_submit);
        assertStartedHome(activity);
        // The judge path saves type 0 and stores the court, department, post and name as company,
        // department, job and name; the saved identity becomes 1.
        assertEquals("最高人民法院/民一庭/审判员/王法官/0", user.get("company") + "/" + user.get("department")
                + "/" + user.get("job") + "/" + user.get("name") + "/" + user.get("type"));
        assertEquals("1", SharedPreferenceUtil.getInstance(activity).readIdentity());
    }

    /** A device where the form's focused field keeps the input method active. */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethod extends ShadowInputMethodManager {
        /**
         * Makes isActive report true in the test that installs this shadow; the next test opens
         * the same area picker without it.
         */
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    @Test
    @Config(shadows = ActiveInputMethod.class)
    public void otherWorkerCertificationSubmitsJobAndArea() throws Exception {
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        click(activity, R.id.ll_type);
        Intent jobs = shadowOf(activity).getNextStartedActivity();
        ZhiyeActivity zhiye = Robolectric.buildActivity(ZhiyeActivity.class, jobs).setup().get();
        ListView list = zhiye.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 5);
        // Row 1 of the job list is 公证员, and tetle_tv_ok returns it to the form.
        list.performItemClick(list.getChildAt(1), 1, 0);
        click(zhiye, R.id.tetle_tv_ok);
        assertTrue(zhiye.isFinishing());
        shadowOf(activity).receiveResult(jobs, shadowOf(zhiye).getResultCode(), shadowOf(zhiye).getResultIntent());
        assertEquals("公证员", text(activity, R.id.tv_name));

        click(activity, R.id.tv_area);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the area dialog's preset choice gives 广东省-深圳市-罗湖区.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "广东省-深圳市-罗湖区".equals(text(activity, R.id.tv_area)));
        type(activity, R.id.ed_office, "某某律师事务所");
        type(activity, R.id.ed_post, "合伙人");
        type(activity, R.id.ed_name, "李律师");
        uploadPhoto(activity);
        click(activity, R.id.tv_submit);
        assertStartedHome(activity);
        // This path saves type 1, the job as category, the office as company and the area as
        // department; the saved identity is 0.
        assertEquals("公证员/某某律师事务所/广东省-深圳市-罗湖区/1", user.get("category") + "/" + user.get("company")
                + "/" + user.get("department") + "/" + user.get("type"));
        assertEquals("0", SharedPreferenceUtil.getInstance(activity).readIdentity());
    }

    @Test
    public void areaPickerOpensWithNoActiveInputMethodAndOwnJobNeedsNoList() throws Exception {
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        click(activity, R.id.tv_area);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "广东省-深圳市-罗湖区".equals(text(activity, R.id.tv_area)));

        // the job list fails to load: the own entry still takes a typed job
        Runnable back = Backend.refuse("court/findJobList");
        // Built without an intent. Its job list request is refused, so the list stays empty.
        ZhiyeActivity zhiye = Robolectric.buildActivity(ZhiyeActivity.class).setup().get();
        Backend.waitFor(() -> ShadowToast.showedToast("网络异常"));
        back.run();
        // Tapping the own-entry row ticks it, and the typed job comes back under name.
        click(zhiye, R.id.rl_other);
        assertEquals(View.VISIBLE, zhiye.findViewById(R.id.iv_ok).getVisibility());
        type(zhiye, R.id.ed_other, "法律顾问");
        click(zhiye, R.id.tetle_tv_ok);
        assertEquals("法律顾问", shadowOf(zhiye).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void formsRefuseMissingFieldsInOrder() throws Exception {
        FaguanActivity judge = Robolectric.buildActivity(FaguanActivity.class).setup().get();
        OtherActivity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        // Each step fills one more field with 某某 and submits, and the toast must name the next
        // missing field; 0 submits without filling anything. For example, once ed_depart is filled
        // the judge form asks for 职务.
        Object[][] steps = {
                {judge, 0, "单位不能为空"}, {judge, R.id.tv_depart, "部门不能为空"}, {judge, R.id.ed_depart, "职务不能为空"},
                {judge, R.id.ed_post, "姓名不能为空"}, {judge, R.id.ed_name, "请上传证件"},
                {other, 0, "职业类别不能为空"}, {other, R.id.tv_name, "地区不能为空"}, {other, R.id.tv_area, "单位不能为空"},
                {other, R.id.ed_office, "职务不能为空"}, {other, R.id.ed_post, "姓名不能为空"}, {other, R.id.ed_name, "请上传证件"}};
        for (Object[] step : steps) {
            Activity activity = (Activity) step[0];
            if ((int) step[1] != 0) {
                ((TextView) activity.findViewById((int) step[1])).setText("某某");
            }
            click(activity, R.id.tv_submit);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // No screen was started and approveState is unchanged, so nothing was submitted.
        assertEquals(null, shadowOf(judge).getNextStartedActivity());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        assertEquals("0", user.get("approveState"));
    }

    @Test
    public void statusScreenShowsReviewRefusalOrCertification() throws Exception {
        // With identity 1 saved, the home screen's tv_identity opens the status screen.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).saveIdentity("1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.tv_identity);
        assertEquals(AreadyIdentityActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // approveState 3 shows the review panel rl_identing; from there tv_changeing starts
        // certification again.
        user.put("approveState", "3");
        AreadyIdentityActivity status = Robolectric.buildActivity(AreadyIdentityActivity.class).setup().get();
        Backend.waitFor(() -> status.findViewById(R.id.rl_identing).getVisibility() == View.VISIBLE);
        click(status, R.id.tv_changeing);
        assertEquals(IdentityActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());

        // approveState 2 shows the refusal panel ll_no, which offers the judge form or the other
        // form.
        user.put("approveState", "2");
        AreadyIdentityActivity refused = Robolectric.buildActivity(AreadyIdentityActivity.class).setup().get();
        Backend.waitFor(() -> refused.findViewById(R.id.ll_no).getVisibility() == View.VISIBLE);
        click(refused, R.id.ll_fayuan);
        assertEquals(FaguanActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
        click(refused, R.id.ll_other);
        assertEquals(OtherActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());

        // approve 1 shows rl_aready with name and company and hides ll_no, even though
        // approveState is still 2.
        user.put("approve", "1");
        user.put("name", "王法官");
        user.put("company", "深圳市罗湖区人民法院");
        AreadyIdentityActivity certified = Robolectric.buildActivity(AreadyIdentityActivity.class).setup().get();
        Backend.waitFor(() -> certified.findViewById(R.id.rl_aready).getVisibility() == View.VISIBLE);
        assertEquals("王法官 深圳市罗湖区人民法院", text(certified, R.id.tv_name) + " " + text(certified, R.id.tv_danwei));
        assertEquals(View.GONE, certified.findViewById(R.id.ll_no).getVisibility());
        click(certified, R.id.tv_change);
        assertEquals(IdentityActivity.class.getName(), shadowOf(certified).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView nested(ListView list, int row) {
        // Each visible row of the court tree holds its own lv_content list of children; this
        // returns the list in the given row.
        return list.getChildAt(row).findViewById(R.id.lv_content);
    }

    @Test
    public void courtPickerWalksTheTreeAndSearchesPageByPage() throws Exception {
        // Walks three levels: row 1 of the top list, then its first child, then the first of that
        // child's two courts, which comes back as 深圳市罗湖区人民法院 under depart.
        SelectFaguanActivity tree = Robolectric.buildActivity(SelectFaguanActivity.class).setup().get();
        ListView top = tree.findViewById(R.id.lv_content);
        Backend.waitFor(() -> top.getChildCount() == 3);
        top.performItemClick(top.getChildAt(1), 1, 0);
        Backend.waitFor(() -> nested(top, 1).getChildCount() == 2);
        nested(top, 1).performItemClick(nested(top, 1).getChildAt(0), 0, 0);
        Backend.waitFor(() -> nested(nested(top, 1), 0).getChildCount() == 2);
        ListView third = nested(nested(top, 1), 0);
        assertEquals("深圳市罗湖区人民法院", ((TextView) third.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        third.performItemClick(third.getChildAt(0), 0, 0);
        Backend.waitFor(tree::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tree).getResultCode());
        assertEquals("深圳市罗湖区人民法院", shadowOf(tree).getResultIntent().getStringExtra("depart"));

        // Twelve extra courts under parent 测试 make a search for 测试区 span two pages: 10 rows, then
        // 12 after a pull.
        for (int i = 1; i <= 12; i++) {
            server.store.insert("courts", "name", "测试区第" + i + "法院", "parent", "测试", "flag", "0");
        }
        try {
            SelectFaguanActivity search = Robolectric.buildActivity(SelectFaguanActivity.class).setup().get();
            EditText input = search.findViewById(R.id.ed_input);
            input.setText("测试区");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ListView results = search.findViewById(R.id.lv_search);
            Backend.waitFor(() -> results.getAdapter().getCount() == 10 && results.getChildCount() > 0);
            assertEquals(View.GONE, search.findViewById(R.id.fl_content).getVisibility());
            // Scrolling to row 9 puts the list at its end, so the upward drag on the refresh
            // layout loads more instead of refreshing.
            results.setSelection(9);
            Backend.waitFor(() -> true);
            View refresh = search.findViewById(R.id.refreshLayout);
            Backend.drag(refresh, 50, 200, 50, 50);
            Backend.waitFor(() -> results.getAdapter().getCount() == 12);
            // Row 11 is the twelfth result, 测试区第12法院, from the second page.
            results.performItemClick(null, 11, 0);
            Backend.waitFor(search::isFinishing);
            assertEquals("测试区第12法院", shadowOf(search).getResultIntent().getStringExtra("depart"));
        } finally {
            // The added courts are removed even when the test fails, since the store outlives this
            // test.
            server.store.table("courts").removeAll(server.store.all("courts", "parent", "测试"));
        }
    }

    @Test
    public void courtPickerListsHearOfTheirEmptyingAndAFailedPageIsAskedForAgain() throws Exception {
        SelectFaguanActivity picker = Robolectric.buildActivity(SelectFaguanActivity.class).setup().get();
        ListView top = picker.findViewById(R.id.lv_content);
        Backend.waitFor(() -> top.getChildCount() == 3);
        EditText input = picker.findViewById(R.id.ed_input);
        // an empty search reloads the tree; a row is tapped before the reply
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the tap, the tree must come back to its three rows, and the tap must not fail
        // while the list is emptied.
        Backend.drag(top, 10, 10, 10);
        Backend.waitFor(() -> top.getChildCount() == 3);

        for (int i = 1; i <= 12; i++) {
            server.store.insert("courts", "name", "测试区第" + i + "法院", "parent", "测试", "flag", "0");
        }
        try {
            ListView results = picker.findViewById(R.id.lv_search);
            input.setText("测试区");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Backend.waitFor(() -> results.getAdapter().getCount() == 10 && results.getChildCount() > 0);
            // a second search, then a pull down, empty the shown results before the reply
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Backend.drag(results, 10, 10, 10);
            Backend.waitFor(() -> results.getAdapter().getCount() == 10 && results.getChildCount() > 0);
            View refresh = picker.findViewById(R.id.refreshLayout);
            float y = refresh.getHeight() / 2f;
            Backend.drag(refresh, refresh.getWidth() / 2f, y, y + 40, y + 250, y + 250);
            Backend.drag(results, 10, 10, 10);
            // After each of these paths the ten-row first page must be shown again.
            Backend.waitFor(() -> results.getAdapter().getCount() == 10 && results.getChildCount() > 0);

            // page 2 fails, then is asked for again
            results.setSelection(9);
            // Waits until the list cannot scroll further down, so the next upward drag loads more.
            Backend.waitFor(() -> !results.canScrollVertically(1));
            Runnable back = Backend.refuse("court/searchCourt");
            // The first load of page 2 is refused, and the picker shows 网络异常.
            Backend.drag(refresh, refresh.getWidth() / 2f, y, y - 40, y - 150, y - 150);
            Backend.waitFor(() -> ShadowToast.showedToast("网络异常"));
            back.run();
            // The same pull, with the route restored, must load page 2 again and reach 12 rows.
            Backend.drag(refresh, refresh.getWidth() / 2f, y, y - 40, y - 150, y - 150);
            Backend.waitFor(() -> results.getAdapter().getCount() == 12);
        } finally {
            // Removes the added courts even on failure, as the store lasts for the whole JVM.
            server.store.table("courts").removeAll(server.store.all("courts", "parent", "测试"));
        }
    }

    @Test
    public void otherVersionOfCourtPickerListsTheTree() throws Exception {
        // The same court tree, shown as nested ExpandableListViews.
        MainActivity3 activity = Robolectric.buildActivity(MainActivity3.class).setup().get();
        ExpandableListView tree = activity.findViewById(R.id.expend_list);
        Backend.waitFor(() -> tree.getExpandableListAdapter() != null && tree.getChildCount() == 3);
        // Expanding group 1 adds a fourth child whose nested list holds two courts, with 深圳市中级人民法院
        // first.
        tree.performItemClick(tree.getChildAt(1), 1, 1);
        Backend.waitFor(() -> tree.getChildCount() == 4 && ((ExpandableListView) tree.getChildAt(2)
                .findViewById(R.id.expand_group_item)).getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListView courts = tree.getChildAt(2).findViewById(R.id.expand_group_item);
        assertEquals("深圳市中级人民法院", courts.getExpandableListAdapter().getGroup(0).getClass().getMethod("getName").invoke(
                courts.getExpandableListAdapter().getGroup(0)));
        // a court of the second level without lower courts is returned when tapped
        tree.performItemClick(tree.getChildAt(3), 3, 3);
        // Group 3 holds one court, which returns 北京市第一中级人民法院 when tapped.
        Backend.waitFor(() -> tree.getChildCount() == 4 && ((ExpandableListView) tree.getChildAt(3)
                .findViewById(R.id.expand_group_item)).getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListView beijing = tree.getChildAt(3).findViewById(R.id.expand_group_item);
        beijing.performItemClick(beijing.getChildAt(0), 0, 0);
        Backend.waitFor(activity::isFinishing);
        assertEquals("北京市第一中级人民法院", shadowOf(activity).getResultIntent().getStringExtra("depart"));
        // Group 0 returns 最高人民法院 directly, as in the other picker.
        tree.performItemClick(tree.getChildAt(0), 0, 0);
        Backend.waitFor(activity::isFinishing);
        assertEquals("最高人民法院", shadowOf(activity).getResultIntent().getStringExtra("depart"));
        // the selection is sent to this app only
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // Broadcasts with other actions are skipped, and if no SelectSuccess was sent the loop
            // checks nothing.
            if ("SelectSuccess".equals(sent.getAction())) {
                assertEquals(activity.getPackageName(), sent.getPackage());
            }
        }
    }
}
