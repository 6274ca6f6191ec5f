/*
 * Looks up each view that MyFragment declares by its layout id in the given source, casts it to
 * the field's type and stores it on the target; unbind later clears those same fields. Every
 * lookup passes a description of the field, which ButterKnife uses in the error it raises when a
 * required view is absent.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.ui.widget.ProfileEdit;

public class MyFragment$$ViewBinder<T extends com.tordedex.smart.xinzhou.ui.main.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView is paired with a castView into the matching field. view_split is stored
   * as a plain View, so it needs no cast. Source must already hold the inflated layout, or the
   * required lookups fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pe_info_update, "field 'infoUpdate'");
    target.infoUpdate = finder.castView(view, R.id.pe_info_update, "field 'infoUpdate'");
    view = finder.findRequiredView(source, R.id.pe_pwd_update, "field 'pwdUpdate'");
    target.pwdUpdate = finder.castView(view, R.id.pe_pwd_update, "field 'pwdUpdate'");
    view = finder.findRequiredView(source, R.id.pe_about, "field 'about'");
    target.about = finder.castView(view, R.id.pe_about, "field 'about'");
    view = finder.findRequiredView(source, R.id.pe_kf_num, "field 'kfnum'");
    target.kfnum = finder.castView(view, R.id.pe_kf_num, "field 'kfnum'");
    view = finder.findRequiredView(source, R.id.pe_exit, "field 'exit'");
    target.exit = finder.castView(view, R.id.pe_exit, "field 'exit'");
    view = finder.findRequiredView(source, R.id.im_head, "field 'im_head'");
    target.im_head = finder.castView(view, R.id.im_head, "field 'im_head'");
    view = finder.findRequiredView(source, R.id.tv_uname, "field 'tv_uname'");
    target.tv_uname = finder.castView(view, R.id.tv_uname, "field 'tv_uname'");
    view = finder.findRequiredView(source, R.id.view_split, "field 'view_split'");
    target.view_split = view;
  }

  /**
   * Nulls exactly the eight fields that bind sets, so the fragment keeps no view references once
   * its view is gone. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.infoUpdate = null;
    target.pwdUpdate = null;
    target.about = null;
    target.kfnum = null;
    target.exit = null;
    target.im_head = null;
    target.tv_uname = null;
    target.view_split = null;
  }
}
