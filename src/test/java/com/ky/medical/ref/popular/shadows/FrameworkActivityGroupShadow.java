package com.ky.medical.ref.popular.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Lets the real ActivityGroup run, with its LocalActivityManager. */
@Implements(ActivityGroup.class)
public class FrameworkActivityGroupShadow extends FrameworkActivityShadow {
}
