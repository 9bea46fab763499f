package com.teltarix.zhihu.huanxin.runtimepermissions;

/**
 * Result of checking a single permission.
 */
enum Permissions {

    GRANTED,

    DENIED,

    /**
     * NOT_FOUND is a third outcome, separate from both GRANTED and DENIED.
     */
    NOT_FOUND

}
