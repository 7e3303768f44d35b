package com.torritro.phonemall.bean.bidders;

/**
 * All fields are static, so they hold one shared draft for the whole process, and Gson skips them
 * by default.
 */
public class AddBiddersBean {
	public static String name = "";//姓名
	public static String tel = "";//手机号
	public static String goods_name = "";//宝贝名称
	public static String brand_id = "";//品牌
	public static String condition = "";//新旧   1全新(即5成新)  2准新(即6成新)   3半新(即8成新)   4九五成新   5其它
	public static String type_id = "";//型号ID
	public static String memory_id = "";//内存ID
	public static String model = "";//型号
	public static String bottom_price = "";//起拍价
	/**
	 * Starts null, not empty like the rest, so check for null before reading it.
	 */
	public static String add_price;//每次加价  1：固定值 2：百分比,加价模式为百分比时起拍价必须大于500
	public static String fixed_price = "";//一口价  0(无)  大于起拍价
	public static String colour = "";//颜色
	public static String guarantee = "";//保卖  0(不保卖)  1保卖(需交保证金)
	public static String time_bucket = "";//时段
	public static String imei_result = "";//imei检测顺序号
	public static String edition = "";//版本
	public static String logout = "";//是否开机  0(否)  1(是)
	public static String product_grade = "";//商品成色,AB级百分比
	public static String goods_intro = "";//宝贝介绍图ID
	public static String image_list = "";//宝贝主图ID
	public static String details = "";//升值小贴士
}
