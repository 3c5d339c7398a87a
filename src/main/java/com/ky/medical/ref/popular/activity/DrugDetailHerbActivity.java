/*
 * Shows one herbal-preparation instruction sheet, chosen by the "relationID" intent extra.
 * onCreate starts a worker thread that loads the record through ReferenceDao and fills two lists
 * of title/content beans: basic entries and collapsible other entries. It then sends message 0 to
 * a Handler. That Handler was built on the main thread, and from each bean it inflates a row whose
 * HTML is shown in a WebView. It also adds a clickable list of other manufacturers' sheets and
 * wires the back, collection and fold/unfold listeners. drugDetail, generalList, otherList and
 * corporationName are written by the worker and read by the handler, so no view code may touch
 * them before that message arrives.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.common.util.AndroidUtil;
import com.ky.common.util.BaseUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.Corporation;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;
import com.ky.medical.ref.popular.dao.bean.HerbPreparationDetail;
import com.ky.medical.ref.popular.tabgroup.CategoryGroup;
import com.ky.medical.ref.popular.tabgroup.SearchGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tapped manufacturer link starts a fresh instance of this activity for that record's id.
 * Back navigation goes to a tab group when one hosts this activity.
 */
public class DrugDetailHerbActivity extends Activity {
	/** log tag */
	private static final String TAG = DrugDetailHerbActivity.class.getName();

	/** 上下文 */
	private Context _context;

	/**
	 * Looked up in initViews. expandedAll uses it to scroll the other-info header into view.
	 */
	private ScrollView herbDrugScroll;
	/** DrugOE相关dao */
	private ReferenceDao dao;
	/** App相关dao */
	private AppDao appDao;
	/** HerbDrug标准 */
	private HerbPreparationDetail drugDetail;

	/** HerbDrug标准ID */
	private Integer relationID;

	/** wedView类型 */
	private final String mimeType = "text/html";
	/** wedView编码 */
	private final String encoding = "utf-8";
	/** 通用名称详细LinearLayout */
	private LinearLayout layoutHerbDrugDetail;
	/** 其他信息详细LinearLayout */
	private LinearLayout layoutOtherDrugDetail;
	/** 布局资源 */
	private LayoutInflater mInflater;

	/** 加载中的Dialog */
	private ProgressDialog dialog = null;

	/** 通用名称数据容器 */
	private List<DetailBean> generalList = new ArrayList<DetailBean>();
	/** 其他信息数据容器 */
	private List<DetailBean> otherList = new ArrayList<DetailBean>();

	/** 父Activity(用于tab界面的跳转) */
	private Activity parentAct;

	/** 菜单组ID **/
	private final int MENU_GROUP_ID = 0;
	/** 启动荧光笔 **/
	private final int MENUITEM_ID_START = Menu.FIRST;

	/** 菜单项首位 **/
	private final int MENUITEM_ORDER_START = Menu.FIRST;

	/**
	 * Both titles stay hidden unless initOtherInfoView finds at least one other-info entry. A
	 * click on ohterInfoTitle folds or unfolds every other-info row at once.
	 */
	private TextView baseInfoTitle, ohterInfoTitle;

