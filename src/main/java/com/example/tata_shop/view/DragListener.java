/*
 * Callback pair for drag start or end and for the delete state.
 */
package com.example.tata_shop.view;

/**
 * 拖拽删除的状态
 */
public interface DragListener {
    void deleteState(boolean isDelete);

    void dragState(boolean isStart);
}
