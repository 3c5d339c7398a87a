/*
 * Reads the bundled drug reference SQLite database and turns its rows into keyword search results,
 * instruction details, category listings, herbal preparation records and drug–drug interaction
 * data. Some queries go through the inherited dbHelper's createSQLQuery, which takes named
 * :parameters from a map and returns BaseDaoBean rows that are then copied field by field into
 * DrugInfo or detail beans. Others open a readable SQLiteDatabase and walk a Cursor directly.
 * getDrugInfo is the shared name resolver: interaction lists, ingredient lookups and category
 * ancestry all pass ids through it on a database handle that the calling method opens and closes.
 * The static comparators and binary searches compute insertion points that keep DrugInfo lists in
 * a fixed order.
 */
package com.ky.medical.ref.popular.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ky.common.dao.BaseDao;
import com.ky.common.dao.bean.BaseDaoBean;
import com.ky.common.util.BaseUtil;
import com.ky.common.util.StringUtils;
import com.ky.medical.ref.popular.bean.DrugCheckBean;
import com.ky.medical.ref.popular.bean.DrugInfoParcelable;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.constant.AppConst;
import com.ky.medical.ref.popular.dao.bean.AllDrugAlias;
import com.ky.medical.ref.popular.dao.bean.AllDrugTradeMark;
import com.ky.medical.ref.popular.dao.bean.Corporation;
import com.ky.medical.ref.popular.dao.bean.DrugCategoryTree;
import com.ky.medical.ref.popular.dao.bean.DrugDetailBean;
import com.ky.medical.ref.popular.dao.bean.DrugDrugCheck;
import com.ky.medical.ref.popular.dao.bean.DrugDrugCheckRefs;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;
import com.ky.medical.ref.popular.dao.bean.HerbPreparationDetail;
import com.ky.medical.ref.popular.dao.helper.ReferenceDaoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every query runs against the database helper created in initDBHelper and stored in the inherited
 * dbHelper field.
 */
public class ReferenceDao extends BaseDao{
	/**
	 * Used as the log tag by the timing messages in getRelationDescription.
	 */
	private static String TAG = ReferenceDao.class.getName();

	public ReferenceDao(Context context) {
		super(context);
	}

	@Override
	protected void initDBHelper(Context context) {
		// Binds this DAO to the database file in the directory from AppUtil.getAppSysDBPath, with
		// the name and schema version taken from AppConst.
		dbHelper = new ReferenceDaoHelper(context, AppUtil.getAppSysDBPath(),
				AppConst.DATABASE_NAME, null, AppConst.DATABASE_VERSION);
	}

