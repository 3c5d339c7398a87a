package com.ky.medical.ref.popular.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * getParent() answers the real parent, so children of an ActivityGroup see their group, and a
 * child's finish() goes to its parent's finishFromChild, as in the framework.
 */
@Implements(Activity.class)
public class FrameworkActivityShadow extends ShadowActivity {

	@RealObject
	private Activity realActivity;

	@Implementation
	public final Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}

	@Implementation
	@Override
	protected void finish() {
		Activity parent = getParent();
		if (parent == null) {
			super.finish();
		} else {
			parent.finishFromChild(realActivity);
		}
	}
}
