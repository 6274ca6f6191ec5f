/*
 * Drives a two-step password reset through ForgetPasswordPresenter. In the first step the user
 * enters a phone number, requests a code and submits it. A "200" reply in returnVerifyPhoneCode
 * hides the code panel, shows the password panel and changes the title. In the second step the
 * passwords are checked and then sent with the phone and code kept from the first step. The title
 * text doubles as the step marker for the back button, and one shared dialog reports every error
 * and the final success.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.my.contract.ForgetPasswordContract;
import com.tordedex.smart.xinzhou.ui.my.model.ForgetPasswordModel;
import com.tordedex.smart.xinzhou.ui.my.presenter.ForgetPasswordPresenter;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.tordedex.smart.xinzhou.utils.CountDownTimerUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.commonutils.ToastUitl;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter, ForgetPasswordModel> implements View.OnClickListener, ForgetPasswordContract.View {
    @Bind(R.id.im_back)
    ImageView backImg;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.et_forg_phone)
    EditText et_phone;//手机号
    @Bind(R.id.et_forg_yz)
    EditText et_yz;//手机验证码
    @Bind(R.id.tv_forg_yz)
    TextView tv_yz;//获取验证码
    @Bind(R.id.btn_forg_next)
    Button btnNext;//下一步
    @Bind(R.id.ll_get_yzcode)
    LinearLayout ll_get_yzcode;
    @Bind(R.id.ll_set_pwd)
    LinearLayout ll_set_pwd;
    @Bind(R.id.et_set_pwd)
    EditText et_set_pwd;//设置密码
    @Bind(R.id.et_set_agin_pwd)
    EditText et_set_agin_pwd;//确认密码
    @Bind(R.id.btn_done)
    Button btnDone;

    private CountDownTimerUtils countDownTimer; //获取验证码计时器
    /**
     * checkForm writes phone and yzcode in step one, and the step-two request reuses them without
     * reading the fields again; the send-code click also overwrites phone.
     */
    private String phone, yzcode, newPwd, againPwd; //手机号，验证码，新密码，确认密码
    private final String TAG = "ForgetPasswordActivity";
    private CommomDialog commomDialog;

    public static void startAction(Activity activity) {
        Intent forgetPwdIntent = new Intent(activity, ForgetPasswordActivity.class);
        activity.startActivity(forgetPwdIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The close handler tells success from error by the dialog's text: only the text "修改成功"
        // opens the login screen, and returnForgetPasswordResponse sets that text on success.
        // Every close dismisses the dialog.
        commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (commomDialog.getContent().equals("修改成功")) {
                    LoginActivity.startAction(ForgetPasswordActivity.this);
                }
                dialog.dismiss();
            }
        });
        commomDialog.isShowCancelBtn(false);
    }

    @Override
    public void initView() {
        backImg.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        tv_yz.setOnClickListener(this);
        titleView.setText("忘记密码");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forg_yz:
                phone = et_phone.getText().toString();
                // Only an empty phone is rejected. The countdown starts right after the request is
                // sent, without waiting for the reply, and is given tv_yz with 60000 and 1000,
                // which makes 60 steps of 1000 each.
                if (!("".equals(phone))) {
                    mPresenter.sendVerifyCodeRequest(phone);
                    //验证码倒计时
                    countDownTimer = new CountDownTimerUtils(tv_yz, 60000, 1000);
                    countDownTimer.start();
                } else {
                    ToastUitl.show("请输入手机号", Toast.LENGTH_SHORT);
                }
                break;

            case R.id.btn_forg_next:
                if (checkForm()) {
                    mPresenter.getVerifyPhoneCodeRequest(phone, yzcode);
                }
                break;

            case R.id.btn_done:
                if (checkPwdForm()){
                    mPresenter.forgetPasswordRequest(phone, newPwd, yzcode);
                }
                break;

            case R.id.im_back:
                // The title text marks the step. On the first step, back closes the activity; on
                // the second, it returns to the code panel and clears the phone and code fields.
                if (titleView.getText().toString().equals("忘记密码")) {
                    finish();
                } else {
                    ll_get_yzcode.setVisibility(View.VISIBLE);
                    ll_set_pwd.setVisibility(View.GONE);
                    titleView.setText("忘记密码");
                    et_phone.setText("");
                    et_yz.setText("");
                }

                break;
        }
    }

    /**
     * Checks run in order and only the first failure is shown. Each password must be 6 to 12
     * characters inclusive (5 characters fails, 12 passes, 13 fails), and the two must match
     * exactly.
     */
    private boolean checkPwdForm() {
        boolean result = false;
        newPwd = et_set_pwd.getText().toString();
        againPwd = et_set_agin_pwd.getText().toString();
        if ("".equals(newPwd)) {
            ToastUitl.show("请输入密码", Toast.LENGTH_SHORT);
        } else if (newPwd.length() < 6) {
            ToastUitl.show("密码不能小于6位", Toast.LENGTH_SHORT);
        } else if (newPwd.length() > 12) {
            ToastUitl.show("密码不能大于12位", Toast.LENGTH_SHORT);
        } else if ("".equals(againPwd)) {
            ToastUitl.show("请再次输入密码", Toast.LENGTH_SHORT);
        } else if (againPwd.length() < 6) {
            ToastUitl.show("密码不能小于6位", Toast.LENGTH_SHORT);
        } else if (againPwd.length() > 12) {
            ToastUitl.show("密码不能大于12位", Toast.LENGTH_SHORT);
        } else if (!againPwd.equals(newPwd)) {
            ToastUitl.show("两次输入密码不一致", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Stores phone and yzcode for the later requests even when a check fails. Only exact emptiness
     * is tested, so a value of just spaces passes.
     */
    private boolean checkForm() {
        boolean result = false;
        phone = et_phone.getText().toString();
        yzcode = et_yz.getText().toString();
        if ("".equals(phone)) {
            ToastUitl.show("请输入手机号", Toast.LENGTH_SHORT);
        } else if ("".equals(yzcode)) {
            ToastUitl.show("请输入验证码", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading(String title) {

    }

    @Override
    public void showErrorTip(String msg, String tag) {
        // Shows any presenter error in the shared dialog; tag is not used.
        commomDialog.setTitle("提示");
        commomDialog.setContent(msg);
        commomDialog.show();
    }

    @Override
    public void returnSendVerifyCodeResponse(BaseResponse baseInfoResponse) {
        Log.i(TAG, "returnSendVerifyCodeResponse:::" + baseInfoResponse);
        // resultCode is compared as a string, so a null code counts as failure; on success nothing
        // is shown.
        if (!"200".equals(baseInfoResponse.getResultCode())) {
            commomDialog.setTitle("提示");
            commomDialog.setContent(baseInfoResponse.getResultDesc());
            commomDialog.show();
        }
    }

    @Override
    public void returnForgetPasswordResponse(BaseResponse response) {
        if ("200".equals(response.getResultCode())) {
            commomDialog.setTitle("提示");
            commomDialog.setContent("修改成功");
            commomDialog.show();
        } else {
            commomDialog.setTitle("提示");
            commomDialog.setContent(response.getResultDesc());
            commomDialog.show();
        }
    }

    @Override
    public void returnVerifyPhoneCode(BaseResponse response) {
        // Only a "200" reply advances to the set-password step, and any other reply shows a fixed
        // message instead of the server's description.
        if ("200".equals(response.getResultCode())) {
            ll_get_yzcode.setVisibility(View.GONE);
            ll_set_pwd.setVisibility(View.VISIBLE);
            titleView.setText("设置密码");
        } else {
            commomDialog.setTitle("提示");
            commomDialog.setContent("验证码校验失败,请重新获取");
            commomDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown held in countDownTimer, if a code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
