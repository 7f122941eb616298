/*
 * Shows a paged, pull-to-refresh list of monitoring reports for one of two monitor types, filtered
 * by report status, and opens the matching report screen when an item's button is tapped. initData
 * sets everything up: the tabs set monitorTypePos, the status picker sets reportStatus, and every
 * change goes through updata, which resets to page 1 and calls getData. getData sends both filters
 * with pageNum and pageSize to ReportManager under TAG. fillData then either replaces or appends
 * the page, depending on the refresh state. A type 1001 IntEvent from EventBus also triggers a
 * reload, and onDestroyView cancels tagged requests, unregisters from EventBus and unbinds the
 * views.
 */
package com.selbetor.luckymomfordr.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.activity.MainActivity;
import com.selbetor.luckymomfordr.activity.report.FetalHeartMonitorReportActivity;
import com.selbetor.luckymomfordr.activity.report.FetalMonitorReportActivity;
import com.selbetor.luckymomfordr.base.BaseLazyLoadFragment;
import com.selbetor.luckymomfordr.base.BaseRecyclerAdapter;
import com.selbetor.luckymomfordr.base.SmartViewHolder;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.RequestPara;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.ReportManager;
import com.selbetor.luckymomfordr.model.BasePageModle;
import com.selbetor.luckymomfordr.model.GMonitorBO;
import com.selbetor.luckymomfordr.utils.GlideUtil;
import com.selbetor.luckymomfordr.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>报告解读：</p>
 */

