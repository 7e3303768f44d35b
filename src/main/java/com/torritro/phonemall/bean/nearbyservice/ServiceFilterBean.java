/*
 * A plain id and name pair that carries no serialization annotations.
 */
package com.torritro.phonemall.bean.nearbyservice;

public class ServiceFilterBean {

	public String id;

	public String name;

}
