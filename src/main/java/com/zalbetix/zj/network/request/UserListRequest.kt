/*
 * PagedRequest subclass of user filters; age and cost hold two comma-separated values, defaulting
 * to "0,0".
 */
package com.zalbetix.zj.network.request

class UserListRequest : PagedRequest() {
    var administrativeDivisionCode = ""

    var sex = 1
    var age = "0,0"
    var sortType = 0
    var accompanyType = 0
    var isIdentityValidation = 0
    var isHasVideo = 0


    var cost = "0,0"
}
