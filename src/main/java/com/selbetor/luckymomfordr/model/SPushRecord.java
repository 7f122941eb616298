/*
 * Record of one sent push or message, with its channel type, platform, delivery state and read
 * flags, plus fields that only some channels use.
 */
package com.selbetor.luckymomfordr.model;

public class SPushRecord {
    public String id;
    public String userName;
    public String mobile;
    public String sendContent;
    public int type;//消息类型 0：短信，1：APP消息，2：微信公众号 ， 3：极光推送
    public int platform;//平台，短信：阿里云、腾讯云、极光；APP：JPUSH、rabbitSMS、APNS；公众号：com.selbetor.xxx.dev
    public int state;//推送状态 -1：未推送，0：推送失败，1：推送成功
    public String sendTime;//推送时间
    public String failureReason;//失败原因
    public boolean status;//是否已读，true：已读，false：未读
    public boolean readFlag;
    public String name;
    public String sendCode;
    public String monitorId;
    /**
     * Business type is kept as a plain string, separate from the numeric channel type above.
     */
    public String businessType;

    //微信必须
    public int skipType;
    public String templateParam;
    public String pushParam;

    //极光推送必须
    public String messageName;
}
