package com.zendenor.mall.model.bdonline.statistics.mgr;

import org.json.JSONObject;

/**
 * Fetches the per-day totals (day, mileage, openTime, stopTime) between beginDay and endDay for the
 * mileage chart: the request of StatisticsDriverTask, parsed by Json2StatisticsList, which stores the
 * rows through StatisticsMgr and returns their count.
 */
public class StatisticsTask extends StatisticsDriverTask {

    @Override
    protected Integer parseResponse(JSONObject jsonObject) {
        return Json2StatisticsList.json2StatisticsList(jsonObject);
    }
}
