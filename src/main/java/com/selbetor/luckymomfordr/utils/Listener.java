/*
 * Records a monitoring session. setStartT stamps the start time, and addBeat appends each sample
 * and moves the end time forward. The duration getters and the timing strings are derived from
 * those two stamps. setStartT must run before samples arrive; otherwise startT stays 0 and elapsed
 * times are measured from the epoch. The static helpers render seconds as mm:ss or with 分 and 秒.
 */
package com.selbetor.luckymomfordr.utils;

import java.io.Serializable;
import java.util.LinkedList;

public class Listener {
    private final int MAX = 1000;

    public  static final int NONE = 0;
    public static  final int PRE = 500;
    public static  final int BEAT = 1;

    public int day;
    /**
     * Starts at -1 so the first setEndT call, at zero seconds or more, always updates timing.
     */
    public int secTime = -1;
    public int week;
    public int beatTimes;//胎动总次数
    public String timing;
    public String startTime;
    public long startT;
    public long endTime;
    public LinkedList<TimeData> dataList = new LinkedList<>();

    public static class TimeData implements Serializable {
        /**
         * One sample; fmFlag and tocoFlag default to 0.
         */
        public int fhr1,toco,fmFlag = 0,tocoFlag = 0;

        public  long time;
        public TimeData() {
        }
        public TimeData(int fhr, int fmFlag) {
            this.fhr1 = fhr;
            this.fmFlag = fmFlag;
        }
        public TimeData(int fhr1, int toco, int fmFlag,int tocoFlag, long time) {
            this.fhr1 = fhr1;
            this.toco = toco;
            this.fmFlag = fmFlag;
            this.tocoFlag = tocoFlag;
            this.time = time;
        }
    }

    public void addBeat(TimeData td) {
         // The end time comes from the sample's own time, so sample times must use the same clock
         // as System.currentTimeMillis for durations to make sense.
         setEndT(td.time);
        dataList.add(td);
    }

    public LinkedList<TimeData> getDatas() {
        return dataList;
    }

    public int getTheMonitoringTime() {
        // Whole minutes, floored: 150000 ms gives 2.
        return (int) ((endTime - startT) / (60 * 1000));
    }

    public long getCostTime() {
        return endTime - startT;
    }

    public void setStartT() {
        startT = System.currentTimeMillis();
         startTime = TimeUtil.convertToTime(startT);
    }



    public void setEndT(long endTime) {
        this.endTime = endTime;
        int sec = (int) ((endTime - startT) / 1000);
        // timing is rebuilt only when the whole second changes, so several samples within one
        // second format it just once.
        if (secTime == sec) {
            return;
        }
        secTime = sec;

        timing = formatTime(sec);
    }

    public String getSecTime() {
        return  formatTime1(secTime);
    }
    /**
     * For example, 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    public static String formatTime(int second) {
        int s = second % 60;
        int m = second / 60;
        String ms = m < 10 ? "0" + m : Integer.toString(m);
        return s < 10 ? ms + ":0" + s : ms + ":" + s;
    }
    /**
     * Same minute and second split with 分 and 秒 labels; for example, 65 gives "01分05秒".
     */
    public static String formatTime1(int second) {
        String ms = "";


        int s = second % 60;
        int m = second / 60;
        ms = m < 10 ? "0" + m : Integer.toString(m);


        ms = ms + "分";
        ms = s < 10 ? ms + "0" + s + "秒" : ms + s + "秒";

        return ms;
    }

}
