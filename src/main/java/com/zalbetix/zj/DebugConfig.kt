/*
 * Nothing is cached: each read and write of notifyCapture goes straight to the notify_capture
 * entry of the debug_config settings group.
 */
package com.zalbetix.zj

import online.fenvavel.framework.getSettingBoolean
import online.fenvavel.framework.setSettingBoolean

/**
 * 调试开关，存在本地设置里，重启 APP 后生效
 */
object DebugConfig {
    private const val DEBUG_CONFIG = "debug_config"

    var notifyCapture: Boolean
        get() = HLApplication.instance.getSettingBoolean(DEBUG_CONFIG, key = "notify_capture")
        set(value) = HLApplication.instance.setSettingBoolean(DEBUG_CONFIG, key = "notify_capture", value = value)
}
