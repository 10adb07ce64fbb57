/*
 * Loads every car model of one series from the brand database on a background thread. It keeps the
 * list so that later starts of the loader hand it back without a second query.
 */
package com.zendenor.mall.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtCarBrandsDbHelper;
import com.zendenor.mall.model.fht.cars.vo.CarModel;

import java.util.List;

public class FhtCarBrandsSeriesModelsLoader extends
		AsyncTaskLoader<List<CarModel>> {

	private Context context;
	private int seriesId = -1;
	private List<CarModel> result;

	public FhtCarBrandsSeriesModelsLoader(Context context, int seriesId) {
		super(context);
		this.context = context;
		this.seriesId = seriesId;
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
	public List<CarModel> loadInBackground() {
		// -1 marks an unset series; returning null leaves the cache empty, so every start tries
		// again.
		if (seriesId == -1) {
			return null;
		}
		result = FhtCarBrandsDbHelper.getInstance(context)
				.queryAllCarModelBySeriesId(seriesId);
		return result;
	}

}
