/*
 * Gathers in the background every car series of a list of brands, with one brand database query
 * per brand. The combined list is cached in a field, so a restarted loader hands it back instead
 * of querying again.
 */
package com.zendenor.mall.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtCarBrandsDbHelper;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarSeries;

import java.util.ArrayList;
import java.util.List;

public class FhtCarBrandsSeriesLoader extends AsyncTaskLoader<List<CarSeries>> {

	private Context context;
	private List<CarBrands> subCarBrands;
	private List<CarSeries> result;

	public FhtCarBrandsSeriesLoader(Context context, List<CarBrands> subCarBrands) {
		super(context);
		this.context = context;
		this.subCarBrands = subCarBrands;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// A null cache triggers a new load, including after an earlier load returned null for
		// empty input.
		if (result == null) {
			forceLoad();
		} else {
			deliverResult(result);
		}
	}

	@Override
	public List<CarSeries> loadInBackground() {
		if (subCarBrands == null || subCarBrands.size() == 0) {
			return null;
		}
		result = new ArrayList<CarSeries>();
		result.clear();
		// Series are appended in brand order with no deduplication: two brands with 2 and 3 series
		// give 5 entries.
		for (CarBrands carBrands : subCarBrands) {
			List<CarSeries> list = FhtCarBrandsDbHelper.getInstance(context).queryAllCarBrandsSeries(carBrands.getId());
			result.addAll(list);
		}
		return result;
	}

}
