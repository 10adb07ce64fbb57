/*
 * Maps numeric car type ids to brand names. It pairs two parallel arrays by index into a map that
 * is built on first use and then cached.
 */
package com.zendenor.mall.model.bdonline.mina.fhtutil;

import java.util.HashMap;

public class ObdCarTypeUtils {

    private static HashMap<Short,String> map = null;
    public static HashMap<Short,String> getCarTypeMap(){
        // The map is built once. Each getCarTypeId and getCarType call makes a new array, and both
        // arrays must keep the same length and order. A duplicate id would keep the later name.
        if (map == null){
            map = new HashMap<>();
            int length = getCarTypeId().length;
            for (int i = 0 ; i< length; i++){
                map.put(getCarTypeId()[i],getCarType()[i]);
            }
        }
        return map;
    }

    public static String getCarTypeString(short id){
        String s = getCarTypeMap().get(id);
        // An unknown id gives an empty string rather than null.
        return s == null?"":s;
    }

    public static String[] getCarType() {
        String[] carType = {
                "大众","奥迪",
                "通用","福特",
                "丰田","本田",
                "本田(飞度,锋范,思域)","日产",
                "起亚","现代",
                "宝马","奔驰",
                "斯巴鲁","三菱",
                "雷诺","标志",
                "路虎","沃尔沃",
                "双龙"
        };

        return carType;
    }

    public static short[] getCarTypeId() {
        short[] typeId = {
                256,257,
                512,768,
                1024,1280,
                1281,1536,
                1792,2048,
                2304,2560,
                2816,3072,
                3328,3584,
                3840,4096,
                4352
        };
        return typeId;
    }
}
