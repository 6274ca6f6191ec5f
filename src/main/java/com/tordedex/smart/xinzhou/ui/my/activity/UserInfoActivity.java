/*
 * Shows the stored CA card number, phone and ID card number from AppConfig, and opens the matching
 * edit screen when one of them is tapped. getLayoutId names the layout, initView sets the title
 * and wires the click listeners once, and onResume re-reads the three values every time the screen
 * comes back to the front. A value stored while another screen was on top is therefore shown on
 * return.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.jaydenxiao.common.base.BaseActivity;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.im_back)
    ImageView back_img;
    @Bind(R.id.tv_ca_no)
    TextView tv_ca;
    @Bind(R.id.tv_user_phone)
    TextView tv_phone;
    @Bind(R.id.tv_user_id)
    TextView tv_id;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * No presenter is set up, because this screen only reads local config and starts other
     * activities.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mTitle.setText("信息修改");
        back_img.setOnClickListener(this);
        tv_ca.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_id.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A fixed placeholder string is shown for any key with no stored value. The phone is read
        // under a literal key, while the other two fields use AppConstant keys.
        tv_ca.setText( AppConfig.getInstance().getString(AppConstant.TV_UNIQUE_ID,"无"));
        tv_phone.setText(AppConfig.getInstance().getString("user_phone","无"));
        tv_id.setText(AppConfig.getInstance().getString(AppConstant.USER_ID_CARD,"无"));
    }

    /**
     * Starts this screen from the given activity with a plain intent that carries no extras.
     */
    public static void startAction(Activity mContext) {
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The CA and ID rows both open UnameSaveActivity and differ only in
        // the string argument passed. The phone row opens PhoneBindActivity, and the back icon
        // just finishes this activity.
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_ca_no:
                UnameSaveActivity.startAction(UserInfoActivity.this,"修改CA卡号");
                break;
            case R.id.tv_user_phone:
                PhoneBindActivity.startAction(UserInfoActivity.this);
                break;
            case R.id.tv_user_id:
                UnameSaveActivity.startAction(UserInfoActivity.this,"修改身份证号");
                break;
        }
    }
}
