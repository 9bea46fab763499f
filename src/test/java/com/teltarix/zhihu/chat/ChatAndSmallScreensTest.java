/*
 * Robolectric tests drive the chat screen, group creation, two broadcast receivers and several
 * small screens against a backend started fresh in setUp. setUp also stores user id "2" and IM
 * name "hx2" in shared preferences and logs the IM client out, so each test starts with no IM
 * session. Tests that need a session log in through DemoHelper. The two helpers build a resumed
 * ChatActivity from an intent and wait for the latest AlertDialog. Results are read from the IM
 * client's conversations, the backend store, started intents, toasts and log entries.
 */
package com.teltarix.zhihu.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.HomeActivity;
import com.teltarix.zhihu.activity.ManegerWeChatActivity;
import com.teltarix.zhihu.activity.NewGroupActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.RewardActivity;
import com.teltarix.zhihu.activity.RuleActivity;
import com.teltarix.zhihu.huanxin.DemoHelper;
import com.teltarix.zhihu.huanxin.fromzlj.CallReceiver;
import com.teltarix.zhihu.huanxin.fromzlj.ImageGridActivity;
import com.teltarix.zhihu.huanxin.receiver.HeadsetReceiver;
import com.teltarix.zhihu.huanxin.ui.ChatActivity;
import com.teltarix.zhihu.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, group chat, the chat receivers and the small screens of 我的. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndSmallScreensTest {
    /**
     * Backend handle from setUp; the group test reads its store to find the room record the app
     * asked the backend to create.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveUserID("2");
        prefs.saveHuanxinName("hx2");
        // Every test therefore begins logged out of the IM, and the receiver test's logged-out
        // branch depends on that state.
        EMClient.getInstance().logout(true, null);
    }

    /**
     * Waits through Backend.waitFor until Robolectric has recorded an AlertDialog, then returns
     * the latest one; callers tap its commit button right after, so the wait keeps them from
     * reading null.
     */
    private static AlertDialog dialog() throws Exception {
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs ChatActivity through setup() to the resumed state with the given extras; calling it
     * twice with the same intent yields a fresh screen that loads the conversation again.
     */
    private static ChatActivity chat(Intent intent) {
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void privateMessageFromAUserPageSendsTextThatStaysInTheConversation() throws Exception {
        final OtherPersonHomeActivity page = Robolectric.buildActivity(OtherPersonHomeActivity.class,
                new Intent().putExtra("userId", "1")).setup().get();
        final TextView name = (TextView) page.findViewById(R.id.tv_name);
        // The private-message button is tapped only after the page shows the loaded name, so the
        // user's data, including the IM name, has arrived first.
        Backend.waitFor(() -> "张明".equals(name.getText().toString()));
        page.findViewById(R.id.tv_sixin).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The chat is started with the other user's IM name "hx1", not the numeric id "1" the page
        // was opened with.
        assertEquals("hx1", intent.getStringExtra("userId"));

        ChatActivity activity = chat(intent);
        ((EditText) activity.findViewById(R.id.et_content)).setText("你好");
        activity.findViewById(R.id.tv_send).performClick();
        // Sending puts exactly one message into the IM conversation for "hx1".
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("hx1").getAllMessages().size());

        // A second, separately built ChatActivity shows the same one row, so the message is read
        // back from the IM conversation rather than kept only by the first screen.
        ListView list = (ListView) chat(intent).findViewById(R.id.lv_content);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void emptyingTheChatClearsTheConversation() throws Exception {
        ChatActivity activity = chat(new Intent().putExtra("userId", "hx3"));
        ((EditText) activity.findViewById(R.id.et_content)).setText("稍后联系");
        activity.findViewById(R.id.tv_send).performClick();
        // right_image opens a confirm dialog; committing it must empty both the IM conversation
        // and the list already on screen.
        activity.findViewById(R.id.right_image).performClick();
        dialog().findViewById(R.id.tv_dialog_commit_but).performClick();
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("hx3").getAllMessages().size());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_content)).getAdapter().getCount());
    }

    @Test
    public void newGroupIsCreatedRecordedAndOpened() throws Exception {
        // Group creation runs under the IM name "hx2", and the stored room is expected to carry
        // that name in userHuanxin.
        DemoHelper.getInstance().login("hx2");
        final NewGroupActivity activity = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        // Selecting the first candidate and tapping ok opens the dialog that asks for the group
        // name.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        activity.findViewById(R.id.tetle_tv_ok).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.ed_content_info)).setText("执行讨论组");
        dialog.findViewById(R.id.tv_dialog_commit_but).performClick();
        // The room is written to the backend store asynchronously, so the test waits for the
        // record before reading it.
        Backend.waitFor(() -> server.store.find("chatrooms", "name", "执行讨论组") != null);
        Map<String, Object> room = server.store.find("chatrooms", "name", "执行讨论组");
        assertEquals("hx2", room.get("userHuanxin"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The opened chat gets chatType 2, and its userId extra holds the room's roomId instead of
        // a person's IM name.
        assertEquals(2, opened.getIntExtra("chatType", 0));
        assertEquals(room.get("roomId"), opened.getStringExtra("userId"));
    }

    @Test
    public void newGroupChecks() throws Exception {
        NewGroupActivity activity = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        // With no member picked, ok only shows a toast and no dialog.
        activity.findViewById(R.id.tetle_tv_ok).performClick();
        assertEquals("请选择群聊成员", ShadowToast.getTextOfLatestToast());
        // An always-true waitFor is used here to let replies still pending be handled before the
        // next step.
        Backend.waitFor(() -> true);

        final ListView list = (ListView) activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Backend.waitFor(() -> true);
        activity.findViewById(R.id.tetle_tv_ok).performClick();
        // Committing the name dialog with an empty name is refused with a toast.
        dialog().findViewById(R.id.tv_dialog_commit_but).performClick();
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());

        EditText search = (EditText) activity.findViewById(R.id.ed_input);
        // The search action on the still-empty input shows a toast instead of searching.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiversAreDeclaredAndDoTheirWork() {
        // Exactly one receiver in the manifest answers ACTION_HEADSET_PLUG.
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(new Intent(Intent.ACTION_HEADSET_PLUG), 0).size());
        new HeadsetReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        assertEquals("耳机插入: true, 有麦克风: true", ShadowToast.getTextOfLatestToast());
        // an incoming call is logged only while logged in to the IM
        EMClient.getInstance().logout(true, null);
        // While logged out, the receiver writes nothing under the "CallReceiver" tag.
        new CallReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("from", "hx1"));
        assertTrue(ShadowLog.getLogsForTag("CallReceiver").isEmpty());
        DemoHelper.getInstance().login("hx2");
        new CallReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("from", "hx1"));
        // After logging in, the same intent produces a log entry, and the first entry under that
        // tag holds this message.
        assertEquals("app received a incoming call", ShadowLog.getLogsForTag("CallReceiver").get(0).msg);
    }

    @Test
    public void videoGridNeedsStorage() {
        ImageGridActivity denied = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        // With no storage permission granted, the screen requests it; replying to that request
        // code with -1 (PackageManager.PERMISSION_DENIED) must show the toast.
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("没有给应用授予访问视频权限", ShadowToast.getTextOfLatestToast());

        // Once both storage permissions are granted, a newly built screen adds its fragment under
        // the tag "ImageGridActivity" without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageGridActivity granted = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        assertNotNull(granted.getSupportFragmentManager().findFragmentByTag("ImageGridActivity"));
    }

    @Test
    public void qrCodesAreSavedToTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both screens follow the same flow: a long press on iv_code opens the popup held in the
        // private field menuWindow, and its first action saves the code image.
        for (Class<? extends Activity> screen : new Class[]{RewardActivity.class, ManegerWeChatActivity.class}) {
            // The toast shadow is cleared so the wait below can only match the save toast of this
            // screen, not that of the previous pass.
            ShadowToast.reset();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.iv_code).performLongClick();
            // menuWindow is private and is read by reflection; renaming the field in either screen
            // makes getDeclaredField throw.
            Field field = screen.getDeclaredField("menuWindow");
            field.setAccessible(true);
            ListView actions = (ListView) ((PopupWindow) field.get(activity)).getContentView().findViewById(R.id.lv_action);
            actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
            Backend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The public Pictures directory must exist after the saves.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.exists());
    }

    @Test
    public void rulesOpenFromMineAndClose() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // tv_rule on the home screen starts RuleActivity, and tv_cancle on that screen finishes
        // it.
        home.findViewById(R.id.tv_rule).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), intent.getComponent().getClassName());
        RuleActivity rules = Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
        rules.findViewById(R.id.tv_cancle).performClick();
        assertTrue(rules.isFinishing());
    }
}
