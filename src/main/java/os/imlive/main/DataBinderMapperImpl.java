package os.imlive.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import os.imlive.main.databinding.ActivityBelovedCallEndBindingImpl;
import os.imlive.main.databinding.ActivityBelovedCallingBindingImpl;
import os.imlive.main.databinding.ActivityBelovedMatchAnchorListBindingImpl;
import os.imlive.main.databinding.ActivityBelovedMatchingBindingImpl;
import os.imlive.main.databinding.ActivityBelovedRoleAndCallRecordBindingImpl;
import os.imlive.main.databinding.ActivityBelovedVoiceBindingImpl;
import os.imlive.main.databinding.ActivityDynamicDetailBindingImpl;
import os.imlive.main.databinding.ActivityDynamicNotifyBindingImpl;
import os.imlive.main.databinding.ActivityFamilyAboutBindingImpl;
import os.imlive.main.databinding.ActivityGiftWallBindingImpl;
import os.imlive.main.databinding.ActivityInteractiveGiftBindingImpl;
import os.imlive.main.databinding.ActivityInviteVoice1v1BindingImpl;
import os.imlive.main.databinding.ActivityLiveAboutBindingImpl;
import os.imlive.main.databinding.ActivityMedalWallBindingImpl;
import os.imlive.main.databinding.ActivityMySkinBindingImpl;
import os.imlive.main.databinding.ActivityRecentlyVisitBindingImpl;
import os.imlive.main.databinding.ActivityRechargePayOrderBindingImpl;
import os.imlive.main.databinding.ActivityRecordVoiceBindingImpl;
import os.imlive.main.databinding.ActivityRelationManageBindingImpl;
import os.imlive.main.databinding.ActivityReportBindingImpl;
import os.imlive.main.databinding.ActivitySayHiConfigBindingImpl;
import os.imlive.main.databinding.ActivitySearchBindingImpl;
import os.imlive.main.databinding.ActivityTrueLoveBindingImpl;
import os.imlive.main.databinding.ActivityViewPager2BindingImpl;
import os.imlive.main.databinding.ActivityVoiceCoverDressListBindingImpl;
import os.imlive.main.databinding.ActivityWebviewConventionBindingImpl;
import os.imlive.main.databinding.DialogAnchorMatchSuccessBindingImpl;
import os.imlive.main.databinding.DialogCharmExchangeBindingImpl;
import os.imlive.main.databinding.DialogContributionBindingImpl;
import os.imlive.main.databinding.DialogFollowTopAddBindingImpl;
import os.imlive.main.databinding.DialogMixFightMultiContributionBindingImpl;
import os.imlive.main.databinding.DialogMixFightMultiResultBindingImpl;
import os.imlive.main.databinding.DialogMixScuffleContributionBindingImpl;
import os.imlive.main.databinding.DialogNearbyFilterBindingImpl;
import os.imlive.main.databinding.DialogNewUserRechargeBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightFireBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightHappyBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightHistoryBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightResultBindingImpl;
import os.imlive.main.databinding.DialogRoomCrossFightRuleBindingImpl;
import os.imlive.main.databinding.DialogShareContactsBindingImpl;
import os.imlive.main.databinding.DialogSignNewBindingImpl;
import os.imlive.main.databinding.DialogSignResultNewBindingImpl;
import os.imlive.main.databinding.DialogSignTipsBindingImpl;
import os.imlive.main.databinding.DialogUnionPkFirstSendBindingImpl;
import os.imlive.main.databinding.DialogUnionPkResultScuffleBindingImpl;
import os.imlive.main.databinding.DialogUnionPkResultTeamBindingImpl;
import os.imlive.main.databinding.DialogVoice1v1TopBindingImpl;
import os.imlive.main.databinding.DynamicFragmentBindingImpl;
import os.imlive.main.databinding.DynamicFragmentWithoutRefreshBindingImpl;
import os.imlive.main.databinding.DynamicSquareFragmentBindingImpl;
import os.imlive.main.databinding.FragmentBelovedCallRecordBindingImpl;
import os.imlive.main.databinding.FragmentChildMedalLayoutBindingImpl;
import os.imlive.main.databinding.FragmentEntertainNearbyBindingImpl;
import os.imlive.main.databinding.FragmentEntertainRecommendBindingImpl;
import os.imlive.main.databinding.FragmentInteractiveGiftBindingImpl;
import os.imlive.main.databinding.FragmentMainEntertainBindingImpl;
import os.imlive.main.databinding.FragmentMainLiveHotBindingImpl;
import os.imlive.main.databinding.FragmentMixFightMultiContributionBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightFireBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightHappyAnchorBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightHappyInvitedBindingImpl;
import os.imlive.main.databinding.FragmentRoomCrossFightHappyMatchBindingImpl;
import os.imlive.main.databinding.FragmentUserTagBindingImpl;
import os.imlive.main.databinding.FragmentUserTagSubBindingImpl;
import os.imlive.main.databinding.FragmentVoiceFramePreviewBindingImpl;
import os.imlive.main.databinding.ItemBelovedCallRecordBindingImpl;
import os.imlive.main.databinding.ItemBombRecordBindingImpl;
import os.imlive.main.databinding.ItemCheckModeBindingImpl;
import os.imlive.main.databinding.ItemChooseMyRoomBindingImpl;
import os.imlive.main.databinding.ItemCommentBindingImpl;
import os.imlive.main.databinding.ItemCommentSubBindingImpl;
import os.imlive.main.databinding.ItemDynamicFragmentLiveBindingImpl;
import os.imlive.main.databinding.ItemDynamicFragmentVideoBindingImpl;
import os.imlive.main.databinding.ItemDynamicNotifyBindingImpl;
import os.imlive.main.databinding.ItemFollowTopAddBindingImpl;
import os.imlive.main.databinding.ItemFollowTopItemBindingImpl;
import os.imlive.main.databinding.ItemFriendHeaderBindingImpl;
import os.imlive.main.databinding.ItemGiftWallLayoutBindingImpl;
import os.imlive.main.databinding.ItemInteractiveGiftBindingImpl;
import os.imlive.main.databinding.ItemLabelBindingBindingImpl;
import os.imlive.main.databinding.ItemMedalWallLayoutBindingImpl;
import os.imlive.main.databinding.ItemMixFightMultiContributionBindingImpl;
import os.imlive.main.databinding.ItemMixFightMultiResultBindingImpl;
import os.imlive.main.databinding.ItemMomentBannerBindingImpl;
import os.imlive.main.databinding.ItemMomentBindingImpl;
import os.imlive.main.databinding.ItemMomentDetailImageBindingImpl;
import os.imlive.main.databinding.ItemMomentImageBindingImpl;
import os.imlive.main.databinding.ItemMomentVideoBindingImpl;
import os.imlive.main.databinding.ItemMsgRecommedFriendBindingImpl;
import os.imlive.main.databinding.ItemNearbyFriendLayoutBindingImpl;
import os.imlive.main.databinding.ItemPropManageMedalLayoutBindingImpl;
import os.imlive.main.databinding.ItemPublishPhotoBindingImpl;
import os.imlive.main.databinding.ItemRecentlyVisitLayoutBindingImpl;
import os.imlive.main.databinding.ItemReportBindingImpl;
import os.imlive.main.databinding.ItemSayHiImageBindingImpl;
import os.imlive.main.databinding.ItemSayHiTextBindingImpl;
import os.imlive.main.databinding.ItemSayHiVoiceBindingImpl;
import os.imlive.main.databinding.ItemUnionResultValueBindingImpl;
import os.imlive.main.databinding.ItemUnionResultValueTeamBindingImpl;
import os.imlive.main.databinding.ItemUserHeadBindingImpl;
import os.imlive.main.databinding.LayoutDynamicReplyDialogBindingImpl;
import os.imlive.main.databinding.LayoutPkContributionBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareActivityBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareChooseFragmentBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareChooseSubFragmentBindingImpl;
import os.imlive.main.databinding.LiveVoicePrepareFragmentBindingImpl;
import os.imlive.main.databinding.ViewRichRatioFloatBindingImpl;
import os.imlive.main.databinding.ViewVotingFloatBindingImpl;

