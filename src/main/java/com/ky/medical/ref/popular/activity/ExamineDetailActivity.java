/*
 * Shows the drug–drug interaction check for two drugs passed in the intent extras, laid out as
 * titled sections each rendered in its own WebView. getViewData puts the two ids in ascending
 * order, fetches the check record and its references from ReferenceDao, and turns them into
 * title/content pairs. replaceString swaps the drug-name placeholders and citation tags, and
 * getDrugViewName adds the path from each searched drug to the drug that was actually matched.
 * initListeners wires the back button and a collection toggle backed by AppDao, using the same
 * ordered pair so the stored entry matches whichever drug was chosen first.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.common.util.AndroidUtil;
import com.ky.common.util.BaseUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugDrugCheck;
import com.ky.medical.ref.popular.dao.bean.DrugDrugCheckRefs;
import com.ky.medical.ref.popular.dao.bean.HerbPreparationDetail;
import com.ky.medical.ref.popular.tabgroup.ExamineGroup;

import java.util.ArrayList;
import java.util.List;

public class ExamineDetailActivity extends Activity {
	// /*************流数据的定义使用*************/
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";

	private final String STR_NEW_LINE = "\n";

	/*************DB操作*************/
	private AppDao appDao = null;

	private ReferenceDao dao;

	/**
	 * Every inner list holds exactly two strings: the section title at index 0 and its content at
	 * index 1, which is how initViews reads them.
	 */
	private List<List<?>> dataList = new ArrayList<List<?>>();// List里面放自定义的List

	private Context _context;

	List<HerbPreparationDetail> list_detail_other = null;
	private Activity parentAct;

	// 构造函数
	public ExamineDetailActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_detail_content);

		initViews();
		initListeners();
	}

	private void initViews() {
		// Non-null when the activity runs embedded in a tab group; the back button uses it to
		// decide how to leave.
		parentAct = getParent();
		boolean isWiFi = AndroidUtil.isWiFiActive(this);
		
		LinearLayout layout_drug_detail = (LinearLayout) findViewById(R.id.layout_drug_detail);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// One inflated row per section, appended in the order getViewData built them. An empty
		// list shows only the title bar.
		dataList = getViewData();
		for (int i = 0; i < dataList.size(); i++) {
			RelativeLayout layout_item = (RelativeLayout) mInflater.inflate(R.layout.examine_detail_content_item, null);
			TextView textView = (TextView) layout_item.findViewById(R.id.detailTitle);
			WebView webView = (WebView)layout_item.findViewById(R.id.detailContent);
			List<?> item = dataList.get(i);
			textView.setText(item.get(0).toString());
			// The content goes through AppUtil.filter4View together with the Wi‑Fi state before
			// the WebView loads it as UTF‑8 HTML with no base URL.
			String content = AppUtil.filter4View(item.get(1).toString(), isWiFi);
			webView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
			layout_drug_detail.addView(layout_item);
		}
		
		// 标题中心显示文本
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("用药审查");
	}
	
	private void initListeners() {
		// 回退按钮事件
		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Inside ExamineGroup the group's own back navigation runs; otherwise the activity
				// simply finishes.
				if (parentAct instanceof ExamineGroup) {
					ExamineGroup.group.back();
				} else {
					// 关闭当前Activity
					finish();
				}
			}
		});

		_context = this;
		
		/*************历史记录*************/
		appDao = DaoFactory.getAppDaoInstance(this);
		final Button btn_collection = (Button) findViewById(R.id.btn_collection);

		Bundle bunde = getIntent().getExtras();
		int drugOne = 0;
		int drugTwo = 0;
		String drugOneName = "";
		String drugTwoName = "";
		int searchDrugOne = 0;
		int searchDrugTwo = 0;
		String searchDrugOneName = "";
		String searchDrugTwoName = "";
		// Same normalisation as getViewData. For example, drugOneID 1500010 and drugTwoID 300 are
		// swapped together with their names and search ids, so drugOne becomes 300; equal ids also
		// take the swap branch.
		if (bunde != null) {
			drugOne = bunde.getInt("drugOneID");
			drugTwo = bunde.getInt("drugTwoID");
			if (drugOne < drugTwo) {
				drugOneName = bunde.getString("drugOneName");
				drugTwoName = bunde.getString("drugTwoName");
				searchDrugOne = bunde.getInt("searchDrugOne");
				searchDrugTwo = bunde.getInt("searchDrugTwo");
				searchDrugOneName = bunde.getString("searchDrugOneName");
				searchDrugTwoName = bunde.getString("searchDrugTwoName");
			} else {
				drugOne = bunde.getInt("drugTwoID");
				drugTwo = bunde.getInt("drugOneID");
				drugOneName = bunde.getString("drugTwoName");
				drugTwoName = bunde.getString("drugOneName");
				searchDrugOne = bunde.getInt("searchDrugTwo");
				searchDrugTwo = bunde.getInt("searchDrugOne");
				searchDrugOneName = bunde.getString("searchDrugTwoName");
				searchDrugTwoName = bunde.getString("searchDrugOneName");
			}
		}

		// data_type 2 marks an interaction check entry, while the drug list saves its entries with
		// data_type 1.
		final ExamineHistoryBean bean = new ExamineHistoryBean();
		bean.searchDrugOne = searchDrugOne;
		bean.searchDrugTwo = searchDrugTwo;
		bean.searchDrugOneName = searchDrugOneName;
		bean.searchDrugTwoName = searchDrugTwoName;
		bean.viewDrugOne = drugOne;
		bean.viewDrugTwo = drugTwo;
		bean.viewDrugOneName = drugOneName;
		bean.viewDrugTwoName = drugTwoName;
		bean.data_type = 2;

		// 判断查询条件是否已经存储过
		boolean isExistInDB = appDao.isExistInExamineCollectionTableData(bean);
		if (isExistInDB) {
			btn_collection.setBackgroundResource(R.drawable.btn_header_collectioned);
		}

		btn_collection.setVisibility(View.VISIBLE);
		btn_collection.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The timestamp is refreshed on every tap, so a re-saved entry records the latest
				// time.
				bean.regdate = System.currentTimeMillis();

				Toast toast;
				// The DAO toggles the entry. true means it was saved and false means it was
				// removed, and the icon and toast follow that result.
				if (appDao.saveOrDeleteExamineCollection(bean)) {
					// 收藏成功
					toast = Toast.makeText(_context, "收藏成功", Toast.LENGTH_SHORT);
					btn_collection.setBackgroundResource(R.drawable.btn_header_collectioned);
				} else {
					// 取消收藏
					toast = Toast.makeText(_context, "取消成功", Toast.LENGTH_SHORT);
					btn_collection.setBackgroundResource(R.drawable.btn_header_collection);
				}

				toast.setGravity(Gravity.TOP | Gravity.RIGHT, 40, 30);
				toast.show();
			}
		});

	}
	
	//================下面是获取需要显示的数据================
	private List<List<?>> getViewData() {
		// The bundle is read and ordered again exactly as in initListeners, so the record fetched
		// here and the collection key refer to the same ordered pair.
		dao = DaoFactory.getReferenceDaoInstance(this);

		List<String> list = null;

		Bundle bunde = getIntent().getExtras();
		int drugOne = 0;
		int drugTwo = 0;
		String drugOneName = "";
		String drugTwoName = "";
		int searchDrugOne = 0;
		int searchDrugTwo = 0;
		String searchDrugOneName = "";
		String searchDrugTwoName = "";
		if (bunde != null) {
			drugOne = bunde.getInt("drugOneID");
			drugTwo = bunde.getInt("drugTwoID");
			if (drugOne < drugTwo) {
				drugOneName = bunde.getString("drugOneName");
				drugTwoName = bunde.getString("drugTwoName");
				searchDrugOne = bunde.getInt("searchDrugOne");
				searchDrugTwo = bunde.getInt("searchDrugTwo");
				searchDrugOneName = bunde.getString("searchDrugOneName");
				searchDrugTwoName = bunde.getString("searchDrugTwoName");
			} else {
				drugOne = bunde.getInt("drugTwoID");
				drugTwo = bunde.getInt("drugOneID");
				drugOneName = bunde.getString("drugTwoName");
				drugTwoName = bunde.getString("drugOneName");
				searchDrugOne = bunde.getInt("searchDrugTwo");
				searchDrugTwo = bunde.getInt("searchDrugOne");
				searchDrugOneName = bunde.getString("searchDrugTwoName");
				searchDrugTwoName = bunde.getString("searchDrugOneName");
			}
		}

		// 获取药物相互作用审查信息
		DrugDrugCheck drugDrugCheck = dao.getDrugDrugCheck(drugOne, drugTwo);
		
		// 获取参考文献相关信息
		List<DrugDrugCheckRefs> drugDrugCheckRefsList = drugDrugCheck != null ? dao.getDrugDrugCheckRefs(drugDrugCheck.ID) : null;

		// With no check record, dataList is returned unchanged, which is empty on the first call,
		// and no sections appear.
		if (drugDrugCheck != null) {
			list = new ArrayList<String>();
			list.add("审查内容");
			StringBuilder sbContext = new StringBuilder();
			// Builds "相互作用", a newline, then searchName(route)--searchName(route), followed by any
			// derived-path lines. Each route is omitted when it is empty.
			sbContext.append("相互作用").append(STR_NEW_LINE).append(searchDrugOneName);
			if (!BaseUtil.isEmpty(drugDrugCheck.DrugOneAdmRoute)) {
				sbContext.append("(").append(replaceString(drugDrugCheck.DrugOneAdmRoute, drugOneName, drugTwoName)).append(")");
			}
			sbContext.append("--");
			sbContext.append(searchDrugTwoName);
			if (!BaseUtil.isEmpty(drugDrugCheck.DrugTwoAdmRoute)) {
				sbContext.append("(").append(replaceString(drugDrugCheck.DrugTwoAdmRoute, drugOneName, drugTwoName)).append(")");
			}
			sbContext.append(getDrugViewName(drugOne, drugTwo, drugOneName, drugTwoName,
					searchDrugOne, searchDrugTwo, searchDrugOneName, searchDrugTwoName));
			
			list.add(sbContext.toString());
			dataList.add(list);
			
			
			// The remaining sections are optional and are added only when their field is
			// non-empty, each with its placeholders replaced.
			if (!BaseUtil.isEmpty(drugDrugCheck.Notes)) {
				list = new ArrayList<String>();
				list.add("说明");
				list.add(replaceString(drugDrugCheck.Notes.toString(), drugOneName, drugTwoName));
				dataList.add(list);
			}

			if (!BaseUtil.isEmpty(drugDrugCheck.ClinicalGuide)) {
				list = new ArrayList<String>();
				list.add("临床指导");
				list.add(replaceString(drugDrugCheck.ClinicalGuide.toString(), drugOneName, drugTwoName));
				dataList.add(list);
			}

			if (!BaseUtil.isEmpty(drugDrugCheck.add1)) {
				list = new ArrayList<String>();
				list.add("应用分级");
				list.add(replaceString(drugDrugCheck.add1.toString(), drugOneName, drugTwoName));
				dataList.add(list);
			}

			// Each reference becomes "[CiteTag] " followed by its non-empty Title, Abstract,
			// Author, Source and add1 fields, each ending in a newline, and then a blank line
			// before the next reference.
			if (!BaseUtil.isEmpty(drugDrugCheckRefsList)) {
				list = new ArrayList<String>();
				list.add("参考文献");
				StringBuilder sbRefs = new StringBuilder();
				for (DrugDrugCheckRefs drugDrugCheckRefs : drugDrugCheckRefsList) {
					sbRefs.append("[").append(drugDrugCheckRefs.CiteTag).append("] ");
					if (!BaseUtil.isEmpty(drugDrugCheckRefs.Title)) {
						sbRefs.append(drugDrugCheckRefs.Title).append(STR_NEW_LINE);
					}
					if (!BaseUtil.isEmpty(drugDrugCheckRefs.Abstract)) {
						sbRefs.append(drugDrugCheckRefs.Abstract).append(STR_NEW_LINE);
					}
					if (!BaseUtil.isEmpty(drugDrugCheckRefs.Author)) {
						sbRefs.append(drugDrugCheckRefs.Author).append(STR_NEW_LINE);
					}
					if (!BaseUtil.isEmpty(drugDrugCheckRefs.Source)) {
						sbRefs.append(drugDrugCheckRefs.Source).append(STR_NEW_LINE);
					}
					if (!BaseUtil.isEmpty(drugDrugCheckRefs.add1)) {
						sbRefs.append(drugDrugCheckRefs.add1).append(STR_NEW_LINE);
					}
					sbRefs.append(STR_NEW_LINE);
				}
				
				list.add(sbRefs.toString());
				dataList.add(list);
			}
		}

		return dataList;
	}
	
	/**
	 * Null or empty input is returned unchanged. The presence checks test the original text, and
	 * the replacements are applied to the working copy in turn.
	 */
	private String replaceString(String params, String drugOneName, String drugTwoName) {
		if (!BaseUtil.isEmpty(params)) {
			String str = params;
			if (params.indexOf("<药一>") >= 0) {
				str = str.replace("<药一>", drugOneName);
			}
			if (params.indexOf("<药二>") >= 0) {
				str = str.replace("<药二>", drugTwoName);
			}
			// Splitting on the opening tag leaves each cited label at the front of its piece.
			// "A<参>1</参>B" splits into "A" and "1</参>B"; the second piece turns into
			// "<sup>[1]</sup>B", so the result is "A<sup>[1]</sup>B".
			if (params.indexOf("<参>") >= 0) {
				StringBuilder sb = new StringBuilder();
				String[] args = str.split("<参>");
				for (String string : args) {
					int index = string.indexOf("</参>");
					if (index >= 0) {
						String temp = string.substring(0, index);
						string = string.substring(index);
						String newWord = "<sup>[" + temp + "]</sup>";
						string = string.replace("</参>", newWord);
					}

					sb.append(string);
					str = sb.toString();
				}
			}
			
			params = str;
		}
		
		return params;
	}
	
	/**
	 * Returns an empty string when both matched ids equal the searched ids. Otherwise it returns
	 * one line per differing drug, starting with a newline and then the searched name and the
	 * chain to the matched name.
	 */
	private String getDrugViewName(int drugOne, int drugTwo, String drugOneName, String drugTwoName,
			int searchDrugOne, int searchDrugTwo, String searchDrugOneName, String searchDrugTwoName) {
		StringBuilder sbContext = new StringBuilder();
		
		if (drugOne != searchDrugOne) {
			sbContext.append(STR_NEW_LINE).append(searchDrugOneName);
			
			// For this range the ingredient name is looked up by the searched id, not the matched
			// id. An empty result drops the ingredient step and keeps only the category step.
			if ((drugOne > 1500000) && (drugOne <= 1600000)) {
				// 所选择的drugOne为中成药品种的情况的处理
				String rsName = dao.getRelativeSubstanceByPrepID(searchDrugOne);

				if (BaseUtil.isEmpty(rsName)) {
					// 中成药品种没有含有成分时的处理
					sbContext.append("->(所属类别)").append(drugOneName);
				} else {
					sbContext.append("->(所含成份)").append(rsName)
						.append("->(所属类别)").append(drugOneName);
				}
			} else if (((drugOne > 1200000) && (drugOne <= 1300000)) || ((drugOne > 1800000) && (drugOne <= 1900000))) {
				// 所选择的drugOne为草药的情况处理
				sbContext.append("->").append(drugOneName);
			} else {
				// 所选择的drugOne为成药品种或中药类别的情况处理
				sbContext.append("->(所含成份)").append(drugOneName);
			}
		}
		
		if (drugTwo != searchDrugTwo) {
			sbContext.append(STR_NEW_LINE).append(searchDrugTwoName);
			
			// Unlike drugOne, drugTwo has no separate herbal branch, so ids outside
			// 1500000–1600000 all take the ingredient form.
			if ((drugTwo > 1500000) && (drugTwo <= 1600000)) {
				// 所选择的drugTwo为中成药品种的情况的处理
				String rsName = dao.getRelativeSubstanceByPrepID(searchDrugTwo);

				if (BaseUtil.isEmpty(rsName)) {
					// 中成药品种没有含有成分时的处理
					sbContext.append("->(所属类别)").append(drugTwoName);
				} else {
					sbContext.append("->(所含成份)").append(rsName)
						.append("->(所属类别)").append(drugTwoName);
				}
			} else {
				// 所选择的drugTwo为成药品种或草药品种或中药类别的情况处理
				sbContext.append("->(所含成份)").append(drugTwoName);
			}
		}
		
		return sbContext.toString();
	}
}
