/*
 * Shows the drugs chosen for an interaction check and lets the user delete them or add more, up to
 * five. The list arrives through the intent extra "listExamineDrug". With exactly one drug, the
 * screen lists that drug's interactions, found through related drugs in the reference DAO. With
 * more than one, it shows an examine button that pairs the drugs' related entries and opens either
 * a detail page or a list page. Each path that moves on writes an ExamineHistoryBean through the
 * app DAO. Both adapters write an outer last-position field in getCount, which getView then reads
 * to pick row backgrounds.
 */
package com.ky.medical.ref.popular.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;
import com.ky.medical.ref.popular.bean.DrugCheckBean;
import com.ky.medical.ref.popular.bean.DrugInfoParcelable;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExamineDrugSelectActivity extends Activity {
	private String TAG = ExamineDrugSelectActivity.class.getName();
	private Context _context;
	private Activity parentAct;
	private ListView examineDrugListView;
	private ListView examineDrugInteractionListView;
	private Button backButton;
	private Button addButton;
	private RelativeLayout examineDrugBtnLayout;
	private Button examineDrugBtn;
	private ExamineDrugListAdapter adapter;
	private ReferenceDao refDao;
	private AppDao appDao;
	private RelativeLayout examineDrugInteractionLayout;
	private ExamineDrugInteractionListAdapter interactionAdapter;
	/**
	 * Received from the intent and handed by reference to ExamineDrugListAdapter, so removals in
	 * delItem reach the list once notifyDataSetChanged runs. saveExamineHistoryBean also sorts
	 * this same list in place, which reorders the rows on screen.
	 */
	private ArrayList<DrugInfoParcelable> examineDrugList;
	/**
	 * Rebuilt by each getDrugInteractionList call; the item-click listener reads it by position
	 * when clicked, so it always sees the newest list.
	 */
	private List<DrugCheckBean> drugInteractionList;
	
	/**
	 * Set by ExamineDrugListAdapter.getCount to size minus one (-1 when empty) and read by its
	 * getView to choose drawables, so getCount must run before rows are drawn.
	 */
	private int last_item_position = 0;// 记录最后一个item的下标
	/**
	 * Same role as last_item_position, but written and read by ExamineDrugInteractionListAdapter.
	 */
	private int interaction_last_item_position = 0;// 记录最后一个item的下标
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examine_drug_select);
		_context = this;
		parentAct = this;
		
		refDao = DaoFactory.getReferenceDaoInstance(_context);
		appDao = DaoFactory.getAppDaoInstance(_context);
		
		Intent myIntent = getIntent();
		// Later code calls size() on this list with no null check, so callers must always supply
		// the extra.
		examineDrugList = myIntent.getParcelableArrayListExtra("listExamineDrug");

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(R.string.title_examine_main);
		initComponentView();
		initButtonView();
		
	}
	
	private void initComponentView(){
		examineDrugListView = (ListView) findViewById(R.id.examine_drug_list);
		examineDrugInteractionListView = (ListView) findViewById(R.id.examine_drug_interaction_list);
		// The adapter's delete button reports its row index through DelHandler, so it shares the
		// confirmation flow in delItem with the long-press path.
		adapter = new ExamineDrugListAdapter(_context, examineDrugList,new DelHandler() {
			
			@Override
			public void execute(int pos) {
				delItem(pos);		
			}
		});
			
		examineDrugListView.setAdapter(adapter);
		
		// Returning true consumes the long press, so no ordinary item click follows it.
		examineDrugListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {//长按事件
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
				delItem(position);
				return true;
			}
		});
		
		
		// One drug loads its interaction list at once, and several drugs reveal the examine button
		// instead. An empty list shows neither.
		if (examineDrugList.size() == 1) {			
			getDrugInteractionList(examineDrugList.get(0).drugID, examineDrugList.get(0).name_view);			
		}
		
		examineDrugBtnLayout = (RelativeLayout) findViewById(R.id.examine_drug_btn_layout);
		if (examineDrugList.size() > 1) {	
			examineDrugBtnLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * pos is the index captured when the dialog opens. The confirm handler removes that entry from
	 * the shared list, so the index must still be valid when the user confirms.
	 */
	private void delItem(final int pos){
		new AlertDialog.Builder(parentAct)
		.setTitle(R.string.examine_drug_del_title)
		.setPositiveButton(R.string.bt_confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						
						examineDrugList.remove(pos);
						
						// Removing the last drug closes the screen. Going from two drugs to one
						// switches to the single-drug view: interactions are reloaded for the
						// remaining drug, which builds a fresh interactionAdapter, and the examine
						// button is hidden.
						if (examineDrugList.size() == 0) {
							finish();
						}
						else if (examineDrugList.size() == 1) {			
							getDrugInteractionList(examineDrugList.get(0).drugID, examineDrugList.get(0).name_view);
							examineDrugBtnLayout.setVisibility(View.GONE);
							interactionAdapter.notifyDataSetChanged();
						}
						adapter.notifyDataSetChanged();
						
					}
				})
		.setNegativeButton(R.string.bt_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
		.create().show();
	}
	
	private void initButtonView() {
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		addButton = (Button) findViewById(R.id.examine_drug_list_edit_btn);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Caps the selection at five drugs. At five or more a toast is shown and the
				// search screen is not opened.
				if(examineDrugList.size() >= 5){
					Toast toast = Toast.makeText(_context, "最多只能有5组药物同时审查", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.TOP | Gravity.RIGHT, 40, 30);
					toast.show();
				}else{
					Intent i = new Intent();
					i.putParcelableArrayListExtra("listExamineDrug", examineDrugList);
					i.setClass(_context, ExamineDrugSearchActivity.class);
					startActivity(i);
				}
			}
		});
		
		examineDrugBtn = (Button) findViewById(R.id.examine_drug_btn);
		examineDrugBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No pairs gives a toast. One pair saves the group history and then jumps straight
				// to detail; moveNextPage saves its own pair record too, so this path writes two
				// history entries. Several pairs are passed, serialized, to ExamineDrugActivity.
				List<DrugCheckBean> resultList = getNextPageList(examineDrugList);
				if(resultList == null || resultList.size() == 0){
					Toast toast = Toast.makeText(_context, R.string.examine_interaction_tip, Toast.LENGTH_SHORT);
					toast.show();
				}else if (resultList.size() == 1) {
					saveExamineHistoryBean();
					moveNextPage(resultList.get(0));
				}else{
					saveExamineHistoryBean();
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The cast requires the list returned by refDao.getDrugCheckList to be
					// serializable at runtime.
					bundle.putSerializable("drugDrugCheckList", (Serializable)resultList);
					intent.putExtras(bundle);
					intent.setClass(_context, ExamineDrugActivity.class);
					startActivity(intent);
				}
			}
		});
		
		
	}
	/**
	 * Sorting by drugID makes the stored key the same for the same set of drugs, whatever order
	 * they were added in. Example: drug 12 "A" and drug 7 "B" sort to 7, 12. That gives "7;12;",
	 * trimmed to "7;12", and "B and A and ", trimmed by five characters to "B and A". The list
	 * must not be empty, or the substring ends become negative.
	 */
	private void saveExamineHistoryBean(){
		StringBuffer sbId = new StringBuffer();
		StringBuffer sbNm = new StringBuffer();
		
		Collections.sort(examineDrugList, new Comparator<DrugInfoParcelable>() {
			public int compare(DrugInfoParcelable first, DrugInfoParcelable second) {
				return first.drugID.compareTo(second.drugID);
			}			
		});
		
		for(DrugInfoParcelable info : examineDrugList){
			sbId.append(info.drugID).append(";");
			sbNm.append(info.name_view).append(" and ");
		}
		
		ExamineHistoryBean bean = new ExamineHistoryBean();
		// Stays 0 for a multi-drug record, whereas moveNextPage stores the chosen pair's ID, or 0
		// when it has none.
		bean.drugDrugCheckId = 0;
		bean.searchConditionId = sbId.substring(0, sbId.length() - 1).toString();
		bean.searchConditionNm = sbNm.substring(0, sbNm.length() - 5).toString();
		bean.data_type = 1;
		bean.regdate = System.currentTimeMillis();
		
		appDao.saveExamineHistoryBean(bean);
	}
	
	/**
	 * Collects at most 50 rows. For each related drug of the chosen drug, it asks the DAO only for
	 * the room still left. For example, with 38 rows already collected the next query asks for 12.
	 * The inner size check still guards against the DAO returning more, and the loop stops once
	 * the cap is reached. In each row, One is the related drug, Two is the interacting drug, and
	 * SearchDrugOne is the drug the user picked.
	 */
	private void getDrugInteractionList(Integer drugID, String viewName) {
		long time_a = System.currentTimeMillis();
		List<DrugInfo> relationDrugList = refDao.getRelationDrugInfoList(drugID);
		drugInteractionList = new ArrayList<DrugCheckBean>();
		int length=50;
		for (DrugInfo info : relationDrugList) {
			List<DrugInfo> list = refDao.getDrugInteractionList(info.drugID, 0, length-drugInteractionList.size());
			if (list != null && list.size() > 0) {
				for (DrugInfo drugInfo : list) {
					if(drugInteractionList.size()<length){
						DrugCheckBean drugCheckBean = new DrugCheckBean();
						drugCheckBean.setID(drugInfo.id);
						drugCheckBean.setOneID(info.drugID);
						drugCheckBean.setOneName(info.name_view);
						drugCheckBean.setTwoID(drugInfo.drugID);
						drugCheckBean.setTwoName(drugInfo.name_view);
						drugCheckBean.setSearchDrugOne(drugID);
						drugCheckBean.setSearchDrugOneName(viewName);
						drugCheckBean.setSearchDrugTwo(drugInfo.drugID);
						drugCheckBean.setSearchDrugTwoName(drugInfo.name_view);
										
						drugInteractionList.add(drugCheckBean);
					}			
				}
			}		
			
			if(drugInteractionList.size()>=length){
				break;
			}
		}
		long time_b = System.currentTimeMillis();
		Log.v(TAG, ">>>>>>>>>>>>>>>>>>>"+(time_b-time_a));
		
		Log.v(TAG, "相关药物数量为：" + drugInteractionList.size());
		// When nothing is found, a placeholder row is added that has only a display name and a
		// null ID. The adapter hides its arrow, and clicking it shows the tip instead of
		// navigating.
		if(drugInteractionList.size() == 0){
			DrugCheckBean drugCheckBean = new DrugCheckBean();
			drugCheckBean.setTwoName(this.getResources().getString(R.string.examine_interaction_tip));
			drugInteractionList.add(drugCheckBean);
		}
		
		// The adapter and click listener are recreated on each call, so after a deletion the list
		// shows rows for the remaining drug.
		examineDrugInteractionLayout = (RelativeLayout) findViewById(R.id.examine_drug_interaction_layout);
		interactionAdapter = new ExamineDrugInteractionListAdapter(_context, drugInteractionList);
		examineDrugInteractionListView.setAdapter(interactionAdapter);
		examineDrugInteractionLayout.setVisibility(View.VISIBLE);
		
		examineDrugInteractionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				DrugCheckBean item = drugInteractionList.get(position);
				if (item.getID() == null) {
					Toast toast = Toast.makeText(_context, R.string.examine_interaction_tip, Toast.LENGTH_SHORT);
					toast.show();
				} else {
					moveNextPage(item);
				}
				
			}
			
		});
		
		
		long time_end = System.currentTimeMillis();
		// Integer division reports whole seconds, so 1800 ms logs as 1.
		Log.v(TAG+examineDrugList.get(0).name_view+"---查询相关作用药物花费时间：", ((time_end-time_a)/1000)+"秒");
	}
	
	/**
	 * Saves a history record with the pair ordered by smaller drug ID first, so the same pair
	 * gives one key in either order. Example: One=30, Two=12 takes the else branch, giving "12;30"
	 * with names and search fields swapped to match. Equal IDs also take the else branch. The
	 * intent below still carries the item's fields unswapped.
	 */
	private void moveNextPage(DrugCheckBean item) {
		
		StringBuffer sbId = new StringBuffer();
		StringBuffer sbNm = new StringBuffer();
		ExamineHistoryBean bean = new ExamineHistoryBean();
		// Items passed here from getNextPageList may have a null ID, which is stored as 0.
		bean.drugDrugCheckId = item.getID() == null ? 0 : item.getID();
		if (item.getOneID() < item.getTwoID()) {
			sbId.append(item.getOneID());
			sbNm.append(item.getOneName());
			sbId.append(";").append(item.getTwoID());
			sbNm.append(" and ").append(item.getTwoName());	
			bean.searchDrugOne = item.getSearchDrugOne();
			bean.searchDrugOneName = item.getSearchDrugOneName();
			bean.viewDrugOne = item.getOneID();
			bean.viewDrugOneName=item.getOneName();
			bean.searchDrugTwo = item.getSearchDrugTwo();
			bean.searchDrugTwoName = item.getSearchDrugTwoName();
			bean.viewDrugTwo = item.getTwoID();
			bean.viewDrugTwoName=item.getTwoName();
		} else {
			sbId.append(item.getTwoID());
			sbNm.append(item.getTwoName());
			sbId.append(";").append(item.getOneID());
			sbNm.append(" and ").append(item.getOneName());	
			bean.searchDrugOne = item.getSearchDrugTwo();
			bean.searchDrugOneName = item.getSearchDrugTwoName();
			bean.viewDrugOne = item.getTwoID();
			bean.viewDrugOneName = item.getTwoName();
			bean.searchDrugTwo = item.getSearchDrugOne();
			bean.searchDrugTwoName = item.getSearchDrugOneName();
			bean.viewDrugTwo = item.getOneID();
			bean.viewDrugTwoName = item.getOneName();
			
		}
		
		bean.searchConditionId = sbId.toString();
		bean.searchConditionNm = sbNm.toString();
		bean.data_type = 1;
		bean.regdate = System.currentTimeMillis();
		
		appDao.saveExamineHistoryBean(bean);
		
		Intent intent = new Intent();
		intent.putExtra("drugOneID", item.getOneID());
		intent.putExtra("drugTwoID", item.getTwoID());
		intent.putExtra("drugOneName", item.getOneName());
		intent.putExtra("drugTwoName", item.getTwoName());
		intent.putExtra("searchDrugOne", item.getSearchDrugOne());
		intent.putExtra("searchDrugTwo", item.getSearchDrugTwo());
		intent.putExtra("searchDrugOneName", item.getSearchDrugOneName());
		intent.putExtra("searchDrugTwoName", item.getSearchDrugTwoName());
		intent.setClass(_context,
				ExamineDetailActivity.class);
		startActivity(intent);
	}

	/**
	 * The DAO returns a list of lists. Every bean of group i is paired with every bean of each
	 * later group j; the smaller OneID becomes drug one, and equal IDs are skipped. The key
	 * "min_max" drops repeats. Example: group 0 holds OneID 5 and group 1 holds 3 and 5. This
	 * yields "3_5", with drug 3's data as One, while the 5–5 pair is skipped. The DAO then turns
	 * the candidate pairs into the returned check list.
	 */
	private List<DrugCheckBean> getNextPageList(ArrayList<DrugInfoParcelable> listDrugInfo) {
		List<List<DrugCheckBean>> drugCheckList = refDao.getRelationDrugInfoList(listDrugInfo);
		List<DrugCheckBean> drugCheckBeanList = new ArrayList<DrugCheckBean>();
		
		List<String> drugCheckIdList = new ArrayList<String>();
		
		DrugCheckBean bean = null;

		for (int i = 0; i < drugCheckList.size(); i++) {
			for (int j = i+1; j < drugCheckList.size(); j++) {
				for (DrugCheckBean info : drugCheckList.get(i)) {	
					for (DrugCheckBean info2 : drugCheckList.get(j)) {
						bean = new DrugCheckBean();					
						if(info.getOneID().intValue() < info2.getOneID().intValue()){
							bean.setOneID(info.getOneID().intValue());
							bean.setOneName(info.getOneName());
							bean.setTwoID(info2.getOneID().intValue());
							bean.setTwoName(info2.getOneName());
							
							bean.setSearchDrugOne(info.getSearchDrugOne().intValue());						
							bean.setSearchDrugOneName(info.getSearchDrugOneName());
							bean.setSearchDrugTwo(info2.getSearchDrugOne().intValue());
							bean.setSearchDrugTwoName(info2.getSearchDrugOneName());
							if(!drugCheckIdList.contains(bean.getOneID()+"_"+bean.getTwoID())){
								drugCheckIdList.add(bean.getOneID()+"_"+bean.getTwoID());
								drugCheckBeanList.add(bean);
							}													
						}else if(info.getOneID().intValue() > info2.getOneID().intValue()){
							bean.setOneID(info2.getOneID().intValue());
							bean.setOneName(info2.getOneName());
							bean.setTwoID(info.getOneID().intValue());
							bean.setTwoName(info.getOneName());
							
							bean.setSearchDrugOne(info2.getSearchDrugOne().intValue());						
							bean.setSearchDrugOneName(info2.getSearchDrugOneName());
							bean.setSearchDrugTwo(info.getSearchDrugOne().intValue());
							bean.setSearchDrugTwoName(info.getSearchDrugOneName());
							if(!drugCheckIdList.contains(bean.getOneID()+"_"+bean.getTwoID())){
								drugCheckIdList.add(bean.getOneID()+"_"+bean.getTwoID());
								drugCheckBeanList.add(bean);
							}	
						}
					}
				}
			}
		}
		return refDao.getDrugCheckList(drugCheckBeanList);
	}
	
	/**
	 * Shows each selected drug's name with a delete button. Deletion is handed back to the
	 * activity through DelHandler.
	 */
	class ExamineDrugListAdapter extends BaseAdapter {

		private Context _context;
		private List<DrugInfoParcelable> dataList;
		private DelHandler delHandler;
		private LayoutInflater inflater;
	

		public ExamineDrugListAdapter(Context _context,List<DrugInfoParcelable> dataList,DelHandler delHandler) {
			this._context = _context;
			this.dataList = dataList;
			inflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.delHandler=delHandler;
		}

		/**
		 * Besides returning the count, this records the last index in the outer field that getView
		 * uses for backgrounds.
		 */
		public int getCount() {
			int cnt = 0;
			cnt = (dataList == null ? 0 : dataList.size());

			last_item_position = cnt - 1;
			return cnt;
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are recycled. The holder is kept as the view's tag, and the delete button's tag is
		 * reset to the current position on every bind. That lets the one listener made per view
		 * report the right row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ExamineDrugViewHolder holder = null;

			if (convertView == null) {
				holder = new ExamineDrugViewHolder();
				convertView = inflater.inflate(R.layout.examine_drug_select_item, null);

				holder.drugInfo = (TextView) convertView
						.findViewById(R.id.drugNameText);
				holder.delBtn = (Button)convertView.findViewById(R.id.delBtn);
				//设置删除按钮点击事件
				
				holder.delBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Button bt = (Button)v;
						Integer obj = (Integer)bt.getTag();
						delHandler.execute(obj);
					}
				});

			} else{
				holder = (ExamineDrugViewHolder)convertView.getTag();
			}
				
			
			if (dataList != null) {

				DrugInfoParcelable bean = dataList.get(position);
				
				if (bean != null) {
					holder.drugInfo.setText(bean.name_view);
					
					
					holder.delBtn.setTag(position);//设置tag值为当前位置position
					convertView.setTag(holder);				
				}
			}
			// 重新设置选中的item的各个position的Background
			if (position == 0) {
				if (last_item_position == 0) {// 如果只有一条数据时
					convertView.setBackgroundResource(R.drawable.list_all);
				} else {
					convertView.setBackgroundResource(R.drawable.list_above);
				}
			} else if (position != last_item_position) {// 中间数据的背景
				convertView.setBackgroundResource(R.drawable.list_mid);
			} else {
				convertView.setBackgroundResource(R.drawable.list_below);
			}

			return convertView;
		}

	}
	/**
	 * Shared by both adapters: delBtn is used only by the drug list, and listArrow only by the
	 * interaction list.
	 */
	final class ExamineDrugViewHolder {
		public TextView drugInfo;
		public Button delBtn;
		public ImageView listArrow;
	}
	
	/**
	 * Shows the interacting drug's name (TwoName) for each interaction row, or the tip text for
	 * the placeholder row.
	 */
	class ExamineDrugInteractionListAdapter extends BaseAdapter {

		private Context _context;
		private List<DrugCheckBean> dataList;
		private LayoutInflater inflater;

		public ExamineDrugInteractionListAdapter(Context _context,
				List<DrugCheckBean> dataList) {
			this._context = _context;
			this.dataList = dataList;
			inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			int cnt = 0;
			cnt = (dataList == null ? 0 : dataList.size());

			interaction_last_item_position = cnt - 1;
			return cnt;
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ExamineDrugViewHolder holder = null;

			if (convertView == null) {
				holder = new ExamineDrugViewHolder();
				convertView = inflater.inflate(R.layout.list_item_arrow, null);

				holder.drugInfo = (TextView) convertView
						.findViewById(R.id.list_content);
				holder.listArrow = (ImageView) convertView.findViewById(R.id.list_arrow);

			} else
				holder = (ExamineDrugViewHolder) convertView.getTag();

			if (dataList != null) {

				DrugCheckBean bean = dataList.get(position);
				if (bean != null) {
					holder.drugInfo.setText(bean.getTwoName());
					// A null ID marks the placeholder row, which leads nowhere, so its arrow is
					// hidden.
					if (bean.getID() == null) {
						holder.listArrow.setVisibility(View.INVISIBLE);
					}
					convertView.setTag(holder);
				}
			}
			// 重新设置选中的item的各个position的Background
			if (position == 0) {
				if (interaction_last_item_position == 0) {// 如果只有一条数据时
					convertView.setBackgroundResource(R.drawable.list_all);
				} else {
					convertView.setBackgroundResource(R.drawable.list_above);
				}
			} else if (position != interaction_last_item_position) {// 中间数据的背景
				convertView.setBackgroundResource(R.drawable.list_mid);
			} else {
				convertView.setBackgroundResource(R.drawable.list_below);
			}

			return convertView;
		}
		
	}
	
	
	/**
	 * Callback from a row's delete button to the activity, carrying that row's index.
	 */
	interface DelHandler{
		public void execute(int i);
	}
}
