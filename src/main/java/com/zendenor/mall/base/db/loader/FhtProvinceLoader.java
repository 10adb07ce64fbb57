/*
 * Reads the province list from FhtAddressDbHelper on a background thread and keeps it in result,
 * so later starts of the loader hand back that list instead of querying the database again.
 */
package com.zendenor.mall.base.db.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtAddressDbHelper;
import com.zendenor.mall.model.fht.address.vo.Province;

import java.util.List;

/**
 * Loads every province with its sample entry; the hot provinces are read separately by the
 * screen.
 */
public class FhtProvinceLoader extends AsyncTaskLoader<List<Province>> {

	private Context context;
	private List<Province> result;

	public FhtProvinceLoader(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Result stays null until a query returns a list, so a null result from the query leads to
		// another query on the next start.
		if (result == null) {
			forceLoad();
		} else {
			deliverResult(result);
		}
	}

	@Override
	public List<Province> loadInBackground() {
		result = FhtAddressDbHelper.getInstance(context).queryAllProvinceSample();
		return result;
	}

}
