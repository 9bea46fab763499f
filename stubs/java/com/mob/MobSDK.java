// Stand-in for MobSDK (com.mob): keeps the user's privacy-policy answer in a static field.
package com.mob;

public class MobSDK {
    private static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static Boolean getPolicyGrantResult() {
        return policyGranted;
    }
}
