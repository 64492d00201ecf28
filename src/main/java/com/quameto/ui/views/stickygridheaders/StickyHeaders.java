package com.quameto.ui.views.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter of a StickyGridHeadersGridView: items next to each other with the same header id
 * form a group shown under one header.
 */
public interface StickyHeaders {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
