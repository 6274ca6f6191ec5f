/*
 * Binds LoginActivity's annotated view fields to the views in its layout and releases them again.
 * bind looks up each id in the given source, casts the view to the field's type and assigns it
 * directly on the target, so those fields must stay non-private and in this package. unbind resets
 * the same eight fields to null.
 */
package com.tordedex.smart.xinzhou.ui.login.activity;

import android.view.View;

public class LoginActivity$$ViewBinder<T extends com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {


  /**
   * Each lookup pairs an id with a description such as "field 'backImg'", which ButterKnife puts
   * in the error it raises when a required view is absent. Renaming a field here without also
   * renaming it in LoginActivity breaks compilation.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.im_back, "field 'backImg'");
    target.backImg = finder.castView(view, com.tordedex.smart.xinzhou.R.id.im_back, "field 'backImg'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, com.tordedex.smart.xinzhou.R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, com.tordedex.smart.xinzhou.R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.im_sao, "field 'imsao'");
    target.imsao = finder.castView(view, com.tordedex.smart.xinzhou.R.id.im_sao, "field 'imsao'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, com.tordedex.smart.xinzhou.R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, com.tordedex.smart.xinzhou.R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.btn_reg, "field 'btnReg'");
    target.btnReg = finder.castView(view, com.tordedex.smart.xinzhou.R.id.btn_reg, "field 'btnReg'");
    view = finder.findRequiredView(source, com.tordedex.smart.xinzhou.R.id.tv_forget_password, "field 'tvForget'");
    target.tvForget = finder.castView(view, com.tordedex.smart.xinzhou.R.id.tv_forget_password, "field 'tvForget'");
  }

  /**
   * Clearing every bound field stops the activity from holding its views after unbind. Any field
   * added to bind should also be cleared here.
   */
  @Override public void unbind(final T target) {
    target.backImg = null;
    target.titleView = null;
    target.etName = null;
    target.imsao = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnReg = null;
    target.tvForget = null;
  }

}
