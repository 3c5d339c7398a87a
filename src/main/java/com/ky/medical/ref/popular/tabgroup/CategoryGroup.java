/*
 * Tab group that opens on the drug category list. Each new instance replaces the static group
 * field.
 */
package com.ky.medical.ref.popular.tabgroup;

import com.ky.medical.ref.popular.activity.DrugCategoryListActivity;

public class CategoryGroup extends TabGroupActivity {

	public static CategoryGroup group;

	public CategoryGroup() {
		super(DrugCategoryListActivity.class);
		group = this;
	}
}
