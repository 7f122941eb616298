/*
 * Lets the user pick a province and city from a two-level picker, then a hospital in that city,
 * and stores that hospital when the top bar's right action is pressed. Tapping the city row
 * fetches the area list once and shows pvOptions. Tapping the hospital row needs a chosen city; it
 * fetches that city's hospitals once and shows dataOptions. Choosing a new city drops the cached
 * hospital list, so the next hospital tap fetches again. Confirming saves the hospital through
 * HospitalSpUtils, posts an IntEvent on EventBus and closes the screen.
 */
package com.selbetor.luckymomfordr.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.DialogCallback;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.GArea;
import com.selbetor.luckymomfordr.model.GHospital;
import com.selbetor.luckymomfordr.utils.HospitalSpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 选择医院
public class ChooseAHospitalActivity extends BaseActivity {

    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.cityRl)
    RelativeLayout cityRl;
    @BindView(R.id.hospitalTv)
    TextView hospitalTv;
    @BindView(R.id.hospitalRl)
    RelativeLayout hospitalRl;
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;

    /**
     * options1Items holds the top-level areas and options2Items holds the child list of each area
     * at the same index, so options2Items.get(i) always belongs to options1Items.get(i).
     */
    private List<GArea> options1Items;
    private List<List<GArea>> options2Items;

    private OptionsPickerView pvOptions;
    protected OptionsPickerView dataOptions;
    private GArea provinceGArea;
    private GArea cityGArea;

    /**
     * These are the hospitals for the city currently chosen. The list is null after a city change,
     * which makes the next hospital-row tap query the server again.
     */
    private List<GHospital> gHospitals;
    private GHospital gHospital;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_a_hospital);
        ButterKnife.bind(this);

        // Both pickers are built once here, before any data exists; their item lists are supplied
        // each time a picker is shown.
        initTopBar(mTopBar, getString(R.string.choose_a_hospital), getString(R.string.determine));
        initPickerView();
        initNoLinkPickView();
    }

    @OnClick({R.id.cityRl, R.id.hospitalRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cityRl:
                // The area list is requested only while nothing is cached; after a successful load
                // the cached lists are reused.
                if (options1Items == null || options1Items.size() == 0) {
                    getAddressDatas();
                } else {
                    showPickerView();
                }
                break;
            case R.id.hospitalRl:
                // Hospitals are queried by city name, so a city must be chosen before any hospital
                // lookup.
                if (cityGArea == null) {
                    toastShort("请先选择城市");
                    return;
                }
                if (gHospitals == null || gHospitals.size() == 0) {
                    getHospital();
                } else {
                    showHospital();
                }
                break;
        }
    }

    /**
     * A hospital with an empty gatewayAddress is refused, so only a hospital that has one is ever
     * saved.
     */
    @Override
    protected void toRight() {
        if (gHospital == null) {
            toastShort("请选择医院!");
            return;
        }

        if (TextUtils.isEmpty(gHospital.gatewayAddress)) {
            toastShort("该医院尚未配置服务,请联系管理员!");
            return;
        }

        HospitalSpUtils.put(mContext, gHospital);
        EventBus.getDefault().post(new IntEvent(1000));
        finish();
    }

    // 获取医院
    private void getHospital() {
        Map<String, String> params = new HashMap<>();
        params.put("city", cityGArea.name);

        UserManagers.getHospital(this, params, new MyCallBack<MyResponse<List<GHospital>>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<List<GHospital>>> response) {
                // Only the success path changes state here, by handing the list to
                // fillHospitalData.
                fillHospitalData(response.body().content);
            }
        });
    }

    private void fillHospitalData(List<GHospital> gHospitals) {
        this.gHospitals = gHospitals;

        // A null or empty result leaves nothing cached worth showing, so the next tap on the
        // hospital row queries again.
        if (this.gHospitals == null || this.gHospitals.size() <= 0) {
            toastShort("该城市下没有医院");
        } else {
            showHospital();
        }
    }

    private void showHospital() {
        // Only the first column is filled; the submit callback reads its index as options1.
        dataOptions.setNPicker(gHospitals, null, null);
        dataOptions.show();
    }

    // 初始化医院选择器
    private void initNoLinkPickView() {
        // 初始化选项选择器
        dataOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) ->{
            // 提交事件：记录选中的医院
            gHospital = gHospitals.get(options1);
            hospitalTv.setText(gHospital.name);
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

    private void showPickerView() {// 弹出选择器
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @SuppressLint("SetTextI18n")
    private void initPickerView() {
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // option2 indexes the child list stored at options1, mirroring how fillData pairs the
            // lists. For example, the third province and its second city give
            // options2Items.get(2).get(1).
            provinceGArea = options1Items.get(options1);
            // An area without cities leaves no city chosen.
            cityGArea = options2Items.get(options1).isEmpty() ? null : options2Items.get(options1).get(option2);
            // Clearing the list and the chosen hospital forces getHospital on the next hospital
            // tap, so hospitals of an earlier city are never offered or saved for the new one.
            gHospitals = null;
            gHospital = null;
            hospitalTv.setText("");
            cityTv.setText(provinceGArea.name + (cityGArea == null ? "" : cityGArea.name));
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

    // 获取城市信息
    private void getAddressDatas() {
        UserManagers.getAreaList(this, new DialogCallback<MyResponse<List<GArea>>>(this) {
            @Override
            public void onSuccess(Response<MyResponse<List<GArea>>> response) {
                fillData(response.body().content);
            }
        });
    }

    private void fillData(List<GArea> areas) {
        // The lists are created on the first load and cleared on later loads, keeping the index
        // pairing between the two levels.
        if (options1Items == null) {
            options1Items = new ArrayList<>();
            options2Items = new ArrayList<>();
        } else {
            options1Items.clear();
            options2Items.clear();
        }

        for (GArea area : areas) {
            options1Items.add(area);
            List<GArea> list = new ArrayList<>();
            // An area with no children still gets an empty list so the indexes stay aligned. For
            // example, areas A with two children and B with none give options2Items of [[a1, a2],
            // []].
            if (area.children == null || area.children.size() == 0) {
                options2Items.add(list);
            } else {
                list.addAll(area.children);
                options2Items.add(list);
            }
        }

        // options1Items is never null here; its size is zero only when the server returned no
        // areas.
        if (options1Items == null || options1Items.size() == 0) {
            toastShort("没有城市数据");
        } else {
            showPickerView();
        }
    }

}
