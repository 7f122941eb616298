/*
 * Collects the string keys under which app settings and user details are saved and read back, such
 * as the token, nickname, mobile number, screen orientation and whether the agreement was read.
 */
package com.selbetor.luckymomfordr.common;

/**
 * 常量池
 */
public class SpConstant {
  public static final String BLE = "ble";
  public static final String GATEWAYADDRESS = "gatewayAddress";//请求ip地址
  /**
   * Must stay a different string from GATEWAYADDRESS, or the two values would overwrite each other
   * under one key.
   */
  public static final String SERVERADDRESSH5 = "serverAddressH5";//请求ip地址
  public static final String IMAGEURL = "imageUrl";//图片地址
  public static final String NICKNAME = "nickName";//昵称
  public static final String TOKEN = "token";//用户Tokenid
  public static final String HOS_NAME = "hos_name";//用户的hospitalName
  public static final String IS_LANDSCAPE = "islandscape";//横竖屏
  public static final String MOBILE = "mobile";//登录手机号
  public static final String USEID = "useId";//userId
  public static final String ISFIRSTREADPROTOCOL = "isFirstReadProtocol";//是否第一次阅读协议


}
