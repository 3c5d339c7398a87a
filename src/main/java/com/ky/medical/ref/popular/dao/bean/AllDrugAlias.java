/*
 * Public-field holder for one alias record: Chinese and English aliases and their formatted forms.
 */
package com.ky.medical.ref.popular.dao.bean;

public class AllDrugAlias {

	public Integer id;
	public Integer drugID;
	public String chineseAlias;
	public String englishAlias;
	public String chineseAliasFormat;
	public String englishAliasFormat;
}
