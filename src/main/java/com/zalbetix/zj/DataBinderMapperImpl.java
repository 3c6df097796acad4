/*
 * Maps layout resource ids to the binding classes that wrap views inflated from those layouts, and
 * maps tag strings and variable ids back to ids and names. A static SparseIntArray turns each
 * R.layout id into a dense local number from 1 to 67. getDataBinder switches on that number,
 * checks that the root view's tag is the exact string "layout/<name>_0" for that layout, and
 * constructs the matching BindingImpl. getLayoutId goes the other way, from such a tag to the
 * R.layout id, and convertBrIdToString reads a separate table of variable names;
 * collectDependencies hands back two further mappers. Each table is filled once in a static
 * initializer and none of the methods here writes to it later, so a layout that is added, renamed
 * or removed must change all three tables and the switch together.
 */
package com.zalbetix.zj;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalbetix.zj.databinding.ActivityActivityDetailBindingImpl;
import com.zalbetix.zj.databinding.ActivityBindAlipayAccountBindingImpl;
import com.zalbetix.zj.databinding.ActivityCommentDetailBindingImpl;
import com.zalbetix.zj.databinding.ActivityEditUserProfileBindingImpl;
import com.zalbetix.zj.databinding.ActivityFansBindingImpl;
import com.zalbetix.zj.databinding.ActivityFootMarkDetailBindingImpl;
import com.zalbetix.zj.databinding.ActivityInviteV2BindingImpl;
import com.zalbetix.zj.databinding.ActivityMyProfileV2BindingImpl;
import com.zalbetix.zj.databinding.ActivityMyTaskCenterBindingImpl;
import com.zalbetix.zj.databinding.ActivityMyWalletBindingImpl;
import com.zalbetix.zj.databinding.ActivityNotifySettingBindingImpl;
import com.zalbetix.zj.databinding.ActivityPayViewContactBindingImpl;
import com.zalbetix.zj.databinding.ActivityPayVipBindingImpl;
import com.zalbetix.zj.databinding.ActivityPersonalProfileBindingImpl;
import com.zalbetix.zj.databinding.ActivityPoiLocationBindingImpl;
import com.zalbetix.zj.databinding.ActivityPublishBindingImpl;
import com.zalbetix.zj.databinding.ActivityPublishFootPrintBindingImpl;
import com.zalbetix.zj.databinding.ActivityPublishVideoBindingImpl;
import com.zalbetix.zj.databinding.ActivitySettingsV2BindingImpl;
import com.zalbetix.zj.databinding.ActivityUserFragmentBindingImpl;
import com.zalbetix.zj.databinding.ActivityUserProfileV2BindingImpl;
import com.zalbetix.zj.databinding.ActivityVideoDetailBindingImpl;
import com.zalbetix.zj.databinding.ActivityVipV2BindingImpl;
import com.zalbetix.zj.databinding.ActivityWebViewBindingImpl;
import com.zalbetix.zj.databinding.FragmentHomeV2BindingImpl;
import com.zalbetix.zj.databinding.FragmentMessageV2BindingImpl;
import com.zalbetix.zj.databinding.FragmentPersonalBindingImpl;
import com.zalbetix.zj.databinding.FragmentZoneBindingImpl;
import com.zalbetix.zj.databinding.GreetingUserInfoBindingImpl;
import com.zalbetix.zj.databinding.IncludeLikeMeActivityContentBindingImpl;
import com.zalbetix.zj.databinding.IncludeLikeMeContentBindingImpl;
import com.zalbetix.zj.databinding.IncludeMessageSystemNotificationBindingImpl;
import com.zalbetix.zj.databinding.IncludeMyProfileHeaderBindingImpl;
import com.zalbetix.zj.databinding.IncludeUserInfoBindingImpl;
import com.zalbetix.zj.databinding.IncludeUserProfileHeaderBindingImpl;
import com.zalbetix.zj.databinding.IncludeUserToolbarBindingImpl;
import com.zalbetix.zj.databinding.IncludeZoneActionViewBindingImpl;
import com.zalbetix.zj.databinding.IncludeZonePosterViewBindingImpl;
import com.zalbetix.zj.databinding.ItemActivityRegistrationBindingImpl;
import com.zalbetix.zj.databinding.ItemCommonEmtpyBindingImpl;
import com.zalbetix.zj.databinding.ItemCompletionPromotionTaskBindingImpl;
import com.zalbetix.zj.databinding.ItemFanBindingImpl;
import com.zalbetix.zj.databinding.ItemHomeChildBindingImpl;
import com.zalbetix.zj.databinding.ItemHomeTopChildBindingImpl;
import com.zalbetix.zj.databinding.ItemLeaderBoardsUserBindingImpl;
import com.zalbetix.zj.databinding.ItemLikeMeActivityBindingImpl;
import com.zalbetix.zj.databinding.ItemLikeMeListBindingImpl;
import com.zalbetix.zj.databinding.ItemNotifySettingBindingImpl;
import com.zalbetix.zj.databinding.ItemPileAvatarBindingImpl;
import com.zalbetix.zj.databinding.ItemPublishActivityBindingImpl;
import com.zalbetix.zj.databinding.ItemPublishLocationBindingImpl;
import com.zalbetix.zj.databinding.ItemSystemNotificationBindingImpl;
import com.zalbetix.zj.databinding.ItemTaskBindingImpl;
import com.zalbetix.zj.databinding.ItemUserLikeBlackListBindingImpl;
import com.zalbetix.zj.databinding.ItemUserPhotoListBindingImpl;
import com.zalbetix.zj.databinding.ItemUserVideoListBindingImpl;
import com.zalbetix.zj.databinding.ItemVipPrivilegeBindingImpl;
import com.zalbetix.zj.databinding.ItemWalletIncomeDetailBindingImpl;
import com.zalbetix.zj.databinding.ItemWalletPurificationRateDetailBindingImpl;
import com.zalbetix.zj.databinding.ItemZoneActivityBindingImpl;
import com.zalbetix.zj.databinding.ItemZoneCommentBindingImpl;
import com.zalbetix.zj.databinding.ItemZoneFootMarkBindingImpl;
import com.zalbetix.zj.databinding.VAccompanyInfoBindingImpl;
import com.zalbetix.zj.databinding.VContactUserInfoBindingImpl;
import com.zalbetix.zj.databinding.VNotificationInfoBindingImpl;
import com.zalbetix.zj.databinding.VUserInfoBindingImpl;
import com.zalbetix.zj.databinding.ViewContactEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables declared here, so any
 * instance behaves the same as any other and creating several costs nothing beyond the object
 * itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold; getDataBinder relies on that and treats a result that is not above 0 as a layout this
   * class does not know.
   */
  private static final int LAYOUT_ACTIVITYACTIVITYDETAIL = 1;

  /**
   * The numbers run without gaps in the same order as the puts in the static block and the cases
   * in getDataBinder. A new layout needs an unused number here, a put in
   * INTERNAL_LAYOUT_ID_LOOKUP, a put in InnerLayoutIdLookup and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYBINDALIPAYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYEDITUSERPROFILE = 4;

  private static final int LAYOUT_ACTIVITYFANS = 5;

  private static final int LAYOUT_ACTIVITYFOOTMARKDETAIL = 6;

  private static final int LAYOUT_ACTIVITYINVITEV2 = 7;

  private static final int LAYOUT_ACTIVITYMYPROFILEV2 = 8;

  private static final int LAYOUT_ACTIVITYMYTASKCENTER = 9;

  private static final int LAYOUT_ACTIVITYMYWALLET = 10;

  private static final int LAYOUT_ACTIVITYNOTIFYSETTING = 11;

  private static final int LAYOUT_ACTIVITYPAYVIEWCONTACT = 12;

  private static final int LAYOUT_ACTIVITYPAYVIP = 13;

  private static final int LAYOUT_ACTIVITYPERSONALPROFILE = 14;

  private static final int LAYOUT_ACTIVITYPOILOCATION = 15;

  private static final int LAYOUT_ACTIVITYPUBLISH = 16;

  private static final int LAYOUT_ACTIVITYPUBLISHFOOTPRINT = 17;

  private static final int LAYOUT_ACTIVITYPUBLISHVIDEO = 18;

  private static final int LAYOUT_ACTIVITYSETTINGSV2 = 19;

  private static final int LAYOUT_ACTIVITYUSERFRAGMENT = 20;

  private static final int LAYOUT_ACTIVITYUSERPROFILEV2 = 21;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 22;

  private static final int LAYOUT_ACTIVITYVIPV2 = 23;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 24;

  private static final int LAYOUT_FRAGMENTHOMEV2 = 25;

  private static final int LAYOUT_FRAGMENTMESSAGEV2 = 26;

  private static final int LAYOUT_FRAGMENTPERSONAL = 27;

  private static final int LAYOUT_FRAGMENTZONE = 28;

  private static final int LAYOUT_GREETINGUSERINFO = 29;

  private static final int LAYOUT_INCLUDELIKEMEACTIVITYCONTENT = 30;

  private static final int LAYOUT_INCLUDELIKEMECONTENT = 31;

  private static final int LAYOUT_INCLUDEMESSAGESYSTEMNOTIFICATION = 32;

  private static final int LAYOUT_INCLUDEMYPROFILEHEADER = 33;

  private static final int LAYOUT_INCLUDEUSERINFO = 34;

  private static final int LAYOUT_INCLUDEUSERPROFILEHEADER = 35;

  private static final int LAYOUT_INCLUDEUSERTOOLBAR = 36;

  private static final int LAYOUT_INCLUDEZONEACTIONVIEW = 37;

  private static final int LAYOUT_INCLUDEZONEPOSTERVIEW = 38;

  /**
   * Item layouts share the same number space as activity and fragment layouts; the local number
   * only selects a switch case and says nothing about where the layout is used.
   */
  private static final int LAYOUT_ITEMACTIVITYREGISTRATION = 39;

  private static final int LAYOUT_ITEMCOMMONEMTPY = 40;

  private static final int LAYOUT_ITEMCOMPLETIONPROMOTIONTASK = 41;

  private static final int LAYOUT_ITEMFAN = 42;

  private static final int LAYOUT_ITEMHOMECHILD = 43;

  private static final int LAYOUT_ITEMHOMETOPCHILD = 44;

  private static final int LAYOUT_ITEMLEADERBOARDSUSER = 45;

  private static final int LAYOUT_ITEMLIKEMEACTIVITY = 46;

  private static final int LAYOUT_ITEMLIKEMELIST = 47;

  private static final int LAYOUT_ITEMNOTIFYSETTING = 48;

  private static final int LAYOUT_ITEMPILEAVATAR = 49;

  private static final int LAYOUT_ITEMPUBLISHACTIVITY = 50;

  private static final int LAYOUT_ITEMPUBLISHLOCATION = 51;

  private static final int LAYOUT_ITEMSYSTEMNOTIFICATION = 52;

  private static final int LAYOUT_ITEMTASK = 53;

  private static final int LAYOUT_ITEMUSERLIKEBLACKLIST = 54;

  private static final int LAYOUT_ITEMUSERPHOTOLIST = 55;

  private static final int LAYOUT_ITEMUSERVIDEOLIST = 56;

  private static final int LAYOUT_ITEMVIPPRIVILEGE = 57;

  private static final int LAYOUT_ITEMWALLETINCOMEDETAIL = 58;

  private static final int LAYOUT_ITEMWALLETPURIFICATIONRATEDETAIL = 59;

  private static final int LAYOUT_ITEMZONEACTIVITY = 60;

  private static final int LAYOUT_ITEMZONECOMMENT = 61;

  private static final int LAYOUT_ITEMZONEFOOTMARK = 62;

  private static final int LAYOUT_VACCOMPANYINFO = 63;

  private static final int LAYOUT_VCONTACTUSERINFO = 64;

  private static final int LAYOUT_VNOTIFICATIONINFO = 65;

  private static final int LAYOUT_VUSERINFO = 66;

  /**
   * The highest number, 67, equals the count of layouts and the capacity passed to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys; that capacity is only a sizing hint,
   * so more entries would grow the tables rather than fail.
   */
  private static final int LAYOUT_VIEWCONTACTEMPTYVIEW = 67;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. Resource ids come from
   * the build and are neither small nor contiguous, so this table turns them into the compact 1 to
   * 67 range that the switch in getDataBinder can branch on.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when the class is first loaded, before any method can read the table. If two puts
    // used the same resource id, the later one would silently replace the earlier one, and that
    // layout would then resolve to the wrong binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_activity_detail, LAYOUT_ACTIVITYACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_bind_alipay_account, LAYOUT_ACTIVITYBINDALIPAYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_edit_user_profile, LAYOUT_ACTIVITYEDITUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_fans, LAYOUT_ACTIVITYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_foot_mark_detail, LAYOUT_ACTIVITYFOOTMARKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_invite_v2, LAYOUT_ACTIVITYINVITEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_my_profile_v2, LAYOUT_ACTIVITYMYPROFILEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_my_task_center, LAYOUT_ACTIVITYMYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_notify_setting, LAYOUT_ACTIVITYNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_pay_view_contact, LAYOUT_ACTIVITYPAYVIEWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_pay_vip, LAYOUT_ACTIVITYPAYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_personal_profile, LAYOUT_ACTIVITYPERSONALPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_poi_location, LAYOUT_ACTIVITYPOILOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_publish_foot_print, LAYOUT_ACTIVITYPUBLISHFOOTPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_publish_video, LAYOUT_ACTIVITYPUBLISHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_settings_v2, LAYOUT_ACTIVITYSETTINGSV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_user_fragment, LAYOUT_ACTIVITYUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_user_profile_v2, LAYOUT_ACTIVITYUSERPROFILEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_vip_v2, LAYOUT_ACTIVITYVIPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // Fragment layouts are registered exactly like activity layouts; nothing in the lookup or in
    // the later tag check depends on which kind of screen inflates the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.fragment_home_v2, LAYOUT_FRAGMENTHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.fragment_message_v2, LAYOUT_FRAGMENTMESSAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.fragment_zone, LAYOUT_FRAGMENTZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.greeting_user_info, LAYOUT_GREETINGUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_like_me_activity_content, LAYOUT_INCLUDELIKEMEACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_like_me_content, LAYOUT_INCLUDELIKEMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_message_system_notification, LAYOUT_INCLUDEMESSAGESYSTEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_my_profile_header, LAYOUT_INCLUDEMYPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_user_info, LAYOUT_INCLUDEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_user_profile_header, LAYOUT_INCLUDEUSERPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_user_toolbar, LAYOUT_INCLUDEUSERTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_zone_action_view, LAYOUT_INCLUDEZONEACTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.include_zone_poster_view, LAYOUT_INCLUDEZONEPOSTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_activity_registration, LAYOUT_ITEMACTIVITYREGISTRATION);
    // The resource name keeps the spelling "emtpy", and the same spelling appears in the tag
    // string and the binding class name; changing it in only one of those places would break the
    // match between them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_common_emtpy, LAYOUT_ITEMCOMMONEMTPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_completion_promotion_task, LAYOUT_ITEMCOMPLETIONPROMOTIONTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_fan, LAYOUT_ITEMFAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_home_child, LAYOUT_ITEMHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_home_top_child, LAYOUT_ITEMHOMETOPCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_leader_boards_user, LAYOUT_ITEMLEADERBOARDSUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_like_me_activity, LAYOUT_ITEMLIKEMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_like_me_list, LAYOUT_ITEMLIKEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_notify_setting, LAYOUT_ITEMNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_pile_avatar, LAYOUT_ITEMPILEAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_publish_activity, LAYOUT_ITEMPUBLISHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_publish_location, LAYOUT_ITEMPUBLISHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_system_notification, LAYOUT_ITEMSYSTEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_task, LAYOUT_ITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_user_like_black_list, LAYOUT_ITEMUSERLIKEBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_user_photo_list, LAYOUT_ITEMUSERPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_user_video_list, LAYOUT_ITEMUSERVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_vip_privilege, LAYOUT_ITEMVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_wallet_income_detail, LAYOUT_ITEMWALLETINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_wallet_purification_rate_detail, LAYOUT_ITEMWALLETPURIFICATIONRATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_zone_activity, LAYOUT_ITEMZONEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_zone_comment, LAYOUT_ITEMZONECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.item_zone_foot_mark, LAYOUT_ITEMZONEFOOTMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.v_accompany_info, LAYOUT_VACCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.v_contact_user_info, LAYOUT_VCONTACTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.v_notification_info, LAYOUT_VNOTIFICATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.v_user_info, LAYOUT_VUSERINFO);
    // After this put the table holds 67 entries, one per constant above, so each local number from
    // 1 to 67 is reached through a single resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalbetix.zj.R.layout.view_contact_empty_view, LAYOUT_VIEWCONTACTEMPTYVIEW);
  }

  /**
   * Builds the binding object for a view inflated from layoutId. Returns null when the id is not
   * in this class's table. Throws when the id is known but the view has no tag, or has a tag that
   * belongs to another layout. The view is only read here; its tag is never changed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id missing from the table, get returns its default of 0. For example, an id belonging
    // to another module yields 0, the if below is skipped, and the method ends at the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is expected to be "layout/<resource name>_0". Comparing it below keeps
      // a view from being paired with the binding class of a different layout that happened to be
      // passed as layoutId.
      final Object tag = view.getTag();
      // A missing tag is thrown as an unchecked exception rather than returned as null, so callers
      // cannot confuse it with the null that means the layout id is unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. Any other tag makes that case throw
      // IllegalArgumentException with the received tag in the message, even when getLayoutId would
      // map that tag to a different layout.
      switch(localizedLayoutId) {
        // Example: R.layout.activity_activity_detail maps to 1, so this case runs. A view tagged
        // "layout/activity_activity_detail_0" yields a new ActivityActivityDetailBindingImpl,
        // while a view tagged "layout/activity_fans_0" reaches the throw below.
        case  LAYOUT_ACTIVITYACTIVITYDETAIL: {
          // Calling equals on the literal rather than on tag needs no cast and accepts a tag of
          // any type. A tag that is not a String simply fails the match and is reported by the
          // throw.
          if ("layout/activity_activity_detail_0".equals(tag)) {
            // A new binding object is built on every call and nothing is cached, so two calls for
            // the same view produce two separate objects.
            return new ActivityActivityDetailBindingImpl(component, view);
          }
          // Reached only when the layout id matched but the tag did not. This is a different
          // failure from the null-tag RuntimeException above and from the null returned for
          // unknown ids.
          throw new IllegalArgumentException("The tag for activity_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDALIPAYACCOUNT: {
          if ("layout/activity_bind_alipay_account_0".equals(tag)) {
            return new ActivityBindAlipayAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_alipay_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
          if ("layout/activity_comment_detail_0".equals(tag)) {
            return new ActivityCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERPROFILE: {
          if ("layout/activity_edit_user_profile_0".equals(tag)) {
            return new ActivityEditUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANS: {
          if ("layout/activity_fans_0".equals(tag)) {
            return new ActivityFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOOTMARKDETAIL: {
          if ("layout/activity_foot_mark_detail_0".equals(tag)) {
            return new ActivityFootMarkDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_foot_mark_detail is invalid. Received: " + tag);
        }
        // The "_v2" belongs to the resource name itself, so the accepted tag carries it before the
        // trailing "_0"; the tag is always the full resource name plus that suffix.
        case  LAYOUT_ACTIVITYINVITEV2: {
          if ("layout/activity_invite_v2_0".equals(tag)) {
            return new ActivityInviteV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPROFILEV2: {
          if ("layout/activity_my_profile_v2_0".equals(tag)) {
            return new ActivityMyProfileV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_profile_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTASKCENTER: {
          if ("layout/activity_my_task_center_0".equals(tag)) {
            return new ActivityMyTaskCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFYSETTING: {
          if ("layout/activity_notify_setting_0".equals(tag)) {
            return new ActivityNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIEWCONTACT: {
          if ("layout/activity_pay_view_contact_0".equals(tag)) {
            return new ActivityPayViewContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_view_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIP: {
          if ("layout/activity_pay_vip_0".equals(tag)) {
            return new ActivityPayVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALPROFILE: {
          if ("layout/activity_personal_profile_0".equals(tag)) {
            return new ActivityPersonalProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOILOCATION: {
          if ("layout/activity_poi_location_0".equals(tag)) {
            return new ActivityPoiLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHFOOTPRINT: {
          if ("layout/activity_publish_foot_print_0".equals(tag)) {
            return new ActivityPublishFootPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_foot_print is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHVIDEO: {
          if ("layout/activity_publish_video_0".equals(tag)) {
            return new ActivityPublishVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSV2: {
          if ("layout/activity_settings_v2_0".equals(tag)) {
            return new ActivitySettingsV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFRAGMENT: {
          if ("layout/activity_user_fragment_0".equals(tag)) {
            return new ActivityUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILEV2: {
          if ("layout/activity_user_profile_v2_0".equals(tag)) {
            return new ActivityUserProfileV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPV2: {
          if ("layout/activity_vip_v2_0".equals(tag)) {
            return new ActivityVipV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Same pattern as the activity cases: a tag test and then a constructor call, with the
        // component and view passed through unchanged.
        case  LAYOUT_FRAGMENTHOMEV2: {
          if ("layout/fragment_home_v2_0".equals(tag)) {
            return new FragmentHomeV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEV2: {
          if ("layout/fragment_message_v2_0".equals(tag)) {
            return new FragmentMessageV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONAL: {
          if ("layout/fragment_personal_0".equals(tag)) {
            return new FragmentPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZONE: {
          if ("layout/fragment_zone_0".equals(tag)) {
            return new FragmentZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zone is invalid. Received: " + tag);
        }
        // This layout name has none of the activity, fragment, include or item prefixes, but the
        // rule is the same: the tag must be "layout/" plus the resource name plus "_0".
        case  LAYOUT_GREETINGUSERINFO: {
          if ("layout/greeting_user_info_0".equals(tag)) {
            return new GreetingUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for greeting_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIKEMEACTIVITYCONTENT: {
          if ("layout/include_like_me_activity_content_0".equals(tag)) {
            return new IncludeLikeMeActivityContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_like_me_activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIKEMECONTENT: {
          if ("layout/include_like_me_content_0".equals(tag)) {
            return new IncludeLikeMeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_like_me_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMESSAGESYSTEMNOTIFICATION: {
          if ("layout/include_message_system_notification_0".equals(tag)) {
            return new IncludeMessageSystemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_message_system_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMYPROFILEHEADER: {
          if ("layout/include_my_profile_header_0".equals(tag)) {
            return new IncludeMyProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_my_profile_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERINFO: {
          if ("layout/include_user_info_0".equals(tag)) {
            return new IncludeUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERPROFILEHEADER: {
          if ("layout/include_user_profile_header_0".equals(tag)) {
            return new IncludeUserProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_profile_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERTOOLBAR: {
          if ("layout/include_user_toolbar_0".equals(tag)) {
            return new IncludeUserToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEZONEACTIONVIEW: {
          if ("layout/include_zone_action_view_0".equals(tag)) {
            return new IncludeZoneActionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_zone_action_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEZONEPOSTERVIEW: {
          if ("layout/include_zone_poster_view_0".equals(tag)) {
            return new IncludeZonePosterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_zone_poster_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVITYREGISTRATION: {
          if ("layout/item_activity_registration_0".equals(tag)) {
            return new ItemActivityRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_activity_registration is invalid. Received: " + tag);
        }
        // The comparison is character for character, so the tag must keep the same "emtpy"
        // spelling as the resource; a tag spelled "empty" would be rejected by the throw below.
        case  LAYOUT_ITEMCOMMONEMTPY: {
          if ("layout/item_common_emtpy_0".equals(tag)) {
            return new ItemCommonEmtpyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_emtpy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPLETIONPROMOTIONTASK: {
          if ("layout/item_completion_promotion_task_0".equals(tag)) {
            return new ItemCompletionPromotionTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_completion_promotion_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAN: {
          if ("layout/item_fan_0".equals(tag)) {
            return new ItemFanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECHILD: {
          if ("layout/item_home_child_0".equals(tag)) {
            return new ItemHomeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETOPCHILD: {
          if ("layout/item_home_top_child_0".equals(tag)) {
            return new ItemHomeTopChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_top_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERBOARDSUSER: {
          if ("layout/item_leader_boards_user_0".equals(tag)) {
            return new ItemLeaderBoardsUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_boards_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIKEMEACTIVITY: {
          if ("layout/item_like_me_activity_0".equals(tag)) {
            return new ItemLikeMeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_like_me_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIKEMELIST: {
          if ("layout/item_like_me_list_0".equals(tag)) {
            return new ItemLikeMeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_like_me_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFYSETTING: {
          if ("layout/item_notify_setting_0".equals(tag)) {
            return new ItemNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPILEAVATAR: {
          if ("layout/item_pile_avatar_0".equals(tag)) {
            return new ItemPileAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pile_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHACTIVITY: {
          if ("layout/item_publish_activity_0".equals(tag)) {
            return new ItemPublishActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPUBLISHLOCATION: {
          if ("layout/item_publish_location_0".equals(tag)) {
            return new ItemPublishLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMNOTIFICATION: {
          if ("layout/item_system_notification_0".equals(tag)) {
            return new ItemSystemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASK: {
          if ("layout/item_task_0".equals(tag)) {
            return new ItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERLIKEBLACKLIST: {
          if ("layout/item_user_like_black_list_0".equals(tag)) {
            return new ItemUserLikeBlackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_like_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERPHOTOLIST: {
          if ("layout/item_user_photo_list_0".equals(tag)) {
            return new ItemUserPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_photo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERVIDEOLIST: {
          if ("layout/item_user_video_list_0".equals(tag)) {
            return new ItemUserVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPPRIVILEGE: {
          if ("layout/item_vip_privilege_0".equals(tag)) {
            return new ItemVipPrivilegeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_privilege is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETINCOMEDETAIL: {
          if ("layout/item_wallet_income_detail_0".equals(tag)) {
            return new ItemWalletIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_income_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLETPURIFICATIONRATEDETAIL: {
          if ("layout/item_wallet_purification_rate_detail_0".equals(tag)) {
            return new ItemWalletPurificationRateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallet_purification_rate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZONEACTIVITY: {
          if ("layout/item_zone_activity_0".equals(tag)) {
            return new ItemZoneActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zone_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZONECOMMENT: {
          if ("layout/item_zone_comment_0".equals(tag)) {
            return new ItemZoneCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zone_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZONEFOOTMARK: {
          if ("layout/item_zone_foot_mark_0".equals(tag)) {
            return new ItemZoneFootMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zone_foot_mark is invalid. Received: " + tag);
        }
        // Layouts named with the short "v_" prefix are handled the same way; the prefix is just
        // part of the resource name, and the tag must carry it in full.
        case  LAYOUT_VACCOMPANYINFO: {
          if ("layout/v_accompany_info_0".equals(tag)) {
            return new VAccompanyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_accompany_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VCONTACTUSERINFO: {
          if ("layout/v_contact_user_info_0".equals(tag)) {
            return new VContactUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_contact_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VNOTIFICATIONINFO: {
          if ("layout/v_notification_info_0".equals(tag)) {
            return new VNotificationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_notification_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VUSERINFO: {
          if ("layout/v_user_info_0".equals(tag)) {
            return new VUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for v_user_info is invalid. Received: " + tag);
        }
        // Last case, for local number 67. The switch has one case for every value
        // INTERNAL_LAYOUT_ID_LOOKUP can return, so a matched id always either returns a binding or
        // throws.
        case  LAYOUT_VIEWCONTACTEMPTYVIEW: {
          if ("layout/view_contact_empty_view_0".equals(tag)) {
            return new ViewContactEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contact_empty_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is not above 0, which means the id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Every numbered case above returns or throws before this point.
    return null;
  }

  /**
   * Overload that takes an array of root views and reads the tag from the first one. A null or
   * empty array returns null before any table lookup, so it never throws for missing views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view overload; unknown ids again give 0
    // and skip straight to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other elements of the array are not read here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a missing tag on the first view is an unchecked exception,
      // not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for a known layout id whose first view has a tag, control
      // falls through to the return null below.
      switch(localizedLayoutId) {
      }
    }
    // Null here covers every path that does not throw, so a caller cannot tell from this
    // overload's result alone whether the layout id was known.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/item_task_0" into
   * R.layout.item_task. A null tag and an unknown tag both give 0, which is never a real resource
   * id, so 0 means not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also cope with a null key, so this early return only skips the lookup. It
    // also avoids loading InnerLayoutIdLookup, and filling its 67 entries, just to answer a null
    // tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys loads that holder class, which runs its static
    // block and fills the map. Until then the table costs nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a null Integer would throw NullPointerException, so a missing tag is turned
    // into 0 here before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a local variable id in InnerBrLookup: for example 12 gives "vm" and 0 gives "_all".
   * An id outside the table makes SparseArray.get return null, which is passed straight to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the modules this one depends on: the data binding library's base
   * adapters mapper and the mapper in the framework package. A caller can consult them for layout
   * ids and tags for which this class returns null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list holding fresh mapper instances is built on every call; the capacity of 2
    // matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new online.fenvavel.framework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the variable-name table is built only when convertBrIdToString
   * first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are local variable ids from 0 to 16 with no gaps. The capacity argument is only a
     * sizing hint and does not limit how many entries the array can hold.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // In the data binding library, id 0 named "_all" is the id that stands for every property at
      // once, rather than one named variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "userInfo");
      sKeys.put(2, "item");
      sKeys.put(3, "isShowLikeButton");
      sKeys.put(4, "videoInfo");
      // Names are case-sensitive, so "Title" at 5 and "title" at 6 are separate variables with
      // separate ids. The same holds for "Url" and "url", "Item" and "item", and "Binder" and
      // "binder".
      sKeys.put(5, "Title");
      sKeys.put(6, "title");
      sKeys.put(7, "url");
      sKeys.put(8, "Url");
      sKeys.put(9, "Item");
      sKeys.put(10, "commentInfo");
      sKeys.put(11, "Binder");
      // "vm" at 12 and "viewModel" at 13 are distinct entries; the table does not treat either one
      // as an alias of the other.
      sKeys.put(12, "vm");
      sKeys.put(13, "viewModel");
      sKeys.put(14, "comment");
      sKeys.put(15, "registrationData");
      // 16 is the highest id in the table, so convertBrIdToString returns null for any id above
      // it, and for any negative id.
      sKeys.put(16, "binder");
    }
  }

  /**
   * Holder class for the tag-to-layout table, loaded on the first call to getLayoutId with a
   * non-null tag. Its string keys must equal the tags tested in getDataBinder character for
   * character; if they diverged, getLayoutId would return an id whose binding then fails the tag
   * check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Values are the same R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so together the two
     * maps lead from tag to resource id to local number.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Example round trip: "layout/activity_activity_detail_0" maps to
      // R.layout.activity_activity_detail here. INTERNAL_LAYOUT_ID_LOOKUP then turns that id into
      // 1, which selects case LAYOUT_ACTIVITYACTIVITYDETAIL, and that case accepts the same tag
      // string.
      sKeys.put("layout/activity_activity_detail_0", com.zalbetix.zj.R.layout.activity_activity_detail);
      sKeys.put("layout/activity_bind_alipay_account_0", com.zalbetix.zj.R.layout.activity_bind_alipay_account);
      sKeys.put("layout/activity_comment_detail_0", com.zalbetix.zj.R.layout.activity_comment_detail);
      sKeys.put("layout/activity_edit_user_profile_0", com.zalbetix.zj.R.layout.activity_edit_user_profile);
      sKeys.put("layout/activity_fans_0", com.zalbetix.zj.R.layout.activity_fans);
      sKeys.put("layout/activity_foot_mark_detail_0", com.zalbetix.zj.R.layout.activity_foot_mark_detail);
      sKeys.put("layout/activity_invite_v2_0", com.zalbetix.zj.R.layout.activity_invite_v2);
      sKeys.put("layout/activity_my_profile_v2_0", com.zalbetix.zj.R.layout.activity_my_profile_v2);
      sKeys.put("layout/activity_my_task_center_0", com.zalbetix.zj.R.layout.activity_my_task_center);
      sKeys.put("layout/activity_my_wallet_0", com.zalbetix.zj.R.layout.activity_my_wallet);
      sKeys.put("layout/activity_notify_setting_0", com.zalbetix.zj.R.layout.activity_notify_setting);
      sKeys.put("layout/activity_pay_view_contact_0", com.zalbetix.zj.R.layout.activity_pay_view_contact);
      sKeys.put("layout/activity_pay_vip_0", com.zalbetix.zj.R.layout.activity_pay_vip);
      sKeys.put("layout/activity_personal_profile_0", com.zalbetix.zj.R.layout.activity_personal_profile);
      sKeys.put("layout/activity_poi_location_0", com.zalbetix.zj.R.layout.activity_poi_location);
      sKeys.put("layout/activity_publish_0", com.zalbetix.zj.R.layout.activity_publish);
      sKeys.put("layout/activity_publish_foot_print_0", com.zalbetix.zj.R.layout.activity_publish_foot_print);
      sKeys.put("layout/activity_publish_video_0", com.zalbetix.zj.R.layout.activity_publish_video);
      sKeys.put("layout/activity_settings_v2_0", com.zalbetix.zj.R.layout.activity_settings_v2);
      sKeys.put("layout/activity_user_fragment_0", com.zalbetix.zj.R.layout.activity_user_fragment);
      sKeys.put("layout/activity_user_profile_v2_0", com.zalbetix.zj.R.layout.activity_user_profile_v2);
      sKeys.put("layout/activity_video_detail_0", com.zalbetix.zj.R.layout.activity_video_detail);
      sKeys.put("layout/activity_vip_v2_0", com.zalbetix.zj.R.layout.activity_vip_v2);
      sKeys.put("layout/activity_web_view_0", com.zalbetix.zj.R.layout.activity_web_view);
      sKeys.put("layout/fragment_home_v2_0", com.zalbetix.zj.R.layout.fragment_home_v2);
      sKeys.put("layout/fragment_message_v2_0", com.zalbetix.zj.R.layout.fragment_message_v2);
      sKeys.put("layout/fragment_personal_0", com.zalbetix.zj.R.layout.fragment_personal);
      sKeys.put("layout/fragment_zone_0", com.zalbetix.zj.R.layout.fragment_zone);
      sKeys.put("layout/greeting_user_info_0", com.zalbetix.zj.R.layout.greeting_user_info);
      sKeys.put("layout/include_like_me_activity_content_0", com.zalbetix.zj.R.layout.include_like_me_activity_content);
      sKeys.put("layout/include_like_me_content_0", com.zalbetix.zj.R.layout.include_like_me_content);
      sKeys.put("layout/include_message_system_notification_0", com.zalbetix.zj.R.layout.include_message_system_notification);
      sKeys.put("layout/include_my_profile_header_0", com.zalbetix.zj.R.layout.include_my_profile_header);
      sKeys.put("layout/include_user_info_0", com.zalbetix.zj.R.layout.include_user_info);
      sKeys.put("layout/include_user_profile_header_0", com.zalbetix.zj.R.layout.include_user_profile_header);
      sKeys.put("layout/include_user_toolbar_0", com.zalbetix.zj.R.layout.include_user_toolbar);
      sKeys.put("layout/include_zone_action_view_0", com.zalbetix.zj.R.layout.include_zone_action_view);
      sKeys.put("layout/include_zone_poster_view_0", com.zalbetix.zj.R.layout.include_zone_poster_view);
      sKeys.put("layout/item_activity_registration_0", com.zalbetix.zj.R.layout.item_activity_registration);
      // The key keeps the "emtpy" spelling used by the resource and by the tag compared in
      // getDataBinder, so getLayoutId("layout/item_common_empty_0") would return 0.
      sKeys.put("layout/item_common_emtpy_0", com.zalbetix.zj.R.layout.item_common_emtpy);
      sKeys.put("layout/item_completion_promotion_task_0", com.zalbetix.zj.R.layout.item_completion_promotion_task);
      sKeys.put("layout/item_fan_0", com.zalbetix.zj.R.layout.item_fan);
      sKeys.put("layout/item_home_child_0", com.zalbetix.zj.R.layout.item_home_child);
      sKeys.put("layout/item_home_top_child_0", com.zalbetix.zj.R.layout.item_home_top_child);
      sKeys.put("layout/item_leader_boards_user_0", com.zalbetix.zj.R.layout.item_leader_boards_user);
      sKeys.put("layout/item_like_me_activity_0", com.zalbetix.zj.R.layout.item_like_me_activity);
      sKeys.put("layout/item_like_me_list_0", com.zalbetix.zj.R.layout.item_like_me_list);
      sKeys.put("layout/item_notify_setting_0", com.zalbetix.zj.R.layout.item_notify_setting);
      sKeys.put("layout/item_pile_avatar_0", com.zalbetix.zj.R.layout.item_pile_avatar);
      sKeys.put("layout/item_publish_activity_0", com.zalbetix.zj.R.layout.item_publish_activity);
      sKeys.put("layout/item_publish_location_0", com.zalbetix.zj.R.layout.item_publish_location);
      sKeys.put("layout/item_system_notification_0", com.zalbetix.zj.R.layout.item_system_notification);
      sKeys.put("layout/item_task_0", com.zalbetix.zj.R.layout.item_task);
      sKeys.put("layout/item_user_like_black_list_0", com.zalbetix.zj.R.layout.item_user_like_black_list);
      sKeys.put("layout/item_user_photo_list_0", com.zalbetix.zj.R.layout.item_user_photo_list);
      sKeys.put("layout/item_user_video_list_0", com.zalbetix.zj.R.layout.item_user_video_list);
      sKeys.put("layout/item_vip_privilege_0", com.zalbetix.zj.R.layout.item_vip_privilege);
      sKeys.put("layout/item_wallet_income_detail_0", com.zalbetix.zj.R.layout.item_wallet_income_detail);
      sKeys.put("layout/item_wallet_purification_rate_detail_0", com.zalbetix.zj.R.layout.item_wallet_purification_rate_detail);
      sKeys.put("layout/item_zone_activity_0", com.zalbetix.zj.R.layout.item_zone_activity);
      sKeys.put("layout/item_zone_comment_0", com.zalbetix.zj.R.layout.item_zone_comment);
      sKeys.put("layout/item_zone_foot_mark_0", com.zalbetix.zj.R.layout.item_zone_foot_mark);
      sKeys.put("layout/v_accompany_info_0", com.zalbetix.zj.R.layout.v_accompany_info);
      sKeys.put("layout/v_contact_user_info_0", com.zalbetix.zj.R.layout.v_contact_user_info);
      sKeys.put("layout/v_notification_info_0", com.zalbetix.zj.R.layout.v_notification_info);
      sKeys.put("layout/v_user_info_0", com.zalbetix.zj.R.layout.v_user_info);
      // Last of the 67 entries; each tag in this map is also the one string accepted by exactly
      // one case of getDataBinder.
      sKeys.put("layout/view_contact_empty_view_0", com.zalbetix.zj.R.layout.view_contact_empty_view);
    }
  }
}
