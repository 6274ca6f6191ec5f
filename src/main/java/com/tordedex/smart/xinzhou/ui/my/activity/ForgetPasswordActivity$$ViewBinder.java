/*
 * Binds the eleven views of ForgetPasswordActivity's layout into the activity's fields and clears
 * them again, covering both the verify-code panel and the set-password panel. bind finds each id
 * in source, casts it to the field's type and assigns it, and unbind nulls the same eleven fields
 * in the same order.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.tordedex.smart.xinzhou.ui.my.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and a missing id fails with the quoted field description. Both
    // panels must therefore be in the layout at once, even though the activity hides one or the
    // other.
    view = finder.findRequiredView(source, R.id.im_back, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.im_back, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.et_forg_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_forg_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_forg_yz, "field 'et_yz'");
    target.et_yz = finder.castView(view, R.id.et_forg_yz, "field 'et_yz'");
    view = finder.findRequiredView(source, R.id.tv_forg_yz, "field 'tv_yz'");
    target.tv_yz = finder.castView(view, R.id.tv_forg_yz, "field 'tv_yz'");
    view = finder.findRequiredView(source, R.id.btn_forg_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_forg_next, "field 'btnNext'");
    // Both containers are bound here because the activity swaps their visibility to move between
    // the two steps.
    view = finder.findRequiredView(source, R.id.ll_get_yzcode, "field 'll_get_yzcode'");
    target.ll_get_yzcode = finder.castView(view, R.id.ll_get_yzcode, "field 'll_get_yzcode'");
    view = finder.findRequiredView(source, R.id.ll_set_pwd, "field 'll_set_pwd'");
    target.ll_set_pwd = finder.castView(view, R.id.ll_set_pwd, "field 'll_set_pwd'");
    view = finder.findRequiredView(source, R.id.et_set_pwd, "field 'et_set_pwd'");
    target.et_set_pwd = finder.castView(view, R.id.et_set_pwd, "field 'et_set_pwd'");
    view = finder.findRequiredView(source, R.id.et_set_agin_pwd, "field 'et_set_agin_pwd'");
    target.et_set_agin_pwd = finder.castView(view, R.id.et_set_agin_pwd, "field 'et_set_agin_pwd'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, so any use of these fields
    // after unbind and before another bind would hit null.
    target.backImg = null;
    target.titleView = null;
    target.et_phone = null;
    target.et_yz = null;
    target.tv_yz = null;
    target.btnNext = null;
    target.ll_get_yzcode = null;
    target.ll_set_pwd = null;
    target.et_set_pwd = null;
    target.et_set_agin_pwd = null;
    target.btnDone = null;
  }
}
