/*
 * Binds saved search history entries to the same examine_list_item_arrow rows used for interaction
 * results, showing only the stored search condition text. The ViewHolder is created along with a
 * new row, kept as the view's tag and read back when the list hands in a recycled row.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.bean.ExamineHistoryBean;

import java.util.List;

class DrugCheckHistoryListAdapter extends BaseAdapter {
	private Context context = null;

	private LayoutInflater inflater = null;

	public final List<ExamineHistoryBean> dataList;

	public DrugCheckHistoryListAdapter(Context context,
			List<ExamineHistoryBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.examine_list_item_arrow, null);
			viewHolder.drugInfo = (TextView) convertView
					.findViewById(R.id.list_content);
			viewHolder.searchCondition = (TextView) convertView
					.findViewById(R.id.list_search_condition);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (this.dataList != null) {
			ExamineHistoryBean history = dataList.get(position);
			if (history != null) {
				// GONE removes the upper text from the layout, so each row shows a single line.
				// searchConditionNm is parsed by Html.fromHtml, so markup in it appears as
				// formatting.
				viewHolder.drugInfo.setVisibility(View.GONE);
				viewHolder.searchCondition.setText(Html
						.fromHtml(history.searchConditionNm));
				convertView.setTag(viewHolder);
			}
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView drugInfo;
		public TextView searchCondition;
	}

}
