/*
 * Builds a two-way code/path lookup table on first use by passing an empty One2OneMap to the
 * subclass's config. The table is held only through a SoftReference, so the collector may reclaim
 * it under memory pressure, and the next lookup rebuilds it by calling config again. getValue and
 * getKey intern String arguments before searching, because the map's lookups compare by identity.
 */
package com.ixrivan.moblie.router.utils;

import android.util.SparseArray;

import java.lang.ref.SoftReference;

public abstract class BaseConfig<K,V> {

    private SoftReference<One2OneMap<K, V>> mapSoftReference;

    private One2OneMap<K,V> getMap(){
        One2OneMap<K, V> temp = null;

        if (mapSoftReference != null) {
            temp = mapSoftReference.get();
            if (temp != null) {
                return temp;
            }
        }
        mapSoftReference = null;
        synchronized (this) {
            if (mapSoftReference == null) {
                temp = new One2OneMap<K, V>();
                config(temp);
                mapSoftReference = new SoftReference<One2OneMap<K, V>>(temp);
            } else {
                // Another thread rebuilt the map between the checks; its map is the one returned.
                temp = mapSoftReference.get();
            }

        }

        return temp;
    }

    public V getValue(K key) {
        // SparseArray.indexOfValue compares with ==, so an equal but distinct String would not be
        // found; interning gives the same instance as the string literals passed in config.
        if (key instanceof String) {
            key = (K) ((String) key).intern();
        }

        return getMap().getValueByKey(key);
    }

    public K getKey(V value) {
        if (value instanceof String) {
            value = (V) ((String) value).intern();
        }

        return getMap().getKeyByValue(value);
    }

    public abstract void config(One2OneMap<K, V> configMap);

    public static class One2OneMap<K, V> {
        // <code,path>
        private SparseArray<K> keyArray = new SparseArray<K>();
        private SparseArray<V> valueArray = new SparseArray<V>();
        /**存储key value 时，在keyArray和valueArray中使用的key值*/
        private int index;

        /**
         * New pairs are appended under consecutive keys 0, 1, 2 and so on, so a pair's position in
         * each SparseArray equals its key; for example, put("main", "/main/main") on an empty map
         * stores both under key 0 and sets index to 1. If the key or the value already exists, the
         * partner at that position is overwritten instead.
         */
        public void put(K key, V value) {
            int keyIndex = keyArray.indexOfValue(key);
            int codeIndex = valueArray.indexOfValue(value);
            // 两索引都小于0，说明两个都不存在
            if (keyIndex < 0 && codeIndex < 0) {

                keyArray.append(index, key);
                valueArray.append(index, value);
                index++;

            } else {
                if (keyIndex >= 0) {
                    valueArray.setValueAt(keyIndex, value);
                }

                if (codeIndex >= 0) {
                    keyArray.setValueAt(codeIndex, key);

                }
            }

        }

        /**
         * A missing key makes indexOfValue return -1, and get(-1) finds nothing because keys start
         * at 0, so the result is null.
         */
        public V getValueByKey(K key) {
            int codeIndex = keyArray.indexOfValue(key);

            return codeIndex >= 0 ? valueArray.get(codeIndex,null) : valueArray.get(codeIndex);
        }

        public K getKeyByValue(V value) {

            int pathIndex = valueArray.indexOfValue(value);

            return pathIndex >= 0 ? keyArray.get(pathIndex,null) : keyArray.get(pathIndex);
        }

    }

}
