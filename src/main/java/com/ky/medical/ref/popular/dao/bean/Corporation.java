/*
 * Public-field holder for a corporation's ID and names.
 */
package com.ky.medical.ref.popular.dao.bean;

public class Corporation {
	public Integer id;
	public String corporationName;  
	public String englishName;  
	
}
