/*
 * On a new thread, parses a message from the web page with JsBeanParser. When the result is an
 * Action, it copies the action's page type into its extparam and hands it to ActionRouter with the
 * bridge's activity. Any other parse result is dropped.
 */
package com.quameto.ui.activitys.insurance;

import com.quameto.bean.Action;
import com.quameto.bean.JsBeanParser;
import com.quameto.util.ActionRouter;

class JsActionThread extends Thread {

    final String message;
    final JsBridge bridge;

    JsActionThread(JsBridge jsBridge, String str) {
        super();
        this.bridge = jsBridge;
        this.message = str;
    }

    @Override
    public void run() {
        Object parse = new JsBeanParser().parse(this.message);
        if (parse instanceof Action) {
            Action action = (Action) parse;
            action.setExtparam(action.getPagetype());
            ActionRouter.route(this.bridge.activity, action);
        }
    }
}
