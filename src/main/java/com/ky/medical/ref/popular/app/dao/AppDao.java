/*
 * Reads and writes the app's local SQLite database through the dbHelper provided by BaseDao.
 * DRUG_SEARCH_COLLECTION and EXAMINE_HISTORY each keep two kinds of rows that data_type tells
 * apart: 1 for history and 2 for collected (favourite) entries. INFORMATION and INFORMATION_DETAIL
 * hold news items and their bodies, both keyed by contentid. Each save first runs an existence
 * query, so duplicates are skipped. Several existence checks copy the matching row's id into the
 * bean, and the toggle methods use that id for deletion. Queries use named :placeholders whose
 * values come from a map passed to createSQLQuery.
 */
package com.ky.medical.ref.popular.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ky.common.dao.BaseDao;
import com.ky.common.dao.bean.BaseDaoBean;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.app.dao.bean.InformationBean;
import com.ky.medical.ref.popular.app.dao.bean.InformationDetailBean;
import com.ky.medical.ref.popular.app.dao.constant.AppDBConst;
import com.ky.medical.ref.popular.app.dao.helper.AppDaoHelper;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppDao extends BaseDao{
	
	private static String TAG = AppDao.class.getName() ;
	
	public AppDao(Context context) {
		super(context);
	}
	
	@Override
	protected void initDBHelper(Context context) {
		// The database file and schema version come from AppDBConst, and the directory comes from
		// AppUtil.getAppSysDBPath().
		dbHelper = new AppDaoHelper(context, AppUtil.getAppSysDBPath(), 
				AppDBConst.DATABASE_NAME, null, AppDBConst.DATABASE_VERSION);
	}
	

	/**
	 * 保存药品搜索信息
	 * @param bean
	 */
	public void saveDrugSearchCollection(DrugSearchCollectionBean bean) {
		// A row counts as a duplicate only when both relation_id and data_type match, so one drug
		// can exist once as history and once as a favourite.
		if(!isExistInTableData(bean)) {
			dbHelper.save("DRUG_SEARCH_COLLECTION", bean);
			Log.v(TAG, "save DrugSearchCollection id>>>> "+bean._id);
		}else{
			Log.v(TAG, "data is allready exist in db;  id>>> "+bean._id);
		}
	}
	
	/**
	 * 清除某种保存的药品信息
	 * @param dataType (1:出入履历（历史搜索记录）；2：收藏履历)
	 */
	public void clearDrugSearchCollection(int dataType){
		// The type goes in as a bound string argument; for example, 2 deletes every favourite drug
		// row and leaves the history rows.
		String[] whereArgs = new String[]{String.valueOf(dataType)};
		dbHelper.delete("DRUG_SEARCH_COLLECTION", "data_type=?", whereArgs);
	}
	
	/**
	 * 在表中是否存在此条数据
	 * @param bean
	 * @return
	 */
	public boolean isExistInTableData(DrugSearchCollectionBean bean){
		boolean exist =false;
		StringBuilder query = new StringBuilder();
		query.append("SELECT dsc.* ");
		query.append("FROM DRUG_SEARCH_COLLECTION AS dsc ");
		// :relationID and :dataType are filled from the parp map; a null class name asks
		// createSQLQuery for plain rows, and only the row count matters here.
		query.append("WHERE dsc.relation_id=(:relationID) AND dsc.data_type=(:dataType)");
		
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("relationID", bean.relation_id);
		parp.put("dataType", bean.data_type);
		
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		// A null or empty result means the row does not exist.
		if(list != null && list.size() >0){
			exist = true;
		}
		return exist;
	}
	
	/**
	 * 获取历史记录的药品列表
	 * @return
	 */
	public List<DrugInfo> getHistoryDrugList(){
		List<DrugInfo> drugList = new ArrayList<DrugInfo>();
		StringBuilder query = new StringBuilder();
		
		// The aliases must match the keys read through bean.get in the loop below.
		query.append("SELECT dsc.drugID AS drugID, dsc.relation_id AS RelationID, dsc.name_view AS NameView  ");
		query.append("FROM DRUG_SEARCH_COLLECTION AS dsc ");
		// Only history rows; the highest id comes first, so the newest entries lead the list.
		query.append("WHERE dsc.data_type=1 ");
		query.append("ORDER BY dsc.id DESC");
		DrugInfo item = null;
		// Rows that are not BaseDaoBean are skipped; each value is read through its string form,
		// so drugID and relation_id must hold integer text.
		for(Object o:dbHelper.createSQLQuery(query.toString(),null)){
			if(o instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean) o;
				item = new DrugInfo();
				item.drugID = Integer.valueOf(bean.get("drugID").toString());
				item.relation_id = Integer.valueOf(bean.get("RelationID").toString());
				item.name_view = bean.get("NameView").toString();
				drugList.add(item);
			}
		}
		return drugList;
	}
	
	/**
	 * 获取收藏的药品列表
	 * @return
	 */
	public List<DrugInfo> getCollectionDrugList(){
		List<DrugInfo> drugList = new ArrayList<DrugInfo>();
		StringBuilder query = new StringBuilder();
		
		query.append("SELECT dsc.drugID AS drugID, dsc.relation_id AS RelationID, dsc.name_view AS NameView  ");
		query.append("FROM DRUG_SEARCH_COLLECTION AS dsc ");
		// Same as the history query but limited to favourite rows.
		query.append("WHERE dsc.data_type=2 ");
		query.append("ORDER BY dsc.id DESC");
		DrugInfo item = null;
		for(Object o:dbHelper.createSQLQuery(query.toString(),null)){
			if(o instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean) o;
				item = new DrugInfo();
				item.drugID = Integer.valueOf(bean.get("drugID").toString());
				item.relation_id = Integer.valueOf(bean.get("RelationID").toString());
				item.name_view = bean.get("NameView").toString();
				drugList.add(item);
			}
		}
		return drugList;
	}
	
	/**
	 * 收藏或取消收藏药品数据
	 * @return true:添加收藏成功，false：取消收藏
	 */
	public boolean saveOrDeleteDrugCollection(DrugSearchCollectionBean bean){
		// Works as a toggle: an absent row is saved and the method returns true; an existing row
		// is deleted and it returns false. A failed delete also returns false, with only a log
		// line.
		boolean flag = false;
		if(!isExistInTableData(bean)) {
			dbHelper.save("DRUG_SEARCH_COLLECTION", bean);
			Log.v(TAG, "收藏成功"+"  id>>>> "+bean._id);
			flag = true;
		}else{
			SQLiteDatabase db = null;   
			try{   
				// The delete opens the writable database directly and closes it in finally. It
				// removes every row with the same relation_id and data_type, not just one row.
				db = dbHelper.getWritableDatabase();   
				db.delete("DRUG_SEARCH_COLLECTION", "relation_id = ? AND data_type = ?", new String[]{""+bean.relation_id,""+bean.data_type});
				flag = false;
			}catch (Exception e) {
				Log.v(TAG, "取消收藏出错！");
				e.printStackTrace();   
			}finally{   
				if(db != null)    
					db.close();   
			}  
		}
		return flag;
	}
	
	
	/**
	 * 清空---临床履历
	 * @param dataType (1:临床履历；2：收藏履历)
	 */
	public void clearExamineHistory(int dataType){
		String[] whereArgs = new String[]{String.valueOf(dataType)};
		// Deletes every EXAMINE_HISTORY row of the given type; for example, 1 clears the clinical
		// history and leaves the favourites.
		dbHelper.delete("EXAMINE_HISTORY", "data_type=?", whereArgs);
	}
	
	/**
	 * 保存---临床履历
	 * @param searchCondition
	 */
	public void saveExamineHistoryBean(ExamineHistoryBean searchCondition) {
		// The check matches only searchConditionId among history rows, so saving the same
		// condition again is skipped whatever its drugs are.
		if(!isExistInExamineHistoryTableData(searchCondition)) {
			dbHelper.save("EXAMINE_HISTORY", searchCondition);
			Log.v(TAG, "save ExamineHistoryBean id>>>> "+searchCondition._id);
		}else{
			Log.v(TAG, "data is allready exist in db;  id>>> "+searchCondition._id);
		}
		
	}
	
	
	/**
	 * 是否存在---临床履历
	 * @param searchCondition
	 * @return
	 */
	public boolean isExistInExamineHistoryTableData(ExamineHistoryBean searchCondition){
		boolean exist =false;
		StringBuilder query = new StringBuilder();
		query.append("SELECT eh.id ");
		query.append("FROM EXAMINE_HISTORY AS eh ");
		// data_type is fixed at 1 in the SQL and ignores the bean's own data_type.
		query.append("WHERE eh.searchConditionId=(:searchConditionId) AND eh.data_type=1");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("searchConditionId", searchCondition.searchConditionId);
		
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		if(list != null && list.size() >0){
			exist = true;
		}
		return exist;
	}
	
	
	/**
	 * 收藏或取消收藏检索履历数据
	 * @return true:添加收藏成功，false：取消收藏
	 */
	public boolean saveOrDeleteExamineCollection(ExamineHistoryBean bean){
		boolean flag = false;
		// Deletion depends on the existence check having already written the matching row's id
		// into bean.id.
		if(!isExistInExamineCollectionTableData(bean)) {
			dbHelper.save("EXAMINE_HISTORY", bean);
			Log.v(TAG, "收藏成功"+"  id>>>> "+bean._id);
			flag = true;
		}else{
			SQLiteDatabase db = null;   
			try{   
				db = dbHelper.getWritableDatabase();   
				// Removes exactly one row, the favourite found by the check.
				db.delete("EXAMINE_HISTORY", "id = ?", new String[]{String.valueOf(bean.id)});   
				flag = false;
			}catch (Exception e) {
				Log.v(TAG, "取消收藏出错！");
				e.printStackTrace();   
			}finally{   
				if(db != null)    
					db.close();   
			}  
		}
		return flag;
	}
	
	
	/**
	 * 保存检索履历数据
	 * @param bean
	 */
	public void saveExamineCollection(ExamineHistoryBean bean) {
		// Uses the same check as the toggle but only adds, and never removes an existing
		// favourite.
		if(isExistInExamineCollectionTableData(bean)) {
			Log.v(TAG, "data saveExamineCollection is allready exist in db;  id>>> "+bean._id);
		}else{
			dbHelper.save("EXAMINE_HISTORY", bean);
			Log.v(TAG, "save saveExamineCollection id>>>> "+bean._id);
		}
		
	}
	
	/**
	 * 在收藏表中是否存在此条数据
	 * @param bean
	 * @return
	 */
	public boolean isExistInExamineCollectionTableData(ExamineHistoryBean bean){
		boolean exist =false;
		StringBuilder query = new StringBuilder();
		query.append("SELECT eh.id ");
		query.append("FROM EXAMINE_HISTORY AS eh ");
		// A favourite matches only when all four drug fields are equal and data_type is 2; the
		// first match's id goes into bean.id.
		query.append("WHERE eh.viewDrugOne=(:viewDrugOne)");
		query.append(" AND eh.viewDrugTwo=(:viewDrugTwo)");
		query.append(" AND eh.searchDrugOne=(:searchDrugOne)");
		query.append(" AND eh.searchDrugTwo=(:searchDrugTwo)");
		query.append(" AND eh.data_type=2");
		
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("viewDrugOne", bean.viewDrugOne);
		parp.put("viewDrugTwo", bean.viewDrugTwo);
		parp.put("searchDrugOne", bean.searchDrugOne);
		parp.put("searchDrugTwo", bean.searchDrugTwo);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		if(list != null && list.size() >0){
			bean.id = Integer.valueOf(((BaseDaoBean)list.get(0)).get("id").toString());
			exist = true;
		}
		return exist;
	}
	
	/**
	 * 获取收藏的检索履历列表
	 * @return
	 */
	public List<ExamineHistoryBean> getExamineCollectionList(){
		StringBuilder query = new StringBuilder();
		query.append("SELECT ");
		query.append("eh.id, ");
		query.append("eh.drugDrugCheckId, ");
		query.append("eh.searchDrugOne, ");
		query.append("eh.searchDrugTwo, ");
		query.append("eh.searchDrugOneName, ");
		query.append("eh.searchDrugTwoName, ");
		query.append("eh.viewDrugOne, ");
		query.append("eh.viewDrugTwo, ");
		query.append("eh.viewDrugOneName, ");
		query.append("eh.viewDrugTwoName, ");
		query.append("eh.searchConditionId, ");
		query.append("eh.searchConditionNm, ");
		query.append("eh.data_type ");
		query.append("FROM ");
		query.append("EXAMINE_HISTORY AS eh ");
		query.append(" WHERE ");
		query.append(" eh.data_type = 2 ");
		// Newest regdate first; createSQLQuery maps each row into an ExamineHistoryBean by class
		// name.
		query.append(" order by eh.regdate desc");
		@SuppressWarnings("unchecked")
		List<ExamineHistoryBean> list = (List<ExamineHistoryBean>) dbHelper
				.createSQLQuery(query.toString(), ExamineHistoryBean.class
						.getName());
		return list;
	}
	
	/**
	 * 获取临床履历--检索履历的药品列表
	 * @return
	 */
	public List<ExamineHistoryBean> getExamineHistoryList(){
		StringBuilder query = new StringBuilder();
		query.append("SELECT ");
		query.append("eh.id, ");
		query.append("eh.drugDrugCheckId, ");
		query.append("eh.searchDrugOne, ");
		query.append("eh.searchDrugTwo, ");
		query.append("eh.searchDrugOneName, ");
		query.append("eh.searchDrugTwoName, ");
		query.append("eh.viewDrugOne, ");
		query.append("eh.viewDrugTwo, ");
		query.append("eh.viewDrugOneName, ");
		query.append("eh.viewDrugTwoName, ");
		query.append("eh.searchConditionId, ");
		query.append("eh.searchConditionNm, ");
		query.append("eh.data_type ");
		query.append("FROM ");
		query.append("EXAMINE_HISTORY AS eh ");
		query.append(" WHERE ");
		// History rows only, in the same newest-first order as the favourites list.
		query.append(" eh.data_type = 1 ");
		query.append(" order by eh.regdate desc");
		
		@SuppressWarnings("unchecked")
		List<ExamineHistoryBean> list = (List<ExamineHistoryBean>) dbHelper
				.createSQLQuery(query.toString(), ExamineHistoryBean.class
						.getName());
		return list;
	}
	
	public void saveInformationBean(InformationBean bean){
		// Either way, bean.id ends up naming the stored row: an existing row's id comes from the
		// check, a new row's from _id after save. newDataFlag is set only when this call inserts
		// the item.
		if(isExistInTableData(bean)) {
			Log.v(TAG, "Information is exist. id>>>> "+bean.id);
		}else{
			dbHelper.save("INFORMATION", bean);
			bean.id = bean._id;
			bean.newDataFlag = true;
			Log.v(TAG, "save Information id>>>> "+bean.id);
		}
	}
	
	/**
	 * 在INFORMATION表中是否存在此条数据
	 * @param bean
	 * @return
	 */
	public boolean isExistInTableData(InformationBean bean){
		boolean exist =false;
		StringBuilder query = new StringBuilder();
		query.append("SELECT i.* ");
		query.append("FROM INFORMATION AS i ");
		// News items are unique by contentid.
		query.append("WHERE i.contentid=(:contentid)");
		
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("contentid", bean.contentid);
		
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		if(list != null && list.size() >0){
			bean.id = Integer.valueOf(((BaseDaoBean)list.get(0)).get("id").toString());
			exist = true;
		}
		return exist;
	}
	
	/**
	 * 资讯列表
	 * @return
	 */
	public List<InformationBean> getInformationList(){
		StringBuilder query = new StringBuilder();
		query.append("SELECT i.* ");
		query.append("FROM INFORMATION AS i ");
		// Newest first by inputtime.
		query.append(" ORDER BY i.inputtime desc");
		
		
		List<InformationBean> list = (List<InformationBean>) dbHelper
				.createSQLQuery(query.toString(), InformationBean.class.getName(), null);
		
		return list ;
	}
	
	
	
	/**
	 * 保存资讯内容
	 * @param bean
	 */
	public void saveInformationDetail(InformationDetailBean bean){
		// Same pattern as saveInformationBean without the new-data flag; an existing detail is
		// left unchanged, not updated.
		if(isExistInformationDetail(bean)) {
			Log.v(TAG, "InformationDetail is exist. id>>>> "+bean.id);
		}else{
			dbHelper.save("INFORMATION_DETAIL", bean);
			bean.id = bean._id;
			Log.v(TAG, "save InformationDetail id>>>> "+bean.id);
		}
	}
	
	/**
	 * 资讯详细是否存在
	 * @param bean
	 * @return
	 */
	private boolean isExistInformationDetail(InformationDetailBean bean){
		boolean exist =false;
		StringBuilder query = new StringBuilder();
		query.append("SELECT i.* ");
		query.append("FROM INFORMATION_DETAIL AS i ");
		query.append("WHERE i.contentid=(:contentid)");
		
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("contentid", bean.contentid);
		
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		// On a match, the stored row's id is copied into bean.id so the caller learns which row
		// already holds this content.
		if(list != null && list.size() >0){
			bean.id = Integer.valueOf(((BaseDaoBean)list.get(0)).get("id").toString());
			exist = true;
		}
		return exist;
	}
	
	
	/**
	 * 获取资讯详细内容
	 * @param contentid
	 * @return
	 */
	public InformationDetailBean loadInformationDetail(long contentid){
		StringBuilder query = new StringBuilder();
		query.append("SELECT i.* ");
		query.append("FROM INFORMATION_DETAIL AS i ");
		query.append("WHERE i.contentid=(:contentid)");
		
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("contentid", contentid);
		
		
		// Returns the first detail with this contentid, or null when none is stored.
		List<?> list = dbHelper.createSQLQuery(query.toString(),
				InformationDetailBean.class.getName(), parp);
		
		if(list != null && list.size() >0){
			return (InformationDetailBean)list.get(0);
		}
		
		return null ;
	}
	
	/**
	 * 清除资讯信息
	 * @param contentid
	 */
	public void clearInformation(long contentid){
		// Removes the list entry and its detail for the same contentid.
		String[] whereArgs = new String[]{String.valueOf(contentid)};
		dbHelper.delete("INFORMATION", "contentid=?", whereArgs);
		dbHelper.delete("INFORMATION_DETAIL", "contentid=?", whereArgs);
	}
}