/**
 * Holds every table and dispatch this module's data binding needs, as static fields and overrides
 * of the DataBinderMapper methods. An instance carries no state of its own, so any number of
 * instances behave the same and share one copy of each table. Resource ids from
 * os.imlive.main.R.layout are the keys callers supply, while the LAYOUT_ constants are internal
 * numbering that selects a switch case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats any code not above 0 as a layout it does not own. A layout given code 0
   * could never be bound. The codes run without gaps from 1 here to 109 at LAYOUT_VIEWVOTINGFLOAT,
   * and 109 is also the initial capacity of both lookup tables.
   */
  public static final int LAYOUT_ACTIVITYBELOVEDCALLEND = 1;

  public static final int LAYOUT_ACTIVITYBELOVEDCALLING = 2;

  public static final int LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST = 3;

  /**
   * Codes follow ascending order of layout file name, with the prefix such as activity_ or dialog_
   * sorted as part of the name. activity_beloved_match_anchor_list gets 3 and
   * activity_beloved_matching gets 4 because the underscore after "match" sorts before the letter
   * "i". getDataBinder refers to the codes by name, so the switch follows any consistent
   * renumbering.
   */
  public static final int LAYOUT_ACTIVITYBELOVEDMATCHING = 4;

  public static final int LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD = 5;

  public static final int LAYOUT_ACTIVITYBELOVEDVOICE = 6;

  public static final int LAYOUT_ACTIVITYDYNAMICDETAIL = 7;

  /**
   * activity_dynamic_detail (7) and activity_dynamic_notify (8) sit among the activity_ codes, not
   * beside the dynamic_ layouts at 49 to 51, because their files start with activity_.
   */
  public static final int LAYOUT_ACTIVITYDYNAMICNOTIFY = 8;

  public static final int LAYOUT_ACTIVITYFAMILYABOUT = 9;

  public static final int LAYOUT_ACTIVITYGIFTWALL = 10;

  public static final int LAYOUT_ACTIVITYINTERACTIVEGIFT = 11;

  /**
   * Each constant name comes from its file name with underscores dropped and letters upper-cased,
   * digits kept. activity_invite_voice_1v1 therefore becomes LAYOUT_ACTIVITYINVITEVOICE1V1.
   */
  public static final int LAYOUT_ACTIVITYINVITEVOICE1V1 = 12;

  public static final int LAYOUT_ACTIVITYLIVEABOUT = 13;

  public static final int LAYOUT_ACTIVITYMEDALWALL = 14;

  public static final int LAYOUT_ACTIVITYMYSKIN = 15;

  public static final int LAYOUT_ACTIVITYRECENTLYVISIT = 16;

  public static final int LAYOUT_ACTIVITYRECHARGEPAYORDER = 17;

  public static final int LAYOUT_ACTIVITYRECORDVOICE = 18;

  public static final int LAYOUT_ACTIVITYRELATIONMANAGE = 19;

  /**
   * activity_report is 20 and item_report is 95. The same stem under two prefixes lands in two
   * distant blocks, and the two layouts never share a code or a tag.
   */
  public static final int LAYOUT_ACTIVITYREPORT = 20;

  public static final int LAYOUT_ACTIVITYSAYHICONFIG = 21;

  public static final int LAYOUT_ACTIVITYSEARCH = 22;

  public static final int LAYOUT_ACTIVITYTRUELOVE = 23;

  public static final int LAYOUT_ACTIVITYVIEWPAGER2 = 24;

  public static final int LAYOUT_ACTIVITYVOICECOVERDRESSLIST = 25;

  public static final int LAYOUT_ACTIVITYWEBVIEWCONVENTION = 26;

  /**
   * The dialog_ layouts take codes 27 through 48, directly after the last activity_ code, 26. The
   * blocks are contiguous because one ordering runs across all prefixes instead of restarting for
   * each prefix.
   */
  public static final int LAYOUT_DIALOGANCHORMATCHSUCCESS = 27;

  public static final int LAYOUT_DIALOGCHARMEXCHANGE = 28;

  public static final int LAYOUT_DIALOGCONTRIBUTION = 29;

  public static final int LAYOUT_DIALOGFOLLOWTOPADD = 30;

  public static final int LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION = 31;

  public static final int LAYOUT_DIALOGMIXFIGHTMULTIRESULT = 32;

  public static final int LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION = 33;

  public static final int LAYOUT_DIALOGNEARBYFILTER = 34;

  public static final int LAYOUT_DIALOGNEWUSERRECHARGE = 35;

  public static final int LAYOUT_DIALOGROOMCROSSFIGHTFIRE = 36;

  /**
   * The five dialog_room_cross_fight_ layouts take 36 to 40: fire, happy, history, result, rule.
   * The fragment_room_cross_fight_ family is numbered separately at 60 to 63.
   */
  public static final int LAYOUT_DIALOGROOMCROSSFIGHTHAPPY = 37;

  public static final int LAYOUT_DIALOGROOMCROSSFIGHTHISTORY = 38;

  public static final int LAYOUT_DIALOGROOMCROSSFIGHTRESULT = 39;

  public static final int LAYOUT_DIALOGROOMCROSSFIGHTRULE = 40;

  public static final int LAYOUT_DIALOGSHARECONTACTS = 41;

  public static final int LAYOUT_DIALOGSIGNNEW = 42;

  /**
   * dialog_sign_result_new is 43, between dialog_sign_new at 42 and dialog_sign_tips at 44, since
   * "sign_n" sorts before "sign_r", which sorts before "sign_t".
   */
  public static final int LAYOUT_DIALOGSIGNRESULTNEW = 43;

  public static final int LAYOUT_DIALOGSIGNTIPS = 44;

  public static final int LAYOUT_DIALOGUNIONPKFIRSTSEND = 45;

  public static final int LAYOUT_DIALOGUNIONPKRESULTSCUFFLE = 46;

  public static final int LAYOUT_DIALOGUNIONPKRESULTTEAM = 47;

  public static final int LAYOUT_DIALOGVOICE1V1TOP = 48;

  /**
   * The three dynamic_ layouts, 49 to 51, sit between dialog_ and fragment_ because "dy" sorts
   * after "di" and before "f". Only the name fixes the position.
   */
  public static final int LAYOUT_DYNAMICFRAGMENT = 49;

  public static final int LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH = 50;

  public static final int LAYOUT_DYNAMICSQUAREFRAGMENT = 51;

  /**
   * The fragment_ layouts run from 52 to 66, fifteen codes in all.
   */
  public static final int LAYOUT_FRAGMENTBELOVEDCALLRECORD = 52;

  public static final int LAYOUT_FRAGMENTCHILDMEDALLAYOUT = 53;

  public static final int LAYOUT_FRAGMENTENTERTAINNEARBY = 54;

  public static final int LAYOUT_FRAGMENTENTERTAINRECOMMEND = 55;

  public static final int LAYOUT_FRAGMENTINTERACTIVEGIFT = 56;

  public static final int LAYOUT_FRAGMENTMAINENTERTAIN = 57;

  /**
   * fragment_main_entertain (57) precedes fragment_main_live_hot (58).
   * fragment_mix_fight_multi_contribution follows at 59, distinct from the dialog_ and item_
   * layouts with the same stem at 31 and 83.
   */
  public static final int LAYOUT_FRAGMENTMAINLIVEHOT = 58;

  public static final int LAYOUT_FRAGMENTMIXFIGHTMULTICONTRIBUTION = 59;

  public static final int LAYOUT_FRAGMENTROOMCROSSFIGHTFIRE = 60;

  public static final int LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYANCHOR = 61;

  public static final int LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYINVITED = 62;

  /**
   * fragment_room_cross_fight_happy_anchor, _invited and _match are 61, 62 and 63. Each gets its
   * own case despite the shared stem.
   */
  public static final int LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYMATCH = 63;

  public static final int LAYOUT_FRAGMENTUSERTAG = 64;

  public static final int LAYOUT_FRAGMENTUSERTAGSUB = 65;

  public static final int LAYOUT_FRAGMENTVOICEFRAMEPREVIEW = 66;

  /**
   * The item_ layouts form the largest block, 67 through 101, which is 35 codes.
   */
  public static final int LAYOUT_ITEMBELOVEDCALLRECORD = 67;

  public static final int LAYOUT_ITEMBOMBRECORD = 68;

  public static final int LAYOUT_ITEMCHECKMODE = 69;

  public static final int LAYOUT_ITEMCHOOSEMYROOM = 70;

  public static final int LAYOUT_ITEMCOMMENT = 71;

  public static final int LAYOUT_ITEMCOMMENTSUB = 72;

  public static final int LAYOUT_ITEMDYNAMICFRAGMENTLIVE = 73;

  public static final int LAYOUT_ITEMDYNAMICFRAGMENTVIDEO = 74;

  /**
   * item_dynamic_notify (75) and activity_dynamic_notify (8) are separate resource ids with
   * separate codes and separate tags.
   */
  public static final int LAYOUT_ITEMDYNAMICNOTIFY = 75;

  public static final int LAYOUT_ITEMFOLLOWTOPADD = 76;

  public static final int LAYOUT_ITEMFOLLOWTOPITEM = 77;

  public static final int LAYOUT_ITEMFRIENDHEADER = 78;

  public static final int LAYOUT_ITEMGIFTWALLLAYOUT = 79;

  public static final int LAYOUT_ITEMINTERACTIVEGIFT = 80;

  /**
   * LAYOUT_ITEMLABELBINDING (81) comes from the file item_label_binding. The word BINDING here is
   * part of that file name.
   */
  public static final int LAYOUT_ITEMLABELBINDING = 81;

  public static final int LAYOUT_ITEMMEDALWALLLAYOUT = 82;

  public static final int LAYOUT_ITEMMIXFIGHTMULTICONTRIBUTION = 83;

  public static final int LAYOUT_ITEMMIXFIGHTMULTIRESULT = 84;

  /**
   * item_moment (85) precedes item_moment_banner (86) because a name that is a prefix of another
   * sorts first. The same rule puts fragment_user_tag at 64 before fragment_user_tag_sub at 65,
   * and dynamic_fragment at 49 before dynamic_fragment_without_refresh at 50.
   */
  public static final int LAYOUT_ITEMMOMENT = 85;

  public static final int LAYOUT_ITEMMOMENTBANNER = 86;

  public static final int LAYOUT_ITEMMOMENTDETAILIMAGE = 87;

  public static final int LAYOUT_ITEMMOMENTIMAGE = 88;

  public static final int LAYOUT_ITEMMOMENTVIDEO = 89;

  public static final int LAYOUT_ITEMMSGRECOMMEDFRIEND = 90;

  public static final int LAYOUT_ITEMNEARBYFRIENDLAYOUT = 91;

  public static final int LAYOUT_ITEMPROPMANAGEMEDALLAYOUT = 92;

  /**
   * item_publish_photo (93) follows item_prop_manage_medal_layout (92) because "pr" sorts before
   * "pu".
   */
  public static final int LAYOUT_ITEMPUBLISHPHOTO = 93;

  public static final int LAYOUT_ITEMRECENTLYVISITLAYOUT = 94;

  public static final int LAYOUT_ITEMREPORT = 95;

  public static final int LAYOUT_ITEMSAYHIIMAGE = 96;

  public static final int LAYOUT_ITEMSAYHITEXT = 97;

  /**
   * The three item_say_hi_ layouts, image, text and voice, are 96, 97 and 98, while
   * activity_say_hi_config sits at 21.
   */
  public static final int LAYOUT_ITEMSAYHIVOICE = 98;

  public static final int LAYOUT_ITEMUNIONRESULTVALUE = 99;

  public static final int LAYOUT_ITEMUNIONRESULTVALUETEAM = 100;

  public static final int LAYOUT_ITEMUSERHEAD = 101;

  /**
   * Codes 102 and 103 come from files whose own names begin with "layout_", which is why these
   * constants read LAYOUT_LAYOUT. The leading LAYOUT_ is the shared constant prefix, and the
   * second LAYOUT belongs to the file name.
   */
  public static final int LAYOUT_LAYOUTDYNAMICREPLYDIALOG = 102;

  public static final int LAYOUT_LAYOUTPKCONTRIBUTION = 103;

  /**
   * The four live_voice_prepare_ layouts, 104 to 107, are ordered activity, choose_fragment,
   * choose_sub_fragment, fragment, again purely by name.
   */
  public static final int LAYOUT_LIVEVOICEPREPAREACTIVITY = 104;

  public static final int LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT = 105;

  /**
   * live_voice_prepare_choose_sub_fragment (106) falls between choose_fragment at 105 and
   * live_voice_prepare_fragment at 107. Comparing "choose_f" with "choose_s" puts f first, and
   * "choose" sorts before "fragment".
   */
  public static final int LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT = 106;

  public static final int LAYOUT_LIVEVOICEPREPAREFRAGMENT = 107;

  public static final int LAYOUT_VIEWRICHRATIOFLOAT = 108;

  /**
   * This is the highest code, 109. A further layout would need its own constant, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a key in InnerLayoutIdLookup, all built
   * from the same file name.
   */
  public static final int LAYOUT_VIEWVOTINGFLOAT = 109;

  /**
   * Keys are resource ids from os.imlive.main.R.layout, and values are the codes 1 to 109 above.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so the order of the puts
   * below does not affect lookups. get on an absent key yields 0, which getDataBinder reads as a
   * layout this module does not own. The initial capacity of 109 matches the number of entries, so
   * filling it needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // The static initializer runs once, when the class is first initialized, so the table is
    // complete before any getDataBinder call can read it. SparseIntArray.put replaces the value
    // for a key already present, so two layouts sharing one resource id would keep only the later
    // code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_call_end, LAYOUT_ACTIVITYBELOVEDCALLEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_calling, LAYOUT_ACTIVITYBELOVEDCALLING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_match_anchor_list, LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_matching, LAYOUT_ACTIVITYBELOVEDMATCHING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_role_and_call_record, LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_beloved_voice, LAYOUT_ACTIVITYBELOVEDVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_dynamic_detail, LAYOUT_ACTIVITYDYNAMICDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_dynamic_notify, LAYOUT_ACTIVITYDYNAMICNOTIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_family_about, LAYOUT_ACTIVITYFAMILYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_gift_wall, LAYOUT_ACTIVITYGIFTWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_interactive_gift, LAYOUT_ACTIVITYINTERACTIVEGIFT);
        // Each put pairs a resource id with the constant built from the same file name. For
        // example, R.layout.activity_invite_voice_1v1 maps to 12.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_invite_voice_1v1, LAYOUT_ACTIVITYINVITEVOICE1V1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_live_about, LAYOUT_ACTIVITYLIVEABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_medal_wall, LAYOUT_ACTIVITYMEDALWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_my_skin, LAYOUT_ACTIVITYMYSKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_recently_visit, LAYOUT_ACTIVITYRECENTLYVISIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_recharge_pay_order, LAYOUT_ACTIVITYRECHARGEPAYORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_record_voice, LAYOUT_ACTIVITYRECORDVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_relation_manage, LAYOUT_ACTIVITYRELATIONMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_say_hi_config, LAYOUT_ACTIVITYSAYHICONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_true_love, LAYOUT_ACTIVITYTRUELOVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_view_pager2, LAYOUT_ACTIVITYVIEWPAGER2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_voice_cover_dress_list, LAYOUT_ACTIVITYVOICECOVERDRESSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.activity_webview_convention, LAYOUT_ACTIVITYWEBVIEWCONVENTION);
        // From here the dialog_ resource ids map to 27 through 48, in the same order as their
        // constants.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_anchor_match_success, LAYOUT_DIALOGANCHORMATCHSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_charm_exchange, LAYOUT_DIALOGCHARMEXCHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_contribution, LAYOUT_DIALOGCONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_follow_top_add, LAYOUT_DIALOGFOLLOWTOPADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_mix_fight_multi_contribution, LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_mix_fight_multi_result, LAYOUT_DIALOGMIXFIGHTMULTIRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_mix_scuffle_contribution, LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_nearby_filter, LAYOUT_DIALOGNEARBYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_new_user_recharge, LAYOUT_DIALOGNEWUSERRECHARGE);
        // The dialog_room_cross_fight_ ids map to 36 through 40.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_fire, LAYOUT_DIALOGROOMCROSSFIGHTFIRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_happy, LAYOUT_DIALOGROOMCROSSFIGHTHAPPY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_history, LAYOUT_DIALOGROOMCROSSFIGHTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_result, LAYOUT_DIALOGROOMCROSSFIGHTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_room_cross_fight_rule, LAYOUT_DIALOGROOMCROSSFIGHTRULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_share_contacts, LAYOUT_DIALOGSHARECONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_sign_new, LAYOUT_DIALOGSIGNNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_sign_result_new, LAYOUT_DIALOGSIGNRESULTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_sign_tips, LAYOUT_DIALOGSIGNTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_union_pk_first_send, LAYOUT_DIALOGUNIONPKFIRSTSEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_union_pk_result_scuffle, LAYOUT_DIALOGUNIONPKRESULTSCUFFLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_union_pk_result_team, LAYOUT_DIALOGUNIONPKRESULTTEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dialog_voice_1v1_top, LAYOUT_DIALOGVOICE1V1TOP);
        // dynamic_fragment maps to 49. The order of these puts mirrors the constants but has no
        // effect on lookups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dynamic_fragment, LAYOUT_DYNAMICFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dynamic_fragment_without_refresh, LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.dynamic_square_fragment, LAYOUT_DYNAMICSQUAREFRAGMENT);
        // The fragment_ ids map to 52 through 66.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_beloved_call_record, LAYOUT_FRAGMENTBELOVEDCALLRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_child_medal_layout, LAYOUT_FRAGMENTCHILDMEDALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_entertain_nearby, LAYOUT_FRAGMENTENTERTAINNEARBY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_entertain_recommend, LAYOUT_FRAGMENTENTERTAINRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_interactive_gift, LAYOUT_FRAGMENTINTERACTIVEGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_main_entertain, LAYOUT_FRAGMENTMAINENTERTAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_main_live_hot, LAYOUT_FRAGMENTMAINLIVEHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_mix_fight_multi_contribution, LAYOUT_FRAGMENTMIXFIGHTMULTICONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_fire, LAYOUT_FRAGMENTROOMCROSSFIGHTFIRE);
        // fragment_room_cross_fight_happy_anchor maps to 61, with invited and match following at
        // 62 and 63.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_happy_anchor, LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYANCHOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_happy_invited, LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYINVITED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_room_cross_fight_happy_match, LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYMATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_user_tag, LAYOUT_FRAGMENTUSERTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_user_tag_sub, LAYOUT_FRAGMENTUSERTAGSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.fragment_voice_frame_preview, LAYOUT_FRAGMENTVOICEFRAMEPREVIEW);
        // item_beloved_call_record maps to 67, distinct from fragment_beloved_call_record at 52.
        // Two files sharing a stem still get separate resource ids and separate codes, and each
        // later demands its own tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_beloved_call_record, LAYOUT_ITEMBELOVEDCALLRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_bomb_record, LAYOUT_ITEMBOMBRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_check_mode, LAYOUT_ITEMCHECKMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_choose_my_room, LAYOUT_ITEMCHOOSEMYROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_comment, LAYOUT_ITEMCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_comment_sub, LAYOUT_ITEMCOMMENTSUB);
        // item_dynamic_fragment_live maps to 73 and its video sibling to 74.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_fragment_live, LAYOUT_ITEMDYNAMICFRAGMENTLIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_fragment_video, LAYOUT_ITEMDYNAMICFRAGMENTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_dynamic_notify, LAYOUT_ITEMDYNAMICNOTIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_follow_top_add, LAYOUT_ITEMFOLLOWTOPADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_follow_top_item, LAYOUT_ITEMFOLLOWTOPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_friend_header, LAYOUT_ITEMFRIENDHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_gift_wall_layout, LAYOUT_ITEMGIFTWALLLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_interactive_gift, LAYOUT_ITEMINTERACTIVEGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_label_binding, LAYOUT_ITEMLABELBINDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_medal_wall_layout, LAYOUT_ITEMMEDALWALLLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_mix_fight_multi_contribution, LAYOUT_ITEMMIXFIGHTMULTICONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_mix_fight_multi_result, LAYOUT_ITEMMIXFIGHTMULTIRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment, LAYOUT_ITEMMOMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_banner, LAYOUT_ITEMMOMENTBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_detail_image, LAYOUT_ITEMMOMENTDETAILIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_image, LAYOUT_ITEMMOMENTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_moment_video, LAYOUT_ITEMMOMENTVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_msg_recommed_friend, LAYOUT_ITEMMSGRECOMMEDFRIEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_nearby_friend_layout, LAYOUT_ITEMNEARBYFRIENDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_prop_manage_medal_layout, LAYOUT_ITEMPROPMANAGEMEDALLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_publish_photo, LAYOUT_ITEMPUBLISHPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_recently_visit_layout, LAYOUT_ITEMRECENTLYVISITLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_report, LAYOUT_ITEMREPORT);
        // The say-hi item layouts map to 96, 97 and 98.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_say_hi_image, LAYOUT_ITEMSAYHIIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_say_hi_text, LAYOUT_ITEMSAYHITEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_say_hi_voice, LAYOUT_ITEMSAYHIVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_union_result_value, LAYOUT_ITEMUNIONRESULTVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_union_result_value_team, LAYOUT_ITEMUNIONRESULTVALUETEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.item_user_head, LAYOUT_ITEMUSERHEAD);
        // layout_dynamic_reply_dialog maps to 102 even though its name contains "dialog". Only the
        // file name's sort position fixes the code.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.layout_dynamic_reply_dialog, LAYOUT_LAYOUTDYNAMICREPLYDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.layout_pk_contribution, LAYOUT_LAYOUTPKCONTRIBUTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_activity, LAYOUT_LIVEVOICEPREPAREACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_choose_fragment, LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_choose_sub_fragment, LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.live_voice_prepare_fragment, LAYOUT_LIVEVOICEPREPAREFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_rich_ratio_float, LAYOUT_VIEWRICHRATIOFLOAT);
        // The last entry maps view_voting_float to 109. The table then holds exactly 109 keys, and
        // no entry has the value 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(os.imlive.main.R.layout.view_voting_float, LAYOUT_VIEWVOTINGFLOAT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_search gives 22, so control reaches case LAYOUT_ACTIVITYSEARCH. A
    // resource id from another module gives 0, and the method goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only codes above 0 reach the tag check. For a layout this module does not own, the method
    // neither reads the tag nor throws, so an untagged view from elsewhere still gets a plain
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read once and kept final, so every comparison and error message in the switch
      // sees the same object.
      final Object tag = view.getTag();
      // An owned layout whose root has no tag is an error, not a miss. A RuntimeException is
      // thrown to the caller instead of a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has one case for each code from 1 to 109, and every case has the same shape. It
      // compares the tag, constructs the matching binding on a match, and otherwise throws
      // IllegalArgumentException naming the layout file and the tag received.
      switch(localizedLayoutId) {
        // Example: for R.layout.activity_beloved_call_end the lookup gives 1 and control lands
        // here.
        case LAYOUT_ACTIVITYBELOVEDCALLEND:  {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // compares unequal and falls to the throw, since String.equals returns false for any
          // non-String argument. The expected string is the same key InnerLayoutIdLookup maps back
          // to R.layout.activity_beloved_call_end.
          if ("layout/activity_beloved_call_end_0".equals(tag)) {
            // The component and the view are passed to the binding's constructor as received, and
            // the view serves as the binding's root.
            return new ActivityBelovedCallEndBindingImpl(component, view);
          }
          // IllegalArgumentException extends RuntimeException, so both error paths are unchecked.
          // The message is built by string concatenation, which uses the tag's string form. A tag
          // "layout/activity_beloved_calling_0" arriving with this layout id would read "The tag
          // for activity_beloved_call_end is invalid. Received:
          // layout/activity_beloved_calling_0".
          throw new IllegalArgumentException("The tag for activity_beloved_call_end is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBELOVEDCALLING:  {
          if ("layout/activity_beloved_calling_0".equals(tag)) {
            return new ActivityBelovedCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beloved_calling is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBELOVEDMATCHANCHORLIST:  {
          if ("layout/activity_beloved_match_anchor_list_0".equals(tag)) {
            return new ActivityBelovedMatchAnchorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beloved_match_anchor_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBELOVEDMATCHING:  {
          if ("layout/activity_beloved_matching_0".equals(tag)) {
            return new ActivityBelovedMatchingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beloved_matching is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBELOVEDROLEANDCALLRECORD:  {
          if ("layout/activity_beloved_role_and_call_record_0".equals(tag)) {
            return new ActivityBelovedRoleAndCallRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beloved_role_and_call_record is invalid. Received: " + tag);
        }
        // Case 6 closes the six activity_beloved_ layouts. Each of codes 1 to 6 demands the tag of
        // its own file, so a root passed under a sibling's layout id throws.
        case LAYOUT_ACTIVITYBELOVEDVOICE:  {
          if ("layout/activity_beloved_voice_0".equals(tag)) {
            return new ActivityBelovedVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_beloved_voice is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYDYNAMICDETAIL:  {
          if ("layout/activity_dynamic_detail_0".equals(tag)) {
            return new ActivityDynamicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYDYNAMICNOTIFY:  {
          if ("layout/activity_dynamic_notify_0".equals(tag)) {
            return new ActivityDynamicNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_notify is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFAMILYABOUT:  {
          if ("layout/activity_family_about_0".equals(tag)) {
            return new ActivityFamilyAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_family_about is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYGIFTWALL:  {
          if ("layout/activity_gift_wall_0".equals(tag)) {
            return new ActivityGiftWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYINTERACTIVEGIFT:  {
          if ("layout/activity_interactive_gift_0".equals(tag)) {
            return new ActivityInteractiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interactive_gift is invalid. Received: " + tag);
        }
        // The file name keeps its digits, so the required tag is
        // "layout/activity_invite_voice_1v1_0". The check is case-sensitive, so
        // "layout/activity_invite_voice_1V1_0" would be rejected.
        case LAYOUT_ACTIVITYINVITEVOICE1V1:  {
          if ("layout/activity_invite_voice_1v1_0".equals(tag)) {
            return new ActivityInviteVoice1v1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_voice_1v1 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLIVEABOUT:  {
          if ("layout/activity_live_about_0".equals(tag)) {
            return new ActivityLiveAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_about is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMEDALWALL:  {
          if ("layout/activity_medal_wall_0".equals(tag)) {
            return new ActivityMedalWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_medal_wall is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMYSKIN:  {
          if ("layout/activity_my_skin_0".equals(tag)) {
            return new ActivityMySkinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_skin is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRECENTLYVISIT:  {
          if ("layout/activity_recently_visit_0".equals(tag)) {
            return new ActivityRecentlyVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recently_visit is invalid. Received: " + tag);
        }
        // Code 17 compares against "layout/activity_recharge_pay_order_0". The error message names
        // the file without the folder or the "_0", while the tag carries both.
        case LAYOUT_ACTIVITYRECHARGEPAYORDER:  {
          if ("layout/activity_recharge_pay_order_0".equals(tag)) {
            return new ActivityRechargePayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_pay_order is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRECORDVOICE:  {
          if ("layout/activity_record_voice_0".equals(tag)) {
            return new ActivityRecordVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_voice is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYRELATIONMANAGE:  {
          if ("layout/activity_relation_manage_0".equals(tag)) {
            return new ActivityRelationManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_relation_manage is invalid. Received: " + tag);
        }
        // Code 20 accepts only the activity_report tag. A root tagged "layout/item_report_0" under
        // this id throws here; that tag is accepted only by case 95.
        case LAYOUT_ACTIVITYREPORT:  {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSAYHICONFIG:  {
          if ("layout/activity_say_hi_config_0".equals(tag)) {
            return new ActivitySayHiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_say_hi_config is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCH:  {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYTRUELOVE:  {
          if ("layout/activity_true_love_0".equals(tag)) {
            return new ActivityTrueLoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_true_love is invalid. Received: " + tag);
        }
        // The required tag is "layout/activity_view_pager2_0". The "_0" suffix follows the 2 and
        // does not replace it.
        case LAYOUT_ACTIVITYVIEWPAGER2:  {
          if ("layout/activity_view_pager2_0".equals(tag)) {
            return new ActivityViewPager2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_pager2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYVOICECOVERDRESSLIST:  {
          if ("layout/activity_voice_cover_dress_list_0".equals(tag)) {
            return new ActivityVoiceCoverDressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_cover_dress_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYWEBVIEWCONVENTION:  {
          if ("layout/activity_webview_convention_0".equals(tag)) {
            return new ActivityWebviewConventionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_convention is invalid. Received: " + tag);
        }
        // Dialog layouts begin here at code 27. Their cases have the same form as the activity
        // cases above and differ only in tag string, binding class and message.
        case LAYOUT_DIALOGANCHORMATCHSUCCESS:  {
          if ("layout/dialog_anchor_match_success_0".equals(tag)) {
            return new DialogAnchorMatchSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_anchor_match_success is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCHARMEXCHANGE:  {
          if ("layout/dialog_charm_exchange_0".equals(tag)) {
            return new DialogCharmExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_charm_exchange is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCONTRIBUTION:  {
          if ("layout/dialog_contribution_0".equals(tag)) {
            return new DialogContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_contribution is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGFOLLOWTOPADD:  {
          if ("layout/dialog_follow_top_add_0".equals(tag)) {
            return new DialogFollowTopAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_follow_top_add is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGMIXFIGHTMULTICONTRIBUTION:  {
          if ("layout/dialog_mix_fight_multi_contribution_0".equals(tag)) {
            return new DialogMixFightMultiContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mix_fight_multi_contribution is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGMIXFIGHTMULTIRESULT:  {
          if ("layout/dialog_mix_fight_multi_result_0".equals(tag)) {
            return new DialogMixFightMultiResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mix_fight_multi_result is invalid. Received: " + tag);
        }
        // dialog_mix_scuffle_contribution (33) follows the two dialog_mix_fight_multi_ cases, 31
        // and 32. The check is whole-string equality, so a shared prefix never lets one tag
        // satisfy another case.
        case LAYOUT_DIALOGMIXSCUFFLECONTRIBUTION:  {
          if ("layout/dialog_mix_scuffle_contribution_0".equals(tag)) {
            return new DialogMixScuffleContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mix_scuffle_contribution is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGNEARBYFILTER:  {
          if ("layout/dialog_nearby_filter_0".equals(tag)) {
            return new DialogNearbyFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nearby_filter is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGNEWUSERRECHARGE:  {
          if ("layout/dialog_new_user_recharge_0".equals(tag)) {
            return new DialogNewUserRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user_recharge is invalid. Received: " + tag);
        }
        // Cases 36 to 40 cover the dialog_room_cross_fight_ family. The fragment_ layouts of that
        // family come at 60 to 63 with their own tags.
        case LAYOUT_DIALOGROOMCROSSFIGHTFIRE:  {
          if ("layout/dialog_room_cross_fight_fire_0".equals(tag)) {
            return new DialogRoomCrossFightFireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_cross_fight_fire is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGROOMCROSSFIGHTHAPPY:  {
          if ("layout/dialog_room_cross_fight_happy_0".equals(tag)) {
            return new DialogRoomCrossFightHappyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_cross_fight_happy is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGROOMCROSSFIGHTHISTORY:  {
          if ("layout/dialog_room_cross_fight_history_0".equals(tag)) {
            return new DialogRoomCrossFightHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_cross_fight_history is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGROOMCROSSFIGHTRESULT:  {
          if ("layout/dialog_room_cross_fight_result_0".equals(tag)) {
            return new DialogRoomCrossFightResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_cross_fight_result is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGROOMCROSSFIGHTRULE:  {
          if ("layout/dialog_room_cross_fight_rule_0".equals(tag)) {
            return new DialogRoomCrossFightRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_cross_fight_rule is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGSHARECONTACTS:  {
          if ("layout/dialog_share_contacts_0".equals(tag)) {
            return new DialogShareContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_contacts is invalid. Received: " + tag);
        }
        // dialog_sign_new, dialog_sign_result_new and dialog_sign_tips share a prefix but have
        // distinct tags, so a view inflated from one is never accepted as either of the others.
        // Each case ends in return or throw, so a mismatch throws instead of falling into the next
        // case.
        case LAYOUT_DIALOGSIGNNEW:  {
          if ("layout/dialog_sign_new_0".equals(tag)) {
            return new DialogSignNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_new is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGSIGNRESULTNEW:  {
          if ("layout/dialog_sign_result_new_0".equals(tag)) {
            return new DialogSignResultNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_result_new is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGSIGNTIPS:  {
          if ("layout/dialog_sign_tips_0".equals(tag)) {
            return new DialogSignTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_tips is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGUNIONPKFIRSTSEND:  {
          if ("layout/dialog_union_pk_first_send_0".equals(tag)) {
            return new DialogUnionPkFirstSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_union_pk_first_send is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGUNIONPKRESULTSCUFFLE:  {
          if ("layout/dialog_union_pk_result_scuffle_0".equals(tag)) {
            return new DialogUnionPkResultScuffleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_union_pk_result_scuffle is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGUNIONPKRESULTTEAM:  {
          if ("layout/dialog_union_pk_result_team_0".equals(tag)) {
            return new DialogUnionPkResultTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_union_pk_result_team is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGVOICE1V1TOP:  {
          if ("layout/dialog_voice_1v1_top_0".equals(tag)) {
            return new DialogVoice1v1TopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_voice_1v1_top is invalid. Received: " + tag);
        }
        // dynamic_fragment and dynamic_fragment_without_refresh differ only by a suffix, but the
        // comparison is exact equality, not a prefix test.
        // "layout/dynamic_fragment_without_refresh_0" is therefore rejected here and accepted only
        // by case 50.
        case LAYOUT_DYNAMICFRAGMENT:  {
          if ("layout/dynamic_fragment_0".equals(tag)) {
            return new DynamicFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_DYNAMICFRAGMENTWITHOUTREFRESH:  {
          if ("layout/dynamic_fragment_without_refresh_0".equals(tag)) {
            return new DynamicFragmentWithoutRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_fragment_without_refresh is invalid. Received: " + tag);
        }
        case LAYOUT_DYNAMICSQUAREFRAGMENT:  {
          if ("layout/dynamic_square_fragment_0".equals(tag)) {
            return new DynamicSquareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_square_fragment is invalid. Received: " + tag);
        }
        // The fragment_ cases start here at code 52 and run to 66.
        case LAYOUT_FRAGMENTBELOVEDCALLRECORD:  {
          if ("layout/fragment_beloved_call_record_0".equals(tag)) {
            return new FragmentBelovedCallRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beloved_call_record is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCHILDMEDALLAYOUT:  {
          if ("layout/fragment_child_medal_layout_0".equals(tag)) {
            return new FragmentChildMedalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_medal_layout is invalid. Received: " + tag);
        }
        // fragment_entertain_nearby (54) and fragment_entertain_recommend (55) share a stem and
        // need different tags. dialog_nearby_filter (34) and item_nearby_friend_layout (91) are
        // unrelated cases.
        case LAYOUT_FRAGMENTENTERTAINNEARBY:  {
          if ("layout/fragment_entertain_nearby_0".equals(tag)) {
            return new FragmentEntertainNearbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entertain_nearby is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTENTERTAINRECOMMEND:  {
          if ("layout/fragment_entertain_recommend_0".equals(tag)) {
            return new FragmentEntertainRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entertain_recommend is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTINTERACTIVEGIFT:  {
          if ("layout/fragment_interactive_gift_0".equals(tag)) {
            return new FragmentInteractiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interactive_gift is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMAINENTERTAIN:  {
          if ("layout/fragment_main_entertain_0".equals(tag)) {
            return new FragmentMainEntertainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_entertain is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMAINLIVEHOT:  {
          if ("layout/fragment_main_live_hot_0".equals(tag)) {
            return new FragmentMainLiveHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_live_hot is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMIXFIGHTMULTICONTRIBUTION:  {
          if ("layout/fragment_mix_fight_multi_contribution_0".equals(tag)) {
            return new FragmentMixFightMultiContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mix_fight_multi_contribution is invalid. Received: " + tag);
        }
        // Code 60 checks against the fragment_ tag. A root tagged
        // "layout/dialog_room_cross_fight_fire_0" throws here, even though both files end in
        // cross_fight_fire.
        case LAYOUT_FRAGMENTROOMCROSSFIGHTFIRE:  {
          if ("layout/fragment_room_cross_fight_fire_0".equals(tag)) {
            return new FragmentRoomCrossFightFireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_cross_fight_fire is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYANCHOR:  {
          if ("layout/fragment_room_cross_fight_happy_anchor_0".equals(tag)) {
            return new FragmentRoomCrossFightHappyAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_cross_fight_happy_anchor is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYINVITED:  {
          if ("layout/fragment_room_cross_fight_happy_invited_0".equals(tag)) {
            return new FragmentRoomCrossFightHappyInvitedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_cross_fight_happy_invited is invalid. Received: " + tag);
        }
        // Code 63 is the last fragment_room_cross_fight_happy_ case; anchor and invited come at 61
        // and 62.
        case LAYOUT_FRAGMENTROOMCROSSFIGHTHAPPYMATCH:  {
          if ("layout/fragment_room_cross_fight_happy_match_0".equals(tag)) {
            return new FragmentRoomCrossFightHappyMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_cross_fight_happy_match is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERTAG:  {
          if ("layout/fragment_user_tag_0".equals(tag)) {
            return new FragmentUserTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_tag is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUSERTAGSUB:  {
          if ("layout/fragment_user_tag_sub_0".equals(tag)) {
            return new FragmentUserTagSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_tag_sub is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTVOICEFRAMEPREVIEW:  {
          if ("layout/fragment_voice_frame_preview_0".equals(tag)) {
            return new FragmentVoiceFramePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_frame_preview is invalid. Received: " + tag);
        }
        // item_beloved_call_record shares its stem with fragment_beloved_call_record (52) but
        // requires its own tag. A fragment root passed with this item's layout id throws.
        case LAYOUT_ITEMBELOVEDCALLRECORD:  {
          if ("layout/item_beloved_call_record_0".equals(tag)) {
            return new ItemBelovedCallRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_beloved_call_record is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMBOMBRECORD:  {
          if ("layout/item_bomb_record_0".equals(tag)) {
            return new ItemBombRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bomb_record is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCHECKMODE:  {
          if ("layout/item_check_mode_0".equals(tag)) {
            return new ItemCheckModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_mode is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCHOOSEMYROOM:  {
          if ("layout/item_choose_my_room_0".equals(tag)) {
            return new ItemChooseMyRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_my_room is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMENT:  {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMENTSUB:  {
          if ("layout/item_comment_sub_0".equals(tag)) {
            return new ItemCommentSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_sub is invalid. Received: " + tag);
        }
        // The three item_dynamic_ cases, 73 to 75, pair with binding classes of matching names.
        // item_dynamic_fragment_live and item_dynamic_fragment_video differ only in the last word
        // of the tag.
        case LAYOUT_ITEMDYNAMICFRAGMENTLIVE:  {
          if ("layout/item_dynamic_fragment_live_0".equals(tag)) {
            return new ItemDynamicFragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_fragment_live is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDYNAMICFRAGMENTVIDEO:  {
          if ("layout/item_dynamic_fragment_video_0".equals(tag)) {
            return new ItemDynamicFragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_fragment_video is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMDYNAMICNOTIFY:  {
          if ("layout/item_dynamic_notify_0".equals(tag)) {
            return new ItemDynamicNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_notify is invalid. Received: " + tag);
        }
        // item_follow_top_add (76) and dialog_follow_top_add (30) are distinct layouts, each with
        // its own tag and binding class.
        case LAYOUT_ITEMFOLLOWTOPADD:  {
          if ("layout/item_follow_top_add_0".equals(tag)) {
            return new ItemFollowTopAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_top_add is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFOLLOWTOPITEM:  {
          if ("layout/item_follow_top_item_0".equals(tag)) {
            return new ItemFollowTopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow_top_item is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMFRIENDHEADER:  {
          if ("layout/item_friend_header_0".equals(tag)) {
            return new ItemFriendHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_header is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMGIFTWALLLAYOUT:  {
          if ("layout/item_gift_wall_layout_0".equals(tag)) {
            return new ItemGiftWallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_wall_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMINTERACTIVEGIFT:  {
          if ("layout/item_interactive_gift_0".equals(tag)) {
            return new ItemInteractiveGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interactive_gift is invalid. Received: " + tag);
        }
        // The class ItemLabelBindingBindingImpl pairs with the file item_label_binding. The tag
        // and the message use the plain file name.
        case LAYOUT_ITEMLABELBINDING:  {
          if ("layout/item_label_binding_0".equals(tag)) {
            return new ItemLabelBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_label_binding is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMEDALWALLLAYOUT:  {
          if ("layout/item_medal_wall_layout_0".equals(tag)) {
            return new ItemMedalWallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_medal_wall_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMIXFIGHTMULTICONTRIBUTION:  {
          if ("layout/item_mix_fight_multi_contribution_0".equals(tag)) {
            return new ItemMixFightMultiContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mix_fight_multi_contribution is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMIXFIGHTMULTIRESULT:  {
          if ("layout/item_mix_fight_multi_result_0".equals(tag)) {
            return new ItemMixFightMultiResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mix_fight_multi_result is invalid. Received: " + tag);
        }
        // item_moment and the four item_moment_ layouts after it (banner, detail_image, image,
        // video) each need their own exact tag. "layout/item_moment_image_0" passed with
        // R.layout.item_moment throws here and never reaches case 88.
        case LAYOUT_ITEMMOMENT:  {
          if ("layout/item_moment_0".equals(tag)) {
            return new ItemMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMOMENTBANNER:  {
          if ("layout/item_moment_banner_0".equals(tag)) {
            return new ItemMomentBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_banner is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMOMENTDETAILIMAGE:  {
          if ("layout/item_moment_detail_image_0".equals(tag)) {
            return new ItemMomentDetailImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_detail_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMOMENTIMAGE:  {
          if ("layout/item_moment_image_0".equals(tag)) {
            return new ItemMomentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMOMENTVIDEO:  {
          if ("layout/item_moment_video_0".equals(tag)) {
            return new ItemMomentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moment_video is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMSGRECOMMEDFRIEND:  {
          if ("layout/item_msg_recommed_friend_0".equals(tag)) {
            return new ItemMsgRecommedFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_recommed_friend is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMNEARBYFRIENDLAYOUT:  {
          if ("layout/item_nearby_friend_layout_0".equals(tag)) {
            return new ItemNearbyFriendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nearby_friend_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPROPMANAGEMEDALLAYOUT:  {
          if ("layout/item_prop_manage_medal_layout_0".equals(tag)) {
            return new ItemPropManageMedalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prop_manage_medal_layout is invalid. Received: " + tag);
        }
        // For item_publish_photo, code 93, ItemPublishPhotoBindingImpl receives the same component
        // and view as in every other case.
        case LAYOUT_ITEMPUBLISHPHOTO:  {
          if ("layout/item_publish_photo_0".equals(tag)) {
            return new ItemPublishPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_photo is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMRECENTLYVISITLAYOUT:  {
          if ("layout/item_recently_visit_layout_0".equals(tag)) {
            return new ItemRecentlyVisitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recently_visit_layout is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMREPORT:  {
          if ("layout/item_report_0".equals(tag)) {
            return new ItemReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
        }
        // Codes 96 to 98 are the item_say_hi_ layouts. The tag decides which of the three bindings
        // is built, and a root tagged for one of the others throws.
        case LAYOUT_ITEMSAYHIIMAGE:  {
          if ("layout/item_say_hi_image_0".equals(tag)) {
            return new ItemSayHiImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_say_hi_image is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSAYHITEXT:  {
          if ("layout/item_say_hi_text_0".equals(tag)) {
            return new ItemSayHiTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_say_hi_text is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMSAYHIVOICE:  {
          if ("layout/item_say_hi_voice_0".equals(tag)) {
            return new ItemSayHiVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_say_hi_voice is invalid. Received: " + tag);
        }
        // item_union_result_value (99) and item_union_result_value_team (100) differ only by the
        // _team suffix. Because equality is exact, "layout/item_union_result_value_team_0" does
        // not satisfy this case.
        case LAYOUT_ITEMUNIONRESULTVALUE:  {
          if ("layout/item_union_result_value_0".equals(tag)) {
            return new ItemUnionResultValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_union_result_value is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMUNIONRESULTVALUETEAM:  {
          if ("layout/item_union_result_value_team_0".equals(tag)) {
            return new ItemUnionResultValueTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_union_result_value_team is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMUSERHEAD:  {
          if ("layout/item_user_head_0".equals(tag)) {
            return new ItemUserHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_head is invalid. Received: " + tag);
        }
        // layout_dynamic_reply_dialog and layout_pk_contribution, codes 102 and 103, require tags
        // starting "layout/layout_": the folder part followed by a file name that itself begins
        // with layout_.
        case LAYOUT_LAYOUTDYNAMICREPLYDIALOG:  {
          if ("layout/layout_dynamic_reply_dialog_0".equals(tag)) {
            return new LayoutDynamicReplyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dynamic_reply_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTPKCONTRIBUTION:  {
          if ("layout/layout_pk_contribution_0".equals(tag)) {
            return new LayoutPkContributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pk_contribution is invalid. Received: " + tag);
        }
        // The four live_voice_prepare_ cases, 104 to 107, each accept only their own file's tag.
        case LAYOUT_LIVEVOICEPREPAREACTIVITY:  {
          if ("layout/live_voice_prepare_activity_0".equals(tag)) {
            return new LiveVoicePrepareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_activity is invalid. Received: " + tag);
        }
        case LAYOUT_LIVEVOICEPREPARECHOOSEFRAGMENT:  {
          if ("layout/live_voice_prepare_choose_fragment_0".equals(tag)) {
            return new LiveVoicePrepareChooseFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_choose_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_LIVEVOICEPREPARECHOOSESUBFRAGMENT:  {
          if ("layout/live_voice_prepare_choose_sub_fragment_0".equals(tag)) {
            return new LiveVoicePrepareChooseSubFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_choose_sub_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_LIVEVOICEPREPAREFRAGMENT:  {
          if ("layout/live_voice_prepare_fragment_0".equals(tag)) {
            return new LiveVoicePrepareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_voice_prepare_fragment is invalid. Received: " + tag);
        }
        // Code 108 is view_rich_ratio_float, one of the two view_ layouts at the top of the range.
        case LAYOUT_VIEWRICHRATIOFLOAT:  {
          if ("layout/view_rich_ratio_float_0".equals(tag)) {
            return new ViewRichRatioFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_rich_ratio_float is invalid. Received: " + tag);
        }
        // Code 109 is the last case. No code above it exists in INTERNAL_LAYOUT_ID_LOOKUP.
        case LAYOUT_VIEWVOTINGFLOAT:  {
          if ("layout/view_voting_float_0".equals(tag)) {
            return new ViewVotingFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_voting_float is invalid. Received: " + tag);
        }
      }
    }
    // Every value the static block stores has a case that returns or throws, so this line is
    // reached when the lookup gave 0.
    return null;
  }

  /**
   * Handles a layout given as several root views and reads only the first root's tag. It builds
   * nothing: after checking its input, the method returns null on every path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is touched. Indexing a zero-length array
    // would otherwise throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same reduction as the single-view form: R.layout.item_comment gives 71, and an id from
    // another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For an owned layout only the first root must be tagged; later roots in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view form, an untagged root for an owned layout throws instead of
        // returning null, so the two overloads agree on that error.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached with null for a foreign layout and also for an owned layout whose first root is
    // tagged.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, the same result as an unknown string.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_report_0" finds R.layout.item_report, while "layout/item_report_1"
    // finds nothing and leaves tmpVal null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int, so tmpVal is unboxed only on the non-null branch. Assigning
    // the map result straight to an int would throw NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable index into its name. Known indices are 0 through 6. Any other index,
   * negative ones included, yields null, because SparseArray.get returns null for a missing key
   * and the result is passed back unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 5 gives "vm", 6 gives "vmActivity", 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one is combined with. Each call creates a new ArrayList and new
   * instances of all five mappers, so a caller can keep or change the returned list without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 equals the number of adds below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The returned list keeps insertion order: the androidx base-adapters mapper first, then
    // com.chad.library, com.drake.brv, me.hgj.jetpackmvvm, and os.imlive.framework last.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each entry uses its fully qualified class name because all five share the simple name
    // DataBinderMapperImpl with this class. Java does not allow importing a type whose simple name
    // matches a top-level type declared in the same file.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    result.add(new os.imlive.framework.DataBinderMapperImpl());
    // The list always holds exactly these five mappers; no path returns null or an empty list.
    return result;
  }

  /**
   * Static table from binding variable index to variable name, read by convertBrIdToString. As a
   * nested static class, it is initialized on its first use, not when the outer class loads, so
   * the table is filled on the first conversion call.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 7 covers the seven indices 0 through 6. The keys are dense, so any missing
     * key lies outside that range.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Index 0 maps to "_all", so 0 is a valid index with a name here, unlike the layout codes,
      // where 0 means absent.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "face");
      sKeys.put(3, "item");
      // Names are stored exactly as written, including the one-letter "m", and convertBrIdToString
      // applies no change to them.
      sKeys.put(4, "m");
      sKeys.put(5, "vm");
      // A later put with an index already present would replace its name, since SparseArray.put
      // overwrites.
      sKeys.put(6, "vmActivity");
    }
  }

  /**
   * Static map from tag string to R.layout id, the reverse of the tag checks in getDataBinder,
   * read by getLayoutId. Like InnerBrLookup, it is filled when this nested class is first used,
   * which is the first getLayoutId call with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are Strings, so lookups use String.equals and hashCode. Matching is exact and
     * case-sensitive, the same test getDataBinder applies.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Each key is "layout/" plus the file name plus "_0", and each value is the resource id of
      // that same file. Round trip: "layout/activity_beloved_call_end_0" gives
      // R.layout.activity_beloved_call_end, which INTERNAL_LAYOUT_ID_LOOKUP turns into 1, whose
      // case accepts that same tag.
      sKeys.put("layout/activity_beloved_call_end_0", os.imlive.main.R.layout.activity_beloved_call_end);
      sKeys.put("layout/activity_beloved_calling_0", os.imlive.main.R.layout.activity_beloved_calling);
      sKeys.put("layout/activity_beloved_match_anchor_list_0", os.imlive.main.R.layout.activity_beloved_match_anchor_list);
      sKeys.put("layout/activity_beloved_matching_0", os.imlive.main.R.layout.activity_beloved_matching);
      sKeys.put("layout/activity_beloved_role_and_call_record_0", os.imlive.main.R.layout.activity_beloved_role_and_call_record);
      sKeys.put("layout/activity_beloved_voice_0", os.imlive.main.R.layout.activity_beloved_voice);
      sKeys.put("layout/activity_dynamic_detail_0", os.imlive.main.R.layout.activity_dynamic_detail);
      sKeys.put("layout/activity_dynamic_notify_0", os.imlive.main.R.layout.activity_dynamic_notify);
      sKeys.put("layout/activity_family_about_0", os.imlive.main.R.layout.activity_family_about);
      sKeys.put("layout/activity_gift_wall_0", os.imlive.main.R.layout.activity_gift_wall);
      sKeys.put("layout/activity_interactive_gift_0", os.imlive.main.R.layout.activity_interactive_gift);
      // The key keeps the lower-case "1v1" from the file name, so
      // getLayoutId("layout/activity_invite_voice_1V1_0") finds nothing and returns 0.
      sKeys.put("layout/activity_invite_voice_1v1_0", os.imlive.main.R.layout.activity_invite_voice_1v1);
      sKeys.put("layout/activity_live_about_0", os.imlive.main.R.layout.activity_live_about);
      sKeys.put("layout/activity_medal_wall_0", os.imlive.main.R.layout.activity_medal_wall);
      sKeys.put("layout/activity_my_skin_0", os.imlive.main.R.layout.activity_my_skin);
      sKeys.put("layout/activity_recently_visit_0", os.imlive.main.R.layout.activity_recently_visit);
      sKeys.put("layout/activity_recharge_pay_order_0", os.imlive.main.R.layout.activity_recharge_pay_order);
      sKeys.put("layout/activity_record_voice_0", os.imlive.main.R.layout.activity_record_voice);
      sKeys.put("layout/activity_relation_manage_0", os.imlive.main.R.layout.activity_relation_manage);
      sKeys.put("layout/activity_report_0", os.imlive.main.R.layout.activity_report);
      sKeys.put("layout/activity_say_hi_config_0", os.imlive.main.R.layout.activity_say_hi_config);
      sKeys.put("layout/activity_search_0", os.imlive.main.R.layout.activity_search);
      sKeys.put("layout/activity_true_love_0", os.imlive.main.R.layout.activity_true_love);
      sKeys.put("layout/activity_view_pager2_0", os.imlive.main.R.layout.activity_view_pager2);
      sKeys.put("layout/activity_voice_cover_dress_list_0", os.imlive.main.R.layout.activity_voice_cover_dress_list);
      sKeys.put("layout/activity_webview_convention_0", os.imlive.main.R.layout.activity_webview_convention);
      // Dialog entries follow the order of codes 27 to 48, though HashMap order plays no part in
      // lookups.
      sKeys.put("layout/dialog_anchor_match_success_0", os.imlive.main.R.layout.dialog_anchor_match_success);
      sKeys.put("layout/dialog_charm_exchange_0", os.imlive.main.R.layout.dialog_charm_exchange);
      sKeys.put("layout/dialog_contribution_0", os.imlive.main.R.layout.dialog_contribution);
      sKeys.put("layout/dialog_follow_top_add_0", os.imlive.main.R.layout.dialog_follow_top_add);
      sKeys.put("layout/dialog_mix_fight_multi_contribution_0", os.imlive.main.R.layout.dialog_mix_fight_multi_contribution);
      sKeys.put("layout/dialog_mix_fight_multi_result_0", os.imlive.main.R.layout.dialog_mix_fight_multi_result);
      sKeys.put("layout/dialog_mix_scuffle_contribution_0", os.imlive.main.R.layout.dialog_mix_scuffle_contribution);
      sKeys.put("layout/dialog_nearby_filter_0", os.imlive.main.R.layout.dialog_nearby_filter);
      sKeys.put("layout/dialog_new_user_recharge_0", os.imlive.main.R.layout.dialog_new_user_recharge);
      // Keys for the dialog_room_cross_fight_ family. Each value is the dialog file's id, not the
      // id of the fragment file with the same stem.
      sKeys.put("layout/dialog_room_cross_fight_fire_0", os.imlive.main.R.layout.dialog_room_cross_fight_fire);
      sKeys.put("layout/dialog_room_cross_fight_happy_0", os.imlive.main.R.layout.dialog_room_cross_fight_happy);
      sKeys.put("layout/dialog_room_cross_fight_history_0", os.imlive.main.R.layout.dialog_room_cross_fight_history);
      sKeys.put("layout/dialog_room_cross_fight_result_0", os.imlive.main.R.layout.dialog_room_cross_fight_result);
      sKeys.put("layout/dialog_room_cross_fight_rule_0", os.imlive.main.R.layout.dialog_room_cross_fight_rule);
      sKeys.put("layout/dialog_share_contacts_0", os.imlive.main.R.layout.dialog_share_contacts);
      sKeys.put("layout/dialog_sign_new_0", os.imlive.main.R.layout.dialog_sign_new);
      sKeys.put("layout/dialog_sign_result_new_0", os.imlive.main.R.layout.dialog_sign_result_new);
      sKeys.put("layout/dialog_sign_tips_0", os.imlive.main.R.layout.dialog_sign_tips);
      sKeys.put("layout/dialog_union_pk_first_send_0", os.imlive.main.R.layout.dialog_union_pk_first_send);
      sKeys.put("layout/dialog_union_pk_result_scuffle_0", os.imlive.main.R.layout.dialog_union_pk_result_scuffle);
      sKeys.put("layout/dialog_union_pk_result_team_0", os.imlive.main.R.layout.dialog_union_pk_result_team);
      sKeys.put("layout/dialog_voice_1v1_top_0", os.imlive.main.R.layout.dialog_voice_1v1_top);
      // The three dynamic_ keys map to the ids that INTERNAL_LAYOUT_ID_LOOKUP turns into 49, 50
      // and 51.
      sKeys.put("layout/dynamic_fragment_0", os.imlive.main.R.layout.dynamic_fragment);
      sKeys.put("layout/dynamic_fragment_without_refresh_0", os.imlive.main.R.layout.dynamic_fragment_without_refresh);
      sKeys.put("layout/dynamic_square_fragment_0", os.imlive.main.R.layout.dynamic_square_fragment);
      sKeys.put("layout/fragment_beloved_call_record_0", os.imlive.main.R.layout.fragment_beloved_call_record);
      sKeys.put("layout/fragment_child_medal_layout_0", os.imlive.main.R.layout.fragment_child_medal_layout);
      sKeys.put("layout/fragment_entertain_nearby_0", os.imlive.main.R.layout.fragment_entertain_nearby);
      sKeys.put("layout/fragment_entertain_recommend_0", os.imlive.main.R.layout.fragment_entertain_recommend);
      sKeys.put("layout/fragment_interactive_gift_0", os.imlive.main.R.layout.fragment_interactive_gift);
      sKeys.put("layout/fragment_main_entertain_0", os.imlive.main.R.layout.fragment_main_entertain);
      sKeys.put("layout/fragment_main_live_hot_0", os.imlive.main.R.layout.fragment_main_live_hot);
      sKeys.put("layout/fragment_mix_fight_multi_contribution_0", os.imlive.main.R.layout.fragment_mix_fight_multi_contribution);
      sKeys.put("layout/fragment_room_cross_fight_fire_0", os.imlive.main.R.layout.fragment_room_cross_fight_fire);
      // Example: "layout/fragment_room_cross_fight_happy_anchor_0" returns
      // R.layout.fragment_room_cross_fight_happy_anchor, which INTERNAL_LAYOUT_ID_LOOKUP turns
      // into 61.
      sKeys.put("layout/fragment_room_cross_fight_happy_anchor_0", os.imlive.main.R.layout.fragment_room_cross_fight_happy_anchor);
      sKeys.put("layout/fragment_room_cross_fight_happy_invited_0", os.imlive.main.R.layout.fragment_room_cross_fight_happy_invited);
      sKeys.put("layout/fragment_room_cross_fight_happy_match_0", os.imlive.main.R.layout.fragment_room_cross_fight_happy_match);
      sKeys.put("layout/fragment_user_tag_0", os.imlive.main.R.layout.fragment_user_tag);
      sKeys.put("layout/fragment_user_tag_sub_0", os.imlive.main.R.layout.fragment_user_tag_sub);
      sKeys.put("layout/fragment_voice_frame_preview_0", os.imlive.main.R.layout.fragment_voice_frame_preview);
      // item_beloved_call_record and fragment_beloved_call_record are separate keys with separate
      // ids, since the keys differ in their file names.
      sKeys.put("layout/item_beloved_call_record_0", os.imlive.main.R.layout.item_beloved_call_record);
      sKeys.put("layout/item_bomb_record_0", os.imlive.main.R.layout.item_bomb_record);
      sKeys.put("layout/item_check_mode_0", os.imlive.main.R.layout.item_check_mode);
      sKeys.put("layout/item_choose_my_room_0", os.imlive.main.R.layout.item_choose_my_room);
      sKeys.put("layout/item_comment_0", os.imlive.main.R.layout.item_comment);
      sKeys.put("layout/item_comment_sub_0", os.imlive.main.R.layout.item_comment_sub);
      // Example: "layout/item_dynamic_fragment_live_0" gives R.layout.item_dynamic_fragment_live,
      // which becomes code 73.
      sKeys.put("layout/item_dynamic_fragment_live_0", os.imlive.main.R.layout.item_dynamic_fragment_live);
      sKeys.put("layout/item_dynamic_fragment_video_0", os.imlive.main.R.layout.item_dynamic_fragment_video);
      sKeys.put("layout/item_dynamic_notify_0", os.imlive.main.R.layout.item_dynamic_notify);
      sKeys.put("layout/item_follow_top_add_0", os.imlive.main.R.layout.item_follow_top_add);
      sKeys.put("layout/item_follow_top_item_0", os.imlive.main.R.layout.item_follow_top_item);
      sKeys.put("layout/item_friend_header_0", os.imlive.main.R.layout.item_friend_header);
      sKeys.put("layout/item_gift_wall_layout_0", os.imlive.main.R.layout.item_gift_wall_layout);
      sKeys.put("layout/item_interactive_gift_0", os.imlive.main.R.layout.item_interactive_gift);
      // A put with a key already present would replace its id, so the keys must stay distinct for
      // all 109 layouts to be reachable through getLayoutId.
      sKeys.put("layout/item_label_binding_0", os.imlive.main.R.layout.item_label_binding);
      sKeys.put("layout/item_medal_wall_layout_0", os.imlive.main.R.layout.item_medal_wall_layout);
      sKeys.put("layout/item_mix_fight_multi_contribution_0", os.imlive.main.R.layout.item_mix_fight_multi_contribution);
      sKeys.put("layout/item_mix_fight_multi_result_0", os.imlive.main.R.layout.item_mix_fight_multi_result);
      sKeys.put("layout/item_moment_0", os.imlive.main.R.layout.item_moment);
      sKeys.put("layout/item_moment_banner_0", os.imlive.main.R.layout.item_moment_banner);
      sKeys.put("layout/item_moment_detail_image_0", os.imlive.main.R.layout.item_moment_detail_image);
      sKeys.put("layout/item_moment_image_0", os.imlive.main.R.layout.item_moment_image);
      sKeys.put("layout/item_moment_video_0", os.imlive.main.R.layout.item_moment_video);
      sKeys.put("layout/item_msg_recommed_friend_0", os.imlive.main.R.layout.item_msg_recommed_friend);
      sKeys.put("layout/item_nearby_friend_layout_0", os.imlive.main.R.layout.item_nearby_friend_layout);
      sKeys.put("layout/item_prop_manage_medal_layout_0", os.imlive.main.R.layout.item_prop_manage_medal_layout);
      sKeys.put("layout/item_publish_photo_0", os.imlive.main.R.layout.item_publish_photo);
      sKeys.put("layout/item_recently_visit_layout_0", os.imlive.main.R.layout.item_recently_visit_layout);
      sKeys.put("layout/item_report_0", os.imlive.main.R.layout.item_report);
      // Example round trip: "layout/item_say_hi_image_0" gives R.layout.item_say_hi_image and code
      // 96, whose case requires that same tag and builds ItemSayHiImageBindingImpl.
      sKeys.put("layout/item_say_hi_image_0", os.imlive.main.R.layout.item_say_hi_image);
      sKeys.put("layout/item_say_hi_text_0", os.imlive.main.R.layout.item_say_hi_text);
      sKeys.put("layout/item_say_hi_voice_0", os.imlive.main.R.layout.item_say_hi_voice);
      sKeys.put("layout/item_union_result_value_0", os.imlive.main.R.layout.item_union_result_value);
      sKeys.put("layout/item_union_result_value_team_0", os.imlive.main.R.layout.item_union_result_value_team);
      sKeys.put("layout/item_user_head_0", os.imlive.main.R.layout.item_user_head);
      // Files named with layout_ produce keys beginning "layout/layout_"; the first "layout" is
      // the folder part that every key shares.
      sKeys.put("layout/layout_dynamic_reply_dialog_0", os.imlive.main.R.layout.layout_dynamic_reply_dialog);
      sKeys.put("layout/layout_pk_contribution_0", os.imlive.main.R.layout.layout_pk_contribution);
      sKeys.put("layout/live_voice_prepare_activity_0", os.imlive.main.R.layout.live_voice_prepare_activity);
      // The live_voice_prepare_ keys map to the ids that INTERNAL_LAYOUT_ID_LOOKUP turns into 104
      // through 107.
      sKeys.put("layout/live_voice_prepare_choose_fragment_0", os.imlive.main.R.layout.live_voice_prepare_choose_fragment);
      sKeys.put("layout/live_voice_prepare_choose_sub_fragment_0", os.imlive.main.R.layout.live_voice_prepare_choose_sub_fragment);
      sKeys.put("layout/live_voice_prepare_fragment_0", os.imlive.main.R.layout.live_voice_prepare_fragment);
      sKeys.put("layout/view_rich_ratio_float_0", os.imlive.main.R.layout.view_rich_ratio_float);
      // The final entry brings the map to 109 keys, the same count as INTERNAL_LAYOUT_ID_LOOKUP
      // and as the switch cases in getDataBinder.
      sKeys.put("layout/view_voting_float_0", os.imlive.main.R.layout.view_voting_float);
    }
  }
}
