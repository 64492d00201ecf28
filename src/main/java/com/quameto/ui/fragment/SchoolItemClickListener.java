package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class SchoolItemClickListener implements AdapterView.OnItemClickListener{
    final ApplySchoolFragment fragment;

    SchoolItemClickListener(ApplySchoolFragment fragment) {
        this.fragment = fragment;
    }

    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logged before routing, so the view is recorded whatever the routed action does next.
        fragment.writeToStatistical("SchoolDetial_PV", true);
        Action action = fragment.getParamedAction(fragment.schoolList, position);
        ActionRouter.route( fragment.mContext,action);
        }
        
    }
