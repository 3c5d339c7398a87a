/*
 * Tests three submissions the app sends: a word that found no results, user feedback, and an
 * activation code. setUp also calls AppTestSupport.standIn. kept reads the files that StandIn.keep
 * appends to, so the tests can check that the posted content actually arrived.
 */
package com.ky.medical.ref.popular;

import static com.ky.medical.ref.popular.AppTestSupport.current;
import static com.ky.medical.ref.popular.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ky.medical.ref.popular.activity.MoreFeedbackActivity;
import com.ky.medical.ref.popular.activity.SearchInitActivity;
import com.ky.medical.ref.popular.tabgroup.SearchGroup;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitJobTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.prepareDevice();
		AppTestSupport.standIn();
	}

	/** What the stand-in kept in one of its files. */
	private static String kept(String file) throws Exception {
		// The directory comes from the stub.dir system property. A missing file gives an empty
		// string, so a contains check fails instead of throwing.
		Path path = Paths.get(System.getProperty("stub.dir"), file);
		return Files.exists(path) ? new String(Files.readAllBytes(path), StandardCharsets.UTF_8) : "";
	}

	@Test
	public void aMissingWordIsSentFromTheNoResultTip() throws Exception {
		AppTestSupport.startMainTabs();
		final SearchInitActivity search = current(SearchGroup.group, SearchInitActivity.class);
		// The suffix is one CJK ideograph from U+4E00 upward, chosen from nanoTime; for example, a
		// remainder of 123 gives U+4E7B. Each run's word is then unlikely to match a line already
		// in the log.
		String word = "未收药" + (char) (0x4e00 + System.nanoTime() % 20000);
		((EditText) search.findViewById(R.id.etSearchKeyword)).setText(word);
		// tipLayout becomes visible only when the search finds nothing, and it holds the send
		// button.
		waitFor(() -> search.findViewById(R.id.tipLayout).getVisibility() == View.VISIBLE);
		search.findViewById(R.id.sendNoWordBt).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) dialog.findViewById(R.id.tip_edit);
		// The dialog is prefilled with the word that was searched.
		assertEquals(word, edit.getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.tip_view)).getText().toString().contains("药品名"));

		// With the text abc, a positive click must send nothing and leave the dialog attached.
		// Idling the main looper lets any posted work run before the log is read.
		edit.setText("abc");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(kept("newword.log").contains("abc"));
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());

		// With the real word restored the request goes out. The contains check matches the
		// key=value form that StandIn.keep writes from its parameter map.
		edit.setText(word);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "提交成功，谢谢！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(kept("newword.log").contains("content=" + word));
		assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
	}

	@Test
	public void feedbackIsRequiredThenSentAndTheScreenCloses() throws Exception {
		final Activity feedback = Robolectric.buildActivity(MoreFeedbackActivity.class).setup().get();
		// btn_collection is this screen's submit button. With no content entered it only shows the
		// required-content toast.
		feedback.findViewById(R.id.btn_collection).performClick();
		assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());

		String text = "说明书很有用 " + System.nanoTime();
		((EditText) feedback.findViewById(R.id.edContent)).setText(text);
		((EditText) feedback.findViewById(R.id.edCode)).setText("13800000000");
		feedback.findViewById(R.id.btn_collection).performClick();
		// The screen finishes on success, so waiting for isFinishing also waits for the request to
		// complete.
		waitFor(feedback::isFinishing);
		assertEquals("反馈成功，谢谢！", ShadowToast.getTextOfLatestToast());
		assertTrue(kept("feedback.log").contains("content=" + text));
	}

	@Test
	public void activationSendsTheCodeAndShowsTheRefusal() throws Exception {
		Activity tip = Robolectric.buildActivity(AppTipActivationActivity.class).setup().get();
		assertTrue(((TextView) tip.findViewById(R.id.activationTip)).getText().length() > 0);
		// The register button starts the activation screen, and that started intent is reused to
		// build AppActivationActivity.
		tip.findViewById(R.id.btnRegister).performClick();
		Activity activation = Robolectric.buildActivity(AppActivationActivity.class,
				shadowOf(tip).getNextStartedActivity()).setup().get();
		((EditText) activation.findViewById(R.id.app_activation_content_input_et)).setText("ABCD-1234");
		activation.findViewById(R.id.btnActivation).performClick();
		// The expected toast is the same err_msg that StandIn returns for the activation address,
		// so the app must show the server's message.
		waitFor(() -> "激活码无效，激活失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
