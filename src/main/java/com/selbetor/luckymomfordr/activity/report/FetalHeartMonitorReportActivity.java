/*
 * Shows one fetal heart monitoring record and lets the user either request a report or sign off a
 * result for it. On creation two requests start in parallel, both keyed by the intent's "id":
 * getDatas fills every view through fillData, and checkMonitorDataDetailLock may show a blocking
 * dialog and disable both action buttons. fillData stores reportId, reportStatus, the trace array,
 * the FHR bounds and pre, which the click handlers later reuse. Signing off needs a result picked
 * in the options picker (resultPos) plus typed text; either action posts IntEvent(1001) and
 * finishes.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.DialogCallback;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.MonitorManager;
import com.selbetor.luckymomfordr.manager.ReportManager;
import com.selbetor.luckymomfordr.model.CommonModle;
import com.selbetor.luckymomfordr.model.GProperty;
import com.selbetor.luckymomfordr.model.MonitorDetail;
import com.selbetor.luckymomfordr.utils.GsonUtil;
import com.selbetor.luckymomfordr.utils.Listener;
import com.selbetor.luckymomfordr.utils.TimeUtil;
import com.selbetor.luckymomfordr.widget.FlowLayout;
import com.selbetor.luckymomfordr.widget.HealthSeeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Network requests are tagged with TAG and cancelled together in onDestroy, so no callback runs
 * after the screen is gone.
 */
public class FetalHeartMonitorReportActivity extends BaseActivity {

