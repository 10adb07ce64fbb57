package com.zendenor.mall.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.model.fht.address.vo.City;

import java.util.List;

/**
 * Loads every city together with its province; the hot cities are read separately by the
 * screen.
 */
public class FhtCitysLoader extends AsyncTaskLoader<List<City>> {

	private Context context;
	private List<City> result;

	public FhtCitysLoader(Context context) {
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
	public List<City> loadInBackground() {
		result = FhtAddressDbHelper.getInstance(context).queryAllCityAndProvince();
		return result;
	}

}
