package edu.elnerel.wheelview;

/**
 * 滚动监听器
 */
public interface LoopListener {
    /**
     * 滚动回调方法
     *
     * @param item 当前索引位置
     */
    void onItemSelect(int item);
}
