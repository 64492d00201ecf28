/*
 * Reports a passed exam when the dialog's right button is clicked. It tells the server the exam
 * was passed, then logs a pass event whose name depends on the subject.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.ui.views.dialog.OnRightClickListener;

class BaoGaoResultClickListener implements OnRightClickListener {
    final BaoGaoResultFragment fragment;

        BaoGaoResultClickListener(BaoGaoResultFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void onClick(View view) {
            fragment.notifyExamStatusToServer(true);
            // Only subject 1 logs the OneAdapter event; every other value, such as 4, logs the
            // FourAdapter one.
            if( fragment.mKemuType ==1){
                fragment.writeToStatistical("OneAdapter_baoguo_pass",false);
            }else{
                fragment.writeToStatistical("FourAdapter_baoguo_pass",false);
            }
        }
        
    }
