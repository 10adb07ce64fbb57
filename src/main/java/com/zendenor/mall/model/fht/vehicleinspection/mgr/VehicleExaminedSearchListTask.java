/*
 * Runs a paged, filtered search over examined requests and sends an empty token, so no login is
 * needed. The caller sets the filters and the page, and the base task then calls initParams.
 * initParams reads the current page and page size from the pagination object, and parseResponse
 * writes the server's total back into that same object. This lets the caller drive paging through
 * getPagination.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.base.pagination.IPagination;
import com.zendenor.mall.base.pagination.PaginationDefault;
import com.zendenor.mall.model.fht.address.vo.Address;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListSort;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleExamined;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 车辆年审 求审列表任务
 */
public class VehicleExaminedSearchListTask  extends OkHttpFhtPostJsonTask<List<VehicleExamined>> {

	private String likeSearch;
	private FhtListSort fhtListSort;
	private FhtListType fhtListType;
	private Address address;

	/**
	 * This object is shared with callers through getPagination. Params read the page and size from
	 * it, and each response updates its count.
	 */
	private IPagination pagination = new PaginationDefault(0,10);
	
	public void setLikeSearch(String likeSearch) {
		this.likeSearch = likeSearch;
	}

	public void setFhtListSort(FhtListSort fhtListSort) {
		this.fhtListSort = fhtListSort;
	}

	public void setFhtListType(FhtListType fhtListType) {
		this.fhtListType = fhtListType;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public IPagination getPagination() {
		return pagination;
	}

	@Override
	protected JSONObject initParams() {
		try {
			JSONObject json = new JSONObject();

			json.put("token", "");
			json.put("appCode", "android");
			json.put("isCheck", false);
			
			
			int pageNum = pagination.getCurrentPage();
			int pageItemNum = pagination.getPageSize();
			
			// Filters are joined with "-", and each one has the form operator, field, "@", value.
			// For example, province 11, city 1101, area 110105 and type 3 give
			// "AND_LIKE_S_areaId@11:1101:110105-AND_EQ_S_vehicleTypeId@3".
			StringBuffer stringBuffer = new StringBuffer();
			// The area filter needs a city. The district id is appended only when an area is set,
			// so the filter can match at city level.
			if (address != null && address.getCity() != null) {
				stringBuffer.append("AND_LIKE_S_areaId@");
				stringBuffer.append(address.getCity().getProvinceId());
				stringBuffer.append(":");
				stringBuffer.append(address.getCity().getId());
				if (address.getArea() != null) {
					stringBuffer.append(":");
					stringBuffer.append(address.getArea().getId());
				}
			}
			
			// A type id of 0 or below adds no type filter.
			if (fhtListType != null && fhtListType.getId() > 0) {
				stringBuffer.append("-");
				stringBuffer.append("AND_EQ_S_vehicleTypeId@");
				stringBuffer.append(fhtListType.getId());
			}

			// With no sort set, the "sort" and "order" keys are left out.
			if (fhtListSort != null) {
				json.put("sort", fhtListSort.getSortColumn());
				json.put("order", fhtListSort.getOrderStr());
			}
			
			// With org.json, putting a null value removes the key, so a null likeSearch leaves the
			// key out.
			json.put("likeSearch", likeSearch);
			
			json.put("search", stringBuffer.toString());
			json.put("page", pageNum);
			json.put("limit", pageItemNum);
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
		return null;
	}

	@Override
	protected List<VehicleExamined> parseResponse(JSONObject json) {
		if (json != null && !json.isNull("data")) {
			JSONObject data = null;
			try {
				data = json.getJSONObject("data");
				// If "total" is missing, getInt throws and the count is not updated. data is
				// already assigned by then, so the rows are still parsed.
				int count = data.getInt("total");
				pagination.setCount(count);
			} catch (Exception e) {
				LogUtils.e(e.toString());
			}
			return Json2CarAnnualInspectionExaminedList.json2CarAnnualInspectionTrialList(data);
		}
		return null;
	}

	@Override
	protected String initAction() {
		return "https://api.example/ims/sys/vehicleExamined/phone/tokenCheck/showVehicleExaminedList.shtml";
	}
}
