/*
 * Holds a growable list of Long ids, empty at creation, beside the ExamAnalysisItemView it belongs
 * to.
 */
package com.quameto.ui.views;

import java.util.ArrayList;

class IdListHolder {
    ArrayList<Long> ids;
    final ExamAnalysisItemView owner;

    IdListHolder(ExamAnalysisItemView view) {
        owner = view;
        this.ids = new ArrayList<>();
    }
}
