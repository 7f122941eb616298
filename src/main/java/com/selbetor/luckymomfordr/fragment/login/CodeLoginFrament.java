/*
 * Login screen variant for mobile plus verification code: it shows the code field and the
 * send-code button, hides the password field, relabels the switch button and sends the shared
 * login action to code login.
 */
package com.selbetor.luckymomfordr.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class CodeLoginFrament extends LoginBaseFragment {
    @Override
    public void changeLoginStyle(EditText checkCodeEt, EditText passwordEt, Button getVerificationCodeBt, Button otherLoginBt) {
        passwordEt.setVisibility(View.INVISIBLE);
        checkCodeEt.setVisibility(View.VISIBLE);
        getVerificationCodeBt.setVisibility(View.VISIBLE);
        otherLoginBt.setText("使用账户密码登录");
    }

    @Override
    protected void login() {
        loginByMobileAndCode();
    }
}
