/*
 * Shows the profile passed in the "userBrief" intent extra, lets the user pick a new avatar, and
 * saves the collected changes when the user leaves the screen. Leaving through the top bar or the
 * back key runs toback. If an image was picked, toback fetches an upload token, uploads the file,
 * adds the resulting URL to map and then sends map. If only fields were edited, it sends map
 * directly; otherwise it simply finishes. A successful save posts IntEvent 1002 and finishes, and
 * any registered instance reloads the profile when it receives that event.
 */
package com.selbetor.luckymomfordr.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.common.Constants;
import com.selbetor.luckymomfordr.event.IntEvent;
import com.selbetor.luckymomfordr.http.MyResponse;
import com.selbetor.luckymomfordr.http.callback.MyCallBack;
import com.selbetor.luckymomfordr.manager.UserManagers;
import com.selbetor.luckymomfordr.model.BasePageModle;
import com.selbetor.luckymomfordr.model.SDictionary;
import com.selbetor.luckymomfordr.model.UserBrief;
import com.selbetor.luckymomfordr.utils.GlideUtil;
import com.selbetor.luckymomfordr.utils.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PersonalInformationActivity extends BaseActivity {

    private static final String TAG = "PersonalInformationActivity";

    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.imageUrlCiv)
    QMUIRadiusImageView imageUrlCiv;
    @BindView(R.id.chineseNameTv)
    TextView chineseNameTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.hospitalNameTv)
    TextView hospitalNameTv;
    @BindView(R.id.departmentNameTv)
    TextView departmentNameTv;
    @BindView(R.id.positionTv)
    TextView positionTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;

    /**
     * Single-column picker that showDescription fills from sDictionaries.
     */
    protected OptionsPickerView dataOptions;
    private List<SDictionary> sDictionaries;
    private UserBrief userBrief;
    /**
     * Pending profile changes, keyed by server field name and sent as JSON. toback checks its size
     * to decide whether a save is needed.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Local path of the picked avatar. It is null until an image is chosen, and when it is set
     * toback uploads the image before saving.
     */
    private String path;
    private UploadManager uploadManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "个人信息");
        // The extra must hold a UserBrief, because initViews reads its fields without a null
        // check.
        userBrief = (UserBrief) getIntent().getSerializableExtra("userBrief");
        // The system property "app.qiniu.upload.host" points uploads at another host.
        String upHost = System.getProperty("app.qiniu.upload.host");
        uploadManager = TextUtils.isEmpty(upHost) ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).build());
        initViews();
        initNoLinkPickView();
        // Passing false only stores the dictionary list and does not open the picker.
        getByParentId(false);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(IntEvent event) {
        // 1002 is the event that modifyUserBrief posts after a successful save, so the shown
        // profile is reloaded from the server.
        if(event.getType()==1002){
            getDatas();
        }
    }

    private void getDatas() {
        UserManagers.getUserBrief(TAG,new MyCallBack<MyResponse<UserBrief>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<UserBrief>> response) {
                // Replaces the profile and redraws every field from it.
                userBrief=response.body().content;
                initViews();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(TAG);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        GlideUtil.loadImageView(mContext,userBrief.imageUrl,imageUrlCiv,R.drawable.icon_d_doctor);
        chineseNameTv.setText(userBrief.chineseName);
        positionTv.setText(userBrief.position);
        hospitalNameTv.setText(userBrief.hospitalName);
        sexTv.setText(userBrief.sex);
        // Province and city are joined with no separator between them.
        cityTv.setText(userBrief.province+userBrief.city);
        departmentNameTv.setText(userBrief.departmentName);
        mobileTv.setText(userBrief.mobile);
    }


    private void initNoLinkPickView() {
        // Only options1 is used because the picker has one column. doctorId is recorded with the
        // new position so the save request identifies the profile. The chosen name is shown at
        // once but is sent only when the user leaves the screen.
        dataOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            map.put("doctorId",userBrief.doctorId);
            map.put("position",sDictionaries.get(options1).name);
            positionTv.setText(map.get("position"));
        }).isRestoreItem(true)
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

    private void getByParentId(boolean needShow) {
        Map<String, String> map = new HashMap<>();
        // Fixed parent id that selects which dictionary entries the server returns.
        map.put("parentId", "326413955193122816");
        UserManagers.getByParentId(TAG, map, new MyCallBack<MyResponse<BasePageModle<SDictionary>>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<BasePageModle<SDictionary>>> response) {
                sDictionaries = response.body().content.list;
                // When needShow is true, a null or empty list shows an error toast; otherwise the
                // picker opens with the list.
                if (needShow) {
                    if (sDictionaries == null || sDictionaries.size() == 0) {
                        toastShort("字典获取失败,请联系管理员");
                    } else {
                        showDescription();
                    }
                }
            }
        });
    }

    private void showDescription() {
        // The dictionary list becomes the only column; the second and third columns are left
        // empty.
        dataOptions.setNPicker(sDictionaries, null, null);
        dataOptions.show();
    }

    @OnClick({R.id.positionRl, R.id.mobileRl,R.id.imageUrlCiv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageUrlCiv:
                getPhoto();
                break;
            case R.id.mobileRl:
                startActivity(ChangeMobileActivity.class);
                break;
            case R.id.positionRl:
                break;
        }
    }


    private void getPhoto() {
        // Opens the gallery for a single image. Request code 188 is the value that
        // onActivityResult checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            // Takes the first and only selected item and previews it locally; the upload waits
            // until the user leaves the screen.
            path = PictureSelector.obtainMultipleResult(data).get(0).getPath();
            GlideUtil.loadImageView(mContext, path, imageUrlCiv);
        }
    }

    @Override
    protected void toleft() {
        toback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default back handling does not run and the
        // screen closes only through toback or a completed save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toback();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toback() {
        if(path!=null){
            // The loading indicator stays up through the token request and the upload, and is
            // dismissed if either one fails.
            showNetLoading();
            getQiNiuToken();
        }else if(map.size()>0){
            modifyUserBrief();
        }else {
            finish();
        }
    }

    private void getQiNiuToken() {
        UserManagers.getQiNiuToken(this, new MyCallBack<MyResponse<String>>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse<String>> response) {
                // The response content is the upload token that toUploadPictures needs.
                String tokenData = response.body().content;
                toUploadPictures(tokenData);
            }

            @Override
            public void onError(Response<MyResponse<String>> response) {
                // On token failure the indicator is dismissed so the screen stays usable; path and
                // map keep their values for another try.
                super.onError(response);
                dismissNetLoading();
            }
        });
    }


    private void toUploadPictures(String tokenData) {
        // No key is passed to the upload, so the stored name is read back from the response's key
        // field and appended to the image base address.
        uploadManager.put(path, null, tokenData, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // This local variable hides the path field, and the field keeps the local file
                    // path.
                    String path = Constants.QINIUYUN + response.optString("key");
                    map.put("imageUrl",path);
                    modifyUserBrief();
                } else {
                    toastShort("图片上传失败");
                    dismissNetLoading();
                }
            }
        }, null);
    }

    private void modifyUserBrief() {
        // Sends map as a JSON body. On success it broadcasts event 1002 so open profile screens
        // reload, then closes this screen.
        UserManagers.modifyUserBrief(TAG, GsonUtil.GsonString(map), new MyCallBack<MyResponse>(mContext) {
            @Override
            public void onSuccess(Response<MyResponse> response) {
                EventBus.getDefault().post(new IntEvent(1002));
                finish();
            }
        });
    }
}
