/*
 * Binds a list of information items to rows that show a title, a date formatted as yyyy-MM-dd, a
 * type icon and a thumbnail. getView fills a reused holder for each row and asks createBitmapIcon
 * for the thumbnail. If the file is already cached under ALBUM_PATH it is decoded at once;
 * otherwise loadIcon starts a download and the row shows a placeholder. The download callback
 * finds the row's ImageView in the ListView by the item id stored as its tag, then swaps in the
 * decoded file. Every cache path goes through resolveLocalPath, which keeps files inside the cache
 * directory.
 */
package com.ky.medical.ref.popular.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ky.common.async.AsyncLoader;
import com.ky.common.async.BaseAsyncTaskExecute;
import com.ky.common.util.BaseUtil;
import com.ky.common.util.NetUtil;
import com.ky.common.util.TimeUtil;
import com.ky.medical.ref.popular.R;
import com.ky.medical.ref.popular.app.dao.bean.InformationBean;
import com.ky.medical.ref.popular.common.AppUtil;
import com.ky.medical.ref.popular.constant.AppConst;

import java.io.File;
import java.io.IOException;
import java.util.List;

class InformationInitListAdapter extends BaseAdapter {

	/** 日志标识 */
	private static final String TAG = InformationInitListAdapter.class.getName();

	/** 用于将XML文件转换为相应的View对象 */
	private LayoutInflater inflater;

	/** 调用他的上下文 */
	private Context context;

	/** 资讯数据集合 */
	private List<InformationBean> dataList;
	
	/** 显示的ListView实例 */
	private ListView view;

	/** 资源路径 */
	private static final String ALBUM_PATH = AppUtil.getAppSDHomeTmpPath() + "/information/";

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param view
	 * @param dataList
	 */
	public InformationInitListAdapter(Context context, ListView view, List<InformationBean> dataList) {
		this.context = context;
		// Kept so that a finished download can search this ListView for the row's ImageView by its
		// tag.
		this.view = view;
		this.dataList = dataList;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return (dataList == null) ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InformationInitViewHolder holder;

		// A new row inflates the layout and caches its four child views in a holder; a recycled
		// row reuses the holder stored in its tag.
		if (convertView == null) {
			holder = new InformationInitViewHolder();
			convertView = inflater.inflate(R.layout.information_init_item, null);

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.inputtime = (TextView) convertView.findViewById(R.id.inputtime);
			holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
			holder.tipIcon = (ImageView) convertView.findViewById(R.id.tipIcon);
		} else {
			holder = (InformationInitViewHolder) convertView.getTag();
		}

		if (dataList != null) {
			InformationBean bean = dataList.get(position);
			if (bean != null) {
				holder.title.setText(bean.title);
				holder.inputtime.setText(TimeUtil.longToString(Long.valueOf(bean.inputtime), "yyyy-MM-dd"));
				// The item id as a string is both this tag and the download task name, which lets
				// loadIcon's callback find this ImageView; once the row is rebound to another item
				// the tag changes, so the old download no longer targets it.
				holder.thumb.setTag(String.valueOf(bean.id));
				// Reset to visible first, because a recycled row may have been hidden while it
				// showed an item of another type.
				holder.tipIcon.setVisibility(View.VISIBLE);

				if (AppConst.TYPE_WARNING.equals(bean.type)) {
					holder.tipIcon.setImageResource(R.drawable.information_warning);
				} else if (AppConst.TYPE_NEWDRUG.equals(bean.type)) {
					holder.tipIcon.setImageResource(R.drawable.information_newdrug);
				} else {
					holder.tipIcon.setVisibility(View.INVISIBLE);
				}

				// 获取组建图标
				Bitmap bitmap = this.createBitmapIcon(position, holder, bean);
				// Null covers several cases: no thumbnail name, a rejected path, a failed decode,
				// or a download still pending; the placeholder is shown for all of them.
				if (bitmap == null) {
					holder.thumb.setImageResource(R.drawable.placeholder);
				} else {
					holder.thumb.setImageBitmap(bitmap);
				}

				convertView.setTag(holder);
			}
		}

		return convertView;
	}

