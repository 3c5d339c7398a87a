/*
 * Adapts a list of DrugInfo entries to list rows, each showing the drug's display name plus an
 * arrow icon. The arrow is shown only when AppUtil.isNotActivation is true for the context and
 * AppUtil.compaerIssued accepts the drug's issued value. Rows are recycled through a ViewHolder
 * kept in the view's tag, so findViewById runs once per inflated row.
 */
package com.ky.medical.ref.popular.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.dao.bean.DrugInfo;

import java.util.List;

public class SearchViewListAdapter extends BaseAdapter {
	private Context context ;
	private LayoutInflater inflater ;
	public final List<DrugInfo> dataList ;
	
	public SearchViewListAdapter (Context context,List<DrugInfo> dataList ) {
		this.context = context ;
		this.dataList =  dataList;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows.
		return dataList == null ? 0 : dataList.size() ;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id; ids are not stable across changes to the list.
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		
		// Only a brand-new row is inflated and has its child views looked up; the holder is stored
		// in the tag for later reuse.
		if(convertView == null){
			 vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.search_view_item, null) ;
			vh.drugInfo = (TextView)convertView.findViewById(R.id.drugNameText) ;
			
			vh.listArrow = (ImageView)convertView.findViewById(R.id.list_arrow);
			convertView.setTag(vh) ;
		}else{
			// A recycled row keeps the holder stored by setTag when it was inflated.
			vh = (ViewHolder) convertView.getTag() ;
		}
		
		// With no list or a null entry, the row is returned without being filled, so a recycled
		// row keeps the text and arrow it showed before.
		if(dataList == null){
			return convertView ;
		}
		DrugInfo bean = dataList.get(position) ;
		if (bean == null ){
			return convertView ;
		}
		
		vh.drugInfo.setText(bean.name_view) ;
		// INVISIBLE rather than GONE keeps the arrow's space, so drug names line up whether or not
		// the arrow is shown.
		if(AppUtil.isNotActivation(context) && AppUtil.compaerIssued(bean.issued)){
			vh.listArrow.setVisibility(View.VISIBLE) ;	
		}else{
			vh.listArrow.setVisibility(View.INVISIBLE) ;
		}
		
		convertView.setTag(vh) ;
		return convertView;
	}
	/**
	 * Caches a row's name text view and arrow image so recycled rows skip the view lookups.
	 */
	private final class ViewHolder {
		public TextView drugInfo ;
		public ImageView listArrow ;
	}

}
