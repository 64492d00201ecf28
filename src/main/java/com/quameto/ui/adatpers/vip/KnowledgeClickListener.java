/*
 * Is bound to one radio button. On a tap it reads the knowledge point from that button's tag
 * rather than from the clicked view, and starts KnowledgePointActivity from the adapter's context
 * with the point as an extra.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.quameto.bean.vip.KnowledgeIntentBean;
import com.quameto.ui.activitys.vip.KnowledgePointActivity;

/**
 * A tapped knowledge point opens its page; the button's tag holds the point.
 */
class KnowledgeClickListener implements View.OnClickListener {
    final ClassificationExerciseAdapter adapter;
    final RadioButton button;

    KnowledgeClickListener(ClassificationExerciseAdapter adapter, RadioButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Object tag = button.getTag();
        // A missing tag, or a tag of another type, makes the tap do nothing.
        if (!(tag instanceof KnowledgeIntentBean)) {
            return;
        }
        Intent intent = new Intent(adapter.context, KnowledgePointActivity.class);
        intent.putExtra("intent_vip_knowledge_bean", (KnowledgeIntentBean) tag);
        adapter.context.startActivity(intent);
    }
}
