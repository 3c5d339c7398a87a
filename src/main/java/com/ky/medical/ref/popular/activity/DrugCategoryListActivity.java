/*
 * Shows one level of the drug category tree as a paged list, and a tap opens either the next level
 * or a drug list. initViews reads the parent code from the launching intent, counts its children
 * through ReferenceDao, loads the first page and turns the records into display names with
 * getData. The scroll listener appends further pages to both the record list and the name list.
 * ListViewAdapter draws the names, while onItemClick reads the record at the tapped position to
 * choose the next screen.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.dao.DaoFactory;
import com.ky.medical.ref.popular.dao.ReferenceDao;
import com.ky.medical.ref.popular.dao.bean.DrugCategoryTree;

import java.util.ArrayList;
import java.util.List;

public class DrugCategoryListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private static final String TAG = DrugCategoryListActivity.class.getName();

	private AbsListView listView;
	/**
	 * Set by onScroll to one past the last visible row, so it equals the adapter count exactly
	 * when the last row is on screen.
	 */
	private int lastItem = 0;
	private ListViewAdapter adapter;

	/**
	 * Records of the loaded pages; onItemClick indexes it with the row position, and every page is
	 * appended here and to dataList in the same step.
	 */
	private List<?> categoryTreeList;

	private ReferenceDao dao;

	private final int page_count = 20;
	private long totalCount = 0;
	private long totalPage = 0;
	private int currentPage = 1;
	/**
	 * Parent code from the intent extras; it stays null for a launch without extras and is passed
	 * unchanged to every count and list query.
	 */
	private String drugCategoryTreeCode;
	private List<String> dataList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drug_category_list);
		initViews();
		initListeners();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object obj = categoryTreeList.get(position);
		DrugCategoryTree model = (DrugCategoryTree) obj;
		String drugCategoryTreeCode = model.DrugCategoryTreeCode;
		Log.v(TAG, "drugCategoryTreeCode=" + drugCategoryTreeCode);
		Bundle bunde = new Bundle();
		bunde.putString("drugCategoryTreeCode", drugCategoryTreeCode);
		bunde.putString("drugCategoryName", model.DrugCategoryName);
		bunde.putString("eventSource", getClass().getName() + "_"
				+ drugCategoryTreeCode);
		// Leaf-level codes open the drug list directly; others open a sub-category
		// list if it has children.
		if (drugCategoryTreeCode.startsWith("H")
				&& drugCategoryTreeCode.length() >= 5) {
			Intent intent = new Intent(this, DrugListActivity.class);
			intent.putExtras(bunde);
			startActivity(intent);
		} else if (drugCategoryTreeCode.startsWith("Z")
				&& drugCategoryTreeCode.length() >= 9) {
			Intent intent = new Intent(this, DrugListActivity.class);
			intent.putExtras(bunde);
			startActivity(intent);
		} else {
			// Any other code asks the DAO how many children it has. For example, H plus two
			// characters is shorter than five and lands here: a count of 0 opens the drug list,
			// otherwise this activity opens again one level deeper with the same extras.
			totalCount = dao.countDrugCategory(drugCategoryTreeCode);
			Intent intent;
			if (totalCount == 0) {
				intent = new Intent(this, DrugListActivity.class);
				intent.putExtras(bunde);
			} else {
				intent = new Intent(this, DrugCategoryListActivity.class);
				intent.putExtras(bunde);
			}
			startActivity(intent);
		}

	}

	private void initViews() {
		// Without extras the top level is shown under the default title and the back button stays
		// hidden; with extras the caller supplies both the code and the title.
		Bundle bunde = this.getIntent().getExtras();
		String drugCategoryName = "药物分类";
		if (bunde != null) {
			drugCategoryTreeCode = bunde.getString("drugCategoryTreeCode");
			drugCategoryName = bunde.getString("drugCategoryName");
			initBackListeners();
		}
		dao = DaoFactory.getReferenceDaoInstance(this);
		totalCount = dao.countDrugCategory(drugCategoryTreeCode);
		// With a count of 0, categoryTreeList and dataList stay null and the adapter reports no
		// rows.
		if (totalCount > 0) {
			// Ceiling division: 45 categories give 45 / 20 = 2 with remainder 5, so 3 pages, while
			// 40 give exactly 2.
			totalPage = (totalCount % page_count == 0) ? totalCount
					/ page_count : totalCount / page_count + 1;
			// The first page; scrolling to the end loads the next ones up to totalPage.
			categoryTreeList = dao.listDrugCategory(drugCategoryTreeCode, 0,
					page_count);
			dataList = getData(categoryTreeList);
		}
		listView = (ListView) findViewById(R.id.list_category);
		adapter = new ListViewAdapter();
		listView.setAdapter(adapter);
		this.setHeaderTitle(drugCategoryName);
	}

	private void initBackListeners() {
		Button btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DrugCategoryListActivity.this.finish();
			}
		});
	}

	private void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@SuppressWarnings("unchecked")
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动到底部时加载下一页
				if (scrollState == SCROLL_STATE_IDLE && lastItem == adapter.getCount()
						&& currentPage < totalPage) {
					// The offset is currentPage * page_count, so after the first page the query
					// starts at row 20 and currentPage becomes 2; loading stops once currentPage
					// reaches totalPage.
					List<?> nextList = dao.listDrugCategory(drugCategoryTreeCode,
							currentPage * page_count, page_count);
					currentPage++;
					((List<Object>) categoryTreeList).addAll(nextList);
					// Both lists grow together so row positions keep matching categoryTreeList in
					// onItemClick.
					dataList.addAll(getData(nextList));
					adapter.notifyDataSetChanged();
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				lastItem = firstVisibleItem + visibleItemCount;
			}

		});
	}

	class ListViewAdapter extends BaseAdapter {
		int count = 0;

		public int getCount() {
			if (dataList != null) {
				count = dataList.size();
			}
			return count;
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				LayoutInflater layoutInflater = (LayoutInflater) DrugCategoryListActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate(R.layout.list_item_arrow,
						parent, false);
			}
			TextView nameText = (TextView) convertView
					.findViewById(R.id.list_content);
			Object item = this.getItem(position);
			if (item instanceof CharSequence) {
				nameText.setText((CharSequence) item);
			} else {
				nameText.setText(item.toString());
			}
			return convertView;
		}

	}

	/**
	 * Keeps the DrugCategoryTree entries and returns their names in order. A Z code of exactly
	 * five characters gets a fixed prefix on its name, and because the record itself is changed,
	 * onItemClick later passes the prefixed name on as the next screen's title.
	 */
	private List<String> getData(List<?> list) {
		List<String> data = new ArrayList<String>();
		for (Object obj : list) {
			if (obj instanceof DrugCategoryTree) {
				DrugCategoryTree model = (DrugCategoryTree) obj;
				if (model.DrugCategoryTreeCode.startsWith("Z")
						&& model.DrugCategoryTreeCode.length() == 5) {
					model.DrugCategoryName = "中成药" + model.DrugCategoryName;
				}
				data.add(model.DrugCategoryName);
			}
		}
		return data;
	}
}
