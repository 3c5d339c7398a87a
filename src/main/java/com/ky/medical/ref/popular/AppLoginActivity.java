/*
 * Shows the login screen unless shared preferences already hold a non-blank "loginToken", in which
 * case it goes straight to AppLoadActivity. The login button, the password field losing focus and
 * onKey with Enter all go through login(). login() checks the two fields and posts the credentials
 * on a background task. When the JSON reply has a token, it stores the token and name and moves on
 * to AppLoadActivity. The register button opens AppRegisterActivity for a result, and the name and
 * password it returns refill the fields; Back asks for confirmation before closing everything.
 */
package com.ky.medical.ref.popular;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.common.activity.BaseActivity;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.Base64;
import com.ky.common.util.NetUtil;
import com.ky.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************用户登录Activity***************************/
public class AppLoginActivity extends BaseActivity {

	/**
	 * Log tag used when the server reply carries an error or no token.
	 */
	private String TAG = AppLoginActivity.class.getName();
	
	private EditText loginName;
	private EditText loginPwd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_login);
		
		// The "" default makes a missing key read as empty, and trim() treats a whitespace-only
		// token as not logged in.
		String token = AndroidUtil.getSharedPreferences(this).getString("loginToken", ""); 
		if(token.trim().length() > 0) { //已登录过直接跳转
			Intent intent = new Intent(this, AppLoadActivity.class);
			this.startActivity(intent);
			// Finishing keeps this screen off the back stack, and the return skips the view setup
			// below.
			finish();
			return;
		}
		
		((TextView) this.findViewById(R.id.tv_title)).setText(R.string.title_login);
		
		this.loginName = (EditText) findViewById(R.id.loginName);
		this.loginPwd = (EditText) findViewById(R.id.loginPwd);
		
		Button btnRegister = (Button) findViewById(R.id.btnRegister);
		Button btnLogin = (Button) findViewById(R.id.btnLogin);
		
		//注册请求
		btnRegister.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(AppLoginActivity.this, AppRegisterActivity.class);
				// Request code 0 is not checked later; onActivityResult looks only at the result
				// code.
				startActivityForResult( intent, 0 );
			}
		});
		
		//登录请求
		btnLogin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				login();
			}
		});
		
		//密码框失去焦点时登录
		loginPwd.setOnFocusChangeListener(
			new View.OnFocusChangeListener(){
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Fires when focus leaves the password field, hiding the soft keyboard before
					// logging in.
					if(!hasFocus) {
						AndroidUtil.hiddenSoftInput(AppLoginActivity.this);
						login();
					}
				}
			}
		);
	}

	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data ) {
		// RESULT_OK comes from AppRegisterActivity after a successful registration, with extras
		// "regName" and "regPwd". Any other code, such as leaving registration through its back
		// button, leaves the fields as typed.
		switch ( resultCode ) {
			case RESULT_OK:
				loginName.setText(data.getStringExtra("regName"));
				loginPwd.setText(data.getStringExtra("regPwd"));
			default:
				break;
		}
	}
	
	//用户登录
	private void login() {
		// Without a network no request is queued and the fields are not read.
		if(!AndroidUtil.hasNet(this)) { //没有网络弹出提示框
			Toast toast = Toast.makeText(this, "没有网络无法注册账户！", Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			final String strLoginName = loginName.getText().toString();
			String strLoginPwd = loginPwd.getText().toString();
			if(strLoginName == null
					|| strLoginName.length() == 0) { 
				Toast toast = Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(strLoginPwd == null
					|| strLoginPwd.length() == 0) {
				Toast toast = Toast.makeText(this, "用户密码不能为空！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else {
				// Final so the anonymous task can read it from its background method.
				final Map<String, Object> parp = new HashMap<String, Object>();
				TelephonyManager  tm = AndroidUtil.getTelephonyManager(this); 
				// The device id goes through changeLengthString with length 20 and filler "X"
				// before it is sent as "vid".
				String m_id = StringUtils.changeLengthString(tm.getDeviceId(), 20, "X");//IMEI
				parp.put("uid", strLoginName);
				// The password is sent Base64-encoded under "passwd", and the name as "uid".
				parp.put("passwd", Base64.encode(strLoginPwd));
				parp.put("vid",  m_id);
				parp.put("app_name", "《临床用药参考》Android版");
				parp.put("type", "android");
				// 登录请求在后台线程发送，结果回到主线程处理
				getAsyncLoader().putTask("login", null, null, new BaseAsyncTaskExecute() {
					@Override
					public Object doInBackground(Object... objects) {
						return NetUtil.sendHttpPost("https://account.example/api/auth/get_access", parp);
					}

					@Override
					public void callback(Object result) {
						String strJsonResult = (String) result;
						// A null reply skips parsing and falls to the generic failure toast at the
						// end.
						if(strJsonResult != null) {
							try {
								JSONObject jsonObj = new JSONObject(strJsonResult);
								Object tokenObj = null;
								if(jsonObj.has("token")) {
									tokenObj = jsonObj.get("token");
								}
								Object errMsgObj = null;
								if(jsonObj.has("err_msg")) {
									errMsgObj = jsonObj.get("err_msg");
								}
								// A token counts as success even if "err_msg" is also present.
								if(tokenObj != null) {
									SharedPreferences.Editor editor = AndroidUtil.getSharedPreferencesEditor(AppLoginActivity.this);
									editor.putString("loginToken", tokenObj.toString());
									editor.putString("loginName", strLoginName);
									// commit() writes synchronously, so the token is stored before
									// the next activity starts and later launches skip this
									// screen.
									editor.commit();
							
									Intent intent = new Intent(AppLoginActivity.this, AppLoadActivity.class);
									AppLoginActivity.this.startActivity(intent);
									AppLoginActivity.this.finish();
							
									// The early returns skip the generic toast. A parse error or a
									// reply with neither key falls through to it.
									return ;
								}
								else {
									if(errMsgObj != null) {
										Log.e(TAG, errMsgObj.toString());
										Toast toast = Toast.makeText(AppLoginActivity.this, errMsgObj.toString(), Toast.LENGTH_SHORT);
										toast.show();
										return ;
									}
									else {
										Log.e(TAG, "登录失败，用户信息错误！");
									}
								}
							}
							catch (JSONException e) {
								e.printStackTrace();
							}
						}
						Toast toast = Toast.makeText(AppLoginActivity.this, "登录失败，用户信息错误！", Toast.LENGTH_SHORT);
						toast.show();
					}
				});
			}
		}
	}
		
	@Override
	public String getId() {
		return AppLoginActivity.class.getName();
	}

	// 监听手机硬件按钮
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_ENTER) {
			// When the password field has focus, Enter does not log in here; the focus-change
			// listener does that once focus leaves. Enter is consumed in both cases.
			if(!loginPwd.hasFocus()) { //焦点在按钮上
				login();
			}
			flag = true;
		}
		return flag;
	}
	
	// 监听手机硬件按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is consumed and opens a confirmation dialog. Confirm calls finishAll(), and cancel
		// only closes the dialog. Every other key goes to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			new AlertDialog.Builder(this)
			.setTitle(R.string.text_exit_title)
			.setPositiveButton(R.string.bt_confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					AppLoginActivity.this.finishAll();
				}
			})
			.setNegativeButton(R.string.bt_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).show();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
}
