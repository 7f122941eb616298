/*
 * Holds the names used as request parameter and header keys, such as the Authorization token
 * header, the app version, paging fields, and the order, report and logistics fields. A few
 * constants are values instead: the verification-code type codes "5" for code login and "4" for
 * changing the phone number.
 */
package com.selbetor.luckymomfordr.http;

public class RequestPara {

    public static final String APP_AUDIENCE = "audience";
    /***
     * 版本号
     */
    public static final String APP_VERSION = "appversion";
    /**
     * token参数名字
     */
    public static final String AUTHORIZATION = "Authorization";

    /**
     * 查询类型
     */
    public static final String TYPE = "type";

    public static final String CITY="city";


    public static String MONITORTYPE = "monitorType";

    public static final String MOBILE = "mobile";

    public static final String PWD = "pwd";

    /**
     * Key for the SMS verification code; the type values just below say what the code is for.
     */
    public static final String CHECKCODE = "checkCode";

    /***验证码登陆**/
    public static final String CHECKCODE_LOGIN = "5";

    /***登陆修改手机号码**/
    public static final String CHECKCODE_LOGIN_4 = "4";

    public static final String ID = "id";

    /**
     * Key for the hospital id, kept separate from the generic ID key.
     */
    public static final String HOSPITALID = "hospitalId";



    /****分页参数***/
    public static final String PAGENUM = "pageNum";

    /**
     * Page size; it goes with PAGENUM for paged lists.
     */
    public static final String PAGESIZE = "pageSize";

    public static final String DESCRIPTION = "description";

    public static final String PACKAGEID = "packageId";


    /**更改订单状态**/
    public static final String STATUS = "status";

    /**分析结果**/
    public static final String RESULT = "result";

    public static final String ORDERID = "orderId";

    /**报告id**/
    public static final String REPORTID ="reportId";
    /**
     * Report status; it goes with REPORTID when a report is saved or returned.
     */
    public static final String REPORTSTATUS ="reportStatus";
    public static final String JSON= "json";
    public static final String TYPEORDER= "typeOrder";
    public static final String LOGISTICSNUMBER= "logisticsNumber";
    public static final String LOGISTICSVENDOR= "logisticsVendor";
    public static final String SERIALNUMBER = "serialNumber";
    public static final String PARENTID = "parentId";
}
