/*
 * Click handler that opens the car gift screen through a discover adapter's context, sending a
 * signed-out user to login instead and logging a statistics event before each launch.
 */
package com.quameto.ui.adatpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.cargift.CarGiftActivity;

class CarGiftClickListener implements View.OnClickListener{
	final DiscoverAdapter adapter;
	
	CarGiftClickListener(DiscoverAdapter adapter){
		this.adapter=adapter;
	}

		@Override
		public void onClick(View v) {
			if(!AccountManager.getInstance(adapter.mContext).isLoggedIn()){
				AccountManager.getInstance(adapter.mContext).startLoginActivity();
				return;
			}
			// Checked only after the login test, so a signed-out user is sent to login even when
			// this context could not start the gift screen.
			if (adapter.mContext == null || !(adapter.mContext instanceof Activity) || ((Activity) adapter.mContext).isFinishing())
				return;
			adapter.writeToStatistical("Learning_package", false);
			Intent intent = new Intent(adapter.mContext, CarGiftActivity.class);
			adapter.mContext.startActivity(intent);
		}
		
	}