	/**
	 * 创建组建图标
	 * 
	 * @param position
	 * @param holder
	 * @param data
	 * @return
	 */
	private Bitmap createBitmapIcon(int position, InformationInitViewHolder holder, InformationBean data) {
		Bitmap bitmap = null;
		// Items with an empty thumbtitle get no thumbnail and start no download.
		if (!BaseUtil.isEmpty(data.thumbtitle)) {
			// 从网络地址获取图片
			final String strUrl = data.thumb;
			final String picName = data.thumbtitle;
			String localUrl = resolveLocalPath(picName);
			if (localUrl == null) {
				return null;
			}

			// 判断是否已经存在该图片
			File f1 = new File(localUrl);
			// A missing file starts a download and this call returns null; the cached file is then
			// decoded by the download callback and on later calls.
			if (!f1.exists()) {
				// 载入图片
				this.loadIcon(String.valueOf(data.id), picName, strUrl, null);
			} else {
				bitmap = BitmapFactory.decodeFile(localUrl);
			}
		}
		return bitmap;
	}

	/**
	 * 载入图片
	 * 
	 * @param taskName
	 * @param picName
	 * @param strUrl
	 * @param params
	 */
	protected void loadIcon(final String taskName, final String picName, final String strUrl, Object params) {
		// Each call creates its own loader, and the task name is the item id that is also used as
		// the ImageView tag.
		AsyncLoader asyncLoader = new AsyncLoader();
		asyncLoader.putTask(taskName, strUrl, params, new BaseAsyncTaskExecute() {
			@Override
			public Object doInBackground(Object... parms) {
				// The path is resolved again here and the download is skipped if it is rejected,
				// so nothing is written outside the cache directory.
				String localUrl = resolveLocalPath(picName);

				// 根据URL下载文件
				if (localUrl != null) {
					NetUtil.downloadFile(strUrl, localUrl, null);
				}

				// callback treats its result as this name and looks up the ImageView that carries
				// it as a tag.
				return taskName;
			}

			@Override
			public void callback(Object result) {
				ImageView imageView = (ImageView) view.findViewWithTag((String) result);
				if (imageView == null) {
					Log.v(TAG, "不存在的组件名称为：" + result);
				} else {
					Log.v(TAG, "更改的组件名称为：" + result);
					String localUrl = resolveLocalPath(picName);
					if (result != null && localUrl != null) {
						Bitmap bitMap = BitmapFactory.decodeFile(localUrl);
						// A missing or undecodable file leaves the current image in place, which
						// is normally the placeholder.
						if (bitMap != null) {
							imageView.setImageBitmap(bitMap);
						}
					}
				}
			}
		});
	}

	/**
	 * 获取图片的本地路径，路径须位于资源目录之内
	 * 
	 * @param picName
	 * @return 本地路径，不在资源目录内时返回null
	 */
	private static String resolveLocalPath(String picName) {
		if (picName == null) {
			return null;
		}
		try {
			// Both paths are canonicalized so that . and .. segments are resolved before they are
			// compared.
			File base = new File(ALBUM_PATH).getCanonicalFile();
			File target = new File(base, picName).getCanonicalFile();
			// Requiring the base path plus a separator as the prefix keeps the target strictly
			// inside the directory and rejects siblings such as a directory named information2;
			// for example a.jpg passes, while ../a.jpg resolves to the parent and yields null.
			if (target.getPath().startsWith(base.getPath() + File.separator)) {
				// The plain ALBUM_PATH form is returned, so the download and the decode both use
				// the same string.
				return ALBUM_PATH + picName;
			}
		} catch (IOException e) {
			Log.w(TAG, "图片路径无效：" + picName, e);
		}
		return null;
	}

}
