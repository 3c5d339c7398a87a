package com.ky.medical.ref.popular.dao.bean;

/**
 * One interaction record between two drugs, each tied to an administration route.
 */
public class DrugDrugCheck {

	public Integer ID;// 主键
	public Integer DrugOneID;// 药物一ID
	public String DrugOneAdmRoute;// 药物一给药途径
	public Integer DrugTwoID;// 药物二ID
	public String DrugTwoAdmRoute;// 药物二给药途径
	public String CheckupItem;// 检查项目
	public String Cause;// 原因
	public String ClinicalGuide;// 临床使用指南
	public String Notes;// 注释
	
	public String add1;
	public String add2;
}
