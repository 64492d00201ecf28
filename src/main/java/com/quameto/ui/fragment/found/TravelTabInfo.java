/*
 * Tab descriptor whose initFragment hands each newly created fragment an arguments Bundle with
 * "url" set to "303", via TabInfo.createFragment.
 */
package com.quameto.ui.fragment.found;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class TravelTabInfo extends TabInfo {
    final HomeFaxianFragment fragment;

    TravelTabInfo(HomeFaxianFragment homefaxianfragment, Class class1, String s)
    {
        super(class1, s);
        fragment = homefaxianfragment;
    }

    protected void initFragment(Fragment fragment1)
    {
        Bundle bundle = new Bundle();
        bundle.putString("url", "303");
        fragment1.setArguments(bundle);
    }
}
