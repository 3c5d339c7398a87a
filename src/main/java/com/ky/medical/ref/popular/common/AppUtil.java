/*
 * Static helpers that put the bundled drug database on the memory card, build the card paths it
 * uses, rewrite stored drug text into HTML for display, and handle a few UI and date checks.
 * unzipDB checks for a card and enough free space, deletes any existing database, and extracts the
 * drugref.zip asset into the tmp directory. It then renames drugref.db into the databases
 * directory and returns one of the AppConst result codes. checkDicExists tests that same final
 * path, and each path getter creates missing directories before returning. filter4View chains
 * newline conversion with filterImg and filterHtmlImg, which turn two kinds of image markup into
 * links under DRUG_DETAIL_IMG_PATH.
 */
package com.ky.medical.ref.popular.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.ky.common.util.AndroidUtil;
import com.ky.common.util.ZipUtil;
import com.ky.medical.ref.popular.constant.AppConst;

import java.io.File;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

	private static String TAG = AppUtil.class.getName();
	
	public static int unzipDB(Context _context){
		
		if(!AndroidUtil.hasSDCard()){
			return  AppConst.NOT_HAS_SDCARD;
		}
		
		// If the free-size query throws, the value stays 9, which is below SYS_USE_SPACE_SIZE
		// (20971520), so the method returns OUT_OF_SDCARD_SPACE.
		long lngSdCardFreeSize = 9L;
		try
		{
			lngSdCardFreeSize = AndroidUtil.getSDCardFreeSize();
			Log.v(TAG, "sdcard free size:"+lngSdCardFreeSize);
		}
		catch(Exception ex)
		{
			Log.v(TAG, ex.toString());
		}
		
		if(AppConst.SYS_USE_SPACE_SIZE > lngSdCardFreeSize){
			return AppConst.OUT_OF_SDCARD_SPACE;
		}
		
		String dicPath = AppUtil.getAppSysDBPath() + "/" + AppConst.DATABASE_NAME;
		String tmpPath = AppUtil.getAppSDHomeTmpPath() + "/" + AppConst.DATABASE_NAME;
		File dic = new File(dicPath);
		File tmpDic = new File(tmpPath);
		// The old database is removed first so that the renamed extracted file can take its place.
		if(dic.exists()){
			dic.delete();
		}
		
		try
		{
			// Registers the temporary path for deletion when the virtual machine exits, so a copy
			// that is never moved does not stay behind.
			tmpDic.deleteOnExit();
			InputStream zipInputStream = _context.getResources().getAssets().open("drugref.zip");
			long startTime = System.currentTimeMillis();
			ZipUtil.unzip(zipInputStream, AppUtil.getAppSDHomeTmpPath()+"/");
			long endTime = System.currentTimeMillis();
			Log.v(TAG,"un zip user time"+ (endTime-startTime));
			// The rename expects the archive to have produced drugref.db directly inside the tmp
			// directory; any exception in this block returns UNZIP_FAULT instead.
			tmpDic.renameTo(dic);
		}
		catch(Exception ex)
		{
			Log.v(TAG, ex.toString());
			return AppConst.UNZIP_FAULT;
		}
		Log.v(TAG, " >>>>>>>>>>>>>>>>>> drugref.zip OK");
		return  AppConst.UNZIP_SUCCESS;
	}
	
	public static boolean checkDicExists(){
		
		String dicPath = AppUtil.getAppSysDBPath() + "/" + AppConst.DATABASE_NAME;
		File dic = new File(dicPath);
		return dic.exists();
	}

	public static String getAppSDHomeTmpPath(){
		File file = new File(AndroidUtil.getSDStorageDirectory().getPath() + "/" + AppConst.APP_TMP);
		if(!file.exists()){
			file.mkdirs();
		}
		return file.getPath();
	}
	
	public static String getUpgradeFilePath(){
		return AppUtil.getAppSDHomeTmpPath()+"/upgrade";
	}

	public static String getAppSysDBPath(){
		String appDBPath = AppUtil.getAppSDHomePath()+AppConst.APP_DB_PATH;
		File file = new File(appDBPath);
		if(!file.exists()){
			file.mkdirs();
		}
		return file.getPath();
	}
	
	public static String getAppSDHomePath(){
		File file = new File(AndroidUtil.getSDStorageDirectory().getPath() + "/" + AppConst.APP_NAME);
		if(!file.exists()){
			file.mkdirs();
		}
		return file.getPath();
	}
	
	public static String filter4View(String content, boolean isWiFi){
		// Null or blank input yields null rather than an empty string; otherwise newlines become
		// <br/> before the image markup is rewritten.
		if(null==content || content.trim().length()==0){
			return null;
		}else{
			content = content.trim().replaceAll("\n", "<br/>");
			content = AppUtil.filterImg(content, isWiFi);
			content = AppUtil.filterHtmlImg(content, isWiFi);
			return content;
		}
	}

	public static String filterImg(String content, boolean isWiFi){
		if(null==content || content.trim().length()==0){
			return null;
		}else{
			// Matches <图>path</图> where the path has no '>'. For example, Pic\A.JPG becomes
			// Pic/A.JPG, the part from the first slash is lowercased to Pic/a.jpg, and the prefix
			// is added. The path must contain a slash or backslash, because indexOf would return
			// -1 and substring(-1) throws.
			String patt = "(\\<图\\>)([^>]+)(\\</图\\>)";
            Pattern p = Pattern.compile(patt); 
            Matcher m = p.matcher(content); 
            StringBuffer sb = new StringBuffer();
            int n;
            
            boolean result = m.find();
            while (result) { 
            	String src = m.group(2).replace("\\", "/");
            	n = src.indexOf("/");
            	String fileName = src.substring(src.indexOf("/")).toLowerCase();
            	src = src.substring(0, n) + fileName;
            	src = AppConst.DRUG_DETAIL_IMG_PATH + src;
            	// With Wi-Fi the image is embedded inline; otherwise a link labelled 图 with target
            	// _blank is emitted instead.
            	if(isWiFi){
            		m.appendReplacement(sb, "<img src=\""+ src + "\" />");
            	}else{
            		m.appendReplacement(sb, "<a href=\""+ src + "\"  target=\"_blank\">图</a>");
            	}
            	result = m.find(); 
            } 
            // 将最后一次匹配之后的剩余部分无修改添加到sb
            m.appendTail(sb); 
			
			return sb.toString();
		}
		
	}

	public static String filterHtmlImg(String content, boolean isWiFi){ 
		if(null==content || content.trim().length()==0){
			return null;
		}else{
			// For example, src='/DB/Files/Img/X.PNG' is trimmed and loses /DB/Files/ and the
			// quotes, giving Img/X.PNG. Only the part after the last slash is lowercased, giving
			// the prefix plus Img/x.png. A path with no slash has n of -1, so it is lowercased
			// whole.
			String patt = "(\\<html\\>\\<image src=)([^>]+)(\\/\\>\\</html\\>)"; 
	        Pattern p = Pattern.compile(patt); 
	        Matcher m = p.matcher(content); 
	        StringBuffer sb = new StringBuffer();
	        int n;
	        
	        boolean result = m.find();
	        while (result) { 
	        	String src = m.group(2).trim().replace("/DB/Files/", "").replace("'", "");
	        	n = src.lastIndexOf("/");
	        	String fileName = src.substring(n+1).toLowerCase();
	        	src = AppConst.DRUG_DETAIL_IMG_PATH + src.substring(0, n+1) + fileName;
	        	if(isWiFi){
	        		m.appendReplacement(sb, "<img src=\""+ src + "\" />");
	        	}else{
	        		m.appendReplacement(sb, "<a href=\""+ src + "\"  target=\"_blank\">图</a>");
	        	}
	        	result = m.find(); 
	        } 
	        // 将最后一次匹配之后的剩余部分无修改添加到sb
	        m.appendTail(sb); 
        
	        return sb.toString(); 
        } 
	}
	
	public static ProgressDialog createProgressDialog(Context _context){
		ProgressDialog pwindow = new ProgressDialog(_context);
		pwindow.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pwindow.setIndeterminate(false);
		pwindow.setCancelable(false);
		pwindow.setMessage("loading...");
		// The dialog is already showing and cannot be cancelled by the user, so the caller must
		// dismiss it.
		pwindow.show();
		return pwindow;
	}
	
	public static boolean isNotActivation(Context context){
		return !isActivation(context);
	}
	
	public static boolean isActivation(Context context){
        // The context is never consulted, so isNotActivation always returns false.
        return true;
	}
	
	public static boolean compaerIssued(String issued){
		int issuedYear = 0;
		boolean result = false;
		// For example, "2010-03-01" gives 2010, which is at least BASE_ISSUED_YEAR, so the result
		// is true. Null input, strings shorter than four characters, and a non-numeric prefix such
		// as "abcd" all give false, and the parse exception is swallowed.
		if(issued!=null && issued.length()>=4){
			try {
				issuedYear = Integer.valueOf(issued.substring(0, 4));
				if(issuedYear >= AppConst.BASE_ISSUED_YEAR){
					result = true;
				}
			}  catch (Exception e) {
				
		     }
		}
		return result;
	}
	
}
