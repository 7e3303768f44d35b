/*
 * A Gson-mapped entry that carries an id and a title, both kept as strings.
 */
package com.torritro.phonemall.bean.homepage;

import com.google.gson.annotations.SerializedName;

public class AfficheidBean {

	@SerializedName("id")
	public String id;

	@SerializedName("title")
	public String title;

}
