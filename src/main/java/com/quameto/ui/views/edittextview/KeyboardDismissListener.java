package com.quameto.ui.views.edittextview;

/**
 * Receives Back-release and IME Done events from ETT_EditText.
 */
public interface KeyboardDismissListener {

    void onKeyboardDismissed();//点击返回键 键盘消失

    void onEditorDone();//点击软键盘回车键 输入结束
}
