/*
 * Wraps a user entry whose username is lowercased before it reaches the base constructor, so a
 * null username throws.
 */
package com.teltarix.zhihu.huanxin.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
