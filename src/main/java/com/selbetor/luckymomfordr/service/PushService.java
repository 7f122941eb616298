/*
 * Empty subclass of the JPush common service that inherits all of its behavior.
 */
package com.selbetor.luckymomfordr.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
