/*
 * Lets the user pick a report result category and then one option within it, and reports the
 * choice back through EventBus. The intent carries a list of category labels and a map from
 * 1-based category number to that category's options; resultPos ties the two together. Choosing in
 * the picker moves resultPos and reloads the list with its first option preselected. Tapping an
 * item makes it the only selected one, and saving posts a ResultEvent with the category number and
 * the selected option's name, then closes the screen.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.base.BaseRecyclerAdapter;
import com.selbetor.luckymomfordr.base.SmartViewHolder;
import com.selbetor.luckymomfordr.event.ResultEvent;
import com.selbetor.luckymomfordr.model.SDictionary;
import com.selbetor.luckymomfordr.utils.ClickUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReportResultChangeActivity extends BaseActivity {

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.resultChangeTv)
    TextView resultChangeTv;
    @BindView(R.id.mList)
    ListView mList;
    @BindView(R.id.cancelRb)
    QMUIRoundButton cancelRb;
    @BindView(R.id.saveRb)
    QMUIRoundButton saveRb;

    protected OptionsPickerView dataOptions;
    private List<String> strings;
    /**
     * One-based category number: it is the key into sortIds and one more than the index into
     * strings. It starts at 1, the first category.
     */
    private int resultPos=1;
    /**
     * Must hold a non-empty list for every key from 1 to strings.size(), because updataUi()
     * fetches the list for resultPos and selects its first element without a null or size check.
     */
    private Map<Integer, List<SDictionary>> sortIds;
    /**
     * Always the list currently shown; updataUi() replaces it, and the item click and save
     * handlers read and change its isSelect flags directly.
     */
    private List<SDictionary> results;
    private BaseRecyclerAdapter<SDictionary> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_result_change);
        ButterKnife.bind(this);
        // Both extras are required: updataUi() below dereferences strings and sortIds on the first
        // call.
        strings = getIntent().getStringArrayListExtra("strings");
        sortIds = (Map<Integer, List<SDictionary>>) getIntent().getSerializableExtra("sortIds");

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Only builds the picker; nothing is shown until resultChangeTv is tapped.
        initNoLinkPickView();
        initTopBar(mTopBar, "报告结果");
        // mAdapter is assigned inside this expression, and updataUi() at the end of onCreate needs
        // it non-null to refresh.
        mList.setAdapter(mAdapter=new BaseRecyclerAdapter<SDictionary>(R.layout.item_result) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, SDictionary model, int position) {
                holder.text(R.id.valueTv,model.name);
                holder.image(R.id.selectIv,model.isSelect? R.drawable.button_danxuan_select: R.drawable.button_danxuan_normal);
            }
        }.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the item that is already selected changes nothing, so the redraw is
                // skipped.
                if (results.get(position).isSelect)return;
                // Single choice: every row's flag is rewritten, true only at the tapped position.
                // The loop bound comes from the adapter's data, which is the same list as results
                // after refresh(results).
                for (int i = 0; i <mAdapter.getDatas().size() ; i++) {
                    results.get(i).isSelect=i==position;
                }
                mAdapter.refresh(results);
            }
        }));
        updataUi();
    }

    @OnClick({R.id.cancelRb, R.id.resultChangeTv, R.id.saveRb})
    public void onViewClicked(View view) {
        int id=view.getId();
        if (id==R.id.cancelRb) {
            // 取消
            finish();
        } else if (id==R.id.resultChangeTv) {
            // 选择结果
            showResultChange();
        } else if (id==R.id.saveRb) {
            // 保存
            if (ClickUtil.isNotFastClick()) {
                // Stays empty only if no option is selected. updataUi() always selects the first
                // entry, so that happens only with an empty list.
                String result="";
                for (SDictionary dictionary : results) {
                    if (dictionary.isSelect){
                        result=dictionary.name;
                    }
                }

                // The receiver gets the category number, not its label, plus the chosen option's
                // name.
                EventBus.getDefault().post(new ResultEvent(resultPos,result));
                finish();
            }
        }
    }

    private void showResultChange() {
        // The labels are set again each time before showing, and only the first picker column is
        // used.
        dataOptions.setNPicker(strings, null, null);
        dataOptions.show();
    }

    private void initNoLinkPickView() {
        // The picker reports a 0-based options1; adding 1 converts it to the map's key. For
        // example, picking the third label gives options1 2 and resultPos 3, and so strings.get(2)
        // and sortIds.get(3).
        dataOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            resultPos=options1+1;
            updataUi();
        }).isRestoreItem(true)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.gray2))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.black1))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.black1))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.black1))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.black2))
                .setContentTextSize(20).setSubCalSize(14)
                .setContentTextSize(20).build();
    }

    /**
     * Shows the label for resultPos and loads its options with the first one preselected. Because
     * the SDictionary objects live in the shared map, returning to a category also resets a choice
     * made there earlier.
     */
    private void updataUi() {
        resultChangeTv.setText(strings.get(resultPos-1));
        results = sortIds.get(resultPos);
        for (int i = 0; i < results.size(); i++) {
            if (i==0)results.get(0).isSelect=true;
            else results.get(i).isSelect=false;
        }
        mAdapter.refresh(results);
    }
}
