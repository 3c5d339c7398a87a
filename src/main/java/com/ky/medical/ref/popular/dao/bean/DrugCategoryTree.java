/*
 * Public-field holder for one node of a category tree.
 */
package com.ky.medical.ref.popular.dao.bean;

public class DrugCategoryTree {

	public Integer ID;
	public Integer DrugCategoryID;
	public String DrugCategoryName;
	public String DrugCategoryTreeCode;
}
