package com.teltarix.zhihu.http.inter;

/**
 * T is the result type handed to onSuccess.
 */
public interface HttpResponseListener<T>  {

        /** 开始请求之前 */
        void onStart();

        /**
         * 请求成功
         * @param t 结果
         */
        void onSuccess(T t);

        /** 请求失败 */
        void onFailure(String msg);

        /** 网络不可用 */
        void onNoNetWork();

        /** 请求结束 */
        void onFinish();
}
