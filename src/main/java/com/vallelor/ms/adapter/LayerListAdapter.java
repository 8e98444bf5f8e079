/*
 * Binds lawyer entries to item_lawyer rows showing name, address and phone, plus one consultation
 * type and fee that is the same on every row. Callers append pages with AddItems and empty the
 * list with ClearData.
 */
package com.vallelor.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vallelor.ms.R;
import com.vallelor.ms.model.LawerListEntity;

import java.util.List;

/**
 * 律师列表
 */
public class LayerListAdapter extends ArrayAdapter<LawerListEntity> {
	private final String zxtype, zxfy;

	public LayerListAdapter(Context context, int zxTypeId, int AreaId, String zxtype, String zxfy) {
		super(context, R.layout.item_lawyer);
		this.zxtype = zxtype;
		this.zxfy = zxfy;
	}

	public void AddItems(List<LawerListEntity> list) {
		addAll(list);
	}

	public void ClearData() {
		clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a missing one is inflated; every text view is
		// rewritten below, so old values never remain.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lawyer, parent, false);
		}
		LawerListEntity lawyer = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(lawyer.getRealName());
		((TextView) convertView.findViewById(R.id.tv_address)).setText(lawyer.getMAP());
		((TextView) convertView.findViewById(R.id.tv_phone)).setText(lawyer.getTelephone());
		((TextView) convertView.findViewById(R.id.tv_zx)).setText(zxtype == null ? "" : zxtype + "  " + zxfy + "元");
		return convertView;
	}
}
