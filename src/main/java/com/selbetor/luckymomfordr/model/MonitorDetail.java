/*
 * Detail of one monitoring service and its report, holding patient, timing, result and score data.
 * It is Serializable, so every object its fields reference must also be serializable for Java
 * serialization to succeed.
 */
package com.selbetor.luckymomfordr.model;

import java.io.Serializable;
import java.util.List;

public class MonitorDetail implements Serializable{
    public String hospitalName;
    public String departmentName;
    public String mobile;
    public String userName;
    public String imageUrl;
    public String age;
    public String day;
    public String week;
    public String reportId;
    public String description;
    public int status;//'服务状态（0待预约 1已预约 2诊断中， 3已完成 4已评价，5已取消）
    public String consultTime;//咨询时间
    public String result;
    public int whetherAutoScore;
    public String costTime;
    public String beginTime;//监护开始时间
    public String evaluationTime;//报告时间

    public String contactMobile;
    public String fhrmax;
    public String fhrmin;
    /**
     * Per-item scores; MonitorScoreRespones.getScore adds up its five item scores.
     */
    public MonitorScoreRespones monitorScoreRespones;
    public GBaseProperty dataMap;
    public List<String> riskFactorys;
    public String docter;

}
