package com.ky.medical.ref.popular.tabgroup;

/** The pharmacy tab: a group with no screen of its own yet. */
public class CircumMapGroup extends TabGroupActivity {

	public static CircumMapGroup group;

	public CircumMapGroup() {
		super(null);
		group = this;
	}
}
