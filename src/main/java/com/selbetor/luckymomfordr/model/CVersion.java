package com.selbetor.luckymomfordr.model;

/**
 * Version record as sent by the server. versionCode and sortId are numeric, so the leading zero in
 * the sample versionCode does not survive parsing.
 */
public class CVersion {

    /**
     * createId : 1
     * createTime : 2018-09-17T00:00:00.000+0000
     * description : 测试版本，直接安装
     * id : 1
     * modifyId : 1
     * modifyTime : 2018-09-17T00:00:00.000+0000
     * sortId : 1
     * summary : 健康档案系统
     * type : 1
     * versionCode : 020000630
     * versionName : 2.0.0
     * forceInstall : 0
     */

    public String createId;
    public String createTime;
    public String description;
    public String id;
    public String modifyId;
    public String modifyTime;
    public int sortId;
    public String summary;
    public int type;
    public int versionCode;
    public String versionName;
    public int forceInstall;

}
