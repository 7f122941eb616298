/*
 * Shows the two login screens, code login and password login, as pages of a ViewPager, and
 * changeFragment switches between them. The fragments are built once in initView and the adapter
 * serves them by index from the same list. Page 0 is therefore always code login and page 1 always
 * password login.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.fragment.login.CodeLoginFrament;
import com.selbetor.luckymomfordr.fragment.login.PassWordLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * The order in this list matters: changeFragment assumes exactly two pages, 0 and 1.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new CodeLoginFrament());
        fragments.add(new PassWordLoginFragment());

        mViewPager.setAdapter(new LoginFragmentAdapter(getSupportFragmentManager()));
    }

    /**
     * This method is public so a login page can ask its host to show the other page. Any current
     * page other than 0 leads back to 0.
     */
    public void changeFragment() {
        if (mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    private class LoginFragmentAdapter extends FragmentPagerAdapter {

        public LoginFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem returns the prebuilt instance rather than creating a new fragment; the
            // adapter calls it only for a position that has no fragment yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
