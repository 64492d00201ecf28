/*
 * GroupDetailFragment variant with isWenDa set to true and tabs taken from WenDaTabMap.
 */
package com.quameto.ui.fragment.examgroup;

import java.util.Map;

public class WenDaFragment extends GroupDetailFragment {

    @Override
    protected boolean isWenDa() {
        return true;
    }

    @Override
    protected Map<String, Integer> getTabInfo() {
        return new WenDaTabMap(this);
    }
}
