/*
 * Draws a horizontally scrolling chart: a grid scaled for values 50 to 210, minute labels, an
 * optional shaded band between two limits, and a polyline of the fhr1 field of the samples.
 * setDatas and setFhrs store input and request layout. onLayout turns the view size and pre into
 * the pixel scales that onDraw and the scroll code share: wide pixels per sample and fhrVer pixels
 * per unit. A horizontal drag scrolls the view, and setPostion turns the scroll offset back into a
 * time that seeks an attached MediaPlayer or goes to the listener; setTime maps the other way.
 */
package com.selbetor.luckymomfordr.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.selbetor.luckymomfordr.R;
import com.selbetor.luckymomfordr.utils.Listener;
import com.selbetor.luckymomfordr.utils.UILog;

import java.math.BigDecimal;

public class HealthSeeView extends View {
    private static final int NONE = 0;

    private static final int SCROLL = 3;
    private Paint mRed1BoldPaint;
    private Paint mRed1Paint;
    private Paint mThinPaint;
    private Paint mVerticalLine;
    private Paint mFhr1Paint;// 胎心1线条
    private int screenWidth;
    private int screenHeight;
    private float fhrTop;// PG纸区域上边界
    private float fhrBottom;// PG纸区域下边界
    private float oneHeight;// 单个格子纵向高度
    private float fhrVer;// 每bpm纵向间距
    private float stepWidth;// 每段(3个格子)横向宽度
    private int widthPixels;
    private Context context;
    /**
     * Finger x at the last applied scroll step; dispatchTouchEvent measures drag distance from it.
     */
    int last;
    private int mode = NONE;
    private notifyScrolledListener mNotifyListener;
    private Paint areaPaint;
    private Paint timePaint;
    private String[] fhrs;
    private int min;
    private int max;
    private boolean isToastMax;
    private boolean isToastMin;
    private Bitmap beatZdbmp;
    private Bitmap tocoResetBmp;
    private Bitmap sanjiaoxingBmp;
    private MediaPlayer mediaPlayer;
    private int pre;
    /**
     * Samples drawn left to right, one every wide pixels; null input is replaced by demoData.
     */
    private Listener.TimeData datas[];
    private boolean reloadData = false;
    /**
     * Horizontal offset of the chart origin, in cells of width oneWidth; at 0 the first sample and
     * the "0min" label start at x = 0.
     */
    private float START_X_NUM = 0;
    private final float hNum = 17f;
    private int wNum = 9;

    /**
     * 导入预览数据
     */
    Listener.TimeData demoData[] = null;

    /**
     * A single all-zero sample; its fhr1 of 0 is outside 50..210, so it draws no curve and gives
     * lineWidth 0.
     */
    private void initDemoData() {
        demoData = new Listener.TimeData[1];
        demoData[0] = new Listener.TimeData();
        demoData[0].fhr1 = 0;
        demoData[0].toco = 0;
        demoData[0].fmFlag = 0;
        demoData[0].tocoFlag = 0;
    }

