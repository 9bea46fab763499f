/*
 * Callbacks reporting that requested permissions were granted, or which permission was refused.
 */
package com.teltarix.zhihu.interfaces;

public interface PermissionInterFace {
    void RequestPermissionsSuccess();
    void RequestPermissionsFailed(String permission);
}
