/*
 * Screen for binding a phone number to the signed-in user in two server steps. Tapping the code
 * button sends the typed number to the presenter and starts a countdown on that button. Tapping
 * save validates the form and asks the presenter to verify the number and code. A successful
 * verification triggers a user-info update with only the phone set. A successful update stores the
 * number locally and shows a success dialog whose dismissal closes the screen. The phone and
 * yzcode fields carry the values between these asynchronous steps.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.ui.my.contract.BindPhoneContract;
import com.tordedex.smart.xinzhou.ui.my.model.BindPhoneModel;
import com.tordedex.smart.xinzhou.ui.my.presenter.BindPhonePresenter;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.tordedex.smart.xinzhou.utils.CountDownTimerUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 *  绑定手机号
 */
public class PhoneBindActivity extends BaseActivity<BindPhonePresenter, BindPhoneModel> implements View.OnClickListener, BindPhoneContract.View {

    private static final String TAG = "PhoneBindActivity";
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.im_back)
    ImageView back_img;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_yzcode)
    TextView tv_yzcode;
    @Bind(R.id.et_bind_yzcode)
    EditText et_yzcode;
    @Bind(R.id.et_bind_phone)
    EditText et_phone;

    private CountDownTimerUtils countDownTimer;
    private CommomDialog commomDialog;
    /**
     * Refreshed from the inputs on each send or save tap; the later callbacks read phone, so the
     * number saved is the one from the latest tap.
     */
    String phone = "",yzcode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
        // One dialog instance is reused for every message. The close listener tells success from
        // failure only by comparing the current content with the exact success text set in
        // returnUpdateUserInfo, so the two strings must stay identical.
        commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if ("修改成功!".equals(commomDialog.getContent())) {
                    finish();
                }
            }
        });
        commomDialog.isShowCancelBtn(false);
    }

    @Override
    public void initView() {
        mTitle.setText("绑定手机号");
        tv_save.setText("确定");
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(this);
        back_img.setOnClickListener(this);
        tv_yzcode.setOnClickListener(this);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity,PhoneBindActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_yzcode: //发送验证码
                phone = et_phone.getText().toString();
                if (!"".equals(phone)) {
                    //发送验证码
                    mPresenter.getSendVerifyCodeRequest(phone);
                    // 60000 ms in total with 1000 ms ticks gives sixty one-second steps; the timer
                    // is kept in a field so onDestroy can cancel it.
                    countDownTimer = new CountDownTimerUtils(tv_yzcode, 60000, 1000);
                    countDownTimer.start();
                } else {
                    ToastUitl.show("请输入手机号", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_save:
                // checkForm also refreshes phone and yzcode, which the request below uses.
                if (checkForm()) { //验证验证码
                    mPresenter.getVerifyPhoneCodeRequest(phone,yzcode);
                }
                break;
        }
    }

    private boolean checkForm() {
        boolean valid = false;
        phone = et_phone.getText().toString();
        yzcode = et_yzcode.getText().toString();
        if ("".equals(phone)) {
            ToastUitl.show("请输入手机号", Toast.LENGTH_LONG);
        } else if (phone.length() != 11) {
            ToastUitl.show("请输入正确的手机号", Toast.LENGTH_LONG);
        } else if ("".equals(yzcode)) {
            ToastUitl.show("请输入验证码", Toast.LENGTH_LONG);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void showLoading(String tag) {
    }

    @Override
    public void stopLoading(String tag) {
    }

    @Override
    public void showErrorTip(String msg, String tag) {
        commomDialog.setTitle("提示");
        commomDialog.setContent(msg);
        commomDialog.show();
    }

    @Override
    public void returnSendVerifyCode(BaseResponse baseResponse) {
        // Any result code other than the string "200" counts as failure; on success nothing is
        // shown.
        if (!"200".equals(baseResponse.getResultCode())) {
            commomDialog.setTitle("提示");
            commomDialog.setContent("发送验证码失败,请重试!");
            commomDialog.show();
        }
    }

    @Override
    public void returnVerifyPhoneCode(BaseResponse baseResponse) {
        if (!"200".equals(baseResponse.getResultCode())) {
            commomDialog.setTitle("提示");
            commomDialog.setContent("验证码校验失败,请重新获取验证码!");
            commomDialog.show();
        } else {
            // The user id defaults to 0 when none is stored; the update sends only the phone, with
            // the other fields passed as null.
            int userId = AppConfig.getInstance().getInt(AppConstant.USER_ID, 0);
            //保存手机号
            mPresenter.getUpdateUserInfoRequest(userId,null,phone,null,null);
        }
    }

    @Override
    public void returnUpdateUserInfo(BaseResponse baseResponse) {
        if (!"200".equals(baseResponse.getResultCode())) {
            commomDialog.setTitle("提示");
            commomDialog.setContent(baseResponse.getResultDesc());
            commomDialog.show();
        } else {
            // The local copy is written only after the server confirms the update;
            // PwdUpdateActivity reads this same "user_phone" key when changing the password.
            AppConfig.getInstance().setString("user_phone", phone);
            commomDialog.setTitle("提示");
            commomDialog.setContent("修改成功!");
            commomDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code was requested, hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
