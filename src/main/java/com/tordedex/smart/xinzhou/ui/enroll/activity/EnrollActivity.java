/*
 * Runs the new-user registration screen. It checks the form locally, asks the presenter whether
 * the CA card number is known, and sends the full registration only after a "200" reply. Control
 * moves through the presenter's callbacks: onClick starts either a verification-code request or
 * the card lookup, returnUserByStbResponse chains into registerRequest, and returnRegisterResponse
 * opens the login screen on success. Server errors appear in one shared dialog. A countdown
 * started from the code button is cancelled in onDestroy.
 */
package com.tordedex.smart.xinzhou.ui.enroll.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.enroll.contract.EnrollContract;
import com.tordedex.smart.xinzhou.ui.enroll.model.EnrollModel;
import com.tordedex.smart.xinzhou.ui.enroll.presenter.EnrollPresenter;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.tordedex.smart.xinzhou.utils.CountDownTimerUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.znq.zbarcode.CaptureActivity;

/**
 * 注册页面
 */
public class EnrollActivity extends BaseActivity<EnrollPresenter,EnrollModel> implements View.OnClickListener,EnrollContract.View{
    private static final String TAG = EnrollActivity.class.getSimpleName();

    @Bind(R.id.im_back)
    ImageView backImg;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.im_enroll_sao)
    ImageView im_sao;
    @Bind(R.id.et_enroll_ca)
    EditText et_ca;
    @Bind(R.id.et_enroll_name)
    EditText et_name;
    @Bind(R.id.et_enroll_phone)
    EditText et_phone;
    @Bind(R.id.et_enroll_yz)
    EditText et_yz;
    @Bind(R.id.et_enroll_pwd)
    EditText et_pwd;
    @Bind(R.id.et_enroll_agin_pwd)
    EditText et_again_pwd;
    @Bind(R.id.btn_enroll)
    Button btnEnroll;
    @Bind(R.id.tv_yz)
    TextView tv_yz;

    /**
     * These are snapshots of the form taken by checkForm; the code button also sets phone.
     * returnUserByStbResponse reads them later, so edits made after pressing the button do not
     * reach the registration request. idCard holds the text of et_name, which checkForm checks for
     * 15 or 18 characters.
     */
    private String ca;
    private String idCard;
    private String phone;
    private String yzcode;
    private String pwd;
    private String again_pwd;

    /**
     * One reusable message dialog. Each error path sets its title and content before showing it,
     * so the latest message replaces any earlier one.
     */
    private CommomDialog commomDialog;

    /**
     * A new timer is created on each code request, and onDestroy cancels the most recent one.
     */
    private CountDownTimerUtils countDownTimer;


    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, EnrollActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enroll;
    }

    @Override
    public void initPresenter() {
        // The presenter must get this view and the model before any request is made.
        mPresenter.setVM(this, mModel);
        commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                LoadingDialog.cancelDialogForLoading();
                if("注册成功".equals(dialog.getContext())){
                    finish();
                }
            }
        });
        // With the cancel button hidden, the close listener is the way out of the dialog. It
        // dismisses the dialog and also clears any loading spinner still showing.
        commomDialog.isShowCancelBtn(false);
    }

    @Override
    public void initView() {
        btnEnroll.setOnClickListener(this);
        im_sao.setOnClickListener(this);
        backImg.setOnClickListener(this);
        titleView.setText("注册新用户");
        tv_yz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_enroll_sao:
                Intent intent = new Intent();
                intent.setClass(this, CaptureActivity.class); //前面是context的对象，后面是一个calss对象（这里class的引用有点麻烦）
                // Request code 1 is the only one onActivityResult acts on. The scanned text goes
                // into the CA field.
                startActivityForResult(intent,1);
                break;
            case R.id.tv_yz:
                phone = et_phone.getText().toString();
                // Only emptiness is checked here; the 11-digit rule is applied in checkForm. The
                // 60000 ms timer with a 1000 ms interval starts straight after the request is
                // sent, without waiting for any reply.
                if(!"".equals(phone)){
                    mPresenter.sendVerifyCodeRequest(phone);
                    countDownTimer=new CountDownTimerUtils(tv_yz,60000,1000);
                    countDownTimer.start();
                }else{
                    ToastUitl.show("请输入手机号",Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_enroll:
                if (checkForm()){
                    // The spinner stays up through both network steps. It is cleared by successful
                    // registration, by showErrorTip, or by closing the dialog.
                    LoadingDialog.showDialogForLoading(this, "正在注册中...", true);
                    mPresenter.getUserByStbRequest(ca);
                }
                break;
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 校验注册信息
     */
    private boolean checkForm() {

        // Rules are tried in order and stop at the first failure, which shows one toast; flag
        // becomes true only when every rule passes. Example: a 16-character ID fails the 15-or-18
        // test, and a 5-character password fails the minimum. "abcdef" followed by "abcdeg" passes
        // the length rules but fails the equality check. Fields holding only spaces count as
        // non-empty.
        boolean flag = false;
        ca = et_ca.getText().toString();
        idCard = et_name.getText().toString();
        phone = et_phone.getText().toString();
        yzcode = et_yz.getText().toString();
        pwd = et_pwd.getText().toString();
        again_pwd = et_again_pwd.getText().toString();
        if ("".equals(ca)){
            ToastUitl.show("请输入CA卡号",Toast.LENGTH_SHORT);
        }else if ("".equals(idCard)){
            ToastUitl.show("请输入身份证号",Toast.LENGTH_SHORT);
        }else if(idCard.length()!=15&&idCard.length()!=18){
            ToastUitl.show("请输入正确的身份证号",Toast.LENGTH_SHORT);
        }
        else if ("".equals(phone)){
            ToastUitl.show("请输入手机号",Toast.LENGTH_SHORT);
        }else if(phone.length()!=11){
            ToastUitl.show("请输入正确的手机号",Toast.LENGTH_SHORT);
        }else if ("".equals(yzcode)){
            ToastUitl.show("请输入验证码",Toast.LENGTH_SHORT);
        }else if ("".equals(pwd)){
            ToastUitl.show("请输入密码",Toast.LENGTH_SHORT);
        }else if(pwd.length()<6){
            ToastUitl.show("密码不能小于6位",Toast.LENGTH_SHORT);
        }else if(pwd.length()>12){
            ToastUitl.show("密码不能大于12位",Toast.LENGTH_SHORT);
        }
        else if ("".equals(again_pwd)){
            ToastUitl.show("请再次输入密码",Toast.LENGTH_SHORT);
        }else if(again_pwd.length()<6){
            ToastUitl.show("密码不能小于6位",Toast.LENGTH_SHORT);
        }else if(again_pwd.length()>12){
            ToastUitl.show("密码不能大于12位",Toast.LENGTH_SHORT);
        }else if(!pwd.equals(again_pwd)){
            ToastUitl.show("两次输入密码不一致",Toast.LENGTH_SHORT);
        }else {
            flag = true;
        }
        return flag;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any other request code, leaves the CA field unchanged.
        if(requestCode==1 && resultCode==RESULT_OK){
            if(data!=null){
                Bundle extras = data.getExtras();
                // The scanner returns its text under the "extra_string" key.
                String result = extras.getString("extra_string");
                Log.i(TAG,"onActivityResult:"+result);
                et_ca.setText(result);
            }
        }
    }

    /**
     * Loading is shown and cleared through LoadingDialog directly, so these two callbacks do
     * nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String msg,String tag) {
        LoadingDialog.cancelDialogForLoading();
        commomDialog.setTitle("提示");
        commomDialog.setContent(msg);
        commomDialog.show();
    }

    @Override
    public void returnSendVerifyCodeResponse(BaseResponse baseResponse) {
        Log.i(TAG,"returnSendVerifyCodeResponse:::"+baseResponse.toString());
        // Only non-200 replies are reported. A successful send shows nothing because the countdown
        // is already running.
        if (!"200".equals(baseResponse.getResultCode())){
            commomDialog.setTitle("提示");
            commomDialog.setContent(baseResponse.getResultDesc());
            commomDialog.show();
        }
    }

    @Override
    public void returnRegisterResponse(BaseResponse baseResponse) {
        Log.i(TAG,"returnRegisterResponse:::"+baseResponse.toString());
        // On "200" the spinner is cleared, a toast is shown and the login screen is started; this
        // activity is not finished here.
        if ("200".equals(baseResponse.getResultCode())){
            LoadingDialog.cancelDialogForLoading();
            ToastUitl.show("注册成功",Toast.LENGTH_SHORT);
            LoginActivity.startAction(this);
        }else {
            // On this path the spinner stays until the dialog's close listener cancels it.
            commomDialog.setTitle("提示");
            commomDialog.setContent(baseResponse.getResultDesc());
            commomDialog.show();
        }
    }

    @Override
    public void returnUserByStbResponse(BaseResponse<User> userResponse) {
        // This is the second registration step. A "200" lookup reply triggers registerRequest with
        // the values checkForm stored, passing null for two arguments. Any other code shows a
        // fixed not-bound message instead of the server's text.
        if ("200".equals(userResponse.getResultCode())){
            mPresenter.registerRequest(ca,idCard,null,null,phone,pwd,yzcode);
        }else {
            commomDialog.setTitle("提示");
            commomDialog.setContent("CA卡号未绑定");
            commomDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
