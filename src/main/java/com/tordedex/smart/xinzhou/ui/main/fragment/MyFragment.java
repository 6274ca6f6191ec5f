/*
 * Shows the user's profile screen: a list of ProfileEdit rows, a head image and a user-name label,
 * whose state depends on whether a password is stored in AppConfig. onResume reads the stored
 * password and name each time the screen returns and switches the rows and label between logged-in
 * and logged-out forms. A single onClick routes taps by view id to the info, password, about and
 * login activities, or opens confirm dialogs for the service line and logout. Calling needs
 * CALL_PHONE; if it is missing, the request uses code 1, and onRequestPermissionsResult places the
 * call once it is granted.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.AboutActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.PwdUpdateActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.UserInfoActivity;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.tordedex.smart.xinzhou.ui.widget.ProfileEdit;
import com.jaydenxiao.common.base.BaseFragment;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.pe_info_update)
    ProfileEdit infoUpdate;
    @Bind(R.id.pe_pwd_update)
    ProfileEdit pwdUpdate;
    @Bind(R.id.pe_about)
    ProfileEdit about;
    @Bind(R.id.pe_kf_num)
    ProfileEdit kfnum;
    @Bind(R.id.pe_exit)
    ProfileEdit exit;
    @Bind(R.id.im_head)
    ImageView im_head;
    @Bind(R.id.tv_uname)
    TextView tv_uname;
    @Bind(R.id.view_split)
    View view_split;
    /**
     * Set from getActivity in initPresenter and later used for the CALL_PHONE check in the
     * service-line dialog; it is null until initPresenter runs.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my;
    }

    @Override
    public void initPresenter() {
        context = getActivity();
    }

    @Override
    protected void initView() {
        setIconKey();
        infoUpdate.setOnClickListener(this);
        pwdUpdate.setOnClickListener(this);
        about.setOnClickListener(this);
        kfnum.setOnClickListener(this);
        exit.setOnClickListener(this);
        // The name label takes taps too, but onClick only acts on it while it shows the login
        // text.
        tv_uname.setOnClickListener(this);
    }

    private void setIconKey(){
        infoUpdate.set(R.mipmap.ic_info_update,"信息修改");
        pwdUpdate.set(R.mipmap.ic_pwd_update,"修改密码");
        pwdUpdate.disableSplit();
        about.set(R.mipmap.ic_about,"关于");
        kfnum.set(R.mipmap.ic_kf_num,"客服热线");
        exit.set(R.mipmap.ic_exit,"退出登陆");
        exit.disableSplit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or logout refreshes the screen. A
        // missing entry defaults to "", which counts the same as an empty stored password.
        String pwd = AppConfig.getInstance().getString("user_password", "");
        String name = AppConfig.getInstance().getString(AppConstant.TV_UNIQUE_ID, "");
        // Example: after logout clears user_password, pwd is "", so the three rows lose editing,
        // the split line is hidden and the label reads 登录.
        if ("".equals(pwd)) {
            infoUpdate.disableEdit();
            pwdUpdate.disableEdit();
            exit.disableEdit();
            view_split.setVisibility(View.GONE);
            tv_uname.setText("登录");
        } else {
            infoUpdate.enableEdit();
            pwdUpdate.enableEdit();
            exit.enableEdit();
            view_split.setVisibility(View.VISIBLE);
            tv_uname.setText(name);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_uname) {
            // The label's text decides the action. Only when it reads 登录, which onResume sets for
            // the logged-out state, does a tap open LoginActivity; a shown user name makes the tap
            // do nothing.
            String str = tv_uname.getText().toString();
            if ("登录".equals(str)) {
                LoginActivity.startAction(getActivity());
            }
        } else if (i == R.id.pe_info_update) {
            UserInfoActivity.startAction(getActivity());
        } else if (i == R.id.pe_pwd_update) {
            PwdUpdateActivity.startAction(getActivity());
        } else if (i == R.id.pe_about) {
            AboutActivity.startAction(getActivity());
        } else if (i == R.id.pe_kf_num) {
            // On confirm, the listener either requests CALL_PHONE and returns with the dialog
            // still open, or calls and dismisses it. A cancel (confirm false) does nothing in this
            // listener.
            final CommomDialog commomDialog = new CommomDialog(getContext());
            commomDialog.setTitle("");
            commomDialog.setContent("01234567");
            commomDialog.isShowCancelBtn(true);
            commomDialog.setPositiveButton("呼叫");
            commomDialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        /* 添加权限申请*/
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // Request code 1 must match the case in onRequestPermissionsResult,
                            // which places the call once the user grants the permission.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                            return;
                        } else {//有权限
                            call();
                            dialog.dismiss();
                        }
                    }
                }
            });
            commomDialog.show();

        } else if (i == R.id.pe_exit) {
            final CommomDialog exitDialog = new CommomDialog(getContext());
            exitDialog.setTitle("");
            exitDialog.setContent("确认退出？");
            exitDialog.isShowCancelBtn(true);
            exitDialog.setPositiveButton("确定");
            exitDialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Toast.makeText(getActivity(), "退出", Toast.LENGTH_SHORT).show();
                        // Removing user_password is what makes onResume treat the user as logged
                        // out the next time this fragment resumes.
                        AppConfig.getInstance().clear("user_name");
                        AppConfig.getInstance().clear("user_password");
                        LoginActivity.startAction(getActivity());
                        dialog.dismiss();
                    }
                }
            });
            exitDialog.show();
        }
    }

    private void call() {
        //直接拨打电话
        try {
            // ACTION_CALL dials at once without the dialer screen and needs CALL_PHONE. A
            // SecurityException raised without it is caught and printed, so the fragment keeps
            // running.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + "01234567");
            intent.setData(data);
            startActivity(intent);
        } catch (SecurityException se) {
            se.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only one permission was requested, so only the first result is checked. An empty
                // results array skips the call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                }
            }
            break;
        }
    }
}
