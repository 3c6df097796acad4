// Stand-in for Tencent IM SDK 5.1.62: com.tencent.imsdk.TIMFriendshipManager (profiles and the black list), over ImStore.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    /** Result codes for one id of a black-list change. */
    private static final int RESULT_OK = 0;
    private static final int RESULT_INVALID_ID = 30001;
    private static final int RESULT_NOT_IN_BLACK_LIST = 31704;

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Profiles of the ids that have an account; an error when none has. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        TIMManager tim = TIMManager.getInstance();
        if (tim.getLoginUser().isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (identifiers == null || identifiers.isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_INVALID_PARAMETERS, "no identifiers");
            return;
        }
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : identifiers) {
            ImStore.Profile p = ImStore.get().profile(id);
            if (p != null) out.add(new TIMUserProfile(p.nickName));
        }
        if (out.isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_ACCOUNT_NOT_FOUND, "no such account: " + identifiers);
            return;
        }
        tim.deliver(() -> callback.onSuccess(out));
    }

    /** Changes the signed-in user's nickname and/or face url; any other key is refused and nothing changes. */
    public void modifySelfProfile(Map<String, Object> profile, TIMCallBack callback) {
        TIMManager tim = TIMManager.getInstance();
        String me = tim.getLoginUser();
        if (me.isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String nick = null;
        String face = null;
        for (Map.Entry<String, Object> e : profile.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue().toString();
            if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK.equals(e.getKey())) {
                nick = value;
            } else if (TIMUserProfile.TIM_PROFILE_TYPE_KEY_FACEURL.equals(e.getKey())) {
                face = value;
            } else {
                tim.deliverError(callback, TIMManager.ERR_INVALID_PARAMETERS, "unknown profile key " + e.getKey());
                return;
            }
        }
        ImStore.get().setProfile(me, nick, face);
        tim.deliver(callback::onSuccess);
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        changeBlackList(identifiers, true, callback);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        changeBlackList(identifiers, false, callback);
    }

    public void getBlackList(TIMValueCallBack<List<TIMFriend>> callback) {
        TIMManager tim = TIMManager.getInstance();
        String me = tim.getLoginUser();
        if (me.isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMFriend> out = new ArrayList<>();
        for (String id : ImStore.get().blackList(me)) out.add(new TIMFriend(id));
        tim.deliver(() -> callback.onSuccess(out));
    }

    /**
     * Black-list changes act only on the in-process ImStore, with codes chosen locally, while the
     * SDK sends them to the IM server and returns its answer for each id.
     */
    private void changeBlackList(List<String> identifiers, boolean add, TIMValueCallBack<List<TIMFriendResult>> callback) {
        TIMManager tim = TIMManager.getInstance();
        String me = tim.getLoginUser();
        if (me.isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (identifiers == null || identifiers.isEmpty()) {
            tim.deliverError(callback, TIMManager.ERR_INVALID_PARAMETERS, "no identifiers");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        for (String id : identifiers) {
            int code;
            if (id == null || id.isEmpty() || id.equals(me)) {
                code = RESULT_INVALID_ID;
            } else if (add) {
                ImStore.get().addBlack(me, id);
                code = RESULT_OK;
            } else if (ImStore.get().blackList(me).contains(id)) {
                ImStore.get().removeBlack(me, id);
                code = RESULT_OK;
            } else {
                code = RESULT_NOT_IN_BLACK_LIST;
            }
            results.add(new TIMFriendResult(id, code));
        }
        tim.deliver(() -> callback.onSuccess(results));
    }
}
