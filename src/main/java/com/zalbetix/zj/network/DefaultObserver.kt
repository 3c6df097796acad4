/*
 * Gives plain BaseResponse calls an HLBasicObserver bound to the application instance rather than
 * to a screen.
 */
package com.zalbetix.zj.network

import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.network.request.HLBasicObserver

import online.fenvavel.framework.network.BaseResponse

class DefaultObserver : HLBasicObserver<BaseResponse>(HLApplication.instance) {

}
