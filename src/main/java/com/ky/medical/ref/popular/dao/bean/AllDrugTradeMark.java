/*
 * Public-field holder for a trademark record with Chinese and English forms.
 */
package com.ky.medical.ref.popular.dao.bean;

public class AllDrugTradeMark {

	public Integer id;
	public String chineseTrademark;
	public String englishTrademark;
	public String chineseTrademarkFormat;
	public String englishTrademarkFormat;
	
}
