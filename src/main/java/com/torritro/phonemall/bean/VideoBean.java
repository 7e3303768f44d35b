/*
 * Holds one video record parsed by Gson from JSON; each field reads the JSON key named in its
 * annotation, and keys missing from the response leave the field null or 0.
 */
package com.torritro.phonemall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoBean implements Serializable {
	/**
	 * Java serialization refuses a stored object whose value differs, so changing it breaks
	 * reading older data.
	 */
	public static final long serialVersionUID = 6247368131265958477L;
	@SerializedName("id")
	public String id;
	@SerializedName("image")
	public String coverurl;
	@SerializedName("file_url")
	public String fileUrl;
	@SerializedName("file")
	public String file;
	@SerializedName("filename")
	public String filename;
	
	@SerializedName("mid")
	public String sendId;
	@SerializedName("member_headimgurl")
	public String uesrHead;
	@SerializedName("member_nickname")
	public String uesrName;
	
	@SerializedName("is_free")
	public int isFree;
	@SerializedName("title")
	public String title;
	@SerializedName("time")
	public String time;
	
	@SerializedName("is_buy")
	public int is_buy;
	@SerializedName("is_watch")
	public int is_watch;
	@SerializedName("price")
	public float price;
	@SerializedName("is_oneself")
	public int is_oneself;
}
