// Stand-in for MobSDK (com.mob): told when the privacy-policy answer has been recorded.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);
}
