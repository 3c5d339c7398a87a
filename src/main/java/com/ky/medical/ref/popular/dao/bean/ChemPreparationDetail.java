/*
 * Plain public-field holder for one chemical preparation's detail record, with no behaviour of its
 * own. The Integer fields whose names end in ID hold keys; they are boxed, so they can be null
 * when unset. Every descriptive field is a String, including prices and dates.
 * AppUtil.compaerIssued expects a string like issued whose first four characters form a year. Text
 * fields may carry image markup that AppUtil.filter4View rewrites.
 */
package com.ky.medical.ref.popular.dao.bean;

public class ChemPreparationDetail {

	public Integer id;
	public Integer chemPreparationID;
	public Integer corporationID;
	public Integer tradeNameID;
	public Integer dexedrineID;
	public Integer clientCorpID;
	public Integer packageCorpID;
	public Integer agentCorpID;
	public Integer manufactureAddressID;
	public Integer packageAddressID;
	public String pil;
	public String productImage;
	public String storage;
	public String usefulLife;
	public String retailPrice;
	public String wholesalePrice;
	public String approvalNo;
	public String description;
	public String ingredients;
	public String characters;
	public String indications;
	public String dosageAndAdministration;
	public String contraindications;
	public String pharmacologicalAction;
	public String pharmacokinetics;
	public String cautions;
	public String adverseReactions;
	public String clinicalTrials;
	public String pregnancyAndNursingMothers;
	public String geriatricUse;
	public String pediatricUse;
	public String implementStandard;
	public String reference;
	public String overdosage;
	public String actionCategory;
	public String introduction;
	public String warning;
	public String vaccineRecipients;
	public String registerNo;
	public String tolerance;
	public String warningsMarks;
	public String specification;
	public String issued;
	public String revised;
	public String radioactivityAndTime;
	public String radionuclideHalflife;
	public String radiationAbsorbedDose;
	public String pharmacologicalAndToxicological;
	public String pharmacologyAndIndication;
	public String importLicenceNo;
	public String prescription;
	public String instructionsType;
	public String dataOrigin;
}
