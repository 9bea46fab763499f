/*
 * Exercises the post screens under Robolectric against the test server: composing in FabuActivity,
 * reading in TieziDetailActivity and inviting in VisitFriendActivity, plus the photo browser,
 * sharing and the WeChat callback they lead to. setUp logs in a user through Qa. Each test builds
 * rows in server.store, opens a screen, waits on a shown value with Backend.waitFor, then taps and
 * checks toasts, started Intents and stored rows. Counters and lists the server changes are
 * asserted on the question map Qa.question returned. Some taps are made while holding
 * server.store's lock and are checked only for not throwing.
 */
package com.teltarix.zhihu.qa;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AiteFriendActivity;
import com.teltarix.zhihu.activity.FabuActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.PhotoBrowActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.activity.VisitFriendActivity;
import com.teltarix.zhihu.views.RichEditor;
import com.teltarix.zhihu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Server;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    private Server server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        me = Qa.login(server, "王律师");
    }

    /**
     * Returns once tv_title equals the row's title, so fields filled from the same response are in
     * place too.
     */
    private TieziDetailActivity open(Map<String, Object> question) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class)
                .putExtra("questionid", (String) question.get("id"));
        TieziDetailActivity activity = Robolectric.buildActivity(TieziDetailActivity.class, intent).setup().get();
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_title).equals(question.get("title")));
        return activity;
    }

    /**
     * Every message row addressed to userId; the tests read the first one.
     */
    private List<Map<String, Object>> messages(String userId) {
        return server.store.all("messages", "userId", userId);
    }

    @Test
    public void postImportsALinkUploadsAPhotoMentionsAFriendAndSaves() throws Exception {
        String friend = (String) Qa.user(server, "李法官").get("id");
        // The title extra becomes the screen title, and typeId "1" ends up as the stored post's
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FabuActivity.class)
                .putExtra("title", "执行交流").putExtra("typeId", "1");
        FabuActivity activity = Robolectric.buildActivity(FabuActivity.class, intent).setup().get();
        RichEditor editor = (RichEditor) activity.findViewById(R.id.re_main_editor);
        assertEquals("执行交流", Qa.text(activity, R.id.title_text));

        // The string saveFile returns is typed into the link field as it is. tv_gener then fetches
        // it, putting the page's title into ed_title and the body's inner HTML into the editor.
        String page = server.store.saveFile("note.html", ("<html><head><title>执行异议</title></head>"
                + "<body><p>案外人可以提出异议</p></body></html>").getBytes(StandardCharsets.UTF_8));
        ((EditText) activity.findViewById(R.id.ed_href)).setText(page);
        Qa.click(activity, R.id.tv_gener);
        Backend.waitFor(() -> Qa.text(activity, R.id.ed_title).equals("执行异议"));
        assertEquals("<p>案外人可以提出异议</p>", editor.getHtml());

        // Storage and camera permissions are granted before the image button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // An 8x8 PNG gives the upload a real image file; deleteOnExit removes it when the JVM
        // exits.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Qa.click(activity, R.id.button_image);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker's result names the file under SELECTED_PHOTOS; the screen uploads it and adds
        // an img whose src lies under server.baseUrl() plus files/.
        Qa.receive(activity, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        Backend.waitFor(() -> editor.getHtml().contains("<img src=\"" + server.baseUrl() + "files/"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        Qa.click(activity, R.id.button_outdent);
        // peek leaves the Intent queued, so Qa.receive can still answer the friend picker it
        // started.
        assertEquals(AiteFriendActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
        Qa.receive(activity, Activity.RESULT_OK, new Intent().putExtra("friendId", friend).putExtra("friendName", "李法官"));
        // The mention goes at the end as an anchor whose href is '#', a fixed prefix, then the
        // friend's id.
        assertTrue(editor.getHtml().endsWith("<a href=\"#SZZXUSERID" + friend + "\">@李法官</a>"));

        // Saving finishes with RESULT_OK and the new post's id as dataId. The row takes its title
        // from the import, its author from the login and its type from typeId, its img is the
        // uploaded file, and words is the plain text ending with the mention's name.
        Qa.click(activity, R.id.tetle_tv_ok);
        Backend.waitFor(activity::isFinishing);
        String id = shadowOf(activity).getResultIntent().getStringExtra("dataId");
        Map<String, Object> saved = server.store.get("questions", id);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("执行异议", saved.get("title"));
        assertEquals(me, saved.get("userId"));
        assertEquals("1", saved.get("type"));
        assertTrue(((String) saved.get("img")).startsWith(server.baseUrl() + "files/"));
        assertTrue(((String) saved.get("words")).endsWith("@李法官"));
        // The mentioned friend gets a message pointing at the post, and the last broadcast sent
        // carries the action FabuTieAndCooperateSuccess.
        assertEquals(id, messages(friend).get(0).get("dataId"));
        assertEquals("FabuTieAndCooperateSuccess", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void postNeedsTitleAndContentAndRefusesALinkThatCannotBeRead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FabuActivity.class).putExtra("typeId", "1");
        FabuActivity activity = Robolectric.buildActivity(FabuActivity.class, intent).setup().get();
        // the colour panel opens to its own height on a screen of 2 px a dp
        View panel = activity.findViewById(R.id.ll_main_color);
        // Opening the colour panel animates it, and idling the main looper for a second lets it
        // settle; its height must then equal the height it measures to when given no limit.
        Qa.click(activity, R.id.button_text_color);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        panel.measure(unspecified, unspecified);
        assertEquals(panel.getMeasuredHeight(), panel.getLayoutParams().height);
        // The question count is kept to show that nothing below saves a post.
        int questions = server.store.table("questions").size();
        // The checks go in order: an empty title is refused first, then empty content, each with a
        // toast and no save.
        Qa.click(activity, R.id.tetle_tv_ok);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_title)).setText("只有标题");
        Qa.click(activity, R.id.tetle_tv_ok);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_href)).setText(server.baseUrl() + "files/none.html");
        // A link to a file the store lacks gives a 404, and the toast names that status; the typed
        // title is kept, the screen stays open and no post is saved.
        Qa.click(activity, R.id.tv_gener);
        Backend.waitFor(() -> "无法读取该链接：HTTP 404".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("只有标题", Qa.text(activity, R.id.ed_title));
        assertFalse(activity.isFinishing());
        assertEquals(questions, server.store.table("questions").size());
    }

    @Test
    public void readShowsAuthorCountsAndAnswersThatOpenTheirScreens() throws Exception {
        String author = (String) Qa.user(server, "赵庭长").get("id");
        Map<String, Object> question = Qa.question(server, author, "财产查控的流程");
        Map<String, Object> answer = Qa.answer(server, question, author, "先网络查控");
        // an imported page's body brings its script along; the screen shows it without
        question.put("comment", "<p>财产查控的流程的内容</p><script src=\"stat.js\"></script>");
        TieziDetailActivity activity = open(question);

        assertEquals("赵庭长", Qa.text(activity, R.id.tv_name));
        assertEquals("关注", Qa.text(activity, R.id.tv_attention));
        // readNum is stored as "0", and the screen shows 1 after this single open.
        assertEquals("1人阅读", Qa.text(activity, R.id.tv_read_num));
        assertEquals("0人收藏", Qa.text(activity, R.id.tv_attention_num));
        assertEquals("赞同0", Qa.text(activity, R.id.tv_zan));
        // The count comes from the answerNumber Qa.answer raised to "1".
        assertEquals("1个回帖", Qa.text(activity, R.id.tv_reply_num));
        android.webkit.WebView webview = (android.webkit.WebView) activity.findViewById(R.id.webview);
        // The WebView is given the body with the script element dropped.
        assertEquals("<p>财产查控的流程的内容</p>", shadowOf(webview).getLastLoadDataWithBaseURL().data);
        // a link in the body opens in the browser, not in this page
        assertTrue(shadowOf(webview).getWebViewClient().shouldOverrideUrlLoading(webview, "https://example.org/"));
        // Returning true keeps the WebView from loading the link itself, and it is sent out as
        // ACTION_VIEW with the same URL.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/", link.getDataString());
        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        // getView with a null convertView builds a fresh row whose text can be read.
        TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        assertEquals("先网络查控", row.getText().toString());

        // A row tap opens ReplyDetailActivity with the answer's id, and the author block opens
        // OtherPersonHomeActivity with the author's id.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(answer.get("id"), next.getStringExtra("detailId"));
        Qa.click(activity, R.id.ll_person);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherPersonHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(author, next.getStringExtra("userId"));

        Intent again = new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class)
                .putExtra("questionid", (String) question.get("id"));
        // A third screen is tapped while the store's lock is held; nothing is asserted, so the
        // test only requires that the tap does not throw.
        synchronized (server.store) {
            // the more icon before the post has come
            Qa.click(Robolectric.buildActivity(TieziDetailActivity.class, again).setup().get(), R.id.right_image);
        }
    }

    @Test
    public void answersLoadAPageMoreAndSortByLikes() throws Exception {
        // Twelve answers against a page of ten leave two for the second page.
        Map<String, Object> question = Qa.question(server, me, "十二个回帖");
        for (int i = 1; i <= 12; i++) {
            Qa.answer(server, question, me, "回帖" + i);
        }
        // Answer 3 gets approval "5", so it must come first once the list is sorted by likes.
        Map<String, Object> liked = server.store.find("answers", "content", "<p>回帖3</p>");
        liked.put("approval", "5");
        TieziDetailActivity activity = open(question);
        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        assertEquals(10, list.getAdapter().getCount());

        // a page that fails is asked for again
        Runnable back = Backend.refuse("question/questionData");
        Qa.pullUp(activity.findViewById(R.id.refreshLayout));
        // showedToast looks at every toast shown, not only the latest.
        Backend.waitFor(() -> ShadowToast.showedToast("网络异常"));
        back.run();
        Qa.pullUp(activity.findViewById(R.id.refreshLayout));
        Backend.waitFor(() -> list.getAdapter().getCount() == 12);

        // ll_sort opens the order menu. Entry 1 is the order whose label is 按热度排序, picked while
        // the lock is held together with a drag on the list.
        Qa.click(activity, R.id.ll_sort);
        synchronized (server.store) {
            // the list empties for the new order; a row is tapped before it comes
            Qa.pickMenu(1);
            Backend.drag(list, 10, 10, 10);
        }
        // After reordering, the list is back to one page of ten, and its first row is the liked
        // answer showing 赞同5.
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("按热度排序", Qa.text(activity, R.id.tv_sort));
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_zan_num);
        assertEquals("赞同5", first.getText().toString());
    }

    @Test
    public void anImageInTheBodyOpensThePhotoBrowser() throws Exception {
        TieziDetailActivity activity = open(Qa.question(server, me, "带图的帖子"));
        // JavascriptInter is an inner class built on the activity. openImage starts the photo
        // browser with that URL as the only PHOTOS entry, and the browser shows 1/1.
        activity.new JavascriptInter(activity).openImage("http://127.0.0.1/files/a.jpg");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Collections.singletonList("http://127.0.0.1/files/a.jpg"), intent.getStringArrayListExtra(PhotoBrowActivity.PHOTOS));
        PhotoBrowActivity browser = Robolectric.buildActivity(PhotoBrowActivity.class, intent).setup().get();
        assertEquals("1/1", Qa.text(browser, R.id.tv_index));
    }

    @Test
    public void likeThenUnlikeAQuestion() throws Exception {
        Map<String, Object> question = Qa.question(server, (String) Qa.user(server, "孙法官").get("id"), "点赞的帖子");
        TieziDetailActivity activity = open(question);
        TextView zan = (TextView) activity.findViewById(R.id.tv_zan);
        // Before liking, tv_zan is selected. Liking clears the selection, sets approvalNumber to
        // "1" and sends the author one message; unliking restores all of this.
        assertTrue(zan.isSelected());
        Qa.click(activity, R.id.tv_zan);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_zan).equals("赞同1"));
        assertFalse(zan.isSelected());
        assertEquals("1", question.get("approvalNumber"));
        assertEquals(1, messages((String) question.get("userId")).size());
        Qa.click(activity, R.id.tv_zan);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_zan).equals("赞同0"));
        assertTrue(zan.isSelected());
        assertEquals("0", question.get("approvalNumber"));
    }

    @Test
    public void collectThenUncollectAQuestion() throws Exception {
        Map<String, Object> question = Qa.question(server, me, "收藏的帖子");
        TieziDetailActivity activity = open(question);
        assertEquals("收藏帖子", Qa.text(activity, R.id.tv_attention_tie));
        // Collecting changes the label to 已收藏 and puts the user in collectors. Uncollecting shows
        // 收藏, not the first label 收藏帖子, and leaves attentionNumber at "0".
        Qa.click(activity, R.id.tv_attention_tie);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_attention_tie).equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(me), question.get("collectors"));
        Qa.click(activity, R.id.tv_attention_tie);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_attention_tie).equals("收藏"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", question.get("attentionNumber"));
    }

    @Test
    public void editThenDeleteMyQuestion() throws Exception {
        Map<String, Object> question = Qa.question(server, me, "旧标题");
        TieziDetailActivity activity = open(question);
        // On one's own post the popup's entry 0 edits, entry 1 deletes and entry 2 shares.
        Qa.click(activity, R.id.right_image);
        Qa.pickMenu(0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The edit Intent opens the compose screen in update mode: the button reads 更新, link
        // import is hidden and the editor holds the stored comment.
        FabuActivity fabu = Robolectric.buildActivity(FabuActivity.class, edit).setup().get();
        assertEquals("更新", Qa.text(fabu, R.id.tetle_tv_ok));
        assertEquals(android.view.View.GONE, fabu.findViewById(R.id.ll_gener).getVisibility());
        assertEquals("<p>旧标题的内容</p>", ((RichEditor) fabu.findViewById(R.id.re_main_editor)).getHtml());
        ((EditText) fabu.findViewById(R.id.ed_title)).setText("新标题");
        Qa.click(fabu, R.id.tetle_tv_ok);
        // Saving the edit finishes the editor, and the post screen left open shows the new title.
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_title).equals("新标题"));
        assertTrue(fabu.isFinishing());

        Qa.click(activity, R.id.right_image);
        Qa.pickMenu(1);
        Backend.waitFor(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("questions", "id", question.get("id")));
    }

    @Test
    public void shareGivesThePlatformTheLinkTextAndImageAndWechatAnswers() throws Exception {
        Map<String, Object> question = Qa.question(server, me, "分享的帖子");
        TieziDetailActivity activity = open(question);
        Qa.click(activity, R.id.right_image);
        // Dialog item 0 picks the Wechat platform, and ShareSDK keeps the last platform and
        // parameters for reading back.
        Qa.pickMenu(2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Platform.ShareParams params = ShareSDK.getLastShareParams();
        assertEquals("Wechat", ShareSDK.getLastPlatform().getName());
        // url carries the post's id; text is its words field, title its title, imageUrl a fixed
        // image, and the share type is a web page.
        assertEquals("http://app.example/pic/news.html?id=" + question.get("id"), params.get("url"));
        assertEquals("分享的帖子的内容", params.get("text"));
        assertEquals("分享的帖子", params.get("title"));
        assertEquals("http://app.example/pic/share/shanzhizhexing.png", params.get("imageUrl"));
        assertEquals(Platform.SHARE_WEBPAGE, params.get("shareType"));

        // A successful response gives the success toast and finishes the activity. A new activity
        // takes the cancel response, which gives the failure toast.
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wechat.onResp(resp);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        wechat = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechat.onResp(resp);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shieldUnshieldAndReportAQuestion() throws Exception {
        Map<String, Object> question = Qa.question(server, (String) Qa.user(server, "周律师").get("id"), "要屏蔽的帖子");
        TieziDetailActivity activity = open(question);
        Qa.click(activity, R.id.right_image);
        // Entry 0 shields a post by someone else; the shields row has type "1".
        Qa.pickMenu(0);
        Backend.waitFor(activity::isFinishing);
        assertEquals("屏蔽成功，您以后将不再接收关于该贴的一切信息", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.store.all("shields", "userId", me).get(0).get("type"));

        TieziDetailActivity again = open(question);
        Qa.click(again, R.id.right_image);
        Qa.pickMenu(0);
        Backend.waitFor(again::isFinishing);
        assertEquals("取消屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("shields", "userId", me).isEmpty());

        TieziDetailActivity third = open(question);
        Qa.click(third, R.id.right_image);
        Qa.pickMenu(1);
        Backend.waitFor(third::isFinishing);
        assertEquals("举报成功，平台将会在24小时之内给出回复", ShadowToast.getTextOfLatestToast());
        Map<String, Object> report = server.store.find("reports", "userId", me);
        // Entry 1 reports the post: who is its id and type is "1".
        assertEquals(question.get("id"), report.get("who"));
        assertEquals("1", report.get("type"));
    }

    @Test
    public void inviteUsersFoundBySearchAndMorePages() throws Exception {
        Map<String, Object> question = Qa.question(server, me, "请大家回答");
        // Eleven invitees plus the logged-in user make twelve users, and the first load shows ten
        // of them.
        for (int i = 1; i <= 11; i++) {
            Qa.user(server, "受邀者" + i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitFriendActivity.class)
                .putExtra("questionId", (String) question.get("id"));
        VisitFriendActivity activity = Robolectric.buildActivity(VisitFriendActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10);
        EditText input = (EditText) activity.findViewById(R.id.ed_input);
        // Searching the shared nickname prefix matches all eleven invitees: ten on the first page,
        // and the pull-up adds the eleventh.
        input.setText("受邀者");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> list.getAdapter().getCount() == 10
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString().startsWith("受邀者"));
        Qa.pullUp(activity.findViewById(R.id.refreshLayout));
        Backend.waitFor(() -> list.getAdapter().getCount() == 11);

        // Tapping invite on row 0 disables the button and relabels it; the test expects that row
        // to be 受邀者1, who then gets a message pointing at the post.
        TextView visit = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_visit);
        assertEquals("邀请", visit.getText().toString());
        visit.performClick();
        Backend.waitFor(() -> !list.getAdapter().getView(0, null, list).findViewById(R.id.tv_visit).isEnabled());
        // The row is built again from the adapter to read the label after the change.
        visit = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_visit);
        assertEquals("已邀请", visit.getText().toString());
        Map<String, Object> invitee = server.store.find("users", "nickName", "受邀者1");
        assertEquals(question.get("id"), messages((String) invitee.get("id")).get(0).get("dataId"));

        // a new search drops the marks with the rows: its first row was never invited
        input.setText("受邀者2");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Among 受邀者1 to 受邀者11, only one nickname contains 受邀者2, so the search gives a single row.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        visit = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_visit);
        assertEquals("邀请", visit.getText().toString());
    }
}
