/*
 * Holds one shared string constant: the base address that image paths are resolved against.
 */
package com.selbetor.luckymomfordr.common;

public class Constants {
	// 七牛云图片地址
	public final static String QINIUYUN="http://images.example/";
}
