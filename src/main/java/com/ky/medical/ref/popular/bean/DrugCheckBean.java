/*
 * Serializable holder for a drug-pair check: a record ID, two drugs with their names, and the two
 * originally searched drugs with their names. equals and hashCode depend only on ID, oneID and
 * twoID, so beans with the same three values match in sets and maps even when names or search
 * fields differ. The order matters: the pair (1, 2) does not equal (2, 1).
 */
package com.ky.medical.ref.popular.bean;

import java.io.Serializable;

public class DrugCheckBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer ID;
	private Integer oneID;
	private Integer twoID;
	private String oneName;
	private String twoName;
	
	/**
	 * The searched-drug fields play no part in equality or hashing.
	 */
	private Integer searchDrugOne;
	private Integer searchDrugTwo;
	private String  searchDrugOneName;
	private String  searchDrugTwoName;

	
	public Integer getOneID() {
		return oneID;
	}
	public void setOneID(Integer oneID) {
		this.oneID = oneID;
	}
	public Integer getTwoID() {
		return twoID;
	}
	public void setTwoID(Integer twoID) {
		this.twoID = twoID;
	}
	public String getOneName() {
		return oneName;
	}
	public void setOneName(String oneName) {
		this.oneName = oneName;
	}
	public String getTwoName() {
		return twoName;
	}
	public void setTwoName(String twoName) {
		this.twoName = twoName;
	}
	public Integer getSearchDrugOne() {
		return searchDrugOne;
	}
	public void setSearchDrugOne(Integer searchDrugOne) {
		this.searchDrugOne = searchDrugOne;
	}
	public Integer getSearchDrugTwo() {
		return searchDrugTwo;
	}
	public void setSearchDrugTwo(Integer searchDrugTwo) {
		this.searchDrugTwo = searchDrugTwo;
	}
	public String getSearchDrugOneName() {
		return searchDrugOneName;
	}
	public void setSearchDrugOneName(String searchDrugOneName) {
		this.searchDrugOneName = searchDrugOneName;
	}
	public String getSearchDrugTwoName() {
		return searchDrugTwoName;
	}
	public void setSearchDrugTwoName(String searchDrugTwoName) {
		this.searchDrugTwoName = searchDrugTwoName;
	}
	@Override
	public int hashCode() {
		// Uses the 17/31 scheme over oneID, twoID and ID. For 1, 2, 3: 17*31+1=528,
		// 528*31+2=16370, 16370*31+3=507473. Unboxing means all three must be non-null, or a
		// NullPointerException is thrown.
		int result = 17;
		result = 31 * result + getOneID();
		result = 31 * result + getTwoID();
		result = 31 * result + getID();
		return result;
	}
	
	@Override
	public boolean equals(Object object) {
		if (object instanceof DrugCheckBean) {
			DrugCheckBean o = (DrugCheckBean)object;
			// Compares the three IDs by int value. A null ID in either bean throws
			// NullPointerException on unboxing.
			if (getOneID().intValue() == o.getOneID().intValue() && getTwoID().intValue() == o.getTwoID().intValue() && getID().intValue() == o.getID().intValue() ) {
				return true;
			}
		}
		// Reached when any ID differs or the object is another type. Object's equals then returns
		// true only for the same instance.
		return super.equals(object);
	}
	public Integer getID() {
		return ID;
	}
	public void setID(Integer iD) {
		ID = iD;
	}
	
	
}
