/*
 * Row holder for the DRUG_SEARCH_COLLECTION table; its public fields mirror the columns
 * AppDaoHelper creates for that table, by the same names.
 */
package com.ky.medical.ref.popular.app.dao.bean;

import com.ky.common.dao.bean.BaseDaoBean;

/**
 * 表名是：DRUG_SEARCH_COLLECTION
 * 
 */
public class DrugSearchCollectionBean extends BaseDaoBean{
	
	private static final long serialVersionUID = 1L;
	public Integer id;
	public int drugID;
	public String pid;
	public String name_cn;		//字段>> 化学药全称
	public String name_en;		//字段>> 英文名
	public String ab_phonetic;	//字段>> 音标
	public int relation_id;
	public String name_view;
	public int data_type;
	/**
	 * Stored in the table's bigint regdate column, so it is kept as a long.
	 */
	public long regdate;

}
