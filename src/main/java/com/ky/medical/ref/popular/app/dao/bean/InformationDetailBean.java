/*
 * Row holder for the INFORMATION_DETAIL table, one news item's full content, keyed by contentid
 * like the list table.
 */
package com.ky.medical.ref.popular.app.dao.bean;

import com.ky.common.dao.bean.BaseDaoBean;

/**
 * 表名是：INFORMATION_DETAIL
 * 
 */
public class InformationDetailBean extends BaseDaoBean{
	
	private static final long serialVersionUID = 1L;
	public  Integer id;
	public  long    contentid;//表对应的contentid
	public  String  title;
	public  String  content;
	public  String  username;
	public  long    inputtime;
	public  String  thumb;
	public  String  copyfrom;
	public  long    regdate;
	
}
