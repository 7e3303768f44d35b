/*
 * Holds one time-slot option, an id and name, parsed by Gson.
 */
package com.torritro.phonemall.bean.bidders;

import com.google.gson.annotations.SerializedName;

public class BiddersTimeQuantumBean {
	@SerializedName("id")
	public String id;
	@SerializedName("name")
	public String name;
}
