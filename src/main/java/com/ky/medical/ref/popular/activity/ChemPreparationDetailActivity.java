/*
 * Shows one drug's detail page, found by the "relationID" intent extra. onCreate starts a worker
 * thread that fetches the detail bean through the reference DAO and turns each non-empty field
 * into a titled entry. Identity and usage fields go into generalList; the rest go into otherList.
 * The thread then sends an empty message, and the handler rebuilds the screen on the main thread
 * from the shared drugDetail and the two lists. It adds the header lines, the always-open WebView
 * rows, the collapsible rows, the related-drug link lists, and the back and favourite buttons. The
 * collection row also depends on relationID, which the worker thread sets.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.ky.common.util.StringUtils;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.DrugSearchCollectionBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugDetailBean;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;
import com.ky.medical.ref.popular.tabgroup.CategoryGroup;
import com.ky.medical.ref.popular.tabgroup.SearchGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Can run standalone or inside a SearchGroup or CategoryGroup tab host; getParent() tells the two
 * apart.
 */
public class ChemPreparationDetailActivity extends Activity
{
	private static final String TAG = "System.out";
	private final String mimeType = "text/html";
	private final String encoding = "UTF-8";
	private Context context;
	private Activity parentAct;
	private ReferenceDao dao;
	private DrugDetailBean drugDetail;
	private TextView baseInfoTitle;
	private TextView ohterInfoTitle;
	private boolean isWiFi;
	/**
	 * Filled by the worker thread before the handler message is sent and read only afterwards in
	 * initViews, so the two threads never touch it at the same time.
	 */
	private List<DetailBean> generalList = new ArrayList<DetailBean>();
	/**
	 * Same handoff as generalList; its entries back the collapsible section under ohterInfoTitle.
	 */
	private List<DetailBean> otherList = new ArrayList<DetailBean>();
	private ScrollView chemDrugScroll;
	private LinearLayout layoutChemDrugDetail;
	private LinearLayout layoutOtherDrugDetail;
	private LayoutInflater mInflater;
	private Button btn_back;
	private Button btn_collection;
	private AppDao appDao = null;
	private Integer relationID;
	private ProgressDialog dialog = null;
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) { 
	    // Adds a single item that opens HighlighterPenActivity; its id must match the case label
	    // in onOptionsItemSelected.
	    menu.add(MENU_GROUP_ID, MENUITEM_ID_START, MENUITEM_ORDER_START, R.string.start_highlighter_pen);
	    return super.onCreateOptionsMenu(menu); 
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         switch (item.getItemId()) {
	         case MENUITEM_ID_START:      
	         {
				Intent intent = new Intent(this, HighlighterPenActivity.class);
				startActivity(intent);
	         }
			 break; 
		 }
		return super.onOptionsItemSelected(item);
    }	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_detail_content);
        
        // Inside a tab group the dialog is created for the parent activity, which owns the window;
        // otherwise for this activity. The handler dismisses it once the content is built.
        if(this.getParent() == null)
            dialog = AppUtil.createProgressDialog(this);
        else
            dialog = AppUtil.createProgressDialog(this.getParent());
        
		context = this;
		parentAct = this.getParent();
		
		dao = DaoFactory.getReferenceDaoInstance(this);
		appDao = DaoFactory.getAppDaoInstance(this);
		((ImageView)findViewById(R.id.img_icon)).setVisibility(View.GONE);
		// Database reads run off the main thread; the UI is only touched later from the handler.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				Intent intent = getIntent();
				// Falls back to 0 when the extra is absent. The value is stored in the field
				// because loadGeneralData and the collection button read it from there.
				relationID = intent.getIntExtra("relationID", 0);
				loadGeneralData(relationID);
				// Must follow loadGeneralData, because it passes the drugDetail that
				// loadGeneralData produced.
				loadOtherInfoData();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Built with the no-argument constructor while the activity is constructed, so handleMessage
	 * runs on the main thread where views may be changed. Any message triggers the full rebuild,
	 * whatever its content.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			// Replaces the whole view hierarchy, so every findViewById below returns fresh views.
			// initViews must run before initOtherInfoView because it sets mInflater, which
			// initOtherInfoView and addOtherDrugInfoView use.
			setContentView(R.layout.drug_detail_content);
			initTopDrugInfo();
			initViews();
			initOtherInfoView();
			initListeners();
			TextView tv_title = (TextView)findViewById(R.id.tv_title);
			StringBuilder title = new StringBuilder();
			((ImageView)findViewById(R.id.img_icon)).setVisibility(View.GONE);
			// With no trademark the title is just the generic name; otherwise it is
			// trademark【generic】. For example, trademark A and generic name B give "A【B】".
			if(BaseUtil.isEmpty(drugDetail.trademarkName))
				title.append(drugDetail.GenericNameFormat);
			else
				title.append(drugDetail.trademarkName).append("【").append(drugDetail.GenericNameFormat).append("】");
			tv_title.setText(title.toString());
			dialog.dismiss();
		}
	};
	
	/**
	 * Fills the price and company lines above the detail rows.
	 */
	private void initTopDrugInfo() {
        TextView priceIndication = (TextView)findViewById(R.id.price_indication); 
        priceIndication.setText("参考价格："+this.drugDetail.priceIndicationValue);
        priceIndication.setVisibility(View.VISIBLE);

        TextView manufacturer = (TextView)findViewById(R.id.manufacturer); 
        if(StringUtils.isNotEmpty(this.drugDetail.CorporationNameOrDescription, false)) {
            // IDs at or above 10000010 get the manufacturer label ("生产企业"), lower IDs the source
            // label ("资料来源"). loadOtherInfoData uses the same split; an empty name shows "生产企业：-".
            if(this.drugDetail.CorporationID >= 10000010) {
                manufacturer.setText("生产企业："+this.drugDetail.CorporationNameOrDescription);
            } else {
                manufacturer.setText("资料来源："+this.drugDetail.CorporationNameOrDescription);
            }
        } else {
            manufacturer.setText("生产企业：-");
        }
        manufacturer.setVisibility(View.VISIBLE);			
	}
	
	/**
	 * Also caches isWiFi, the containers and mInflater, which the other-info methods rely on.
	 */
	private void initViews()
	{		
		isWiFi = AndroidUtil.isWiFiActive(this);
		chemDrugScroll = (ScrollView)findViewById(R.id.chemDrugScroll);
		layoutChemDrugDetail = (LinearLayout)findViewById(R.id.layout_chem_drug_detail);	
		layoutOtherDrugDetail = (LinearLayout)findViewById(R.id.layout_other_drug_detail);	
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		RelativeLayout layout_item;
		TextView title;
		WebView content;
		String resContent;
		for(DetailBean bean : generalList)
		{
			// Each entry gets its own inflated row with a title TextView and a WebView. mExpanded
			// is not consulted here, so these rows always stay visible.
			layout_item = (RelativeLayout)mInflater.inflate(R.layout.drug_detail_content_item,null);
			title = (TextView)layout_item.findViewById(R.id.detailTitle);
			content = (WebView)layout_item.findViewById(R.id.detailContent);
			
			title.setText(bean.detailTitle);
			// Only the generic-name row is wrapped in a div coloured with the darkorange string
			// resource. The content becomes a StringBuilder, which DetailBean.detailContent allows
			// because it is typed Object.
			if("通用名称".equals(bean.detailTitle))
			{
				String color = getResources().getString(R.string.darkorange);
				bean.detailContent = new StringBuilder().append("<div style='color: " + color + "'>").append(bean.detailContent).append("</div>");
			}
			// The HTML goes through AppUtil.filter4View together with the WiFi flag before
			// loading; the base URL is null.
			resContent = AppUtil.filter4View(bean.detailContent.toString(), isWiFi);				
			content.loadDataWithBaseURL(null, resContent, mimeType, encoding, null);
			layoutChemDrugDetail.addView(layout_item);
		}
	}

	private void initListeners()
	{
		btn_back = (Button)findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
		        // When hosted in a tab group, back is delegated to that group's static instance so
		        // it can pop its own stack; a standalone activity just finishes.
		        if (parentAct instanceof SearchGroup) {
		            SearchGroup.group.back();
		        } else if (parentAct instanceof CategoryGroup) {
		            CategoryGroup.group.back();
		        } else {
		            finish();
		        }
			}
		});
		
		btn_collection = (Button)findViewById(R.id.btn_collection);
		btn_collection.setVisibility(View.VISIBLE);	
		// One bean serves both the initial lookup and every later toggle. Only relation_id and
		// data_type 2 are set before the existence check.
		final DrugSearchCollectionBean bean = new DrugSearchCollectionBean();
		bean.relation_id = relationID;
		bean.data_type = 2;
		// This query runs on the main thread; its result only picks the starting icon.
		boolean isExistInDB = appDao.isExistInTableData(bean);
		if(isExistInDB)
		{
			btn_collection.setBackgroundResource(R.drawable.btn_header_collectioned);
		}
		btn_collection.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Toast toast;
				// The rest of the bean is filled from the reference DAO on each click, with
				// regdate set to the current time.
				DrugInfo drugInfo = dao.getDrugInfoByRelationID(relationID);
				bean.drugID = drugInfo.drugID;
				bean.name_cn = drugInfo.name_cn;
				bean.name_en = drugInfo.name_en;
				bean.ab_phonetic = drugInfo.ab_phonetic;
				bean.name_view = drugInfo.name_view;
				bean.regdate = System.currentTimeMillis();
				
				// true is treated as "now saved" (toast "收藏成功" and the filled icon); false as
				// "removed" (toast "取消成功" and the empty icon).
				if(appDao.saveOrDeleteDrugCollection(bean))
				{
					toast = Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT);
					btn_collection.setBackgroundResource(R.drawable.btn_header_collectioned);
				}
				else
				{
					toast = Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT);
					btn_collection.setBackgroundResource(R.drawable.btn_header_collection);
				}
				// The toast sits at the top right, offset 40 px horizontally and 30 px vertically.
				toast.setGravity(Gravity.TOP | Gravity.RIGHT, 40, 30);
				toast.show();
			}
		});
	}

	/**
	 * Starts false to match the collapsed rows, so the first header tap expands everything.
	 */
	private boolean allExpandedFlag = false;
	private void expandedAll()
	{
		// Toggled first, so the loop applies the new state. Rows toggled one by one still end up
		// matching this state.
		allExpandedFlag = !allExpandedFlag;
		int count = layoutOtherDrugDetail.getChildCount();
		RelativeLayout layout;
		for(int index = 0; index < count; index++)
		{	
			layout = (RelativeLayout)layoutOtherDrugDetail.getChildAt(index);
			View content = layout.findViewById(R.id.detailContent);
			// Only rows whose detailContent is a WebView are toggled; the other-maker, single and
			// compound rows removed theirs.
			if(content instanceof WebView)
			{			
				if(allExpandedFlag)
				{	
					content.setVisibility(View.VISIBLE);
				}
				else
				{
					content.setVisibility(View.GONE);
				}
			}
			else if(content != null)
			{
				Log.v(TAG, content.getClass().getName());
			}
		}
		
		// Keeps the header in view after the content height changes; ohterInfoTitle is set only
		// when initOtherInfoView got past its early return.
		chemDrugScroll.scrollTo(0, ohterInfoTitle.getTop());
	}
	
	private void initOtherInfoView()
	{
		// With no other-info entries the header stays hidden, no click listener is attached, and
		// the related-drug sections below are skipped as well.
		if(otherList == null || otherList.isEmpty())
			return;
		baseInfoTitle = (TextView)findViewById(R.id.baseInfoTitle);
		baseInfoTitle.setVisibility(View.VISIBLE);
		ohterInfoTitle = (TextView)findViewById(R.id.ohterInfoTitle);
		ohterInfoTitle.setVisibility(View.VISIBLE);
		ohterInfoTitle.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// The icon is picked from the flag before expandedAll flips it. From collapsed
				// (false), the tap shows the fold icon and then expands.
				if(allExpandedFlag)
				{
					ohterInfoTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.other_detail_unfold), null, null, null);
				}
				else
				{
					ohterInfoTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.other_detail_fold), null, null, null);
				}
				expandedAll();	
			}
		});
		RelativeLayout layout_item;
		TextView title;
		String resContent;
		for(DetailBean bean : otherList)
		{
			layout_item = (RelativeLayout)mInflater.inflate(R.layout.drug_detail_content_item,null);
			title = (TextView)layout_item.findViewById(R.id.detailTitle);
			final WebView content = (WebView)layout_item.findViewById(R.id.detailContent);
			title.setText(bean.detailTitle);
			resContent = AppUtil.filter4View(bean.detailContent.toString(), isWiFi);
			content.loadDataWithBaseURL(null, resContent, mimeType, encoding, null);
			// Every other-info entry is added with mExpanded false, so all these rows start
			// collapsed.
			content.setVisibility(bean.mExpanded?View.VISIBLE:View.GONE);
			title.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
					// isShown also requires every ancestor to be visible, so the test follows what
					// is actually on screen.
					if(content.isShown())
					{
						content.setVisibility(View.GONE);
					}
					else
					{
						content.setVisibility(View.VISIBLE);
					}
			}});
			layoutOtherDrugDetail.addView(layout_item);				
		}
	
	    // The three related-drug lists each become one extra row after the field rows, in this
	    // fixed order.
	    List<DrugInfo> otherDrugList = this.drugDetail.OtherCorporationDescription;
	    if(!BaseUtil.isEmpty(otherDrugList)){
	    	addOtherDrugInfoView("其他企业说明书",otherDrugList);
	    }
	    
	    List<DrugInfo> unilateralDrugList = this.drugDetail.UnilateralDescription;
	    if(!BaseUtil.isEmpty(unilateralDrugList)){
	    	addOtherDrugInfoView("相关单方说明书",unilateralDrugList);
	    }
	    
	    List<DrugInfo> polypharmacy = this.drugDetail.PolypharmacyDescription;
	    if(!BaseUtil.isEmpty(polypharmacy)){
	    	addOtherDrugInfoView("相关复方说明书",polypharmacy);
	    }

	}	
		
	/**
	 * Runs on the worker thread. It fetches the detail bean for the current relationID and appends
	 * one entry per non-empty field, in display order.
	 */
	private void loadGeneralData(Integer detailID)
	{
	    drugDetail = dao.getDrugDetailBeanByDrugID(relationID);
		
		if(StringUtils.isNotEmpty(drugDetail.GenericNameFormat, false))
			addDataToGeneralList("通用名称", drugDetail.GenericNameFormat, true);
		
		if(StringUtils.isNotEmpty(drugDetail.trademarkName, false))
			addDataToGeneralList("商品名称", drugDetail.trademarkName, true);
		
		if(StringUtils.isNotEmpty(drugDetail.trademarkName2, false))
			addDataToGeneralList("商标名称", drugDetail.trademarkName2, true);
		
		if(StringUtils.isNotEmpty(drugDetail.EnglishNameFormat, false)) 
			addDataToGeneralList("英文名称", drugDetail.EnglishNameFormat, true);
		
		if(StringUtils.isNotEmpty(drugDetail.WarningsMarks, false)) 
			addDataToGeneralList("警示语", drugDetail.WarningsMarks, true);
		
		if(StringUtils.isNotEmpty(drugDetail.Ingredients, false)) 
			addDataToGeneralList("成份", drugDetail.Ingredients, true);
		
		if(StringUtils.isNotEmpty(drugDetail.Characters, false)) 
			addDataToGeneralList("性状", drugDetail.Characters, true);	
		
		if(StringUtils.isNotEmpty(drugDetail.ActionCategory, false)) 
			addDataToGeneralList("作用类别", drugDetail.ActionCategory, true);
		
		if(StringUtils.isNotEmpty(drugDetail.VaccineRecipients, false)) 
			addDataToGeneralList("接种对象", drugDetail.VaccineRecipients, true);
		
		if(StringUtils.isNotEmpty(drugDetail.PharmacologyAndIndication, false)) 
			addDataToGeneralList("作用与用途", drugDetail.PharmacologyAndIndication, true);
		
		if(StringUtils.isNotEmpty(drugDetail.Indications, false)) 
			addDataToGeneralList("适应症", drugDetail.Indications, true);	
		
		if(StringUtils.isNotEmpty(drugDetail.Specification, false)) 
			addDataToGeneralList("规格", drugDetail.Specification, true);	
		
		if(StringUtils.isNotEmpty(drugDetail.DosageAndAdministration, false)) 
		{
			// The label depends on the ID range: 1 to 115000 gives "用法用量", 115001 to 200000 gives
			// "免疫程序和剂量". For example, 120000 takes the second label, and IDs outside both ranges
			// add no row.
			if(drugDetail.ChemPreparationDetailID > 0 && drugDetail.ChemPreparationDetailID <= 115000)
			    addDataToGeneralList("用法用量", drugDetail.DosageAndAdministration, true);	
			if(drugDetail.ChemPreparationDetailID > 115000 && drugDetail.ChemPreparationDetailID <= 200000)
			    addDataToGeneralList("免疫程序和剂量", drugDetail.DosageAndAdministration, true);	
		}
	}		

	private void loadOtherInfoData()
	{
		// The DAO receives the bean from loadGeneralData and returns the one kept from here on;
		// the handler reads fields from that returned bean.
		drugDetail = dao.getDrugDetailBeanForOtherInfo(drugDetail);
		
		if(StringUtils.isNotEmpty(drugDetail.RadionuclideHalflife, false)) 
			addDataToOtherList("放射性核素半衰期", drugDetail.RadionuclideHalflife, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.RadioactivityAndTime, false)) 
			addDataToOtherList("放射性活度和标示时间", drugDetail.RadioactivityAndTime, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.RadiationAbsorbedDose, false)) 
			addDataToOtherList("内辐射吸收剂量", drugDetail.RadiationAbsorbedDose, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.AdverseReactions, false)) 
			addDataToOtherList("不良反应", drugDetail.AdverseReactions, false);
		
		if(StringUtils.isNotEmpty(drugDetail.Contraindications, false)) 
			addDataToOtherList("禁忌", drugDetail.Contraindications, false);
		
		if(StringUtils.isNotEmpty(drugDetail.Warning, false)) 
			addDataToOtherList("警告", drugDetail.Warning, false);
		
		if(StringUtils.isNotEmpty(drugDetail.Cautions, false)) 
			addDataToOtherList("注意事项", drugDetail.Cautions, false);
			
		if(StringUtils.isNotEmpty(drugDetail.PregnancyAndNursingMothers, false)) 
			addDataToOtherList("孕妇及哺乳期妇女用药", drugDetail.PregnancyAndNursingMothers, false);
		
		if(StringUtils.isNotEmpty(drugDetail.PediatricUse, false)) 
			addDataToOtherList("儿童用药", drugDetail.PediatricUse, false);
		
		if(StringUtils.isNotEmpty(drugDetail.GeriatricUse, false)) 
			addDataToOtherList("老年用药", drugDetail.GeriatricUse, false);
		
		if(StringUtils.isNotEmpty(drugDetail.DrugInteraction, false)) 
			addDataToOtherList("药物相互作用", drugDetail.DrugInteraction, false);
		
		if(StringUtils.isNotEmpty(drugDetail.Overdosage, false)) 
			addDataToOtherList("药物过量", drugDetail.Overdosage, false);
		
		if(StringUtils.isNotEmpty(drugDetail.ClinicalTrials, false)) 
			addDataToOtherList("临床试验", drugDetail.ClinicalTrials, false);
		
		// The nested if/else-if is the single statement guarded by the emptiness check. A
		// lowercased "otc" gives "药理作用", "rx" gives "药理毒理", and any other type adds no row.
		if(StringUtils.isNotEmpty(drugDetail.PharmacologicalAndToxicological, false)) 
			if("otc".equals(drugDetail.InstructionsType.toLowerCase()))
			    addDataToOtherList("药理作用", drugDetail.PharmacologicalAndToxicological, false);
			else if("rx".equals(drugDetail.InstructionsType.toLowerCase()))
			    addDataToOtherList("药理毒理", drugDetail.PharmacologicalAndToxicological, false);
			
		if(StringUtils.isNotEmpty(drugDetail.Pharmacokinetics, false)) 
			addDataToOtherList("药代动力学", drugDetail.Pharmacokinetics, false);

		if(StringUtils.isNotEmpty(drugDetail.Package, false)) 
			addDataToOtherList("包装", drugDetail.Package, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.UsefulLife, false)) 
			addDataToOtherList("有效期", drugDetail.UsefulLife, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.ImplementStandard, false)) 
			addDataToOtherList("执行标准", drugDetail.ImplementStandard, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.ApprovalNo, false)) 
			addDataToOtherList("批准文号", drugDetail.ApprovalNo, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.RegisterNo, false)) 
			addDataToOtherList("进口药品注册证号", drugDetail.RegisterNo, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.Issued, false)) 
			addDataToOtherList("核准日期", drugDetail.Issued, false);	
		
		if(StringUtils.isNotEmpty(drugDetail.Revised, false)) 
			addDataToOtherList("修订日期", drugDetail.Revised, false);	

		// Uses the same 10000010 split as the header line, so the row label matches the label at
		// the top.
		if(StringUtils.isNotEmpty(drugDetail.CorporationNameOrDescription, false)) 
		{
			if(drugDetail.CorporationID >= 10000010)
			    addDataToOtherList("生产企业", drugDetail.CorporationNameOrDescription, false);
			else
			    addDataToOtherList("资料来源", drugDetail.CorporationNameOrDescription, false);				
		}
	}

	/**
	 * Builds one collapsible row listing drugs as text lines. It removes the row's WebView, so
	 * expandedAll skips this row and only its own title toggles it.
	 */
	private void addOtherDrugInfoView(String titleText, List<DrugInfo> drugList) {
		Log.v(TAG, titleText + "=" + drugList.size());
		RelativeLayout layout_item = (RelativeLayout)mInflater.inflate(R.layout.drug_detail_content_item,null);			    
	    final TextView title = (TextView)layout_item.findViewById(R.id.detailTitle);
	    title.setText(titleText);
	    WebView content = (WebView)layout_item.findViewById(R.id.detailContent);			    
	    layout_item.removeView(content);
	    final LinearLayout other_drug_layout = (LinearLayout)layout_item.findViewById(R.id.other_drug_layout);
	  
	    // New TextViews get consecutive ids counting up from the title's id. If the title id is X,
	    // the lines get X+1, X+2 and so on.
	    int preID = title.getId();
	    for(int i = 0; i < drugList.size(); i++)
	    {
	    	final DrugInfo drug = drugList.get(i);
	    	String name_view = drug.name_view;
	    	SpannableString spanStr = new SpannableString(name_view);
	    	
    		// Drugs whose instructionsType is "simple" appear as plain text; all others become
    		// links.
    		if(!"simple".equals(drug.instructionsType))
    		{
		        spanStr.setSpan(new ClickableSpan(){

					@Override
					public void onClick(View view)
					{
						// Opens a new instance of this same activity for the linked drug's
						// relation_id.
						Intent intent = new Intent(ChemPreparationDetailActivity.this, ChemPreparationDetailActivity.class);
						intent.putExtra("relationID", drug.relation_id);
						startActivity(intent);	
					} 
		        	
		        }, 0, name_view.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		}
	        
	        TextView textViewOther = new TextView(this);
	        textViewOther.setId(preID + 1);
	        textViewOther.setPadding(4,4,4,4);
	        textViewOther.setText(spanStr);
	        
    		if(!"simple".equals(drug.instructionsType))
    		{
	            // Without LinkMovementMethod the ClickableSpan would never receive the tap.
	            textViewOther.setMovementMethod(LinkMovementMethod.getInstance());
    		}
	              
	        other_drug_layout.addView(textViewOther); 
	        preID = textViewOther.getId();
	    }
	    
	    title.setOnClickListener(new OnClickListener(){
	        public void onClick(View v){
		        // Toggles only the drug list, leaving the title visible.
		        if(other_drug_layout.isShown())
		        	other_drug_layout.setVisibility(View.GONE);
		        else
		        	other_drug_layout.setVisibility(View.VISIBLE);

		    }
	    });
	    
	    layoutOtherDrugDetail.addView(layout_item);	    	
	}
	
    /**
     * Adds a String entry to generalList. The flag is stored but initViews ignores it.
     */
    private void addDataToGeneralList(String title, String content, boolean mExpanded)
	{
		DetailBean bean = new DetailBean();
		bean.detailTitle = title;
		bean.detailContent = content;
		bean.mExpanded = mExpanded;
		generalList.add(bean);
	} 
	
    /**
     * Takes Object content; both display paths call toString() on it before filtering.
     */
    private void addDataToOtherList(String title, Object content, boolean mExpanded)
	{
		DetailBean bean = new DetailBean();
		bean.detailTitle = title;
		bean.detailContent = content;
		bean.mExpanded = mExpanded;
		otherList.add(bean);
	} 	

	/**
	 * Holds one titled entry. detailContent is an Object so it can hold either a String or the
	 * StringBuilder made for the coloured generic name.
	 */
	private final class DetailBean
	{
		public String detailTitle;
		public boolean mExpanded;
		public Object detailContent;
	}
	
	/**
	 * Initialised from the constant Menu.FIRST, these final fields are constant variables, which
	 * lets MENUITEM_ID_START serve as a switch case label.
	 */
	private final int MENU_GROUP_ID = 0;
	private final int MENUITEM_ID_START = Menu.FIRST;
	private final int MENUITEM_ORDER_START = Menu.FIRST;
}
