/*
 * Shows one fetal monitoring record as a report screen and lets the doctor either submit a result
 * for it or send it back as a proposal. On creation it starts three independent requests, all
 * tagged with TAG: the record details, a dictionary of description texts, and a lock check. When
 * the details arrive, fillData fills the header fields, the optional score panel and the trace
 * view, and chooses which result layout is visible. The chosen result comes either from the picker
 * or from a ResultEvent posted on the EventBus. Both submit paths post an IntEvent and close the
 * screen when they succeed.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.selbetor.luckymomfordr.event.ResultEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.DialogCallback;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.MonitorManager;
import com.selbetor.luckymomfordr.manager.ReportManager;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.BasePageModle;
import com.selbetor.luckymomfordr.model.CommonModle;
import com.selbetor.luckymomfordr.model.GProperty;
import com.selbetor.luckymomfordr.model.MonitorDetail;
import com.selbetor.luckymomfordr.model.SDictionary;
import com.selbetor.luckymomfordr.utils.GsonUtil;
import com.selbetor.luckymomfordr.utils.Listener;
import com.selbetor.luckymomfordr.utils.TimeUtil;
import com.selbetor.luckymomfordr.widget.FlowLayout;
import com.selbetor.luckymomfordr.widget.MonitorSeeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FetalMonitorReportActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;

    private static final String TAG = FetalMonitorReportActivity.class.getSimpleName();
    @BindView(R.id.mMonitorView)
    MonitorSeeView mMonitorView;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.pfCl)
    ConstraintLayout pfCl;
    @BindView(R.id.xmTv)
    TextView xmTv;
    @BindView(R.id.xhTv)
    TextView xhTv;
    @BindView(R.id.fzTv)
    TextView fzTv;

    @BindView(R.id.txljxTv)
    TextView txljxTv;
    @BindView(R.id.txljxjgTv)
    TextView txljxjgTv;
    @BindView(R.id.txljxfzTv)
    TextView txljxfzTv;
    @BindView(R.id.zfTv)
    TextView zfTv;
    @BindView(R.id.zfjgv)
    TextView zfjgv;
    @BindView(R.id.zffzTv)
    TextView zffzTv;
    @BindView(R.id.zqTv)
    TextView zqTv;
    @BindView(R.id.zqjgv)
    TextView zqjgv;
    @BindView(R.id.zqfzTv)
    TextView zqfzTv;
    @BindView(R.id.jsTv)
    TextView jsTv;
    @BindView(R.id.jsjgv)
    TextView jsjgv;
    @BindView(R.id.jsfzTv)
    TextView jsfzTv;
    @BindView(R.id.jssTv)
    TextView jssTv;
    @BindView(R.id.jssjgv)
    TextView jssjgv;
    @BindView(R.id.jssfzTv)
    TextView jssfzTv;
    @BindView(R.id.jgTv)
    TextView jgTv;
    @BindView(R.id.fcTv)
    TextView fcTv;
    @BindView(R.id.fcfzTv)
    TextView fcfzTv;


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
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.descriptionTv)
    TextView descriptionTv;
    @BindView(R.id.evaluationTimeTv)
    TextView evaluationTimeTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.contactMobileTv)
    TextView contactMobileTv;
    @BindView(R.id.jianyiRb)
    QMUIRoundButton jianyiRb;
    @BindView(R.id.qianfaRb)
    QMUIRoundButton qianfaRb;

    /**
     * Record id taken from the launching intent; it is the key for both the detail request and the
     * lock check.
     */
    private String id;
    /**
     * Null until getDatas succeeds, so click handlers that need it check for null first.
     */
    private MonitorDetail detail;
    /**
     * Monitor samples decoded from the record's JSON property; stays null when that property is
     * empty or cannot be parsed.
     */
    private Listener.TimeData[] datas;
    private String[] fhrs;
    /**
     * Report id from the details; used by both submit requests instead of the record id.
     */
    private String reportId;
    /**
     * Lock status from checkMonitorDataDetailLock; showLockedDialog does nothing while it is null.
     */
    private CommonModle commonModle;

    /**
     * The five result labels, in order; a label's index plus one is the result code kept in
     * resultPos and sent to the server.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Dictionary entries grouped by their sortId, with one list per key; the lookups use resultPos
     * as the key, so each group holds the descriptions for one result code.
     */
    private Map<Integer, List<SDictionary>> sortIds = new HashMap<>();

    @BindView(R.id.bgV)
    View bgV;
    @BindView(R.id.v0)
    View v0;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;
    @BindView(R.id.v5)
    View v5;
    @BindView(R.id.v6)
    View v6;
    @BindView(R.id.v7)
    View v7;
    @BindView(R.id.riskFactorysLl)
    LinearLayout riskFactorysLl;
    @BindView(R.id.riskFactorysGv)
    FlowLayout riskFactorysGv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_monitor_report);
        ButterKnife.bind(this);
        // Must be read before getDatas and checkMonitorDataDetailLock, which both put it into
        // their request maps.
        id = getIntent().getStringExtra("id");
        initTopBar(mTopBar, "胎监报告");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getDatas();
        // The picker is built here, before getByParentId, because that request's callback can open
        // it through showDescription.
        initNoLinkPickView();
        initStrings();
        getByParentId(false);
        checkMonitorDataDetailLock();
        // Registered last, so by the time a ResultEvent arrives, strings is filled and its index
        // lookup can succeed.
        EventBus.getDefault().register(this);
    }

    private void initStrings() {
        strings.add("有反应");
        strings.add("无反应");
        strings.add("正弦曲线");
        strings.add("不满意");
        strings.add("无法判断");
    }

    /**
     * Requires reportStatus, so it is called only from fillData after the status is copied; status
     * 4 or 5 shows the read-only result block, and any other status shows the editable one.
     */
    private void initViews() {
        if (reportStatus == 4 || reportStatus == 5) {
            resultLl.setVisibility(View.VISIBLE);
        } else {
            resultEtLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copied from detail.status; 0 until the details load.
     */
    private int reportStatus;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels every pending request made with this tag, so no success callback runs against
        // views that have been destroyed.
        OkGo.getInstance().cancelTag(TAG);

        // Guarded because unregistering an object that is not registered throws in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void checkMonitorDataDetailLock() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MonitorManager.checkMonitorDataDetailLock(TAG, map, new MyCallBack<MyResponse<CommonModle>>(this) {
            @Override
            public void onSuccess(Response<MyResponse<CommonModle>> response) {
                // The result is stored before the dialog check, so showLockedDialog reads it from
                // the field.
                commonModle = response.body().content;
                showLockedDialog();
            }
        });
    }

    private void showLockedDialog() {
        // Nothing happens unless a lock result exists and isItLocked is true.
        if (commonModle == null)
            return;
        if (!commonModle.isItLocked)
            return;
        // The dialog shows the server's statusMessage; the first action only dismisses it, while
        // the second also finishes the activity and returns to the list.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage(commonModle.statusMessage)
                .addAction(0, "关闭", 0, (dialog, index) -> dialog.dismiss())
                .addAction(0, "返回列表", 2, (dialog, index) -> {
                    dialog.dismiss();
                    finish();
                })
                .create().show();
        ((QMUIRoundButtonDrawable) jianyiRb.getBackground()).setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(getResColor(R.color.gray2)));
        jianyiRb.setTextColor(getResColor(R.color.gray2));
        // Whichever dialog action is taken, both submit buttons stay gray and disabled for the
        // life of this screen.
        jianyiRb.setEnabled(false);

        ((QMUIRoundButtonDrawable) qianfaRb.getBackground()).setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(getResColor(R.color.gray2)));
        qianfaRb.setTextColor(getResColor(R.color.gray2));
        qianfaRb.setEnabled(false);
    }

    /**
     * When open is true, the description picker is shown for the current resultPos as soon as the
     * dictionary arrives; onCreate passes false, so then it only fills sortIds.
     */
    private void getByParentId(boolean open) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "326716434728366080");
        UserManagers.getByParentId(TAG, map, new MyCallBack<MyResponse<BasePageModle<SDictionary>>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<BasePageModle<SDictionary>>> response) {
                // Entries are appended, never replaced, so each call adds the whole list again to
                // sortIds.
                for (SDictionary dic : response.body().content.list) {
                    if (sortIds.containsKey(dic.sortId)) {
                        sortIds.get(dic.sortId).add(dic);
                    } else {
                        List<SDictionary> list = new ArrayList<>();
                        list.add(dic);
                        sortIds.put(dic.sortId, list);
                    }
                }
                if (open) {
                    // resultPos is -1 until a result is chosen, so in that case no key matches and
                    // the error toast is shown.
                    if (sortIds.containsKey(resultPos)) {

                        showDescription(sortIds.get(resultPos));
                    } else {
                        toastShort("字典获取失败,请联系管理员");
                    }
                }
            }
        });
    }

    private void getDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MonitorManager.getMonitorDetails(TAG, map, new MyCallBack<MyResponse<MonitorDetail>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<MonitorDetail>> response) {
                detail = response.body().content;
                fillData(detail);
            }
        });
    }

    /**
     * Runs once the details arrive and fills every view from the record.
     */
    private void fillData(MonitorDetail detail) {

        // The score panel appears only when whetherAutoScore is 1; if the score object is null,
        // the panel is visible but left unfilled.
        if (detail.whetherAutoScore == 1) {
            pfCl.setVisibility(View.VISIBLE);
            if (detail.monitorScoreRespones != null) {
                txljxjgTv.setText(detail.monitorScoreRespones.fetalValue);
                // Numeric scores are joined with "" so that setText gets a String;
                // TextView.setText(int) would treat the number as a resource id.
                txljxfzTv.setText(detail.monitorScoreRespones.fetalScore + "");
                zfjgv.setText(detail.monitorScoreRespones.variationVle);
                zffzTv.setText(detail.monitorScoreRespones.variationScore + "");
                zqjgv.setText(detail.monitorScoreRespones.cycleValue);
                zqfzTv.setText(detail.monitorScoreRespones.cycleScore + "");
                jsjgv.setText(detail.monitorScoreRespones.accelerateVle);
                jsfzTv.setText(detail.monitorScoreRespones.accelerateScore + "");
                jssjgv.setText(detail.monitorScoreRespones.slowValue);
                jssfzTv.setText(detail.monitorScoreRespones.slowScore + "");
                fcfzTv.setText(detail.monitorScoreRespones.getScore() + "");
                xhTv.setText("信号丢失" + detail.monitorScoreRespones.signalLoss +
                        "；       宫缩" + detail.monitorScoreRespones.ucNum +
                        "；        胎动" + detail.monitorScoreRespones.movementNum +
                        "；\n短期变化" + detail.monitorScoreRespones.shortVariation +
                        "；       加速度（>15bpm）" + detail.monitorScoreRespones.accelerate15 +
                        "；");

            }

        } else {
            pfCl.setVisibility(View.GONE);
        }

        reportId = detail.reportId;
        reportStatus = detail.status;
        // Must come after reportStatus is assigned just above.
        initViews();
        userNameTv.setText(detail.userName);
        ageTv.setText(detail.age);
        // Shows the gestational age as week+day, e.g. week 32 and day 4 give "32+4".
        weekTv.setText(String.format("%s+%s", detail.week, detail.day));
        costTimeTv.setText(detail.costTime);
        // beginTime is a numeric string of milliseconds; Long.valueOf throws if it is not numeric.
        beginTimeTv.setText(TimeUtil.convertToTime("yyyy-MM-dd HH:mm:ss", Long.valueOf(detail.beginTime)));
        consultTimeTv.setText(detail.consultTime);
        resultTv.setText(detail.result);
        descriptionTv.setText(detail.description);
        evaluationTimeTv.setText(detail.evaluationTime);
        mobileTv.setText(detail.mobile);
        contactMobileTv.setText(detail.contactMobile);
        // Minimum and maximum FHR values, handed to the trace view here and to both detail screens
        // as "fhr".
        fhrs = new String[]{detail.fhrmin, detail.fhrmax};

        // the recorded monitor samples are stored as JSON in this property
        String monitorJson = null;
        // If several child properties share the id, the last one found wins.
        for (GProperty group : detail.dataMap.getPropertys()) {
            for (GProperty property : group.getChildren()) {
                if (property.getId().equals("318128942139846656"))
                    monitorJson = property.getValue();
            }
        }

        if (!TextUtils.isEmpty(monitorJson)) {
            List<Listener.TimeData> times = GsonUtil.GsonToList(monitorJson, Listener.TimeData.class);
            // An empty list leaves datas null, as no value does.
            if (times != null && times.size() > 0) {
                // The parsed list is copied into an array because MonitorSeeView.setDatas and the
                // "datas" bundle extra both take the array.
                datas = new Listener.TimeData[times.size()];
                for (int i = 0; i < times.size(); i++) {
                    datas[i] = times.get(i);
                }
                mMonitorView.setFhrs(fhrs);
                // costTime is split on ':' and computed as first*60+second, times 1000, then
                // divided by the sample count; e.g. "20:00" with 4800 samples gives 1200000/4800 =
                // 250.
                int costTime = (int) ((Integer.valueOf(detail.costTime.split(":")[0]) * 60 + Integer.valueOf(detail.costTime.split(":")[1])) * 1000L / datas.length);
                // pick the sampling interval (250 or 500 ms) closest to the measured one
                pre = Math.abs(500 - costTime) >= Math.abs(250 - costTime) ? 250 : 500;
                mMonitorView.setDatas(datas, pre);
            }
        }

        if (detail.riskFactorys == null || detail.riskFactorys.size() == 0) {
            riskFactorysLl.setVisibility(View.GONE);
        } else {
            riskFactorysLl.setVisibility(View.VISIBLE);
            // Existing tags are cleared first, so calling fillData again does not add the risk
            // factors twice.
            if (riskFactorysGv != null) riskFactorysGv.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in raw pixels, not dp.
            params.setMargins(10, 5, 10, 5);
            for (String name : detail.riskFactorys) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_risk_factorys, null);
                ((TextView) view.findViewById(R.id.nameTv)).setText(name);
                riskFactorysGv.addView(view, params);
            }
        }


    }


    /**
     * Runs on the main thread when a ResultEvent is posted; it sets the result and writes the
     * description into both the label and the editable field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResultEvent event) {
        resultPos = event.getResultPos();
        // Expects resultPos between 1 and strings.size(); other values throw
        // IndexOutOfBoundsException.
        resultChangeTv.setText(strings.get(resultPos - 1));
        descriptionChangeTv.setText(event.getName());
        descriptionEtTv.setText(event.getName());
    }

    /**
     * -1 means no result has been chosen yet, and qianfa refuses to submit in that state.
     */
    private int resultPos = -1;


    @BindView(R.id.resultLl)
    LinearLayout resultLl;
    @BindView(R.id.resultEtLl)
    LinearLayout resultEtLl;
    @BindView(R.id.resultChangeTv)
    TextView resultChangeTv;
    @BindView(R.id.descriptionChangeTv)
    TextView descriptionChangeTv;
    @BindView(R.id.descriptionEtTv)
    EditText descriptionEtTv;

    /**
     * Sampling interval in milliseconds, 250 or 500 once samples load, otherwise 0; passed as
     * "pre" to both detail screens.
     */
    private int pre;

    protected OptionsPickerView dataOptions;

    /**
     * Builds one shared picker whose confirm callback branches on picker: 0 reads options1 as an
     * index into strings, and any other value reads it as an index into the sortIds list for the
     * current resultPos.
     */
    private void initNoLinkPickView() {
        dataOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (picker == 0) {
                // The picker index is zero-based and result codes are one-based, so the second
                // item (index 1) becomes result 2.
                resultPos = options1 + 1;
                resultChangeTv.setText(strings.get(options1));
            } else {
                // The description goes into both the label and the editable field, and qianfa
                // reads the editable field.
                descriptionChangeTv.setText(sortIds.get(resultPos).get(options1).name);
                descriptionEtTv.setText(sortIds.get(resultPos).get(options1).name);
            }
        }).isRestoreItem(true)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.gray2))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.black1))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.black1))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.black1))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.black2))
                .setContentTextSize(20).setSubCalSize(14)
                .setContentTextSize(20)
                .build();
    }

    @OnClick({R.id.viewLargerImageTv, R.id.seeDetailTv, R.id.resultChangeTv, R.id.descriptionChangeTv, R.id.jianyiRb, R.id.qianfaRb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qianfaRb:
                qianfa();
                break;
            case R.id.jianyiRb:
                proposalReport();
                break;
            case R.id.descriptionChangeTv:

                // Both the result label and the description label open the same change screen.
                resultChange();
                break;
            case R.id.resultChangeTv:
                resultChange();
                break;
            case R.id.seeDetailTv:
                if (detail == null) {
                    toastShort("没用获取到数据");
                    return;
                }
                Bundle bundle = new Bundle();
                // The FHR range, the full detail object and pre are what the detail screen
                // receives.
                bundle.putSerializable("fhr", new String[]{detail.fhrmin, detail.fhrmax});
                bundle.putSerializable("gMonitor", detail);
                bundle.putInt("pre", pre);
                startActivity(FetalMonitorDetailsActivity.class, bundle);
                break;
            case R.id.viewLargerImageTv:
                if (detail == null) {
                    toastShort("没用获取到数据");
                    return;
                }
                Bundle bundle1 = new Bundle();
                // datas may be null here if the record had no usable sample JSON.
                bundle1.putSerializable("datas", datas);
                bundle1.putSerializable("fhr", new String[]{detail.fhrmin, detail.fhrmax});
                bundle1.putInt("pre", pre);
                startActivity(ViewLagerImageActivity.class, bundle1);

                break;
        }
    }

    /**
     * Passes the labels and the grouped dictionary to ReportResultChangeActivity; the cast works
     * because HashMap implements Serializable.
     */
    private void resultChange() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("strings", strings);
        bundle.putSerializable("sortIds", (Serializable) sortIds);
        startActivity(ReportResultChangeActivity.class, bundle);
    }

    /**
     * Submits the chosen result code and the current text of the description field for reportId,
     * and needs both loaded details and a chosen result.
     */
    private void qianfa() {
        if (detail == null) {
            toastShort("数据加载失败,无法处理");
            return;
        }
        if (resultPos < 0) {
            toastShort("请先选择报告结果");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", reportId);
        map.put("result", resultPos + "");
        map.put("description", descriptionEtTv.getText().toString());
        // The map is sent as a JSON string body, and the DialogCallback is given this activity.
        ReportManager.saveReportResult(TAG, GsonUtil.GsonString(map), new DialogCallback<MyResponse>(this) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                // On success it posts IntEvent(1001) before finishing, so subscribers hear about
                // the change.
                EventBus.getDefault().post(new IntEvent(1001));
                finish();
            }
        });
    }

    /**
     * Sends only reportId; it does not require a chosen result, unlike qianfa.
     */
    private void proposalReport() {
        if (detail == null) {
            toastShort("数据加载失败,无法处理");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("reportId", reportId);
        ReportManager.proposalReport(TAG, map, new DialogCallback<MyResponse>(this) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                EventBus.getDefault().post(new IntEvent(1001));
                finish();
            }
        });
    }

    /**
     * Selects the branch taken by the picker callback; as a field it starts at 0.
     */
    private int picker;

    /**
     * Loads the given dictionary entries into the picker's single column and shows it.
     */
    private void showDescription(List<SDictionary> sDictionaries) {
        dataOptions.setNPicker(sDictionaries, null, null);
        dataOptions.show();
    }

    /**
     * Loads the five result labels into the same picker and shows it.
     */
    private void showResultChange() {
        dataOptions.setNPicker(strings, null, null);
        dataOptions.show();
    }
}