public class ReportInterpretationFragment  extends BaseLazyLoadFragment{
    /**
     * Passed with each list request so onDestroyView can cancel pending requests by this tag.
     */
    private static final String TAG = "ReportInterpretationFragment";

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.mTabs)
    QMUITabSegment mTabs;
    @BindView(R.id.reportStatusTv)
    TextView reportStatusTv;
    @BindView(R.id.reportStatusRl)
    RelativeLayout reportStatusRl;
    @BindView(R.id.mList)
    ListView mList;

    @BindView(R.id.mBodySRL)
    SmartRefreshLayout mBodySRL;
    Unbinder unbinder;

    private OptionsPickerView dataOptions;
    private BaseRecyclerAdapter<GMonitorBO> mAdapter;
    /**
     * Held weakly; initTab reads the host's stored tab position through it.
     */
    private WeakReference<MainActivity> weak;
    /**
     * Set from the tab index inverted: tab 0 gives 1, tab 1 gives 0. It drives the request type,
     * score visibility and which detail screen opens.
     */
    int monitorTypePos = 1;//1-fetal_monitoring 0-fetal_heart
    /**
     * -1 means no filter, because getData sends reportStatus only when it is above zero; the
     * picker sets 3, 4 or 5.
     */
    private int reportStatus = -1;
    /**
     * Page number starting at 1; updata resets it and onLoadMore increments it.
     */
    private int pageNum = 1;
    private int pageSize = 6;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reprot_interpretation, container, false);
    }

    /**
     * Order matters: weak must be set before initTab reads it, and the bound views must already
     * exist.
     */
    private void initViews() {
        weak = new WeakReference<>((MainActivity)getActivity());
        initTopBar(mTopBar,"报告解读",false);
        initTab();
        setReportStatus();
        initListView();
    }

    private void initListView() {
        mBodySRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before fetching; fillData then appends because the layout is
                // loading, not refreshing.
                pageNum += 1;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updata();
            }
        });
        mList.setAdapter(mAdapter = new BaseRecyclerAdapter<GMonitorBO>(R.layout.item_report_interpretation) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, GMonitorBO data, int position) {
                // The score label and value show only for the monitoring type and only when
                // auto-scoring is on.
                holder.setGone(R.id.tv3,monitorTypePos==1&&data.whetherAutoScore);
                holder.setGone(R.id.pfTv,monitorTypePos==1&&data.whetherAutoScore);
                holder.text(R.id.pfTv,TextUtils.isEmpty(data.scores)?"":data.scores);
                int result = data.getScores();
                // A score outside minValue..maxValue is red: with range 110..160, a score of 100
                // or 170 is red and 130 is black.
                holder.textColorId(R.id.pfTv, result<data.minValue||result>data.maxValue
                        ?R.color.red2:R.color.black3);
                GlideUtil.loadImageView(mContext, data.imageUrl, holder.getView(R.id.photoCiv), R.drawable.btn_d_pregnant);
                holder.text(R.id.chineseNameTv, data.chineseName);
                holder.text(R.id.statusTv, data.monitorName);
                holder.text(R.id.resultTv, data.getResult(monitorTypePos));
                holder.text(R.id.reportTimeTv, data.reportTimes);
                // Only statuses 4 and 5 have their own labels; any other value reads as not yet
                // interpreted and gets the process button instead of the view button.
                holder.text(R.id.reportStatusTv, data.reportStatus==4?"已解读":data.reportStatus==5 ?"建议门诊":"未解读");
                holder.textColorId(R.id.reportStatusTv, data.reportStatus==4?R.color.black2:data.reportStatus==5?R.color.red:R.color.blue1);
                TextView textView = holder.getView(R.id.bt);
                textView.setText(data.reportStatus==4||data.reportStatus==5?"查看报告":"处理报告");
                // Both 4 and 5 offer viewing, but only 4 gets the muted color; 5 keeps blue.
                textView.setTextColor(data.reportStatus==4?getResColor(R.color.black2):getResColor(R.color.blue1));
                textView.setOnClickListener(v -> toDetail(data));
                holder.text(R.id.beginTimeTv, TimeUtil.convertToTime("yyyy-MM-dd HH:mm", data.beginTime));
                holder.text(R.id.weekTv, data.week+"周+"+data.day);

                TextView riskLevel=holder.getView(R.id.riskLevelTv);
                // Levels 2 to 5 each get their own color, outline and label; any other value, such
                // as 0 or 1, falls back to the green low-risk style.
                switch (data.riskLevel) {
                    case 2:
                        riskLevel.setTextColor(getResColor(R.color.yellow));
                        riskLevel.setBackgroundResource(R.drawable.shape_stroke_yellow);
                        riskLevel.setText("一般风险");
                        break;
                    case 3:
                        riskLevel.setTextColor(getResColor(R.color.orange));
                        riskLevel.setBackgroundResource(R.drawable.shape_stroke_orange);
                        riskLevel.setText("较高风险");
                        break;
                    case 4:
                        riskLevel.setTextColor(getResColor(R.color.red));
                        riskLevel.setBackgroundResource(R.drawable.shape_stroke_red);
                        riskLevel.setText("高风险");
                        break;
                    case 5:
                        riskLevel.setTextColor(getResColor(R.color.purple));
                        riskLevel.setBackgroundResource(R.drawable.shape_stroke_purple);
                        riskLevel.setText("传染疾病");
                        break;
                    default:
                        riskLevel.setTextColor(getResColor(R.color.green));
                        riskLevel.setBackgroundResource(R.drawable.shape_stroke_green);
                        riskLevel.setText("低风险");
                        break;
                }
            }
        });
    }

    /**
     * Passes the record id, status and report id; monitorTypePos 0 opens the fetal-heart report
     * screen, any other value opens the fetal-monitoring one.
     */
    final void  toDetail(GMonitorBO data){
        Bundle bundle=new Bundle();
        bundle.putString("id",data.id);
        bundle.putInt("reportStatus",data.reportStatus);
        bundle.putString("reportId",data.reportId);
        startActivity(monitorTypePos==0?FetalHeartMonitorReportActivity.class:
                FetalMonitorReportActivity.class,bundle);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Only positive statuses are sent, so the -1 "all" choice leaves the parameter out.
        if (reportStatus>0){
            map.put("reportStatus", reportStatus+"");
        }
        map.put(RequestPara.MONITORTYPE,monitorTypePos==1?"fetal_monitoring":"fetal_heart");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        ReportManager.getReportList(TAG, map, new
                MyCallBack<MyResponse<BasePageModle<GMonitorBO>>>(mContext) {
                    @Override
                    public void onSuccess(Response<MyResponse<BasePageModle<GMonitorBO>>> response) {
                        // Only success is handled here; finishing the refresh or load-more
                        // animation happens inside fillData.
                        fillData(response.body().content);
                    }
                });
    }

    private void fillData(BasePageModle<GMonitorBO> data) {
        List<GMonitorBO> newData = data.list;

        // The list is replaced on the first load (state None), on pull-to-refresh, or whenever
        // pageNum is 1, which covers tab and filter changes. Otherwise the page is appended. An
        // empty replaced list shows a toast.
        if (mBodySRL.getState() == RefreshState.None || mBodySRL.getState() == RefreshState.Refreshing || pageNum == 1) {
            mAdapter.refresh(newData);
            mBodySRL.finishRefresh();
            if (null == newData || newData.size() == 0) {
                toastShort("没有报告解读");
            }
        } else if (!data.hasNextPage) {
            mAdapter.loadMore(newData);
            mBodySRL.finishLoadMoreWithNoMoreData () ;
        } else {
            mAdapter.loadMore(newData);
            mBodySRL.finishLoadMore();
        }
    }

    private void initTab() {
        // The same 30dp value is used for the side padding and the tab gap; the bottom padding is
        // 8dp.
        int space = QMUIDisplayHelper.dp2px(mContext, 30);
        mTabs.setPadding(space, 0, space, QMUIDisplayHelper.dp2px(mContext, 8));
        mTabs.setItemSpaceInScrollMode(space);
        mTabs.addTab(new QMUITabSegment.Tab(getString(R.string.fetal_monitoring)))
                .addTab(new QMUITabSegment.Tab(getString(R.string.fetal_heart_monitoring)));
        mTabs.setMode(QMUITabSegment.MODE_SCROLLABLE);
        mTabs.notifyDataChanged();
        // Restores the host's tab, and the next line mirrors onTabSelected so monitorTypePos
        // matches it: position 1 gives 0, any other gives 1. The listener is added afterwards, and
        // initData's own updata does the first load.
        mTabs.selectTab(weak.get().getRPos());
        monitorTypePos = weak.get().getRPos() == 1 ? 0 : 1;
        mTabs.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                if (index == 0) {
                    monitorTypePos = 1;
                } else {
                    monitorTypePos = 0;
                }
                updata();
            }

            @Override
            public void onTabUnselected(int index) {}

            @Override
            public void onTabReselected(int index) {}

            @Override
            public void onDoubleTap(int index) {}
        });
    }

    //筛选布局
    private void initNoLinkPickView() {
        // Maps the picker row to a status: 0 to -1 (all), 1 to 3, 2 to 4 and 3 to 5, in the order
        // of the four labels below. It then reloads and refreshes the label.
        dataOptions = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
            if (options1 == 0) {
                reportStatus = -1;
            } else if (options1 == 1) {
                reportStatus = 3;
            } else if (options1==3){
                reportStatus = 5;
            } else {
                reportStatus = 4;
            }
            updata();
            setReportStatus();
        })
                .isRestoreItem(true)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.gray2))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.black1))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.black1))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.black1))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.black2))
                .setContentTextSize(20)
                .setSubCalSize(14)
                .setContentTextSize(20)
                .build();

        List<String> firstList = new ArrayList<>();
        firstList.add("全部");
        firstList.add("待解读");
        firstList.add("已解读");
        firstList.add("建议门诊");
        // One column only; this must run before onViewClicked can show the picker, and initData
        // calls it before any click can arrive.
        dataOptions.setNPicker(firstList, null, null);
    }

    private void setReportStatus() {
        // Derives the label from reportStatus; -1 or any other unknown value shows the "all" text.
        reportStatusTv.setText(reportStatus == 3 ? "待解读" : reportStatus == 4
                ? "已解读" : reportStatus==5?"建议门诊":"全部");
    }

    private void updata() {
        // Resets the page and the no-more-data flag so load-more works again after an earlier last
        // page, scrolls to the top, then fetches page 1.
        pageNum = 1;
        mBodySRL.resetNoMoreData();
        mList.setSelection(0);
        getData();
    }

    @Override
    protected void initData() {
        // Registered before the first load; onDestroyView removes the subscriber.
        EventBus.getDefault().register(this);
        initViews();
        initNoLinkPickView();
        updata();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class; onDestroyView releases
        // the returned unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IntEvent event) {
        // Only type 1001 reloads; other IntEvent types are ignored.
        if (event.getType() == 1001) {
            updata();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending list request tagged TAG, so fillData is not called after the views
        // are released.
        OkGo.getInstance().cancelTag(TAG);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the bound view fields; the generated unbinder throws if it is called a second
        // time.
        unbinder.unbind();
    }
    @OnClick({R.id.reportStatusRl})
    public void onViewClicked() {
        // Shows the status picker built in initNoLinkPickView.
        dataOptions.show();
    }
}
