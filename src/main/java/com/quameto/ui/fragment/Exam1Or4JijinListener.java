/*
 * Keeps the fragment's mTVJijin label in step with account changes. A login calls
 * updateXueCheJijin to refresh the amount. A logout or any user-info change puts back the fixed
 * placeholder text.
 */
package com.quameto.ui.fragment;

import com.quameto.account.AccountListener;

class Exam1Or4JijinListener implements AccountListener {
    final AbsExam1Or4Fragment fragment;

    Exam1Or4JijinListener(AbsExam1Or4Fragment absExam1Or4Fragment) {
        this.fragment = absExam1Or4Fragment;
    }

    @Override // com.quameto.account.AccountListener
    public void onLoggedIn() {
        this.fragment.updateXueCheJijin();
    }

    @Override // com.quameto.account.AccountListener
    public void onLoggedOut() {
        this.fragment.mTVJijin.setText("我要抢");
    }

    @Override // com.quameto.account.AccountListener
    public void onUserInfoChanged() {
        this.fragment.mTVJijin.setText("我要抢");
    }
}
