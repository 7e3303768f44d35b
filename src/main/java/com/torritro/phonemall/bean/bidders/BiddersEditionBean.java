/*
 * Holds one edition option, an id and name, parsed by Gson.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

public class BiddersEditionBean {
	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;
}
