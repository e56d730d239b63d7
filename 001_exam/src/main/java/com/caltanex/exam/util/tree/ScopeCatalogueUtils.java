/*
 * Rolls catalogue counts up to their ancestors: each input entry's original number is added to
 * every id listed in its catalogue's path, and entries are created for ancestors that had none.
 */
package com.caltanex.exam.util.tree;

import cn.hutool.core.util.StrUtil;

import com.caltanex.exam.common.result.Key2Value;
import com.caltanex.exam.model.entity.Catalogue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

public class ScopeCatalogueUtils {

    public static List<Key2Value> getValues(List<Catalogue> dgScopeCatalogueList, List<Key2Value> numByCatalogue) {

        HashMap<String, Catalogue> map = new HashMap<>();
        dgScopeCatalogueList.forEach(s -> {
            map.put(s.getId() + "", s);
        });

        HashMap<String, Key2Value> reMap = new HashMap<>();
        // Snapshots the starting numbers by object identity, so an entry only passes on its own
        // count and not totals it received, which keeps the result independent of list order.
        IdentityHashMap<Key2Value, Integer> originalNumbers = new IdentityHashMap<>();
        numByCatalogue.forEach(c -> {
            reMap.put(c.getKey(), c);
            originalNumbers.put(c, c.getNumber());
        });
        numByCatalogue.forEach(k2v -> {

            Catalogue catalogue = map.get(k2v.getKey());
            if (catalogue == null) {
                return;
            }
            String path = catalogue.getPath();
            if (null != path) {
                // E.g. counts 3=4 (path 1/2/3) and 2=1 (path 1/2) yield 1=5, 2=5, 3=4.
                String[] split = path.split("[,/]");
                for (String s : split) {
                    if (StrUtil.isNotBlank(s)) {
                        Key2Value key2Value = reMap.get(s);
                        if (null == key2Value) {
                            Key2Value nk = new Key2Value();
                            nk.setKey(s);
                            nk.setNumber(originalNumbers.get(k2v));
                            reMap.put(s, nk);
                        } else if (!key2Value.getKey().equals(k2v.getKey())){
                            // Updates the caller's Key2Value objects in place.
                            key2Value.setNumber(key2Value.getNumber() + originalNumbers.get(k2v));

                        }
                    }
                }
            }
        });
        return new ArrayList<>(reMap.values());
    }
}
