/*
 * Shows the signed-in user's profile on the "mine" tab and links to messages, settings, personal
 * details and work statistics. initData registers the fragment on the default EventBus and fetches
 * the user brief through UserManagers, tagging the request with TAG. A successful response is
 * cached in userBrief and written into the bound views. An IntEvent of type 1001 or 1002 triggers
 * the same fetch again. onDestroyView cancels tagged requests, unregisters from EventBus and
 * clears the view bindings, in that order.
 */
package com.selbetor.luckymomfordr.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.activity.MessageActivity;
import com.selbetor.luckymomfordr.activity.PersonalInformationActivity;
import com.selbetor.luckymomfordr.activity.SetTheCenterActivity;
import com.selbetor.luckymomfordr.activity.WebviewActivity;
import com.selbetor.luckymomfordr.base.BaseLazyLoadFragment;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.UserBrief;
import com.selbetor.luckymomfordr.utils.ClickUtil;
import com.selbetor.luckymomfordr.utils.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页<我的>
 */
public class MyFragment extends BaseLazyLoadFragment {


    @BindView(R.id.settingIv)
    ImageView settingIv;//设置
    @BindView(R.id.photoCiv)
    QMUIRadiusImageView photoCiv;//头像
    @BindView(R.id.chineseNameTv)
    TextView chineseNameTv;//名字
    @BindView(R.id.positionTv)
    TextView positionTv;//科室
    @BindView(R.id.hospitalNameTv)
    TextView hospitalNameTv;//所在医院
    @BindView(R.id.patientNumTv)
    TextView patientNumTv;//监护中的母婴数
    @BindView(R.id.reportNumTv)
    TextView reportNumTv;//出具的报告数
    @BindView(R.id.ll1)
    LinearLayout ll1;//上内容
    @BindView(R.id.workStatisticsTv)
    TextView workStatisticsTv;//工作报表
    @BindView(R.id.myMessageTv)
    TextView myMessageTv;//我的消息
    @BindView(R.id.constraintLl)
    ConstraintLayout constraintLl;
    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    /**
     * Null until the first fetch succeeds; handed on to PersonalInformationActivity when the photo
     * is clicked.
     */
    private UserBrief userBrief;
    /**
     * Tags both the profile request and the cancelTag call, so the two must stay the same value.
     */
    private static final String TAG = "MyFragment";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same object, so this must not run again
        // before onDestroyView unregisters.
        EventBus.getDefault().register(this);
        // Uses the bound layout, so it depends on the bindings made in onCreateView already being
        // in place.
        constraintLl.setFitsSystemWindows(true);

        getUser();
    }

    /**
     * 获取用户信息的方法
     *
     */
    private void getUser() {
        // The TAG lets onDestroyView cancel this request if the view goes away first.
        UserManagers.getUserBrief(TAG, new MyCallBack<MyResponse<UserBrief>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<UserBrief>> response) {
                // Caches the content before drawing it, so the photo click can pass on the same
                // object.
                userBrief = response.body().content;
                fillData(userBrief);
            }

        });
    }

    /**
     * 填充数据
     *
     * @param userBrief 用户信息实体
     */
    private void fillData(UserBrief userBrief) {
        // Also loads the avatar into photoCiv, with a doctor icon drawable passed as the fallback.
        GlideUtil.loadImageView(mContext,userBrief.imageUrl,photoCiv,R.drawable.icon_d_doctor);
        chineseNameTv.setText(userBrief.chineseName);
        positionTv.setText(userBrief.departmentName);
        hospitalNameTv.setText(userBrief.hospitalName);
        patientNumTv.setText(userBrief.patientNum);
        reportNumTv.setText(userBrief.reportNum);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binds views to the view returned by the base class; the bound fields stay null until
        // this line runs.
        View convertView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending profile fetch so its callback cannot write into views that unbind is
        // about to null out.
        OkGo.getInstance().cancelTag(TAG);
        // Checks first so that tearing down a fragment whose initData never ran does not fail on
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Must run only once per bind: the binding throws IllegalStateException if it is asked to
        // unbind twice.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IntEvent event) {
        // Types 1002 and 1001 both refetch the profile; any other type is ignored.
        if(event.getType()==1002){
            getUser();
        }else if(event.getType()==1001){
            getUser();
        }
    }

    @OnClick({R.id.settingIv, R.id.photoCiv, R.id.workStatisticsTv, R.id.myMessageTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myMessageTv://我的消息
                // Message, settings and photo clicks open their page only when
                // ClickUtil.isNotFastClick() allows it.
                if (ClickUtil.isNotFastClick()) {
                    startActivity(MessageActivity.class);
                }
                break;
            case R.id.settingIv://设置
                if (ClickUtil.isNotFastClick()) {
                    startActivity(SetTheCenterActivity.class);
                }
                break;
            case R.id.photoCiv:
                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    // If the profile has not loaded yet, userBrief is still null and null is what
                    // gets passed on.
                    bundle.putSerializable("userBrief", userBrief);
                    startActivity(PersonalInformationActivity.class,bundle);
                }
                break;
            case R.id.workStatisticsTv://工作统计
                // Unlike the other three targets, this one opens without the ClickUtil check.
                Bundle bundle = new Bundle();
                // Passes the work-statistics enum under the key "from" for WebviewActivity to
                // read.
                bundle.putSerializable("from", WebviewActivity.WebTypeEnum.WEB_WORK_STATISTICS);
                startActivity(WebviewActivity.class, bundle);
                break;
        }

    }

}
