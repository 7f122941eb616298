/*
 * Builds the endpoint paths from two prefixes, one for mobile and one for console. Most constants
 * are relative, and OkGoUtils.getUrl puts the gateway host from HostUtil in front of them. The
 * hospital and area lists are full URLs built from a directory host read from a system property,
 * and getUrl uses those unchanged.
 */
package com.selbetor.luckymomfordr.http;

public class Urls {

    /**
     * The relative paths have no leading slash, because getUrl joins them directly to the gateway
     * host.
     */
    private static final String MOBILE_PREFIX = "mobile/";
    private static final String CONSOLE_PREFIX = "console/";

    public static final String VERSION_GETLASTVERSION = MOBILE_PREFIX + "v1/version/getLastVersion";//获取最新版本

    public static final String USERS_LOGINBYCODE = MOBILE_PREFIX + "v1/doctorApp/doctorLoginByMobileAndCode";//通过手机验证码登录
    public static final String USERS_EDITEPHONE = MOBILE_PREFIX + "v1/users/editePhone";//修改手机号码
    public static final String USERS_SENDVERIFICATIONCODE = MOBILE_PREFIX + "v1/users/sendVerificationCode";//发送验证码
    public static final String UTILS_GETQINIUTOKEN = CONSOLE_PREFIX + "v1/utils/getQiNiuToken";//获取七牛token
    public static final String DICTIONARY_GETBYPARENTID = CONSOLE_PREFIX + "v1/dictionary/getByParentId";//获取数据字典
    public static final String USERS_GETUSERBRIEF = MOBILE_PREFIX + "v1/doctorApp/getUserBrief";//获取用户资料

    public static final String DOCTORAPP_MODIFYUSERBRIEF = MOBILE_PREFIX + "v1/doctorApp/modifyUserBrief";//修改用户资料
    public static final String DOCTORAPP_GETREPORTLIST = MOBILE_PREFIX + "v1/doctorApp/getReportList";//获取报告列表
    public static final String DOCTORAPP_GETWORKCOUNT = MOBILE_PREFIX + "/v1/doctorApp/getAnalyzesStatisticsByUserId";//获取用户（医生端）工作量统计
    public static final String DOCTORAPP_DOCTORLOGINBYMOBILEANDPWD = MOBILE_PREFIX + "v1/doctorApp/doctorLoginByMobileAndPwd";//密码登录
    public static final String MONITOR_GETMONITORDETAILS = MOBILE_PREFIX + "v1/monitor/getMonitorDetails";
    public static final String DOCTORAPP_SAVEREPORTRESULT = MOBILE_PREFIX + "v1/doctorApp/saveReportResult";//提交报告
    public static final String DOCTORAPP_PROPOSALREPORT = MOBILE_PREFIX + "v1/doctorApp/proposalReport";//退回报告
    public static final String DOCTORAPP_CHECKMONITORDATADETAILLOCK = MOBILE_PREFIX + "v1/doctorApp/checkMonitorDataDetailLock";//查看数据详情锁定
    public static final String PUSHRECORD_GETPUSHHISTORYOFJG = MOBILE_PREFIX + "v1/pushRecord/getPushHistoryOfJG";//获取消息历史记录
    public static final String PUSHRECORD_SETALREADYREAD = MOBILE_PREFIX + "v1/pushRecord/setAlreadyRead";//设置已读标识

    /**
     * Static fields are set in the order they appear, so this must stay above the two constants
     * that use it; if it were placed after them, they would begin with "null". The value is read
     * once, when the class loads, so setting the property later has no effect.
     */
    private static String DIRECTORY_HOST=getHost();

    /**
     * The directory host; the system property "app.directory.host" points it elsewhere.
     */
    private static String getHost(){

          // The default applies only when the property is unset.
          return  System.getProperty("app.directory.host", "https://api.clinic-gateway.example/");
    }

    /**
     * This is a full URL, so requests to it go to the directory host and skip the gateway host.
     */
    public static final String  HOSPITAL_GETHOSPITAL  = DIRECTORY_HOST+ MOBILE_PREFIX + "v1/hospital/getHospital";//获取本地医院列表
    public static final String AREA_GETLIST = DIRECTORY_HOST+MOBILE_PREFIX+"v1/area/getList";//获取省份信息
}
