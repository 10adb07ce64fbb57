/*
 * Part of the stand-in for the app's backend server (stubs/backend): the list query format the
 * app's list tasks send. "search" holds terms joined by '-', each CONN_OP_TYPE_field@value with
 * CONN = AND, OP = EQ (equal), LIKE (value is a prefix, as in "province:city" area ids), BT
 * (between "min#max"), TYPE = S string, B boolean (0/1), L/I integer, F decimal; "likeSearch" is
 * free text matched in the given fields; "sort"/"order" (asc|desc) order by a field; "page"
 * (1-based, the app's first page; 0 is taken as 1) and "limit" cut one page.
 */
package com.zendenor.mall.stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ListQuery {

    private ListQuery() {
    }

    /** Thrown for a term the format does not know; answered as a failed request. */
    static final class BadQuery extends RuntimeException {
        BadQuery(String message) {
            super(message);
        }
    }

    /** Filters, sorts and pages rows; returns {"total": matches, "rows": one page}. */
    static Map<String, Object> apply(List<Map<String, Object>> rows, Map<String, Object> req, String... textFields) {
        List<Map<String, Object>> hits = filter(rows, req, textFields);
        sort(hits, Json.str(req.get("sort")), Json.str(req.get("order")));
        int limit = (int) Json.num(req.get("limit"), 10);
        if (limit <= 0) limit = 10;
        int page = (int) Math.max(1, Json.num(req.get("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * limit);
        int to = Math.min(hits.size(), from + limit);
        return Json.obj("total", (long) hits.size(), "rows", new ArrayList<Object>(hits.subList(from, to)));
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Map<String, Object> req, String... textFields) {
        List<String[]> terms = terms(Json.str(req.get("search")));
        String text = Json.str(req.get("likeSearch")).trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean ok = true;
            for (String[] t : terms) ok &= matches(row, t);
            if (ok && !text.isEmpty()) {
                boolean found = false;
                for (String f : textFields) found |= Json.str(row.get(f)).toLowerCase().contains(text);
                ok = found;
            }
            if (ok) out.add(row);
        }
        return out;
    }

    /** Each term as {op, type, field, value}. */
    private static List<String[]> terms(String search) {
        List<String[]> out = new ArrayList<>();
        for (String term : search.split("-")) {
            if (term.trim().isEmpty()) continue;
            int at = term.indexOf('@');
            String[] head = (at < 0 ? term : term.substring(0, at)).split("_", 4);
            if (at < 0 || head.length < 4 || !"AND".equals(head[0])) throw new BadQuery("查询条件格式错误: " + term);
            if (!"EQ".equals(head[1]) && !"LIKE".equals(head[1]) && !"BT".equals(head[1])) {
                throw new BadQuery("不支持的查询条件: " + term);
            }
            out.add(new String[]{head[1], head[2], head[3], term.substring(at + 1)});
        }
        return out;
    }

    private static boolean matches(Map<String, Object> row, String[] t) {
        Object v = row.get(t[2]);
        String value = t[3];
        switch (t[0]) {
            case "LIKE":
                return Json.str(v).startsWith(value);
            case "BT": {
                String[] range = value.split("#", -1);
                double x = Json.dbl(v, Double.NaN);
                double min = range[0].isEmpty() ? Double.NEGATIVE_INFINITY : Json.dbl(range[0], Double.NEGATIVE_INFINITY);
                double max = range.length < 2 || range[1].isEmpty() ? Double.POSITIVE_INFINITY : Json.dbl(range[1], Double.POSITIVE_INFINITY);
                return !Double.isNaN(x) && x >= min && x <= max;
            }
            default:
                if ("B".equals(t[1])) return Json.bool(v) == Json.bool(value);
                if ("S".equals(t[1])) return Json.str(v).equals(value);
                return Json.dbl(v, Double.NaN) == Json.dbl(value, Double.NaN);
        }
    }

    static void sort(List<Map<String, Object>> rows, final String field, String order) {
        if (field.isEmpty()) return;
        final int sign = "desc".equalsIgnoreCase(order) ? -1 : 1;
        Collections.sort(rows, (a, b) -> sign * compare(a.get(field), b.get(field)));
    }

    private static int compare(Object a, Object b) {
        double x = Json.dbl(a, Double.NaN), y = Json.dbl(b, Double.NaN);
        if (!Double.isNaN(x) && !Double.isNaN(y)) return Double.compare(x, y);
        return Json.str(a).compareTo(Json.str(b));
    }
}
