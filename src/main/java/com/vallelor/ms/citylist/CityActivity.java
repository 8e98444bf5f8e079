package com.vallelor.ms.citylist;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallelor.ms.commontools.Constants;
import com.vallelor.ms.commontools.DataBaseHelper;
import com.vallelor.ms.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：返回 CityName
 */
public class CityActivity extends BaseActivity {
	private final List<String> cities = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cursor c = new DataBaseHelper(this, "fayi.db", null, Constants.DataVersion).getReadableDatabase()
				.rawQuery("select AreaName from city", null);
		while (c.moveToNext()) {
			cities.add(c.getString(0));
		}
		c.close();
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("CityName", cities.get(position)));
				finish();
			}
		});
		setContentView(listView);
	}

	@Override
	protected String getPageTag() {
		return "CityActivity";
	}
}
