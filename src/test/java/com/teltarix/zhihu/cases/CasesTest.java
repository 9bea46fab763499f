/*
 * Drives the lawyer-cooperation screens in Robolectric against the in-process Server, whose store
 * is both seeded and inspected directly. It covers the case lists by tab with paging and search,
 * the user's own orders, the publish and edit form with its ordered field checks, the two detail
 * screens and their more menus, closing an order to a chosen taker or with a reason, and applying
 * to take one. Screens are opened from intents carrying ids as String extras. A screen started by
 * a tap is checked through the intent it recorded rather than run, except where its result is fed
 * back by hand.
 */
package com.teltarix.zhihu.cases;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltarix.zhihu.Backend;
import com.teltarix.zhihu.R;
import com.teltarix.zhihu.activity.CloseOrderActivity;
import com.teltarix.zhihu.activity.CooperateActivity;
import com.teltarix.zhihu.activity.CooperateDetailActivity;
import com.teltarix.zhihu.activity.CooperateDetailActivity1;
import com.teltarix.zhihu.activity.GetOrderActivity;
import com.teltarix.zhihu.activity.LawyerActivity;
import com.teltarix.zhihu.activity.MyOrderActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.threelever.test3.SelectFaguanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import backend.Server;

import static com.teltarix.zhihu.cases.Cases.click;
import static com.teltarix.zhihu.cases.Cases.rows;
import static com.teltarix.zhihu.cases.Cases.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lawyer cooperation cases: browse, my orders, publish, view, edit, close and take */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CasesTest {
    private Server server;
    /**
     * The logged-in user, recreated for every test; cases owned by this user get the owner's menu
     * and appear under my orders.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        // Backend.start clears the stored user, so the login below must come after it.
        server = Backend.start();
        me = Cases.user(server, "李律师");
        Cases.login(me);
    }

    private static <T extends Activity> T open(Class<T> screen, String key, Object value) {
        // The value is cast to String, so an id taken from the store must be a String. setup runs
        // create, start and resume, so the screen's first load begins at once.
        return Robolectric.buildActivity(screen, new Intent().putExtra(key, (String) value)).setup().get();
    }

    /** The view of page i of a screen's pager. */
    private static View page(FragmentActivity activity, int pager, int i) {
        // A FragmentPagerAdapter tags each page as android:switcher:<pager id>:<index>. A page
        // that has not been created yet gives null here, and the getView call then throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + i).getView();
    }

    private static String cell(ListView list, int row, int id) {
        // Builds a fresh row from the adapter instead of reading laid-out children, so rows that
        // are off screen can be read too.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private static void search(Activity activity, String key) {
        EditText input = (EditText) activity.findViewById(R.id.ed_input);
        input.setText(key);
        // The search is started by the keyboard's search action on the input, as a user pressing
        // search would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void assertStarted(Activity from, Class<?> screen, String key, Object value) {
        // Each call takes the next recorded start, so the checks must follow the order in which
        // the screen started activities. The target activity itself is never run.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the form's title button and answers the toast it shows. */
    private static String submit(Activity form) {
        // The toast is read right after the click, so this only sees checks the form makes at
        // once; results of a request need waitToast.
        click(form.findViewById(R.id.tetle_tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pickCourt(Activity form, View row, String court) {
        click(row);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectFaguanActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is not run; its answer is fed back with the court under depart, the key the
        // real picker returns.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("depart", court));
    }

    private static void waitToast(String text) throws Exception {
        // Drains the main looper until this exact text is the latest toast, failing after ten
        // seconds.
        Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moduleOrdersByTabPagedAndSearched() throws Exception {
        // Eleven open cases plus one closed one make twelve in m48. At ten rows a page, the all
        // tab shows 10 and then 12 after a pull, the running tab shows 10 of its 11, and the
        // closed tab shows 1.
        for (int i = 0; i < 11; i++) {
            Cases.newCase(server, me.get("id"), "m48", "1", "合同纠纷" + i);
        }
        Map<String, Object> closed = Cases.newCase(server, me.get("id"), "m48", "0", "执行款");
        // State 1 marks the case closed. The store returns the live record, so changing it changes
        // what the server answers.
        closed.put("state", "1");
        // The same title in another module must appear neither in the tabs nor in the search
        // below.
        Cases.newCase(server, me.get("id"), "other", "1", "合同纠纷");
        LawyerActivity activity = open(LawyerActivity.class, "moduleId", "m48");
        ListView all = (ListView) page(activity, R.id.viewpager, 0).findViewById(R.id.lv_content);
        ListView running = (ListView) page(activity, R.id.viewpager, 1).findViewById(R.id.lv_content);
        ListView shut = (ListView) page(activity, R.id.viewpager, 2).findViewById(R.id.lv_content);
        Backend.waitFor(() -> rows(all) == 10 && rows(running) == 10 && rows(shut) == 1);
        // A closed case is tagged 已关闭 and an open one 征集中.
        assertEquals("执行款/已关闭", cell(shut, 0, R.id.tv_name) + "/" + cell(shut, 0, R.id.tv_tag));
        assertEquals("征集中", cell(running, 0, R.id.tv_tag));
        // The all page's list sits inside its refresh layout; pulling up there loads page two.
        Cases.pullUp((View) all.getParent());
        Backend.waitFor(() -> rows(all) == 12);
        shut.performItemClick(null, 0, 0);
        // A row of the module tabs opens CooperateDetailActivity with the id under detialId, even
        // for the user's own case.
        assertStarted(activity, CooperateDetailActivity.class, "detialId", closed.get("id"));

        // An empty key is refused with a toast and no request is made.
        search(activity, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        search(activity, "纠纷");
        View results = activity.findViewById(R.id.ll_search_content);
        ListView found = (ListView) results.findViewById(R.id.lv_content);
        // 纠纷 matches only the eleven 合同纠纷 cases of m48, so the first page has 10 rows and a pull
        // brings 11. The search panel replaces ll_content while results are shown.
        Backend.waitFor(() -> rows(found) == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content).getVisibility());
        Cases.pullUp(results.findViewById(R.id.refreshLayout));
        Backend.waitFor(() -> rows(found) == 11);
        found.performItemClick(null, 0, 0);
        // The first result is 合同纠纷10, the last one inserted. Rows of the search results open
        // CooperateDetailActivity1, not the screen the tabs open.
        assertStarted(activity, CooperateDetailActivity1.class, "detialId", server.store.find("cases", "title", "合同纠纷10").get("id"));
        click(activity.findViewById(R.id.iv_delete));
        // Clearing the search hides the results and shows the tabs again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        click(activity.findViewById(R.id.tetle_tv_ok));
        // On this screen the title button leads to the user's own orders for the same module.
        assertStarted(activity, MyOrderActivity.class, "moduleId", "m48");
    }

    @Test
    public void myOrdersSearchedAndPaged() throws Exception {
        // Eleven own cases plus 借贷纠纷 make twelve. The other user's 借贷纠纷 must be left out, so
        // paging stops at 12 and the search finds 1.
        for (int i = 0; i < 11; i++) {
            Cases.newCase(server, me.get("id"), "m49", "0", "执行款" + i);
        }
        Map<String, Object> loan = Cases.newCase(server, me.get("id"), "m49", "1", "借贷纠纷");
        Cases.newCase(server, Cases.user(server, "张律师").get("id"), "m49", "1", "借贷纠纷");
        MyOrderActivity activity = open(MyOrderActivity.class, "moduleId", "m49");
        ListView list = (ListView) activity.findViewById(R.id.lv_content);
        Backend.waitFor(() -> rows(list) == 10);
        Cases.pullUp(activity.findViewById(R.id.refreshLayout));
        Backend.waitFor(() -> rows(list) == 12);

        click(activity.findViewById(R.id.ll_search));
        // The search input only becomes visible after ll_search is tapped.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ed_input).getVisibility());
        search(activity, "借贷");
        Backend.waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 0, 0);
        assertStarted(activity, CooperateDetailActivity1.class, "detialId", loan.get("id"));
        click(activity.findViewById(R.id.iv_delete));
        // Deleting the search empties the input and reloads the unfiltered first page of ten.
        Backend.waitFor(() -> rows(list) == 10);
        assertEquals("", text(activity, R.id.ed_input));
    }

    @Test
    public void publishFromLawyerOpensTheNewCase() throws Exception {
        LawyerActivity lawyer = open(LawyerActivity.class, "moduleId", "m50");
        click(lawyer.findViewById(R.id.tv_fabu));
        Intent fabu = shadowOf(lawyer).getNextStartedActivity();
        // The publish button passes the module id on to the form under the same key.
        assertEquals("m50", fabu.getStringExtra("moduleId"));
        // The form is built from the recorded intent, so it gets exactly the extras the list sent.
        CooperateActivity form = Robolectric.buildActivity(CooperateActivity.class, fabu).setup().get();
        assertEquals("发布", text(form, R.id.tetle_tv_ok));
        View zhixing = page(form, R.id.myviewPager, 0);
        // Page 0 is the 执行案件 form. rb_yes asks for the handling court, case number and judge, and
        // the saved case then has schedule 1.
        click(zhixing.findViewById(R.id.rb_yes));
        pickCourt(form, zhixing.findViewById(R.id.ll_choose), "深圳市中级人民法院");
        type(zhixing, R.id.ed_anhao, "(2024)粤03执9号");
        type(zhixing, R.id.ed_judge, "李法官");
        type(zhixing, R.id.ed_aim, "50万");
        type(zhixing, R.id.ed_content, "执行货款");
        type(zhixing, R.id.ed_person, "某贸易公司");
        type(zhixing, R.id.ed_demand, "被执行人有房产");
        // Only cb_type2 is ticked, and it is saved as coopereationType 2, with the trailing comma.
        click(zhixing.findViewById(R.id.cb_type2));
        submit(form);
        waitToast("提交成功");
        assertTrue(form.isFinishing());
        Map<String, Object> saved = server.store.find("cases", "executedPerson", "某贸易公司");
        // The title is the type's name, a full-width colon and the content: 执行案件：执行货款.
        assertEquals(Arrays.asList("m50", me.get("id"), "0", "1", "深圳市中级人民法院", "2,", "执行案件：执行货款"),
                Arrays.asList(saved.get("moduleId"), saved.get("userId"), saved.get("type"), saved.get("schedule"),
                        saved.get("court"), saved.get("coopereationType"), saved.get("title")));
        // The form sets RESULT_OK with an intent and broadcasts FabuTieAndCooperateSuccess.
        // Feeding that result back to the list opens the new case's detail.
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "FabuTieAndCooperateSuccess".equals(i.getAction())));
        shadowOf(lawyer).receiveResult(fabu, Activity.RESULT_OK, result);
        assertStarted(lawyer, CooperateDetailActivity.class, "detialId", saved.get("id"));
    }

    @Test
    public void publishFormChecksInOrder() throws Exception {
        CooperateActivity form = open(CooperateActivity.class, "moduleId", "m50c");
        // Each submit reports only the first missing field, so filling the fields one at a time
        // walks the checks in order. The 诉讼案件 page, index 1, is checked first.
        click(form.findViewById(R.id.rb_susong_an));
        View susong = page(form, R.id.myviewPager, 1);
        assertEquals("请选择拟承办法院", submit(form));
        pickCourt(form, susong.findViewById(R.id.ll_nilian), "深圳市中级人民法院");
        assertEquals("深圳市中级人民法院", ((TextView) susong.findViewById(R.id.tv_depart_nilian)).getText().toString());
        assertEquals("请输入标的", submit(form));
        type(susong, R.id.ed_aim, "10万");
        assertEquals("请输入纠纷类型", submit(form));
        type(susong, R.id.ed_jiufen, "合同纠纷");
        assertEquals("请输入案件描述", submit(form));
        type(susong, R.id.ed_demand, "欠款不还");
        assertEquals("请选择合作方式", submit(form));
        // rb_yes hides the intended-court row and requires the handling court, case number and
        // judge instead.
        click(susong.findViewById(R.id.rb_yes));
        assertEquals(View.GONE, susong.findViewById(R.id.ll_nili).getVisibility());
        assertEquals("请选择承办法院", submit(form));
        pickCourt(form, susong.findViewById(R.id.ll_choose), "深圳市中级人民法院");
        assertEquals("请输入案号", submit(form));
        type(susong, R.id.ed_anhao, "(2024)粤03民1号");
        assertEquals("请输入法官", submit(form));

        // The 执行案件 page, index 0, has its own fields, so the intended court and 标的 are filled
        // there again before its extra checks: 执行内容, then 被执行人.
        click(form.findViewById(R.id.rb_zhixing));
        View zhixing = page(form, R.id.myviewPager, 0);
        pickCourt(form, zhixing.findViewById(R.id.ll_nilian), "深圳市中级人民法院");
        type(zhixing, R.id.ed_aim, "10万");
        assertEquals("请输入执行内容", submit(form));
        type(zhixing, R.id.ed_content, "执行货款");
        assertEquals("请输入被执行人", submit(form));
        // No submit reached the server, since module m50c has no case.
        assertEquals(0, server.store.all("cases", "moduleId", "m50c").size());
    }

    @Test
    public void detailShowsTheCaseItsTakersAndTheViewersMenu() throws Exception {
        Map<String, Object> owner = Cases.user(server, "张律师");
        Map<String, Object> taker = Cases.user(server, "王律师");
        // Owned by another user with one taker, so the viewer gets the applicant's menu.
        Map<String, Object> c = Cases.newCase(server, owner.get("id"), "m51", "0", "执行货款", (String) taker.get("id"));
        CooperateDetailActivity detail = open(CooperateDetailActivity.class, "detialId", c.get("id"));
        Backend.waitFor(() -> "执行案件".equals(text(detail, R.id.tv_type)));
        // Schedule 2 reads 已终本 and cooperation 1,3, reads 案源介绍、协助办理. On this screen the takers
        // section is titled 推荐的接单人.
        assertEquals("已终本/深圳市中级人民法院/执行货款/某公司/案源介绍、协助办理/推荐的接单人", text(detail, R.id.tv_progress) + "/"
                + text(detail, R.id.tv_fayuan) + "/" + text(detail, R.id.tv_content) + "/" + text(detail, R.id.tv_person)
                + "/" + text(detail, R.id.tv_cooprea_type) + "/" + text(detail, R.id.tv_recomend));
        // With schedule 2 the intended-court row is hidden; with schedule 0 below it shows.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_nichengban).getVisibility());
        AdapterView<?> takers = (AdapterView<?>) detail.findViewById(R.id.gv_person);
        assertEquals(1, rows(takers));
        takers.performItemClick(null, 0, 0);
        // Tapping a taker opens that user's home page, with the id under userId.
        assertStarted(detail, OtherPersonHomeActivity.class, "userId", taker.get("id"));
        // A non-owner's menu is 申请接单 and 取消. Item 0 opens GetOrderActivity with the id under
        // detailId, not the detialId the detail screens read.
        assertEquals("申请接单 取消", Cases.menu(detail, 0));
        assertStarted(detail, GetOrderActivity.class, "detailId", c.get("id"));

        // The viewer's own closed 诉讼案件 at schedule 0; the fields are changed in the store before
        // the screen loads it.
        Map<String, Object> closed = Cases.newCase(server, me.get("id"), "m51", "1", "合同纠纷");
        closed.put("state", "1");
        closed.put("schedule", "0");
        CooperateDetailActivity1 mine = open(CooperateDetailActivity1.class, "detialId", closed.get("id"));
        Backend.waitFor(() -> "诉讼案件".equals(text(mine, R.id.tv_type)));
        assertEquals("未立案/合同纠纷/接单人", text(mine, R.id.tv_progress) + "/" + text(mine, R.id.tv_jiufen_type) + "/"
                + text(mine, R.id.tv_recomend));
        // A closed case shows rb_close checked and hides the more icon, so no menu can be opened.
        assertTrue(((CompoundButton) mine.findViewById(R.id.rb_close)).isChecked());
        assertEquals(View.GONE, mine.findViewById(R.id.right_image).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_nichengban).getVisibility());
    }

    @Test
    public void detailReloadEmptiesItsGridAndTheMenuWaitsForALoad() throws Exception {
        Map<String, Object> taker = Cases.user(server, "王律师");
        Map<String, Object> c = Cases.newCase(server, me.get("id"), "m51b", "1", "合同纠纷", (String) taker.get("id"));
        // Kept as a controller so the same activity can be paused and resumed later.
        ActivityController<CooperateDetailActivity1> controller = Robolectric.buildActivity(CooperateDetailActivity1.class,
                new Intent().putExtra("detialId", (String) c.get("id"))).setup();
        AdapterView<?> takers = (AdapterView<?>) controller.get().findViewById(R.id.gv_person);
        // Waits until the single taker is laid out as a grid child.
        Backend.waitFor(() -> takers.getChildCount() == 1);
        // a resume reloads the takers; the reload fails and the emptied grid shows no old taker
        Runnable back = Backend.refuse("case/caseDetail");
        // Counting toasts instead of reading their text lets the wait below catch the failure
        // whatever it says.
        int toasts = ShadowToast.shownToastCount();
        controller.pause().resume();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(0, rows(takers));
        // Checking the laid-out children as well as the adapter count means the grid was laid out
        // again after it emptied.
        assertEquals(0, takers.getChildCount());

        // the more icon before any load: no menu yet
        CooperateDetailActivity first = open(CooperateDetailActivity.class, "detialId", c.get("id"));
        // The refusal is still in place, so this screen's load fails too; a second new toast marks
        // that failure.
        Backend.waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        // No assertion follows: the tap just has to pass without an exception.
        click(first.findViewById(R.id.right_image));
        // Restores the real endpoint, because the server and its routes last for the whole JVM.
        back.run();
    }

    @Test
    public void ownerEditsTheCaseOnItsPage() throws Exception {
        // Type 2 is shown as 诉讼保全 and uses page 2 of the form.
        Map<String, Object> c = Cases.newCase(server, me.get("id"), "m52", "2", "财产保全");
        CooperateDetailActivity1 detail = open(CooperateDetailActivity1.class, "detialId", c.get("id"));
        Backend.waitFor(() -> "诉讼保全".equals(text(detail, R.id.tv_type)));
        // The owner's menu is 编辑订单, 关闭订单 and 取消; item 0 starts the edit form.
        assertEquals("编辑订单 关闭订单 取消", Cases.menu(detail, 0));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        CooperateActivity form = Robolectric.buildActivity(CooperateActivity.class, edit).setup().get();
        // Opened for editing, the title button reads 修改 instead of 发布 and the fields are filled
        // from the case.
        assertEquals("修改", text(form, R.id.tetle_tv_ok));
        assertTrue(((CompoundButton) form.findViewById(R.id.rb_susong_bao)).isChecked());
        View bao = page(form, R.id.myviewPager, 2);
        // Schedule 2 checks rb_end and hides the intended-court row, and coopereationType 1,3,
        // checks cb_type3.
        assertTrue(((CompoundButton) bao.findViewById(R.id.rb_end)).isChecked());
        assertEquals(View.GONE, bao.findViewById(R.id.ll_nili).getVisibility());
        assertTrue(((CompoundButton) bao.findViewById(R.id.cb_type3)).isChecked());
        assertEquals("深圳市中级人民法院/100万", ((TextView) bao.findViewById(R.id.tv_depart)).getText() + "/"
                + ((TextView) bao.findViewById(R.id.ed_aim)).getText());
        type(bao, R.id.ed_aim, "200万");
        submit(form);
        waitToast("修改成功");
        // Only the money changed, while type and schedule kept their values, as the live store
        // record shows.
        assertEquals(Arrays.asList("2", "2", "200万"), Arrays.asList(c.get("type"), c.get("schedule"), c.get("money")));
        Intent result = shadowOf(form).getResultIntent();
        assertEquals("2", result.getStringExtra("type"));
        // Feeding the edit result back reopens CooperateDetailActivity1 for the same id.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, result);
        assertStarted(detail, CooperateDetailActivity1.class, "detialId", c.get("id"));
    }

    @Test
    public void ownerClosesWithATakerOrAReason() throws Exception {
        String b = (String) Cases.user(server, "王律师").get("id"), c = (String) Cases.user(server, "赵律师").get("id");
        // Two takers, b and c, so the close screen lists two lawyers to choose from.
        Map<String, Object> first = Cases.newCase(server, me.get("id"), "m53", "1", "借款", b, c);
        CloseOrderActivity close = open(CloseOrderActivity.class, "detailId", first.get("id"));
        AdapterView<?> lawyers = (AdapterView<?>) close.findViewById(R.id.gv_person);
        Backend.waitFor(() -> rows(lawyers) == 2);
        // The checks run in this order: close type first, then a chosen lawyer for rb_ok, or a
        // reason for rb_cancle.
        click(close.findViewById(R.id.tv_submit));
        assertEquals("请选择关闭类型", ShadowToast.getTextOfLatestToast());
        click(close.findViewById(R.id.rb_ok));
        click(close.findViewById(R.id.tv_submit));
        assertEquals("请选择律师", ShadowToast.getTextOfLatestToast());
        click(close.findViewById(R.id.rb_cancle));
        click(close.findViewById(R.id.tv_submit));
        assertEquals("请输入取消理由", ShadowToast.getTextOfLatestToast());
        click(close.findViewById(R.id.rb_ok));
        // Choosing row 1, lawyer c: closing with rb_ok sets state 1 and leaves c as the only
        // taker, so the expectation reads 1[c's id].
        lawyers.performItemClick(null, 1, 0);
        click(close.findViewById(R.id.tv_submit));
        waitToast("关闭成功");
        assertTrue(close.isFinishing());
        assertEquals("1" + Collections.singletonList(c), first.get("state") + "" + first.get("takers"));

        Map<String, Object> second = Cases.newCase(server, me.get("id"), "m53", "1", "借款", b);
        CloseOrderActivity cancel = open(CloseOrderActivity.class, "detailId", second.get("id"));
        click(cancel.findViewById(R.id.rb_cancle));
        // With a reason instead of a lawyer, the case closes with no takers and the reason is
        // stored: 1[]当事人已和解.
        type(cancel.getWindow().getDecorView(), R.id.ed_content, "当事人已和解");
        click(cancel.findViewById(R.id.tv_submit));
        // No toast is checked on this path; the screen finishing marks the end of the request.
        Backend.waitFor(() -> cancel.isFinishing());
        assertEquals("1[]当事人已和解", second.get("state") + "" + second.get("takers") + second.get("reason"));
    }

    @Test
    public void applicantTakesTheOrderAndTheOwnerIsTold() throws Exception {
        Map<String, Object> owner = Cases.user(server, "张律师");
        Map<String, Object> c = Cases.newCase(server, owner.get("id"), "m54", "1", "借款");
        GetOrderActivity take = open(GetOrderActivity.class, "detailId", c.get("id"));
        click(take.findViewById(R.id.tv_submit));
        // An empty reason is refused with a toast and no request is made.
        assertEquals("请输入接单理由", ShadowToast.getTextOfLatestToast());
        type(take.getWindow().getDecorView(), R.id.ed_content, "熟悉借贷案件");
        click(take.findViewById(R.id.tv_submit));
        waitToast("提交成功");
        assertTrue(take.isFinishing());
        // Taking adds the viewer as the only taker and stores a message for the owner: type 7,
        // model 1, the viewer's nickname, 申请接单： and the reason, linked to the case by dataId.
        assertEquals(Collections.singletonList(me.get("id")), c.get("takers"));
        Map<String, Object> told = server.store.find("messages", "userId", owner.get("id"));
        assertEquals("7/1/李律师申请接单：熟悉借贷案件", told.get("type") + "/" + told.get("model") + "/" + told.get("content"));
        assertEquals(c.get("id"), told.get("dataId"));

        c.put("state", "1");
        GetOrderActivity late = open(GetOrderActivity.class, "detailId", c.get("id"));
        type(late.getWindow().getDecorView(), R.id.ed_content, "我也可以");
        click(late.findViewById(R.id.tv_submit));
        // Once the case is closed, a new application is answered with the toast 订单已关闭.
        waitToast("订单已关闭");
    }
}
