package com.selbetor.luckymomfordr.model;

import android.text.TextUtils;

public class GMonitorBO {
    public String id;
    public String userId;
    public long beginTime;//监护时间
    public int costTime;//监护时长
    public String reportTimes;//报告次数
    public String reportTime;//报告时间
    public String chineseName;//姓名
    public String mobile;//手机号
    public String monitorName;//监护人填写的名字
    public String lastMenstrual;
    public String hospitalName;
    public int age;

    /**
     * An empty or null score counts as 0. A non-numeric string throws NumberFormatException.
     */
    public int getScores() {
        return TextUtils.isEmpty(scores)?0:Integer.valueOf(scores);
    }

    public String scores;
    public Object doctorName;
    public String result;
    public boolean whetherAutoScore;
    public String reportId;
    public Object period;
    public int minValue;
    public int maxValue;
    public int riskLevel;
    public int reportStatus;//0待确认 1待上传 2处理中 3待审核驳回 4待审核通过 5待终审驳回 6待终审通过 :7已完成 8已放弃
    public int day;
    public int week;
    public String imageUrl;
    public int source;

    /**
     * The same result code reads differently by monitor type. With monitorTypePos 0 (胎心), code "1"
     * gives "正常", otherwise it gives "有反应". Codes outside 1 to 5, or a null result, give an empty string.
     */
    public String getResult(int monitorTypePos) {
        if (result == null) {
            return "";
        }
        if (result.equals("1")) {
            return  monitorTypePos == 0?"正常":"有反应";
        } else if (result.equals("2")) {
            return  monitorTypePos == 0?"异常":"无反应";
        } else if (result.equals("3")) {
            return "正弦曲线";
        } else if (result.equals("4")) {
            return "不满意";
        } else if (result.equals("5")) {
            return "无法判断";
        }
        return "";
    }
    public int pregnantStatus;
}
