/*
 * Tests the owner's home page, the profile screen and its editor against a fresh backend from
 * setUp. The first test seeds two followers, one followed user and two posts, then checks the
 * counts, the dynamics tab and where each link leads. The second shows a certified profile and
 * opens the editor with the profile passed as personInfo. It uploads a picked photo, changes sex,
 * nickname and introduction, and checks the saved values in the store, the device preferences, the
 * chat profile and the still-open profile screen. A second save without a photo must keep the
 * stored avatar address.
 */
package com.teltarix.zhihu.people;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AttentionActivity;
import com.teltarix.zhihu.activity.EditPersonActivity;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.activity.PersonHomeActivity;
import com.teltarix.zhihu.activity.PersonInfoActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.activity.WhoAttentionActivity;
import com.teltarix.zhihu.http.bean.UserForSourceBean;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page, my profile and its editing. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view and answers the class name of the activity that the click asked to start.
     */
    private static String clickAndGetStarted(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Backend.waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myPageShowsCountsTabsAndLinks() throws Exception {
        String me = People.user(server, "我自己", "0");
        People.login(me);
        for (String name : new String[]{"粉丝一", "粉丝二"}) {
            server.store.insert("follows", "fromUserId", People.user(server, name, "0"), "toUserId", me);
        }
        server.store.insert("follows", "fromUserId", me, "toUserId", People.user(server, "偶像", "1"));
        Map<String, Object> open = People.question(server, me, "公开的帖子", "1");
        // The post created with "3" is the newest, so it is row 0 in dynamics, and a tap on it
        // only toasts 您无查看权限.
        People.question(server, me, "法官之家的帖子", "3");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(PersonHomeActivity.class.getName(), clickAndGetStarted(home, R.id.tv_person_home));
        // Built with no extras, the page shows the logged-in user.
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class).setup().get();
        Backend.waitFor(() -> "我自己".equals(text(activity, R.id.tv_name)));
        assertEquals("法官", text(activity, R.id.tv_post));
        // Each count is put before its label: 2 followers and 1 followed user.
        assertEquals("2关注我的人", text(activity, R.id.tv_attention));
        assertEquals("1我关注的人", text(activity, R.id.tv_reply));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_verifi).getVisibility());

        ListView dynamics = People.tab(activity, 0);
        // Both posts appear; row 1, the public post, opens with its id as questionid.
        Backend.waitFor(() -> dynamics.getAdapter().getCount() == 2);
        assertEquals("我自己发布了帖子", People.text(dynamics, 0, R.id.tv_head));
        dynamics.performItemClick(null, 0, 0);
        assertEquals("您无查看权限", ShadowToast.getTextOfLatestToast());
        dynamics.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TieziDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(open.get("id"), started.getStringExtra("questionid"));

        assertEquals(WhoAttentionActivity.class.getName(), clickAndGetStarted(activity, R.id.ll_attention));
        assertEquals(AttentionActivity.class.getName(), clickAndGetStarted(activity, R.id.ll_reply));
        assertEquals(PersonInfoActivity.class.getName(), clickAndGetStarted(activity, R.id.ll_person_info));
    }

    @Test
    public void profileShowsCertificationAndEditingSavesEverywhere() throws Exception {
        String me = People.user(server, "资料主人", "1");
        // sex "0" shows the woman icon here and reads 女 in the editor.
        server.store.find("users", "id", me).put("sex", "0");
        People.login(me);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        Backend.waitFor(() -> "资料主人".equals(text(info, R.id.tv_nick_name)));
        assertEquals("昵称：资料主人", text(info, R.id.tv_name));
        assertEquals("执行局 法官 真名资料主人", text(info, R.id.tv_post));
        assertEquals("罗湖区人民法院", text(info, R.id.tv_address));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(info.findViewById(R.id.ll_job).getVisibility(),
                info.findViewById(R.id.iv_verifi).getVisibility()));
        assertEquals(R.mipmap.woman, shadowOf(((ImageView) info.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());

        info.findViewById(R.id.right_image).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The profile bean travels as a Serializable extra, and the editor is built from that same
        // intent.
        assertEquals("资料主人", ((UserForSourceBean.DataBean) edit.getSerializableExtra("personInfo")).getNickName());
        EditPersonActivity activity = Robolectric.buildActivity(EditPersonActivity.class, edit).setup().get();
        assertEquals(Arrays.asList("资料主人", "女"), Arrays.asList(text(activity, R.id.ed_nick), text(activity, R.id.tv_sex)));

        // Permissions are granted first, so the head click starts the picker instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_head).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result hands back the photo's path under SELECTED_PHOTOS; the editor uploads
        // it and reports 上传成功.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.ll_sex).performClick();
        Backend.waitFor(() -> true);
        // The sex menu offers 男, 女 and 取消; item 0 picks 男, which is saved below as "1".
        assertEquals(Arrays.asList("男", "女", "取消"), People.menu(0));
        ((EditText) activity.findViewById(R.id.ed_nick)).setText("新昵称");
        ((EditText) activity.findViewById(R.id.ed_jianjie)).setText("新的简介");
        activity.findViewById(R.id.tetle_tv_ok).performClick();
        Backend.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save finishes the editor.
        assertTrue(activity.isFinishing());
        Map<String, Object> user = server.store.find("users", "id", me);
        assertEquals(Arrays.asList("新昵称", "新的简介", "1"), Arrays.asList(user.get("nickName"), user.get("introduction"), user.get("sex")));
        String img = (String) user.get("img");
        // The uploaded avatar is stored as a URL under the server's files/ path, and the same URL
        // reaches the preferences.
        assertTrue(img.startsWith(server.baseUrl() + "files/"));
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("新昵称", img), Arrays.asList(prefs.readNickName(), prefs.readUserImg()));
        // The chat profile's nickname follows the edit as well.
        assertEquals("新昵称", DemoHelper.getInstance().getUserProfileManager().getCurrentUserNickName());
        // The profile screen, still alive, shows the new nickname once it has reloaded.
        Backend.waitFor(() -> "新昵称".equals(text(info, R.id.tv_nick_name)));

        // saved again without a new photo, the device keeps the avatar
        info.findViewById(R.id.right_image).performClick();
        EditPersonActivity again = Robolectric.buildActivity(EditPersonActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.tetle_tv_ok).performClick();
        Backend.waitFor(again::isFinishing);
        // With no new photo picked, the avatar address in the preferences is unchanged.
        assertEquals(img, prefs.readUserImg());
    }
}
