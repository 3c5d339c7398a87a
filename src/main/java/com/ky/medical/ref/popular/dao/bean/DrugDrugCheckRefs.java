/*
 * Public-field holder for one cited reference attached to a drug interaction record by
 * DrugDrugCheckID.
 */
package com.ky.medical.ref.popular.dao.bean;

public class DrugDrugCheckRefs {

	public Integer ID;// 主键
	public Integer DrugDrugCheckID;// 药物相互作用ID
	public Integer CiteTag;
	public String Author;
	public String Title;
	public String Source;
	public String Abstract;
	public String OriginalDrugOneName;// 原始药物一名称
	public String OriginalDrugTwoName;// 原始药物二名称
	
	public String add1;
	public String add2;
	
}
