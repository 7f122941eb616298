/*
 * Draws a horizontally scrollable two-band trace: heart-rate values (50–210) in the upper band and
 * toco values (0–100) in the lower band, over a red grid with minute labels and fixed axis
 * numbers. setFhrs and setDatas store the inputs and request a layout. onLayout then turns the
 * view size and the sample interval pre into pixel scales (wide, stepWidth, fhrVer, tocoVer) and
 * the curve length lineWidth, which onDraw and the scroll code share. Horizontal drags are turned
 * into scrollTo calls by setPostion, which also converts the offset into a playback time for a
 * MediaPlayer or a listener. setTime and scrollEnd move the scroll position the other way.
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

public class MonitorSeeView extends View {
    //模式：无操作状态，滚动状态
    private static final int NONE = 0,SCROLL = 3;
    /**
     * Written by ACTION_MOVE and read again when ACTION_UP runs, so the final lift only scrolls if
     * the last move was a scroll.
     */
    private int mode = NONE;
    private float oneHeight; //一格的高度
    private int pre;
    private final float hNum = 17.0f;//横格数
    private int wNum = 9;//竖格数
    private int oneWidth = QMUIDisplayHelper.dpToPx(58);//一格宽度
    /**
     * Shifts the time labels and the data curves right by this many small cells; at 0 they start
     * at x = 0.
     */
    private float START_X_NUM = 0; //X轴开始偏移格数
    //路线画笔
    private Paint mRed1BoldPaint,mRed1Paint,mThinPaint,mFhr1Paint;
    private Paint timePaint;//刻度画笔
    private int screenHeight,screenWidth;//视图的高度和宽度
    /**
     * Set in onLayout as fractions of the view height; the Ver values are pixels per unit of
     * value.
     */
    private float fhrTop,fhrBottom,fhrVer,tocoTop,tocoBottom,tocoVer; //fhr:图形上节点,图形下节点,纵向比例 ,toco:图形上节点,图形下节点,纵向比例
    /**
     * Neighbouring heart-rate samples more than this far apart are not joined by a line.
     */
    private final int breakValue = 30; //断线的值
    private Listener.TimeData[] datas;//实时绘制数据源
    private String[] fhrs; //波形参数
    private Paint areaPaint;//正常波形范围画笔
    /**
     * Truncated from fhrs[0] and fhrs[1]; onDraw shades the band between them.
     */
    private int min,max;//min:最小值，max:最大值
    private Context context;
    private int widthPixels;//宽度屏幕像素
    private Bitmap beatZdbmp,tocoResetBmp;
    /**
     * X offset of the last sample, (datas.length - 1) * wide; it is the right limit for scrolling
     * and the target of scrollEnd.
     */
    private int lineWidth;//XTD曲线的总长度
    private  MediaPlayer mediaPlayer;
    private  notifyScrolledListener mNotifyListener; //通知postion变化的监听器
    /**
     * Value ranges that fhrToValue and tocoToValue map onto the fhr and toco bands; heart-rate
     * samples outside 50–210 are not drawn.
     */
    private final int fhrMax = 210,fhrMin = 50,tocoMax = 100,tocoMin = 0;
    /**
     * Once setDatas sets this, onLayout recomputes the scales on every layout pass, not only when
     * the size changes.
     */
    private boolean reloadData = false; //是否重新加载数据，默认为false
    private boolean isToastMax,isToastMin;
    /**
     * X of the last touch point used for scrolling; it is only moved forward when a scroll
     * happens, so small moves add up until they pass the 10 px threshold.
     */
    int last;
    /**
     * Example: a 1080 px wide view with max_Size 360 gives 3 px per sample.
     */
    private float wide = 2f;//每个数据点的像素宽度
    /**
     * Samples that fit across one view width: 360 when pre is 500, otherwise 720.
     */
    private int max_Size = 360; //屏幕宽度内显示的数据点数
    private Paint mVerticalLine;

    public MonitorSeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDemoData();
        init();
    }

    /**
     * One all-zero sample that setDatas uses when it is given null. With a single sample,
     * lineWidth is 0 and no segment is drawn.
     */
    Listener.TimeData[] demoData = null;
    //填充模拟数据
    private void initDemoData() {
        demoData = new Listener.TimeData[1];
        demoData[0] = new Listener.TimeData();
        demoData[0].fhr1 = 0;
        demoData[0].toco = 0;
        demoData[0].fmFlag = 0;
        demoData[0].tocoFlag = 0;
    }

    public MonitorSeeView(Context context) {
        this(context, null, 0);
        this.context = context;
        initDemoData();
        init();
    }

    public MonitorSeeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        initDemoData();
        init();
    }

    /**
     * 初始化画笔和图片
     */
    private void init() {
        // About one dp in pixels, so the trace line keeps the same physical thickness on any
        // screen density.
        float strokePx = QMUIDisplayHelper.dpToPx(1);//1 dp的粗细宽度

        mRed1BoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 抗锯齿
        mRed1BoldPaint.setColor(context.getResources().getColor(R.color.red1));// 画笔颜色
        mRed1BoldPaint.setStrokeWidth(1); // 画笔宽度

        mRed1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRed1Paint.setColor(context.getResources().getColor(R.color.red1));// 画笔颜色
        mRed1Paint.setStrokeWidth(0.5f); // 画笔宽度

        mThinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mThinPaint.setColor(context.getResources().getColor(R.color.black0));// 画笔颜色
        mThinPaint.setStrokeWidth(0.5f); // 画笔宽度

        mFhr1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFhr1Paint.setColor(context.getResources().getColor(R.color.black0));// 画笔颜色
        mFhr1Paint.setStrokeWidth(strokePx); // 画笔宽度

        beatZdbmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_babyheartred);
        tocoResetBmp = BitmapFactory.decodeResource(getResources(),R.drawable.icon_gongsuo);
        sanjiaoxingBmp = BitmapFactory.decodeResource(getResources(),R.drawable.icon_testingcard);
        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(context.getResources().getColor(R.color.mistyrose));// 画笔颜色

         widthPixels = this.getResources().getDisplayMetrics().widthPixels;

        timePaint = new Paint();//画笔属性
        // Uses a raw pixel size: 18 px on displays narrower than 800 px, 28 px otherwise.
        if (widthPixels < 800) {
            timePaint.setTextSize(18);
        } else {
            timePaint.setTextSize(28);
        }
        timePaint.setColor(Color.BLACK);
        timePaint.setTextAlign(Paint.Align.CENTER);// 设置字型居中
        timePaint.setStrokeWidth(2);
    }

    private Bitmap sanjiaoxingBmp;

    /**
     * 设置胎心参数
     */
    public void setFhrs(String[] fhrs) {
        this.fhrs = fhrs;
        // The strings are parsed as doubles and truncated, so "110.5" becomes 110. At least two
        // elements are needed.
        min = Double.valueOf(fhrs[0]).intValue();
        max = Double.valueOf(fhrs[1]).intValue();
        invalidate();// 刷新整个view
        super.requestLayout();
    }

    /**
     * 绘制实时胎动和宫缩数据
     *
     * @param datas 胎心和宫缩数据，为空时使用模拟数据
     */
    public void setDatas(Listener.TimeData[] datas,int pre) {
        reloadData = true; //重新加载数据
        this.pre = pre;
        // A null array falls back to the single demo sample, so onLayout and onDraw always get a
        // non-null array after this call.
        if (datas == null) {
            this.datas = demoData;
        } else {
            this.datas = datas;
        }
        invalidate();// 刷新整个view
        // Forces a layout pass so that onLayout picks up the new pre and the new data length
        // before the next draw.
        super.requestLayout();
    }

    /**
     * 宽高直接取父布局给定的尺寸
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Takes the size from the spec whatever its mode. With an UNSPECIFIED spec this may be 0.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * 尺寸变化或重新加载数据时，重新计算坐标比例
     * @param changed 尺寸变化
     * @param l  左
     * @param t  上
     * @param r  右
     * @param b  下
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed || reloadData) {
            this.screenWidth = r -l ;
            this.screenHeight = b - t;
            // 每一格子的宽度
            oneWidth = screenWidth / 9;//竖格数
            stepWidth = 3 * oneWidth;// 大格每一格宽度

            // pre is the time per sample, the same unit that setPostion passes to
            // MediaPlayer.seekTo. At 500 a big cell holds 360/3 = 120 samples × 500 = 60000, one
            // minute, which matches the "min" labels.
            max_Size = (pre == 500 ? 360 : 720);

            // The int arithmetic runs before the float conversion. For a height of 760, fhrTop =
            // 18, fhrBottom = 488 and fhrVer = 470/160 ≈ 2.94 px per unit.
            fhrTop = screenHeight *18/760;
            fhrBottom = screenHeight*488/760;
            fhrVer = (fhrBottom - fhrTop)/(160) ;//160格就是（210-50）

            tocoTop =  screenHeight *530/760;
            tocoBottom = screenHeight *743/760;
            tocoVer = (tocoBottom - tocoTop)/(100);//100格就是（100-0）

            oneHeight = screenHeight/hNum;// 一格高度
            wide = screenWidth*1f/max_Size;// 每个数据点的像素宽度

            if (datas != null){ //初始化的时候没数据，所以要判空
                // Stays at its old value if no data has been set yet.
                lineWidth = (int) ((datas.length-1) * wide);//曲线的总长度
            }
        }
    }
    private float stepWidth;

    /**
     * 真正的实时绘制
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        // 绘制正常波形范围
        if (fhrs != null) {
            // The rectangle is 50 view widths wide, so the normal band stays visible while the
            // curve is scrolled. max maps to the top edge because larger values sit higher on
            // screen.
            canvas.drawRect(0, fhrToValue(max), screenWidth * 50, fhrToValue(min), areaPaint);
        }

        int scrollX = getScrollX();//当前滚动距离
        // Index of the big cell at the left edge of the current scroll position.
        int idx = (int) (scrollX / stepWidth);
        // 只绘制当前可见位置前后的格子
        int halfCount = (int) (screenWidth * 2 / stepWidth) / 2;
        // Also usually 1 (1080 / 3 / 360 = 1), so every big cell gets a minute label.
        int labelStep = (int) (screenWidth / 3 / stepWidth);
        int startIndex = idx-halfCount;
        int endIndex=idx+halfCount;
        if(startIndex<0) startIndex=0;
        for (int i = startIndex; i <=endIndex ; i++) {
            // 绘制横坐标时间标记
            UILog.i(""+i);
            if ((i % labelStep) == 0) {
                if(i == 0) {
                    // The text is centred on its x, so the "0min" label is moved right by half its
                    // width to keep it from being cut off at the left edge.
                    float zeroLabelWidth = timePaint.measureText("0min");
                    canvas.drawText(String.valueOf(i) + "min", zeroLabelWidth/2 + oneWidth * START_X_NUM + stepWidth * i,
                            (tocoToValue(98) + fhrToValue(46)) / 2F, timePaint);
                }else {
                    canvas.drawText(String.valueOf(i) + "min", oneWidth * START_X_NUM + stepWidth * i,
                            (tocoToValue(98) + fhrToValue(46)) / 2F, timePaint);
                }
            }

            //竖线：每个大格一条粗线，两条细线
            canvas.drawLine(stepWidth + stepWidth * i, fhrToValue(210),
                    stepWidth + stepWidth * i, fhrToValue(50), mRed1BoldPaint);
            canvas.drawLine((stepWidth / 3 * 1) + stepWidth * i, fhrToValue(210),
                    (stepWidth / 3 * 1) + stepWidth * i, fhrToValue(50), mRed1Paint);
            canvas.drawLine((stepWidth / 3 * 2) + stepWidth * i, fhrToValue(210),
                    (stepWidth / 3 * 2) + stepWidth * i, fhrToValue(50), mRed1Paint);

            // The toco band uses the same pattern of one bold and two thin lines per big cell.
            canvas.drawLine(stepWidth + stepWidth * i, tocoToValue(100),
                    stepWidth + stepWidth * i, tocoToValue(0), mRed1BoldPaint);
            canvas.drawLine((stepWidth / 3 * 1) + stepWidth * i, tocoToValue(100),
                    (stepWidth / 3 * 1) + stepWidth * i, tocoToValue(0), mRed1Paint);
            canvas.drawLine((stepWidth / 3 * 2) + stepWidth * i, tocoToValue(100),
                    (stepWidth / 3 * 2) + stepWidth * i, tocoToValue(0), mRed1Paint);

            // 胎心区横线，每10一条，每30一条红线
            float startX=0;
            // Each horizontal line runs from x = 0 to two cells past cell i. Every loop pass draws
            // them again, and the last pass sets the reach.
            canvas.drawLine(startX, fhrToValue(50),  2*stepWidth + stepWidth * i, fhrToValue(50), mThinPaint);
            canvas.drawLine(startX, fhrToValue(60),  2*stepWidth + stepWidth * i, fhrToValue(60),mRed1Paint);
            canvas.drawLine(startX, fhrToValue(70),  2*stepWidth + stepWidth * i, fhrToValue(70),mThinPaint);
            canvas.drawLine(startX, fhrToValue(80),  2*stepWidth + stepWidth * i, fhrToValue(80),mThinPaint);
            canvas.drawLine(startX, fhrToValue(90),  2*stepWidth + stepWidth * i, fhrToValue(90),mRed1Paint);
            canvas.drawLine(startX, fhrToValue(100),  2*stepWidth + stepWidth * i, fhrToValue(100),mThinPaint);
            canvas.drawLine(startX, fhrToValue(110),  2*stepWidth + stepWidth * i, fhrToValue(110),mThinPaint);
            canvas.drawLine(startX, fhrToValue(120),  2*stepWidth + stepWidth * i, fhrToValue(120),mRed1Paint);
            canvas.drawLine(startX, fhrToValue(130),  2*stepWidth + stepWidth * i, fhrToValue(130),mThinPaint);
            canvas.drawLine(startX, fhrToValue(140),  2*stepWidth + stepWidth * i, fhrToValue(140),mThinPaint);
            canvas.drawLine(startX, fhrToValue(150),  2*stepWidth + stepWidth * i, fhrToValue(150),mRed1Paint);
            canvas.drawLine(startX, fhrToValue(160),  2*stepWidth + stepWidth * i, fhrToValue(160),mThinPaint);
            canvas.drawLine(startX, fhrToValue(170),  2*stepWidth + stepWidth * i, fhrToValue(170),mThinPaint);
            canvas.drawLine(startX, fhrToValue(180),  2*stepWidth + stepWidth * i, fhrToValue(180),mRed1Paint);
            canvas.drawLine(startX, fhrToValue(190),  2*stepWidth + stepWidth * i, fhrToValue(190),mThinPaint);
            canvas.drawLine(startX, fhrToValue(200),  2*stepWidth + stepWidth * i, fhrToValue(200),mThinPaint);
            canvas.drawLine(startX, fhrToValue(210),  2*stepWidth + stepWidth * i, fhrToValue(210),mRed1Paint);
            // 宫缩区横线，每10一条，每20一条红线
            canvas.drawLine(startX, tocoToValue(0),  2*stepWidth + stepWidth * i, tocoToValue(0),mRed1Paint);
            canvas.drawLine(startX, tocoToValue(10),  2*stepWidth + stepWidth * i, tocoToValue(10),mThinPaint);
            canvas.drawLine(startX, tocoToValue(20),  2*stepWidth + stepWidth * i, tocoToValue(20),mRed1Paint);
            canvas.drawLine(startX, tocoToValue(30),  2*stepWidth + stepWidth * i, tocoToValue(30),mThinPaint);
            canvas.drawLine(startX, tocoToValue(40),  2*stepWidth + stepWidth * i, tocoToValue(40),mRed1Paint);
            canvas.drawLine(startX, tocoToValue(50),  2*stepWidth + stepWidth * i, tocoToValue(50),mThinPaint);
            canvas.drawLine(startX, tocoToValue(60),  2*stepWidth + stepWidth * i, tocoToValue(60),mRed1Paint);
            canvas.drawLine(startX, tocoToValue(70),  2*stepWidth + stepWidth * i, tocoToValue(70),mThinPaint);
            canvas.drawLine(startX, tocoToValue(80),  2*stepWidth + stepWidth * i, tocoToValue(80),mRed1Paint);
            canvas.drawLine(startX, tocoToValue(90),  2*stepWidth + stepWidth * i, tocoToValue(90),mThinPaint);
            canvas.drawLine(startX, tocoToValue(100),  2*stepWidth + stepWidth * i, tocoToValue(100),mRed1Paint);

        }

        // 绘制刻度数字
        timePaint.setColor(context.getResources().getColor(R.color.red1));
        // Axis numbers are offset by scrollX, so they stay fixed on screen while the grid
        // scrolls. Each label sits 3–4 units below its line to clear the line.
        canvas.drawText("60", oneWidth / 2 + scrollX, fhrToValue(57), timePaint);
        canvas.drawText("90", oneWidth / 2 + scrollX, fhrToValue(87), timePaint);
        canvas.drawText("120", oneWidth / 2 + scrollX, fhrToValue(117), timePaint);
        canvas.drawText("150", oneWidth / 2 + scrollX, fhrToValue(147), timePaint);
        canvas.drawText("180", oneWidth / 2 + scrollX, fhrToValue(177), timePaint);
        canvas.drawText("210", oneWidth / 2 + scrollX, fhrToValue(207), timePaint);
        canvas.drawText("0", oneWidth / 2 + scrollX, tocoToValue(-4), timePaint);
        canvas.drawText("20", oneWidth / 2 + scrollX
                , tocoToValue(16), timePaint);
        canvas.drawText("40", oneWidth / 2 + scrollX
                , tocoToValue(36), timePaint);
        canvas.drawText("60", oneWidth / 2 + scrollX
                , tocoToValue(56), timePaint);
        canvas.drawText("80", oneWidth / 2 + scrollX
                , tocoToValue(76), timePaint);
        canvas.drawText("100", oneWidth / 2 + scrollX
                , tocoToValue(96), timePaint);
        // Sets the paint back to black so the next frame's minute labels are not drawn in the axis
        // red.
        timePaint.setColor(Color.BLACK);

        if (datas != null) {
            // 绘制胎心，胎动和宫缩数据
            int len = datas.length;

            // Starts at 1 so that each pass joins sample i-1 to sample i; a one-sample array draws
            // nothing.
            for (int i = 1; i < len; i++) { //连接上一个点和当前点
                int startFhr = datas[i - 1].fhr1;
                int stopFhr = datas[i].fhr1;

                int startToco = datas[i - 1].toco;
                int stopToco = datas[i].toco;

                int t = i - 1;
                // Sample n sits at n * wide px. For example, with wide = 3 sample 100 is at x =
                // 300.
                float x1f = t * wide + oneWidth * START_X_NUM;
                float x2f = i * wide + oneWidth * START_X_NUM;
                float startFhrY = fhrToValue(startFhr);
                float stopFhrY = fhrToValue(stopFhr);

                float startTocoY = tocoToValue(startToco);
                float stopTocoY = tocoToValue(stopToco);
                BigDecimal fhrDiff = new BigDecimal(startFhr - stopFhr);
                // Example: 140 then 165 differs by 25 and is joined; 140 then 180 differs by 40
                // and is broken.
                boolean isVerNear = fhrDiff.abs().intValue() <= breakValue; //fhr：差值不超过断线值时连线

                 // Both ends must lie in 50–210. Zero or out-of-range readings leave a gap in the
                 // curve.
                 if (startFhr >= fhrMin && startFhr <= fhrMax && stopFhr >= fhrMin && stopFhr <= fhrMax) {//只绘制有效范围内的胎心

                    if (isVerNear) {
                        canvas.drawLine(x1f, startFhrY, x2f, stopFhrY, mFhr1Paint);

                    } else {//差值过大则断线，只画当前点
                        // The jump is shown as a gap, with only the new sample drawn as a dot.
                        canvas.drawPoint(x2f, stopFhrY, mFhr1Paint);
                    }
                }
                //宫缩曲线
                canvas.drawLine(x1f, startTocoY, x2f, stopTocoY, mFhr1Paint);

                // The heart bitmap is drawn at the top edge of the fhr band, centred near the
                // sample's x.
                if (datas[i].fmFlag == 1) {
                    // 画胎动
                    canvas.drawBitmap(beatZdbmp, x2f - wide / 2, fhrToValue(210), null);
                }

                // Any non-zero flag draws its bitmap just below the heart marker, at the level of
                // value 200.
                if(datas[i].tocoFlag != 0) {
                    //画宫缩
                    canvas.drawBitmap(tocoResetBmp, x2f - wide / 2, fhrToValue(200), null);
                }
            }
        }
    }

    /**
     * fhr值转屏幕坐标
     *
     * @param value value
     * @return y：屏幕坐标
     */
    private float fhrToValue(final int value) {
        // Larger values give smaller y. 210 maps to fhrTop and 50 to fhrBottom; with the 760 px
        // example, 140 gives 18 + 2.94 × 70 ≈ 224.
        return fhrTop + fhrVer * (fhrMax - value);
    }

    /**
     * toco值转屏幕坐标
     *
     * @param value value
     * @return y：屏幕坐标
     */
    private float tocoToValue(final int value) {
        // 100 maps to tocoTop and 0 to tocoBottom. Values outside that range, such as the -4 used
        // for the axis label, land just outside the band.
        return tocoTop + tocoVer * (tocoMax - value);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {

        // The AND with the masked action leaves the plain action code, so the pointer index bits
        // are ignored.
        switch (event.getAction() & event.getActionMasked()) {//滑动与点击
            case MotionEvent.ACTION_MOVE:
                // A move of 10 px or less since last sets the mode back to NONE and does not
                // scroll.
                boolean islong = Math.abs(event.getX() - last) > 10;
                mode = islong ? SCROLL : NONE;
                // 继续按抬起处理滚动
            case MotionEvent.ACTION_UP:
                if (mode == SCROLL) {//滑动屏幕
                    int left = getScrollX();//曲线滑行的距离
                    int x = (int) event.getX();
                    // Drag distance is doubled, and dragging left scrolls forward. Example:
                    // scrollX 300, last 500, x 480 gives left = 300 + 20 × 2 = 340.
                    left += (last - x)*2;
                    last = x;
                    // A negative result snaps back to 0, but only when the view is not already at
                    // 0.
                    if (left < 0) {//滑过起点时回到开头
                        if (getScrollX() > 0) {
                            setPostion(0);
                        }
                    } else {//不超过曲线总长度
                        // Caps the offset so the last sample can reach the left edge but no
                        // further.
                        left = left > lineWidth ? lineWidth : left;
                    }

                    // setPostion was already called for the snap to 0 above, so only a positive
                    // offset is applied here.
                    if (left > 0) {
                        setPostion(left);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                last = (int) event.getX();
                break;

            default:
                break;
        }
        // Returns true for every event, so this view keeps the whole gesture.
        return true;
    }

    private void setPostion(int left) {
        scrollTo(left, 0);//移动到动态位置
        // Converts pixels to samples and then to time. Example: left 300, wide 3, pre 500 gives
        // 100 samples × 500 = 50000.
        int time = (int) (left * pre / wide); //滚动距离换算为时间
        // Seeks the player when one is set and the time is within its duration. In every other
        // case the listener, if any, gets the time.
        if (mediaPlayer != null && time <= mediaPlayer.getDuration()) {
            mediaPlayer.seekTo(time);//播放音频位置
        } else if (mNotifyListener != null) {
            mNotifyListener.notifyScrolled(time);
        }
    }

    //按时间滚动曲线
    public void setTime(int time) {
        // Inverse of setPostion: 50000 × 3 / 500 = 300 px.
        scrollTo((int) (time * wide / pre), 0);
    }

    public void scrollEnd() {
        // Puts the last sample at the left edge of the view.
        scrollTo(lineWidth, 0);
    }

    public void setMediaPlay(MediaPlayer mp){
        this.mediaPlayer = mp;
    }

    public void setNotifycrolledListener(notifyScrolledListener notifycrolledListener){
        this.mNotifyListener = notifycrolledListener;
    }

    public interface notifyScrolledListener{
        void notifyScrolled(int time);
    }

    private float spacing(MotionEvent event) {
        // Euclidean distance between the first two pointers, so the event must carry at least two.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



}
