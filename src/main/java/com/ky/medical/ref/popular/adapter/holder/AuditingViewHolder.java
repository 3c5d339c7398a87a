/*
 * Holds a list row's data text and delete button for reuse.
 */
package com.ky.medical.ref.popular.adapter.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class AuditingViewHolder {
	public TextView tvDataInfo ;		//显示数据
	public ImageView ivDel ;			//删除按钮
}
