/*
 * Runs the login screen. It checks the typed credentials and asks LoginPresenter to log in, then
 * looks up the user bound to the returned set-top-box id before opening MainActivity. Results
 * arrive through the LoginContract.View callbacks, which save the account, item id, area code and
 * room name in AppConfig, or clear the account keys when the lookup finds no user. A saved
 * non-empty password skips the form altogether. One CommomDialog shows failed results and request
 * errors, and closing it also cancels the loading dialog opened at login.
 */
package com.tordedex.smart.xinzhou.ui.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.entity.LoginUser;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.enroll.activity.EnrollActivity;
import com.tordedex.smart.xinzhou.ui.login.contract.LoginContract;
import com.tordedex.smart.xinzhou.ui.login.model.LoginModel;
import com.tordedex.smart.xinzhou.ui.login.presenter.LoginPresenter;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.ForgetPasswordActivity;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.znq.zbarcode.CaptureActivity;

/**
 * Description： 登录界面<br>
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements View.OnClickListener, LoginContract.View {

    private static final String TAG = "LoginActivity";
    @Bind(R.id.im_back)
    ImageView backImg;

    @Bind(R.id.tv_title)
    TextView titleView;

    @Bind(R.id.et_name)
    EditText etName;

    @Bind(R.id.im_sao)
    ImageView imsao;

    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_reg)
    Button btnReg;


    @Bind(R.id.tv_forget_password)
    TextView tvForget;
    private CommomDialog commomDialog;
    /**
     * Selects the close listener's branch: when true, a confirm exits the whole app; when false,
     * any close just dismisses the dialog and cancels the loading dialog. Every branch resets it
     * to false.
     */
    private boolean isExit = false;
    /**
     * Filled from AppConfig in initView, then overwritten from the form by checkForm, which must
     * run before the values are sent to the presenter.
     */
    private String username;
    private String password;

    /**
     * CLEAR_TOP returns to an existing LoginActivity in the task by closing every activity above
     * it, rather than stacking another copy on top.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * setVM gives the presenter this view and the model, which every later request depends on. The
     * dialog built here is reused for all error messages.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

        commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (isExit) {
                    if (confirm) {
                        dialog.dismiss();
                        isExit = false;
                        AppManager.getAppManager().AppExit(LoginActivity.this, true);
                    } else {
                        isExit = false;
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                    isExit = false;
                    LoadingDialog.cancelDialogForLoading();
                }
            }
        });
        commomDialog.isShowCancelBtn(false);
    }

    @Override
    public void initView() {
        titleView.setText("登录");
        btnLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        btnReg.setOnClickListener(this);
        imsao.setOnClickListener(this);
        backImg.setOnClickListener(this);

        // An empty default means no account was saved. A saved non-empty password counts as a
        // stored login: the form is skipped and this activity finishes, so back does not return to
        // it.
        username = AppConfig.getInstance().getString("user_name", "");
        password = AppConfig.getInstance().getString("user_password", "");

        if (!TextUtils.isEmpty(password)) {
            MainActivity.startAction(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back://返回按钮
                finish();
                break;
            // Request code 1 links the scan result to onActivityResult, which fills the user name
            // field.
            case R.id.im_sao:
                Intent intent = new Intent();
                intent.setClass(this, CaptureActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_reg:
                EnrollActivity.startAction(this);
                break;
            case R.id.tv_forget_password:
                ForgetPasswordActivity.startAction(this);
                break;
            // The loading dialog stays up until something cancels it: returnUserByStbResponse,
            // showErrorTip, or closing the error dialog.
            case R.id.btn_login:
                if (checkForm()) {
                    LoadingDialog.showDialogForLoading(this, "正在登录中...", true);
                    mPresenter.loginResponseRequest(username, password);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reads both fields and returns true only when the user name is non-empty and the password has
     * 6 to 12 characters; the first rule that fails is shown as a toast. For example, "abc12" (5
     * characters) is rejected and "abc123" passes. Whitespace-only input counts as non-empty.
     */
    private boolean checkForm() {
        username = etName.getText().toString();
        password = etPassword.getText().toString();
        if ("".equals(username)) {
            ToastUitl.show("请输入用户名", Toast.LENGTH_SHORT);
        } else if ("".equals(password)) {
            ToastUitl.show("请输入密码", Toast.LENGTH_SHORT);
        } else if (password.length() < 6) {
            ToastUitl.show("密码不能小于6位", Toast.LENGTH_SHORT);
        } else if (password.length() > 12) {
            ToastUitl.show("密码不能大于12位", Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void showLoading(String title) {
        Log.d(TAG, "-----showLoading----");
    }

    @Override
    public void stopLoading(String msg) {

    }

    /**
     * Cancels the loading dialog first, then shows the request error in the shared dialog.
     */
    @Override
    public void showErrorTip(String msg, String code) {
        LoadingDialog.cancelDialogForLoading();
        commomDialog.setTitle("提示");
        commomDialog.setContent(msg);
        commomDialog.show();
    }


    /**
     * Only result code "200" counts as success. The account fields are saved before the
     * set-top-box lookup starts, so the lookup's failure branch can clear them again, and the
     * loading dialog stays open until that lookup answers. Any other code shows the server's
     * description.
     */
    @Override
    public void returnLoginResponse(BaseResponse<LoginUser> loginResponse) {
        Log.d(TAG, "returnLoginResponse" + loginResponse.toString());
        if ("200".equals(loginResponse.getResultCode())) {
            LoginUser entity = loginResponse.getData();

            AppConfig.getInstance().setInt(AppConstant.USER_ID, entity.getUserId());
            AppConfig.getInstance().setString("user_name", entity.getUserName());
            AppConfig.getInstance().setString(AppConstant.NICK_NAME, entity.getNickname());
            AppConfig.getInstance().setString("user_password", entity.getPassword());
            AppConfig.getInstance().setString("user_phone", entity.getPhone());
            AppConfig.getInstance().setString(AppConstant.USER_PHOTO, entity.getPhoto());
            AppConfig.getInstance().setString(AppConstant.USER_ID_CARD, entity.getIdCard());
            AppConfig.getInstance().setString(AppConstant.TV_UNIQUE_ID, entity.getTvUniqueId());

            mPresenter.getUserByStbRequest(entity.getTvUniqueId());
        } else {
            commomDialog.setTitle("提示");
            commomDialog.setContent(loginResponse.getResultDesc());
            commomDialog.show();
        }
    }

    /**
     * Ends the login chain. A non-null user has its item id, area code and room name stored, then
     * MainActivity opens. A null user clears the keys saved by returnLoginResponse, including the
     * password key that initView checks for auto-login, and then the server's description is
     * shown.
     */
    @Override
    public void returnUserByStbResponse(BaseResponse<User> userResponse) {
        LoadingDialog.cancelDialogForLoading();
        Log.i(TAG, "returnUserByStbResponse:::" + userResponse.toString());
        User user = userResponse.getData();
        if (user != null) {
            AppConfig.getInstance().setInt("item_id", user.getItemId());
            String areaCode = user.getAreaCode();
            AppConfig.getInstance().setString("area_code", areaCode);

            // area_code_4 keeps the first four characters only when the code is longer than four;
            // for example, "ABCDEF" gives "ABCD". A code of four or fewer characters leaves any
            // earlier area_code_4 untouched.
            if (areaCode != null && areaCode.length() > 4) {
                String areaCode4 = areaCode.substring(0, 4);
                AppConfig.getInstance().setString("area_code_4", areaCode4);
            }
            AppConfig.getInstance().setString(AppConstant.ROOM_NAME, user.getRoomName());
            MainActivity.startAction(this);
        } else {
            AppConfig.getInstance().clear(AppConstant.USER_ID);
            AppConfig.getInstance().clear("user_name");
            AppConfig.getInstance().clear(AppConstant.NICK_NAME);
            AppConfig.getInstance().clear("user_password");
            AppConfig.getInstance().clear("user_phone");
            AppConfig.getInstance().clear(AppConstant.USER_PHOTO);
            AppConfig.getInstance().clear(AppConstant.USER_ID_CARD);
            AppConfig.getInstance().clear(AppConstant.TV_UNIQUE_ID);
            AppConfig.getInstance().clear(AppConstant.TV_UNIQUE_ID);
            commomDialog.setTitle("提示");
            commomDialog.setContent(userResponse.getResultDesc());
            commomDialog.show();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles the scan started with request code 1. On RESULT_OK, the "extra_string" extra
     * replaces whatever is in the user name field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getExtras().getString("extra_string");
                Log.i(TAG, "onActivityResult:" + result);
                etName.setText(result);
            }
        }
    }
}
