/*
 * Drives the answer screens, writing an answer in AnserActivity and reading one in
 * ReplyDetailActivity, under Robolectric against the test server, with Qa supplying users, posts,
 * answers and gestures. setUp logs in a user. Each test then builds rows in server.store, opens a
 * screen by the post's or the answer's id and waits on a shown value before acting. It checks the
 * screen and the stored rows, and the test expects server changes to show up in the row maps Qa
 * returned. Each editor is built from the Intent the previous screen started, taken with
 * getNextStartedActivity, so it gets the extras the app itself passes.
 */
package com.teltarix.zhihu.qa;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.AnserActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.http.bean.AnswerDetailBean;
import com.teltarix.zhihu.views.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    /**
     * Replaced in setUp before every test; messages() and the assertions read its store.
     */
    private Server server;
    /**
     * Id of the logged-in user; rows written by the screens on their behalf carry it.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        me = Qa.login(server, "钱法官");
    }

    /**
     * Opens the answer screen keyed by detailId, the answer row's id. It does not wait, so each
     * caller waits on a field it expects.
     */
    private ReplyDetailActivity open(Map<String, Object> answer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyDetailActivity.class)
                .putExtra("detailId", (String) answer.get("id"));
        return Robolectric.buildActivity(ReplyDetailActivity.class, intent).setup().get();
    }

    private static RichEditor editor(Activity activity) {
        return (RichEditor) activity.findViewById(R.id.re_main_editor);
    }

    /**
     * Every message row addressed to userId; the tests read index 0 after a single action has sent
     * one.
     */
    private List<Map<String, Object>> messages(String userId) {
        return server.store.all("messages", "userId", userId);
    }

    @Test
    public void answerFromThePostMentionsAFriendAndShowsOnThePost() throws Exception {
        String friend = (String) Qa.user(server, "吴书记员").get("id");
        Map<String, Object> question = Qa.question(server, me, "如何申请执行");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class)
                .putExtra("questionid", (String) question.get("id"));
        TieziDetailActivity post = Robolectric.buildActivity(TieziDetailActivity.class, intent).setup().get();
        // The post screen shows 0个回帖 once its data is in, and only then is tv_reply tapped.
        Backend.waitFor(() -> Qa.text(post, R.id.tv_reply_num).equals("0个回帖"));
        Qa.click(post, R.id.tv_reply);
        // The Intent the reply button started is used as it is, so the editor gets the question's
        // title and id exactly as the post screen passes them.
        AnserActivity activity = Robolectric.buildActivity(AnserActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        assertEquals("如何申请执行", Qa.text(activity, R.id.title_text));
        editor(activity).setHtml("<p>向法院递交申请书</p>");
        // button_outdent starts the friend picker; Qa.receive answers it as if this friend were
        // chosen, which adds a mention to the editor.
        Qa.click(activity, R.id.button_outdent);
        Qa.receive(activity, Activity.RESULT_OK, new Intent().putExtra("friendId", friend).putExtra("friendName", "吴书记员"));

        Qa.click(activity, R.id.tetle_tv_ok);
        // Saving finishes the editor, and the still-open post screen updates to 1个回帖 without being
        // reopened.
        Backend.waitFor(activity::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> Qa.text(post, R.id.tv_reply_num).equals("1个回帖"));
        ListView list = (ListView) post.findViewById(R.id.lv_content);
        assertEquals(1, list.getAdapter().getCount());
        Map<String, Object> answer = server.store.find("answers", "questionId", question.get("id"));
        // The stored content is the typed HTML followed by the mention, an anchor whose href is
        // '#' plus the friend's id. The friend also gets a message of type "3" whose dataId is the
        // new answer.
        assertEquals("<p>向法院递交申请书</p><a href=\"#" + friend + "\">@吴书记员</a>", answer.get("content"));
        assertEquals("3", messages(friend).get(0).get("type"));
        assertEquals(answer.get("id"), messages(friend).get(0).get("dataId"));
    }

    @Test
    public void replyToTheAnswererPutsTheirLinkFirstAndMessagesThem() throws Exception {
        String author = (String) Qa.user(server, "郑律师").get("id");
        Map<String, Object> question = Qa.question(server, author, "回复的帖子");
        ReplyDetailActivity detail = open(Qa.answer(server, question, author, "一楼"));
        Backend.waitFor(() -> Qa.text(detail, R.id.tv_name).equals("郑律师"));
        // Replying to the answerer starts the editor holding only the author's mention link.
        Qa.click(detail, R.id.tv_reply_who);
        AnserActivity activity = Robolectric.buildActivity(AnserActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("<a href=\"#" + author + "\">@郑律师</a>", editor(activity).getHtml());
        Qa.click(activity, R.id.tetle_tv_ok);
        Backend.waitFor(activity::isFinishing);
        assertEquals("3", messages(author).get(0).get("type"));
        // Qa.answer set this map's answerNumber to "1", and the answer saved through the screen
        // takes it to "2"; the test reads the same map, so it relies on the server updating the
        // stored row.
        assertEquals("2", question.get("answerNumber"));
    }

    @Test
    public void readAnAnswerAndOpenItsPost() throws Exception {
        String author = (String) Qa.user(server, "冯法官").get("id");
        Map<String, Object> question = Qa.question(server, author, "回帖详情的帖子");
        Qa.answer(server, question, me, "另一楼");
        Map<String, Object> answer = Qa.answer(server, question, author, "详细的回答");
        // The first screen is tapped while the store's lock is held, and nothing is asserted about
        // it; the test only requires that no exception escapes.
        synchronized (server.store) {
            // a tap before the answer has come
            Qa.click(open(answer), R.id.tv_content);
        }
        // A second screen for the same answer is the one checked; its title is the author's name
        // followed by 的回帖.
        ReplyDetailActivity activity = open(answer);
        Backend.waitFor(() -> Qa.text(activity, R.id.title_text).equals("冯法官的回帖"));
        assertEquals("回帖详情的帖子", Qa.text(activity, R.id.tv_title));
        // Two answers exist for the post, one by the logged-in user and one by the author, and the
        // link text counts both.
        assertEquals("查看全部2个回帖", Qa.text(activity, R.id.tv_content));
        assertEquals("详细的回答", Qa.text(activity, R.id.htv_content).trim());
        // The date is the createDate Qa.answer stored, shown to the minute.
        assertEquals("2024-05-02 10:00", Qa.text(activity, R.id.tv_date));
        assertEquals("赞同0", Qa.text(activity, R.id.tv_zan_num));
        assertEquals("关注", Qa.text(activity, R.id.tv_attention));
        // tv_content opens the post, passing its id as questionid.
        Qa.click(activity, R.id.tv_content);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(TieziDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(question.get("id"), post.getStringExtra("questionid"));
    }

    @Test
    public void likeThenUnlikeAnAnswer() throws Exception {
        String author = (String) Qa.user(server, "陈律师").get("id");
        Map<String, Object> answer = Qa.answer(server, Qa.question(server, author, "点赞回帖"), author, "值得一赞");
        ReplyDetailActivity activity = open(answer);
        // Waiting for 赞同0 ensures the answer has loaded before any tap.
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_zan_num).equals("赞同0"));
        // 回帖 hands the editor the post without this answer; the screen keeps its answer
        Qa.click(activity, R.id.tv_reply);
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertNull(((AnswerDetailBean.DataBean) reply.getSerializableExtra("replyData")).getAnswerId());
        // Liking adds the logged-in user to the answer's likers list and sends the author a
        // message of type "4". Unliking brings approval back to "0".
        Qa.click(activity, R.id.tv_zan_num);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_zan_num).equals("赞同1"));
        assertEquals(Collections.singletonList(me), answer.get("likers"));
        assertEquals("4", messages(author).get(0).get("type"));
        Qa.click(activity, R.id.tv_zan_num);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_zan_num).equals("赞同0"));
        assertEquals("0", answer.get("approval"));
    }

    @Test
    public void editThenDeleteMyAnswer() throws Exception {
        Map<String, Object> question = Qa.question(server, me, "我的回帖");
        // Qa.answer has raised the question's answerNumber to "1" here.
        Map<String, Object> answer = Qa.answer(server, question, me, "旧回答");
        ReplyDetailActivity activity = open(answer);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_title).equals("我的回帖"));
        // On one's own answer, entry 0 of the popup edits and entry 1 deletes.
        Qa.click(activity, R.id.right_image);
        Qa.pickMenu(0);
        AnserActivity edit = Robolectric.buildActivity(AnserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The edit screen's editor holds the stored HTML unchanged.
        assertEquals("<p>旧回答</p>", editor(edit).getHtml());
        // a web link is no mention, whatever its words
        editor(edit).setHtml("<p>新回答，见<a href=\"https://example.org/\">#执行公开#</a></p>");
        Qa.click(edit, R.id.tetle_tv_ok);
        // Saving updates the answer in place: the detail shows the new text with the link's words
        // as plain text, and the question still has exactly one answer row.
        Backend.waitFor(() -> Qa.text(activity, R.id.htv_content).trim().equals("新回答，见#执行公开#"));
        assertEquals(1, server.store.all("answers", "questionId", question.get("id")).size());

        // Deleting finishes the screen, removes the row and takes answerNumber from "1" back to
        // "0".
        Qa.click(activity, R.id.right_image);
        Qa.pickMenu(1);
        Backend.waitFor(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.find("answers", "id", answer.get("id")));
        assertEquals("0", question.get("answerNumber"));
    }

    @Test
    public void shieldUnshieldAndReportAnAnswer() throws Exception {
        String author = (String) Qa.user(server, "褚律师").get("id");
        Map<String, Object> question = Qa.question(server, author, "屏蔽回帖的帖子");
        Map<String, Object> answer = Qa.answer(server, question, author, "要屏蔽的回帖");
        ReplyDetailActivity activity = open(answer);
        Backend.waitFor(() -> Qa.text(activity, R.id.tv_name).equals("褚律师"));
        // On someone else's answer, entry 0 shields it and entry 1 reports it.
        Qa.click(activity, R.id.right_image);
        Qa.pickMenu(0);
        Backend.waitFor(activity::isFinishing);
        assertEquals("屏蔽成功，您以后将不再接收关于回贴的一切信息", ShadowToast.getTextOfLatestToast());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class)
                .putExtra("questionid", (String) question.get("id"));
        TieziDetailActivity post = Robolectric.buildActivity(TieziDetailActivity.class, intent).setup().get();
        // A new post screen still shows a count of one answer but lists none, so the shielded
        // answer is left out of the list only.
        Backend.waitFor(() -> Qa.text(post, R.id.tv_reply_num).equals("1个回帖"));
        assertEquals(0, ((ListView) post.findViewById(R.id.lv_content)).getAdapter().getCount());

        ReplyDetailActivity again = open(answer);
        Backend.waitFor(() -> Qa.text(again, R.id.tv_name).equals("褚律师"));
        // Entry 0 on a shielded answer undoes the shield and leaves the user with no shields rows.
        Qa.click(again, R.id.right_image);
        Qa.pickMenu(0);
        Backend.waitFor(again::isFinishing);
        assertEquals("取消屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.all("shields", "userId", me).isEmpty());

        ReplyDetailActivity third = open(answer);
        Backend.waitFor(() -> Qa.text(third, R.id.tv_name).equals("褚律师"));
        Qa.click(third, R.id.right_image);
        Qa.pickMenu(1);
        Backend.waitFor(third::isFinishing);
        assertEquals("举报成功，平台将会在24小时之内给出回复", ShadowToast.getTextOfLatestToast());
        // The report row uses the answer's id as who and type "2".
        Map<String, Object> report = server.store.find("reports", "who", answer.get("id"));
        assertEquals("2", report.get("type"));
    }
}
