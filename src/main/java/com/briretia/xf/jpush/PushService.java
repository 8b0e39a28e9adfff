/*
 * Adds nothing to JCommonService, so all behaviour comes from JPush.
 */
package com.briretia.xf.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
