/*
 * Turns an inflated layout root into its generated binding object for the data binding runtime. A
 * static table maps each R.layout id to a small case constant. getDataBinder switches on that
 * constant, checks the root view's tag and constructs the matching binding class; layouts not in
 * the table yield null. The multi-view variant only validates the first view's tag and then
 * returns null. getLayoutId and convertBrIdToString answer from the two nested lookup tables, and
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package com.lorvinix.architecture;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixleria.zhenxuan.R;

import app.ui.binding2.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case constants run from 1 to 17 with no gaps. 0 is left free because SparseIntArray.get
   * returns 0 for a missing key, which is how unknown layouts are detected below.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  public static final int LAYOUT_ACTIVITYACCOUNTCANCEL = 2;

  public static final int LAYOUT_ACTIVITYACCOUNTCANCELNOTE = 3;

  public static final int LAYOUT_ACTIVITYCOMMONWEBVIEW = 4;

  public static final int LAYOUT_ACTIVITYDEVELOP = 5;

  public static final int LAYOUT_ACTIVITYHOME = 6;

  public static final int LAYOUT_ACTIVITYLOGIN = 7;

  public static final int LAYOUT_ACTIVITYONEKEYLOGIN = 8;

  public static final int LAYOUT_ACTIVITYPUSHCONTENT = 9;

  public static final int LAYOUT_ACTIVITYSET = 10;

  public static final int LAYOUT_ACTIVITYSHOPLEVEL2 = 11;

  public static final int LAYOUT_ACTIVITYSPLASH = 12;

  public static final int LAYOUT_ACTIVITYVERIFYCODE = 13;

  public static final int LAYOUT_ACTIVITYYZAUTHWEBVIEW = 14;

  public static final int LAYOUT_FRAGMENTWEB = 15;

  public static final int LAYOUT_LAYOUTBASETITLE = 16;

  public static final int LAYOUT_SETTINGFRAGMENT = 17;

  /**
   * Sized for the 17 entries put in the static block; it is filled once at class load and only
   * read afterwards.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel, LAYOUT_ACTIVITYACCOUNTCANCEL);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancel_note, LAYOUT_ACTIVITYACCOUNTCANCELNOTE);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web_view, LAYOUT_ACTIVITYCOMMONWEBVIEW);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_develop, LAYOUT_ACTIVITYDEVELOP);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_one_key_login, LAYOUT_ACTIVITYONEKEYLOGIN);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_push_content, LAYOUT_ACTIVITYPUSHCONTENT);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_set, LAYOUT_ACTIVITYSET);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_level2, LAYOUT_ACTIVITYSHOPLEVEL2);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code, LAYOUT_ACTIVITYVERIFYCODE);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_yz_auth_web_view, LAYOUT_ACTIVITYYZAUTHWEBVIEW);
    LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    LAYOUT_ID_LOOKUP.put(R.layout.layout_base_title, LAYOUT_LAYOUTBASETITLE);
    LAYOUT_ID_LOOKUP.put(R.layout.setting_fragment, LAYOUT_SETTINGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout of this app needs its root tag "layout/<name>_0"; other layouts give null.
    if (LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // An id missing from the table gives 0, which matches no case and reaches the null return at
    // the end.
    switch (LAYOUT_ID_LOOKUP.get(layoutId)) {
      case LAYOUT_ACTIVITYABOUTUS:
        checkTag(view, "activity_about_us");
        return new AboutUsBinding(component, view);
      case LAYOUT_ACTIVITYACCOUNTCANCEL:
        checkTag(view, "activity_account_cancel");
        return new WebContentBindingImpl(component, view);
      case LAYOUT_ACTIVITYACCOUNTCANCELNOTE:
        checkTag(view, "activity_account_cancel_note");
        return new AccountCancelNoteBindingImpl(component, view);
      case LAYOUT_ACTIVITYCOMMONWEBVIEW:
        checkTag(view, "activity_common_web_view");
        return new WebPageContentBinding(component, view);
      case LAYOUT_ACTIVITYDEVELOP:
        checkTag(view, "activity_develop");
        return new DevelopContentBinding(component, view);
      case LAYOUT_ACTIVITYHOME:
        checkTag(view, "activity_home");
        return new HomeBindingImpl(component, view);
      case LAYOUT_ACTIVITYLOGIN:
        checkTag(view, "activity_login");
        return new ActivityLoginBindingImpl(component, view);
      case LAYOUT_ACTIVITYONEKEYLOGIN:
        checkTag(view, "activity_one_key_login");
        return new LoadingBindingImpl(component, view);
      case LAYOUT_ACTIVITYPUSHCONTENT:
        checkTag(view, "activity_push_content");
        return new ContentFrameBinding(component, view);
      case LAYOUT_ACTIVITYSET:
        checkTag(view, "activity_set");
        return new ContentTitleBinding(component, view);
      // Shares the ContentFrameBinding class with activity_push_content, but each layout is
      // checked against its own tag first.
      case LAYOUT_ACTIVITYSHOPLEVEL2:
        checkTag(view, "activity_shop_level2");
        return new ContentFrameBinding(component, view);
      case LAYOUT_ACTIVITYSPLASH:
        checkTag(view, "activity_splash");
        return new SimpleLinearBinding(component, view);
      case LAYOUT_ACTIVITYVERIFYCODE:
        checkTag(view, "activity_verify_code");
        return new VerifyCodeBinding(component, view);
      case LAYOUT_ACTIVITYYZAUTHWEBVIEW:
        checkTag(view, "activity_yz_auth_web_view");
        return new BrowserBinding(component, view);
      case LAYOUT_FRAGMENTWEB:
        checkTag(view, "fragment_web");
        return new WebPageBindingImpl(component, view);
      case LAYOUT_LAYOUTBASETITLE:
        checkTag(view, "layout_base_title");
        return new TitleBarBindingImpl(component, view);
      case LAYOUT_SETTINGFRAGMENT:
        checkTag(view, "setting_fragment");
        return new SettingFragmentBindingImpl(component, view);
    }
    return null;
  }

  /**
   * Accepts only the exact string "layout/" + name + "_0", so for activity_home the tag must equal
   * "layout/activity_home_0". Any other value, including a different numeric suffix or a null tag,
   * raises IllegalArgumentException naming the layout and the tag received.
   */
  private static void checkTag(View view, String layoutName) {
    Object tag = view.getTag();
    if (!("layout/" + layoutName + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions short-circuit left to right, so a null or empty array skips the tag test and
    // only views[0] is inspected; whatever passes, the method returns null.
    if (views != null && views.length != 0 && LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map gives null from HashMap.get, which is turned into 0 instead of
    // being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids without an entry, which as declared is every id other than 0, return null.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * BR id 0 is the catch-all id, reported as "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Declared with initial capacity 0 and given no entries here, so getLayoutId returns 0 for
     * every tag unless something adds to this public map.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
