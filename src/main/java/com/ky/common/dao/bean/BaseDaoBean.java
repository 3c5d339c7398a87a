/*
 * Map of arbitrary key-value pairs that also carries a separate public _id field.
 */
package com.ky.common.dao.bean;

import java.util.HashMap;

public class BaseDaoBean extends HashMap<Object, Object>{

	private static final long serialVersionUID = 1L;
	
	public int _id;

}
