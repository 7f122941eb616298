/*
 * Shows the push-message history returned by the server in a list and marks a message read when it
 * is opened. onCreate binds the views, starts the history request and then installs the adapter.
 * The request's callback later stores the returned list in datas and passes it to that adapter, so
 * the adapter must exist before the response arrives. Tapping a row with a nonzero skipType opens
 * its detail and, if the message is unread, asks the server to mark it read, then updates the row.
 * Every request carries TAG so that onDestroy can cancel them together.
 */
package com.selbetor.luckymomfordr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.base.BaseRecyclerAdapter;
import com.selbetor.luckymomfordr.base.SmartViewHolder;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.SPushRecord;
import com.selbetor.luckymomfordr.utils.MessageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 *
 */
public class MessageActivity extends BaseActivity {

    /**
     * Tag attached to every request from this screen, so onDestroy can cancel all of them with one
     * call.
     */
    private static final String TAG = "MessageActivity";

    @BindView(R.id.mList)
    ListView mList;

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;

    /**
     * Null until the history response arrives; toDetail indexes it by row position, so it must be
     * the same list the adapter shows.
     */
    private List<SPushRecord> datas;
    private BaseRecyclerAdapter<SPushRecord> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "我的消息");
        getDatas();
        initViews();
    }

    private void initViews() {
        // The adapter is stored in mAdapter as well, so the network callbacks can refresh it
        // later.
        mList.setAdapter(mAdapter = new BaseRecyclerAdapter<SPushRecord>(R.layout.item_message) {

            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SPushRecord model, int position) {
                // The detail marker's visibility follows skipType and the unread marker's
                // visibility follows readFlag, so both change when these fields change and the row
                // is rebound.
                holder.setGone(R.id.toDetailRl, model.skipType != 0);
                holder.setGone(R.id.readFlagV, !model.readFlag);
                holder.text(R.id.sendTimeTv, model.sendTime);
                holder.text(R.id.typeTv, model.businessType);
                holder.text(R.id.sendContentTv, model.sendContent);

                // Rows whose skipType is 0 have no detail and ignore clicks; all other rows pass
                // their model and position on.
                holder.getView(R.id.bodyCl).setOnClickListener((v) -> {
                    if (model.skipType == 0) {
                        return;
                    }
                    toDetail(model, position);
                });
            }
        });
    }

    /**
     * Opens the detail first, whatever the read state. Only an unread record triggers the
     * mark-read request, which sends the record id as its only parameter. On success the flag is
     * set on the entry at position in datas and the list is redrawn, which hides the unread
     * marker.
     */
    final void toDetail(SPushRecord record, int position) {
        MessageUtils.toDetail(this, record.pushParam);
        if (record.readFlag) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", record.id);
        UserManagers.setAlreadyRead(TAG, map, new MyCallBack<MyResponse>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                datas.get(position).readFlag = true;
                mAdapter.notifyListDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending history or mark-read request, so its callback does not touch a
        // destroyed screen.
        OkGo.getInstance().cancelTag(TAG);
    }

    private void getDatas() {
        UserManagers.getPushHistoryOfJG(TAG, new MyCallBack<MyResponse<List<SPushRecord>>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<List<SPushRecord>>> response) {
                // The returned list replaces datas as a whole, and fillDatas hands it to the
                // adapter.
                MessageActivity.this.datas = response.body().content;
                fillDatas();
            }
        });
    }

    private void fillDatas() {
        mAdapter.refresh(datas);
    }
}
