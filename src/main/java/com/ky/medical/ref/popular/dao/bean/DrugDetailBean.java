/*
 * Flat view of a drug's detail page. It gathers names, the label sections and the issued date,
 * plus three lists of DrugInfo for related entries. Fields are public and mostly named in
 * capitals. Every field is null until assigned, except priceIndicationValue.
 */
package com.ky.medical.ref.popular.dao.bean;

import java.util.List;

public class DrugDetailBean {
	/*
	 * 通用产品名称
	 */
	public String GenericNameFormat;
	/*
	 * 商品名称
	 */
	public String trademarkName;
	/*
	 * 英文名称
	 */
	public String EnglishNameFormat;
	public String trademarkName2;
	/**
	 * Defaults to "-" rather than null, so a reader gets a placeholder when no price indication is
	 * set.
	 */
	public String priceIndicationValue = "-";
	
	public String ImplementStandard;
	public String DrugInteraction;
	public String RadionuclideHalflife;
	public String RadioactivityAndTime;
	public String RadiationAbsorbedDose;
	public String Specification;
	public String Contraindications;
	public String Pharmacokinetics;
	public String PharmacologicalAndToxicological;
	public String ApprovalNo;
	public String Overdosage;
	public String Warning;
	public Integer ChemPreparationDetailID;
	public String PregnancyAndNursingMothers;
	public String GeriatricUse;
	/*
	 * 儿童用药
	 */
	public String PediatricUse;
	public String RegisterNo;
	public String CorporationNameOrDescription;
	public String VaccineRecipients;
	public String InstructionsType;
	public Integer ChemPreparationID;
	public String PharmacologyAndIndication;
	public Integer CorporationID;
	/*
	 * 保质期
	 */
	public String UsefulLife;
	public String Characters;
	public String WarningsMarks;
	public String Indications;
	/*
	 * 批准日期
	 */
	public String Issued;
	public String Ingredients;
	public String Revised;
	public String AdverseReactions;
	public String Storage;
	public String Package;
	public String DosageAndAdministration;
	public String Cautions;
	public String ActionCategory;
	public String ClinicalTrials;
	public List<DrugInfo> UnilateralDescription;//同品种多厂商
	public List<DrugInfo> OtherCorporationDescription;//同品种其他厂家
	public List<DrugInfo> PolypharmacyDescription;//复杂联用
}
