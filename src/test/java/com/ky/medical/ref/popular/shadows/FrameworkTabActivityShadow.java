package com.ky.medical.ref.popular.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the real TabActivity run, so its TabHost is the one in the layout. */
@Implements(TabActivity.class)
public class FrameworkTabActivityShadow extends FrameworkActivityGroupShadow {
}
