/*
 * Clickable text span that opens a second fixed PDF address with an ACTION_VIEW intent. It is
 * launched through the owning TouBaoFragment, which must be attached to an activity when the span
 * is clicked.
 */
package com.quameto.ui.fragment.insurance;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class InsuranceItemSpan extends ClickableSpan {
    final TouBaoFragment fragment;

    InsuranceItemSpan(TouBaoFragment touBaoFragment) {
        fragment = touBaoFragment;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse("http://cdn.example/docs/insurance_item.pdf");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(it);
    }
}
