/*
 * Shows one news article in a WebView. setWebView first looks up the article in the local app
 * database by the contentid extra. If it isn't stored and the device is offline, a no-network page
 * is loaded. If it isn't stored and the device is online, a background task fetches the JSON,
 * saves it, and calls setWebView again, which then finds the stored copy. The page itself comes
 * from an HTML template in assets, read line by line, with placeholder tokens replaced by the
 * article's fields.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.util.AndroidUtil;
import com.ky.common.util.NetUtil;
import com.ky.common.util.TimeUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.InformationDetailBean;
import com.ky.medical.ref.popular.constant.AppConst;
import com.ky.medical.ref.popular.dao.DaoFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情页面
 */
public class InformationDetailActivity extends BaseActivity{
	
	/**
	 * These tokens must appear in the NewsContent.html template exactly as written here.
	 */
	private static final String NEWSTITLE = "NewsTitle";
	
	private static final String NEWSCONTENT = "NewsContent";
	
	private static final String COPYFROM = "copyfrom";
	
	private static final String TYPEICONURL = "TypeIconURL";
	
	private static final String DATE = "date";
	
	private static final String TAG = InformationDetailActivity.class.getName();
	
	/** 获取资讯详细数据接口URL **/
	private String URL_GET_INFO = "Http://mobile.api.example/mobile/api/getInfo.php?ac=show&mdl=info&cat=news&contentid=";
	
	/**本地库**/
	private AppDao appDao = null;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_detail);
        setWebView();
		setHeaderTitle(getResources().getString(R.string.information_title));
		initListeners();
	}
	
	private void setWebView(){
		// appDao is assigned before any download task is queued, because loadInformationDetail
		// saves through it.
		appDao = DaoFactory.getAppDaoInstance(this);
		Intent intent = getIntent();
		final String contentid = intent.getStringExtra("contentid");
		String type = intent.getStringExtra("type");
		// Long.parseLong throws NumberFormatException if the extra is absent or not a number.
		InformationDetailBean detailBean = appDao.loadInformationDetail(Long.parseLong(contentid));
		if(detailBean == null){
			if(!AndroidUtil.hasConnecting(this)){
				WebView webview = (WebView) findViewById(R.id.webView01);
		        webview.getSettings().setJavaScriptEnabled(true);
		        webview.loadUrl(getResources().getString(R.string.more_no_net_url));
		        return ;
			}
			// 在后台线程从网络获取，保存至本机后重新显示；获取失败时不再显示
			new AsyncLoader().putTask(contentid, null, null, new BaseAsyncTaskExecute() {
				@Override
				public Object doInBackground(Object... objects) {
					return loadInformationDetail(contentid);
				}

				@Override
				public void callback(Object result) {
					if (result != null) {
						setWebView();
					}
				}
			});
			// Returns here so the template is never filled from a null bean.
			return ;
		}
		
		
		try {
			// 读取HTML模板，替换其中的占位符
			InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("NewsContent.html"));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuffer sbResult = new StringBuffer();
			
			while((line = bufReader.readLine()) != null){
				// A token is replaced only when it starts after column 0. Because of the else-if
				// chain, at most one token type is handled per line, checked in the order title,
				// content, source, date, icon.
				if(line.indexOf(NEWSTITLE) > 0){
					line = line.replace(NEWSTITLE, TextUtils.htmlEncode(detailBean.title));
				}else if(line.indexOf(NEWSCONTENT) > 0){
					// Content is inserted without encoding so its HTML markup renders. Title and
					// source, by contrast, are escaped.
					line = line.replace(NEWSCONTENT, detailBean.content);
				}else if(line.indexOf(COPYFROM) > 0){
					line = line.replace(COPYFROM, TextUtils.htmlEncode(detailBean.copyfrom));
				}else if(line.indexOf(DATE) > 0){
					// inputtime is stored in milliseconds, so it can be formatted directly as
					// year-month-day.
					line = line.replace(DATE, TimeUtil.longToString(detailBean.inputtime, "yyyy-MM-dd"));
				}else if(line.indexOf(TYPEICONURL) > 0){
					if(AppConst.TYPE_WARNING.equals(type)){
						line = line.replace(TYPEICONURL, "btn_warning.png");
					}else if(AppConst.TYPE_NEWDRUG.equals(type)){
						line = line.replace(TYPEICONURL, "btn_newdrug.png");
					}else{
						// For any type other than the two known ones, the whole template line is
						// replaced by an empty table cell.
						line = "<td></td>";
					}
				}
				
				sbResult.append(line);
			}
			bufReader.close();
			inputReader.close();
			
	        WebView webview = (WebView) findViewById(R.id.webView01);
	        webview.getSettings().setJavaScriptEnabled(true);
	        // The page is loaded from the assembled string with a null base URL.
	        webview.loadDataWithBaseURL(null, sbResult.toString(), "text/html", "utf-8", null);
		} catch (IOException e) {
			e.printStackTrace();
		}  
		
	}
	/**
	 * 从网络获取资讯详情，并保存至本机
	 * @param contentid
	 * @return 获取失败时为null
	 */
	public InformationDetailBean loadInformationDetail(String contentid){
		// Runs inside the background task. It returns null when there is no response, or when
		// getString or getLong throws JSONException because a key is missing. The server's seconds
		// are multiplied by 1000 to get milliseconds, so 1500 becomes 1500000. The bean is saved
		// before returning, so the follow-up setWebView call finds it locally.
		InformationDetailBean bean = new InformationDetailBean();
    	String response = NetUtil.sendHttpGet(URL_GET_INFO+contentid);
		if(response != null){
			try {
				JSONObject jsonObj = new JSONObject(response);
				bean.contentid = Long.parseLong(contentid);
				bean.title = jsonObj.getString("title");
				bean.content = jsonObj.getString("content");
				bean.username = jsonObj.getString("username");
				bean.inputtime = jsonObj.getLong("inputtime") * 1000;
				bean.thumb = jsonObj.getString("thumb");
				bean.copyfrom = jsonObj.getString("copyfrom");
				appDao.saveInformationDetail(bean);
				return bean;
			}catch(JSONException e){
				Log.v(TAG,e.getMessage());
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 为相关控件添加监听器
	 */
	private void initListeners(){
		// The back button is made visible here and simply finishes this screen.
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				InformationDetailActivity.this.finish();
			}
		});
	}
}
