/*
 * Screen that edits one of two user values, the CA card number or the ID card number, chosen by
 * the title passed to startAction. onResume fills the input from the locally stored value,
 * checkForm validates it for the current mode, and save sends it to the presenter. For the ID
 * card, the value goes straight into a user-info update. For the CA card, the presenter first
 * looks up a user by that number, and only a "200" answer leads to the update. A successful update
 * stores the value locally and shows a success dialog.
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
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.my.contract.UserInfoContract;
import com.tordedex.smart.xinzhou.ui.my.model.UserInfoModel;
import com.tordedex.smart.xinzhou.ui.my.presenter.UserInfoPresenter;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 *
 * 修改CA卡号或身份证号
 * */
public class UnameSaveActivity extends BaseActivity<UserInfoPresenter, UserInfoModel> implements View.OnClickListener, UserInfoContract.View {
    private final String TAG = "UnameSaveActivity";

    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.im_back)
    ImageView back_img;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.et_uname)
    EditText et_name;

    /**
     * Holds the input read by checkForm; returnUserByStbResponse and returnUpdateUserInfo use it
     * after the asynchronous replies, so the value saved is the one from the last save tap.
     */
    private String name = "";
    /**
     * Set from the intent extra in initView. Every branch compares it with the two exact title
     * strings, so a title matching neither shows an empty field, skips validation and sends no
     * request on save.
     */
    private String strTitle = "";
    private CommomDialog commomDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_uname_save;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);

        commomDialog = new CommomDialog(this, R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                // On success in CA card mode, the stored user name and password are cleared and
                // the login screen opens; in ID card mode the screen just closes. Failure messages
                // only dismiss the dialog.
                if ("修改成功".equals(commomDialog.getContent())) {
                    if (strTitle.equals("修改CA卡号")) {
                        AppConfig.getInstance().clear("user_name");
                        AppConfig.getInstance().clear("user_password");
                        LoginActivity.startAction(UnameSaveActivity.this);
                    } else {
                        finish();
                    }
                    dialog.dismiss();
                }
            }
        });
        commomDialog.isShowCancelBtn(false);
    }

    @Override
    public void initView() {
        strTitle = getIntent().getStringExtra("title");
        mTitle.setText(strTitle);
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    public static void startAction(Activity activity, String title) {
        Intent intent = new Intent(activity,UnameSaveActivity.class);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String value = "";
        // When nothing is stored, the fallback text goes into the field; the cursor is then placed
        // after the last character.
        if (strTitle.equals("修改CA卡号")) {
            value = AppConfig.getInstance().getString(AppConstant.TV_UNIQUE_ID, "无");
        } else if (strTitle.equals("修改身份证号")) {
            value = AppConfig.getInstance().getString(AppConstant.USER_ID_CARD,"无");
        }
        et_name.setText(value);
        et_name.setSelection(value.length());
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
                    int userId = AppConfig.getInstance().getInt(AppConstant.USER_ID, 0);
                    if (strTitle.equals("修改CA卡号")) {
                        // CA card mode does not update directly: the number is first looked up,
                        // and returnUserByStbResponse continues with the update.
                        mPresenter.getUserByStbRequest(name);
                    } else if (strTitle.equals("修改身份证号")) {
                        mPresenter.getUpdateUserInfoRequest(userId,null,null,name,null);
                    }
                }
                break;
        }
    }

    private boolean checkForm() {
        boolean valid = false;
        name = et_name.getText().toString();
        if (strTitle.equals("修改CA卡号")) {
            if ("".equals(name)) {
                ToastUitl.show("请输入CA卡号", Toast.LENGTH_SHORT);
                return valid;
            }
        } else if (strTitle.equals("修改身份证号")){
            if ("".equals(name)) {
                ToastUitl.show("请输入身份证号", Toast.LENGTH_SHORT);
                return valid;
            } else if (name.length() != 15 && name.length() != 18) {
                ToastUitl.show("请输入正确的身份证号", Toast.LENGTH_SHORT);
                return valid;
            }
        }
        return true;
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
    public void returnUpdateUserInfo(BaseResponse baseResponse) {
        Log.i(TAG, "returnUpdateUserInfo=========================" + baseResponse);
        if ("200".equals(baseResponse.getResultCode())) {
            commomDialog.setTitle("提示");
            commomDialog.setContent("修改成功");
            commomDialog.show();

            // The local copy is written in the same call that shows the dialog, so it is in place
            // before the user can dismiss it.
            if (strTitle.equals("修改CA卡号")) {
                AppConfig.getInstance().setString(AppConstant.TV_UNIQUE_ID, name);
            } else if (strTitle.equals("修改身份证号")) {
                AppConfig.getInstance().setString(AppConstant.USER_ID_CARD, name);
            }
        } else {
            commomDialog.setTitle("提示");
            commomDialog.setContent(baseResponse.getResultDesc());
            commomDialog.show();
        }
    }

    @Override
    public void returnUserByStbResponse(BaseResponse<User> userResponse) {
        if ("200".equals(userResponse.getResultCode())) {
            int userId = AppConfig.getInstance().getInt(AppConstant.USER_ID, 0);
            // The user in the response body is not used; only the result code decides. The update
            // passes the CA number as the last parameter, with all other fields null.
            mPresenter.getUpdateUserInfoRequest(userId,null,null,null,name);
        } else {
            commomDialog.setTitle("提示");
            commomDialog.setContent("CA卡号未绑定，请重新输入!");
            commomDialog.show();
        }
    }
}
