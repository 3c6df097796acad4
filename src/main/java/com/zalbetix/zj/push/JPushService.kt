/*
 * Subclasses the push SDK's JCommonService without adding behavior.
 */
package com.zalbetix.zj.push

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService() {
}
