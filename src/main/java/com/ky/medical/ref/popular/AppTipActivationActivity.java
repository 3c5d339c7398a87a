/*
 * Builds the activation tip from a string-array resource and gives each element its own absolute
 * font size from tip_content_size. The "eventSource" extra "indication" selects tip_content_2
 * instead of tip_content. The register button opens AppActivationActivity on top of this screen,
 * and the back button closes it.
 */
package com.ky.medical.ref.popular;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ky.common.activity.BaseActivity;

/************************软件激活提示Activity***************************/
public class AppTipActivationActivity extends BaseActivity {

	private Button btn_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_tip_activation);
		
		((TextView) this.findViewById(R.id.tv_title)).setText(R.string.title_tip_activation);
		
		setTextViewText();
		
		Button btnRegister = (Button) findViewById(R.id.btnRegister);
		
		//注册激活页面
		btnRegister.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// This screen is not finished, so backing out of activation returns here.
				Intent intent = new Intent(AppTipActivationActivity.this, AppActivationActivity.class);
				AppTipActivationActivity.this.startActivity(intent);
			}
		});
		
		initButtonView();
	}
	
	private void setTextViewText(){
		String eventSource = this.getIntent().getStringExtra("eventSource");
		String[] tipContentArray = null;
		
		// A missing extra gives null, which does not equal "indication", so the default array is
		// used.
		if("indication".equals(eventSource)){
			tipContentArray = getResources().getStringArray(R.array.tip_content_2);
		}else{
			tipContentArray = getResources().getStringArray(R.array.tip_content);
		}
		
		//激活提示Textview
		TextView activationTip = (TextView) this.findViewById(R.id.activationTip);
		
		String[] tipContentFontSizeArray = getResources().getStringArray(R.array.tip_content_size);
		
		int beginIndex = 0;
		int endIndex = 0;
		
		StringBuilder sb = new StringBuilder();
		for(String string : tipContentArray){
			sb.append(string);
		}
		
		SpannableString ss = new SpannableString(sb.toString());
		
		// Size i applies to element i, and offsets advance by each element's length in the order
		// they were appended. For example, "ab" and "cde" with sizes 20 and 14 give spans [0,2) at
		// 20 and [2,5) at 14. The sizes array must not be longer than the content array, and any
		// extra content keeps the default size.
		for (int i = 0; i < tipContentFontSizeArray.length; i++) {
			int size = Integer.parseInt(tipContentFontSizeArray[i]);
			int textLength = tipContentArray[i].length();
			endIndex = beginIndex + textLength;
			
			// Exclusive bounds keep each span from growing onto text at its edges.
			ss.setSpan(new AbsoluteSizeSpan(size), beginIndex, endIndex,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			beginIndex = endIndex;
		}
		activationTip.setText(ss);
	}
	
	private void initButtonView(){
		btn_back=(Button)this.findViewById(R.id.btn_back);
		btn_back.setVisibility(Button.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				AppTipActivationActivity.this.finish();
				
		        }
		});
	}

	@Override
	public String getId() {
		return AppTipActivationActivity.class.getName();
	}

}