	/**
	 * A single item is added, and its id MENUITEM_ID_START is the one case handled in
	 * onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(MENU_GROUP_ID, MENUITEM_ID_START, MENUITEM_ORDER_START,
				R.string.start_highlighter_pen);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is returned even after starting HighlighterPenActivity, so the
		// item is not reported as consumed here.
		switch (item.getItemId()) {
		case MENUITEM_ID_START:
			Intent intent = new Intent(this, HighlighterPenActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局资源
		setContentView(R.layout.drug_detail_herb);

		// 生成加载中Dialog
		if (getParent() == null) {
			// When this activity is embedded in another (getParent non-null), the dialog is built
			// on the parent activity rather than on this one.
			dialog = AppUtil.createProgressDialog(this);
		} else {
			dialog = AppUtil.createProgressDialog(getParent());
		}

		// 初期化上下文
		_context = this;
		// 初期化父Activity
		parentAct = getParent();

		dao = DaoFactory.getReferenceDaoInstance(this);
		appDao = DaoFactory.getAppDaoInstance(this);

		// 去掉图片
		ImageView imgView = (ImageView) findViewById(R.id.img_icon);
		imgView.setVisibility(View.GONE);

		// Database reads run off the main thread. All view work waits for the handler message sent
		// at the end of run().
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bundle bunde = getIntent().getExtras();
				if (bunde != null) {
					// Bundle.getInt returns 0 when the key is absent. With no extras at all,
					// relationID stays null.
					relationID = bunde.getInt("relationID");
				}
				// 通用名称数据设置
				loadGeneralData(relationID);
				// 其他信息数据设置
				loadOtherInfoData();

				// Sent even when no record was found; handleMessage checks drugDetail itself.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 没有找到说明书时不显示内容
			if (drugDetail == null) {
				dialog.dismiss();
				return;
			}
			// 设置无论主要信息，还是其他信息的左顶部
			initTopDrugInfo();
			// 通用名称等基本信息视图设置
			initViews();
			// 其他信息视图设置
			initOtherInfoView();
			// 按钮监听设置
			initListeners();
			// 去掉图片
			ImageView imgView = (ImageView) findViewById(R.id.img_icon);
			imgView.setVisibility(View.GONE);
			// 设置通用药品名称为Title
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			// The activity title becomes the generic name, the same text shown orange in the first
			// basic row.
			tv_title.setText(drugDetail.genericName);
			dialog.dismiss();
		}
	};

	/** 生产企业名称 */
	private String corporationName = "";

	/**
	 * 设置无论主要信息，还是其他信息的左顶部
	 */
	private void initTopDrugInfo() {
		TextView priceIndication = (TextView) findViewById(R.id.price_indication);
		priceIndication.setText("参考价格：" + drugDetail.priceIndicationValue);
		priceIndication.setVisibility(View.VISIBLE);

		TextView manufacturer = (TextView) findViewById(R.id.manufacturer);
		manufacturer.setText("生产企业：" + corporationName);
		manufacturer.setVisibility(View.VISIBLE);
	}

	/**
	 * 通用名称等基本信息视图设置
	 */
	private void initViews() {
		// 判断当前是否wifi环境
		boolean isWiFi = AndroidUtil.isWiFiActive(DrugDetailHerbActivity.this);

		herbDrugScroll = (ScrollView) findViewById(R.id.herbDrugScroll);
		
		layoutHerbDrugDetail = (LinearLayout) findViewById(R.id.layout_drug_detail);
		layoutOtherDrugDetail = (LinearLayout) findViewById(R.id.layout_other_drug_detail);
		mInflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (DetailBean bean : generalList) {
			RelativeLayout layout_item = (RelativeLayout) mInflater.inflate(
					R.layout.drug_detail_content_item, null);
			TextView title = (TextView) layout_item
					.findViewById(R.id.detailTitle);
			WebView content = (WebView) layout_item
					.findViewById(R.id.detailContent);
			title.setText(bean.detailTitle);
			// 把通用名称设置为橙色
			if ("通用名称".equals(bean.detailTitle)) {
				String color = this.getResources().getString(R.string.darkorange);
				bean.detailContent = "<div style='color: " + color + "'>"
						+ bean.detailContent + "</div>";
			}
			// webView参数设定等
			String resContent = AppUtil.filter4View(bean.detailContent
					.toString(), isWiFi);
			// The content is HTML, so it goes to a WebView with a null base URL and the declared
			// text/html, utf-8 type.
			content.loadDataWithBaseURL(null, resContent, mimeType, encoding,
					null);
			layoutHerbDrugDetail.addView(layout_item);
		}
	}

