/*
 * Screen for changing the signed-in user's password. Tapping save runs checkForm, which reads both
 * inputs into oldPwd and newPwd. If the form is valid, both passwords go to the presenter together
 * with the stored user name and phone. The presenter answers through returnChangePassword. On
 * result code "200" it stores the new password locally and shows a success dialog whose dismissal
 * closes the screen. Any other code shows a failure message and keeps the screen open.
 */
package com.tordedex.smart.xinzhou.ui.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.ui.my.contract.PwdUpdateContract;
import com.tordedex.smart.xinzhou.ui.my.model.PwdUpdateModel;
import com.tordedex.smart.xinzhou.ui.my.presenter.PwdUpdatePresenter;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * 修改密码
 */
public class PwdUpdateActivity extends BaseActivity<PwdUpdatePresenter, PwdUpdateModel> implements View.OnClickListener,PwdUpdateContract.View {

    private static final String TAG = "PwdUpdateActivity";
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.im_back)
    ImageView back_img;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.et_old_pwd)
    EditText et_old_pwd;
    @Bind(R.id.et_new_pwd)
    EditText et_new_pwd;

    /**
     * Set by checkForm and read again in returnChangePassword, so the stored password is the one
     * from the last save tap.
     */
    private String newPwd;
    private String oldPwd;
    private CommomDialog commomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_update;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);

        // The close listener finishes only when the content equals the exact success text set in
        // returnChangePassword; the failure text leaves the user on the screen to retry.
        commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if ("修改成功".equals(commomDialog.getContent())) {
                    finish();
                }
            }
        });
        commomDialog.isShowCancelBtn(false);
    }

    @Override
    public void initView() {
        mTitle.setText("修改密码");
        tv_save.setText("确定");
        tv_save.setVisibility(View.VISIBLE);
        back_img.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity,PwdUpdateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_save:
                if (checkForm()) {
                    // Both values default to empty strings when nothing is stored; the phone comes
                    // from the key PhoneBindActivity writes.
                    String userName = AppConfig.getInstance().getString("user_name", "");
                    String phone = AppConfig.getInstance().getString("user_phone", "");
                    mPresenter.getChangePasswordRequest(userName,oldPwd,newPwd,phone);
                }
                break;
        }
    }

    private boolean checkForm() {
        boolean valid = false;
        oldPwd = et_old_pwd.getText().toString();
        newPwd = et_new_pwd.getText().toString();
        // Both passwords must be 6 to 12 characters. Checks run in order and only the first
        // failure is shown: a 5-character old password shows the too-short toast even if the new
        // password is empty.
        if ("".equals(oldPwd)) {
            ToastUitl.show("请输入原密码",Toast.LENGTH_SHORT);
        } else if (oldPwd.length() < 6) {
            ToastUitl.show("密码不能小于6位",Toast.LENGTH_SHORT);
        } else if (oldPwd.length() > 12) {
            ToastUitl.show("密码不能大于12位",Toast.LENGTH_SHORT);
        } else if ("".equals(newPwd)) {
            ToastUitl.show("请输入新密码",Toast.LENGTH_SHORT);
        } else if (newPwd.length() < 6) {
            ToastUitl.show("密码不能小于6位",Toast.LENGTH_SHORT);
        } else if (newPwd.length() > 12) {
            ToastUitl.show("密码不能大于12位",Toast.LENGTH_SHORT);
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
        // Presenter errors go to a toast rather than the dialog, so they never reach the dialog's
        // finish logic.
        ToastUitl.show(msg,Toast.LENGTH_LONG);
    }

    @Override
    public void returnChangePassword(BaseResponse baseResponse) {
        Log.i(TAG, "returnChangePassword:::"+baseResponse.toString());
        if ("200".equals(baseResponse.getResultCode())) {
            AppConfig.getInstance().setString("user_password",newPwd);
            commomDialog.setTitle("提示");
            commomDialog.setContent("修改成功");
            commomDialog.show();
        } else {
            commomDialog.setTitle("提示");
            commomDialog.setContent("修改失败,请重试");
            commomDialog.show();
        }
    }
}
