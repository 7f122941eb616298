package com.selbetor.luckymomfordr.model;

/**
 * Logged-in user. The token identifies the session after login.
 */
public class UserInfo {
    /**
     * id : 119957635129765888
     * token : dshfjdshfjkdshfkjdhsf
     */

    public String id;//用户id
    public String chineseName;//用户姓名
    public String mobile;//电话号码
    public String token;//登录后获取的用户标识
    public String nickName;//微信注册后占用字段
    public String account;//云会诊使用标识
    public String imageUrl;//头像
    public String openId;//微信openid
}
