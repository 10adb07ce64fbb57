/*
 * Looks up entries of the vehicleType list, first through FhtListTypeMgr and, only when that
 * returns nothing, through FhtListTypeDbHelper. The two builders turn the whole list into a
 * tab-joined name string and a colon-joined id string using the same filtering, so the nth name
 * lines up with the nth id; the two getters fetch a single type by name or by id string.
 */
package com.zendenor.mall.model.fht.cars.mgr;

import android.content.Context;

import com.zendenor.mall.base.db.mgr.FhtListTypeDbHelper;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.FhtListTypeMgr;
import com.zendenor.mall.model.fht.dropdownmenu.vo.FhtListType;

import java.util.List;

public class CarTypeUtils {

    /**
     * Returned by getAllCarTypeId when neither source has any vehicle type, whereas
     * getAllCarTypeName returns null in that case.
     */
    private static final String defaultCarTypeId = ":";

    public static String getAllCarTypeName(Context context) {
        List<FhtListType> fhtListTypes = FhtListTypeMgr.queryFhtListQueryType("vehicleType");
        if (fhtListTypes == null || fhtListTypes.size() == 0) {
            fhtListTypes = FhtListTypeDbHelper.getInstance(context).queryFhtListQueryType("vehicleType");
        }
        if (fhtListTypes == null || fhtListTypes.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int size = fhtListTypes.size();
        // Entries with a negative id are skipped, and a tab is added only when a later entry is
        // kept. Example: ids 0, 1, 2 with texts A, B, C give A, tab, B, tab, C.
        for (int i = 0; i < size; i++) {
            if (fhtListTypes.get(i).getId() >= 0) {
                sb.append(fhtListTypes.get(i).getText());
                if (i + 1 < size) {
                    if (hasKeptAfter(fhtListTypes, i)) {
                        sb.append("\t");
                    }
                }
            }
        }
        return sb.toString();
    }

    public static String getAllCarTypeId(Context context) {
        List<FhtListType> fhtListTypes = FhtListTypeMgr.queryFhtListQueryType("vehicleType");
        if (fhtListTypes == null || fhtListTypes.size() == 0) {
            fhtListTypes = FhtListTypeDbHelper.getInstance(context).queryFhtListQueryType("vehicleType");
        }
        if (fhtListTypes == null || fhtListTypes.size() == 0) {
            return defaultCarTypeId;
        }
        StringBuilder sb = new StringBuilder();
        int size = fhtListTypes.size();
        // Same rule as getAllCarTypeName, with ids in place of texts: ids 0, 3, 7 give 0:3:7.
        for (int i = 0; i < size; i++) {
            int id = fhtListTypes.get(i).getId();
            if (id >= 0) {
                sb.append(id);
                if (i + 1 < size) {
                    if (hasKeptAfter(fhtListTypes, i)) {
                        sb.append(":");
                    }
                }
            }
        }
        return sb.toString();
    }

    private static boolean hasKeptAfter(List<FhtListType> fhtListTypes, int i) {
        for (int j = i + 1; j < fhtListTypes.size(); j++) {
            if (fhtListTypes.get(j).getId() >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null only when neither the in-memory manager nor the database has a vehicleType
     * entry with this name.
     */
    public static FhtListType getCarType(Context context, String carTypeNmae) {
        FhtListType fhtListType = FhtListTypeMgr.queryFhtListType("vehicleType", carTypeNmae);
        if (fhtListType == null) {
            fhtListType = FhtListTypeDbHelper.getInstance(context).queryFhtListTypeByTypeAndTypeName("vehicleType",
                    carTypeNmae);
            if (fhtListType == null) {
                return null;
            }
        }
        return fhtListType;
    }

    public static FhtListType getCarTypeById(Context context, String carTypeId) {
        FhtListType fhtListType = FhtListTypeMgr.queryFhtListTypeByTypeAndTypeId("vehicleType", carTypeId);
        if (fhtListType == null) {
            fhtListType = FhtListTypeDbHelper.getInstance(context).queryFhtListTypeByTypeAndTypeId("vehicleType",
                    carTypeId);
            if (fhtListType == null) {
                return null;
            }
        }
        return fhtListType;
    }
}
