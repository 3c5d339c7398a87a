/*
 * Public-field holder for one herbal preparation's detail record. It embeds Corporation,
 * AllDrugTradeMark and AllDrugAlias objects directly, whereas ChemPreparationDetail keeps only
 * keys. Integer keys are boxed and so may be null. priceIndicationValue starts as "-", matching
 * DrugDetailBean.
 */
package com.ky.medical.ref.popular.dao.bean;

public class HerbPreparationDetail {
	public Integer id; 
	/**
	 * These three fields hold whole objects and are null until set. corporationID below is a
	 * separate key that this class does not keep in step with corporation.
	 */
	public Corporation corporation; 
	public AllDrugTradeMark tradeMark; 
	public AllDrugAlias drugAlias; 
	public Integer clientCorpID; 
	public Integer agentCorpID; 
	public String pack; 
	public String pIL; 
	public String productImage; 
	public String reference; 
	public String dosageAndAdministration; 
	public String overdosage; 
	public String specification; 
	public String characters; 
	public String retailPrice; 
	public String wholesalePrice; 
	public Integer packageCorpID; 
	public String genericName; 
	public Integer corporationID; 
	public String approvalNo; 
	public String pharmacologicalAction; 
	public String indications; 
	public String adverseReactions; 
	public String contraindications; 
	public String pharmacologicalAndToxicological; 
	public String geriatricUse; 
	public String pediatricUse; 
	public String clinicalTrials; 
	public String implementStandard; 
	public String tolerance; 
	public Integer herbPreparationID; 
	public String storage; 
	public String usefulLife; 
	public String add1; 
	public String add2; 
	public String effectsAndIndications; 
	public String pregnancyAndNursingMothers; 
	public String registerNo; 
	public String ingredients; 
	public Integer manufactureAddressID; 
	public Integer packageAddressID; 
	public String warning; 
	public String importLicenceNo; 
	public String cautions; 
	public String pharmacokinetics; 
	public String prescription; 
	public String actionCategory; 
	public String warningsMarks; 
	public String instructionsType; 
	/**
	 * A string whose first four characters AppUtil.compaerIssued reads as a year; it returns false
	 * for null, short or non-numeric values.
	 */
	public String issued; 
	public String description; 
	public String introduction; 
	public String revised;
	/**
	 * Defaults to "-" so a display that reads it without assigning it shows a dash rather than
	 * null.
	 */
	public String priceIndicationValue = "-";
}
