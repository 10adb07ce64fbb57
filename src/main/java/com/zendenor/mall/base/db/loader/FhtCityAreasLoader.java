/*
 * Loads the areas under one city from the address database in the background. It caches the list
 * so it can be handed back when the loader starts again.
 */
package com.zendenor.mall.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.model.fht.address.vo.Area;

import java.util.List;

public class FhtCityAreasLoader extends AsyncTaskLoader<List<Area>> {

	private Context context;
	private int cityId;
	private List<Area> result;

	public FhtCityAreasLoader(Context context, int cityId) {
		super(context);
		this.context = context;
		this.cityId = cityId;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		if (result == null) {
			forceLoad();
		} else {
			deliverResult(result);
		}
	}

	@Override
	public List<Area> loadInBackground() {
		// Passing false means no placeholder entry is prepended, so the list holds only database
		// rows and can be empty.
		result = FhtAddressDbHelper.getInstance(context).queryAllAreaSubCity(
				cityId, false);
		return result;
	}

}
