/*
 * Shared constants: the result codes returned by AppUtil.unzipDB, the names AppUtil joins into
 * card paths, the free-space threshold, key strings, service endpoint addresses and request
 * parameter names. APP_TMP is the only value built from another constant. It is derived from
 * APP_NAME, so the temporary directory always sits inside the app home directory.
 */
package com.ky.medical.ref.popular.constant;

public class AppConst {

	public static final boolean UNZIP_APP_DB_FALSE = false;
	public static final boolean UNZIP_APP_DB_SUCCESS = true;
	public static final String UNZIP_APP_DB_FLAG = "UnzipDBFlag";
	/**
	 * unzipDB returns OUT_OF_SDCARD_SPACE when the figure from AndroidUtil.getSDCardFreeSize is
	 * below this value; the two are compared directly with no unit conversion.
	 */
	public static final long SYS_USE_SPACE_SIZE = 20971520l;
	public static final String APP_NAME = "ref_popular";
	/**
	 * Starts with a slash because getAppSysDBPath appends it to the home path with no separator,
	 * giving <card>/ref_popular/databases.
	 */
	public static final String APP_DB_PATH = "/databases";
	public static final String APP_TMP = APP_NAME + "/tmp";
	/**
	 * The four codes are distinct results of unzipDB. Only UNZIP_SUCCESS (0) is returned after
	 * extraction finishes without an exception.
	 */
	public static final int NOT_HAS_SDCARD = 2;
	public static final int OUT_OF_SDCARD_SPACE = 3;
	public static final int UNZIP_SUCCESS = 0;
	public static final int UNZIP_FAULT = 1;	
	public static final String DATABASE_NAME = "drugref.db";
	public static final int DATABASE_VERSION = 1;
	
	public static final String LAST_VERSION_URL = "http://m-drugref.portal.example/phone/getLastVersionInfo.do";
	public static final String UPGRADE_FILE_URL = "http://m-drugref.portal.example/phone/ref_popular.apk";
	public static final String APP_VERSION_CODE = "appVersionCode";
	
	public static final String UNZIP_STATE = "unzipState";
	public static final String EVENT_SOURCE = "eventSource";
	public static final String EVENT_SOURCE_DRUG = "drug";
	public static final String EVENT_SOURCE_INDICATION = "indication";
	
	public static String TYPE_WARNING = "warning";
	public static String TYPE_NEWDRUG = "newdrug";
	
	public static final String URL_GET_INFO = "http://mobile.portal.example/mobile/api/getMedliveInfo.php?ac=list&mdl=info&cat=drugref&start=0&num=50";
	/**
	 * Ends with a slash because the image filters append relative paths such as Img/x.png straight
	 * after it.
	 */
	public static final String DRUG_DETAIL_IMG_PATH = "http://download.vendor.example/drugref_mobile/res/";
	
    public static final int PER_PAGE_SIZE = 50;
	
	/*
	 * user info
	 */
	public static final String LOGIN_NAME = "loginName";
	public static final String LOGIN_TOKEN = "loginToken";
	public static final String MEDLIVE_APP_NAME = "《临床用药参考》Android版";
	
	public static final String LOGIN_INFO_SEND = "http://www.portal.example/api/auth/get_access";
	public static final String REG_INFO_SEND = "http://www.portal.example/api/auth/user_reg";
	public static final String ACTIVATE_ACCOUNT_SEND = "http://www.partner.example/api/reg_m";
	public static final String MORE_FEEDBACK_SEND = "http://m-drugref.portal.example/phone/saveFeedback.do";
	public static final String SEARCH_FEEDBACK_ADD_WORD_SEND = "http://m-drugref.portal.example/phone/saveNewWord.do";
	
	public static final String FEEDBACK_PARAM_TYPE_PHONE = "0";
	public static final String FEEDBACK_PARAM_TYPE = "type";
	public static final String FEEDBACK_PARAM_CONTENT = "content";
	public static final String FEEDBACK_PARAM_CODE = "code";

    /**
     * These keys reuse the same strings as FEEDBACK_PARAM_TYPE, FEEDBACK_PARAM_CODE and
     * FEEDBACK_PARAM_CONTENT.
     */
    public static final String ADD_WORD_TYPE = "type";
    public final static String ADD_WORD_CODE = "code";
    public final static String ADD_WORD_CONTENT = "content";
    
    /**
     * 年份基准，批准年份不早于该年份时 compaerIssued 返回 true
     */
    public static int BASE_ISSUED_YEAR = 2009;
    
    public static final String ACTIVATE_CODE = "activateCode";
}
