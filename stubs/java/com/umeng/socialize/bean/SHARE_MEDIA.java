// Stand-in for the Umeng share SDK (a sign-in and share service that can't be had here): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
