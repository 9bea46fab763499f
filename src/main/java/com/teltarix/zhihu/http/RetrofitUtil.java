/*
 * Keeps one Retrofit client and runs its calls through a fixed callback order. getInstance builds
 * the client again whenever Contance.BASE_URL no longer equals the URL it last used. Results are
 * posted to a main-looper Handler, so the Callback in enqueue can show toasts and drive
 * HttpCallBack directly. Every error branch of that Callback passes through its own onFailure.
 */
package com.teltarix.zhihu.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teltarix.zhihu.config.Contance;
import com.teltarix.zhihu.util.NetUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on the base URL setting (Contance.BASE_URL), with Gson; callbacks run on the
 * main looper.
 */
public class RetrofitUtil {
    /**
     * The cached client and the URL it was built with; both change only inside the synchronized
     * getInstance.
     */
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getInstance() {
        // The URL is compared by value, so a setting changed at runtime is picked up on the next
        // call here.
        if (retrofit == null || !Contance.BASE_URL.equals(baseUrl)) {
            baseUrl = Contance.BASE_URL;
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /**
     * The request contract of the base classes: with no network only onNoNetWork runs and nothing is sent;
     * otherwise onStart, then onSuccess (HTTP 2xx and isSuccess) or onFailure with the server's msg or the
     * transport's message, then onFinish. An answer for a screen that is already destroyed is dropped.
     */
    public static <T extends BaseCallModel> Call<T> enqueue(final Context context, Call<T> call, final HttpCallBack<T> httpCallBack) {
        // With no network the call is returned unsent, and neither onStart nor onFinish fires, so
        // any progress shown in onStart needs no hiding.
        if (!NetUtil.isNetworkAvailable(context)) {
            httpCallBack.onNoNetWork();
            return call;
        }
        httpCallBack.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // For a destroyed Activity nothing is called back, not even onFinish.
                if (destroyed(context)) {
                    return;
                }
                // For a non-2xx status, the RuntimeException makes onFailure show the generic
                // request-failed toast and pass the raw response text to the caller.
                if (!response.isSuccessful()) {
                    onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
                } else if (response.body() == null) {
                    Toast.makeText(context, "服务器返回失败", Toast.LENGTH_SHORT).show();
                    onFailure(call, new Throwable("服务器返回失败"));
                } else if (response.body().isSuccess()) {
                    httpCallBack.onSuccess(response.body());
                    httpCallBack.onFinish();
                } else {
                    // When the server returns success=false, no toast is shown and the caller gets
                    // the server's msg, which may be null.
                    onFailure(call, new Throwable(response.body().getMsg()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                if (destroyed(context)) {
                    return;
                }
                // The checks run in this order. Any other throwable, such as a plain IOException
                // from the transport or the Throwables built above, gets no toast.
                String toast = e instanceof SocketTimeoutException ? "网络连接超时"
                        : e instanceof ConnectException ? "连接异常"
                        : e instanceof RuntimeException ? "请求失败" : null;
                if (toast != null) {
                    Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                }
                httpCallBack.onFailure(e.getMessage());
                httpCallBack.onFinish();
            }
        });
        return call;
    }

    /**
     * Contexts that are not an Activity are never treated as destroyed.
     */
    private static boolean destroyed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }
}
