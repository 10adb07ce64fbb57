package com.zendenor.mall.model.bdonline.statistics.mgr;

import org.json.JSONObject;

/**
 * Fetches the per-day totals (day, mileage, openTime, stopTime) between beginDay and endDay for the
 * parking chart: the request of StatisticsDriverTask, parsed by Json2StatisticsStopList, which stores
 * the rows through StatisticsStopMgr and returns their count.
 */
public class StatisticsStopTask extends StatisticsDriverTask {

    @Override
    protected Integer parseResponse(JSONObject jsonObject) {
        return Json2StatisticsStopList.json2StatisticsStopList(jsonObject);
    }
}
