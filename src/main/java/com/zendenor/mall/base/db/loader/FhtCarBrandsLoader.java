package com.zendenor.mall.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtCarBrandsDbHelper;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;

import java.util.List;

/**
 * Loads every top-level car brand with its sub-brands; the hot brands are read separately by the
 * screen.
 */
public class FhtCarBrandsLoader extends AsyncTaskLoader<List<CarBrands>> {

	private Context context;
	private List<CarBrands> result;

	public FhtCarBrandsLoader(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// A cached list is redelivered; only a null result triggers a new background load.
		if (result == null) {
			forceLoad();
		} else {
			deliverResult(result);
		}
	}

	@Override
	public List<CarBrands> loadInBackground() {
		result = FhtCarBrandsDbHelper.getInstance(context).queryAllCarBrands();
		return result;
	}

}
