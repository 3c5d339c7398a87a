/*
 * Shows drug interaction results as rows of examine_list_item_arrow. Each DrugCheckBean yields a
 * result pair and a searched pair, both joined with " and " and parsed by Html.fromHtml. A
 * ViewHolder made at inflation is kept in the view's tag, so recycled rows skip the findViewById
 * lookups. dataList is indexed directly by row position, and an empty or null list gives no rows.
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
import com.ky.medical.ref.popular.bean.DrugCheckBean;

import java.util.List;

class DrugCheckListAdapter extends BaseAdapter {
	private Context context = null;

	private LayoutInflater inflater = null;

	public final List<DrugCheckBean> dataList;

	public DrugCheckListAdapter(Context context,
			List<DrugCheckBean> dataList) {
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
			DrugCheckBean drugCheck = dataList.get(position);
			if (drugCheck != null) {
				viewHolder.drugInfo.setText(Html.fromHtml(drugCheck
						.getOneName()
						+ " and " + drugCheck.getTwoName()));
				viewHolder.searchCondition.setText(Html.fromHtml(drugCheck
						.getSearchDrugOneName()
						+ " and " + drugCheck.getSearchDrugTwoName()));
				// Hide the search condition when it matches the result directly
				if(drugCheck.getOneID().intValue() == drugCheck.getSearchDrugOne().intValue()
						&& drugCheck.getTwoID().intValue() == drugCheck.getSearchDrugTwo().intValue()){
					// The IDs are compared through intValue(), as numbers rather than boxed
					// objects. INVISIBLE keeps the row height, and the else branch is needed
					// because a recycled row may still hold the hidden state.
					viewHolder.searchCondition.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.searchCondition.setVisibility(View.VISIBLE);
				}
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
