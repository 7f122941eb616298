/*
 * Plays back a recorded fetal monitoring report and shows, for each playback slot, the heart rate,
 * the toco value and the count of fmFlag samples. Intent extras supply the slot length, an fhr
 * array and a MonitorDetail, from which an audio source and a JSON sample list are found under
 * fixed property ids. initPlay prepares the MediaPlayer and builds datas (counting beatTimes along
 * the way) before initView wires the FetalHeartPlaydemoView. While playing, the playR runnable polls the
 * player through the handler, and it, the seek listener and the view's scroll callback all update
 * the readouts through setRate.
 */
package com.selbetor.luckymomfordr.activity.report;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.base.BaseActivity;
import com.selbetor.luckymomfordr.model.GProperty;
import com.selbetor.luckymomfordr.model.MonitorDetail;
import com.selbetor.luckymomfordr.utils.GsonUtil;
import com.selbetor.luckymomfordr.utils.Listener;
import com.selbetor.luckymomfordr.utils.Listener.TimeData;
import com.selbetor.luckymomfordr.widget.FetalHeartPlaydemoView;

import java.io.IOException;
import java.util.List;

/**
 * description : 胎监报告详情
 */

public class FetalMonitorDetailsActivity extends BaseActivity {
    /**
     * Also used as the OkGo cancel tag in onDestroy.
     */
    private static final String TAG = "FetalMonitorDetailsActivity";
    @BindView(R.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R.id.fhrTv)
    TextView fhrTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.playTv)
    TextView playTv;
    @BindView(R.id.playIv)
    ImageView playIv;
    @BindView(R.id.playdemoView)
    FetalHeartPlaydemoView mPlaydemoView;
    @BindView(R.id.playLl)
    LinearLayout playLl;
    @BindView(R.id.fmTv)
    TextView fmTv;
    @BindView(R.id.tocTv)
    TextView tocTv;
    /**
     * Milliseconds per datas slot, the polling period of playR and the step added to
     * overflowProgress; 250 when the intent has no "pre".
     */
    private int pre;
    private String[] fhrs;

    //胎动次数
    private int beatTimes;


    private MonitorDetail gMonitor;
    private MediaPlayer player;
    private TimeData[] datas;
    /**
     * Total duration in ms parsed from costTime; playR stops once the position reaches it.
     */
    private long length;
    private String toatTimeStr = "00:00";
    /**
     * Set by the completion listener and cleared by playR at the end; while set, playR adds
     * overflowProgress to the position.
     */
    private boolean isPlayend = false;
    /**
     * Example: audio stops at 58 000 ms, length 60 000, pre 250; eight ticks of 250 bring the
     * position to length and end playback.
     */
    private long overflowProgress = 0;

    private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            // Refreshes the readouts right after a seek, without waiting for playR.
            int currentTime = player.getCurrentPosition();
            setRate(currentTime);
        }
    };

    private MediaPlayer.OnCompletionListener mpCompleListener = mediaPlayer -> {
        // Only sets the flag; playR finishes the remaining progress itself.
        isPlayend = true;
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_monitor_details);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "胎监报告");
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Must be read before initPlay, since getDatas divides by pre and the lookups use
        // gMonitor.
        pre = getIntent().getIntExtra("pre", 250);
        fhrs = (String[]) getIntent().getSerializableExtra("fhr");
        gMonitor = (MonitorDetail) getIntent().getSerializableExtra("gMonitor");

        initPlay();


    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Scrolling the view reports a time in ms and updates the readouts like playback does.
        mPlaydemoView.setNotifycrolledListener(time -> setRate(time));
        mPlaydemoView.setFhrs(fhrs);
        mPlaydemoView.setDatas(datas, pre);
        mPlaydemoView.setMediaPlay(player);

        timeTv.setText("00:00/" + toatTimeStr);
        // beatTimes was counted in getDatas during initPlay, so it stays 0 when datas could not be
        // built.
        fmTv.setText(Integer.toString(beatTimes));
    }

    @OnClick(R.id.playLl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playLl:
                // Pauses if playing; otherwise starts only when datas exists.
                if (player.isPlaying()) {
                    pause();
                    playTv.setText("开始");
                    playIv.setImageResource(R.drawable.btn_d_stop);
                } else {
                    if (datas != null) {
                        play();
                        playTv.setText("停止");
                        playIv.setImageResource(R.drawable.btn_d_play);
                    }
                }
                break;
        }
    }

    private void initPlay() {
        player = new MediaPlayer();
        player.setOnCompletionListener(mpCompleListener);
        player.setOnSeekCompleteListener(mpSeekListener);
        // Caught exceptions are only printed; initView still runs afterwards.
        try {
            player.setDataSource(getMp3());
            player.prepare();//开始缓存
            if (!TextUtils.isEmpty(gMonitor.costTime)) {
                String[] time = gMonitor.costTime.split(":");
                // Example: costTime "01:05" gives (1*60 + 5) * 1000 = 65 000 ms, which at pre 250
                // makes 260 slots.
                length = (Integer.valueOf(time[0]) * 60 + Integer.valueOf(time[1])) * 1000;
                datas = getDatas(length);
                toatTimeStr = Listener.formatTime((int) (length / 1000));
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        initView();
    }

    private void play() {
        player.start();
        // The first poll comes after 100 ms; later ones come every pre ms.
        handler.postDelayed(playR, 100);
    }


    private void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
        // Always removes playR so polling stops even if the player had already stopped.
        handler.removeCallbacks(playR);
    }


    Runnable playR = new Runnable() {
        @Override
        public void run() {
            int currentTime = player.getCurrentPosition();
            if (isPlayend) {
                overflowProgress += pre;
                currentTime += overflowProgress;
            }
            // End of playback: resets the progress state, the label and the icon, and shows the
            // last slot with the total time. Audio that still runs is paused and taken back to the
            // start, which the seek listener then shows.
            if (currentTime >= length) {
                isPlayend = false;
                overflowProgress = 0;
                playTv.setText("开始");
                playIv.setImageResource(R.drawable.btn_d_stop);
                if (player.isPlaying()) {
                    player.pause();
                    player.seekTo(0);
                }
                handler.removeCallbacks(playR);
                try {
                    // Exceptions here, for example a null datas, are printed and ignored.
                    setRate(datas.length - 1, toatTimeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            setRate(currentTime);
            handler.postDelayed(this, pre);
        }
    };

    /**
     * Example: 12 600 ms at pre 250 gives slot 50 and the label for 12 s.
     */
    private void setRate(int time) {
        mPlaydemoView.setTime(time);
        String format = Listener.formatTime(time / 1000);
        setRate(time / pre, format);
    }


    private void setRate(int position, String time) {
        timeTv.setText(String.format("%s/%s", time, toatTimeStr));
        // Out-of-range indices update only the time label.
        if (position < datas.length && position >= 0) {
            TimeData timeData = datas[position];

            // Heart rates outside 50–210 inclusive, including zero padding, show "---".
            if (timeData.fhr1 >= 50 && timeData.fhr1 <= 210) {
                fhrTv.setText(String.valueOf(timeData.fhr1));
            } else {
                fhrTv.setText("---");
            }
            // toco is shown for every in-range slot with no range filter.
            tocTv.setText(String.valueOf(timeData.toco));
        }

    }

    /**
     * Used only for postDelayed and removeCallbacks; handleMessage does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private TimeData[] getDatas(long length) {
        // The size is truncated, so extra samples are dropped and missing slots are padded.
        int size = (int) (length / pre);
        TimeData[] timeDatas = new TimeData[size];

        String json = getMonitorJson();
        List<TimeData> list = GsonUtil.GsonToList(json, TimeData.class);
        int j = 0, i = 0;
        for (; i < list.size() && j < size; i++, j++) {
            timeDatas[j] = new TimeData();
            timeDatas[j].fhr1 = list.get(i).fhr1;
            timeDatas[j].toco = list.get(i).toco;
            timeDatas[j].fmFlag = list.get(i).fmFlag;
            timeDatas[j].tocoFlag = list.get(i).tocoFlag;
            // Each sample with fmFlag 1 counts one movement; beatTimes is never reset, so the
            // total assumes getDatas runs once.
            if(timeDatas[j].fmFlag == 1){
                beatTimes++;
            }
        }
        for (; j < size; j++) {
            // Padding keeps every index below size non-null for setRate.
            timeDatas[j] = new TimeData(0, 0);
        }
        return timeDatas;
    }


    /**
     * Returns the value of the first child whose id matches, or null when none does.
     */
    public String getMonitorJson() {
        for (GProperty data : gMonitor.dataMap.getPropertys()) {
            GProperty[] children = data.getChildren();
            for (GProperty pro : children) {
                if (pro.getId().equals("318128942139846656")) {
                    return pro.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Same search for the audio source, returning an empty string when it is absent.
     */
    public String getMp3() {
        for (GProperty data : gMonitor.dataMap.getPropertys()) {
            GProperty[] children = data.getChildren();
            for (GProperty pro : children) {
                if (pro.getId().equals("316273854093996032")) {
                    return pro.getValue();
                }
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with TAG.
        OkGo.getInstance().cancelTag(TAG);
        if (player != null) {
            // Pausing first removes playR before the player is stopped and released.
            pause();
            player.stop();
            player.release();
        }
    }
}
