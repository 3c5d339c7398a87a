/*
 * Web page screen: the intent's "title" extra goes in the shared header and its "url" extra loads
 * in the WebView, and back closes it.
 */
package com.ky.medical.ref.popular.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ky.medical.ref.popular.R;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		// setHeaderTitle needs the layout set by the line above.
		setHeaderTitle(getIntent().getStringExtra("title"));
		((WebView) findViewById(R.id.web_view_content)).loadUrl(getIntent().getStringExtra("url"));
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
