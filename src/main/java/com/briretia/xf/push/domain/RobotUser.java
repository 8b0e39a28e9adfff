/*
 * Chat user whose username is stored lower-cased, so ids that differ only in case become the same
 * username.
 */
package com.briretia.xf.push.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
