/*
 * Callbacks a title receives as the selection moves onto it or away from it.
 */
package com.obdaro.fourth.view.magicindicatord;

/**
 * 指示器上的一个标题。
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
