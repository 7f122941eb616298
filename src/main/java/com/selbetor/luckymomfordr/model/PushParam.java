/*
 * Parameters carried by a push message. MessageUtils.toDetail reads skipType and code to choose
 * which screen to open.
 */
package com.selbetor.luckymomfordr.model;

public class PushParam {
    public String monitorId;
    public String id;
    public int resultStatus;//报告单状态 0:待确认,1:待上传，2待审核，3审核驳回,4待查看，5已查看
    public String resultId;//报告单id
    public int skipType;//跳转方式 30:跳转列表页,31:跳转详情页',
    public String code;//胎心监护报告:fetal_monitoring,胎心监护预约单:fetal_heart,电子胎心仪:fhr,胎儿宫内状况评分:eval,电子胎儿监护仪:fhr2',
    public String monitorTypeId;
}
