/*
 * Plays back a recorded fetal heart report. The activity reads a sample interval, an fhr string
 * array and a MonitorDetail from its intent, then loads an audio source and a JSON sample list,
 * each found under a fixed property id, and shows the heart rate that matches the playback
 * position. initPlay prepares the MediaPlayer, builds datas (costTime divided into pre-millisecond
 * slots) and then calls initView, which hands everything to the FetalHeartPlaydemoView. While
 * audio plays, the playR runnable polls the player through the handler, and it, the seek listener
 * and the view's scroll callback all feed setRate on the main thread.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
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
 * description : 胎心报告详情
 */

public class FetalHeartMonitoringDetailsActivity extends BaseActivity{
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

    /**
     * Milliseconds each datas entry covers, the polling period of playR and the step added to
     * overflowProgress; 250 when the intent has no "pre".
     */
    private int pre;
    private String[] fhrs;
    private MonitorDetail gMonitor;
    private MediaPlayer player;
    private TimeData[] datas;
    /**
     * Set from costTime in initPlay and left at 0 when costTime is empty; playR ends playback once
     * the position reaches it, pausing audio that still runs and taking it back to the start.
     */
    private long length;    //这次的长度
    private String toatTimeStr = "00:00";
    private boolean isPlayend = false;//实际是否播放结束
    /**
     * Example: audio ends at 58 000 ms, length 60 000, pre 250; each later tick adds 250, so after
     * eight ticks 58 000 + 2 000 reaches length and playR stops.
     */
    private long overflowProgress = 0;   //播放结束后超出的进度，MediaPlayer.getCurrentPosition 播放结束后不再增长
    //MediaPlayer.OnSeekCompleteListener实现类
    private MediaPlayer.OnSeekCompleteListener mpSeekListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            // Refreshes the readout at once after a seek instead of waiting for the next playR
            // tick.
            int currentTime = player.getCurrentPosition();
            setRate(currentTime);
        }
    };

    //MediaPlayer.OnCompletionListener实现类
    private MediaPlayer.OnCompletionListener mpCompleListener = mediaPlayer -> {
        // Only sets the flag; playR keeps ticking and advances the position through
        // overflowProgress until length is reached.
        isPlayend = true;
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetal_heart_monitoring_details);
        ButterKnife.bind(this);

        initTopBar(mTopBar, "胎心报告");

        // pre and gMonitor must be set before initPlay, because getDatas divides by pre and the
        // lookups read gMonitor.dataMap.
        pre = getIntent().getIntExtra("pre", 250);
        fhrs = (String[]) getIntent().getSerializableExtra("fhr");
        gMonitor = (MonitorDetail) getIntent().getSerializableExtra("gMonitor");

        initPlay();


    }

    private void initView() {
        // The view reports a time in milliseconds when scrolled, and it goes through the same
        // setRate path as playback.
        mPlaydemoView.setNotifycrolledListener(time -> setRate(time));
        mPlaydemoView.setFhrs(fhrs);
        mPlaydemoView.setDatas(datas, pre);
        mPlaydemoView.setMediaPlay(player);

        timeTv.setText(String.format("00:00/%s", toatTimeStr));
    }

    @OnClick(R.id.playLl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.playLl:
                // Pauses if playing; otherwise starts only when datas was built, which requires a
                // non-empty costTime that parsed without an exception.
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
        // Any caught exception is only printed, leaving datas and length as they were; initView
        // still runs, so the view is always set up.
        try {
            player.setDataSource(getMp3());
            player.prepare();//开始缓存
            if (!TextUtils.isEmpty(gMonitor.costTime)) {
                String[] time = gMonitor.costTime.split(":");
                // Example: costTime "02:30" gives (2*60 + 30) * 1000 = 150 000 ms, which at pre
                // 250 makes 600 slots.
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
        // The first poll comes after 100 ms; playR then reposts itself every pre ms.
        handler.postDelayed(playR, 100);
    }


    private void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
        // Removing the callback stops polling even when the player was already stopped.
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
            // End of playback: resets the progress state, restores the start label and icon, and
            // shows the last slot with the total time. Audio that still runs is paused and taken
            // back to the start, which the seek listener then shows.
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
                    // Any exception here, for example when datas is null, is printed and ignored.
                    setRate(datas.length - 1, toatTimeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            setRate(currentTime);
            // Reschedules only while the end has not been reached.
            handler.postDelayed(this, pre);
        }
    };

    /**
     * Maps milliseconds to a slot index. Example: 12 600 ms at pre 250 gives index 50 and the
     * label for 12 s.
     */
    private void setRate(int time) {
        mPlaydemoView.setTime(time);
        String format = Listener.formatTime(time / 1000);
        setRate(time / pre, format);
    }


    private void setRate(int position, String time) {
        timeTv.setText(String.format("%s/%s", time, toatTimeStr));
        // Indices outside datas update only the time label and leave the last heart rate shown.
        if (position < datas.length && position >= 0) {
            TimeData timeData = datas[position];
            // Readings outside 50–210 inclusive, including zero-filled slots, show "---".
            if (timeData.fhr1 >= 50 && timeData.fhr1 <= 210) {
                fhrTv.setText(String.valueOf(timeData.fhr1));
            } else {
                fhrTv.setText("---");
            }
        }

    }

    /**
     * Only postDelayed and removeCallbacks are used; no messages are ever handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private TimeData[] getDatas(long length) {
        // The size is truncated, so samples beyond it are dropped and missing ones are padded.
        int size = (int) (length / pre);
        TimeData[] timeDatas = new TimeData[size];
        String json = getMonitorJson();
        List<TimeData> list = GsonUtil.GsonToList(json, TimeData.class);
        int j = 0;
        // A null list, such as when no JSON property was found, leaves every slot to the padding
        // loop.
        if (list != null) {
            for (int i = 0; i < list.size() && j < size; i++, j++) {
                timeDatas[j] = new TimeData();
                timeDatas[j].fhr1 = list.get(i).fhr1;
                timeDatas[j].toco = list.get(i).toco;
                timeDatas[j].fmFlag = list.get(i).fmFlag;
                timeDatas[j].tocoFlag = list.get(i).tocoFlag;
            }
        }
        //剩余部分补空数据
        for (; j < size; j++) {
            // Fills every remaining index, so setRate never reads a null entry below size.
            timeDatas[j] = new TimeData(0, 0);
        }

        return timeDatas;
    }


    /**
     * Returns the value of the first child in any property whose id matches, or null when none
     * does.
     */
    public String getMonitorJson() {
        for (GProperty data : gMonitor.dataMap.getPropertys()) {
            GProperty[] children = data.getChildren();
            for (GProperty pro : children) {
                if (pro.getId().equals("316273792135737344")) {
                    return pro.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Same search for the audio source, returning an empty string when it is not found.
     */
    public String getMp3() {
        for (GProperty data : gMonitor.dataMap.getPropertys()) {
            GProperty[] children = data.getChildren();
            for (GProperty pro : children) {
                if (pro.getId().equals("316273719775604736")) {
                    return pro.getValue();
                }
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests issued under TAG.
        OkGo.getInstance().cancelTag(TAG);
        if (player != null) {
            // Pausing first removes playR, so no tick can reach the player after it is released.
            pause();
            player.stop();
            player.release();
        }
    }
}
