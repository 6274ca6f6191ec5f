/*
 * Connects the four view fields of UnameSaveActivity to the views with matching ids in its layout,
 * and clears them again. bind looks up, casts and assigns each required view, and unbind nulls the
 * same fields.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class UnameSaveActivity$$ViewBinder<T extends UnameSaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.im_back, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    // The layout id et_uname differs from the field name et_name; the message string uses the
    // field name for the Finder's error.
    view = finder.findRequiredView(source, R.id.et_uname, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_uname, "field 'et_name'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.back_img = null;
    target.tv_save = null;
    target.et_name = null;
  }
}
