/*
 * Click handler that opens the car insurance screen through a discover adapter's context after
 * logging a statistics event.
 */
package com.quameto.ui.adatpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.insurance.CarInsuranceActivity;

class InsuranceClickListener implements View.OnClickListener{
	final DiscoverAdapter adapter;
	
	InsuranceClickListener(DiscoverAdapter adapter){
		this.adapter=adapter;
	}
		
		@Override
		public void onClick(View v){
            // There is no login check here; a null, non-Activity or finishing context ends the
            // click silently.
            if (adapter.mContext == null || !(adapter.mContext instanceof Activity) || ((Activity) adapter.mContext).isFinishing())
                return;
            
            
            adapter.writeToStatistical("Learning_insurance", false);
            Intent intent = new Intent(adapter.mContext, CarInsuranceActivity.class);
            adapter.mContext.startActivity(intent);
		}

}
