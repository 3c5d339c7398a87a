/*
 * Activation screen: it checks that a code was typed, then posts it with the stored login name and
 * the app name through the inherited AsyncLoader. The reply is parsed on the main thread into a
 * single toast. A failed request, an unreadable reply and a refusal all fall back to the same
 * default failure text.
 */
package com.ky.medical.ref.popular;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.common.activity.BaseActivity;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.NetUtil;
import com.ky.medical.ref.popular.constant.AppConst;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/************************软件激活Activity***************************/
public class AppActivationActivity extends BaseActivity {

	private EditText activateCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activation);

		((TextView) this.findViewById(R.id.tv_title)).setText(R.string.title_activation);
		activateCode = (EditText) findViewById(R.id.app_activation_content_input_et);

		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(Button.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				AppActivationActivity.this.finish();
			}
		});

		((Button) findViewById(R.id.btnActivation)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activate();
			}
		});
	}

	//发送激活码
	private void activate() {
		// Trimmed first, so a code of only spaces counts as empty and nothing is sent.
		String code = activateCode.getText().toString().trim();
		if (code.length() == 0) {
			Toast.makeText(this, "激活码不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Declared final because the anonymous task reads it later, on the background thread.
		final Map<String, Object> parp = new HashMap<String, Object>();
		parp.put(AppConst.ACTIVATE_CODE, code);
		// An empty string when no login name has been stored.
		parp.put(AppConst.LOGIN_NAME, AndroidUtil.getSharedPreferences(this).getString(AppConst.LOGIN_NAME, ""));
		parp.put("app_name", AppConst.MEDLIVE_APP_NAME);
		// Under the fixed key "activate", a second tap while a request runs cancels the first,
		// which then gets no callback. The null url and params are not used, because
		// doInBackground reads the map directly.
		getAsyncLoader().putTask("activate", null, null, new BaseAsyncTaskExecute() {
			@Override
			public Object doInBackground(Object... objects) {
				return NetUtil.sendHttpPost(AppConst.ACTIVATE_ACCOUNT_SEND, parp);
			}

			@Override
			public void callback(Object result) {
				String message = "激活失败！";
				// NetUtil returns null when the request failed, and the default failure text is
				// kept.
				if (result != null) {
					try {
						JSONObject json = new JSONObject((String) result);
						// A refusal shows err_msg when the reply has one, and the default failure
						// text otherwise.
						message = json.optBoolean("success") ? "激活成功！" : json.optString("err_msg", message);
					} catch (Exception e) {
						// A reply that is not JSON keeps the default failure message.
						e.printStackTrace();
					}
				}
				Toast.makeText(AppActivationActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public String getId() {
		return AppActivationActivity.class.getName();
	}
}
