/*
 * Draws a scrollable fetal heart rate chart: a grid from 50 to 210 bpm, a shaded normal band set
 * by setFhrs, minute labels, and the fhr1 curve set by setDatas. A marker bitmap stays three
 * oneWidth from the visible left edge. onLayout derives the pixel scales (stepWidth per minute,
 * wide per sample, and fhrTop and fhrVer for the vertical axis) that onDraw and fhrToValue depend
 * on, so new data is drawn at the right scale only after a layout pass. Horizontal drags in
 * dispatchTouchEvent scroll the view and turn the scroll offset into milliseconds, which either
 * seek the attached MediaPlayer or go to the notifyScrolledListener. setTime does the reverse
 * conversion.
 */
package com.selbetor.luckymomfordr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.utils.Listener;

import java.math.BigDecimal;

public class FetalHeartPlaydemoView extends View {

    /**
     * Receives the time in ms when setPostion cannot seek the player, either because none is
     * attached or because the time is past its duration.
     */
    public interface notifyScrolledListener {
        public void notifyScrolled(int time);
    }

    private Context context;

    // 网格线
    private Paint mRed1BoldPaint;
    private Paint mRed1Paint;
    private Paint mThinPaint;

    private int screenWidth;

    private String[] fhrs;
    private int min;
    private int max;
    private float fhrTop;
    private float fhrVer;

    // 胎心曲线
    private Paint mFhr1Paint;

    // 正常胎心范围背景
    private Paint areaPaint;


    private float stepWidth;

    // 胎心数据
    private Listener.TimeData[] datas;

    private Bitmap sanjiaoxingBmp;

    private Paint timePaint;


    private notifyScrolledListener mNotifyListener;

    /**
     * Recomputed in onLayout from screenWidth and pre.
     */
    private float wide = 2;//每个数据点（pre毫秒）的宽度
    /**
     * Replaced by the index argument of setDatas.
     */
    private int pre = 500;//每个数据点的毫秒数
    private int oneWidth = QMUIDisplayHelper.dpToPx(58);//设置区域的宽度

    private static final int NONE = 0;
    private static final int ZOOM = 1;
    private static final int SCROLL = 3;
    /**
     * NONE until a move gets more than 10 px away from last, then SCROLL.
     */
    private int mode = NONE;
    /**
     * Touch x at the last applied scroll step; the next drag delta is measured from it.
     */
    int last;//滑动最后一个点的数据

    /**
     * Pixel width of the whole curve, (samples - 1) * wide, and the upper bound of the scroll
     * offset.
     */
    private int lineWidth;

    // 没有数据时使用的默认数据
    Listener.TimeData[] demoData = null;
    /**
     * One all-zero sample: the draw loop draws no segment for it, and lineWidth becomes 0, so
     * there is nothing to scroll.
     */
    private void initDemoData(){
        demoData = new Listener.TimeData[1];
        demoData[0] = new Listener.TimeData();
        demoData[0].fhr1 = 0;
        demoData[0].toco = 0 ;
        demoData[0].fmFlag = 0 ;
        demoData[0].tocoFlag = 0 ;
    }

    public FetalHeartPlaydemoView(Context context) {
        this(context, null, 0);
        this.context = context;
        initDemoData();
        init();
    }

