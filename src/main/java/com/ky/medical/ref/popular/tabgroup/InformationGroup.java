/*
 * Tab group that opens on the information start screen. Each new instance overwrites the static
 * group.
 */
package com.ky.medical.ref.popular.tabgroup;

import com.ky.medical.ref.popular.activity.InformationInitActivity;

public class InformationGroup extends TabGroupActivity {

	public static InformationGroup group;

	public InformationGroup() {
		super(InformationInitActivity.class);
		group = this;
	}
}
