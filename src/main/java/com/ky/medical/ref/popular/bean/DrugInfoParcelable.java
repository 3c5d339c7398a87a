/*
 * Carries one drug's identifiers and names between Android components as a Parcelable.
 * writeToParcel writes four Integer fields as ints and five strings in a fixed, interleaved order.
 * CREATOR's createFromParcel reads them back in that same order into a fresh instance. Because
 * ints are autoboxed on read, every Integer field comes back non-null.
 */
package com.ky.medical.ref.popular.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class DrugInfoParcelable implements  Parcelable{

	public Integer id;
	public Integer drugID;
	public Integer pid;
	public String  name_standard;
	public String  name_cn;
	public String  name_en;
	public String  ab_phonetic;
	public Integer relation_id;
	public String  name_view;

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null Integer fields are written as 0, so after a round trip null and 0 cannot be told
		// apart.
		dest.writeInt((id==null)?0:id);
		dest.writeInt((drugID==null)?0:drugID);
		dest.writeInt((pid==null)?0:pid);
		dest.writeString(name_standard);
		dest.writeString(name_cn);
		dest.writeString(name_en);
		dest.writeString(ab_phonetic);
		dest.writeInt((relation_id==null)?0:relation_id);
		dest.writeString(name_view);
	}

	public static final Parcelable.Creator<DrugInfoParcelable> CREATOR = new Creator<DrugInfoParcelable>() {
		public DrugInfoParcelable[] newArray(int size) {
			// Array elements start as null.
			return new DrugInfoParcelable[size];
		}

		public DrugInfoParcelable createFromParcel(Parcel source) {
			// Logs every parcel read at verbose level under the class name.
			Log.v("DrugInfoParcelable", "createFromParcel:"+source);
			DrugInfoParcelable ds = new DrugInfoParcelable();
			// 读取顺序须与writeToParcel的写入顺序一致
			ds.id = source.readInt();
			ds.drugID = source.readInt();
			ds.pid = source.readInt();
			ds.name_standard = source.readString();
			ds.name_cn = source.readString();
			ds.name_en = source.readString();
			ds.ab_phonetic = source.readString();
			// relation_id sits between ab_phonetic and name_view in both methods. A new field must
			// go at the same position in each.
			ds.relation_id = source.readInt();
			ds.name_view = source.readString();
			return ds;
		}
	};

}