    public HealthSeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDemoData();
        init();
    }

    public HealthSeeView(Context context) {
        this(context, null, 0);
        this.context = context;
        initDemoData();
        init();
    }

    public HealthSeeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initDemoData();
        init();
    }

    private void init() {
        float dpLine = QMUIDisplayHelper.dpToPx(1);
        mRed1BoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRed1BoldPaint.setColor(context.getResources().getColor(R.color.red1));
        mRed1BoldPaint.setStrokeWidth(1f);

        mRed1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRed1Paint.setColor(context.getResources().getColor(R.color.red1));
        mRed1Paint.setStrokeWidth(.5f);

        mThinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThinPaint.setColor(context.getResources().getColor(R.color.black0));
        mThinPaint.setStrokeWidth(.5f);

        mFhr1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFhr1Paint.setColor(context.getResources().getColor(R.color.black0));
        mFhr1Paint.setStrokeWidth(dpLine);

        beatZdbmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_babyheartred);
        tocoResetBmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_gongsuo);
        sanjiaoxingBmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_testingcard);

        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(context.getResources().getColor(R.color.mistyrose));

        widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        timePaint = new Paint();
        if (widthPixels < 800) {
            timePaint.setTextSize(18f);
        } else {
            timePaint.setTextSize(28f);
        }
        timePaint.setColor(Color.BLACK);
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setStrokeWidth(2f);
    }

    /**
     * Expects at least two entries, each parsed as a double and truncated toward zero, so "110.7"
     * gives 110; the band between them is shaded in onDraw.
     */
    public void setFhrs(String[] fhrs) {
        this.fhrs = fhrs;
        min = Double.valueOf(fhrs[0]).intValue();
        max = Double.valueOf(fhrs[1]).intValue();
        this.invalidate();
        super.requestLayout();
    }

    /**
     * 更新数据
     *
     * @param datas 曲线数据
     * @param pre   变换预览倍数
     */
    public void setDatas(Listener.TimeData[] datas, int pre) {
        // Forces onLayout to recompute the scales even when the size has not changed, since
        // maxSize and lineWidth depend on pre and datas.length.
        reloadData = true;
        this.pre = pre;
        if (datas == null) this.datas = demoData;
        else this.datas = datas;
        this.invalidate();
        super.requestLayout();
    }

    /**
     * Takes the spec sizes whatever their mode, so the parent decides the full size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /* 确定控件大小 */
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));

    }

    /**
     * Placeholder until onLayout sets it to one ninth of the view width.
     */
    private int oneWidth = QMUIDisplayHelper.dpToPx(58);// 单个格子横向宽度
    private int lineWidth;//线宽
    /**
     * Largest jump in fhr1 between neighbouring samples that is still joined by a line.
     */
    private final int breakValue = 30;// 断线取值

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example with a 1080 x 760 view and pre 500: oneWidth 120, stepWidth 360, maxSize 360,
        // wide 3.0 px per sample, fhrTop 18, fhrBottom 700, fhrVer 682 / 160 = 4.2625.
        if (changed || reloadData) {
            screenWidth = right - left;
            screenHeight = bottom - top;
            oneWidth = screenWidth / wNum;
            stepWidth = oneWidth * 3.0f;
            // Number of samples that fit across one view width; with pre 500 that is 360 samples,
            // so 360 x 500 = 180000 time units span the three steps of the screen.
            maxSize = pre == 500 ? 120 * 3 : 240 * 3;
            // The products are integer-divided before conversion, so fractions of a pixel are
            // dropped.
            fhrTop = screenHeight * 18 / 760;
            fhrBottom = screenHeight * 700 / 760;
            // 160 is the span from fhrMin to fhrMax, so fhrToValue(210) gives fhrTop and
            // fhrToValue(50) gives fhrBottom.
            fhrVer = (fhrBottom - fhrTop) / 160f;// 每bpm纵向间距
            oneHeight = screenHeight / hNum;
            wide = screenWidth * 1.0f / maxSize;// 单位:px/帧
            // x of the last sample, used as the upper bound for scrolling; 301 samples at wide 3.0
            // give 900.
            if (datas != null)
                lineWidth = (int) ((datas.length - 1) * wide);
        }
    }

    private final int fhrMax = 210;
    private final int fhrMin = 50;
    private final int tocoMax = 100;
    private final int tocoMin = 0;

    // 每个数据点横向间距
    private float wide = 2f;
    private int maxSize = 120 * 3;

    @Override
    protected void onDraw(Canvas canvas) {

        // The band is 50 view widths wide so it still covers the chart after scrolling.
        if(fhrs != null){
            canvas.drawRect(0, this.fhrToValue(max), screenWidth * 50, this.fhrToValue(min), areaPaint);
        }

        int curX = getScrollX();
        // Index of the step under the left edge of the visible area; with scrollX 800 and
        // stepWidth 360 it is 2.
        int curStep = (int) (curX / stepWidth);

        int doubleWidth = screenWidth * 2;
        // About half the steps in two view widths: 2160 / 360 / 2 = 3 for a 1080 px view, so steps
        // curStep - 3 to curStep + 3 are drawn.
        int stepSize = (int) (doubleWidth / stepWidth) / 2;                 //一边相对格子数量
        // Steps between minute labels; with stepWidth being a third of the width this is 1, so
        // every step is labelled.
        int sectionNum = (int) (screenWidth / 3 / stepWidth);
        for (int j = curStep - stepSize < 0 ? 0 : curStep - stepSize; j <= curStep + stepSize; j++) {
            UILog.i(j + "");
            if (j % (sectionNum) == 0) {    //每段3个格子
                // The text is centred on its x, so the first label is moved right by half its
                // width to keep it from being cut at the left edge.
                if (j == 0) {
                    float width = timePaint.measureText("0min");
                    canvas.drawText(j + "min", width / 2 + oneWidth * START_X_NUM + stepWidth * j, this.fhrToValue(42), timePaint);
                } else {
                    canvas.drawText(j + "min", oneWidth * START_X_NUM + stepWidth * j, this.fhrToValue(42), timePaint);
                }
            }

            // One bold vertical line at the end of each step and thin ones at its thirds, spanning
            // 50 to 210.
            canvas.drawLine(stepWidth * j + stepWidth, this.fhrToValue(fhrMax),
                    stepWidth * j + stepWidth, this.fhrToValue(fhrMin), mRed1BoldPaint);
            canvas.drawLine(stepWidth * j + stepWidth / 3 * 1, this.fhrToValue(fhrMax),
                    stepWidth * j + stepWidth / 3 * 1, this.fhrToValue(fhrMin), mRed1Paint);
            canvas.drawLine(stepWidth * j + stepWidth / 3 * 2, this.fhrToValue(fhrMax),
                    stepWidth * j + stepWidth / 3 * 2, this.fhrToValue(fhrMin), mRed1Paint);
            // Horizontal lines run from x = 0 to two steps past step j, so the last pass reaches
            // furthest to the right; every 30 units from 60 to 210 is red and the others are thin.
            canvas.drawLine(0, this.fhrToValue(fhrMin),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(fhrMin), mThinPaint);

            canvas.drawLine(0, this.fhrToValue(60),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(60), mRed1Paint);
            canvas.drawLine(0, this.fhrToValue(70),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(70), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(80),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(80), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(90),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(90), mRed1Paint);
            canvas.drawLine(0, this.fhrToValue(100),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(100), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(110),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(110), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(120),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(120), mRed1Paint);
            canvas.drawLine(0, this.fhrToValue(130),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(130), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(140),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(140), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(150),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(150), mRed1Paint);
            canvas.drawLine(0, this.fhrToValue(160),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(160), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(170),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(170), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(180),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(180), mRed1Paint);
            canvas.drawLine(0, this.fhrToValue(190),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(190), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(200),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(200), mThinPaint);
            canvas.drawLine(0, this.fhrToValue(fhrMax),
                    stepWidth * j + stepWidth * 2, this.fhrToValue(fhrMax), mRed1Paint);
        }
        // timePaint is shared with the minute labels, so it is switched to red here and back to
        // black below before the next frame.
        timePaint.setColor(context.getResources().getColor(R.color.red1));
        // Adding curX keeps these axis labels fixed on screen while the chart scrolls; each
        // baseline sits three units below its gridline, as 57 for 60.
        canvas.drawText("60", oneWidth / 2 + curX, this.fhrToValue(fhrMin + 7), timePaint);
        canvas.drawText("90", oneWidth / 2 + curX, this.fhrToValue(fhrMin + 37), timePaint);
        canvas.drawText("120", oneWidth / 2 + curX, this.fhrToValue(fhrMin + 67), timePaint);
        canvas.drawText("150", oneWidth / 2 + curX, this.fhrToValue(fhrMin + 97), timePaint);
        canvas.drawText("180", oneWidth / 2 + curX, this.fhrToValue(fhrMin + 127), timePaint);
        canvas.drawText("210", oneWidth / 2 + curX, this.fhrToValue(fhrMin + 157), timePaint);

        timePaint.setColor(Color.BLACK);

        if (datas != null) {
            /*
             * 胎心数据
             */
            int size = datas.length;
            for (int i = 1; i < size; i++) {
                int lastfhr = datas[i - 1].fhr1;
                int fhr = datas[i].fhr1;
                int lastToco = datas[i - 1].toco;
                int toco = datas[i].toco;

                // Sample i sits at wide * i, so with wide 3.0 sample 100 is at x = 300.
                float startX = wide * (i - 1) + oneWidth * START_X_NUM;
                float stopX = wide * (i) + oneWidth * START_X_NUM;

                float startY = this.fhrToValue(lastfhr);
                float stopY = this.fhrToValue(fhr);

                // Absolute difference of the two values; 140 then 180 gives 40, above breakValue,
                // so only a point is drawn at the second sample.
                BigDecimal bigDecimal = new BigDecimal(lastfhr - fhr);
                int back = bigDecimal.abs().intValue();// 取差值绝对值

                boolean isLine = back <= breakValue;

                // 是否需要画胎心，胎心数据在50-210之间时才画线
                if (lastfhr >= fhrMin && lastfhr <= fhrMax
                        && fhr >= fhrMin && fhr <= fhrMax) {
                    // 是否画线
                    if (isLine) {
                        // Both values lie within 50..210 here; a pair with either value outside
                        // that range draws nothing.
                        canvas.drawLine(startX, startY, stopX, stopY, mFhr1Paint);
                    } else {
                        canvas.drawPoint(stopX, stopY, mFhr1Paint);
                    }
                }
            }
        }
    }

    // 将胎心1转换为屏幕像素
    private float fhrToValue(int hValue) {
        // Larger values map to smaller y; with the example scales, 130 maps to 18 + 80 x 4.2625 =
        // 359.
        return fhrTop + (210 - hValue) * fhrVer;
    }

    /**
     * Returns true without calling super, so onTouchEvent is never reached and every gesture is
     * handled here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction() & getActionMasked() equals the masked action for the cases below.
        switch (event.getAction() & event.getActionMasked()) {
            // A new gesture starts without scrolling and takes the touch x as the reference.
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                last = (int) event.getX();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves of 10 px or less from last leave last unchanged, so small moves add up
                // until they pass the threshold.
                if (Math.abs(event.getX() - last) > 10)
                    mode = SCROLL;
                else
                    mode = NONE;
            // ACTION_MOVE has no break and falls through here, so each move past the threshold
            // scrolls at once; an ACTION_UP applies a last step if the latest move set SCROLL.
            case MotionEvent.ACTION_UP:
                if (mode == SCROLL) {
                    int curX = getScrollX();
                    int newX = (int) event.getX();
                    // Scroll is twice the finger travel: a move from x 500 to 450 adds 100 to
                    // scrollX.
                    int move = (last - newX) * 2;
                    int target = curX + move;
                    last = newX;
                    // A target below 0 is clamped, and the view is brought back to 0 only if it is
                    // not already there.
                    if (target < 0) {
                        target = 0;
                        if (curX > 0)
                            setPostion(0);
                    } else if (target > lineWidth) {
                        target = lineWidth;
                    }
                    // Only a positive target is applied, since a target of 0 was already handled
                    // above.
                    if (target > 0)
                        setPostion(target);
                }
                break;
        }
        return true;
    }

    private void setPostion(int curX) {
        scrollTo(curX, 0);
        // Inverse of setTime: with pre 500 and wide 3.0, scrollX 300 gives 300 x 500 / 3 = 50000.
        int currenttime = (int) (curX * pre / wide);
        // The player is sought while the time is within its duration; otherwise, or with no
        // player, the listener gets the time.
        if (mediaPlayer != null && currenttime <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(currenttime);
        } else if (this.mNotifyListener != null) {
            this.mNotifyListener.notifyScrolled(currenttime);
        }
    }

    public void setTime(int time) {
        // With pre 500 and wide 3.0, a time of 50000 scrolls to x = 300.
        int x = (int) (time * wide / pre);
        scrollTo(x, 0);
    }

    public void scrollEnd() {
        // Scrolls so that the last sample sits at the left edge.
        scrollTo(lineWidth, 0);
    }

    public void setMediaPlay(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setNotifycrolledListener(HealthSeeView.notifyScrolledListener l) {
        this.mNotifyListener = l;
    }

    public interface notifyScrolledListener {
        void notifyScrolled(int time);
    }

    /**
     * 获取两点触摸距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

}
