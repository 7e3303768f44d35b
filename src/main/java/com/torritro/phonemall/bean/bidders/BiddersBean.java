package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiddersBean {
	@SerializedName("id")
	public String id;
	@SerializedName("goods_name")
	public String goods_name;//名称
	@SerializedName("brand_id")
	public String brand_id;
	@SerializedName("model")
	public String model;//型号
	@SerializedName("memory_id")
	public String memory_id;//内存
	@SerializedName("colour")
	public String colour;//颜色
	@SerializedName("type_id")
	public String type_id;//型号id
	@SerializedName("bottom_price")
	public String bottom_price;//起拍价、市场价
	@SerializedName("fixed_price")
	public String fixed_price;//一口价
	@SerializedName("number")
	public String number;//编号
	@SerializedName("imei_result")
	public String imei_result;
	@SerializedName("guarantee")
	public String guarantee;//保卖
	/**
	 * An int, while status and guarantee stay Strings. A missing key leaves 0, which matches
	 * neither listed state.
	 */
	@SerializedName("auction_status")
	public int auction_status;//当前状态   1出价至最高变黄，否则红  2一口价
	@SerializedName("status")
	public String status;//状态  -1已删除(下架)  0中介(待上架)  1客户(待审核)  2中介(待审核)  3中介(审核不通过)  4中介(待付款)  5上架(竞拍中)  6下架(暂停)  7成交(待签署)  8成交(已签署)  9担保    10中介(待付保证金)   11中介   12客户(待款项)   13结束(取消)
	@SerializedName("deposit")
	public String deposit;//保证金，不为空就是收不回，不能退
	@SerializedName("collect")
	public String collect;//收藏
	@SerializedName("view_count")
	public String view_count;//人气
	@SerializedName("add_price")
	public String add_price;//每次加价 
	@SerializedName("details")
	public String details;//竞拍说明
	/**
	 * Left null, not empty, when the response omits the key.
	 */
	@SerializedName("goods_intro")
	public List<String> goods_intro ;
	@SerializedName("image_list")
	public List<String> image_list ;
	/**
	 * The 0 initializer survives when the key is absent, because Gson builds the object through
	 * its no-argument constructor.
	 */
	@SerializedName("product_grade")
	public int product_grade = 0;
}
