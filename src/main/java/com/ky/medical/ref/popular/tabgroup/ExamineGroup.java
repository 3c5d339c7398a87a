/*
 * Tab group that opens on the examine start screen. Each new instance overwrites group.
 */
package com.ky.medical.ref.popular.tabgroup;

import com.ky.medical.ref.popular.activity.ExamineInitActivity;

public class ExamineGroup extends TabGroupActivity {

	public static ExamineGroup group;

	public ExamineGroup() {
		super(ExamineInitActivity.class);
		group = this;
	}
}
