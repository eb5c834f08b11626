/*
 * Turns an inflated root view into the matching generated data-binding object, and maps tag
 * strings and BR ids back to layout ids and names. getDataBinder converts a layout resource id to
 * a dense index from 1 to 106 through layoutIdToIndex, reads the root view's tag, and sends the
 * index to one of three factory methods chosen by its block of fifty. The factory's switch
 * compares the tag with one literal string and builds the binding, or throws. getLayoutId goes the
 * other way, from tag string to layout id, through a lazily built map, and convertBrIdToString
 * names BR field ids from a second lazy table. A layout only works end to end when its resource
 * id, index, switch case and tag entry all agree across the three tables.
 */
package com.obnonia.bjissue;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.obnonia.bjissue.binding.ActivityAboutBinding;
import com.obnonia.bjissue.binding.ActivityChangeSkinBinding;
import com.obnonia.bjissue.binding.ActivityLauncherBinding;
import com.obnonia.bjissue.binding.ActivitySearchBinding;
import com.obnonia.bjissue.binding.AdapterMultipleItemVideoBinding;
import com.obnonia.bjissue.binding.AdapterSpecialItemOneImgBinding;
import com.obnonia.bjissue.binding.AdapterSpecialSimpleTextBinding;
import com.obnonia.bjissue.binding.AdapterSpecialTopicTopBinding;
import com.obnonia.bjissue.binding.BannerBindingImpl;
import com.obnonia.bjissue.binding.CardBinding;
import com.obnonia.bjissue.binding.CardItemBindingImpl;
import com.obnonia.bjissue.binding.CardNewsBinding;
import com.obnonia.bjissue.binding.CommentItemBindingImpl;
import com.obnonia.bjissue.binding.ContentItemBinding;
import com.obnonia.bjissue.binding.ConstraintFrameBinding;
import com.obnonia.bjissue.binding.DetailItemBinding;
import com.obnonia.bjissue.binding.DialogSetFontBinding;
import com.obnonia.bjissue.binding.ExpandableListPageBinding;
import com.obnonia.bjissue.binding.ExpandableNewsBinding;
import com.obnonia.bjissue.binding.FooterBinding;
import com.obnonia.bjissue.binding.FormBindingImpl;
import com.obnonia.bjissue.binding.FrameContainerBindingImpl;
import com.obnonia.bjissue.binding.FrameImageBinding;
import com.obnonia.bjissue.binding.FramePagerItemBinding;
import com.obnonia.bjissue.binding.FrameTextNewsBinding;
import com.obnonia.bjissue.binding.HeaderBinding;
import com.obnonia.bjissue.binding.HeaderBindingImpl;
import com.obnonia.bjissue.binding.HeadlineItemBinding;
import com.obnonia.bjissue.binding.HomeBindingImpl;
import com.obnonia.bjissue.binding.HomeHeaderBinding;
import com.obnonia.bjissue.binding.ImageBinding;
import com.obnonia.bjissue.binding.ImageGalleryBinding;
import com.obnonia.bjissue.binding.ImageItemBindingImpl;
import com.obnonia.bjissue.binding.ImageOnlyItemBinding;
import com.obnonia.bjissue.binding.ImageRelativeItemBinding;
import com.obnonia.bjissue.binding.ImageTextBindingImpl;
import com.obnonia.bjissue.binding.ImageTextItemBinding;
import com.obnonia.bjissue.binding.ImageTextSimpleBinding;
import com.obnonia.bjissue.binding.IssueDetailBinding;
import com.obnonia.bjissue.binding.ItemCardStatusBinding;
import com.obnonia.bjissue.binding.ItemImageBinding;
import com.obnonia.bjissue.binding.ItemFooterBinding;
import com.obnonia.bjissue.binding.ItemNewsBinding;
import com.obnonia.bjissue.binding.ItemOtherBinding;
import com.obnonia.bjissue.binding.ItemOtherChannelHeaderBinding;
import com.obnonia.bjissue.binding.ItemTitleBinding;
import com.obnonia.bjissue.binding.LayoutCategoryItemBinding;
import com.obnonia.bjissue.binding.LayoutFortyAutoSlideViewBinding;
import com.obnonia.bjissue.binding.LayoutGetMoreNewsBinding;
import com.obnonia.bjissue.binding.ListItemBindingImpl;
import com.obnonia.bjissue.binding.ListLoadingBinding;
import com.obnonia.bjissue.binding.ListitemArticleBinding;
import com.obnonia.bjissue.binding.ListitemMyCommentBinding;
import com.obnonia.bjissue.binding.LinearTitleBinding;
import com.obnonia.bjissue.binding.LoadingBindingImpl;
import com.obnonia.bjissue.binding.LoadingContentBinding;
import com.obnonia.bjissue.binding.LoginFormBinding;
import com.obnonia.bjissue.binding.MainHomeBindingImpl;
import com.obnonia.bjissue.binding.MainHomeItemBindingImpl;
import com.obnonia.bjissue.binding.MineEditBinding;
import com.obnonia.bjissue.binding.MineEditBindingImpl;
import com.obnonia.bjissue.binding.MineGridBindingImpl;
import com.obnonia.bjissue.binding.MineItemBindingImpl;
import com.obnonia.bjissue.binding.MineListBindingImpl;
import com.obnonia.bjissue.binding.NewsCardBinding;
import com.obnonia.bjissue.binding.NewsDetailBinding;
import com.obnonia.bjissue.binding.NewsImageItemBinding;
import com.obnonia.bjissue.binding.NewsItemBinding;
import com.obnonia.bjissue.binding.NewsItemWithLabelBinding;
import com.obnonia.bjissue.binding.NewsLabelBinding;
import com.obnonia.bjissue.binding.NewsListItemBinding;
import com.obnonia.bjissue.binding.NewsModelBinding;
import com.obnonia.bjissue.binding.NewsSimpleItemBinding;
import com.obnonia.bjissue.binding.NewsTextItemBinding;
import com.obnonia.bjissue.binding.PanelItemBinding;
import com.obnonia.bjissue.binding.PhotoItemBinding;
import com.obnonia.bjissue.binding.PhotoTitleBinding;
import com.obnonia.bjissue.binding.PlayerBindingImpl;
import com.obnonia.bjissue.binding.ProfileItemBindingImpl;
import com.obnonia.bjissue.binding.RecyclerImageItemBinding;
import com.obnonia.bjissue.binding.RecyclerListViewBinding;
import com.obnonia.bjissue.binding.RefreshListBindingImpl;
import com.obnonia.bjissue.binding.RelativeTextItemBinding;
import com.obnonia.bjissue.binding.SearchHistoryListItemBinding;
import com.obnonia.bjissue.binding.SettingItemsBindingImpl;
import com.obnonia.bjissue.binding.SettingsBindingImpl;
import com.obnonia.bjissue.binding.ShareBarContentBinding;
import com.obnonia.bjissue.binding.ShareTitleBinding;
import com.obnonia.bjissue.binding.SimpleCardBindingImpl;
import com.obnonia.bjissue.binding.SimpleTextItemBinding;
import com.obnonia.bjissue.binding.SpecialAutoSlideViewBinding;
import com.obnonia.bjissue.binding.StatusBinding;
import com.obnonia.bjissue.binding.StatusContentBinding;
import com.obnonia.bjissue.binding.TabItemBinding;
import com.obnonia.bjissue.binding.TabLayoutBindingImpl;
import com.obnonia.bjissue.binding.TextImageItemBinding;
import com.obnonia.bjissue.binding.TextImageNewsBinding;
import com.obnonia.bjissue.binding.TextItemBindingImpl;
import com.obnonia.bjissue.binding.TextOnlyNewsBinding;
import com.obnonia.bjissue.binding.TextRowBinding;
import com.obnonia.bjissue.binding.TitleBinding;
import com.obnonia.bjissue.binding.TitleItemBinding;
import com.obnonia.bjissue.binding.ToggleItemBindingImpl;
import com.obnonia.bjissue.binding.UserInfoEditBinding;
import com.obnonia.bjissue.binding.WebBarContentBinding;
import com.obnonia.bjissue.binding.WebItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper handed to the data binding runtime for this module. All state is in static tables that
 * are filled once and only read afterwards, so one instance or many behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a dense index from 1 to 106, which is the value the factory
   * switches use. A SparseIntArray returns 0 for a missing key, and getDataBinder treats 0 as not
   * handled by this mapper. That is why the indices start at 1 and no layout may be given 0. The
   * capacity of 106 equals the number of entries added below.
   */
  private static final SparseIntArray layoutIdToIndex = new SparseIntArray(106);

  static {
    // Filled once during class initialization, before any method of this class runs. The indices
    // rise by one with no gaps in the order of the entries. The block arithmetic in getDataBinder
    // depends on that: index n goes to the factory numbered (n - 1) / 50, counting from zero. To
    // add a layout, give it the next free index, add a case with the same index in the right
    // factory, and add its tag to LayoutTagLookup.
    layoutIdToIndex.put(R.layout.a2, 1);
    layoutIdToIndex.put(R.layout.a3, 2);
    layoutIdToIndex.put(R.layout.a5, 3);
    layoutIdToIndex.put(R.layout.a6, 4);
    layoutIdToIndex.put(R.layout.a7, 5);
    layoutIdToIndex.put(R.layout.a8, 6);
    layoutIdToIndex.put(R.layout.a9, 7);
    layoutIdToIndex.put(R.layout.a_, 8);
    layoutIdToIndex.put(R.layout.aa, 9);
    layoutIdToIndex.put(R.layout.ab, 10);
    layoutIdToIndex.put(R.layout.ac, 11);
    layoutIdToIndex.put(R.layout.ad, 12);
    layoutIdToIndex.put(R.layout.ag, 13);
    layoutIdToIndex.put(R.layout.ah, 14);
    layoutIdToIndex.put(R.layout.aj, 15);
    // Index 16 belongs to the layout whose tag is checked in case 16 of createFirstBinding. The
    // resource ids skipped between neighbouring entries are layouts this mapper does not handle,
    // and they get the default 0.
    layoutIdToIndex.put(R.layout.ak, 16);
    layoutIdToIndex.put(R.layout.al, 17);
    layoutIdToIndex.put(R.layout.am, 18);
    layoutIdToIndex.put(R.layout.an, 19);
    layoutIdToIndex.put(R.layout.ao, 20);
    layoutIdToIndex.put(R.layout.ap, 21);
    layoutIdToIndex.put(R.layout.aq, 22);
    layoutIdToIndex.put(R.layout.ar, 23);
    layoutIdToIndex.put(R.layout.as, 24);
    layoutIdToIndex.put(R.layout.at, 25);
    layoutIdToIndex.put(R.layout.au, 26);
    layoutIdToIndex.put(R.layout.aw, 27);
    layoutIdToIndex.put(R.layout.ax, 28);
    layoutIdToIndex.put(R.layout.ay, 29);
    layoutIdToIndex.put(R.layout.az, 30);
    layoutIdToIndex.put(R.layout.b0, 31);
    layoutIdToIndex.put(R.layout.b1, 32);
    layoutIdToIndex.put(R.layout.b2, 33);
    layoutIdToIndex.put(R.layout.b3, 34);
    layoutIdToIndex.put(R.layout.b4, 35);
    layoutIdToIndex.put(R.layout.b5, 36);
    layoutIdToIndex.put(R.layout.b6, 37);
    layoutIdToIndex.put(R.layout.b7, 38);
    layoutIdToIndex.put(R.layout.b8, 39);
    layoutIdToIndex.put(R.layout.b9, 40);
    layoutIdToIndex.put(R.layout.b_, 41);
    layoutIdToIndex.put(R.layout.ba, 42);
    layoutIdToIndex.put(R.layout.bb, 43);
    layoutIdToIndex.put(R.layout.bc, 44);
    layoutIdToIndex.put(R.layout.bd, 45);
    layoutIdToIndex.put(R.layout.be, 46);
    layoutIdToIndex.put(R.layout.bf, 47);
    layoutIdToIndex.put(R.layout.bg, 48);
    layoutIdToIndex.put(R.layout.bh, 49);
    // Index 50 is the last one routed to createFirstBinding, since (50 - 1) / 50 is 0. The next
    // entry, index 51, is the first one handled by createSecondBinding.
    layoutIdToIndex.put(R.layout.bi, 50);
    layoutIdToIndex.put(R.layout.bj, 51);
    layoutIdToIndex.put(R.layout.bk, 52);
    layoutIdToIndex.put(R.layout.bl, 53);
    layoutIdToIndex.put(R.layout.bm, 54);
    layoutIdToIndex.put(R.layout.bn, 55);
    layoutIdToIndex.put(R.layout.bo, 56);
    layoutIdToIndex.put(R.layout.bq, 57);
    layoutIdToIndex.put(R.layout.br, 58);
    layoutIdToIndex.put(R.layout.bt, 59);
    layoutIdToIndex.put(R.layout.bw, 60);
    layoutIdToIndex.put(R.layout.cc, 61);
    layoutIdToIndex.put(R.layout.cd, 62);
    layoutIdToIndex.put(R.layout.ce, 63);
    layoutIdToIndex.put(R.layout.cf, 64);
    layoutIdToIndex.put(R.layout.cg, 65);
    layoutIdToIndex.put(R.layout.ch, 66);
    layoutIdToIndex.put(R.layout.ci, 67);
    layoutIdToIndex.put(R.layout.ck, 68);
    layoutIdToIndex.put(R.layout.cm, 69);
    layoutIdToIndex.put(R.layout.cn, 70);
    layoutIdToIndex.put(R.layout.co, 71);
    layoutIdToIndex.put(R.layout.cp, 72);
    layoutIdToIndex.put(R.layout.cq, 73);
    layoutIdToIndex.put(R.layout.cx, 74);
    layoutIdToIndex.put(R.layout.cy, 75);
    layoutIdToIndex.put(R.layout.cz, 76);
    layoutIdToIndex.put(R.layout.d0, 77);
    layoutIdToIndex.put(R.layout.d2, 78);
    layoutIdToIndex.put(R.layout.d3, 79);
    layoutIdToIndex.put(R.layout.d4, 80);
    layoutIdToIndex.put(R.layout.d5, 81);
    layoutIdToIndex.put(R.layout.d6, 82);
    layoutIdToIndex.put(R.layout.d8, 83);
    layoutIdToIndex.put(R.layout.d9, 84);
    layoutIdToIndex.put(R.layout.db, 85);
    layoutIdToIndex.put(R.layout.dc, 86);
    layoutIdToIndex.put(R.layout.dd, 87);
    layoutIdToIndex.put(R.layout.de, 88);
    layoutIdToIndex.put(R.layout.df, 89);
    layoutIdToIndex.put(R.layout.dg, 90);
    layoutIdToIndex.put(R.layout.dh, 91);
    layoutIdToIndex.put(R.layout.di, 92);
    layoutIdToIndex.put(R.layout.dj, 93);
    layoutIdToIndex.put(R.layout.dk, 94);
    layoutIdToIndex.put(R.layout.dl, 95);
    // The only entry whose resource field is written as a full name. It gets index 96 and is
    // matched by case 96 in createSecondBinding, which checks the tag
    // "layout/my_progress_dialog_0".
    layoutIdToIndex.put(R.layout.my_progress_dialog, 96);
    layoutIdToIndex.put(R.layout.e4, 97);
    layoutIdToIndex.put(R.layout.e7, 98);
    layoutIdToIndex.put(R.layout.e8, 99);
    // Index 100 is the last one handled by createSecondBinding, since (100 - 1) / 50 is 1. Index
    // 101 on the next entry gives 100 / 50 = 2 and so moves to createThirdBinding.
    layoutIdToIndex.put(R.layout.ec, 100);
    layoutIdToIndex.put(R.layout.ee, 101);
    layoutIdToIndex.put(R.layout.eg, 102);
    layoutIdToIndex.put(R.layout.eh, 103);
    layoutIdToIndex.put(R.layout.ei, 104);
    layoutIdToIndex.put(R.layout.ej, 105);
    // Index 106 is the highest. It falls in block 2, the last block getDataBinder routes, so a new
    // index of 151 or more would also need a fourth factory and a matching case in that switch.
    layoutIdToIndex.put(R.layout.el, 106);
  }

  /**
   * Builds bindings for indices 1 through 50. layoutId here is the dense index from
   * layoutIdToIndex, not a resource id. Each case accepts exactly one tag string and otherwise
   * throws IllegalArgumentException with the tag it received. Only the tag decides whether the
   * layout matches; the view's contents are not inspected. The caller has already rejected a null
   * tag.
   */
  private final ViewDataBinding createFirstBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // A switch on the small dense index lets the JVM jump straight to the case, rather than
    // comparing against scattered resource ids.
    switch(layoutId) {
      case  1: {
        // Calling equals on the literal works for any tag object. If the tag is not a String, or
        // is a String with a different name, equals returns false and the throw below runs. For
        // example, a view registered as index 1 whose tag is "layout/activity_about_1" is rejected
        // here.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBinding(bindingComponent, view);
        }
        // The message puts the received tag next to the expected layout name, so a view inflated
        // from the wrong layout shows up at once.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_authentication_0".equals(tag)) {
          // The class that is built does not have to share the layout's name. The tag string alone
          // picks the case, and each case constructs whatever binding type is written for it.
          // Changing a layout's binding class means editing this constructor call, not the tag.
          return new LinearTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_change_skin_0".equals(tag)) {
          return new ActivityChangeSkinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_skin is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_check_phone_0".equals(tag)) {
          return new UserInfoEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_phone is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_collect_0".equals(tag)) {
          return new RecyclerImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_comment_0".equals(tag)) {
          return new IssueDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_draw_photo_0".equals(tag)) {
          return new ImageGalleryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_draw_photo is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new LoginFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_full_photo_0".equals(tag)) {
          return new PhotoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_photo is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ExpandableListPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_hot_news_0".equals(tag)) {
          return new ConstraintFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_news is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new ActivityLauncherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_login_0".equals(tag)) {
          // Index 13 constructs MineEditBinding, while index 92 in createSecondBinding constructs
          // MineEditBindingImpl. They are separate classes, so each index must keep its own
          // constructor.
          return new MineEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_main_0".equals(tag)) {
          // Several cases construct a class ending in Impl and others do not. The switch treats
          // both the same, because every constructed type is returned as a plain ViewDataBinding.
          return new MainHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_my_comment_0".equals(tag)) {
          return new MineListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_my_common_0".equals(tag)) {
          return new MineGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_common is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_protocol_0".equals(tag)) {
          // Index 17 builds HeaderBindingImpl, and index 62 builds HeaderBinding. Despite the
          // shared stem, each index is tied to its own tag and class.
          return new HeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_register_0".equals(tag)) {
          return new FormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_scan_photo_0".equals(tag)) {
          return new WebItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_photo is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new MineItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_share_to_friend_0".equals(tag)) {
          return new ImageTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_to_friend is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_special_topic_0".equals(tag)) {
          return new FrameContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_topic is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_web_view_des_0".equals(tag)) {
          return new PlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view_des is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new BannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/adapter_leader_list_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_leader_list is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/adapter_multiple_item_ad_0".equals(tag)) {
          return new NewsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_ad is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/adapter_multiple_item_area_0".equals(tag)) {
          return new NewsCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_area is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/adapter_multiple_item_footer_0".equals(tag)) {
          return new NewsModelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_footer is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/adapter_multiple_item_leader_0".equals(tag)) {
          return new NewsLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_leader is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/adapter_multiple_item_one_img_0".equals(tag)) {
          return new ItemNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_one_img is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/adapter_multiple_item_search_result_0".equals(tag)) {
          return new ItemTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_search_result is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/adapter_multiple_item_special_0".equals(tag)) {
          return new ItemImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_special is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/adapter_multiple_item_text_0".equals(tag)) {
          return new ItemFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_text is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/adapter_multiple_item_three_img_0".equals(tag)) {
          return new NewsItemWithLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_three_img is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/adapter_multiple_item_top_0".equals(tag)) {
          return new NewsSimpleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_top is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/adapter_multiple_item_two_img_0".equals(tag)) {
          return new NewsImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_two_img is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/adapter_multiple_item_video_0".equals(tag)) {
          return new AdapterMultipleItemVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_multiple_item_video is invalid. Received: " + tag);
      }
      case  40: {
        // The tag is compared as the literal string, with every character in it. Renaming the
        // layout means updating this string, the exception text, and the matching key in
        // LayoutTagLookup together.
        if ("layout/adapter_redianzixun_item_0".equals(tag)) {
          return new TitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_redianzixun_item is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/adapter_special_category_0".equals(tag)) {
          return new NewsDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_category is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/adapter_special_category_item_0".equals(tag)) {
          return new TabItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_category_item is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/adapter_special_head_img_0".equals(tag)) {
          return new ImageRelativeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_head_img is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/adapter_special_item_one_img_0".equals(tag)) {
          return new AdapterSpecialItemOneImgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_item_one_img is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/adapter_special_linked_img_0".equals(tag)) {
          return new ImageOnlyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_linked_img is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/adapter_special_one_big_img_0".equals(tag)) {
          return new ImageTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_one_big_img is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/adapter_special_simple_text_0".equals(tag)) {
          return new AdapterSpecialSimpleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_simple_text is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/adapter_special_summary_0".equals(tag)) {
          return new ExpandableNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_summary is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/adapter_special_top_news_0".equals(tag)) {
          return new TextImageNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_top_news is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/adapter_special_topic_pass_0".equals(tag)) {
          // Case 50 is the last case in this switch and matches the last index in the first block
          // of fifty. Any index added here has to fall between 1 and 50.
          return new FrameImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_topic_pass is invalid. Received: " + tag);
      }
    }
    // Reached only when the index has no case in this switch. getDataBinder only routes indices 1
    // to 50 here, all of which have cases, so from that caller every path returns a binding or
    // throws.
    return null;
  }

  /**
   * Builds bindings for indices 51 through 100, the second block, chosen when (index - 1) / 50
   * equals 1. It keeps the same rules as createFirstBinding: the tag must equal one exact string,
   * otherwise IllegalArgumentException.
   */
  private final ViewDataBinding createSecondBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Splitting the cases across three methods keeps each method's switch and constructor calls at
    // fifty cases or fewer. Indices outside 51 to 100 match no case here.
    switch(layoutId) {
      case  51: {
        if ("layout/adapter_special_topic_rectangle_0".equals(tag)) {
          // Index 51 is the first case of this block. The routing arithmetic gives (51 - 1) / 50 =
          // 1, which is why it sits here and not in createFirstBinding.
          return new FrameTextNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_topic_rectangle is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/adapter_special_topic_square_0".equals(tag)) {
          return new CardNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_topic_square is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/adapter_special_topic_text_0".equals(tag)) {
          return new TextOnlyNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_topic_text is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/adapter_special_topic_top_0".equals(tag)) {
          return new AdapterSpecialTopicTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_topic_top is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/adapter_special_video_0".equals(tag)) {
          return new NewsTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_special_video is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/adp_scan_photo_0".equals(tag)) {
          return new PhotoTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adp_scan_photo is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/chain_adapter_item_0".equals(tag)) {
          return new NewsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for chain_adapter_item is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/change_area_item_0".equals(tag)) {
          // The tag and the constructed type are tied by this case alone. Nothing elsewhere checks
          // that ToggleItemBindingImpl fits the inflated view, so the tag comparison is the only
          // guard.
          return new ToggleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for change_area_item is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/comment_item_0".equals(tag)) {
          return new CommentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/common_title_0".equals(tag)) {
          return new TabLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_title is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/dialog_font_skin_0".equals(tag)) {
          return new SettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_font_skin is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/dialog_normal_0".equals(tag)) {
          return new HeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_normal is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/dialog_push_0".equals(tag)) {
          return new FooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_redianzixun_0".equals(tag)) {
          return new CardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_redianzixun is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/dialog_set_font_0".equals(tag)) {
          return new DialogSetFontBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_font is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/dialog_share_view_0".equals(tag)) {
          return new CardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_view is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/draw_photo_more_0".equals(tag)) {
          return new SimpleCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for draw_photo_more is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/footer_loading_0".equals(tag)) {
          // Same pattern: a tag other than "layout/footer_loading_0" on a view registered at index
          // 68 throws and builds nothing.
          return new LoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for footer_loading is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_chain_0".equals(tag)) {
          return new RefreshListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chain is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_home_page_0".equals(tag)) {
          return new HomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_page is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_leader_list_0".equals(tag)) {
          return new ListLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_list is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new HomeHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new RecyclerListViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/item_my_0".equals(tag)) {
          return new TextImageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/item_my_channel_header_0".equals(tag)) {
          return new ItemCardStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_channel_header is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/item_other_0".equals(tag)) {
          return new ItemOtherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_other is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/item_other_channel_header_0".equals(tag)) {
          return new ItemOtherChannelHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_other_channel_header is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/layout_category_item_0".equals(tag)) {
          return new LayoutCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_category_item is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/layout_forty_auto_slide_view_0".equals(tag)) {
          return new LayoutFortyAutoSlideViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_forty_auto_slide_view is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/layout_get_more_news_0".equals(tag)) {
          return new LayoutGetMoreNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_get_more_news is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/layout_item_label_0".equals(tag)) {
          return new HeadlineItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_label is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new LoadingContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/layout_slide_back_hint_0".equals(tag)) {
          return new ShareTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_slide_back_hint is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/layout_title_bijssue_0".equals(tag)) {
          return new StatusContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_bijssue is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/layout_web_bottom_0".equals(tag)) {
          return new ShareBarContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_bottom is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/layout_web_no_net_0".equals(tag)) {
          return new WebBarContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_no_net is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/listitem_article_0".equals(tag)) {
          return new ListitemArticleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_article is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/listitem_history_child_0".equals(tag)) {
          return new ContentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_history_child is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/listitem_history_group_0".equals(tag)) {
          return new PanelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_history_group is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/listitem_my_comment_0".equals(tag)) {
          return new ListitemMyCommentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_my_comment is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/listitem_survey_0".equals(tag)) {
          return new DetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_survey is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/login_register_input_layout_0".equals(tag)) {
          // Index 92 builds MineEditBindingImpl. Index 13 in the first block builds
          // MineEditBinding, a separate class, and the two cases must not be merged.
          return new MineEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_register_input_layout is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/mine_head_view_0".equals(tag)) {
          return new MainHomeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mine_head_view is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/mine_head_zoom_view_0".equals(tag)) {
          return new ImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mine_head_zoom_view is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/mine_list_item_0".equals(tag)) {
          return new SettingItemsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mine_list_item is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/my_progress_dialog_0".equals(tag)) {
          // Index 96 is the layout registered under R.layout.my_progress_dialog. Its tag follows
          // the same "layout/<name>_0" pattern as every other case.
          return new TextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_progress_dialog is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/photos_download_popu_0".equals(tag)) {
          return new ProfileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for photos_download_popu is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/search_del_all_history_0".equals(tag)) {
          return new TextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_del_all_history is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/search_history_list_item_0".equals(tag)) {
          return new SearchHistoryListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_history_list_item is invalid. Received: " + tag);
      }
      case  100: {
        if ("layout/slideshow_layout_0".equals(tag)) {
          // Case 100 is the last case of this block, since (100 - 1) / 50 = 1. Index 101 starts
          // the third block.
          return new ImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for slideshow_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this switch. getDataBinder sends only 51 to 100
    // here, and all of them have cases.
    return null;
  }

  /**
   * Builds bindings for indices 101 through 106, the third block, chosen when (index - 1) / 50
   * equals 2. It follows the same tag-or-throw rule as the other two factories.
   */
  private final ViewDataBinding createThirdBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    switch(layoutId) {
      case  101: {
        // Index 101 is the first case here, because (101 - 1) / 50 = 2.
        if ("layout/special_auto_slide_view_0".equals(tag)) {
          return new SpecialAutoSlideViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for special_auto_slide_view is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/tab_item_view_0".equals(tag)) {
          return new ImageTextSimpleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_item_view is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/title_view_layout_0".equals(tag)) {
          return new StatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for title_view_layout is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/toast_custom_0".equals(tag)) {
          return new RelativeTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toast_custom is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/view_foot_0".equals(tag)) {
          return new SimpleTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_foot is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/viewpager_auto_0".equals(tag)) {
          // Index 106 is the highest index in layoutIdToIndex and the last case of the last block.
          return new FramePagerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for viewpager_auto is invalid. Received: " + tag);
      }
    }
    // Returned only for an index with no case. For indices 101 to 106 every path returns a binding
    // or throws.
    return null;
  }

  /**
   * Entry point for a single root view. It maps the resource id to a dense index, insists on a
   * non-null tag, and hands off to the factory that owns the index's block. It returns null for a
   * layout this mapper does not know, so the runtime can try other mappers for that id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get finds the key by binary search and returns 0 when the key is missing.
    // Unknown layout ids therefore fall through to the final return null without touching the
    // view.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Indices start at 1, so a value above zero means the layout is registered. Any id not in the
    // table gives 0 and skips straight to the null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views from
      // unregistered layouts are never asked for one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag cannot be checked against any case. This
        // throws RuntimeException instead of returning null, because null would read as not
        // handled by this mapper.
        throw new RuntimeException("view must have a tag");
      }
      // the factory methods each cover a block of 50 layout indices
      switch((localizedLayoutId - 1) / 50) {
        // Worked examples for (index - 1) / 50: index 1 gives 0/50 = 0, index 50 gives 49/50 = 0,
        // index 51 gives 50/50 = 1, index 100 gives 99/50 = 1, index 101 gives 100/50 = 2, and
        // index 106 gives 105/50 = 2. Subtracting 1 first is what keeps 50 and 100 in the lower
        // block. Tracing one lookup: R.layout.b_ maps to 41, which gives block 0, and case 41
        // checks "layout/adapter_special_category_0" and builds NewsDetailBinding.
        case 0:  {
          return createFirstBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 covers indices 51 to 100.
        case 1:  {
          return createSecondBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 2 covers indices 101 to 150. Only 101 to 106 are in use, so higher indices in this
        // range would reach createThirdBinding's null return.
        case 2:  {
          return createThirdBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from layoutIdToIndex, and for any block number other than 0, 1
    // or 2. With indices limited to 1 to 106 that second case does not occur.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It returns null when the array is null or
   * empty. For a registered layout it reads the first view's tag and throws RuntimeException if
   * that tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checking the array before any lookup stops views[0] below from throwing on an empty or null
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means unregistered, and the method then returns
    // null without reading any tag.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built in this method. Callers get either null or the exception above.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. Both a null tag and an unknown tag
   * give 0, the same value layoutIdToIndex uses for not found. For example,
   * "layout/adapter_special_category_0" gives R.layout.b_, and feeding that into layoutIdToIndex
   * gives 41, the case that checks this very tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means a missing tag never reaches the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup triggers its static initializer. The map is therefore
    // filled on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // HashMap.get returns null for a missing key. Checking for it before unboxing avoids a
    // NullPointerException and maps an unknown tag to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, such as "title" for BR.title. An id missing from the
   * table gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching InnerBrLookup.sKeys here loads that holder class the first time, so the 28 names
    // are stored only when a name is first requested.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists other mappers the runtime may also consult. The list always holds exactly one: the
   * mapper for the data binding library's own base adapters, created fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance each call; nothing in this class caches it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lazy holder for the BR id to name table. Java initializes a nested class on its first use and
   * finishes that before any thread can read the field, so the table is built once and then only
   * read.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 28 matches the number of put calls below. Keys are BR constants and values are
     * their property names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // BR._all sits alongside the real properties, so convertBrIdToString can name it too. Every
      // other entry pairs a BR field with its own name spelled the same way.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.leaderTitle, "leaderTitle");
      sKeys.put(BR.headerText, "headerText");
      sKeys.put(BR.itemText, "itemText");
      sKeys.put(BR.titleBar, "titleBar");
      sKeys.put(BR.photoVisible, "photoVisible");
      sKeys.put(BR.loading, "loading");
      sKeys.put(BR.imageTitle, "imageTitle");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.tabText, "tabText");
      sKeys.put(BR.dialog, "dialog");
      sKeys.put(BR.areaTitle, "areaTitle");
      sKeys.put(BR.imageOptions, "imageOptions");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.photoTitle, "photoTitle");
      sKeys.put(BR.authTitle, "authTitle");
      sKeys.put(BR.drawTitle, "drawTitle");
      sKeys.put(BR.rowText, "rowText");
      sKeys.put(BR.categoryLabel, "categoryLabel");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.tabSelected, "tabSelected");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.webData, "webData");
      // The last of the 28 entries. A BR field added without an entry here makes
      // convertBrIdToString return null for its id.
      sKeys.put(BR.contentHidden, "contentHidden");
    }
  }

  /**
   * Lazy holder for the tag to layout id map used by getLayoutId. As with InnerBrLookup, JVM class
   * initialization fills it once on first access, before getLayoutId can read it.
   */
  private static class LayoutTagLookup {
    /**
     * One key per registered layout. The 106 entries mirror layoutIdToIndex: each value here is a
     * key there, and each key is the exact string the matching factory case accepts.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(106);
  
    static {
      // Each key has the form "layout/<name>_0", the same string compared in the factory switches.
      // A mismatch between this key and the case text would let getLayoutId return a layout id
      // whose binding then rejects the tag.
      tagToLayoutId.put("layout/activity_about_0", R.layout.a2);
      tagToLayoutId.put("layout/activity_authentication_0", R.layout.a3);
      tagToLayoutId.put("layout/activity_change_skin_0", R.layout.a5);
      tagToLayoutId.put("layout/activity_check_phone_0", R.layout.a6);
      tagToLayoutId.put("layout/activity_collect_0", R.layout.a7);
      tagToLayoutId.put("layout/activity_comment_0", R.layout.a8);
      tagToLayoutId.put("layout/activity_draw_photo_0", R.layout.a9);
      tagToLayoutId.put("layout/activity_feed_back_0", R.layout.a_);
      tagToLayoutId.put("layout/activity_full_photo_0", R.layout.aa);
      tagToLayoutId.put("layout/activity_history_0", R.layout.ab);
      tagToLayoutId.put("layout/activity_hot_news_0", R.layout.ac);
      tagToLayoutId.put("layout/activity_launcher_0", R.layout.ad);
      tagToLayoutId.put("layout/activity_login_0", R.layout.ag);
      tagToLayoutId.put("layout/activity_main_0", R.layout.ah);
      tagToLayoutId.put("layout/activity_my_comment_0", R.layout.aj);
      tagToLayoutId.put("layout/activity_my_common_0", R.layout.ak);
      tagToLayoutId.put("layout/activity_protocol_0", R.layout.al);
      tagToLayoutId.put("layout/activity_register_0", R.layout.am);
      tagToLayoutId.put("layout/activity_report_0", R.layout.an);
      tagToLayoutId.put("layout/activity_scan_photo_0", R.layout.ao);
      tagToLayoutId.put("layout/activity_search_0", R.layout.ap);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.aq);
      tagToLayoutId.put("layout/activity_share_to_friend_0", R.layout.ar);
      tagToLayoutId.put("layout/activity_special_topic_0", R.layout.as);
      tagToLayoutId.put("layout/activity_web_view_des_0", R.layout.at);
      tagToLayoutId.put("layout/activity_welcome_0", R.layout.au);
      tagToLayoutId.put("layout/adapter_leader_list_0", R.layout.aw);
      tagToLayoutId.put("layout/adapter_multiple_item_ad_0", R.layout.ax);
      tagToLayoutId.put("layout/adapter_multiple_item_area_0", R.layout.ay);
      tagToLayoutId.put("layout/adapter_multiple_item_footer_0", R.layout.az);
      tagToLayoutId.put("layout/adapter_multiple_item_leader_0", R.layout.b0);
      tagToLayoutId.put("layout/adapter_multiple_item_one_img_0", R.layout.b1);
      tagToLayoutId.put("layout/adapter_multiple_item_search_result_0", R.layout.b2);
      tagToLayoutId.put("layout/adapter_multiple_item_special_0", R.layout.b3);
      tagToLayoutId.put("layout/adapter_multiple_item_text_0", R.layout.b4);
      tagToLayoutId.put("layout/adapter_multiple_item_three_img_0", R.layout.b5);
      tagToLayoutId.put("layout/adapter_multiple_item_top_0", R.layout.b6);
      tagToLayoutId.put("layout/adapter_multiple_item_two_img_0", R.layout.b7);
      tagToLayoutId.put("layout/adapter_multiple_item_video_0", R.layout.b8);
      tagToLayoutId.put("layout/adapter_redianzixun_item_0", R.layout.b9);
      tagToLayoutId.put("layout/adapter_special_category_0", R.layout.b_);
      tagToLayoutId.put("layout/adapter_special_category_item_0", R.layout.ba);
      tagToLayoutId.put("layout/adapter_special_head_img_0", R.layout.bb);
      tagToLayoutId.put("layout/adapter_special_item_one_img_0", R.layout.bc);
      tagToLayoutId.put("layout/adapter_special_linked_img_0", R.layout.bd);
      tagToLayoutId.put("layout/adapter_special_one_big_img_0", R.layout.be);
      tagToLayoutId.put("layout/adapter_special_simple_text_0", R.layout.bf);
      tagToLayoutId.put("layout/adapter_special_summary_0", R.layout.bg);
      tagToLayoutId.put("layout/adapter_special_top_news_0", R.layout.bh);
      // The last tag in the first block of indices: R.layout.bi maps to index 50 in
      // layoutIdToIndex.
      tagToLayoutId.put("layout/adapter_special_topic_pass_0", R.layout.bi);
      tagToLayoutId.put("layout/adapter_special_topic_rectangle_0", R.layout.bj);
      tagToLayoutId.put("layout/adapter_special_topic_square_0", R.layout.bk);
      tagToLayoutId.put("layout/adapter_special_topic_text_0", R.layout.bl);
      tagToLayoutId.put("layout/adapter_special_topic_top_0", R.layout.bm);
      tagToLayoutId.put("layout/adapter_special_video_0", R.layout.bn);
      tagToLayoutId.put("layout/adp_scan_photo_0", R.layout.bo);
      tagToLayoutId.put("layout/chain_adapter_item_0", R.layout.bq);
      tagToLayoutId.put("layout/change_area_item_0", R.layout.br);
      tagToLayoutId.put("layout/comment_item_0", R.layout.bt);
      tagToLayoutId.put("layout/common_title_0", R.layout.bw);
      tagToLayoutId.put("layout/dialog_font_skin_0", R.layout.cc);
      tagToLayoutId.put("layout/dialog_normal_0", R.layout.cd);
      tagToLayoutId.put("layout/dialog_push_0", R.layout.ce);
      tagToLayoutId.put("layout/dialog_redianzixun_0", R.layout.cf);
      tagToLayoutId.put("layout/dialog_set_font_0", R.layout.cg);
      tagToLayoutId.put("layout/dialog_share_view_0", R.layout.ch);
      tagToLayoutId.put("layout/draw_photo_more_0", R.layout.ci);
      tagToLayoutId.put("layout/footer_loading_0", R.layout.ck);
      tagToLayoutId.put("layout/fragment_chain_0", R.layout.cm);
      tagToLayoutId.put("layout/fragment_home_page_0", R.layout.cn);
      tagToLayoutId.put("layout/fragment_leader_list_0", R.layout.co);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.cp);
      tagToLayoutId.put("layout/fragment_news_0", R.layout.cq);
      tagToLayoutId.put("layout/item_my_0", R.layout.cx);
      tagToLayoutId.put("layout/item_my_channel_header_0", R.layout.cy);
      tagToLayoutId.put("layout/item_other_0", R.layout.cz);
      tagToLayoutId.put("layout/item_other_channel_header_0", R.layout.d0);
      tagToLayoutId.put("layout/layout_category_item_0", R.layout.d2);
      tagToLayoutId.put("layout/layout_forty_auto_slide_view_0", R.layout.d3);
      tagToLayoutId.put("layout/layout_get_more_news_0", R.layout.d4);
      tagToLayoutId.put("layout/layout_item_label_0", R.layout.d5);
      tagToLayoutId.put("layout/layout_loading_0", R.layout.d6);
      tagToLayoutId.put("layout/layout_slide_back_hint_0", R.layout.d8);
      tagToLayoutId.put("layout/layout_title_bijssue_0", R.layout.d9);
      tagToLayoutId.put("layout/layout_web_bottom_0", R.layout.db);
      tagToLayoutId.put("layout/layout_web_no_net_0", R.layout.dc);
      tagToLayoutId.put("layout/listitem_article_0", R.layout.dd);
      tagToLayoutId.put("layout/listitem_history_child_0", R.layout.de);
      tagToLayoutId.put("layout/listitem_history_group_0", R.layout.df);
      tagToLayoutId.put("layout/listitem_my_comment_0", R.layout.dg);
      tagToLayoutId.put("layout/listitem_survey_0", R.layout.dh);
      tagToLayoutId.put("layout/login_register_input_layout_0", R.layout.di);
      tagToLayoutId.put("layout/mine_head_view_0", R.layout.dj);
      tagToLayoutId.put("layout/mine_head_zoom_view_0", R.layout.dk);
      tagToLayoutId.put("layout/mine_list_item_0", R.layout.dl);
      // The only value written with a full resource field name. It must stay paired with index 96
      // in layoutIdToIndex and case 96 in createSecondBinding.
      tagToLayoutId.put("layout/my_progress_dialog_0", R.layout.my_progress_dialog);
      tagToLayoutId.put("layout/photos_download_popu_0", R.layout.e4);
      tagToLayoutId.put("layout/search_del_all_history_0", R.layout.e7);
      tagToLayoutId.put("layout/search_history_list_item_0", R.layout.e8);
      tagToLayoutId.put("layout/slideshow_layout_0", R.layout.ec);
      tagToLayoutId.put("layout/special_auto_slide_view_0", R.layout.ee);
      tagToLayoutId.put("layout/tab_item_view_0", R.layout.eg);
      tagToLayoutId.put("layout/title_view_layout_0", R.layout.eh);
      tagToLayoutId.put("layout/toast_custom_0", R.layout.ei);
      tagToLayoutId.put("layout/view_foot_0", R.layout.ej);
      // The last entry, matching index 106. Removing a layout means deleting its entry here, in
      // layoutIdToIndex and in its factory case, so the three stay in step.
      tagToLayoutId.put("layout/viewpager_auto_0", R.layout.el);
    }
  }
}