	public List<?> selectDrugInfo(){
		String sql = "select * from Drug_Info";
		// Rows are mapped onto DrugInfo by class name. The trailing 1 and 10 sit in the same
		// argument positions as pageStart and pageSize in the paged calls further down.
		return dbHelper.createSQLQuery(sql, DrugInfo.class.getName(), null, 1, 10);
	}
	/**
	 * Returns the first drug_info row whose relation_id matches, or null when there is no match or
	 * the query throws. Both the cursor and the database are closed in finally.
	 */
	public DrugInfo getDrugInfoByRelationID(Integer relationID) {
		DrugInfo drugInfo = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			String sql = "SELECT * FROM drug_info WHERE relation_id = ?";
			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery(sql, new String[]{relationID.toString()});
			if(cursor.moveToNext()){
				drugInfo = new DrugInfo();
				drugInfo.drugID = cursor.getInt(cursor.getColumnIndex("drugID"));
				drugInfo.name_cn = cursor.getString(cursor.getColumnIndex("name_cn"));
				drugInfo.name_en = cursor.getString(cursor.getColumnIndex("name_en"));
				drugInfo.ab_phonetic = cursor.getString(cursor.getColumnIndex("ab_phonetic"));
				drugInfo.relation_id = cursor.getInt(cursor.getColumnIndex("relation_id"));
				drugInfo.name_view = cursor.getString(cursor.getColumnIndex("name_view"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
			if(db != null){
				db.close();
			}
		}
		return drugInfo;
	}

	/**
	 * Prefix match: the keyword gets a trailing % only. For example, "阿" finds names that start
	 * with it, such as "阿司匹林", in Chinese, English or phonetic-abbreviation form.
	 */
	public List<?> getDrugInfoListByDrugName1(String keyword){
		Map<String, Object> parp = new HashMap<String, Object>();
		// The same :keyword pattern is bound into all three LIKE tests, so a row matches if any
		// one of its name columns matches.
		parp.put("keyword", keyword+"%");

		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("drugID, relation_id AS RelationID, name_view AS NameView, issued AS issued ")
             .append("FROM drug_info ")
             .append("WHERE ").append("name_cn like (:keyword) ")
             .append("OR name_en like (:keyword) ")
             .append("OR ab_phonetic like (:keyword) ")
             .append("ORDER BY name_view_encode asc");
		return dbHelper.createSQLQuery(query.toString(), null, parp);
	}
	/**
	 * Complements getDrugInfoListByDrugName1. The pattern "_%" + keyword + "%" needs at least one
	 * character before the keyword, so "阿" matches "复方阿司匹林". It matches "阿司匹林" only if "阿" occurs
	 * again later in that name.
	 */
	public List<?> getDrugInfoListByDrugName2(String keyword){
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("keyword", "_%"+keyword+"%");

		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("drugID, relation_id AS RelationID, name_view AS NameView, issued AS issued ")
             .append("FROM drug_info ")
             .append("WHERE ").append("name_cn like (:keyword) ")
             .append("OR name_en like (:keyword) ")
             .append("OR ab_phonetic like (:keyword) ")
             .append("ORDER BY  name_view_encode asc");
		return dbHelper.createSQLQuery(query.toString(), null, parp);
	}

	/**
	 * Finds drugs whose chemical-preparation Indications, or herbal Indications or
	 * EffectsAndIndications, contain the keyword. It does this by restricting
	 * drug_info.relation_id to the union of matching detail IDs.
	 */
	public List<?> getDrugInfoListByIndication(String keyword){
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("keyword", "%"+keyword+"%");

		StringBuilder query = new StringBuilder();
		// Joining ChemPreparation on drugID supplies the preparation name that the sort uses.
		// GROUP BY relation_id collapses each relation to one row. HAVING MAX(res_id) drops any
		// group whose largest res_id is zero or null.
		query.append("SELECT DISTINCT drugID AS drugID, relation_id AS RelationID, name_view AS NameView, res_id, t2.GenericName AS PreparationName, t2.GenericNameEncode AS PreparationNameEncode, t1.issued AS issued FROM ")
			.append("drug_info t1 join ChemPreparation t2 ")
			.append(" ON t2.ID = t1.drugID AND t1.res_id < 90000000 AND t1.relation_id IN (")
			.append("SELECT i1.ID FROM ChemPreparationDetail AS i1 WHERE i1.Indications LIKE (:keyword)")
			.append(" UNION ")
			.append("SELECT i2.ID FROM HerbPreparationDetail AS i2 WHERE i2.Indications LIKE (:keyword) OR i2.EffectsAndIndications LIKE (:keyword)")
			.append(") GROUP BY t1.relation_id HAVING MAX(t1.res_id)")
			.append(" ORDER BY PreparationNameEncode asc, res_id asc, name_view_encode asc");

		return dbHelper.createSQLQuery(query.toString(), null, parp);
	}
	/**
	 * 获取当前页或者上一页
	 * @param keyword
	 * @param intSearchType
	 * @param pageStart
	 * @param pageSize
	 * @return
	 */
	public List<?> getNextPageDrugInfo(String keyword, int intSearchType, int pageStart, int pageSize){
		// Chooses the paged search by type. A type of 0 searches indications, and any other value
		// searches names. pageStart and pageSize are passed through unchanged.
		List<?> drugInfoList;
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("keyword", "%"+keyword+"%");

		if (intSearchType == 0) {//适应症搜索方法
			drugInfoList = getDrugInfoListByIndication(keyword, pageStart, pageSize);
		} else {
			drugInfoList = getDrugInfoListByDrugName(keyword, pageStart, pageSize);
		}
		return drugInfoList;
	}

	/**
	 * Paged indication search. Chemical details are matched on Indications and herbal details on
	 * EffectsAndIndications, and the UNION removes duplicate rows. Rows that are not BaseDaoBean
	 * instances are skipped.
	 */
	private List<?> getDrugInfoListByIndication(String keyword, int pageStart, int pageSize){
		List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("keyword", "%"+keyword+"%");

		StringBuilder query = new StringBuilder();
		query.append("SELECT DISTINCT ")
		     .append("di.drugID AS drugID, di.relation_id AS RelationID, di.name_view AS NameView ")
	         .append("FROM ChemPreparationDetail AS cpd, drug_info AS di ")
		     .append("WHERE di.relation_id = cpd.ID AND cpd.Indications like (:keyword)");
		query.append("UNION ")
		     .append("SELECT DISTINCT ")
		     .append("dr.drugID  ").append( "\t AS drugID, ")
		     .append("dr.relation_id AS RelationID, ")
		     .append("dr.name_view   AS NameView ")
		     .append("FROM HerbPreparationDetail AS hpd, drug_info AS dr ")
		     .append(" WHERE dr.relation_id = hpd.id AND hpd.EffectsAndIndications LIKE (:keyword)");

		// Paging is applied by the helper through the pageStart and pageSize arguments, not inside
		// the SQL text.
		List<?> list = dbHelper.createSQLQuery(query.toString(), null,
				parp, pageStart, pageSize);
		for(Object obj : list){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				DrugInfo drugInfo = new DrugInfo();
				// Each value is read back through toString and parsed, so these three columns must
				// be present and non-null in every returned row.
				drugInfo.drugID = Integer.valueOf(bean.get("drugID").toString());
				drugInfo.relation_id =  Integer.valueOf(bean.get("RelationID").toString());
				drugInfo.name_view = bean.get("NameView").toString();
				drugInfoList.add(drugInfo);
			}
		}

		return drugInfoList;
	}

	/**
	 * Paged name search with a contains-match: the keyword is wrapped in % on both sides. Results
	 * follow drug_info id order rather than encoded name order.
	 */
	private List<?> getDrugInfoListByDrugName(String keyword, int pageStart, int pageSize){
		List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("keyword", "%"+keyword+"%");

		StringBuilder query = new StringBuilder();
		query.append("SELECT  DISTINCT ").append("drugID, relation_id AS RelationID, name_view AS NameView ")
	         .append("FROM drug_info ")
		     .append("WHERE ").append("name_cn like (:keyword) ")
		     .append("OR name_en like (:keyword) ")
		     .append("OR ab_phonetic like (:keyword) ")
		     .append("ORDER BY id");

		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp, pageStart, pageSize);
		for(Object obj : list){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				DrugInfo drugInfo = new DrugInfo();
				drugInfo.drugID = Integer.valueOf(bean.get("drugID").toString());
				drugInfo.relation_id =  Integer.valueOf(bean.get("RelationID").toString());
				drugInfo.name_view = bean.get("NameView").toString();
				drugInfoList.add(drugInfo);
			}
		}
		return drugInfoList;
	}

	/**
	 * Counts matches for the pager. Type 0 counts chemical preparation and detail pairs whose
	 * Indications contain the keyword. Any other type counts drug_info rows that match by name,
	 * using the same three LIKE tests as the name searches.
	 */
	public long queryTotalCount(int intSearchType, String keyword){
		long count = 0l;
		StringBuilder query = new StringBuilder();
		if(intSearchType == 0){
			query.append("SELECT COUNT(cp.id) AS TOTAL ")
             	.append("FROM ChemPreparation AS cp, ChemPreparationDetail AS cpd ")
             	.append("WHERE cp.id=cpd.ChemPreparationID AND cpd.Indications LIKE (:keyword)");
		}else{
			query.append("SELECT COUNT(*) AS TOTAL ").append("FROM drug_info ")
				 .append("WHERE ").append("name_cn like (:keyword) ")
				 .append("OR name_en like (:keyword) ")
				 .append("OR ab_phonetic like (:keyword)");
		}
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("keyword", "%"+keyword+"%");

		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		// Returns 0 when the helper gives no row. Otherwise the TOTAL alias of the first row is
		// parsed as a long.
		if(list != null && list.size() > 0){
			count = Long.valueOf(((BaseDaoBean)list.get(0)).get("TOTAL").toString());
		}
		return count;
	}
	/**
	 *根据药品id查询DrugDetailBean对象
	 *
	 */
	public DrugDetailBean getDrugDetailBeanByDrugID(Integer relationID){
		// The argument is matched against ChemPreparationDetail.ID. When no row is found, the
		// newly created bean is returned with its fields left unset.
		DrugDetailBean bean = new DrugDetailBean();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ")
			 .append("drug.GenericNameFormat,drug.EnglishNameFormat,cpd.* ")
			 .append("FROM ChemPreparation AS drug,ChemPreparationDetail AS cpd ")
			 .append("WHERE drug.ID = cpd.ChemPreparationID ")
			 .append("AND cpd.ID=(:relationID)");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("relationID", relationID);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		if(list != null && list.size() > 0){
			BaseDaoBean tmp = (BaseDaoBean)list.get(0);
			bean.GenericNameFormat = (String)tmp.get("GenericNameFormat");
			bean.EnglishNameFormat = (String)tmp.get("EnglishNameFormat");
			// These IDs feed the follow-up lookups at the end: the detail ID is used for other
			// manufacturers, and the preparation ID for related instructions.
			bean.ChemPreparationDetailID = Integer.valueOf(tmp.get("ID").toString());
			bean.ChemPreparationID = Integer.valueOf(tmp.get("ChemPreparationID").toString());
			bean.InstructionsType = (String)tmp.get("InstructionsType");

			// Trademark text is built only when the ID column is non-null. TradeNameID fills
			// trademarkName and DexedrineID fills trademarkName2, both through
			// getDrugTrademarkName.
			if(tmp.get("TradeNameID") != null)
			bean.trademarkName = getDrugTrademarkName(Integer.parseInt(tmp.get("TradeNameID").toString()));
			if(tmp.get("DexedrineID") !=null)
			bean.trademarkName2 = getDrugTrademarkName(Integer.parseInt(tmp.get("DexedrineID").toString()));
			bean.WarningsMarks = (String)tmp.get("WarningsMarks");
			bean.Ingredients = (String)tmp.get("Ingredients");
			bean.Characters = (String)tmp.get("Characters");
			bean.ActionCategory = (String)tmp.get("ActionCategory");
			bean.VaccineRecipients = (String)tmp.get("VaccineRecipients");
			bean.PharmacologyAndIndication = (String)tmp.get("PharmacologyAndIndication");
			bean.Indications = (String)tmp.get("Indications");
			bean.Specification = (String)tmp.get("Specification");
			bean.DosageAndAdministration = (String)tmp.get("DosageAndAdministration");
			bean.RadionuclideHalflife = (String)tmp.get("RadionuclideHalflife");
			bean.RadioactivityAndTime = (String)tmp.get("RadioactivityAndTime");
			bean.RadiationAbsorbedDose = (String)tmp.get("RadiationAbsorbedDose");
			bean.AdverseReactions = (String)tmp.get("AdverseReactions");
			bean.Contraindications = (String)tmp.get("Contraindications");
			bean.Warning = (String)tmp.get("Warning");
			bean.Cautions = (String)tmp.get("Cautions");
			bean.PregnancyAndNursingMothers = (String)tmp.get("PregnancyAndNursingMothers");
			bean.PediatricUse = (String)tmp.get("PediatricUse");
			bean.GeriatricUse = (String)tmp.get("GeriatricUse");
			// The interaction text comes from the detail column named add2.
			bean.DrugInteraction = (String)tmp.get("add2");
			bean.Overdosage = (String)tmp.get("Overdosage");
			bean.ClinicalTrials = (String)tmp.get("ClinicalTrials");
			bean.PharmacologicalAndToxicological = (String)tmp.get("PharmacologicalAndToxicological");
			bean.Pharmacokinetics = (String)tmp.get("Pharmacokinetics");
			bean.Storage = (String)tmp.get("Storage");
			bean.Package = (String)tmp.get("Package");
			bean.UsefulLife = (String)tmp.get("UsefulLife");
			bean.ImplementStandard = (String)tmp.get("ImplementStandard");
			bean.ApprovalNo = (String)tmp.get("ApprovalNo");
			bean.RegisterNo = (String)tmp.get("RegisterNo");
			bean.Issued = (String)tmp.get("Issued");
			bean.Revised = (String)tmp.get("Revised");

			// CorporationID stays null when the column is null. getDrugDetailBeanForOtherInfo
			// tests for that null before it looks up the name and price.
			if(tmp.get("CorporationID") != null){
				bean.CorporationID = Integer.valueOf(tmp.get("CorporationID").toString());
			}

			// Other makers are keyed by the detail ID, the related instructions by the preparation ID.
			bean.OtherCorporationDescription = getOtherCorporationDescription(bean.ChemPreparationDetailID);
			bean.UnilateralDescription = getRelationDescription(bean.ChemPreparationID, true);
			bean.PolypharmacyDescription = getRelationDescription(bean.ChemPreparationID, false);
		}
		return bean;
	}

	/**
	 * 由药品id查询DrugDetailBean对象(药物说明书其他信息)
	 * @param bean
	 * bean中必须有以下值，ChemPreparationDetailID，ChemPreparationID，CorporationID
	 * @return
	 *
	 */
	public DrugDetailBean getDrugDetailBeanForOtherInfo(DrugDetailBean bean){
		// Manufacturer name and price are looked up only when a corporation is set. The price is
		// keyed by the preparation ID together with the corporation.
		if(bean.CorporationID != null){
			bean.CorporationNameOrDescription = getCorporationName(bean.CorporationID);
			bean.priceIndicationValue = getDrugPrice(bean.ChemPreparationID, bean.CorporationID);
		}
		// These three lists are recomputed every time, replacing any values already on the bean.
		bean.OtherCorporationDescription = getOtherCorporationDescription(bean.ChemPreparationDetailID);
		bean.UnilateralDescription = getRelationDescription(bean.ChemPreparationID, true);
		bean.PolypharmacyDescription = getRelationDescription(bean.ChemPreparationID, false);
		return bean;
	}

	/*
	 * id 商标id
	 * 通过AllDrugTradeMark表和AllDrugAlias表得到商标名称及别名
	 */

	private String getDrugTrademarkName(Integer id){

		// Builds the display text "Chinese(English)" for the trademark, then appends "</br>别名："
		// and each alias as "Chinese(English) ". For example, trademark X/Y with alias A/B gives
		// "X(Y)</br>别名：A(B) ".
		StringBuilder trademarkName = new StringBuilder();
		StringBuilder query1 = new StringBuilder();
		StringBuilder query2 = new StringBuilder();
		query1.append("SELECT ")
		  .append("ChineseTrademarkFormat, EnglishTrademarkFormat ")
		  .append("FROM AllDrugTradeMark ")
		  .append("WHERE ID=(:tradeNameID)");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("tradeNameID", id);

		List<?> list1 = dbHelper.createSQLQuery(query1.toString(), null, parp);
		if(list1 != null && list1.size() > 0){
			BaseDaoBean tmpbean = (BaseDaoBean)list1.get(0);
			trademarkName.append(tmpbean.get("ChineseTrademarkFormat"));
			// The English part and its parentheses are added only when StringUtils reports the
			// English format as non-empty.
			if(StringUtils.isNotEmpty((String)tmpbean.get("EnglishTrademarkFormat") , false)){
				trademarkName.append("(")
		                 .append(tmpbean.get("EnglishTrademarkFormat")).append(")");
			}
		}
		//拼接别名
		query2.append("SELECT ")
			  .append("ChineseAliasFormat, EnglishAliasFormat ")
			  .append("FROM AllDrugAlias ")
			  .append("WHERE DrugID=(:tradeNameID)");
		// Reuses the same parameter map, so aliases are selected where AllDrugAlias.DrugID equals
		// the trademark ID.
		List<?> list2 = dbHelper.createSQLQuery(query2.toString(), null, parp);
		StringBuilder aliasName = new StringBuilder();
		// The alias label is added only when at least one alias row exists, so a trademark without
		// aliases produces only its own name.
		if(list2.size() > 0){
			aliasName.append("</br>别名：");
			for(Object obj : list2){
				if(obj instanceof BaseDaoBean){
					BaseDaoBean bean = (BaseDaoBean)obj;
					aliasName.append(bean.get("ChineseAliasFormat"));
					if(StringUtils.isNotEmpty((String)bean.get("EnglishAliasFormat"),false)){
						aliasName.append("(").append(bean.get("EnglishAliasFormat")).append(") ");
					}
				}
			}
			trademarkName.append(aliasName);
		}
		return trademarkName.toString();
	}
	/**
	 * 由详细表ID查询药物相互作用
	 * @param detailID
	 * @return
	 */
	private String getDrugInteractionInfo(Integer detailID){
		// Concatenates the interaction fragments for one detail in SequenceNum order. A "</br>" is
		// appended after each fragment whose Newline column parses to 1.
		StringBuilder drugInteraction = new StringBuilder();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ")
			.append("DrugInteraction, Newline ")
			.append("FROM AllInstructionsDrugInteraction ")
			.append("WHERE PreparationDetailID = (:detailID) ")
			.append("ORDER BY SequenceNum ASC");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("detailID", detailID);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		for(Object obj : list){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				drugInteraction.append(bean.get("DrugInteraction"));
				if(Integer.valueOf(bean.get("Newline").toString()) == 1){
					drugInteraction.append("</br>");
				}
			}
		}
		return drugInteraction.toString();
	}

	/*根据药物id和厂商id查找价格信息
	 */
	public String getDrugPrice(Integer drugID, Integer corporationID){
		// The builder starts as "-", and that dash is the result when no price row exists or the
		// first row's price is null.
		StringBuilder price = new StringBuilder("-");
		StringBuilder query = new StringBuilder();
		query.append("SELECT ")
			.append("Specification as specification, Price as price, Unit as unit ")
			.append("FROM AllPrice ")
			.append("WHERE DrugID=(:drugID) AND CorporationID=(:corporationID) ")
			.append("ORDER BY specification ASC");
		Map<String, Object> parp = new HashMap<String, Object>();

		parp.put("drugID", drugID);
		parp.put("corporationID", corporationID);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		if(list != null && list.size() > 0){
			BaseDaoBean bean = (BaseDaoBean)list.get(0);
			String priceObj = (String)bean.get("price");
			String specification = (String)bean.get("specification");
			String unit = (String)bean.get("unit");
			if(priceObj != null){
				// Removes the placeholder dash before the formatted price is appended.
				price.deleteCharAt(0);
				if(BaseUtil.isEmpty(specification)){
					specification = "";
				}else{
					specification = specification.trim();
				}
				String priceStr;
				if(BaseUtil.isEmpty(priceObj)){
					priceStr = "-";
				}else{
					priceStr = priceObj.toString().trim();
				}
				// Produces "spec price元/unit". For example, spec " 10mg ", price "5.2" and unit
				// "盒" give "10mg 5.2元/盒". An empty price string becomes "10mg -元", and an empty
				// unit drops the "/unit" part.
				price.append(specification).append(" ").append(priceStr).append("元");
				if(!BaseUtil.isEmpty(unit)){
					price.append("/").append(unit.trim());
				}
			}
		}
		return price.toString();
	}
	//用corporationID查找厂商名称
	private String getCorporationName(Integer corporationID){
		// Returns the Chinese corporation name, or the English name when the Chinese one is empty.
		// It returns an empty string when both are empty or no row exists.
		StringBuilder corpDis = new StringBuilder();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ")
		  .append("CorporationName,EnglishName ")
		  .append("FROM Corporation ")
		  .append("WHERE ID=(:corporationID)");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("corporationID", corporationID);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		if(list != null && list.size() > 0){
			BaseDaoBean bean = (BaseDaoBean)list.get(0);
			String corporationName = (String)bean.get("CorporationName");
			String englishName = (String)bean.get("EnglishName");
			if(!BaseUtil.isEmpty(corporationName)){
				corpDis.append(corporationName);
			}else if(!BaseUtil.isEmpty(englishName)){
				corpDis.append(englishName);
			}
		}
		return corpDis.toString();
	}
	//查询其他厂商
	private List<DrugInfo> getOtherCorporationDescription(Integer detailID){
		// A self-join on ChemPreparationID finds the other detail rows of the same preparation.
		// The given detail is excluded by cpd.ID <> cpd1.ID, and results are ordered by
		// instructions type, then display name.
		List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT DISTINCT ")
		     .append("di.drugID AS DrugID, di.relation_id AS RelationID, di.name_view AS NameView ")
			.append("FROM ChemPreparationDetail as cpd, ChemPreparationDetail as cpd1, drug_info as di ")
			.append("WHERE cpd.ChemPreparationID = cpd1.ChemPreparationID ")
			.append("AND di.relation_id = cpd.ID ")
			.append("AND cpd1.ID =(:detailID) and cpd.ID <> cpd1.ID ")
			.append("ORDER BY cpd.InstructionsType,di.name_view ");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("detailID", detailID);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		for(Object obj : list){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				DrugInfo drug = new DrugInfo();
				drug.drugID = Integer.parseInt(bean.get("DrugID").toString());
				drug.relation_id =Integer.parseInt(bean.get("RelationID").toString());
				drug.name_view = bean.get("NameView").toString();
				drugInfoList.add(drug);
			}
		}
		return drugInfoList;
	}
	//查询单方或复方说明书
	private List<DrugInfo> getRelationDescription(Integer detailID, boolean isUnilateral){

		// Called with a preparation ID despite the parameter name. The nested query works outward
		// in steps. First it takes the ingredients of that preparation and finds the parent drug
		// of those ingredients. It then collects every substance sharing that parent and every
		// other preparation containing one of them. Finally it keeps the preparations with exactly
		// one ingredient (isUnilateral) or with more than one.
		long start = System.currentTimeMillis();
		List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT DISTINCT ")
		  .append("cpd.InstructionsType as InstructionsType, di1.drugID as DrugID, di1.res_id as res_id, di1.relation_id as RelationID, di1.name_view as NameView, di1.name_view_encode as NameView_encode,")
		  .append(" cp1.GenericName AS PreparationName, cp1.GenericNameEncode AS PreparationNameEncode FROM ")
		  .append("drug_info di1 JOIN ChemPreparationDetail cpd, ChemPreparation cp1")
		  .append(" ON cp1.ID = di1.drugID AND di1.res_id < 90000000 AND di1.relation_id  = cpd.ID AND cpd.ChemPreparationID IN")
		  .append(" (SELECT d1.PreparationID FROM DrugActiveIngredients AS d1 WHERE d1.PreparationID IN")
		  .append(" (SELECT d2.PreparationID FROM DrugActiveIngredients AS d2")
		  .append(" WHERE d2.PreparationID <> (:detailID) AND d2.IngredientsID IN")
		  .append(" (SELECT ID FROM ChemSubstance WHERE ChemParentDrugID =")
		  .append(" (SELECT ChemParentDrugID FROM ChemSubstance WHERE ID IN")
		  .append(" (SELECT IngredientsID FROM DrugActiveIngredients WHERE PreparationID = (:detailID))")
		  .append(" )").append(" )").append(" )")
		  .append(" GROUP BY d1.PreparationID");
		// This HAVING clause also closes the parenthesis opened by "cpd.ChemPreparationID IN", so
		// the two branches must keep that trailing ")".
		if(isUnilateral){
			query.append(" HAVING count(d1.IngredientsID) = 1)");
		}else{
			query.append(" HAVING count(d1.IngredientsID) > 1)");
		}

		query.append(" GROUP BY di1.relation_id HAVING MAX(di1.res_id)");

		query.append(" ORDER BY InstructionsType asc, PreparationNameEncode asc, res_id asc, NameView_encode asc");
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("detailID", detailID);
		List<?> list = dbHelper.createSQLQuery(query.toString(), null, parp);
		long end = System.currentTimeMillis();
		// Logs the query time in milliseconds and the row count. The prefix 单 or 复 tells the
		// single-ingredient call apart from the multi-ingredient one.
		Log.v(TAG, (isUnilateral?"单":"复")+"方说明书信息 getRelationDescription("+detailID+")查询时间"+(end-start)+"记录数"+list.size());
		for(Object obj : list){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				DrugInfo drug = new DrugInfo();
				// res_id is parsed here as well, so every returned row must carry non-null DrugID,
				// res_id and RelationID values.
				drug.drugID = Integer.parseInt(bean.get("DrugID").toString());
				drug.res_id = Integer.parseInt(bean.get("res_id").toString());
				drug.relation_id = Integer.parseInt(bean.get("RelationID").toString());
				drug.name_view = (String)bean.get("NameView");
				drug.preparationName = (String)bean.get("PreparationName");
				drug.instructionsType = (String)bean.get("InstructionsType");
				drugInfoList.add(drug);
			}
		}
		// The elapsed time logged here covers only the row-to-DrugInfo conversion loop above.
		Log.v(TAG, (isUnilateral?"单":"复")+"方说明书信息 getRelationDescription("+detailID+")排序时间"+(System.currentTimeMillis()-end));
		return drugInfoList;
	}
	/**
	 * Returns where info should be inserted to keep drugList in compareDrugInfo order. An empty
	 * list gives 0, an element greater than the first gives 0, and an element not less than the
	 * last gives size(). Anything else is found by binary search.
	 */
	private static int getInsertIndex(List<DrugInfo> drugList, DrugInfo info){
		int beginIndex = 0 ;
		int endIndex = drugList.size() - 1;
		int indexResult = 0 ;
		if (beginIndex <= endIndex) {
			if (compareDrugInfo(drugList.get(0), info) > 0) {
				indexResult = 0;
			} else if (compareDrugInfo(drugList.get(endIndex), info) <= 0) {
				indexResult = drugList.size();
			} else {
				indexResult = searchListIndex(drugList, info, beginIndex, endIndex);
			}
		}
		return indexResult ;
	}

	/**
	 * Recursive binary search over the inclusive range [beginIndex, endIndex]. It returns the
	 * index of an equal element, or the begin index where the range becomes empty, which is the
	 * insertion point. For example, with res_ids 1,3,5 and info 4: mid 1 (3<4) moves to 2..2, mid
	 * 2 (5>4) moves to 2..1, and the result is 2.
	 */
	public static int searchListIndex(List<DrugInfo> drugList, DrugInfo info,
			int beginIndex, int endIndex) {
		int indexResult = beginIndex;
		if (beginIndex <= endIndex) {
			// The unsigned shift halves the sum without going negative even if beginIndex +
			// endIndex overflows int.
			int midIndex = (beginIndex + endIndex) >>> 1;
			int compareResult = compareDrugInfo(drugList.get(midIndex), info);
			if (compareResult > 0) {
				indexResult = searchListIndex(drugList, info, beginIndex, midIndex - 1);
			} else if (compareResult < 0) {
				indexResult = searchListIndex(drugList, info, midIndex + 1, endIndex);
			} else {
				indexResult = midIndex;
			}
		}
		return indexResult ;
	}
	/**
	 * Orders by instructionsType using String.compareTo, then preparationName using
	 * compareChineseChar, then res_id numerically, then name_view using compareChineseChar. The
	 * first three fields must be non-null on both drugs, because equals and intValue are called on
	 * them.
	 */
	public static int compareDrugInfo(DrugInfo drug1 , DrugInfo drug2){
		int result = 0;
		if (!drug1.instructionsType.equals(drug2.instructionsType)) {
			result = drug1.instructionsType.compareTo(drug2.instructionsType);
		}
		if (result == 0 && !drug1.preparationName.equals(drug2.preparationName)) {
			result = StringUtils.compareChineseChar(
					drug1.preparationName, drug2.preparationName);
		}
		// The numeric tie-break is used only when everything before it was equal. The name
		// comparison runs only when the res_ids also match.
		if (result == 0 && drug1.res_id.intValue() != drug2.res_id.intValue()) {
			result = (drug1.res_id.intValue() < drug2.res_id.intValue()) ? -1 : 1;
		} else if (result == 0) {
			result = StringUtils.compareChineseChar(
					drug1.name_view, drug2.name_view);
		}
		return result ;
	}
	//根据类别树码，查询有多少个分类
    public long countDrugCategory(String parentTreeCode){
		// Counts the category rows that getSearchStrDrugCategory selects for this parent code,
		// using the same filter as listDrugCategory.
		String searchStr = getSearchStrDrugCategory(parentTreeCode);
		String sql="SELECT COUNT(1) FROM DrugCategory,DrugCategoryTree WHERE " + searchStr;
		return dbHelper.createCountSQLQuery(sql, null);
	}
	//根据类别树码，查询分类列表
	public List<?> listDrugCategory(String parentTreeCode,Integer offset,Integer limit){
		// Lists the child categories of the given tree code, sorted by tree code, with offset and
		// limit paging handled by the helper. Rows are mapped onto DrugCategoryTree.
		String searchStr = getSearchStrDrugCategory(parentTreeCode);
		return dbHelper.createSQLQuery(
				" SELECT "
				+" DrugCategoryTree.ID,DrugCategoryTree.DrugCategoryID, "
				+" DrugCategory.DrugCategoryName, "
				+" DrugCategoryTree.DrugCategoryTreeCode "
				+" FROM "
				+" DrugCategory,DrugCategoryTree "
				+" WHERE "
				+searchStr
				+" ORDER BY DrugCategoryTree.DrugCategoryTreeCode "
				,DrugCategoryTree.class.getName(),
				null, offset, limit
		);
	}
	//根据类别树码或药物id，查询有多少个药物
    public long countDrugClassify(String treeCode, Integer drugID){
		// Counts distinct relation ids among the drugs classified under a tree code prefix or
		// under one drug ID.
		StringBuilder sql = new StringBuilder();
		List<String> args = new ArrayList<String>();
		sql.append(" SELECT COUNT(1) ");
		sql.append(" FROM ");
		sql.append(" drug_classify AS drugClassify ");
		sql.append(" ,drug_info AS drug ");
		sql.append(" WHERE ");
		// When both arguments are given, the tree code wins and drugID is ignored. The tree code
		// is matched as a prefix, so "H01" also counts drugs filed under "H0101".
		if(treeCode != null){
			sql.append(" drugClassify.DrugCategoryTreeCode LIKE ? ");
			args.add(treeCode + "%");
		}else if(drugID != null){
			sql.append(" drugClassify.drugID=? ");
			args.add(drugID.toString());
		}
		sql.append(" AND drugClassify.drugID=drug.drugID ");
		sql.append(" GROUP BY drug.relation_id ");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
		// One row per relation id, so the number of rows is the number of drugs.
		long count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Same insertion-point logic as getInsertIndex, but uses compareListDrugClassifyDrugInfo:
	 * res_id first, then name_view.
	 */
	private static int getListDrugClassifyInsertIndex(List<DrugInfo> drugList, DrugInfo info){
		int beginIndex = 0 ;
		int endIndex = drugList.size() - 1;
		int indexResult = 0 ;
		if (beginIndex <= endIndex) {
			if (compareListDrugClassifyDrugInfo(drugList.get(0), info) > 0) {
				indexResult = 0 ;
			} else if (compareListDrugClassifyDrugInfo(drugList.get(endIndex), info) <= 0) {
				indexResult = drugList.size();
			} else {
				indexResult = searchListDrugClassifyListIndex(drugList, info, beginIndex,endIndex);
			}
		}
		return indexResult ;
	}

	/**
	 * Recursive binary search on [beginIndex, endIndex] with the classify ordering. It returns an
	 * equal element's index, or the begin index once the range is empty.
	 */
	public static int searchListDrugClassifyListIndex(
			List<DrugInfo> drugList, DrugInfo info,
			int beginIndex, int endIndex) {
		int indexResult = beginIndex ;
		if (beginIndex <= endIndex) {
			int midIndex = (beginIndex + endIndex) >>> 1;
			int compareResult = compareListDrugClassifyDrugInfo(drugList.get(midIndex), info);
			if (compareResult > 0) {
				indexResult = searchListDrugClassifyListIndex(drugList, info, beginIndex, midIndex - 1);
			} else if (compareResult < 0) {
				indexResult = searchListDrugClassifyListIndex(drugList, info,midIndex + 1, endIndex);
			} else {
				indexResult = midIndex;
			}
		}
		return indexResult ;
	}

	/**
	 * Smaller res_id sorts first. Equal res_ids fall back to the Chinese-aware comparison of
	 * name_view. res_id must be non-null on both drugs.
	 */
	public static int compareListDrugClassifyDrugInfo(DrugInfo object1 , DrugInfo object2) {
		return (object1.res_id.intValue() != object2.res_id.intValue())?
		(object1.res_id.intValue() < object2.res_id.intValue())? -1 : 1 :
			StringUtils.compareChineseChar(object1.name_view, object2.name_view);
	}
	//根据类别分类树码，查询药物列表
	public List<DrugInfo> listDrugClassify(String treeCode) {
		// Lists the chemical and herbal preparations classified anywhere under treeCode, since the
		// % suffix makes it a prefix match. Each relation id keeps a single row per branch of the
		// union, and the combined result is sorted by res_id and then encoded name.
		StringBuilder sql = new StringBuilder();
		  sql.append(" SELECT drugID, res_id, relation_id, name_view, name_view_encode, t2.GenericName AS PreparationName")
	  		.append(" FROM drug_info t1 join ChemPreparation t2 ON t2.ID = t1.drugID AND t1.drugID IN (SELECT DrugID FROM drug_classify WHERE DrugCategoryTreeCode LIKE (:treeCode)) AND t1.res_id < 90000000 ")
	    	.append(" GROUP BY t1.relation_id HAVING MAX(t1.res_id) ")
	        .append(" UNION SELECT drugID, res_id, relation_id, name_view, name_view_encode, t2.GenericName AS PreparationName ")
	        .append(" FROM drug_info t1 join HerbPreparation t2 ON t2.ID = t1.drugID AND t1.drugID IN (SELECT DrugID FROM drug_classify WHERE DrugCategoryTreeCode LIKE (:treeCode)) AND t1.res_id < 90000000 ")
	    	.append(" GROUP BY t1.relation_id HAVING MAX(t1.res_id)")
	    	//分组取res_id最大的那个记录
			.append(" ORDER BY res_id asc, name_view_encode asc");

		List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();
		Map<String, Object> parp = new HashMap<String, Object>();
		// The one :treeCode value feeds the IN subqueries of both UNION branches.
		parp.put("treeCode", treeCode+"%");
		List<?> list = dbHelper.createSQLQuery(sql.toString(), null,
				parp);
		for(Object obj : list){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				DrugInfo drugInfo = new DrugInfo();
				drugInfo.drugID = Integer.valueOf(bean.get("drugID").toString());
				drugInfo.relation_id =  Integer.valueOf(bean.get("relation_id").toString());
				drugInfo.res_id = Integer.valueOf(bean.get("res_id").toString());
				drugInfo.name_view = (String) bean.get("name_view");
				drugInfoList.add(drugInfo);
			}
		}
		return drugInfoList;
	}
	/**
	 * Cursor-based listing with the same tree-code-over-drugID precedence as countDrugClassify. It
	 * groups by relation_id and sorts by drug ID.
	 */
	public List<DrugInfo> listDrugClassify(String treeCode, Integer drugID, Integer offset, Integer limit){
		StringBuilder sql = new StringBuilder();
		List<String> args = new ArrayList<String>();
		sql.append(" SELECT ")
		.append(" drugClassify.DrugID AS drugID ")
		.append(" ,drug.name_view AS name_view ")
		.append(" ,drug.relation_id AS relation_id ")
		.append(" FROM ")
		.append(" drug_classify AS drugClassify ")
		.append(" ,drug_info AS drug ")
		.append(" WHERE ");
		if(treeCode != null){
			sql.append(" drugClassify.DrugCategoryTreeCode LIKE ? ");
			args.add(treeCode + "%");
		}else if(drugID != null){
			sql.append(" drugClassify.drugID=? ");
			args.add(drugID.toString());
		}
		sql.append(" AND drugClassify.drugID=drug.drugID ")
		.append(" GROUP BY relation_id ");

		sql.append(" ORDER BY drugClassify.drugID ASC ");
		// SQLite reads "LIMIT a,b" as offset a and count b. For example, offset 20 and limit 10
		// give rows 21 to 30. The offset is dropped when limit is null.
		if(limit != null){
			sql.append(" LIMIT ");
			if(offset != null){
				sql.append(offset+",");
			}
			sql.append(limit);
		}
		List<DrugInfo> list = new ArrayList<DrugInfo>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
		while(cursor.moveToNext()){
			DrugInfo drugInfo = new DrugInfo();
			drugInfo.drugID = cursor.getInt(cursor.getColumnIndex("drugID"));
			drugInfo.name_view = cursor.getString(cursor.getColumnIndex("name_view"));
			drugInfo.relation_id = cursor.getInt(cursor.getColumnIndex("relation_id"));
			list.add(drugInfo);
		}
		cursor.close();
		db.close();

		return list;
	}

	 //根据树码类别，取得取得子孙树码sql
	private String getSearchStrDrugCategory(String treeCode){
		// Builds the WHERE fragment for a category level. Null selects four fixed top-level codes.
		// "H" selects the three-character codes from "H01" to "H41" by string order. Any other
		// code selects named children whose code is that code plus exactly two characters, because
		// each _ matches one character. For example, "Z0291" gives "Z029101".
		String sql = "";
		if(treeCode==null){
			sql = " DrugCategoryTree.DrugCategoryTreeCode IN ('H','Z0291','Z0292','Z0293') ";
		}else if(treeCode.equals("H")){
			sql = " DrugCategoryTree.DrugCategoryTreeCode >= 'H01' AND DrugCategoryTree.DrugCategoryTreeCode <= 'H41' ";
			sql += " AND LENGTH(DrugCategoryTree.DrugCategoryTreeCode)=3 ";
		}else{
			sql = " DrugCategory.DrugCategoryName<>''  AND DrugCategoryTree.DrugCategoryTreeCode LIKE '"+treeCode+"__' ";
		}
		// The join between DrugCategory and DrugCategoryTree is appended in every branch, so
		// callers must not repeat it.
		return sql+" AND DrugCategory.ID=DrugCategoryTree.DrugCategoryID ";
	}

	/**
	 * Loads one herbal instruction detail together with its preparation's generic name. It returns
	 * null when no detail has that ID.
	 */
	public HerbPreparationDetail findHerbPreparationDetail(Integer id){
		HerbPreparationDetail model = null;
		StringBuilder sql = new StringBuilder(" SELECT ");
		sql.append(" drugDetail.* ");
		sql.append(" ,drug.GenericName ");
		sql.append(" FROM HerbPreparationDetail AS drugDetail,HerbPreparation AS drug ");
		sql.append(" WHERE ");
		sql.append(" drugDetail.HerbPreparationID=drug.id ");
		sql.append(" AND drugDetail.id=? ");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), new String[]{id.toString()});
		if(cursor.moveToNext()){
			model = new HerbPreparationDetail();

			model.id = id;
			model.herbPreparationID = cursor.getInt(cursor.getColumnIndex("HerbPreparationID"));
			model.genericName = cursor.getString(cursor.getColumnIndex("GenericName"));
			model.warningsMarks = cursor.getString(cursor.getColumnIndex("WarningsMarks"));
			model.ingredients = cursor.getString(cursor.getColumnIndex("Ingredients"));
			model.instructionsType = cursor.getString(cursor.getColumnIndex("InstructionsType"));
			model.indications = cursor.getString(cursor.getColumnIndex("Indications"));
			model.actionCategory = cursor.getString(cursor.getColumnIndex("ActionCategory"));
			model.characters = cursor.getString(cursor.getColumnIndex("Characters"));
			model.effectsAndIndications = cursor.getString(cursor.getColumnIndex("EffectsAndIndications"));
			model.specification = cursor.getString(cursor.getColumnIndex("Specification"));
			model.dosageAndAdministration = cursor.getString(cursor.getColumnIndex("DosageAndAdministration"));
			model.adverseReactions = cursor.getString(cursor.getColumnIndex("AdverseReactions"));
			model.contraindications = cursor.getString(cursor.getColumnIndex("Contraindications"));
			model.cautions = cursor.getString(cursor.getColumnIndex("Cautions"));
			model.pregnancyAndNursingMothers = cursor.getString(cursor.getColumnIndex("PregnancyAndNursingMothers"));
			model.pediatricUse = cursor.getString(cursor.getColumnIndex("PediatricUse"));
			model.geriatricUse = cursor.getString(cursor.getColumnIndex("GeriatricUse"));
			model.add1 = cursor.getString(cursor.getColumnIndex("add1"));
			model.add2 = cursor.getString(cursor.getColumnIndex("add2"));
			model.overdosage = cursor.getString(cursor.getColumnIndex("Overdosage"));
			model.clinicalTrials = cursor.getString(cursor.getColumnIndex("ClinicalTrials"));
			model.pharmacologicalAndToxicological = cursor.getString(cursor.getColumnIndex("PharmacologicalAndToxicological"));
			model.pharmacokinetics = cursor.getString(cursor.getColumnIndex("Pharmacokinetics"));
			model.storage = cursor.getString(cursor.getColumnIndex("Storage"));
			model.pack = cursor.getString(cursor.getColumnIndex("Package"));
			model.usefulLife = cursor.getString(cursor.getColumnIndex("UsefulLife"));
			model.approvalNo = cursor.getString(cursor.getColumnIndex("ApprovalNo"));
			model.registerNo = cursor.getString(cursor.getColumnIndex("RegisterNo"));
			model.importLicenceNo = cursor.getString(cursor.getColumnIndex("ImportLicenceNo"));
			model.implementStandard = cursor.getString(cursor.getColumnIndex("ImplementStandard"));
			model.issued = cursor.getString(cursor.getColumnIndex("Issued"));
			model.revised = cursor.getString(cursor.getColumnIndex("Revised"));
			model.corporationID = cursor.getInt(cursor.getColumnIndex("CorporationID"));

			//药品单价
			model.priceIndicationValue = getDrugPrice(model.herbPreparationID, model.corporationID);


			Integer allDrugTradeMarkID = cursor.getInt(cursor.getColumnIndex("AllDrugTradeMarkID"));
			if(allDrugTradeMarkID !=null){
				// Attaches the trademark and the first alias row, both keyed by the detail's
				// AllDrugTradeMarkID.
				model.tradeMark = findTradeMark(allDrugTradeMarkID);
				model.drugAlias = findDrugAliasByDrugID(allDrugTradeMarkID);
			}
		}
		cursor.close();
		db.close();
		return model;
	}


	/**
	 * Lists the other instruction details of the same herbal preparation, excluding selfID, paired
	 * with their manufacturer names. A detail whose manufacturer and client corporation both pass
	 * the ID filter appears twice, once for each corporation.
	 */
	public List<HerbPreparationDetail> ListHerbPreparationDetail(Integer preparationID,Integer selfID){
		List<HerbPreparationDetail> dataList = new ArrayList<HerbPreparationDetail>();
		StringBuilder sql = new StringBuilder(" SELECT ");
		sql.append(" drugDetail.* ");
		sql.append(" ,corporation.CorporationName,corporation.EnglishName ");
		sql.append(" FROM HerbPreparationDetail AS drugDetail,Corporation AS corporation ");
		sql.append(" WHERE ");
		sql.append(" drugDetail.HerbPreparationID=? ");
		sql.append(" AND drugDetail.id<>? ");
		sql.append(" AND corporation.id IN (drugDetail.CorporationID,drugDetail.ClientCorpID) ");
		// 厂家id大于等于10000010
		sql.append(" AND corporation.id>=10000010 ");
		// The sort follows instructions type, then trademark ID, then corporation name, so entries
		// under the same trademark stay next to each other.
		sql.append(" ORDER BY drugDetail.InstructionsType,drugDetail.AllDrugTradeMarkID,corporation.CorporationName ");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), new String[]{preparationID.toString(),selfID.toString()});
		while(cursor.moveToNext()){

			HerbPreparationDetail model = new HerbPreparationDetail();

			model.id = cursor.getInt(cursor.getColumnIndex("ID"));
			model.herbPreparationID = cursor.getInt(cursor.getColumnIndex("HerbPreparationID"));

			Corporation corporation = new Corporation();
			corporation.corporationName = cursor.getString(cursor.getColumnIndex("CorporationName"));
			corporation.englishName = cursor.getString(cursor.getColumnIndex("EnglishName"));
			model.corporation = corporation;

			Integer allDrugTradeMarkID = cursor.getInt(cursor.getColumnIndex("AllDrugTradeMarkID"));
			if(allDrugTradeMarkID !=null){
				model.tradeMark = findTradeMark(allDrugTradeMarkID);
				model.drugAlias = findDrugAliasByDrugID(allDrugTradeMarkID);
			}

			dataList.add(model);

		}

		cursor.close();
		db.close();
		return dataList;
	}


	/**
	 * Returns the trademark row with the given ID, or null when there is none.
	 */
	public AllDrugTradeMark findTradeMark(Integer id){
		AllDrugTradeMark model = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM AllDrugTradeMark WHERE id=?".toString(), new String[]{id.toString()});
		if(cursor.moveToNext()){

			model = new AllDrugTradeMark();

			model.id = id;
			model.chineseTrademark = cursor.getString(cursor.getColumnIndex("ChineseTrademark"));
			model.englishTrademark = cursor.getString(cursor.getColumnIndex("EnglishTrademark"));
			model.chineseTrademarkFormat = cursor.getString(cursor.getColumnIndex("ChineseTrademarkFormat"));
			model.englishTrademarkFormat = cursor.getString(cursor.getColumnIndex("EnglishTrademarkFormat"));
		}

		cursor.close();
		db.close();

		return model;
	}


	/**
	 * Returns only the first alias row for the drug ID, or null when none exists, while
	 * getDrugTrademarkName lists every alias.
	 */
	public AllDrugAlias findDrugAliasByDrugID(Integer drugID){
		AllDrugAlias model = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM AllDrugAlias WHERE drugID=?".toString(), new String[]{drugID.toString()});
		if(cursor.moveToNext()){
			model = new AllDrugAlias();

			model.id = cursor.getInt(cursor.getColumnIndex("ID"));
			model.drugID = cursor.getInt(cursor.getColumnIndex("DrugID"));
			model.chineseAlias = cursor.getString(cursor.getColumnIndex("ChineseAlias"));
			model.chineseAliasFormat = cursor.getString(cursor.getColumnIndex("ChineseAliasFormat"));
			model.englishAlias = cursor.getString(cursor.getColumnIndex("EnglishAlias"));
			model.englishAliasFormat = cursor.getString(cursor.getColumnIndex("EnglishAliasFormat"));

		}

		cursor.close();
		db.close();
		return model;
	}

	/**
	 * Returns the corporation's Chinese and English names, or null when no row has that ID.
	 */
	public Corporation findCorporation(Integer id){
		Corporation model = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM Corporation WHERE id=?".toString(), new String[]{id.toString()});
		if(cursor.moveToNext()){
			model = new Corporation();
			model.id = id;
			model.corporationName = cursor.getString(cursor.getColumnIndex("CorporationName"));
			model.englishName = cursor.getString(cursor.getColumnIndex("EnglishName"));
		}
		cursor.close();
		db.close();
		return model;

	}

	/**
	 * 取得药物相互作用列表
	 * @param drugID
	 * @return
	 */
	public List<DrugInfo> getDrugInteractionList(Integer drugID , int offset , int maxRows){
		// Lists the interaction partners of a drug, paged by offset and maxRows. Each partner's
		// name comes from getDrugInfo. Partners without a resolvable name are left out.
		List<DrugInfo> list = new ArrayList<DrugInfo>();

		StringBuilder queryDrugIds = new StringBuilder();
		Map<String, Object> parp = new HashMap<String, Object>();
		parp.put("drugID", drugID);

		// DrugDrugCheck stores each pair once in either column order. The UNION asks from both
		// sides and aliases the other side as drugID.
		queryDrugIds.append("SELECT ID, DrugTwoID AS drugID FROM DrugDrugCheck WHERE DrugOneID=(:drugID) ")
		.append("UNION ").append("SELECT ID, DrugOneID AS drugID FROM DrugDrugCheck WHERE DrugTwoID=(:drugID) ");

		List<?> idList = dbHelper.createSQLQuery(queryDrugIds.toString(), null, parp, offset, maxRows);
		if(idList.size() > 0){
			Log.v("可能相互作用的药物数量为:", idList.size()+"");
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		for(Object obj : idList){
			if(obj instanceof BaseDaoBean){
				BaseDaoBean bean = (BaseDaoBean)obj;
				int drugId = Integer.valueOf(bean.get("drugID").toString());

				DrugInfo drugInfo = getDrugInfo(drugId, db);
				if(drugInfo != null){
					//增加相互作用id
					drugInfo.id = Integer.valueOf(bean.get("ID").toString());
					list.add(drugInfo);
				}
			}
		}
		return list;
	}

	/**
	 * 由药品id取DrugInfo对象
	 * @param drugId
	 * @return
	 */
	public DrugInfo getDrugInfoById(Integer drugId){
		// Opens a readable database and delegates to getDrugInfo.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		return getDrugInfo(drugId, db);
	}
	/**
	 * Resolves a display name for any ID by choosing the source table from the band the ID falls
	 * in, with lower bounds exclusive and upper bounds inclusive. For example, 1350000 reads
	 * ChemSubstance by ID, while 1450000 reads ChemSubstance by PID. IDs outside every band read
	 * ChemPreparation. The caller owns db: it is not closed here.
	 */
	public DrugInfo getDrugInfo(Integer drugId, SQLiteDatabase db){
		//按药品id区间从制剂、化学品、分类、中草药等表取名称
		String sql = "";
		if(drugId > 1200000 && drugId <= 1300000){
			sql = "SELECT GenericNameFormat AS n_cn, EnglishNameFormat AS n_en FROM ChemPreparation WHERE ID = ?";
		} else if(drugId > 1300000 && drugId <= 1400000){
			sql = "SELECT GenericNameFormat AS n_cn, EnglishNameFormat AS n_en FROM ChemSubstance WHERE ID = ?";
		} else if(drugId > 1400000 && drugId <= 1500000){
			sql = "SELECT GenericNameFormat AS n_cn, EnglishNameFormat AS n_en FROM ChemSubstance WHERE PID = ?";
		 } else if(drugId > 1500000 && drugId <= 1600000){
			sql = "SELECT dc.DrugCategoryNameFormat AS n_cn, dc.EnglishNameFormat AS n_en FROM DrugCategory AS dc,DrugCategoryTree AS dct WHERE dct.DrugCategoryID=dc.ID AND dct.ID = ?";
		 } else if(drugId > 1600000 && drugId <= 1700000){
			sql = "SELECT GenericName AS  n_cn , EnglishName AS n_en FROM HerbCrudeDrug WHERE ID = ?";
		 } else if(drugId > 1700000 && drugId <= 1800000){
			sql = "";
		 } else if(drugId > 1800000 && drugId <= 1900000){
			sql = "SELECT GenericName AS  n_cn , GenericNameOrigin AS n_en FROM HerbPreparation WHERE ID = ?";
		 } else if(drugId > 1900000 && drugId <= 2000000){
			sql = "";
		 } else {
			 sql = "SELECT GenericNameFormat AS n_cn, EnglishNameFormat AS n_en FROM ChemPreparation WHERE ID = ?";
		 }
         DrugInfo drug = null;
         Map<String, Object> parp = new HashMap<String, Object>();
         parp.put("drugId", drugId);
         Cursor cursor = null;
         try {
             cursor = db.rawQuery(sql, new String[]{drugId.toString()});
             if(cursor.moveToNext()){
                 drug = new DrugInfo();
	             drug.drugID = drugId;
                 // Uses the Chinese name when it is non-null, and otherwise the English name. An
                 // empty Chinese string is kept and not replaced.
                 drug.name_view = (cursor.getString(cursor.getColumnIndex("n_cn")))!=null?cursor.getString(cursor.getColumnIndex("n_cn")):cursor.getString(cursor.getColumnIndex("n_en"));
	         }
     	} catch (Exception e) {
     		e.printStackTrace();
     	} finally {
     		if (cursor != null) {
     			cursor.close();
     		}
     	}
         return drug;
	}

	/**
	 * 根据选中的一项或多项查询相互作用结果
	 * @param listDrugInfo
	 * @return
	 */
	public List<List<DrugCheckBean>> getRelationDrugInfoList(ArrayList<DrugInfoParcelable> listDrugInfo){
		// Produces one inner list per selected drug, in input order. Each entry pairs one related
		// item (the drug, an ingredient or a category) with the selected drug it came from. A
		// single database handle is shared across all lookups and closed at the end.
		List<List<DrugCheckBean>> drugCheckList = new ArrayList<List<DrugCheckBean>>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			for (DrugInfoParcelable info : listDrugInfo) {
				List<DrugInfo> list = getRelationDrugInfoList(info.drugID, db);
				List<DrugCheckBean> drugCheckBeanList = new ArrayList<DrugCheckBean>();
				for (DrugInfo drugInfo : list) {
					DrugCheckBean bean = new DrugCheckBean();
					bean.setOneID(drugInfo.drugID);
					bean.setOneName(drugInfo.name_view);
					bean.setSearchDrugOne(info.drugID);
					bean.setSearchDrugOneName(info.name_view);
					drugCheckBeanList.add(bean);
				}
				drugCheckList.add(drugCheckBeanList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (db != null) {
				db.close();
			}
		}
		return drugCheckList;
	}
	/**
	 * Shares its body with the public overload but leaves closing db to the caller. Failures are
	 * printed, and whatever was collected before the failure is returned.
	 */
	private List<DrugInfo> getRelationDrugInfoList(Integer drugId, SQLiteDatabase db){

		List<DrugInfo> drugList = new ArrayList<DrugInfo>();
		List<Integer> drugIdList = new ArrayList<Integer>();

		try {

			//1.药品名称本身
			DrugInfo drug1 = getDrugInfo(drugId , db);
			if(drug1 != null){
				drugList.add(drug1);
				// drugIdList is what step 3 walks. If the drug's own name cannot be resolved, its
				// categories are not looked up either.
				drugIdList.add(drug1.drugID);
			}

			//2.有效成份
			List<DrugInfo> list1 = getDrugIngredientByDrugID(drugId, db);
			if(list1.size()>0){
				for(DrugInfo drugInfo : list1){
					// Ingredients are deduplicated against IDs already collected. Categories added
					// in step 3 are not deduplicated, so a category shared by several items can
					// appear more than once.
					if(!drugIdList.contains(drugInfo.drugID)){
						drugList.add(drugInfo);
						drugIdList.add(drugInfo.drugID);
					}
				}
			}

			//3.所属剂型分类
			for(Integer drugInfoId : drugIdList){
				List<DrugInfo> list2 = getDrugCategoryByDrugID(drugInfoId, db);
				if(list2.size()>0){
					drugList.addAll(list2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drugList;
	}
	/**
	 * Same three steps as the private overload: the drug itself, its deduplicated ingredients and
	 * parent drugs, then the categories of each collected ID. This version opens its own database
	 * and closes it in finally.
	 */
	public List<DrugInfo> getRelationDrugInfoList(Integer drugId){

		List<DrugInfo> drugList = new ArrayList<DrugInfo>();
		List<Integer> drugIdList = new ArrayList<Integer>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {

			//1.药品名称本身
			DrugInfo drug1 = getDrugInfo(drugId , db);
			if(drug1 != null){
				drugList.add(drug1);
				drugIdList.add(drug1.drugID);
			}

			//2.有效成份
			List<DrugInfo> list1 = getDrugIngredientByDrugID(drugId, db);
			if(list1.size()>0){
				for(DrugInfo drugInfo : list1){
					if(!drugIdList.contains(drugInfo.drugID)){
						drugList.add(drugInfo);
						drugIdList.add(drugInfo.drugID);
					}
				}
			}

			//3.所属剂型分类
			for(Integer drugInfoId : drugIdList){
				List<DrugInfo> list2 = getDrugCategoryByDrugID(drugInfoId, db);
				if(list2.size()>0){
					drugList.addAll(list2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (db != null) {
				db.close();
			}
		}
		return drugList;
	}

	/**
	 * 由药品id从DrugActiveIngredients表取有效成份及其母体药物
	 * @param drugId
	 * @return List<DrugInfo>
	 */
	public List<DrugInfo> getDrugIngredientByDrugID(Integer drugId, SQLiteDatabase db){

		// The UNION returns each ingredient ID and each ingredient's parent drug ID at most once.
		// Each ID is then resolved through getDrugInfo, and IDs without a name row are skipped.
		List<DrugInfo> drugList = new ArrayList<DrugInfo>();
		//由drugID取有效成分ID

		StringBuilder query = new StringBuilder();

		query.append("SELECT IngredientsID AS ID FROM DrugActiveIngredients WHERE PreparationID=")
			 .append(drugId).append(" ");
		//有效成分的母体药物
		query.append("UNION ")
			 .append("SELECT ChemParentDrugID AS ID FROM ChemSubstance WHERE ID IN ( SELECT IngredientsID FROM DrugActiveIngredients WHERE PreparationID =")
			 .append(drugId).append(") ");

		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query.toString(), null);
			while(cursor.moveToNext()){
				DrugInfo drugInfo = getDrugInfo(Integer.valueOf(cursor.getString(cursor.getColumnIndex("ID"))) , db);
				if(drugInfo != null){
					drugList.add(drugInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return drugList;
	}

	/**
	 * 由药品id到drug_classify表取所属剂型分类表id
	 * @param drugId
	 * @return List<DrugInfo>
	 */
	public List<DrugInfo> getDrugCategoryByDrugID(Integer drugId, SQLiteDatabase db){
		// Only the first drug_classify row for the drug is used. Its category ID is resolved to a
		// name, and its tree code then drives the ancestor lookup below.
		List<DrugInfo> drugList = new ArrayList<DrugInfo>();
		String query = "SELECT DrugCategoryTreeID AS ID,DrugCategoryTreeCode AS CODE  FROM drug_classify WHERE drugID ="
			+ drugId;

		String treeCode = "";
		Cursor cursor = null;
		try{
			cursor = db.rawQuery(query, null);
			if(cursor.moveToNext()){
				//取每个字段值
				DrugInfo drugInfo = getDrugInfo(Integer.valueOf(cursor.getString(cursor.getColumnIndex("ID"))) , db);
				treeCode = cursor.getString(cursor.getColumnIndex("CODE"));
				if(drugInfo != null){
					drugList.add(drugInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}

		//ID从DrugCategoryTree取父节点
		if(!BaseUtil.isEmpty(treeCode)){

			StringBuilder sql = new StringBuilder();
			int treeLength = treeCode.length();
			// Ancestors are the proper prefixes taken in steps of two characters. Z codes start at
			// length 5 and need more than 5 characters, and H codes start at length 3. For
			// example, "Z02910101" yields "Z0291" and "Z029101", and "H0102" yields only "H01".
			// The full code itself is never included.
			if(treeCode.startsWith("Z")){
				if(treeLength > 5){
					int i = 5;
					sql.append("SELECT ID FROM DrugCategoryTree WHERE DrugCategoryTreeCode='")
					   .append(treeCode.substring(0, i)).append("' ");
					for(i=i+2;i<treeLength;i=i+2){
						sql.append("UNION ").append("SELECT ID FROM DrugCategoryTree WHERE DrugCategoryTreeCode='")
						   .append(treeCode.substring(0, i)).append("' ");
					}
				}
			} else if(treeCode.startsWith("H")){
				int i=3;
				sql.append("SELECT ID FROM DrugCategoryTree WHERE DrugCategoryTreeCode='")
				   .append(treeCode.substring(0, i)).append("' ");
				for(i=i+2;i<treeLength;i=i+2){
					sql.append("UNION ").append("SELECT ID FROM DrugCategoryTree WHERE DrugCategoryTreeCode='")
					   .append(treeCode.substring(0, i)).append("' ");
				}
			}

			Cursor cursor2 = null;
			try {
				cursor2 = db.rawQuery(sql.toString(), null);
				while(cursor2.moveToNext()){
					DrugInfo drugInfo = getDrugInfo(Integer.valueOf(cursor2.getString(cursor2.getColumnIndex("ID"))) , db);
					if(drugInfo != null){
						drugList.add(drugInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				if (cursor2 != null) {
					cursor2.close();
				}
			}
		}

		return drugList;
	}

	/**
	 * Keeps only the pairs that have a DrugDrugCheck row in exactly the given order, One then Two.
	 * Each match stores the row ID on the same bean and adds it, so a pair with two rows appears
	 * twice, holding the last ID.
	 */
	public List<DrugCheckBean> getDrugCheckList(List<DrugCheckBean> list){
		List<DrugCheckBean> result = new ArrayList<DrugCheckBean>();
		String sql = "SELECT ID FROM DrugDrugCheck WHERE DrugOneID=? AND DrugTwoID=?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			for (DrugCheckBean bean : list) {
				Cursor cursor = db.rawQuery(sql, new String[]{bean.getOneID().toString(),bean.getTwoID().toString()});
				//药物或化学品相互作用id
				while(cursor.moveToNext()){
					bean.setID(cursor.getInt(cursor.getColumnIndex("ID")));
					result.add(bean);
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Returns the first interaction row for the ordered pair, or null when there is none. The
	 * reversed pair is not checked.
	 */
	public DrugDrugCheck getDrugDrugCheck(int drugOne,int drugTwo){
		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("ddc.* ")
	         .append("FROM DrugDrugCheck ")
	         .append(" AS ddc ")
	         .append(" WHERE ddc.DrugOneID= ").append(drugOne).append(" AND ")
	         .append(" ddc.DrugTwoID= ").append(drugTwo);
		@SuppressWarnings("unchecked")
		List<DrugDrugCheck> list = (List<DrugDrugCheck>)dbHelper.createSQLQuery(query.toString(), DrugDrugCheck.class.getName());
		if(list == null || list.size() == 0){
			return null;
		}
		return list.get(0);
	}

	/**
	 * Lists the reference rows attached to one DrugDrugCheck ID.
	 */
	public List<DrugDrugCheckRefs> getDrugDrugCheckRefs(Integer id){
		StringBuilder query = new StringBuilder();
		query.append("SELECT ").append("dr.* ")
	         .append("FROM DrugDrugCheckRefs ")
	         .append(" AS dr ")
	         .append(" WHERE dr.DrugDrugCheckID= ").append(id);
		@SuppressWarnings("unchecked")
		List<DrugDrugCheckRefs> list = (List<DrugDrugCheckRefs>)dbHelper.createSQLQuery(query.toString(), DrugDrugCheckRefs.class.getName());
		return list;
	}

	/**
	 * 获得相关的药物名称
	 *
	 */
	public String getRelativeSubstanceByPrepID(int drugID){

		// Gives a name only when the preparation has exactly one active ingredient and that lookup
		// returns exactly one row. Otherwise it returns null. Ingredient IDs above 1600000 read
		// HerbCrudeDrug, and lower ones read the ChemSubstance row whose PID is that ingredient's
		// parent.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql1 = "SELECT IngredientsID AS ID FROM DrugActiveIngredients WHERE PreparationID = " + drugID;
		List<Integer> ingredientsIDs = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql1, null);
			while(cursor.moveToNext()){
				ingredientsIDs.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ID"))));
			}
			cursor.close();
			cursor = null;
			// A return inside this block still runs finally, so the second cursor is closed on
			// every path.
			if(ingredientsIDs.size() == 1){
                int ingredientsID = ingredientsIDs.get(0);
                String rsName = null;
                if(ingredientsID > 1600000){
					sql1 = "SELECT GenericName FROM HerbCrudeDrug WHERE ID=" + ingredientsID;
					cursor = db.rawQuery(sql1, null);
					if(cursor.getCount() == 1){
						while(cursor.moveToNext()){
							rsName = cursor.getString(cursor.getColumnIndex("GenericName"));
						}
						return rsName;
					}
				}else{
					sql1 = "SELECT GenericNameFormat, EnglishNameFormat FROM ChemSubstance  WHERE PID IN (SELECT ChemParentDrugID FROM ChemSubstance WHERE ID = "
							+ ingredientsID + ")";
					cursor = db.rawQuery(sql1, null);
					if(cursor.getCount() == 1){
						while(cursor.moveToNext()){
							rsName = cursor.getString(cursor.getColumnIndex("GenericNameFormat"));
                            // Falls back to the English format when the Chinese one is null or
                            // empty.
                            if (BaseUtil.isEmpty(rsName)) {
                                rsName = cursor.getString(cursor.getColumnIndex("EnglishNameFormat"));
                            }
						}
						return rsName;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
	        if (cursor != null){
	            cursor.close();
	        }
		}
		return null;
	}

	/**
	 * 获得药物名称
	 *
	 *
	 */
	public DrugInfo getDrugName(Integer drugID){

		// Same result as getDrugInfoById: the name is resolved through getDrugInfo on a newly
		// opened readable database.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		DrugInfo drugInfo = getDrugInfo(drugID, db);
		return drugInfo;
	}
}
