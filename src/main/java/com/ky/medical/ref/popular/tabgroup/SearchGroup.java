/*
 * Tab group that opens on the search start screen. Each new instance replaces the static group
 * field.
 */
package com.ky.medical.ref.popular.tabgroup;

import com.ky.medical.ref.popular.activity.SearchInitActivity;

public class SearchGroup extends TabGroupActivity {

	public static SearchGroup group;

	public SearchGroup() {
		super(SearchInitActivity.class);
		group = this;
	}
}
