/*
 * Connects the six view fields of PhoneBindActivity to the views with matching ids in its layout,
 * and releases them again. bind looks up each id through the supplied Finder, which fails if a
 * required view is absent. It then casts the view to the field's type and assigns it. unbind nulls
 * the same six fields, so the activity holds no view references afterwards.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class PhoneBindActivity$$ViewBinder<T extends PhoneBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field in the error the Finder reports when this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.im_back, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_yzcode, "field 'tv_yzcode'");
    target.tv_yzcode = finder.castView(view, R.id.tv_yzcode, "field 'tv_yzcode'");
    view = finder.findRequiredView(source, R.id.et_bind_yzcode, "field 'et_yzcode'");
    target.et_yzcode = finder.castView(view, R.id.et_bind_yzcode, "field 'et_yzcode'");
    view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_bind_phone, "field 'et_phone'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.back_img = null;
    target.tv_save = null;
    target.tv_yzcode = null;
    target.et_yzcode = null;
    target.et_phone = null;
  }
}