    public FetalHeartPlaydemoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initDemoData();
        init();
    }

    /**
     * The other two constructors chain here. context must be set before init, which reads colors
     * through it.
     */
    public FetalHeartPlaydemoView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        this.context = context;
        initDemoData();
        init();

    }

    private void init() {
        float padding = QMUIDisplayHelper.dpToPx(1);
        mRed1BoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRed1BoldPaint.setColor(context.getResources().getColor(R.color.red1));
        mRed1BoldPaint.setStrokeWidth(1);

        mRed1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRed1Paint.setColor(context.getResources().getColor(R.color.red1));
        mRed1Paint.setStrokeWidth(0.5f);

        mThinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThinPaint.setColor(context.getResources().getColor(R.color.black0));
        mThinPaint.setStrokeWidth(0.5f);

        mFhr1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFhr1Paint.setColor(context.getResources().getColor(R.color.black0));
        mFhr1Paint.setStrokeWidth(padding);

        sanjiaoxingBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_testingcard);


        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(context.getResources().getColor(R.color.mistyrose));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int W = dm.widthPixels;
        // 所有区域需要用到数字
        timePaint = new Paint();
        // Label size is chosen by screen width in pixels: 18 below 800 px, otherwise 28.
        if (W < 800) {
            timePaint.setTextSize(18);
        } else {
            timePaint.setTextSize(28);
        }
        timePaint.setColor(Color.BLACK);
        // Centered alignment makes every drawText x below the centre of its label.
        timePaint.setTextAlign(Paint.Align.CENTER);

        timePaint.setStrokeWidth(2);
    }

    /**
     * 设置正常胎心范围：最小值、最大值
     */
    public void setFhrs(String[] fhrs) {
        // Needs at least two entries that parse as decimals. "110.5" becomes 110 through intValue
        // truncation; malformed text throws NumberFormatException.
        this.fhrs = fhrs;
        this.min = Double.valueOf(fhrs[0]).intValue();
        this.max = Double.valueOf(fhrs[1]).intValue();

        invalidate();
        requestLayout();
    }

    private final int fhrMax = 210;

    private boolean reloadData = false;

    /**
     * 胎心数据，为空时使用默认数据
     */
    public void setDatas(Listener.TimeData[] datas, int index) {
        // Makes onLayout recompute the scales even when the bounds have not changed; requestLayout
        // below triggers that pass.
        reloadData = true;
        // index is taken as milliseconds per sample. Only 500 selects 360 samples per screenWidth;
        // any other value selects 720.
        pre = index;
        if(datas == null ) {
            this.datas = demoData;
        }else{
            this.datas = datas;
        }
        invalidate();
        requestLayout();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the measure mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || reloadData) {
            screenWidth = right - left;
            int height = bottom - top;
            // Replaces the real width with 9 oneWidth. For example, with oneWidth 116 px,
            // screenWidth is 1044 and stepWidth is 348.
            screenWidth = oneWidth * 3 * 3;
            stepWidth = oneWidth * 3;
            // Example with a height of 760: fhrTop is 18 and fhrVer is (488 - 18) / 160 = 2.9375
            // px per bpm, so 210 bpm maps to y 18 and 50 bpm to y 488.
            fhrTop = height * 18 / 760f;
            fhrVer = (height * 488 / 760f - fhrTop) / 160;

            // As in MonitorSeeView, pre 500 fits 360 data points to screenWidth and any other pre
            // 720, so at pre 500 (胎心) and 250 (胎监) one screen width is 180 seconds, three
            // stepWidth minutes.
            wide = screenWidth * 1.0f / (pre == 500 ? 360 : 720);
            if (datas != null) {
                // Example with 361 samples at pre 500 and screenWidth 1044: wide is 2.9 and
                // lineWidth is 1044. This is skipped if datas is still null at layout time.
                lineWidth = (int) ((datas.length - 1) * wide);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fhrs != null) {
            // A band between the max and min lines, 50 screenWidth wide so that it spans long
            // records.
            canvas.drawRect(0, fhrToValue(max), 50 * screenWidth, fhrToValue(min), areaPaint);
        }

        // 要绘制的时间段
        int scrollX = getScrollX();
        // firstStep is the step under the left scroll edge. lastStep works out to screenWidth /
        // stepWidth = 3, so steps firstStep - 3 to firstStep + 2 are drawn.
        int firstStep = (int) (scrollX / stepWidth);
        int lastStep = (int) (screenWidth * 2 / stepWidth);
        lastStep = lastStep / 2;

        // 绘制网格线

        // 时间刻度的间隔
        int remainder = (int)(screenWidth / 3 / stepWidth);

        Rect bounds = new Rect();
        timePaint.getTextBounds("0min", 0, "0min".length(), bounds);
        // Measured text height moves the minute labels just below the 46 bpm level.
        float offsetY = bounds.height();

        // 绘制当前位置标记
        canvas.drawBitmap(sanjiaoxingBmp, scrollX + oneWidth * 3 - sanjiaoxingBmp.getWidth() / 2f, fhrToValue(fhrMax) - sanjiaoxingBmp.getHeight(), null);
        // Clamped so no step left of the first sample is drawn.
        int start = firstStep - lastStep;
        if (start < 0) {
            start = 0;
        }
        for (int i = start; i < firstStep + lastStep; i++) {
            if (i % remainder == 0) {
                // x is oneWidth * 3 + i * stepWidth, the same origin as the curve. At pre 500 one
                // stepWidth holds 120 samples, or 60 s, so label i sits at minute i of the record.
                canvas.drawText(String.valueOf(i) + "min", screenWidth / 3f + stepWidth * i, fhrToValue(46) + offsetY, timePaint);
            }

            // 大格
            canvas.drawLine(stepWidth * i + stepWidth, fhrToValue(fhrMax), stepWidth + stepWidth * i, fhrToValue(50), mRed1BoldPaint);

            // 细格
            canvas.drawLine((stepWidth / 3) * 1 + stepWidth * i, fhrToValue(fhrMax), (stepWidth / 3) * 1 + stepWidth * i, fhrToValue(50), mRed1Paint);

            // Together with the line before, this splits each step into thirds, 20 s each at pre
            // 500.
            canvas.drawLine((stepWidth / 3) * 2 + stepWidth * i, fhrToValue(fhrMax), (stepWidth / 3) * 2 + stepWidth * i, fhrToValue(50), mRed1Paint);

            // 横向网格线
            canvas.drawLine(0, fhrToValue(50), stepWidth * 2 + stepWidth * i, fhrToValue(50), mThinPaint);

            // Horizontal lines are drawn every 10 bpm from 50 to 210, red every 30 bpm from 60.
            // Each pass redraws them out to the end of step i + 2, so the last pass covers the
            // visible range.
            canvas.drawLine(0, fhrToValue(60), stepWidth * 2 + stepWidth * i, fhrToValue(60), mRed1Paint);

            canvas.drawLine(0, fhrToValue(70), stepWidth * 2 + stepWidth * i, fhrToValue(70), mThinPaint);

            canvas.drawLine(0, fhrToValue(80), stepWidth * 2 + stepWidth * i, fhrToValue(80), mThinPaint);

            canvas.drawLine(0, fhrToValue(90), stepWidth * 2 + stepWidth * i, fhrToValue(90), mRed1Paint);

            canvas.drawLine(0, fhrToValue(100), stepWidth * 2 + stepWidth * i, fhrToValue(100), mThinPaint);

            canvas.drawLine(0, fhrToValue(110), stepWidth * 2 + stepWidth * i, fhrToValue(110), mThinPaint);

            canvas.drawLine(0, fhrToValue(120), stepWidth * 2 + stepWidth * i, fhrToValue(120), mRed1Paint);

            canvas.drawLine(0, fhrToValue(130), stepWidth * 2 + stepWidth * i, fhrToValue(130), mThinPaint);

            canvas.drawLine(0, fhrToValue(140), stepWidth * 2 + stepWidth * i, fhrToValue(140), mThinPaint);

            canvas.drawLine(0, fhrToValue(150), stepWidth * 2 + stepWidth * i, fhrToValue(150), mRed1Paint);

            canvas.drawLine(0, fhrToValue(160), stepWidth * 2 + stepWidth * i, fhrToValue(160), mThinPaint);

            canvas.drawLine(0, fhrToValue(170), stepWidth * 2 + stepWidth * i, fhrToValue(170), mThinPaint);

            canvas.drawLine(0, fhrToValue(180), stepWidth * 2 + stepWidth * i, fhrToValue(180), mRed1Paint);

            canvas.drawLine(0, fhrToValue(190), stepWidth * 2 + stepWidth * i, fhrToValue(190), mThinPaint);

            canvas.drawLine(0, fhrToValue(200), stepWidth * 2 + stepWidth * i, fhrToValue(200), mThinPaint);

            canvas.drawLine(0, fhrToValue(210), stepWidth * 2 + stepWidth * i, fhrToValue(210), mRed1Paint);

        }

        // 左侧刻度数字
        timePaint.setColor(getContext().getResources().getColor(R.color.red1));
        // x follows scrollX, so the bpm labels stay fixed at the left while the grid scrolls. A
        // baseline at value + 10 - 3 places each label just below its grid line, for example 57
        // for the 60 line.
        canvas.drawText("60", scrollX + oneWidth / 2f, fhrToValue(47 + 10), timePaint);

        canvas.drawText("90", scrollX + oneWidth / 2f, fhrToValue(77 + 10), timePaint);

        canvas.drawText("120", scrollX + oneWidth / 2f, fhrToValue(107 + 10), timePaint);

        canvas.drawText("150", scrollX + oneWidth / 2f, fhrToValue(137 + 10), timePaint);

        canvas.drawText("180", scrollX + oneWidth / 2f, fhrToValue(167 + 10), timePaint);

        canvas.drawText("210", scrollX + oneWidth / 2f, fhrToValue(197 + 10), timePaint);
        // Restored so the next onDraw draws the minute labels in black.
        timePaint.setColor(Color.BLACK);
        // 绘制曲线，需要进行坐标转换
        if (datas == null) {
            return;
        }

        int length = datas.length;
        // Each pass joins sample i - 1 to sample i. Sample 0 lies under the marker when the scroll
        // offset is 0.
        for (int i = 1; i < length; i++) {
            //粗线 胎心线
            int fhr1 = datas[i - 1].fhr1;
            int fhr = datas[i].fhr1;
            float x1 = wide * (i - 1) + oneWidth * 3;
            float x2 = wide * i + oneWidth * 3;
            float y1 = fhrToValue(fhr1);
            float y2 = fhrToValue(fhr);

            BigDecimal intervalV = new BigDecimal(fhr1 - fhr);
            // A jump of 30 bpm or less draws a segment; a bigger one, such as 140 to 175, draws
            // only a point at the new sample.
            boolean isSame = intervalV.abs().intValue() <= 30;
            // Either end outside 50..210 skips the pair, so zero samples, as in demoData, draw
            // nothing.
            if (fhr1 < 50 || fhr1 > 210 || fhr < 50 || fhr > 210) {
                continue;
            }
            if (isSame) {
                canvas.drawLine(x1, y1, x2, y2, mFhr1Paint);
            } else {
                canvas.drawPoint(x2, y2, mFhr1Paint);
            }
        }
    }

    /**
     * Maps 210 bpm to fhrTop and moves down fhrVer pixels for each bpm below it.
     */
    private float fhrToValue(int fhr) {
        return fhrTop + fhrVer * (210 - fhr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // ANDing with the masked action drops the pointer-index bits.
        switch (event.getAction() & event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                last = (int) event.getX();
                break;

            // There is no break, so a SCROLL move falls into the ACTION_UP branch and scrolls
            // while the finger is dragging; an UP after such a move applies the final delta too.
            case MotionEvent.ACTION_MOVE:
                // last moves on each applied step, so slow moves of under 10 px per event reset to
                // NONE and wait until the finger is 10 px from last.
                if (Math.abs(event.getX() - last) > 10) {
                    mode = SCROLL;
                } else {
                    mode = NONE;
                }
            case MotionEvent.ACTION_UP:
                if (mode == SCROLL) {
                    int scrollX = getScrollX();
                    int x = (int) event.getX();
                    // Dragging left makes dx positive and scrolls toward later samples.
                    int dx = last - x;
                    last = x;

                    // Clamped below to [0, lineWidth].
                    int goalX = scrollX + dx;

                    //特殊情况处理
                    if(goalX<0){
                        goalX = 0;
                    }else if(goalX>lineWidth){
                        goalX=  lineWidth;
                    }
                    // Fails only when lineWidth is negative, as with an empty datas array, where
                    // (0 - 1) * wide < 0.
                    if(goalX>=0 ){
                        setPostion(goalX);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:

                if (mode == ZOOM) {
                    mode = NONE;
                }
                break;
        }
        // Consumes every event, so onTouchEvent and any children never see it.
        return true;
    }

    private void setPostion(int postion) {

        scrollTo(postion, 0);
        // Converts pixels to milliseconds at pre ms per wide pixels; with pre 500 and wide 2, 100 px
        // is 25000 ms.
        int currentTime = (int) (postion * pre / wide);

        // When a player is attached but the time is past its duration, the listener is notified
        // instead.
        if (mediaPlayer != null && currentTime <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(currentTime);
        } else if (mNotifyListener != null) {
            mNotifyListener.notifyScrolled(currentTime);
        }
    }

    /**
     * 设定当前时间
     */
    public void setTime(int time) {
        // Inverse of setPostion: with pre 500 and wide 2, 25000 ms gives 100 px.
        int currentPostion = (int) (time * wide / pre);
        scrollTo(currentPostion, 0);
    }

    public void scrollEnd(){
        // At offset lineWidth, the last sample lies under the marker at oneWidth * 3.
        scrollTo(lineWidth, 0);
    }


    /**
     * 计算两点距离
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between pointer 0 and pointer 1.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private MediaPlayer mediaPlayer;

    public void setMediaPlay(MediaPlayer mediaPlay) {
        // setPostion seeks this player while the scroll time is within its duration.
        mediaPlayer = mediaPlay;
    }

    public void setNotifycrolledListener(notifyScrolledListener listener){
        mNotifyListener = listener;
    }
}
