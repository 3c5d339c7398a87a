package com.ky.medical.ref.popular.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run instead of Robolectric's recording fake. */
@Implements(TabHost.class)
public class FrameworkTabHostShadow extends ShadowViewGroup {
}
