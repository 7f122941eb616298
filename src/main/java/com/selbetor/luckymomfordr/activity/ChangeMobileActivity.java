/*
 * Changes the doctor's mobile: sends an SMS code (type 4) to the new number, then confirms the
 * number with that code. On success the mobile is stored, IntEvent(1002) lets the profile screens
 * reload, and the screen closes.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.RequestPara;
import com.selbetor.luckymomfordr.http.callback.DialogCallback;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.utils.CountDownTimerUtils;
import com.selbetor.luckymomfordr.utils.UserSp;
import com.selbetor.luckymomfordr.utils.Util;
import com.selbetor.luckymomfordr.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号
 */
public class ChangeMobileActivity extends BaseActivity {

    /**
     * Every request from this screen is tagged with TAG, so onDestroy can cancel whatever is still
     * pending.
     */
    private static final String TAG = "ChangeMobileActivity";

    /**
     * Passed to CountDownTimerUtils as 60,000 ms in total at 1,000 ms per tick, which makes 60
     * ticks.
     */
    private static final long MILLISINFUTURE = 60 * 1000L;
    private static final long COUNTDOWNINTERVAL = 1000L;

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.mobileEt)
    ClearEditText mobileEt;
    @BindView(R.id.checkCodeEt)
    EditText checkCodeEt;
    @BindView(R.id.getVerificationCodeBt)
    Button getVerificationCodeBt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "更换手机号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops this screen's pending code and confirm requests once it is gone.
        OkGo.getInstance().cancelTag(TAG);
    }

    /**
     * The code button and the confirm button share one handler and are told apart by view id.
     */
    @OnClick({R.id.getVerificationCodeBt, R.id.confirmRb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getVerificationCodeBt:
                sendVerificationCode();
                break;
            case R.id.confirmRb:
                editePhone();
                break;
        }
    }

    /**
     * The new mobile, or null after a toast when it is empty or not a mobile number.
     */
    private String checkedMobile() {
        // Trimmed, so spaces around the number do not fail the empty and format checks.
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toastShort(R.string.please_enter_your_mobile_number);
            return null;
        }
        if (!Util.isMobileNO(mobile)) {
            toastShort("请输入正确的手机号");
            return null;
        }
        return mobile;
    }

    /**
     * Sends no request when checkedMobile returns null, since checkedMobile has already shown the
     * reason as a toast.
     */
    private void sendVerificationCode() {
        String mobile = checkedMobile();
        if (mobile == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(RequestPara.MOBILE, mobile);
        map.put(RequestPara.TYPE, RequestPara.CHECKCODE_LOGIN_4);
        UserManagers.sendVerificationCode(TAG, map, new DialogCallback<MyResponse>(this) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                toastShort("发送成功");
                // The countdown starts only after the send succeeds, so a failed send starts no
                // timer.
                new CountDownTimerUtils(mContext, getVerificationCodeBt, MILLISINFUTURE, COUNTDOWNINTERVAL).start();
            }
        });
    }

    /**
     * Both the mobile and the code are checked before any request is sent.
     */
    private void editePhone() {
        String mobile = checkedMobile();
        if (mobile == null) {
            return;
        }
        String checkCode = checkCodeEt.getText().toString().trim();
        // Here the code is only checked for being non-empty; whether it matches is decided by the
        // editePhone request.
        if (TextUtils.isEmpty(checkCode)) {
            toastShort(R.string.please_enter_the_correct_verification_code);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(RequestPara.MOBILE, mobile);
        map.put(RequestPara.CHECKCODE, checkCode);
        UserManagers.editePhone(TAG, map, new DialogCallback<MyResponse>(this) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                // What gets stored is the mobile read when confirm was pressed, which is the same
                // value sent in the request.
                UserSp.saveMobile(mContext, mobile);
                // The event is posted before finish, so any screen listening for 1002 can reload
                // while this one closes.
                EventBus.getDefault().post(new IntEvent(1002));
                finish();
            }
        });
    }
}
