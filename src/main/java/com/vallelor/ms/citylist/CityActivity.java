/*
 * Lists every AreaName in the local fayi.db city table and hands the tapped name back to the
 * caller with RESULT_OK as the CityName extra.
 */
package com.vallelor.ms.citylist;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallelor.ms.commontools.Constants;
import com.vallelor.ms.commontools.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：返回 CityName
 */
public class CityActivity extends ListActivity {
	private final List<String> cities = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opening the helper creates and seeds the city table when the database file does not
		// exist yet.
		Cursor c = new DataBaseHelper(this, "fayi.db", null, Constants.DataVersion).getReadableDatabase()
				.rawQuery("select AreaName from city", null);
		while (c.moveToNext()) {
			cities.add(c.getString(0));
		}
		c.close();
		// cities backs the adapter and is read by position on click, so row positions and list
		// indices stay in step.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		setResult(RESULT_OK, new Intent().putExtra("CityName", cities.get(position)));
		finish();
	}
}
