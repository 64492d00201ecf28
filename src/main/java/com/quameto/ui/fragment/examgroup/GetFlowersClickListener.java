/*
 * Click handler on MyStudyFragment that sends a logged-out user to the login screen, and otherwise
 * opens GetFlowersActivity for the fragment's user id.
 */
package com.quameto.ui.fragment.examgroup;

import android.content.Intent;
import android.view.View;

import com.quameto.account.AccountManager;
import com.quameto.ui.activitys.examgroup.GetFlowersActivity;

class GetFlowersClickListener implements View.OnClickListener {
    final MyStudyFragment fragment;

    GetFlowersClickListener(MyStudyFragment outerInstance) {
        this.fragment = outerInstance;
    }

    @Override
    public void onClick(View v) {
        if( !AccountManager.getInstance(fragment.mContext).isLoggedIn()){
            AccountManager.getInstance(fragment.mContext).startLoginActivity();
        }else {
            Intent intent = new Intent(fragment.getActivity(),GetFlowersActivity.class);
            intent.putExtra(GetFlowersActivity.INTENT_OWERID,fragment.mUserID);
            // The activity, not the fragment, starts it with request code 1, so the result arrives
            // in the host activity's onActivityResult.
            fragment.getActivity().startActivityForResult(intent,1);
        }

    }
}
