/*
 * Dispatches JPush broadcasts by their action string. Registration, custom-message,
 * notification-arrival, rich-push and connection actions are only logged. An opened notification
 * has its extra JSON parsed, a read-message request sent for its "id", and a screen started that
 * is chosen from its "type" field. After any action that completes without an exception, a
 * "JPushMessage" broadcast is sent, and every exception inside onReceive is caught and printed.
 * RequestWithEnqueue adapts a Retrofit call to the app's HttpCallBack, judging success by both the
 * HTTP status and the body's own flag.
 */
package com.teltarix.zhihu.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.teltarix.zhihu.activity.AdviceActivity1;
import com.teltarix.zhihu.activity.CooperateDetailActivity;
import com.teltarix.zhihu.activity.CooperateDetailActivity1;
import com.teltarix.zhihu.activity.IdentityActivity;
import com.teltarix.zhihu.activity.OtherPersonHomeActivity;
import com.teltarix.zhihu.activity.PersonHomeActivity;
import com.teltarix.zhihu.activity.ReplyDetailActivity;
import com.teltarix.zhihu.activity.TieziDetailActivity;
import com.teltarix.zhihu.http.BaseCallModel;
import com.teltarix.zhihu.http.HttpCallBack;
import com.teltarix.zhihu.http.RetrofitUtil;
import com.teltarix.zhihu.http.inter.ApiService;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives JPush broadcasts and opens the page a clicked notification points to.
 */
public class JpushBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, bundle is null and printBundle throws on the logging
            // line; the catch at the end absorbs it and nothing below runs, including the
            // JPushMessage broadcast.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                // A missing or non-JSON extra makes this constructor throw into the outer catch,
                // so there is no read request, no screen and no JPushMessage broadcast.
                JSONObject jsonObject = new JSONObject(extra);
                // optString returns an empty string for absent keys, so these four values are
                // never null and the string switch below cannot throw; an absent "type" simply
                // matches no case.
                final String detailId = jsonObject.optString("dataId");
                String type = jsonObject.optString("type");
                String model = jsonObject.optString("model");
                String id = jsonObject.optString("id");
                // The read-message request is asynchronous and its callbacks do nothing, so
                // navigation below proceeds at once and does not depend on the server reply.
                RequestWithEnqueue(RetrofitUtil.getInstance().create(ApiService.class).readMessage(id), new HttpCallBack<BaseCallModel>(context) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(BaseCallModel model) {

                    }
                });
                // Unknown types open nothing. Types "2" and "3" open the same screen with the same
                // extra, as do "4" and "6"; types "1", "8" and "0" pass no id at all.
                switch (type) {
                    case "1":
                        Intent identityintent = new Intent(context, IdentityActivity.class);
                        // The receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                        // needed or startActivity throws; CLEAR_TOP removes activities above an
                        // existing instance of the target in its task.
                        identityintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(identityintent);
                        break;
                    case "2":
                        Intent huifuquestionintent = new Intent(context, ReplyDetailActivity.class);
                        huifuquestionintent.putExtra("detailId", detailId);
                        huifuquestionintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(huifuquestionintent);
                        break;
                    case "3":
                        Intent huifumequestionintent = new Intent(context, ReplyDetailActivity.class);
                        huifumequestionintent.putExtra("detailId", detailId);
                        huifumequestionintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(huifumequestionintent);
                        break;
                    case "4":
                        Intent questionintent = new Intent(context, TieziDetailActivity.class);
                        // Here the id travels under "questionid", so the target screen must read
                        // that key, not "detailId".
                        questionintent.putExtra("questionid", detailId);
                        questionintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(questionintent);
                        break;
                    case "5":
                        Intent otherintent = new Intent(context, OtherPersonHomeActivity.class);
                        otherintent.putExtra("userId", detailId);
                        otherintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(otherintent);
                        break;
                    case "6":
                        Intent autointent = new Intent(context, TieziDetailActivity.class);
                        autointent.putExtra("questionid", detailId);
                        autointent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(autointent);
                        break;
                    case "7":
                        // Only the exact string "0" selects the first screen; any other model,
                        // including an absent one that optString turned into "", goes to
                        // CooperateDetailActivity1.
                        if ("0".equals(model)) {
                            Intent cooperatedetailintent = new Intent(context, CooperateDetailActivity.class);
                            // The key is "detialId" in both branches, and a receiving screen must
                            // read that same spelling.
                            cooperatedetailintent.putExtra("detialId", detailId);
                            cooperatedetailintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(cooperatedetailintent);
                        } else {
                            Intent cooperate1detailintent = new Intent(context, CooperateDetailActivity1.class);
                            cooperate1detailintent.putExtra("detialId", detailId);
                            cooperate1detailintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(cooperate1detailintent);

                        }
                        break;
                    case "8":
                        Intent adviceintent = new Intent(context, AdviceActivity1.class);
                        adviceintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(adviceintent);
                        break;
                    case "0":
                        Intent personintent = new Intent(context, PersonHomeActivity.class);
                        personintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(personintent);
                        break;
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
            // 0x01000000: also deliver to receivers in background apps
            Intent intentNoti = new Intent("JPushMessage")
                    .addFlags(16777216);
            // Sent for every action, handled or not, provided nothing above threw; it carries no
            // extras and no package, so any receiver registered for "JPushMessage" gets it.
            context.sendBroadcast(intentNoti);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per bundle key; the typed keys use their own
        // getters because getString on an int or boolean value yields null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds nothing to the output, and the loop moves on to
                // the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each JSON field adds its own line under the EXTRA key, e.g.
                    // {"type":"4","dataId":"12"} gives "[type - 4]" and "[dataId - 12]", in the
                    // JSONObject's key order. Malformed JSON only logs an error and contributes no
                    // lines.
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Ignores both arguments and only writes a fixed debug line.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Log.d("processCustomMessage=", "processCustomMessage");
    }
    /**
     * onStart runs synchronously before enqueue. A response counts as success only when the HTTP
     * status is 2xx, the body is non-null and body.isSuccess() is true, and then onSuccess
     * precedes onFinish. The call is returned so the caller can cancel it.
     */
    public <T extends BaseCallModel> Call<T> RequestWithEnqueue(Call<T> call, final HttpCallBack<T> httpCallBack) {
        httpCallBack.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            httpCallBack.onSuccess(response.body());
                            httpCallBack.onFinish();
                        } else {
                            // Every non-success path reuses this callback's own onFailure, with a
                            // throwable carrying the body's msg, a fixed server-failure text for
                            // an empty body, or the raw response description for a non-2xx status.
                            onFailure(call, new Throwable(response.body().getMsg()));
                        }
                    } else {
                        onFailure(call, new Throwable("服务器返回失败"));
                    }
                } else {
                    onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (t instanceof SocketTimeoutException || t instanceof ConnectException) {

                } else if (t instanceof RuntimeException) {

                }
                // onFinish follows onFailure here just as it follows onSuccess above, so it fires
                // once however the request ends; the message passed may be null, e.g. when the
                // body's msg is null.
                httpCallBack.onFailure(t.getMessage());
                httpCallBack.onFinish();
            }
        });
        return call;
    }
}
