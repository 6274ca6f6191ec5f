package com.tordedex.smart.xinzhou;

import static com.tordedex.smart.xinzhou.TestSupport.CA;
import static com.tordedex.smart.xinzhou.TestSupport.PASSWORD;
import static com.tordedex.smart.xinzhou.TestSupport.PHONE;
import static com.tordedex.smart.xinzhou.TestSupport.dialogContent;
import static com.tordedex.smart.xinzhou.TestSupport.latestDialog;
import static com.tordedex.smart.xinzhou.TestSupport.started;
import static com.tordedex.smart.xinzhou.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.ui.enroll.activity.EnrollActivity;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.AboutActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.ForgetPasswordActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.PhoneBindActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.PwdUpdateActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.UnameSaveActivity;
import com.tordedex.smart.xinzhou.ui.my.activity.UserInfoActivity;
import com.znq.zbarcode.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** From the My tab: login, register, forgotten password, info edit, password, about, hotline, exit. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private static final String FREE_CA = "8270100000000003";
    private static final String LONG = "1234567890123";
    private static final int[] ENROLL = {R.id.et_enroll_ca, R.id.et_enroll_name, R.id.et_enroll_phone,
            R.id.et_enroll_yz, R.id.et_enroll_pwd, R.id.et_enroll_agin_pwd};
    private static final int[] EDITS = {R.id.pe_info_update, R.id.pe_pwd_update, R.id.pe_exit};
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Test
    public void scannedNameLogsInStoresTheUserAndOpensMain() {
        LoginActivity login = loginScreen();
        click(login, R.id.im_sao);
        shadowOf(login).receiveResult(opened(login, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_string", "8270100000000002"));
        assertEquals("8270100000000002", text(login, R.id.et_name));
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_login);
        opened(login, MainActivity.class);
        assertEquals(2, AppConfig.getInstance().getInt(AppConstant.USER_ID, 0));
        assertEquals(65, AppConfig.getInstance().getInt("item_id", 0));
        String[][] kept = {{"user_name", "8270100000000002"}, {"user_password", "abc12345"},
                {"user_phone", "13800000002"}, {AppConstant.USER_ID_CARD, "42011719850203222X"},
                {AppConstant.TV_UNIQUE_ID, "8270100000000002"}, {"area_code", "420117110201"},
                {"area_code_4", "4201"}, {AppConstant.ROOM_NAME, "新冲村"}};
        for (String[] key : kept) {
            assertEquals(key[1], stored(key[0]));
        }
    }

    @Test
    public void loginFormRules() {
        rules(start(LoginActivity.class), R.id.btn_login, new int[]{R.id.et_name, R.id.et_password}, new Object[][]{
                {-1, null, "请输入用户名"}, {0, CA, "请输入密码"}, {1, "12345", "密码不能小于6位"}, {1, LONG, "密码不能大于12位"}});
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedLoginAndUnboundBoxShowTheServersReason() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_name, CA, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码错误", dialogContent());
        confirm();
        type(login, R.id.et_name, "8270100000000009", R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("CA卡号未绑定", dialogContent());
        assertEquals("", stored("user_password") + stored(AppConstant.TV_UNIQUE_ID));
        assertNull(started(login));
    }

    @Test
    public void storedPasswordSkipsTheForm() {
        TestSupport.storeLogin();
        LoginActivity login = start(LoginActivity.class);
        assertTrue(login.isFinishing());
        opened(login, MainActivity.class);
    }

    @Test
    public void registerWithScannedCaCountsDownThenLogsIn() {
        EnrollActivity enroll = open(loginScreen(), R.id.btn_reg, EnrollActivity.class);
        click(enroll, R.id.im_enroll_sao);
        shadowOf(enroll).receiveResult(opened(enroll, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("extra_string", FREE_CA));
        assertEquals(FREE_CA, text(enroll, R.id.et_enroll_ca));
        type(enroll, R.id.et_enroll_name, "420117199001011234", R.id.et_enroll_phone, "13800000003");
        TextView yz = enroll.findViewById(R.id.tv_yz);
        yz.performClick();
        waitFor(() -> server.get().verifyCode("13800000003") != null && "60秒后重新获取".contentEquals(yz.getText()));
        assertFalse(yz.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30秒后重新获取", yz.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", yz.getText().toString());
        assertTrue(yz.isEnabled());
        type(enroll, R.id.et_enroll_yz, server.get().verifyCode("13800000003"),
                R.id.et_enroll_pwd, "pass1234", R.id.et_enroll_agin_pwd, "pass1234");
        click(enroll, R.id.btn_enroll);
        Intent login = opened(enroll, LoginActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        logIn(login, FREE_CA, "pass1234");
        assertEquals("问津村", stored(AppConstant.ROOM_NAME));
    }

    @Test
    public void registerFormRules() {
        EnrollActivity enroll = start(EnrollActivity.class);
        click(enroll, R.id.tv_yz);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(enroll.findViewById(R.id.tv_yz).isEnabled());
        rules(enroll, R.id.btn_enroll, ENROLL, new Object[][]{
                {-1, null, "请输入CA卡号"}, {0, FREE_CA, "请输入身份证号"},
                {1, "42011719900101123", "请输入正确的身份证号"}, {1, "420117199001011234", "请输入手机号"},
                {2, "1380000000", "请输入正确的手机号"}, {2, "13800000003", "请输入验证码"},
                {3, "123456", "请输入密码"}, {4, "12345", "密码不能小于6位"}, {4, LONG, "密码不能大于12位"},
                {4, "pass1234", "请再次输入密码"}, {5, "12345", "密码不能小于6位"}, {5, LONG, "密码不能大于12位"},
                {5, "pass4321", "两次输入密码不一致"}});
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerFailuresShowTheDialog() {
        EnrollActivity enroll = start(EnrollActivity.class);
        String[] form = {"8270100000000009", "420117199001011234", "13800000003", "123456", "pass1234", "pass1234"};
        for (int i = 0; i < ENROLL.length; i++) {
            type(enroll, ENROLL[i], form[i]);
        }
        click(enroll, R.id.btn_enroll);
        assertEquals("CA卡号未绑定", dialogContent());
        confirm();
        type(enroll, R.id.et_enroll_ca, FREE_CA);
        click(enroll, R.id.btn_enroll);
        assertEquals("验证码错误", dialogContent());
        assertNull(started(enroll));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        ForgetPasswordActivity forget = open(loginScreen(), R.id.tv_forget_password, ForgetPasswordActivity.class);
        type(forget, R.id.et_forg_phone, PHONE);
        TextView yz = forget.findViewById(R.id.tv_forg_yz);
        yz.performClick();
        waitFor(() -> server.get().verifyCode(PHONE) != null && "60秒后重新获取".contentEquals(yz.getText()));
        type(forget, R.id.et_forg_yz, server.get().verifyCode(PHONE));
        click(forget, R.id.btn_forg_next);
        waitFor(() -> forget.findViewById(R.id.ll_set_pwd).isShown());
        assertFalse(forget.findViewById(R.id.ll_get_yzcode).isShown());
        assertEquals("设置密码", text(forget, R.id.tv_title));
        type(forget, R.id.et_set_pwd, "654321", R.id.et_set_agin_pwd, "654321");
        click(forget, R.id.btn_done);
        assertEquals("修改成功", dialogContent());
        confirm();
        logIn(opened(forget, LoginActivity.class), CA, "654321");
    }

    @Test
    public void forgottenPasswordRulesWrongCodeRefusalAndBack() {
        String phone = "13900000000";
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget, R.id.tv_forg_yz);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        rules(forget, R.id.btn_forg_next, new int[]{R.id.et_forg_phone, R.id.et_forg_yz},
                new Object[][]{{-1, null, "请输入手机号"}, {0, phone, "请输入验证码"}});
        click(forget, R.id.tv_forg_yz);
        waitFor(() -> server.get().verifyCode(phone) != null);
        type(forget, R.id.et_forg_yz, server.get().verifyCode(phone) + "0");
        click(forget, R.id.btn_forg_next);
        assertEquals("验证码校验失败,请重新获取", dialogContent());
        confirm();
        assertTrue(forget.findViewById(R.id.ll_get_yzcode).isShown());
        type(forget, R.id.et_forg_yz, server.get().verifyCode(phone));
        click(forget, R.id.btn_forg_next);
        waitFor(() -> forget.findViewById(R.id.ll_set_pwd).isShown());
        rules(forget, R.id.btn_done, new int[]{R.id.et_set_pwd, R.id.et_set_agin_pwd}, new Object[][]{
                {-1, null, "请输入密码"}, {0, "12345", "密码不能小于6位"}, {0, LONG, "密码不能大于12位"},
                {0, "654321", "请再次输入密码"}, {1, "12345", "密码不能小于6位"}, {1, LONG, "密码不能大于12位"},
                {1, "123456", "两次输入密码不一致"}});
        type(forget, R.id.et_set_agin_pwd, "654321");
        click(forget, R.id.btn_done);
        assertEquals("该手机号未注册", dialogContent());
        confirm();
        assertNull(started(forget));
        click(forget, R.id.im_back);
        assertTrue(forget.findViewById(R.id.ll_get_yzcode).isShown());
        assertEquals("忘记密码", text(forget, R.id.tv_title)
                + text(forget, R.id.et_forg_phone) + text(forget, R.id.et_forg_yz));
        assertFalse(forget.isFinishing());
        click(forget, R.id.im_back);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void refusedCodesAndAnUnreachableServerShowTheDialog() {
        EnrollActivity enroll = start(EnrollActivity.class);
        String[] form = {FREE_CA, "420117199001011234", "1380000000", "123456", "pass1234", "pass1234"};
        for (int i = 0; i < ENROLL.length; i++) {
            type(enroll, ENROLL[i], form[i]);
        }
        click(enroll, R.id.tv_yz);
        assertEquals("请输入11位手机号码", dialogContent());
        confirm();
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.et_forg_phone, "1380000000");
        click(forget, R.id.tv_forg_yz);
        assertEquals("请输入11位手机号码", dialogContent());
        confirm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(forget, R.id.et_forg_phone, PHONE);
        click(forget, R.id.tv_forg_yz);
        waitFor(() -> server.get().verifyCode(PHONE) != null);
        type(forget, R.id.et_forg_yz, server.get().verifyCode(PHONE));
        click(forget, R.id.btn_forg_next);
        waitFor(() -> forget.findViewById(R.id.ll_set_pwd).isShown());
        server.get().stop();
        type(forget, R.id.et_set_pwd, "654321", R.id.et_set_agin_pwd, "654321");
        click(forget, R.id.btn_done);
        String failed = dialogContent();
        assertTrue(failed, failed.startsWith("Failed to connect"));
        confirm();
        click(forget, R.id.im_back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(forget, R.id.et_forg_phone, PHONE);
        type(enroll, R.id.et_enroll_phone, "13800000003");
        TestSupport.storeLogin();
        UnameSaveActivity ca = uname("修改CA卡号");
        type(ca, R.id.et_uname, FREE_CA);
        PhoneBindActivity bind = start(PhoneBindActivity.class);
        type(bind, R.id.et_bind_phone, "13800000009");
        Object[][] taps = {{forget, R.id.tv_forg_yz}, {enroll, R.id.tv_yz}, {enroll, R.id.btn_enroll},
                {ca, R.id.tv_save}, {bind, R.id.tv_yzcode}};
        for (Object[] tap : taps) {
            click((Activity) tap[0], (int) tap[1]);
            assertEquals(failed, dialogContent());
            confirm();
        }
        assertNull(started(forget));
        assertNull(started(enroll));
        assertEquals(CA, stored(AppConstant.TV_UNIQUE_ID));
    }

    @Test
    public void loggedOutAndLoggedInStates() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_my);
        assertEquals("登录", text(main, R.id.tv_uname));
        for (int edit : EDITS) {
            assertFalse(main.findViewById(edit).isEnabled());
        }
        click(main, R.id.tv_uname);
        opened(main, LoginActivity.class);
        TestSupport.storeLogin();
        controller.pause().resume();
        assertEquals(CA, text(main, R.id.tv_uname));
        for (int edit : EDITS) {
            assertTrue(main.findViewById(edit).isEnabled());
        }
        click(main, R.id.tv_uname);
        assertNull(started(main));
    }

    @Test
    public void infoEditUpdatesIdCardAndPhone() {
        UserInfoActivity info = open(logIn(null, CA, PASSWORD), R.id.pe_info_update, UserInfoActivity.class);
        assertEquals(CA, text(info, R.id.tv_ca_no));
        assertEquals(PHONE, text(info, R.id.tv_user_phone));
        assertEquals("420117198001011234", text(info, R.id.tv_user_id));
        UnameSaveActivity idCard = open(info, R.id.tv_user_id, UnameSaveActivity.class);
        assertEquals("修改身份证号", text(idCard, R.id.tv_title));
        type(idCard, R.id.et_uname, "420117199912312345");
        click(idCard, R.id.tv_save);
        assertEquals("修改成功", dialogContent());
        assertEquals("420117199912312345", stored(AppConstant.USER_ID_CARD));
        confirm();
        assertTrue(idCard.isFinishing());
        PhoneBindActivity bind = open(info, R.id.tv_user_phone, PhoneBindActivity.class);
        type(bind, R.id.et_bind_phone, "13800000009");
        click(bind, R.id.tv_yzcode);
        waitFor(() -> server.get().verifyCode("13800000009") != null);
        type(bind, R.id.et_bind_yzcode, server.get().verifyCode("13800000009"));
        click(bind, R.id.tv_save);
        assertEquals("修改成功!", dialogContent());
        confirm();
        assertTrue(bind.isFinishing());
        assertEquals("13800000009", text(Robolectric.buildActivity(UserInfoActivity.class).setup().get(), R.id.tv_user_phone));
        logIn(null, "13800000009", PASSWORD);
        assertEquals("420117199912312345", stored(AppConstant.USER_ID_CARD));
    }

    @Test
    public void caChangeLogsOutThenLogsInWithTheNewCa() {
        UserInfoActivity info = open(logIn(null, CA, PASSWORD), R.id.pe_info_update, UserInfoActivity.class);
        UnameSaveActivity save = open(info, R.id.tv_ca_no, UnameSaveActivity.class);
        assertEquals(CA, text(save, R.id.et_uname));
        type(save, R.id.et_uname, FREE_CA);
        click(save, R.id.tv_save);
        assertEquals("修改成功", dialogContent());
        assertEquals(FREE_CA, stored(AppConstant.TV_UNIQUE_ID));
        confirm();
        assertEquals("", stored("user_password"));
        logIn(opened(save, LoginActivity.class), FREE_CA, PASSWORD);
        assertEquals("问津村", stored(AppConstant.ROOM_NAME));
    }

    @Test
    public void caAndIdCardRulesAndRefusals() {
        TestSupport.storeLogin();
        UnameSaveActivity ca = uname("修改CA卡号");
        rules(ca, R.id.tv_save, new int[]{R.id.et_uname}, new Object[][]{{0, "", "请输入CA卡号"}});
        type(ca, R.id.et_uname, "8270100000000009");
        click(ca, R.id.tv_save);
        assertEquals("CA卡号未绑定，请重新输入!", dialogContent());
        confirm();
        type(ca, R.id.et_uname, "8270100000000002");
        click(ca, R.id.tv_save);
        assertEquals("该CA卡号已被其他用户绑定", dialogContent());
        confirm();
        assertEquals(CA, stored(AppConstant.TV_UNIQUE_ID));
        assertEquals(PASSWORD, stored("user_password"));
        assertNull(started(ca));
        rules(uname("修改身份证号"), R.id.tv_save, new int[]{R.id.et_uname}, new Object[][]{
                {0, "", "请输入身份证号"}, {0, "42011719991231234", "请输入正确的身份证号"}});
    }

    @Test
    public void phoneBindRulesAndRefusals() {
        TestSupport.storeLogin();
        PhoneBindActivity bind = start(PhoneBindActivity.class);
        click(bind, R.id.tv_yzcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        rules(bind, R.id.tv_save, new int[]{R.id.et_bind_phone, R.id.et_bind_yzcode}, new Object[][]{
                {-1, null, "请输入手机号"}, {0, "1380000000", "请输入正确的手机号"}, {0, "13800000002", "请输入验证码"}});
        assertNull(ShadowDialog.getLatestDialog());
        type(bind, R.id.et_bind_phone, "12345");
        click(bind, R.id.tv_yzcode);
        assertEquals("发送验证码失败,请重试!", dialogContent());
        confirm();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(bind, R.id.et_bind_phone, "13800000002");
        click(bind, R.id.tv_yzcode);
        waitFor(() -> server.get().verifyCode("13800000002") != null);
        type(bind, R.id.et_bind_yzcode, server.get().verifyCode("13800000002") + "0");
        click(bind, R.id.tv_save);
        assertEquals("验证码校验失败,请重新获取验证码!", dialogContent());
        confirm();
        type(bind, R.id.et_bind_yzcode, server.get().verifyCode("13800000002"));
        click(bind, R.id.tv_save);
        assertEquals("该手机号已被其他用户绑定", dialogContent());
        confirm();
        assertFalse(bind.isFinishing());
    }

    @Test
    public void passwordChangeIsStoredAndUsedForLogin() {
        TestSupport.storeLogin();
        PwdUpdateActivity pwd = open(myTab(), R.id.pe_pwd_update, PwdUpdateActivity.class);
        type(pwd, R.id.et_old_pwd, PASSWORD, R.id.et_new_pwd, "654321");
        click(pwd, R.id.tv_save);
        assertEquals("修改成功", dialogContent());
        assertEquals("654321", stored("user_password"));
        confirm();
        assertTrue(pwd.isFinishing());
        logIn(null, CA, "654321");
    }

    @Test
    public void passwordRulesAndWrongOldPassword() {
        TestSupport.storeLogin();
        PwdUpdateActivity pwd = start(PwdUpdateActivity.class);
        rules(pwd, R.id.tv_save, new int[]{R.id.et_old_pwd, R.id.et_new_pwd}, new Object[][]{
                {-1, null, "请输入原密码"}, {0, "12345", "密码不能小于6位"}, {0, LONG, "密码不能大于12位"},
                {0, "abcdef", "请输入新密码"}, {1, "12345", "密码不能小于6位"}, {1, LONG, "密码不能大于12位"}});
        assertNull(ShadowDialog.getLatestDialog());
        type(pwd, R.id.et_new_pwd, "654321");
        click(pwd, R.id.tv_save);
        assertEquals("修改失败,请重试", dialogContent());
        assertEquals(PASSWORD, stored("user_password"));
        confirm();
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void aboutHotlineAndExit() {
        TestSupport.storeLogin();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_my);
        AboutActivity about = open(main, R.id.pe_about, AboutActivity.class);
        assertEquals("关于", text(about, R.id.tv_title));
        click(about, R.id.im_back);
        assertTrue(about.isFinishing());

        click(main, R.id.pe_kf_num);
        assertEquals("01234567", dialogContent());
        Dialog hotline = latestDialog();
        confirm();
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(main).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01234567", call.getDataString());
        assertTrue(hotline.isShowing());
        confirm();
        assertEquals("tel:01234567", started(main).getDataString());
        assertFalse(hotline.isShowing());

        click(main, R.id.pe_exit);
        assertEquals("确认退出？", dialogContent());
        latestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(PASSWORD, stored("user_password"));
        assertNull(started(main));
        click(main, R.id.pe_exit);
        confirm();
        assertEquals("退出", ShadowToast.getTextOfLatestToast());
        opened(main, LoginActivity.class);
        assertEquals("", stored("user_password") + stored("user_name"));
        controller.pause().resume();
        assertEquals("登录", text(main, R.id.tv_uname));
    }

    private static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_my);
        return main;
    }

    private static LoginActivity loginScreen() {
        return open(myTab(), R.id.tv_uname, LoginActivity.class);
    }

    private static UnameSaveActivity uname(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnameSaveActivity.class);
        return Robolectric.buildActivity(UnameSaveActivity.class, intent.putExtra("title", title)).setup().get();
    }

    private static MainActivity logIn(Intent intent, String name, String password) {
        AppConfig.getInstance().clear("user_password");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_name, name, R.id.et_password, password);
        click(login, R.id.btn_login);
        Intent home = opened(login, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(password, stored("user_password"));
        click(main, R.id.rb_my);
        return main;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return Robolectric.buildActivity(screen, opened(from, screen)).setup().get();
    }

    private static Intent opened(Activity from, Class<?> screen) {
        Intent[] next = {null};
        waitFor(() -> (next[0] = started(from)) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void rules(Activity activity, int button, int[] fields, Object[][] steps) {
        for (Object[] step : steps) {
            if ((int) step[0] >= 0) {
                type(activity, fields[(int) step[0]], (String) step[1]);
            }
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
    }

    private static void confirm() {
        latestDialog().findViewById(R.id.tv_dialog_submit).performClick();
    }

    private static void click(Activity activity, int view) {
        activity.findViewById(view).performClick();
    }

    private static String stored(String key) {
        return AppConfig.getInstance().getString(key, "");
    }

    private static void type(Activity activity, Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((int) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }
}
