// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMUserProfile.
package com.tencent.imsdk;

public class TIMUserProfile {
    /** Profile keys accepted by TIMFriendshipManager.modifySelfProfile. */
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_FACEURL = "Tag_Profile_IM_Image";

    private final String nickName;

    TIMUserProfile(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
