/*
 * Collects feedback text and an optional contact code, then posts them to the server. Tapping the
 * publish button hides the keyboard and checks connectivity before calling sendFeedbackInfo. That
 * method URL-encodes both fields, falling back to the device phone number when the contact is
 * blank. It refuses empty content and otherwise posts asynchronously. The reply arrives in
 * callBack, which reads the JSON "success" flag to toast the result and closes the screen on
 * success.
 */
package com.ky.medical.ref.popular.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ky.common.net.HttpConnectionCallback;
import com.ky.common.net.HttpConnectionUtil;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.BaseUtil;
import com.ky.common.util.StringUtils;
import com.ky.medical.ref.popular.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFeedbackActivity extends BaseActivity{

	/**
	 * Tag for the log line written when the server reply is empty.
	 */
	private static String TAG = MoreFeedbackActivity.class.getName();
	
	/**
	 * Both fields are read only at send time, so their text is whatever is on screen when publish
	 * is tapped.
	 */
	private EditText edContent,edCode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_feedback);
		
		edContent = (EditText)findViewById(R.id.edContent);
		edCode = (EditText)findViewById(R.id.edCode);
	
		edContent.setHint(R.string.feedback_content_hint);
		edCode.setHint(R.string.feedback_code_hint);
		
		
		// 初始化事件监听器
		this.initListeners();
		
		this.setHeaderTitle(this.getResources().getString(R.string.more_feedback));
	}
	
	/**
	 * 反馈意见同步到web端
	 */
	private void sendFeedbackInfo(){
		//content 为反馈文字，code 为联系方式，未填写时使用本机号码。
		//获取反馈内容
		String strContent = BaseUtil.urlEncoderToString(edContent.getText().toString(),"utf-8");
		//获取编号
		String code = edCode.getText().toString();
		// A blank contact code is replaced by the device phone number before it is encoded.
		if(BaseUtil.isEmpty(code)){
			code = AndroidUtil.getPhoneNumber(this);
		}
		// Both values are encoded as UTF-8 so Chinese text and symbols survive as form parameters.
		code = BaseUtil.urlEncoderToString(code,"utf-8");
		// The emptiness check runs on the content as typed, since encoding turns spaces into "+".
		// When it fails, only a toast is shown and nothing is sent.
		if(!StringUtils.isNotEmpty(edContent.getText().toString(), true)){
			Toast toast = Toast.makeText(MoreFeedbackActivity.this, "反馈内容不能为空!", Toast.LENGTH_SHORT);
			toast.show();
		}else{
			String url = "https://api.example/phone/saveFeedback.do";
			Map<String,String> haveParamUrlParams = new HashMap<String,String>();
			haveParamUrlParams.put("code", code);
			// Feedback is always submitted with type "0".
			haveParamUrlParams.put("type", "0");
			haveParamUrlParams.put("content", strContent);
			// Returns without waiting; the server reply is handled later in
			// callBack.execute(String).
			HttpConnectionUtil.postAsync(url,haveParamUrlParams,callBack);
		}
		
	}
	
	/**
	 * Handles the async post result; the Bundle overload is left empty, so only the string reply
	 * is acted on.
	 */
	private HttpConnectionCallback callBack = new HttpConnectionCallback() {
		
		@Override
		public void execute(Bundle bundle) {
		}
		
		@Override
		public void execute(String response) {
			try{
				if(BaseUtil.isEmpty(response)){
					//如果response存在问题，则说明访问连接有问题。不再执行后续操作。
					Log.e(TAG,"访问连接问题，服务器正在维护中。");
				}else{
					// A reply that is not JSON, or has no boolean "success", throws JSONException,
					// which is only printed, so the user sees no toast.
					JSONObject jsonObj = new JSONObject(response);
					if(jsonObj != null){
						if(jsonObj.getBoolean("success")){
							// On success the toast is shown and the activity finishes, taking the
							// user back.
							Toast toast = Toast.makeText(MoreFeedbackActivity.this, R.string.feedback_tip_success, Toast.LENGTH_SHORT);
							toast.show();
							//反馈成功后自动关闭当前Activity
							MoreFeedbackActivity.this.finish();
						}else{
							// A false flag keeps the screen open so the user can edit and resend.
							Toast toast = Toast.makeText(MoreFeedbackActivity.this, R.string.feedback_tip_fail, Toast.LENGTH_SHORT);
							toast.show();
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	};
	/**
	 * 初始化事件监听器
	 */
	private void initListeners() {
		// 返回按钮
		Button btn_back	= (Button) findViewById(R.id.btn_back);
		
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 关闭当前窗口
				MoreFeedbackActivity.this.finish();	
			}
		});
		
		// 发表按钮
		Button btn_collection	= (Button) findViewById(R.id.btn_collection);
		// The header's collection button is reused as the publish button by swapping its
		// background.
		btn_collection.setBackgroundResource(R.drawable.btn_more_publish);
		btn_collection.setVisibility(View.VISIBLE);
		btn_collection.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//隐藏键盘
				AndroidUtil.hiddenSoftInput(MoreFeedbackActivity.this);
				// Without a connection only a toast appears, and sendFeedbackInfo is never called.
				if(AndroidUtil.hasConnecting(MoreFeedbackActivity.this)){
					//如果链接存在
					sendFeedbackInfo();
				}else{
					Toast toast = Toast.makeText(MoreFeedbackActivity.this, R.string.feedback_tip_no_net, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
		});

	}
	
}
