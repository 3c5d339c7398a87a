/*
 * Shows the more menu as a ListView of five fixed strings and opens a screen or dialog for the
 * tapped row. Rows 0 and 1 open a web view with a title and URL taken from resources. Row 2 offers
 * a choice between two collection lists, and row 3 opens feedback. Row 4 opens a two-step dialog
 * that clears one kind of stored history or collection through AppDao. The inner adapter picks a
 * rounded or flat row background from the row's place in the list, using the last index that
 * getCount records.
 */
package com.ky.medical.ref.popular.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ky.common.util.AndroidUtil;
import com.ky.medical.ref.popular.AppActivationActivity;
import com.ky.medical.ref.popular.AppTipActivationActivity;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.AppDao;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.DaoFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity {

	private List<String> list_text01;
	private AbsListView listView01;
	private AppDao appDao = null;
	private BaseAdapter adapter01 = null;

	private int last_item_position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化dao
		appDao = DaoFactory.getAppDaoInstance(this);

		setContentView(R.layout.more);

		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		initListView01();

		setHeaderTitle(getResources().getString(R.string.more_title));
	}

	private void initListView01() {
		// The order of these strings fixes which position each case in the click listener handles.
		list_text01 = new ArrayList<String>();
		list_text01.add(getResources().getString(R.string.more_about));
		list_text01.add(getResources().getString(R.string.more_help));
		list_text01.add(getResources().getString(R.string.more_collection));
		list_text01.add(getResources().getString(R.string.more_feedback));
		list_text01.add(getResources().getString(R.string.more_clear));
		adapter01 = new ListViewAdapter(list_text01);
		listView01 = (ListView) findViewById(R.id.more_listView01);
		listView01.setAdapter(adapter01);

		listView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is the row index in list_text01, so each case follows the order in
				// which the strings were added.
				switch (position) {
				case 0: {
					Intent intent = new Intent(MoreActivity.this, WebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", getResources().getString(R.string.more_about));
					bundle.putString("url", getResources().getString(R.string.more_about_url));
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				}
				case 1: {
					Intent intent = new Intent(MoreActivity.this, WebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", getResources().getString(R.string.more_help));
					bundle.putString("url", getResources().getString(R.string.more_help_url));
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				}
				case 2: { // 收藏
					openCollection();
					break;
				}
				case 3: { // 意见反馈
					Intent intent = new Intent(MoreActivity.this, MoreFeedbackActivity.class);
					startActivity(intent);
					break;
				}
				case 4: { // 清空
					openClearDialog();
					break;
				}
				case 5: { // 激活
					Intent intent = null;
					if (AppUtil.isActivation(MoreActivity.this)) {
						intent = new Intent(MoreActivity.this, AppTipActivationActivity.class);
					} else {
						intent = new Intent(MoreActivity.this, AppActivationActivity.class);
					}
					startActivity(intent);
					break;
				}
				case 6: { // 退出
					clickToExit();
					break;
				}
				default:
					break;
				}

			}
		});
	}

	private void openCollection() {
		// Entry 0 of R.array.my_collection is the drug collection, entry 1 the interaction one.
		new AlertDialog.Builder(this).setTitle(R.string.more_collection).setItems(R.array.my_collection, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Every choice other than 0 falls to MoreExamineCollectionActivity.
				Intent intent = new Intent(MoreActivity.this, which == 0 ? MoreCollectionActivity.class : MoreExamineCollectionActivity.class);
				startActivity(intent);
			}
		}).show();
	}

	private void openClearDialog() {
		new AlertDialog.Builder(this).setTitle("清空信息").setItems(R.array.clear_history, new DialogInterface.OnClickListener() {
			private static final int CLEAR_SEARCH_HISTORY = 0;
			private static final int CLEAR_SEARCH_COLLECTION = 1;
			private static final int CLEAR_EXAMINE_HISTORY = 2;

			public void onClick(DialogInterface dialog, int which) {
				// Both arrays are read by the same index, so clear_history and clear_history_tip
				// must list their entries in the same order.
				String items[] = getResources().getStringArray(R.array.clear_history);
				final String items_tip[] = getResources().getStringArray(R.array.clear_history_tip);
				AlertDialog.Builder builder = new AlertDialog.Builder(MoreActivity.this);
				builder.setMessage("确认“" + items[which] + "”吗？");
				// Copied to a final local because the inner listener's own which parameter hides
				// the outer one, and the anonymous class can only read finals.
				final int index = which;
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuilder message = new StringBuilder();
						// Index 0 clears drug search data with flag 1 and index 1 with flag 2;
						// index 2 clears examine history with flag 1, and any higher index with
						// flag 2. Each case appends the matching tip text.
						if (index == CLEAR_SEARCH_HISTORY) {
							message.append(items_tip[index]);
							appDao.clearDrugSearchCollection(1);
						} else if (CLEAR_SEARCH_COLLECTION == index) {
							appDao.clearDrugSearchCollection(2);
							message.append(items_tip[index]);
						} else if (CLEAR_EXAMINE_HISTORY == index) {
							appDao.clearExamineHistory(1);
							message.append(items_tip[index]);
						} else {
							appDao.clearExamineHistory(2);
							message.append(items_tip[index]);
						}
						// The toast appears only when the tip text is non-empty.
						if (message.length() > 0) {
							Toast.makeText(MoreActivity.this, message, Toast.LENGTH_SHORT).show();
						}
						dialog.dismiss();
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				builder.create().show();
			}
		}).show();
	}

	/**
	 * 列表控件数据显示源
	 * 
	 */
	class ListViewAdapter extends BaseAdapter {

		private List<String> list_text;

		public ListViewAdapter(List<String> list_text) {
			super();
			this.list_text = list_text;
		}

		@Override
		public int getCount() {
			// Records the last index as a side effect, and getView compares positions against it,
			// so getView depends on getCount having run first; with five strings the value is 4.
			last_item_position = list_text.size() - 1;
			return list_text.size();
		}

		@Override
		public String getItem(int position) {
			return list_text.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView是用来在ListView中重复填充数据而提出来的一个View，大概意思就是当ListView的内容有一个滚动条的时候，当你向下滑动时，上面一行会消失，同时最下面会显示一行，而这个View就是用来重复显示这一个框体的
			// 这样理解，当listview有5行数据时，用户可以看到其中的四行时，这时，convertView代表的是这四行中的一行View而已。
			if (convertView == null) {
				LayoutInflater _LayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflating against the parent without attaching it keeps the row layout's
				// parameters.
				convertView = _LayoutInflater.inflate(R.layout.more_item, parent, false);
			}
			TextView textView01 = (TextView) convertView.findViewById(R.id.textView01);
			textView01.setText(list_text.get(position));
			// 第一栏
			if (position == 0) {
				// A single-row list is both first and last, so that row gets the all-round
				// background; otherwise the first row gets the top background.
				if (last_item_position == 0) {
					convertView.setBackgroundResource(R.drawable.list_all);
				} else {
					convertView.setBackgroundResource(R.drawable.list_above);
				}
			} else if (position != last_item_position) {
				// Rows between the first and the last get the middle background; with five rows
				// that is positions 1 to 3, and position 4 gets the bottom one.
				convertView.setBackgroundResource(R.drawable.list_mid);
			} else {
				// 最底部的数据
				convertView.setBackgroundResource(R.drawable.list_below);
			}
			return convertView;
		}

	}

	/**
	 * 确认退出提示窗
	 * 
	 * @return
	 */
	protected boolean clickToExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MoreActivity.this);
		builder.setTitle(R.string.text_exit_title);

		builder.setPositiveButton(R.string.bt_confirm, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SharedPreferences.Editor editor = AndroidUtil.getSharedPreferencesEditor(MoreActivity.this);
				editor.putString("loginToken", "");
				editor.commit();
				MoreActivity.this.finish();
				dialog.cancel();
			}
		});
		builder.setNegativeButton(R.string.bt_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();

		return true;
	}
}