	/**
	 * 其他信息视图设置
	 */
	private void initOtherInfoView() {

		// An empty list also skips the other-manufacturer section queried further down, and both
		// section titles stay hidden.
		if (otherList == null || otherList.isEmpty()) {
			return;
		}

		// 判断当前是否wifi环境
		boolean isWiFi = AndroidUtil.isWiFiActive(DrugDetailHerbActivity.this);

		baseInfoTitle = (TextView) findViewById(R.id.baseInfoTitle);
		baseInfoTitle.setVisibility(View.VISIBLE);
		ohterInfoTitle = (TextView) findViewById(R.id.ohterInfoTitle);
		ohterInfoTitle.setVisibility(View.VISIBLE);
		ohterInfoTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon is chosen from the flag before expandedAll flips it. While rows are
				// collapsed (flag false) the click shows the fold icon and then expands them.
				if (allExpandedFlag) {
					ohterInfoTitle
							.setCompoundDrawablesWithIntrinsicBounds(
									getResources()
											.getDrawable(
													R.drawable.other_detail_unfold),
									null, null, null);
				} else {
					ohterInfoTitle
							.setCompoundDrawablesWithIntrinsicBounds(
									getResources()
											.getDrawable(
													R.drawable.other_detail_fold),
									null, null, null);
				}
				expandedAll();
			}
		});
		for (DetailBean bean : otherList) {
			RelativeLayout layout_item = (RelativeLayout) mInflater.inflate(
					R.layout.drug_detail_content_item, null);
			TextView title = (TextView) layout_item
					.findViewById(R.id.detailTitle);
			final WebView content = (WebView) layout_item
					.findViewById(R.id.detailContent);
			title.setText(bean.detailTitle);
			// webView参数设定等
			String resContent = AppUtil.filter4View(bean.detailContent
					.toString(), isWiFi);
			content.loadDataWithBaseURL(null, resContent, mimeType, encoding,
					null);
			// Every other-info bean is created with mExpanded false, so each row starts collapsed.
			content.setVisibility(bean.mExpanded ? View.VISIBLE : View.GONE);
			// Each row toggles on its own. isShown is also false when an ancestor is hidden, and a
			// later expandedAll call overwrites these per-row states.
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (content.isShown()) {
						content.setVisibility(View.GONE);
					} else {
						content.setVisibility(View.VISIBLE);
					}
				}
			});
			layoutOtherDrugDetail.addView(layout_item);
		}
		
		// This query runs on the main thread inside the handler, unlike the reads in onCreate. It
		// uses the loaded record's herbPreparationID together with relationID.
		List<HerbPreparationDetail> otherDrugList = dao.ListHerbPreparationDetail(drugDetail.herbPreparationID, relationID);
		if (!BaseUtil.isEmpty(otherDrugList)) {
			addOtherDrugInfoView("其他企业说明书", otherDrugList);
		}
	}

	/**
	 * 其他说明书代码视图设置（以及给视图设置链接代码）
	 * 
	 * @param titleText
	 *            标题文字
	 * @param drugList
	 *            其他说明书代码
	 */
	private void addOtherDrugInfoView(String titleText, List<HerbPreparationDetail> drugList) {
		// The row is only built when at least one other sheet was returned.
		if (BaseUtil.isEmpty(drugList)) {
			return;
		}

		RelativeLayout layout_item = (RelativeLayout) mInflater.inflate(
				R.layout.drug_detail_content_item, null);
		TextView title = (TextView) layout_item
				.findViewById(R.id.detailTitle);
		title.setText(titleText);
		// 移除内容WebView
		WebView webView = (WebView) layout_item
				.findViewById(R.id.detailContent);
		// Removing the WebView makes findViewById(R.id.detailContent) return null for this row, so
		// expandedAll leaves its link list alone.
		layout_item.removeView(webView);
		
		// 设置跳转信息
		final LinearLayout other_drug_layout = (LinearLayout) layout_item
				.findViewById(R.id.other_drug_layout);
		// 后续添加的TextView的ID
		int preID = title.getId();
		for (int i = 0; i < drugList.size(); i++) {
			final HerbPreparationDetail drug = drugList.get(i);
			
			// The link text is that sheet's corporation name, so each returned detail needs its
			// corporation set.
			String name_view = drug.corporation.corporationName;

			SpannableString spanStr = new SpannableString(name_view);
			// 设置点击
			spanStr.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Bundle bundle = new Bundle();
					// Only the new record's id is passed on, and the new screen repeats the whole
					// load for it. startActivity is called on this activity, not through a tab
					// group.
					bundle.putInt("relationID", drug.id);
					Intent intent = new Intent(DrugDetailHerbActivity.this,
							DrugDetailHerbActivity.class);
					intent.putExtras(bundle);
					DrugDetailHerbActivity.this.startActivity(intent);
				}
			}, 0, name_view.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			TextView textViewOther = new TextView(DrugDetailHerbActivity.this);
			textViewOther.setId(preID + 1);
			textViewOther.setPadding(4, 4, 4, 4);
			textViewOther.setText(spanStr);
			textViewOther.setMovementMethod(LinkMovementMethod.getInstance());
			other_drug_layout.addView(textViewOther);

			preID = textViewOther.getId();
		}

		// The title folds or unfolds the whole manufacturer list as one block.
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (other_drug_layout.isShown()) {
					other_drug_layout.setVisibility(View.GONE);
				} else {
					other_drug_layout.setVisibility(View.VISIBLE);
				}
			}
		});
		layoutOtherDrugDetail.addView(layout_item);

	}
	
	/** 全部信息展开标志位 */
	private boolean allExpandedFlag = false;
	
	/** 全部展开 */
	private void expandedAll(){
		// The new flag value is applied to every row holding a WebView, overriding any row the
		// user opened or closed alone.
		allExpandedFlag = !allExpandedFlag;
		
		int count = layoutOtherDrugDetail.getChildCount();
		for(int i = 0; i < count; i++){
			RelativeLayout layoutItem = (RelativeLayout)layoutOtherDrugDetail.getChildAt(i);
			View content = layoutItem.findViewById(R.id.detailContent);
			// The other-manufacturer row has no detailContent view, so it fails this test and is
			// skipped.
			if(content instanceof WebView){
				if(allExpandedFlag){
					content.setVisibility(View.VISIBLE);
				}else{
					content.setVisibility(View.GONE);
				}
			}else if(content != null){
				Log.v(TAG, content.getClass().getName());
			}
		}
		
		// getTop is measured within the title's parent, and the ScrollView is moved to that
		// offset.
		this.herbDrugScroll.scrollTo(0, ohterInfoTitle.getTop());
	}

	/**
	 * 按钮监听设置
	 */
	private void initListeners() {
		// 设置返回按钮
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// tab界面的跳转(返回到检索/分类界面)
				if (parentAct instanceof SearchGroup) {
					SearchGroup.group.back();
				} else if (parentAct instanceof CategoryGroup) {
					CategoryGroup.group.back();
				} else {
					finish();
				}
			}
		});

		// 设置收藏按钮
		final Button btn_collection = (Button) findViewById(R.id.btn_collection);
		btn_collection.setVisibility(View.VISIBLE);
		// 判断是否已经收藏了Drug
		final DrugSearchCollectionBean bean = new DrugSearchCollectionBean();
		bean.relation_id = relationID;
		bean.data_type = 2;
		// This database check runs on the main thread and only sets the starting icon.
		boolean isExistInDB = appDao.isExistInTableData(bean);
		if (isExistInDB) {
			btn_collection.setBackgroundResource(R.drawable.btn_header_collectioned);
		}
		btn_collection.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 在数据库添加或删除此条收藏信息
				DrugInfo drugInfo = dao.getDrugInfoByRelationID(relationID);
				bean.drugID = drugInfo.drugID;
				bean.name_cn = drugInfo.name_cn;
				bean.name_en = drugInfo.name_en;
				bean.ab_phonetic = drugInfo.ab_phonetic;
				bean.name_view = drugInfo.name_view;
				bean.regdate = System.currentTimeMillis();
				Toast toast;
				// A true result is treated as "saved" and false as "removed", and the toast text
				// and icon follow that.
				if (appDao.saveOrDeleteDrugCollection(bean)) {
					toast = Toast.makeText(_context, "收藏成功", Toast.LENGTH_SHORT);
					btn_collection.setBackgroundResource(R.drawable.btn_header_collectioned);
				} else {
					toast = Toast.makeText(_context, "取消成功", Toast.LENGTH_SHORT);
					btn_collection.setBackgroundResource(R.drawable.btn_header_collection);
				}
				// The toast is placed at the top-right corner, offset 40 px horizontally and 30 px
				// vertically.
				toast.setGravity(Gravity.RIGHT | Gravity.TOP, 40, 30);
				toast.show();
			}
		});
	}

	/**
	 * 通用名称数据设置
	 * 
	 * @param detailID
	 *            详细ID
	 */
	private void loadGeneralData(Integer detailID) {
		// The record is looked up by the relationID field. When it is null, neither list gets any
		// entries.
		drugDetail = dao.findHerbPreparationDetail(relationID);

		if (drugDetail != null) {
			if (!BaseUtil.isEmpty(drugDetail.genericName)) {
				addDataToGeneralList("通用名称", drugDetail.genericName, true);
			}
			if (!BaseUtil.isEmpty(drugDetail.tradeMark)) {
				// The trade-name row joins Chinese and English names. For Chinese "X" and English
				// "Y" it shows "X(Y)"; with only English it shows "Y". A null Chinese part starts
				// as "".
				String content = drugDetail.tradeMark.chineseTrademarkFormat == null ? ""
						: drugDetail.tradeMark.chineseTrademarkFormat;
				if (!BaseUtil
						.isEmpty(drugDetail.tradeMark.englishTrademarkFormat)) {
					if (!BaseUtil
							.isEmpty(drugDetail.tradeMark.chineseTrademarkFormat)) {
						content += "("
								+ drugDetail.tradeMark.englishTrademarkFormat
								+ ")";
					} else {
						content += drugDetail.tradeMark.englishTrademarkFormat;
					}
				}
				// Aliases follow the same rule on a new line, for example "X(Y)\nA(B)".
				if (drugDetail.drugAlias != null) {
					content += "\n"
							+ (drugDetail.drugAlias.chineseAliasFormat == null ? ""
									: drugDetail.drugAlias.chineseAliasFormat);
					if (!BaseUtil
							.isEmpty(drugDetail.drugAlias.englishAliasFormat)) {
						if (!BaseUtil
								.isEmpty(drugDetail.drugAlias.chineseAliasFormat)) {
							content += "("
									+ drugDetail.drugAlias.englishAliasFormat
									+ ")";
						} else {
							content += drugDetail.drugAlias.englishAliasFormat;
						}
					}
				}
				addDataToGeneralList("商品名称", content, true);
			}
			if (!BaseUtil.isEmpty(drugDetail.warningsMarks)) {
				addDataToGeneralList("警示语", drugDetail.warningsMarks, true);
			}
			if (!BaseUtil.isEmpty(drugDetail.ingredients)) {
				addDataToGeneralList("成分",
						drugDetail.ingredients, true);
			}
			if (!BaseUtil.isEmpty(drugDetail.characters)) {
				addDataToGeneralList("性状", drugDetail.characters,
						true);
			}
			if (!BaseUtil.isEmpty(drugDetail.actionCategory)) {
				addDataToGeneralList("作用类别", drugDetail.actionCategory, true);
			}
			if (!BaseUtil.isEmpty(drugDetail.effectsAndIndications)) {
				addDataToGeneralList("功能主治", drugDetail.effectsAndIndications,
						true);
			}
			if (!BaseUtil.isEmpty(drugDetail.indications)) {
				addDataToGeneralList("适应症", drugDetail.indications, true);
			}
			if (!BaseUtil.isEmpty(drugDetail.specification)) {
				addDataToGeneralList("规格", drugDetail.specification,
						true);
			}
			if (!BaseUtil.isEmpty(drugDetail.dosageAndAdministration)) {
				addDataToGeneralList("用法用量", drugDetail.dosageAndAdministration,
						true);
			}
		}
	}

	/**
	 * 其他信息数据设置
	 */
	private void loadOtherInfoData() {
		// Every other-info entry is added collapsed (false), in the fixed order below. Empty
		// fields are skipped, so they produce no row.
		if (drugDetail != null) {
			if (!BaseUtil.isEmpty(drugDetail.adverseReactions)) {
				addDataToOtherList("不良反应", drugDetail.adverseReactions, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.contraindications)) {
				addDataToOtherList("禁忌", drugDetail.contraindications, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.cautions)) {
				addDataToOtherList("注意事项", drugDetail.cautions, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.pregnancyAndNursingMothers)) {
				addDataToOtherList("孕妇及哺乳期妇女用药",
						drugDetail.pregnancyAndNursingMothers, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.pediatricUse)) {
				addDataToOtherList("儿童用药",	drugDetail.pediatricUse, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.geriatricUse)) {
				addDataToOtherList("老年患者用药", drugDetail.geriatricUse, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.add2)) {
				addDataToOtherList("药物相互作用", drugDetail.add2, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.overdosage)) {
				addDataToOtherList("药物过量", drugDetail.overdosage, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.clinicalTrials)) {
				addDataToOtherList("临床试验", drugDetail.clinicalTrials, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.pharmacologicalAndToxicological)) {
				String title;
				// The heading depends on instructionsType: "Rx" gives 药理毒理, any other value 药理作用.
				if ("Rx".equals(drugDetail.instructionsType)) {
					title = "药理毒理";
				} else {
					title = "药理作用";
				}
				addDataToOtherList(title,
						drugDetail.pharmacologicalAndToxicological, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.pharmacokinetics)) {
				addDataToOtherList("药代动力学", drugDetail.pharmacokinetics, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.storage)) {
				addDataToOtherList("贮藏", drugDetail.storage, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.pack)) {
				addDataToOtherList("包装", drugDetail.pack, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.usefulLife)) {
				addDataToOtherList("有效期", drugDetail.usefulLife, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.approvalNo)) {
				addDataToOtherList("批准文号", drugDetail.approvalNo, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.registerNo)) {
				addDataToOtherList("进口注册证号", drugDetail.registerNo, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.importLicenceNo)) {
				addDataToOtherList("进口许可证号", drugDetail.importLicenceNo, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.implementStandard)) {
				addDataToOtherList("执行标准", drugDetail.implementStandard, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.issued)) {
				addDataToOtherList("核准日期", drugDetail.issued, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.revised)) {
				addDataToOtherList("修订日期", drugDetail.revised, false);
			}
			if (!BaseUtil.isEmpty(drugDetail.corporationID)) {
				// The corporation is read on the worker thread. It prefers the Chinese name, falls
				// back to the English name, and copies the choice into corporationName for the
				// header.
				Corporation corporation = dao.findCorporation(drugDetail.corporationID);
				if (corporation != null) {
					String content;
					if (!BaseUtil.isEmpty(corporation.corporationName)) {
						content = corporation.corporationName;
						corporationName = corporation.corporationName;
					} else {
						content = corporation.englishName;
						corporationName = corporation.englishName;
					}
					if (!BaseUtil.isEmpty(drugDetail.add1)) {
						// add1 is appended on its own line after the company name.
						content += "\n" + drugDetail.add1;
					}
					addDataToOtherList("生产企业", content, false);
				}
			}
		}
	}

	/**
	 * 通用名称等基本信息视图容器添加一项数据设置
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param mExpanded
	 *            收缩状态
	 */
	private void addDataToGeneralList(String title, String content,
			boolean mExpanded) {
		// 数据容器
		DetailBean bean = new DetailBean();
		bean.detailTitle = title;
		bean.detailContent = content;
		bean.mExpanded = mExpanded;
		generalList.add(bean);
	}

	/**
	 * 其他信息视图容器添加一项数据设置
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param mExpanded
	 *            收缩状态
	 */
	private void addDataToOtherList(String title, Object content,
			boolean mExpanded) {
		// 数据容器
		DetailBean bean = new DetailBean();
		bean.detailTitle = title;
		bean.detailContent = content;
		bean.mExpanded = mExpanded;
		otherList.add(bean);
	}

	/**
	 * A plain holder per row. Being a non-static inner class, each instance keeps a reference to
	 * its activity.
	 */
	private final class DetailBean {
		/** 详细标题 */
		public String detailTitle;
		/** 详细内容 */
		public Object detailContent;
		/** 收缩状态 */
		public boolean mExpanded;
	}
}
