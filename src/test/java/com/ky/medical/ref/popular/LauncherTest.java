/*
 * Checks that the app's launcher entry resolves to the login screen and that the screen shows its
 * title and login text. A recursive walk over the view tree collects the text of each visible
 * TextView, or its hint, and prints it to the test output.
 */
package com.ky.medical.ref.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void launcherOpensTheLoginScreen() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.ky.medical.ref.popular");
		// Takes the first activity in the app's own package that answers MAIN with the LAUNCHER
		// category.
		ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
		// The resolved class name is loaded and narrowed to Activity so it can be built and
		// compared.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		assertEquals(AppLoginActivity.class, type);

		Activity login = Robolectric.buildActivity(type).setup().get();
		assertEquals("用户登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
		StringBuilder screen = new StringBuilder();
		// The walk starts at the decor view so every view in the window is covered; the listing is
		// printed for reading in the test log.
		describe(login.getWindow().getDecorView(), screen);
		System.out.println("Screen of " + type.getSimpleName() + ":\n" + screen);
		assertTrue(screen.toString().contains("登录"));
	}

	/** Lists the text of every shown TextView, button and hint. */
	private static void describe(View view, StringBuilder out) {
		// An INVISIBLE or GONE view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextView subclasses, so they are caught here. Empty text is
		// shown as the hint in parentheses, which prints "(null)" when no hint is set.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			out.append("[").append(view.getClass().getSimpleName()).append("] ")
					.append(text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")").append('\n');
		}
		// Children are visited in order, depth first, so the listing follows the layout's order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
