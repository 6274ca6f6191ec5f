/*
 * Fills the eleven @Bind view fields of a VillageFragment from an inflated layout, then clears
 * them again on unbind. bind looks up each id with findRequiredView and casts the view to the
 * field's declared type, so the layout must contain every one of these ids with a matching widget
 * type. The ids and field names here match the @Bind annotations in VillageFragment one for one,
 * so adding or renaming a bound field means changing both files.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.tordedex.smart.xinzhou.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class VillageFragment$$ViewBinder<T extends VillageFragment> implements ViewBinder<T> {
  /**
   * Each lookup assigns exactly one field, so their order does not matter. The quoted string names
   * the field in the error ButterKnife reports when a required id is missing or the view cannot be
   * cast, so binding fails at once instead of leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.im_back, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.im_switch, "field 'im_switch'");
    target.im_switch = finder.castView(view, R.id.im_switch, "field 'im_switch'");
    view = finder.findRequiredView(source, R.id.kind_cate_loadedTip, "field 'kind_cate_loadedTip'");
    target.kind_cate_loadedTip = finder.castView(view, R.id.kind_cate_loadedTip, "field 'kind_cate_loadedTip'");
    view = finder.findRequiredView(source, R.id.ir_kind_cate, "field 'ir_kind_cate'");
    target.ir_kind_cate = finder.castView(view, R.id.ir_kind_cate, "field 'ir_kind_cate'");
    view = finder.findRequiredView(source, R.id.rl_unlogin, "field 'rl_unlogin'");
    target.rl_unlogin = finder.castView(view, R.id.rl_unlogin, "field 'rl_unlogin'");
    view = finder.findRequiredView(source, R.id.rl_qf, "field 'rl_qf'");
    target.rl_qf = finder.castView(view, R.id.rl_qf, "field 'rl_qf'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'll_login'");
    target.ll_login = finder.castView(view, R.id.ll_login, "field 'll_login'");
    view = finder.findRequiredView(source, R.id.btn_go_login, "field 'btnGoLogin'");
    target.btnGoLogin = finder.castView(view, R.id.btn_go_login, "field 'btnGoLogin'");
    view = finder.findRequiredView(source, R.id.ll_village_list, "field 'll_village_list'");
    target.ll_village_list = finder.castView(view, R.id.ll_village_list, "field 'll_village_list'");
    view = finder.findRequiredView(source, R.id.ex_list, "field 'exlist'");
    target.exlist = finder.castView(view, R.id.ex_list, "field 'exlist'");
  }

  /**
   * Drops every reference that bind created, so the fragment no longer holds views from a
   * destroyed layout. Any field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titleView = null;
    target.im_switch = null;
    target.kind_cate_loadedTip = null;
    target.ir_kind_cate = null;
    target.rl_unlogin = null;
    target.rl_qf = null;
    target.ll_login = null;
    target.btnGoLogin = null;
    target.ll_village_list = null;
    target.exlist = null;
  }
}
