/*
 * Fetches one page of used-car listings, filtered by city, price range, brand and displacement,
 * with optional sorting and keyword search. Callers set the filters through the setters and choose
 * the page through the object returned by getPagination. initParams encodes all filters into one
 * search string. parseResponse writes the server's total back into the same pagination object
 * before converting the rows.
 */
package com.zendenor.mall.model.fht.userdcar.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.pagination.PaginationDefault;
import com.zendenor.mall.model.fht.address.vo.City;
import com.zendenor.mall.model.fht.cars.vo.CarBrands;
import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListCarPrice;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.userdcar.vo.UsedCarInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class UsedCarBusListSearchTask extends OkHttpFhtPostJsonTask<List<UsedCarInfo>> {

	/**
	 * Shared by request and response: its current page and page size go into the request, and the
	 * total from the response is written into it through setCount.
	 */
	private IPagination pagination = new PaginationDefault(0, 10);
	private City city;
	private FhtListSort fhtListSort;
	private FhtListCarPrice usedCarParamsPrice; //价格
	private CarBrands carBrands;
	private CarDisplacement carDisplacement; //排量
	private String likeSearch; //搜索关键字

	public void setFhtListSort(FhtListSort fhtListSort) {
		this.fhtListSort = fhtListSort;
	}

	public void setCarBrands(CarBrands carBrands) {
		this.carBrands = carBrands;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setUsedCarParamsPrice(FhtListCarPrice usedCarParamsPrice) {
		this.usedCarParamsPrice = usedCarParamsPrice;
	}

	public void setCarDisplacement(CarDisplacement carDisplacement) {
		this.carDisplacement = carDisplacement;
	}

	public void setLikeSearch(String likeSearch) {
		this.likeSearch = likeSearch;
	}

	public IPagination getPagination() {
		return pagination;
	}

	@Override
	protected String initAction() {
		return "https://service.example/ims/sys/secondHandCar/phone/showSecondHandCarList.shtml"; //二手车商列表
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject params = new JSONObject();
			if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
				params.put("token", FhtLoginHelper.INSTANCE.getToken());
				params.put("appCode", "android");
			}
			int page = pagination.getCurrentPage(); // 页数
			int limit = pagination.getPageSize();

			// Clauses are joined with a dash, each written as a prefix, a field name, @ and a
			// value. For example, a city with province id 11 and id 1101 plus a price range of 10
			// to 20 gives
			// AND_EQ_B_del@0-AND_EQ_S_licensePlateLocationId@11:1101-AND_BT_F_price@10#20.
			StringBuffer searchStrBuffer = new StringBuffer();
			searchStrBuffer.append("AND_EQ_B_del@0"); // 非删除的二手车
			if (city != null) { // 二手车所在城市
				searchStrBuffer.append("-");
				searchStrBuffer.append("AND_EQ_S_licensePlateLocationId@");
				searchStrBuffer.append(city.getProvinceId());
				searchStrBuffer.append(":");
				searchStrBuffer.append(city.getId());
			}
			if (usedCarParamsPrice != null) { // 二手车价格搜索
				String minPrice = usedCarParamsPrice.getMinPrice();
				String maxPrice = usedCarParamsPrice.getMaxPrice();

				searchStrBuffer.append("-");
				searchStrBuffer.append("AND_BT_F_price@");
				// Integer.valueOf throws on a price that is not an integer, such as 5.5 or null;
				// the catch then makes initParams return null.
				searchStrBuffer.append(Integer.valueOf(minPrice)); // minPrice
				searchStrBuffer.append("#");
				searchStrBuffer.append(Integer.valueOf(maxPrice)); // maxPrice
			}
			// An id of -1 means no brand is chosen and adds no clause; the trailing colon makes
			// brand 12 match 12: in the stored brand id.
			if (carBrands != null && carBrands.getId() != -1) { // 二手车品牌车型
				searchStrBuffer.append("-");
				searchStrBuffer.append("AND_LIKE_S_brandId@");
				searchStrBuffer.append(carBrands.getId());
				searchStrBuffer.append(":");
			}
			if (carDisplacement != null && carDisplacement.getId() != -1) { // 排量
				searchStrBuffer.append("-");
				searchStrBuffer.append("AND_EQ_S_displacementId@");
				searchStrBuffer.append(carDisplacement.getId());
			}

			// 排序
			if (fhtListSort != null) {
				params.put("sort", fhtListSort.getSortColumn());
				params.put("order", fhtListSort.getOrderStr());
			}

			// If likeSearch is null, put removes the key, so no keyword is sent.
			params.put("likeSearch", likeSearch); // 搜索关键字

			params.put("search", searchStrBuffer.toString());
			params.put("page", page);
			params.put("limit", limit); // 每页显示条数
		return params;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected List<UsedCarInfo> parseResponse(JSONObject response) {
		// A missing data object returns null before the pagination count is touched.
		if (response == null || response.isNull("data")) return null;
		try {
			JSONObject jsonObject = response.getJSONObject("data");
			// getInt throws if total is missing, so such a response returns null from the catch
			// and leaves the count unchanged.
			int total = jsonObject.getInt("total");
			pagination.setCount(total);

			if (jsonObject.isNull("rows")) {
				return null;
			} else {
				return Json2UsedCarInfoList.json2UsedCarInfo(jsonObject.getJSONArray("rows"));
			}
		} catch (Exception e) {
			LogUtils.v("UsedCarBusListSearchTask error" + e.toString());
			return null;
		}

	}

}
