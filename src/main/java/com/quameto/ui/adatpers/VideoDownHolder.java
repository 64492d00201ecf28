/*
 * Holds the views of one VideoDownloadAdapter row, filled once at inflation and stored as the
 * row's tag. titleText carries its original layout params as its own tag, so a recycled row can
 * restore them.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class VideoDownHolder {
	final VideoDownloadAdapter adapter;

	public VideoDownHolder(VideoDownloadAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView titleText;
	public TextView infoText;
	public TextView sizeText;
	public Button downloadButton;
	public ProgressBar progressBar;
	public Button actionButton;
	public View finishedLayout;
	public TextView timeText;
	public SimpleDraweeView iconView;
	public View pauseLayout;
	public View uniqueView;
}
