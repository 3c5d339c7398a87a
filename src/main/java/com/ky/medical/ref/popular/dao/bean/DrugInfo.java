/*
 * Public-field holder for a drug list entry. The DrugDetailBean lists are built from it, and
 * issued is a year-prefixed string.
 */
package com.ky.medical.ref.popular.dao.bean;

public class DrugInfo {

	public Integer id;
	public Integer pid;
	public Integer relation_id;
	public Integer res_id;
	public String issued;
	public String instructionsType;
	public String name_cn;
	public String name_en;
	public String name_view;
	public String name_view_encode;
	public String ab_phonetic;
	public String preparationName;
	public Integer drugID;
}
