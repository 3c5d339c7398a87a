/*
 * Robolectric tests of the account screens. One test follows a full registration into the login
 * form, a refused and an accepted login, and the stored-token shortcut. The other checks the order
 * in which empty or invalid fields are refused. Replies arrive on the main thread after background
 * requests, so the assertions that depend on them come after waitFor.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ky.common.activity.BaseActivity;
import com.ky.common.util.AndroidUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepareDevice();
		AppTestSupport.standIn();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void registeringFillsTheLoginFormWhichThenLogsIn() throws Exception {
		Activity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
		login.findViewById(R.id.btnRegister).performClick();
		Intent registerIntent = shadowOf(login).getNextStartedActivity();
		ActivityController<AppRegisterActivity> registerScreen = Robolectric.buildActivity(AppRegisterActivity.class, registerIntent).setup();
		Activity register = registerScreen.get();
		// nanoTime gives each run a name it has not registered before.
		String name = "user" + System.nanoTime();
		type(register, R.id.regName, name);
		type(register, R.id.regEmail, name + "@mail.example");
		// The password is 11 characters, within the 8 to 16 rule checked below. Its '+', '/' and
		// '=' must survive the round trip for the later login to succeed.
		type(register, R.id.regPwd, "secret+/=12");
		// Differs from the password only in the last character, so the first click is refused as a
		// mismatch.
		type(register, R.id.regConfigPwd, "secret+/=13");
		// Leaving the confirm field to fix a typo sends nothing; only the button does.
		register.findViewById(R.id.regConfigPwd).requestFocus();
		register.findViewById(R.id.regPwd).requestFocus();
		assertNull(ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.btnRegister).performClick();
		// The mismatch is caught on the device, before any request.
		assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
		type(register, R.id.regConfigPwd, "secret+/=12");
		register.findViewById(R.id.btnRegister).performClick();
		// The request runs off the main thread; its reply arrives there afterwards.
		assertFalse(register.isFinishing());
		waitFor(register::isFinishing);
		assertEquals("用户注册成功，请到注册信箱激活用户！", ShadowToast.getTextOfLatestToast());
		// Once destroyed, the screen is no longer held for finishAll.
		registerScreen.destroy();
		// activityMap is private and static, so it is read by reflection.
		Map<String, Activity> open = ReflectionHelpers.getStaticField(BaseActivity.class, "activityMap");
		assertFalse(open.containsValue(register));

		// Hands the register screen's result code and intent back to login as its activity result,
		// and login is expected to copy the new name into its form.
		shadowOf(login).receiveResult(registerIntent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals(name, ((EditText) login.findViewById(R.id.loginName)).getText().toString());
		type(login, R.id.loginPwd, "wrong-password");
		login.findViewById(R.id.btnLogin).performClick();
		// A wrong password gives the error toast, and the next line checks that no screen was
		// started.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, R.id.loginPwd, "secret+/=12");
		login.findViewById(R.id.btnLogin).performClick();
		assertFalse(login.isFinishing());
		waitFor(login::isFinishing);
		// A successful login opens AppLoadActivity and stores a non-empty "loginToken" in the
		// shared preferences.
		assertEquals(AppLoadActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AndroidUtil.getSharedPreferences(login).getString("loginToken", "").length() > 0);

		// A stored token skips the form next time, and the form leaves the back stack.
		Activity again = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
		// The fresh login screen moves straight on from the stored token and finishes at once.
		assertEquals(AppLoadActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
		Activity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
		login.findViewById(R.id.btnLogin).performClick();
		// The name is checked before the password, so the name message comes first.
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.loginName, "someone");
		login.findViewById(R.id.btnLogin).performClick();
		assertEquals("用户密码不能为空！", ShadowToast.getTextOfLatestToast());

		Activity register = Robolectric.buildActivity(AppRegisterActivity.class).setup().get();
		// Four messages but only three fields. At i = 0 nothing is filled, so the name message
		// shows. The loop then fills name, email and "short" in turn. At i = 3 the 5-character
		// password gives the length message and nothing more is typed.
		String[] tips = {"用户名不能为空！", "邮箱不能为空！", "用户密码不能为空！", "用户密码要在8至16位之间！"};
		int[] fields = {R.id.regName, R.id.regEmail, R.id.regPwd};
		String[] values = {"someone", "someone@mail.example", "short"};
		for (int i = 0; i < tips.length; i++) {
			register.findViewById(R.id.btnRegister).performClick();
			assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
			if (i < fields.length) {
				type(register, fields[i], values[i]);
			}
		}
	}
}
