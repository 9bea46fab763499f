/*
 * Checks the callback contract of BaseNetAdapter.RequestWithEnqueue against the in-process Server.
 * A successful call yields onStart, onSuccess with the typed body, then onFinish; a refused one
 * yields onStart, onFailure with the server's message, then onFinish. With no active network only
 * onNoNetWork fires and nothing reaches the server. Each hook appends a word to the shared events
 * list, and the list's string form is compared whole, so both which hooks ran and their order are
 * checked.
 */
package com.teltarix.zhihu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.teltarix.zhihu.base.BaseNetAdapter;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestContractTest {
    private Server server;
    private FragmentActivity activity;
    private BaseNetAdapter adapter;
    /**
     * Filled by the callbacks in call order and cleared between requests, so each assertion sees
     * only one request's events.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list methods are stubs; the adapter is only used for its request helper and API
        // service, bound to the activity.
        adapter = new BaseNetAdapter(activity) {
            public int getCount() { return 0; }
            public Object getItem(int i) { return null; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View v, ViewGroup p) { return null; }
        };
    }

    /**
     * onSuccess casts the body to UserInfoBean, so this recorder is only used where success is a
     * login reply or is not expected at all.
     */
    private <T> HttpCallBack<T> recorder() {
        return new HttpCallBack<T>(activity) {
            public void onStart() { events.add("start"); }
            public void onSuccess(T t) { events.add("success:" + ((UserInfoBean) ((BaseCallModel) t).getBody()).getData().getPhone()); }
            public void onFailure(String msg) { events.add("failure:" + msg); }
            public void onFinish() { events.add("finish"); }
            public void onNoNetWork() { events.add("nonet"); }
        };
    }

    @Test
    public void successGivesTypedBodyAndRefusalGivesServerMessage() throws Exception {
        // Requests a code first; only onSuccess is recorded, as the marker the wait below looks
        // for.
        adapter.RequestWithEnqueue(adapter.getApiService().codeByLogin("13800000001"), new HttpCallBack<BaseCallModel>(activity) {
            public void onSuccess(BaseCallModel t) { events.add("sent"); }
        });
        Backend.waitFor(() -> events.contains("sent"));
        // The code is read straight from the server's store, so the login below sends the one the
        // server expects.
        String code = server.store.codes.get("13800000001");
        events.clear();
        adapter.RequestWithEnqueue(adapter.getApiService().loginByPhone("13800000001", code), this.<BaseCallModel<UserInfoBean>>recorder());
        Backend.waitFor(() -> events.contains("finish"));
        assertEquals("[start, success:13800000001, finish]", events.toString());

        events.clear();
        // A wrong code: the server's refusal text 验证码错误 must arrive through onFailure, still
        // between start and finish.
        adapter.RequestWithEnqueue(adapter.getApiService().loginByPhone("13800000001", "000000x"), this.<BaseCallModel<UserInfoBean>>recorder());
        Backend.waitFor(() -> events.contains("finish"));
        assertEquals("[start, failure:验证码错误, finish]", events.toString());
    }

    @Test
    public void noNetworkSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info is what makes the request stop before it is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        adapter.RequestWithEnqueue(adapter.getApiService().codeByLogin("13800000002"), this.<BaseCallModel>recorder());
        // There is no event to wait for, so a fixed pause gives any stray reply time to arrive
        // before the looper is drained once.
        Thread.sleep(200);
        Backend.waitFor(() -> true);
        assertEquals("[nonet]", events.toString());
        // The server stores a code whenever this request reaches it, so no entry proves nothing
        // was sent.
        assertFalse(server.store.codes.containsKey("13800000002"));
    }
}
