package com.zalbetix.zj.model.zj

import com.google.gson.annotations.SerializedName
import com.zalbetix.zj.model.UserAppearanceInfo
import com.zalbetix.zj.model.UserVipInfo
import com.zalbetix.zj.model.UserWalletInfoInfo
import online.fenvavel.framework.enums.UserSexType
import online.fenvavel.framework.model.BasicModel

/**
 * 用户信息
 */
class ZJUserInfo : BasicModel() {
    // 推荐码
    var code: String = ""
    // 手机号
    var mobile: String = ""
    // 是否付费
    var isPay: Int = 0
    // 付费可见状态
    var paidVisible: Int = 0
    // 登录码
    var loginCode: String = ""
    // 用户被关注量
    var byFollowCount: Long = 0
    // 用户关注量
    var followCount: Long = 0
    // 用户被点赞量
    var totalLikeCount: Long = 0
    // 用户被多少人点赞封面
    var coverLikeCount: Int = 0
    // 当前用户是否点赞了此人封面
    var isLike: Int = 0
    // 当前用户是否关注此人
    var isFollowing: Int = 0
    // vip是否过期
    var isExpire: Int = 0
    // vip等级
    var vipLevel: Int = 0
    // 消息提示内容
    var message: String = ""
    // 性别
    @SerializedName("sex")
    var sexType: UserSexType = UserSexType.Male
    // 封面URL
    var cover: String = ""
    // 昵称
    var nickName: String = ""
    // 区县编码
    var administrativeDivisionCode: Long = 0
    // 区县名称
    var administrativeDivisionName: String = ""
    // 出生年月
    var birthday: String = ""
    // 年龄
    var age: String = ""
    // 职业
    var job: String = ""
    // 身高体貌
    var appearance: UserAppearanceInfo = UserAppearanceInfo()
    // 钱包信息
    var walletInfo: UserWalletInfoInfo = UserWalletInfoInfo()
    // 年收入
    var annualIncome: String = ""
    // 学历
    var education: String = ""
    // 微信号码
    var weChatAccount: String = ""
    // QQ号码
    var qqAccount: String = ""
    // 个人爱好
    var hobby: String = ""
    // 抽烟习惯
    var smokingHabit: String = ""
    // 生活品质
    var qualityOfLife: String = ""
    // 期望对象
    var desiredObject: String = ""
    // 社交内容
    var socialContent: String = ""
    // 你到过的地方
    var whereHaveBeen: String = ""
    // 邀请人数
    var inviteCount: Int = 0
    // 邀请人code
    var inviteNumber: String = ""
    // 视频认证状态（默认 -1）
    var videoValidation: Int = -1
    // 视频认证标签
    var videoValidationTag: String = ""
    // 身份认证状态（默认 -1）
    var identityValidation: Int = -1
    // VIP等级信息
    var vip: UserVipInfo = UserVipInfo()
    // 想说的话
    var saySomething: String = ""
    // 对方用户的距离
    var distance: String = ""
    // 注册天数
    var regDays: String = ""
}
