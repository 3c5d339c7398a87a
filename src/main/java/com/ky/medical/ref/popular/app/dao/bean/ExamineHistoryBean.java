/*
 * Row holder for the EXAMINE_HISTORY table. Each public field matches a same-named column in
 * AppDaoHelper's DDL, pairing the two searched drugs with the two viewed drugs and a search
 * condition.
 */
package com.ky.medical.ref.popular.app.dao.bean;

import com.ky.common.dao.bean.BaseDaoBean;

/**
 * 表名是：EXAMINE_HISTORY
 * 
 */
public class ExamineHistoryBean extends BaseDaoBean{
	
	private static final long serialVersionUID = 1L;
	public Integer id;
	public int drugDrugCheckId;//DrugDrugCheckId
	public int searchDrugOne;
	public int searchDrugTwo;
	public String searchDrugOneName;
	public String searchDrugTwoName;
	public int viewDrugOne;
	public int viewDrugTwo;
	public String viewDrugOneName;
	public String viewDrugTwoName;
	public String searchConditionId;
	public String searchConditionNm;
	/**
	 * Type code and timestamp, as in the other tables, stored in INTEGER and bigint columns.
	 */
	public int    data_type;
	public long   regdate;
	
}
