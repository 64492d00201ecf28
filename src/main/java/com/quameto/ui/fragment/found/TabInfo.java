/*
 * Describes one pager tab by its title and a Fragment class. createFragment instantiates the class
 * through its no-argument constructor and passes the instance to initFragment, which subclasses
 * override to set arguments.
 */
package com.quameto.ui.fragment.found;

import android.support.v4.app.Fragment;

public class TabInfo {
    private Class<? extends Fragment> mClazz;
    public String title;

    public TabInfo(Class<? extends Fragment> class1, String s)
    {
        title = s;
        mClazz = class1;
    }

    public Fragment createFragment()
    {
        // A null class throws at once instead of falling back to a blank page.
        if (mClazz == null)
            throw new RuntimeException("mClazz is null");
        Class<? extends Fragment> class1 = mClazz;
        Fragment fragment;
        try
        {
            fragment = (Fragment)class1.newInstance();
            initFragment(fragment);
            return fragment;
        }
        catch (InstantiationException instantiationexception)
        {
            fragment = new Fragment();
        }
        catch (IllegalAccessException illegalaccessexception)
        {
            fragment = new Fragment();
        }
        return fragment;
    }

    /**
     * The default does nothing, so a plain TabInfo yields a fragment without arguments.
     */
    protected void initFragment(Fragment fragment)
    {
    }
}
