/*
 * Collects a name, email, password and confirmation, checks them in a fixed order and shows a
 * toast for the first rule that fails. When every check passes, it posts the fields on a
 * background task. A reply with a token ends the activity with RESULT_OK and the name and password
 * as extras, which AppLoginActivity copies into its fields. An "err_msg" is shown as a toast, and
 * any other reply gives a generic toast. The title-bar back button finishes without setting a
 * result.
 */
package com.ky.medical.ref.popular;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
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

/************************用户注册Activity***************************/
public class AppRegisterActivity extends BaseActivity {
	
	private String TAG = AppRegisterActivity.class.getName();
	
	private Button btnRegister;
	private EditText regName;
	private EditText regEmail;
	private EditText regPwd;
	private EditText regConfigPwd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_register);
		
		((TextView) this.findViewById(R.id.tv_title)).setText(R.string.title_register);
		
		//添加按钮事件监听
		initListeners();
		
		this.regName = (EditText) findViewById(R.id.regName);
		this.regEmail = (EditText) findViewById(R.id.regEmail);
		this.regPwd = (EditText) findViewById(R.id.regPwd);
		this.regConfigPwd = (EditText) findViewById(R.id.regConfigPwd);
		
		this.btnRegister = (Button) findViewById(R.id.btnRegister);
		
		this.btnRegister.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				register();
			}
		});
	}
	
	//用户注册
	private void register() {
		if(!AndroidUtil.hasNet(this)) { //没有网络弹出提示框
			Toast toast = Toast.makeText(this, "没有网络无法注册账户！", Toast.LENGTH_SHORT);
			toast.show();
		}
		else {
			final String strRegName = regName.getText().toString();
			String strRegEmail = regEmail.getText().toString();
			final String strRegPwd = regPwd.getText().toString();
			String strRegConfigPwd = regConfigPwd.getText().toString();
			// Checks run name, email, password present, password length, then match. The email is
			// only checked for being non-empty.
			if(strRegName == null
					|| strRegName.length() == 0) { 
				Toast toast = Toast.makeText(this, "用户名不能为空！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(strRegEmail == null
					|| strRegEmail.length() == 0) {
				Toast toast = Toast.makeText(this, "邮箱不能为空！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(strRegPwd == null
					|| strRegPwd.length() == 0) {
				Toast toast = Toast.makeText(this, "用户密码不能为空！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(strRegPwd.length() < 8 || strRegPwd.length() > 16) {
				Toast toast = Toast.makeText(this, "用户密码要在8至16位之间！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else if(!strRegPwd.equals(strRegConfigPwd)) {
				Toast toast = Toast.makeText(this, "两次输入密码不一致！", Toast.LENGTH_SHORT);
				toast.show();
			}
			else {
				final Map<String, Object> parp = new HashMap<String, Object>();
				TelephonyManager  tm = AndroidUtil.getTelephonyManager(this); 
				// The device id is padded or cut the same way as at login, giving a 20-character
				// value.
				String m_id = StringUtils.changeLengthString(tm.getDeviceId(), 20, "X");//IMEI
				parp.put("uid", strRegName);
				parp.put("passwd", Base64.encode(strRegPwd));
				parp.put("email", strRegEmail);
				parp.put("vid",  m_id);
				parp.put("app_name", "《临床用药参考》Android版");
				parp.put("type", "android");
				// 注册请求在后台线程发送，结果回到主线程处理
				getAsyncLoader().putTask("register", null, null, new BaseAsyncTaskExecute() {
					@Override
					public Object doInBackground(Object... objects) {
						return NetUtil.sendHttpPost("https://account.example/api/auth/user_reg", parp);
					}

					@Override
					public void callback(Object result) {
						String strJsonResult = (String) result;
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
								// The token is not stored here. Only the name and password go
								// back, so the user still logs in from the login screen.
								if(tokenObj != null) {
									Toast.makeText(AppRegisterActivity.this, "用户注册成功，请到注册信箱激活用户！", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent();
									intent.putExtra("regName", strRegName);
									intent.putExtra("regPwd", strRegPwd);
									// The result must be set before finish() for the caller to
									// receive RESULT_OK and the extras.
									AppRegisterActivity.this.setResult(RESULT_OK, intent);
									AppRegisterActivity.this.finish();
									return ;
								}
								else {
									if(errMsgObj != null) {
										Log.e(TAG, errMsgObj.toString());
										Toast toast = Toast.makeText(AppRegisterActivity.this, errMsgObj.toString(), Toast.LENGTH_SHORT);
										toast.show();
										return ;
									}
									else {
										// With no token and no error message, this logs and falls
										// through to the generic toast.
										Log.e(TAG, "用户注册失败，用户注册信息错误！");
									}
								}
							}
							catch (JSONException e) {
								e.printStackTrace();
							}
						}
						Toast toast = Toast.makeText(AppRegisterActivity.this, "用户注册信息错误！", Toast.LENGTH_SHORT);
						toast.show();
					}
				});
			}
		}
	}

	@Override
	public String getId() {
		return AppRegisterActivity.class.getName();
	}
	
	//初始化返回按钮
	private void initListeners(){
		Button btn_back = (Button)this.findViewById(R.id.btn_back);
		// The back button is made visible here, and finishing leaves the caller with a cancelled
		// result.
		btn_back.setVisibility(Button.VISIBLE);
		btn_back.setOnClickListener(
			new View.OnClickListener(){
				public void onClick(View view) {
					AppRegisterActivity.this.finish();
				}
			}
		);
	}
}
