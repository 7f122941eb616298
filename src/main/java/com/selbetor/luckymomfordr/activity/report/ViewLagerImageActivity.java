/*
 * Shows one monitoring chart at full screen from data passed in the intent. The intent's isTaixin
 * flag picks which of two chart views is made visible and filled with the fhr labels, the time
 * data and the pre value. A preference flag named islandscape is set true just before the base
 * class's onCreate runs and false just after it. The back icon only closes the screen.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbetor.luckymomfordr.MyApplication;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.utils.Listener;
import com.selbetor.luckymomfordr.utils.SPUtils;
import com.selbetor.luckymomfordr.widget.HealthSeeView;
import com.selbetor.luckymomfordr.widget.MonitorSeeView;

/**
 * 查看大图
 */
public class ViewLagerImageActivity extends BaseActivity {

    @BindView(R.id.mMonitorTjView)
    MonitorSeeView mMonitorTjView;
    @BindView(R.id.mMonitorView)
    HealthSeeView mMonitorView;
    private String[] fhrs;
    private Listener.TimeData[] datas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the islandscape
        // flag is still true.
        setContentView(R.layout.activity_view_lager_image);
        SPUtils.put(MyApplication.getContext(), "islandscape", true);
        super.onCreate(savedInstanceState);
        // 横屏标记只在 super.onCreate 期间为 true
        SPUtils.put(mContext, "islandscape", false);
        ButterKnife.bind(this);

        // Both arrays are passed unchanged to whichever chart is shown; this class does not check
        // them for null.
        fhrs = (String[]) getIntent().getSerializableExtra("fhr");
        datas = (Listener.TimeData[]) getIntent().getSerializableExtra("datas");
        // 250 is used when the caller passes no "pre" value.
        int pre = getIntent().getIntExtra("pre", 250);
        boolean isTaixin = getIntent().getBooleanExtra("isTaixin", false);

        // Only the chosen chart is made visible and filled; the other keeps whatever visibility
        // the layout gives it and receives no data.
        if (isTaixin){
            mMonitorView.setVisibility(View.VISIBLE);
            mMonitorView.setFhrs(fhrs);
            mMonitorView.setDatas(datas,pre);
        }else {
            mMonitorTjView.setVisibility(View.VISIBLE);
            mMonitorTjView.setFhrs(fhrs);
            mMonitorTjView.setDatas(datas,pre);
        }
    }

    /**
     * The back icon has no other effect than finish(); no result is returned to the caller.
     */
    @OnClick(R.id.backIv)
    public void onViewClicked() {
        finish();
    }
}
