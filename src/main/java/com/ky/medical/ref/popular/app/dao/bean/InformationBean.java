/*
 * Row holder for the INFORMATION news-list table, with fields named after the columns AppDaoHelper
 * creates.
 */
package com.ky.medical.ref.popular.app.dao.bean;

import com.ky.common.dao.bean.BaseDaoBean;

/**
 * 表名是：INFORMATION
 * 
 */
public class InformationBean extends BaseDaoBean{
	
	private static final long serialVersionUID = 1L;
	public  Integer id;
	public  long    contentid;//表对应的contentid
	public  long    inputtime;
	public  String  thumb;
	public  String  thumbtitle;
	public  String  title;
	public  String  username;
	public  String  type;
	public  long regdate;
	/**
	 * This field has no column in the INFORMATION table and starts as false on every new bean.
	 */
	public  boolean newDataFlag = false;
	
}
