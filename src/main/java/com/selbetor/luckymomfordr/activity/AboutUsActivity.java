/*
 * Says what the app is and which version is installed, and opens the user agreement and the
 * privacy policy in WebviewActivity.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * ButterKnife.bind has to follow setContentView, because the bound views only exist once the
     * layout is inflated.
     */
    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "关于我们");
        // The version gets a leading "v", so an installed version 1.2.0 reads "v1.2.0".
        versionTv.setText(String.format("v%s", QMUIPackageHelper.getAppVersion(mContext)));
    }

    /**
     * Both rows share this handler, and any click that is not the agreement row opens the privacy
     * policy. WebviewActivity receives the choice as a serializable enum under the "from" key.
     */
    @OnClick({R.id.userAgreementRl, R.id.privacyPolicyRl})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("from", view.getId() == R.id.userAgreementRl
                ? WebviewActivity.WebTypeEnum.WEB_USER_AGREEMENT : WebviewActivity.WebTypeEnum.WEB_PRIVACY_POLICY);
        startActivity(WebviewActivity.class, bundle);
    }
}
