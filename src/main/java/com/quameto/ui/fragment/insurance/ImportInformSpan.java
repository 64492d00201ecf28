/*
 * Clickable text span that opens a fixed PDF address with an ACTION_VIEW intent. It is launched
 * through the owning TouBaoFragment, which must be attached to an activity when the span is
 * clicked.
 */
package com.quameto.ui.fragment.insurance;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

class ImportInformSpan extends ClickableSpan {
    final TouBaoFragment fragment;

    ImportInformSpan(TouBaoFragment touBaoFragment) {
        fragment = touBaoFragment;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse("http://cdn.example/docs/import_inform.pdf");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(it);
    }
}
