/*
 * Four display states an answer option can be in.
 */
package com.quameto.ui.views;

public enum SelectState {

    /**
     * 未选中
     */
    NO_SELECTED,
    /**
     * 选择了正确答案
     */
    SELECT_TRUE,
    /**
     * 选择了错误答案
     */
    SELECT_FALSE,
    /**
     * 正确答案没有被选中
     */
    NOT_SELECT_TRUE,
}
