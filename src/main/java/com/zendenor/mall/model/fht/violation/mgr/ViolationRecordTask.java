/*
 * Queries the violation records of one car. setViolationCar must be called before the request body
 * is built, because the car's plate number, plate type, frame number and engine number become that
 * body. Json2ViolationRecord then summarises the response into a ViolationStatistics.
 */
package com.zendenor.mall.model.fht.violation.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.violation.vo.ViolationCar;
import com.zendenor.mall.model.fht.violation.vo.ViolationStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class ViolationRecordTask extends OkHttpPostJsonTask<ViolationStatistics> {

    private ViolationCar violationCar;


    public void setViolationCar(ViolationCar violationCar) {
        this.violationCar = violationCar;
    }

    @Override
    protected JSONObject initParams() {

        try {

            // With no car set, or if building the body throws, initParams returns null in place of
            // a body.
            if (violationCar == null) {
                return null;
            }


            JSONObject obj = new JSONObject();
            obj.put("vlp", violationCar.getCarNum());
            obj.put("vlpType", violationCar.getCarType());
            obj.put("frameno", violationCar.getFrame());
            obj.put("engineno", violationCar.getEngine());

            return obj;

        } catch (Exception e) {

            e.printStackTrace();
            CrashReport.postCatchedException(e);

            return null;
        }


    }

    @Override
    protected ViolationStatistics parseResponse(JSONObject json) {

        // The result is null when the car has no records, just as it is on a parse error.
        return Json2ViolationRecord.json2IllegalInfo(json);
    }

    @Override
    protected String initAction() {
        return "https://violation.example/ims/sys/HD/phone/getPeccancy.shtml";

    }
}
