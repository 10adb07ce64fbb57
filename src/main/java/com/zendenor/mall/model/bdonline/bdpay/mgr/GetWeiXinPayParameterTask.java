/*
 * Builds the JSON request that asks the pay server for WeChat Pay parameters for one order, and
 * turns the reply into a WeiXinPayParameter. The order must be set with setOrder before the task
 * runs. initParams copies the order's top-level fields and goods into the body, and parseResponse
 * delegates to Json2GetWeiXinPayParameter. The body has the same keys as the one built by
 * GetAliPayParameterTask, and both tasks return the same action string.
 */
package com.zendenor.mall.model.bdonline.bdpay.mgr;

import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.bdonline.bdpay.vo.Goods;
import com.zendenor.mall.model.bdonline.bdpay.vo.Order;
import com.zendenor.mall.model.pay.weixin.vo.WeiXinPayParameter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetWeiXinPayParameterTask extends OkHttpPostJsonTask<WeiXinPayParameter> {

    private Order order;

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    protected JSONObject initParams() {
        try {
            // No order gives a null body rather than an exception.
            if (order == null) return null;

            JSONObject params = new JSONObject();

         /*
          * "channel":"APP/MACAPP/H5/WEB",
          *  "total_amount":"1000",
          *  "terminalId":"310112111010500000",
          *   "spbillCreateIp":"xx.xx.xx.xx",
          *   "payType":"1",
          *    "goodsList":[
          *     {"gCount":"1","gName":"xx","gPrice":"100"},
          *     {"gCount":"1","gName":"xx","gPrice":"100"},
          *     {"gCount":"1","gName":"xx","gPrice":"100"}] }
          */
            params.put("channel", order.getChannel());
            params.put("total_amount", order.getTotalAmount());
            params.put("terminalId", order.getTerminalId());
            params.put("spbillCreateIp", order.getClientIp());
            params.put("payType", order.getPayType());

        /*
         *  "goodsList":[
         * {"gCount":"1","gName":"xx","gPrice":"100"},
         * {"gCount":"1","gName":"xx","gPrice":"100"},
         * {"gCount":"1","gName":"xx","gPrice":"100"}]
         */
            JSONArray goodsList = new JSONArray();
            List<Goods> goods = order.getGoods();
            // Each Goods becomes one object with gPrice, gCount and gName. For two goods, the
            // array holds two objects in list order; with none, it stays empty but is still put in
            // the body.
            if (goods != null && !goods.isEmpty()) {
                for (Goods good : goods) {
                    JSONObject g = new JSONObject();
                    g.put("gPrice", good.getPrice());
                    g.put("gCount", good.getCount());
                    g.put("gName", good.getName());

                    goodsList.put(g);
                }
            }
            params.put("goodsList", goodsList);

            return params;
        } catch (Exception e) {
            // Errors are printed, reported to the crash reporter and turned into a null return.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected WeiXinPayParameter parseResponse(JSONObject resJSON) {
        return Json2GetWeiXinPayParameter.json2WeiXinPayParameter(resJSON);
    }

    @Override
    protected String initAction() {
        return "https://pay.mall.example/ims/sys/pay/phone/appPay.shtml";
    }
}
