/*
 * Login screen variant for mobile plus password: it shows the password field, hides the code field
 * and the send-code button, relabels the switch button and sends the shared login action to
 * password login.
 */
package com.selbetor.luckymomfordr.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class PassWordLoginFragment extends LoginBaseFragment {
    @Override
    public void changeLoginStyle(EditText checkCodeEt, EditText passwordEt, Button getVerificationCodeBt, Button otherLoginBt) {
        passwordEt.setVisibility(View.VISIBLE);
        checkCodeEt.setVisibility(View.INVISIBLE);
        getVerificationCodeBt.setVisibility(View.INVISIBLE);
        otherLoginBt.setText("使用手机号验证码登录");
    }

    @Override
    protected void login() {
        loginByPassword();
    }
}
