/*
 * Carries one notification's title, body, time and link as strings, each defaulting to empty.
 */
package com.zalbetix.zj.model

import online.fenvavel.framework.model.BasicModel

class NotificationInfo : BasicModel() {

    var title: String=""
    var content: String=""
    var time: String=""
    var url: String = ""
}
