/*
 * Opens one randomly picked link together with its title.
 */
package com.obdaro.fourth.utils;

import android.content.Context;

import java.util.List;
import java.util.Random;

/**
 * 随机打开一条链接：同一下标的链接和标题交给 UtilsWhereAreWeGoing。
 */
public class UtilsRandomSelect {
    private static final Random RANDOM = new Random();

    public static void startString(Context context, List<String> urls, List<String> titles) {
        // Picks only among indexes present in both lists: 3 urls and 2 titles give index 0 or 1,
        // and empty lists open nothing.
        int size = Math.min(urls.size(), titles.size());
        if (size == 0) {
            return;
        }
        int i = RANDOM.nextInt(size);
        UtilsWhereAreWeGoing.tryToDo(context, urls.get(i), titles.get(i));
    }
}
