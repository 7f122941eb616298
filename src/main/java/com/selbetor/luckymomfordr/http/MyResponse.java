/*
 * Holds a server reply: the typed content, a message and a numeric status.
 */
package com.selbetor.luckymomfordr.http;

import java.io.Serializable;

public class MyResponse<T> implements Serializable {

    private static final long serialVersionUID = -6352509865590726708L;
    /**
     * 返回的相应
     */
    public T content;
    /**
     * 错误信息
     */
    public String message;
    /**
     * 多个数字，表示本次调用的状态<br>
     * 200 表示正常
     */
    public int status;

    /**
     * Success depends only on status being exactly 200; message and content are not checked.
     */
    public boolean isSussess(){
        return status == 200;
    }


}
