/*
 * Looks up each view that UserInfoActivity uses by its resource id and stores it in the activity's
 * matching field, then clears those fields on unbind. bind has to run before the activity touches
 * the fields, because initView and onResume dereference them without null checks.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordedex.smart.xinzhou.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted field description when the layout lacks an id, so a
     * missing view fails here and not later as a null dereference. castView converts the view to
     * the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.im_back, "field 'back_img'");
        target.back_img = finder.castView(view, R.id.im_back, "field 'back_img'");
        view = finder.findRequiredView(source, R.id.tv_ca_no, "field 'tv_ca'");
        target.tv_ca = finder.castView(view, R.id.tv_ca_no, "field 'tv_ca'");
        view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tv_id'");
        target.tv_id = finder.castView(view, R.id.tv_user_id, "field 'tv_id'");
    }

    /**
     * Nulls all five bound fields so the activity no longer holds references to its views.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.back_img = null;
        target.tv_ca = null;
        target.tv_phone = null;
        target.tv_id = null;
    }
}
