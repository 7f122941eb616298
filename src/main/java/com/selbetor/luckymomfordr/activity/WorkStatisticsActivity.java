/*
 * Screen, marked deprecated, that shows day, month and total counts for two rows of work
 * statistics. onCreate binds the views, sets the title bar, then requests a list of WorkCount from
 * UserManagers. The success callback writes the first two list entries into the two rows of text
 * views. Entries beyond the second are ignored, and with fewer than two entries the remaining row
 * keeps its layout text.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.WorkCount;

import java.util.List;

/**
 * Description 工作统计
 */

@Deprecated
public class WorkStatisticsActivity extends BaseActivity {
    /**
     * Passed to UserManagers as the request tag.
     */
    private static final String TAG = "WorkStatisticsActivity";

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;

    @BindView(R.id.dayNumTv1)
    TextView dayNumTv1;
    @BindView(R.id.monthNumTv1)
    TextView monthNumTv1;
    @BindView(R.id.historyNumTv1)
    TextView historyNumTv1;
    @BindView(R.id.dayNumTv2)
    TextView dayNumTv2;
    @BindView(R.id.monthNumTv2)
    TextView monthNumTv2;
    @BindView(R.id.historyNumTv2)
    TextView historyNumTv2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_statistics);
        ButterKnife.bind(this);
        initTopBar(mTopBar, getString(R.string.work_statistics));
        getWorkCount();
    }

    private void getWorkCount() {
        // Asynchronous: the labels are filled only when this callback runs, after onCreate has
        // returned.
        UserManagers.getWorkCount(TAG, new MyCallBack<MyResponse<List<WorkCount>>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<List<WorkCount>>> response) {
                List<WorkCount> workCountList = response.body().content;
                //前两项分别填入两行
                for (int i = 0; i < workCountList.size(); i++) {
                    if(i==0) {
                        dayNumTv1.setText(workCountList.get(i).dayNum);
                        monthNumTv1.setText(workCountList.get(i).monthNum);
                        historyNumTv1.setText(workCountList.get(i).historyNum);
                    }else if(i==1) {
                        dayNumTv2.setText(workCountList.get(i).dayNum);
                        monthNumTv2.setText(workCountList.get(i).monthNum);
                        historyNumTv2.setText(workCountList.get(i).historyNum);
                    }
                }
            }
        });
    }


}
