/*
 * Shared login screen logic for two login variants: subclasses choose which fields are visible
 * through changeLoginStyle and which request runs through login, while this class checks input,
 * sends requests through UserManagers and opens the main screen on success. onCreateView binds the
 * views, applies the subclass style, shows the saved hospital name and registers with EventBus.
 * onDestroyView undoes each of these steps, so the two must stay paired. Sending a code or logging
 * in is refused with a choose-a-hospital toast while HostUtil returns an empty host.
 */
package com.selbetor.luckymomfordr.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.activity.ChooseAHospitalActivity;
import com.selbetor.luckymomfordr.activity.LoginActivity;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.base.BaseFragment;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.HostUtil;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.RequestPara;
import com.selbetor.luckymomfordr.http.callback.DialogCallback;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.UserInfo;
import com.selbetor.luckymomfordr.utils.CountDownTimerUtils;
import com.selbetor.luckymomfordr.utils.HospitalSpUtils;
import com.selbetor.luckymomfordr.utils.JgUtils;
import com.selbetor.luckymomfordr.utils.UILog;
import com.selbetor.luckymomfordr.utils.UserSp;
import com.selbetor.luckymomfordr.utils.Util;
import com.selbetor.luckymomfordr.widget.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LoginBaseFragment extends BaseFragment {
    private static final String TAG = "LoginBaseFragment";

    /**
     * Countdown span for the send-code button: 60 * 1000 = 60000 ms, stepped every 1000 ms, which
     * gives 60 ticks.
     */
    private static final long MILLISINFUTURE = 60 * 1000L;
    private static final long COUNTDOWNINTERVAL = 1000L;

    @BindView(R.id.mobileEt)
    ClearEditText mobileEt;
    @BindView(R.id.checkCodeEt)
    EditText checkCodeEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.hospitalTv)
    TextView hospitalTv;
    @BindView(R.id.getVerificationCodeBt)
    Button getVerificationCodeBt;
    @BindView(R.id.otherLoginBt)
    Button otherLoginBt;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; it is null before the
     * view exists.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The subclass sets field visibility here, after binding, so the views it receives are
        // already assigned.
        changeLoginStyle(checkCodeEt, passwordEt, getVerificationCodeBt, otherLoginBt);
        // Falls back to the choose-hospital prompt when the stored name is null or empty.
        hospitalTv.setText(TextUtils.isEmpty(HospitalSpUtils.getHosName()) ? getString(R.string.please_choose_your_hospital) : HospitalSpUtils.getHosName());
        // EventBus rejects a second registration of the same subscriber, so each registration here
        // must be matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        UILog.d("register");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check skips unregistering when registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            UILog.d("unregister");
        }
        // Cancels any OkGo requests tagged with this fragment before the views are released.
        OkGo.getInstance().cancelTag(this);
        // Unbinding nulls the bound view fields, so nothing after this point may touch them.
        unbinder.unbind();
    }

    /**
     * Runs on the main thread because it writes to a TextView; only type 1000 refreshes the
     * hospital label, and other IntEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IntEvent event) {
        if (event.getType() == 1000) {
            hospitalTv.setText(HospitalSpUtils.getHosName());
        }
    }

    @OnClick({R.id.getVerificationCodeBt, R.id.hospitalLl, R.id.loginRb, R.id.otherLoginBt})
    public void onViewClicked(View view) {
        // The host is read once per click; an empty host blocks sending codes and logging in, but
        // not opening the hospital chooser or switching login style.
        String host = HostUtil.getHost();
        switch (view.getId()) {
            case R.id.getVerificationCodeBt:
                if (TextUtils.isEmpty(host)) {
                    toastShort(R.string.please_choose_a_hospital);
                    return;
                }
                sendVerificationCode();
                break;
            case R.id.hospitalLl:
                startActivity(ChooseAHospitalActivity.class);
                break;
            case R.id.loginRb:
                if (TextUtils.isEmpty(host)) {
                    toastShort(R.string.please_choose_a_hospital);
                    return;
                }
                login();
                break;
            case R.id.otherLoginBt:
                // Switching style is handed to the hosting LoginActivity; under any other host the
                // click does nothing.
                if (getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).changeFragment();
                }
                break;
        }
    }

    private void sendVerificationCode() {
        // An empty number and a number rejected by Util.isMobileNO each show a toast and send no
        // request.
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toastShort(R.string.please_enter_your_mobile_number);
            return;
        }
        if (!Util.isMobileNO(mobile)) {
            toastShort("请输入正确的手机号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", RequestPara.CHECKCODE_LOGIN);
        // The countdown starts only in onSuccess, so a failed send leaves the button usable;
        // errors go to DialogCallback's default handling.
        UserManagers.sendVerificationCode(TAG, map, new DialogCallback<MyResponse>(getActivity()) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                toastShort("发送成功");
                startDownTimer();
            }
        });
    }

    private void startDownTimer() {
        // A new timer is created on each successful send, bound to getVerificationCodeBt with the
        // 60000 ms span and the 1000 ms step.
        CountDownTimerUtils timerUtils = new CountDownTimerUtils(mContext, getVerificationCodeBt, MILLISINFUTURE, COUNTDOWNINTERVAL);
        timerUtils.start();
    }


    public void loginByPassword() {
        // Checks run in order (empty mobile, invalid mobile, empty password) and stop at the first
        // failure with a toast; the password is trimmed before sending.
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toastShort(R.string.please_enter_your_mobile_number);
            return;
        }
        if (!Util.isMobileNO(mobile)) {
            toastShort("请输入正确的手机号");
            return;
        }
        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            toastShort(R.string.please_enter_your_password);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", password);

        // The first attempt passes true to loginByPwd. On an HTTP 405 error the same map is sent
        // again with false, and any other error goes to DialogCallback's default handling. The
        // repeat has no onError override, so its errors get only the default handling.
        UserManagers.loginByPwd(TAG, map, true, new DialogCallback<MyResponse<UserInfo>>(getActivity()) {
            @Override
            public void onSuccess(Response<MyResponse<UserInfo>> response) {
                // The UserInfo in response.body().content is handed to toMain.
                UserInfo info = response.body().content;
                toMain(info);
            }

            @Override
            public void onError(Response<MyResponse<UserInfo>> response) {
                if (response.code() == 405) {//返回405时以false重新登录
                    UserManagers.loginByPwd(TAG, map, false, new DialogCallback<MyResponse<UserInfo>>(getActivity()) {
                        @Override
                        public void onSuccess(Response<MyResponse<UserInfo>> response) {
                            UserInfo info = response.body().content;
                            toMain(info);
                        }
                    });
                } else {
                    super.onError(response);
                }
            }
        });
    }

    public void loginByMobileAndCode() {
        // Uses the same mobile checks as password login, then needs a non-empty trimmed code;
        // mobile and checkCode go out in one request, with no repeat on error.
        String mobile = mobileEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toastShort(R.string.please_enter_your_mobile_number);
            return;
        }
        if (!Util.isMobileNO(mobile)) {
            toastShort("请输入正确的手机号");
            return;
        }
        String checkCode = checkCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(checkCode)) {
            toastShort(R.string.please_enter_the_correct_verification_code);
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("checkCode", checkCode);

        UserManagers.loginByCode(TAG, map, new DialogCallback<MyResponse<UserInfo>>(getActivity()) {
            @Override
            public void onSuccess(Response<MyResponse<UserInfo>> response) {
                UserInfo info = response.body().content;
                toMain(info);
            }
        });
    }

    private void toMain(UserInfo info) {
        // Shared success path: it saves the user, sets the JgUtils alias to the user's mobile,
        // opens MainActivity with login=true and finishes the login activity so Back does not
        // return to it.
        UserSp.saveUser(getActivity(), info);
        JgUtils.setAlias(mContext, info.mobile);
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("login", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Called from the login button after the host check; CodeLoginFrament maps it to
     * loginByMobileAndCode and PassWordLoginFragment to loginByPassword.
     */
    protected abstract void login();

    /**
     * Called once in onCreateView with the bound views; implementations toggle visibility and
     * relabel otherLoginBt.
     */
    public abstract void changeLoginStyle(EditText checkCodeEt, EditText passwordEt, Button getVerificationCodeBt, Button otherLoginBt);

}
