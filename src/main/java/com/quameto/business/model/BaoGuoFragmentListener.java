package com.quameto.business.model;

import com.quameto.bean.BaoGuoRenList;

/**
 * The pass-guarantee screen that hosts the step fragments: a fragment hands it the updated status
 * so it can show the step that comes next.
 */
public interface BaoGuoFragmentListener {

    void updateFragment(BaoGuoRenList data);
}
