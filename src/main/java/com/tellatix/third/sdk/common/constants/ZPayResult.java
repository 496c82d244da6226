package com.tellatix.third.sdk.common.constants;

/**
 * 支付结果响应码
 * 
 */
public class ZPayResult {

	/**
	 * 配置信息为空
	 */
	public static final String TYPE_PAY_NULL = "1000";
	/**
	 * 用户选择取消支付
	 */
	public static final String TYPE_PAY_CANCEL = "1001";
	/**
	 * 签名信息有误
	 */
	public static final String TYPE_PAY_NO_SIGN = "1002";
	/**
	 * 服务端签名有误
	 */
	public static final String TYPE_PAY_SIGN_ERROR = "1003";
	/**
	 * 其他异常
	 */
	public static final String TYPE_PAY_EXCEPTION = "1004";

	/**
	 * 没有安装微信客户端
	 */
	public static final String TYPE_NO_WX = "1011";
	/**
	 * 微信支付失败
	 */
	public static final String TYPE_WX_NO = "1012";
	/**
	 * 微信支付异常
	 */
	public static final String TYPE_WX_ERR = "1013";
	/**
	 * 微信支付取消
	 */
	public static final String TYPE_WX_CLOSE = "1014";
	/**
	 * 其他异常
	 */
	public static final String TYPE_WX_EXCEPTION = "1015";

	/**
	 * 没有安装支付宝客户端
	 */
	public static final String TYPE_NO_ALI = "1021";
	/**
	 * 支付宝支付失败
	 */
	public static final String TYPE_ALI_NO = "1022";
	/**
	 * 支付宝支付异常
	 */
	public static final String TYPE_ALI_ERR = "1023";
	/**
	 * 支付宝支付取消
	 */
	public static final String TYPE_ALI_CLOSE = "1024";
	/**
	 * 其他异常
	 */
	public static final String TYPE_ALI_EXCEPTION = "1025";

	/**
	 * payeco响应码
	 */
	public static final String FLAG_PAYECO_RESULT = "1031";
	/**
	 * 支付失败
	 */
	public static final String TYPE_ECO_ERR = "1033";
	/**
	 * 订单查询失败
	 */
	public static final String TYPE_ECO_NO = "1032";
	/**
	 * 支付中异常，未收到通知
	 */
	public static final String TYPE_ECO_EXCEPTION = "1035";
	/**
	 * 支付插件异常
	 */
	public static final String TYPE_ECO_PLUGIN_EXCEPTION = "1036";
}
