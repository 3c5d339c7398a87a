package com.ky.medical.ref.popular.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 资讯初始化页面Item类
 * 
 */
class InformationInitViewHolder {

	/** 标题 */
	public TextView title;

	/** 发布时间 */
	public TextView inputtime;

	/** 标题图片 */
	public ImageView thumb;
	
	/** 提示图标 */
	public ImageView tipIcon;

}
