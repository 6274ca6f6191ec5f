/*
 * Connects the enrollment screen's layout views to the activity's fields and later releases them.
 * bind looks up eleven views by resource ID in the given source and casts each one into the
 * matching EnrollActivity field. unbind sets the same eleven fields back to null. Until bind has
 * run, those fields are null, and EnrollActivity's initView and onClick use them directly.
 */
package com.tordedex.smart.xinzhou.ui.enroll.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class EnrollActivity$$ViewBinder<T extends EnrollActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. Each pair of lines first finds the view as
    // required, then casts it to the field's declared type. The quoted field name describes the
    // failure if the ID is absent or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.im_back, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.im_enroll_sao, "field 'im_sao'");
    target.im_sao = finder.castView(view, R.id.im_enroll_sao, "field 'im_sao'");
    view = finder.findRequiredView(source, R.id.et_enroll_ca, "field 'et_ca'");
    target.et_ca = finder.castView(view, R.id.et_enroll_ca, "field 'et_ca'");
    view = finder.findRequiredView(source, R.id.et_enroll_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_enroll_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_enroll_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_enroll_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_enroll_yz, "field 'et_yz'");
    target.et_yz = finder.castView(view, R.id.et_enroll_yz, "field 'et_yz'");
    view = finder.findRequiredView(source, R.id.et_enroll_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_enroll_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_enroll_agin_pwd, "field 'et_again_pwd'");
    target.et_again_pwd = finder.castView(view, R.id.et_enroll_agin_pwd, "field 'et_again_pwd'");
    view = finder.findRequiredView(source, R.id.btn_enroll, "field 'btnEnroll'");
    target.btnEnroll = finder.castView(view, R.id.btn_enroll, "field 'btnEnroll'");
    view = finder.findRequiredView(source, R.id.tv_yz, "field 'tv_yz'");
    target.tv_yz = finder.castView(view, R.id.tv_yz, "field 'tv_yz'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the activity keeps no view references after
    // unbinding. Any field added to bind needs a matching line here.
    target.backImg = null;
    target.titleView = null;
    target.im_sao = null;
    target.et_ca = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_yz = null;
    target.et_pwd = null;
    target.et_again_pwd = null;
    target.btnEnroll = null;
    target.tv_yz = null;
  }
}
