package com.briretia.xf.ui.good.goodsku;

import com.briretia.xf.ui.good.bean.GoodStandUsableBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the lookup the spec chooser uses. Keys are property ids sorted ascending and joined with
 * ',' ("5,12"); a key is present when some combination in stock contains all of those ids.
 */
public class GoodSku {

    /**
     * Maps every non-empty subset of each stocked combination's property ids to a combination.
     * initData is keyed by propertyIds as the server sends them, in any order. A combination counts
     * as stocked when store or limitStore is above 0; others are left out, so their ids disable.
     * A full key maps to a copy of its own combination (price, id, names); a shorter key shared by
     * several combinations holds the summed store and limitStore.
     */
    public static Map<String, GoodStandUsableBean> skuCollection(Map<String, GoodStandUsableBean> initData) {
        Map<String, GoodStandUsableBean> result = new HashMap<>();
        // Full keys first, so a shorter key never takes the place of a real combination.
        Map<String, GoodStandUsableBean> stocked = new HashMap<>();
        for (Map.Entry<String, GoodStandUsableBean> entry : initData.entrySet()) {
            GoodStandUsableBean bean = entry.getValue();
            if (bean == null || entry.getKey() == null || (bean.getStore() <= 0 && bean.getLimitStore() <= 0)) {
                continue;
            }
            List<Integer> ids = parseIds(entry.getKey());
            if (ids.isEmpty()) {
                continue;
            }
            String fullKey = setSequence(ids);
            fullKey = fullKey.substring(0, fullKey.length() - 1);
            stocked.put(fullKey, bean);
            result.put(fullKey, new GoodStandUsableBean(bean));
        }
        for (Map.Entry<String, GoodStandUsableBean> entry : stocked.entrySet()) {
            List<Integer> ids = parseIds(entry.getKey());
            GoodStandUsableBean bean = entry.getValue();
            int n = ids.size();
            // Every subset except the empty one and the full set, one bit per id.
            for (int mask = 1; mask < (1 << n) - 1; mask++) {
                List<Integer> subset = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    if ((mask & (1 << i)) != 0) {
                        subset.add(ids.get(i));
                    }
                }
                String key = setSequence(subset);
                key = key.substring(0, key.length() - 1);
                if (stocked.containsKey(key)) {
                    continue;
                }
                GoodStandUsableBean merged = result.get(key);
                if (merged == null) {
                    result.put(key, new GoodStandUsableBean(bean));
                } else {
                    merged.setStore(merged.getStore() + bean.getStore());
                    merged.setLimitStore(merged.getLimitStore() + bean.getLimitStore());
                }
            }
        }
        return result;
    }

    /**
     * Sorts the ids ascending and joins each with a trailing ',': [12, 5] gives "5,12,". The
     * caller cuts the last character off before looking the key up. An empty list gives "".
     */
    public static String setSequence(List<Integer> ids) {
        List<Integer> sorted = new ArrayList<>(ids);
        Collections.sort(sorted);
        StringBuilder builder = new StringBuilder();
        for (Integer id : sorted) {
            builder.append(id).append(',');
        }
        return builder.toString();
    }

    private static List<Integer> parseIds(String key) {
        List<Integer> ids = new ArrayList<>();
        for (String part : key.split(",")) {
            String trimmed = part.trim();
            if (trimmed.length() > 0) {
                ids.add(Integer.parseInt(trimmed));
            }
        }
        return ids;
    }
}
