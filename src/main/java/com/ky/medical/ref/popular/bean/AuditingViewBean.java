/*
 * Holds two text values for a view row plus a hide flag that starts true.
 */
package com.ky.medical.ref.popular.bean;

public class AuditingViewBean {
	public String tvDataInfo;
	public String ivDel;
	public boolean hide = true;
}
