/*
 * Holds one query result: rows plus the total count across all pages.
 */
package com.ky.common.paging;

import java.util.List;

public class ValueHolder {
	
	public List<?> list;
	public long totalCount = 0;
	
	public int getCount(){
		return list == null ? 0:list.size();
	}
}