    private static final String TAG = "FetalMonitorReportActivity";
    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.weekTv)
    TextView weekTv;
    @BindView(R.id.costTimeTv)
    TextView costTimeTv;
    @BindView(R.id.beginTimeTv)
    TextView beginTimeTv;
    @BindView(R.id.consultTimeTv)
    TextView consultTimeTv;
    @BindView(R.id.mMonitorView)
    HealthSeeView mMonitorView;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.descriptionTv)
    TextView descriptionTv;
    @BindView(R.id.riskFactorysGv)
    FlowLayout riskFactorysGv;
    @BindView(R.id.riskFactorysLl)
    LinearLayout riskFactorysLl;
    @BindView(R.id.seeDetailTv)
    TextView seeDetailTv;
    @BindView(R.id.resultChangeTv)
    TextView resultChangeTv;
    @BindView(R.id.descriptionEtTv)
    EditText descriptionEtTv;
    @BindView(R.id.jianyiRb)
    QMUIRoundButton jianyiRb;
    @BindView(R.id.qianfaRb)
    QMUIRoundButton qianfaRb;
    @BindView(R.id.resultEtLl)
    LinearLayout resultEtLl;
    @BindView(R.id.evaluationTimeTv)
    TextView evaluationTimeTv;
    @BindView(R.id.resultLl)
    LinearLayout resultLl;

    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.contactMobileTv)
    TextView contactMobileTv;
    /**
     * Record key taken from the intent extra "id"; used for the detail and lock requests, while
     * the submit requests use reportId.
     */
    private String id;

    /**
     * Copied from detail.status in fillData; initViews shows the read-only result panel for 4 or 5
     * and the editable panel otherwise.
     */
    private int reportStatus;

    private String reportId;

    /**
     * Trace samples parsed from the detail's property tree; stays null when no matching property
     * value is found.
     */
    private Listener.TimeData[] datas;

    /**
     * Two entries, [fhrmin, fhrmax], passed to the chart view and to the enlarged image screen.
     */
    private String[] fhrs;

    private MonitorDetail detail;
    /**
     * Sample spacing given to the chart, either 250 or 500; stays 0 until a trace is loaded.
     */
    private int pre;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_heart_monitor_report);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initTopBar(mTopBar,"胎心报告");
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Both requests are asynchronous, so the picker and its option list below are ready before
        // any result can arrive.
        getDatas();

        initNoLinkPickView();
        initStrings();

        checkMonitorDataDetailLock();
    }

    /**
     * Lock status from the server; null until checkMonitorDataDetailLock succeeds.
     */
    private CommonModle commonModle;

    private void checkMonitorDataDetailLock() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MonitorManager.checkMonitorDataDetailLock(TAG, params, new MyCallBack<MyResponse<CommonModle>>(this) {
            @Override
            public void onSuccess(Response<MyResponse<CommonModle>> response) {
                commonModle = response.body().content;
                showLockedDialog();
            }
        });
    }

    /**
     * Does nothing unless the lock check returned isItLocked true. When locked, it shows the
     * server's statusMessage with a close action and a back-to-list action that finishes the
     * activity, then greys and disables both action buttons no matter which action is chosen, so
     * onViewClicked can no longer reach proposalReport or qianfa.
     */
    private void showLockedDialog() {
        if (commonModle == null) {
            return;
        }
        if (!commonModle.isItLocked) {
            return;
        }
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage(commonModle.statusMessage)
                .addAction(0, "关闭", 0, (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "返回列表", 2, (dialog, index) -> {
                    dialog.dismiss();
                    finish();

                })
                .create().show();
        ((QMUIRoundButtonDrawable) jianyiRb.getBackground()).setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(getResColor(R.color.gray2)));
        jianyiRb.setTextColor(getResColor(R.color.gray2));
        jianyiRb.setEnabled(false);
        ((QMUIRoundButtonDrawable) qianfaRb.getBackground()).setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(getResColor(R.color.gray2)));
        qianfaRb.setTextColor(getResColor(R.color.gray2));
        qianfaRb.setEnabled(false);
    }

    /**
     * Order matters: picker position plus one becomes the submitted result, so "正常" sends 1 and
     * "异常" sends 2.
     */
    private List<String> strings = new ArrayList<>();

    private void initStrings() {
        strings.add("正常");
        strings.add("异常");
    }

    /**
     * Only makes a panel visible and never hides one, so it relies on the layout starting with
     * both hidden.
     */
    private void initViews() {
        if (reportStatus != 4 && reportStatus != 5) {
            resultEtLl.setVisibility(View.VISIBLE);
        } else {
            resultLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG);
    }

    protected OptionsPickerView dataOptions;
    /**
     * -1 means no choice yet; qianfa refuses to submit while it is negative.
     */
    private int resultPos = -1;

    private void initNoLinkPickView() {
        //条件选择器
        dataOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Stores a 1-based code, e.g. picking the second row (options1 = 1) gives resultPos 2
            // and shows "异常".
            resultPos = options1 + 1;
            resultChangeTv.setText(strings.get(options1));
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
    }

    /**
     * On success stores the detail in the field, which the click handlers test for null, then
     * fills the screen.
     */
    private void getDatas() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MonitorManager.getMonitorDetails(TAG, params, new MyCallBack<MyResponse<MonitorDetail>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<MonitorDetail>> response) {
                detail = response.body().content;
                fillData(detail);
            }
        });
    }

    /**
     * Sets reportId and reportStatus before anything else, because initViews and both submit
     * actions read them.
     */
    private void fillData(MonitorDetail detail) {
        reportId = detail.reportId;
        reportStatus = detail.status;

        initViews();

        userNameTv.setText(detail.userName);
        ageTv.setText(detail.age);
        // Shows gestational age as week+day, e.g. week 32 and day 4 give "32+4".
        weekTv.setText(String.format("%s+%s", detail.week, detail.day));
        costTimeTv.setText(detail.costTime);
        // beginTime must be a numeric string; Long.valueOf throws NumberFormatException otherwise.
        beginTimeTv.setText(TimeUtil.convertToTime ("yyyy-MM-dd HH:mm:ss", Long.valueOf(detail.beginTime)));
        consultTimeTv.setText(detail.consultTime);
        resultTv.setText(detail.result);
        descriptionTv.setText(detail.description);
        evaluationTimeTv.setText(detail.evaluationTime);


        mobileTv.setText(detail.mobile);
        contactMobileTv.setText(detail.contactMobile);

        fhrs = new String[2];
        fhrs[0] = detail.fhrmin;
        fhrs[1] = detail.fhrmax;
        String value =null;
        // Searches only one level of children under each top-level property; if several match, the
        // last one wins.
        for (GProperty gProperty : detail.dataMap.getPropertys()) {
            GProperty[] properties = gProperty.getChildren();
            for (GProperty property : properties) {
                if (property.getId().equals("316273792135737344")) {
                    value =property.getValue();
                }

            }
        }
        // With no trace value, or an empty one, the chart receives nothing and datas stays null.
        if (!TextUtils.isEmpty(value)) {
            List<Listener.TimeData> list = GsonUtil.GsonToList(value, Listener.TimeData.class);
            if (list != null && list.size() > 0) {
                datas = new Listener.TimeData[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    datas[i] = list.get(i);
                }

                mMonitorView.setFhrs(fhrs);
                // costTime is read as two colon-separated fields, the first times 60 plus the
                // second, in milliseconds: "20:00" gives 1,200,000.
                long totalTime = (Integer.valueOf(detail.costTime.split(":")[0])*60+Integer.valueOf(detail.costTime.split(":")[1]))*1000L;
                int subTime = (int) (totalTime / datas.length);
                // Picks whichever of 500 or 250 is closer to the average interval, ties going to
                // 250: 1,200,000 ms over 4,800 samples gives 250, so pre = 250; an interval of 400
                // gives 500.
                pre = Math.abs(500 - subTime) >= Math.abs(250 - subTime) ? 250 : 500;
                mMonitorView.setDatas(datas, pre);
            }
        }

        // 危险因素
        if (detail.riskFactorys != null && detail.riskFactorys.size() != 0) {
            riskFactorysLl.setVisibility(View.VISIBLE);
            if (riskFactorysGv != null) {
                riskFactorysGv.removeAllViews();
            }
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(10, 5, 10, 5);
            for (String riskFactors : detail.riskFactorys) {
                // Inflated without a parent, so the margins come from lparams passed to addView.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_risk_factorys, null);
                TextView nameTv = view.findViewById(R.id.nameTv);
                nameTv.setText(riskFactors);
                riskFactorysGv.addView(view, lparams);
            }
        } else {
            riskFactorysLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.viewLargerImageTv, R.id.resultChangeTv, R.id.seeDetailTv, R.id.jianyiRb, R.id.qianfaRb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewLargerImageTv:
                // detail is null until getDatas succeeds, so a tap before then only shows a toast.
                if (detail == null) {
                    toastShort("没用获取到数据");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("datas", datas);
                bundle.putSerializable("fhr", fhrs);
                bundle.putBoolean("isTaixin", true);
                bundle.putInt("pre", pre);
                startActivity(ViewLagerImageActivity.class, bundle);
                break;
            case R.id.resultChangeTv://设置结果
                showResultChange();
                break;
            case R.id.seeDetailTv://查看数据详情
                if (detail == null) {
                    toastShort("没用获取到数据");
                    return;
                }
                Bundle bundle1 = new Bundle();
                // Local array shadowing the field, built straight from detail so it does not
                // depend on the trace having parsed.
                String[] fhrs = new String[]{detail.fhrmin,detail.fhrmax};
                bundle1.putSerializable("fhr", fhrs);
                bundle1.putSerializable("gMonitor", detail);
                bundle1.putInt("pre", pre);
                startActivity(FetalHeartMonitoringDetailsActivity.class, bundle1);

                break;
            case R.id.jianyiRb://建议报告
                proposalReport();
                break;
            case R.id.qianfaRb://签发结果
                qianfa();
                break;
            default:
                break;
        }
    }

    /**
     * 签发结果
     */
    private void qianfa() {
        // Checks run in order: detail loaded, result picked, description non-empty; the first
        // failure shows a toast and nothing is sent.
        if (detail == null) {
            toastShort("数据加载失败,无法处理");
            return;
        }
        if (resultPos < 0) {
            toastShort("请先选择报告结果");
            return;
        }
        if (TextUtils.isEmpty(descriptionEtTv.getText().toString())) {
            toastShort("请输入诊断结果");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", reportId);
        // Sends the 1-based picker code as a string, e.g. "2" for abnormal.
        params.put("result", "" + resultPos);
        params.put("description", descriptionEtTv.getText().toString());
        // Unlike proposalReport, this request sends the map serialized as a JSON string.
        ReportManager.saveReportResult(TAG, GsonUtil.GsonString(params), new DialogCallback<MyResponse>(this) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                // Listeners for IntEvent(1001) can refresh after a report changes; the same event
                // follows a proposal.
                EventBus.getDefault().post(new IntEvent(1001));
                finish();
            }
        });

    }

    /**
     * 建议点评
     */
    private void proposalReport() {

        // Needs only reportId; no result or description is checked or sent.
        if (detail == null) {
            toastShort("数据加载失败,无法处理");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("reportId", reportId);
        ReportManager.proposalReport(TAG, params, new DialogCallback<MyResponse>(this) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                EventBus.getDefault().post(new IntEvent(1001));
                finish();
            }
        });

    }

    private void showResultChange() {
        // Sets the two-item list every time before showing; the picker is built with
        // isRestoreItem(true).
        dataOptions.setNPicker(strings, null, null);
        dataOptions.show();
    }
}
