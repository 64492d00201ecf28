/*
 * Builds the rows of a video download list from HomeVideoItem entries, each with an icon, title,
 * time, size and progress, plus buttons whose visibility follows the item's download state.
 * getView binds normal rows through updateProgress and then updateState. It attaches
 * VideoPlayClickListener and VideoActionClickListener, which send plays and download actions back
 * through this adapter's context, courseType and DownloadStateListener. If the last item's action
 * page type is "oldvideo", that row is drawn as a link entry that hides all download controls and
 * opens MoreVideoDownloadActivity. Rows are recycled, so each bind sets or resets every view it
 * may change.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.business.StatisticsManager;
import com.quameto.util.DownloadStateListener;

import java.text.DecimalFormat;
import java.util.List;

public class VideoDownloadAdapter extends BaseAdapter {

	private String TAG = "VideoDownAdapter";
	private final LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can read the current list when clicked.
	 */
	List<HomeVideoItem> videos;
	final Context context;
	/**
	 * Receives the download and control actions from VideoActionClickListener.
	 */
	DownloadStateListener downloadManager;
	/**
	 * Selects the label in the trailing link row: 2 and 3 each have their own string, and any
	 * other value uses a third. It is also passed on when a video is opened.
	 */
	int courseType;

	public VideoDownloadAdapter(Context context, List<HomeVideoItem> videos,
			int type, final DownloadStateListener downloadManager) {
		this.inflater = LayoutInflater.from(context);
		this.videos = videos;
		this.context = context;
		this.downloadManager = downloadManager;
		courseType = type;
	}

	/**
	 * First hides the download button, action button, pause layout and finished layout, then shows
	 * those that match the state. States 1 and 2 look the same, and 4 differs from them only in
	 * the action button background. State 3 shows the finished layout and the time, and 0 shows
	 * the download button and the info text. Any other state leaves all four hidden and infoText
	 * as it was.
	 */
	private void updateState(VideoDownHolder holder, int state) {
		if (holder != null) {
			holder.downloadButton.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);
			holder.pauseLayout.setVisibility(View.GONE);
			holder.finishedLayout.setVisibility(View.GONE);
			if (state == 1) {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton
						.setBackgroundResource(2130837955);
				holder.infoText.setVisibility(View.GONE);
				holder.pauseLayout.setVisibility(View.VISIBLE);
			} else if (state == 2) {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton
						.setBackgroundResource(2130837955);
				holder.infoText.setVisibility(View.GONE);
				holder.pauseLayout.setVisibility(View.VISIBLE);
			} else if (state == 3) {// 完成
				holder.infoText.setVisibility(View.GONE);
				holder.finishedLayout.setVisibility(View.VISIBLE);
				holder.timeText.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton
						.setBackgroundResource(2130837951);
			} else if (state == 4) {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton
						.setBackgroundResource(2130837954);
				holder.infoText.setVisibility(View.GONE);
				holder.pauseLayout.setVisibility(View.VISIBLE);
			} else if (state == 0) {
				holder.downloadButton.setVisibility(View.VISIBLE);
				holder.infoText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Skipped when the item has no URL for this context. With 5 MiB done of 20 MiB, percent is
	 * 25.0, the bar shows 25 and the text reads "5.0MB/20.0MB". The division is done in float, so
	 * a zero total gives a non-finite value instead of an exception.
	 */
	private void updateProgress(VideoDownHolder holder, HomeVideoItem item) {

		if (holder != null) {
			if (!TextUtils.isEmpty(item.getUrl(context))) {
				float percent = item.getCurrent() * 100.0F / item.getTotal();
				holder.progressBar.setProgress((int) percent);
				DecimalFormat df = new DecimalFormat("0.0");
				float doneSize = (float) item.getCurrent() / 1024 / 1024;
				float totalSize = (float) item.getTotal() / 1024 / 1024;
				holder.sizeText.setText(df.format(doneSize) + "MB"
						+ "/" + df.format(totalSize) + "MB");
				// Only an exact 100.0 switches the row to the finished look. getView then calls
				// updateState with the item's own state, which overrides this.
				if (percent == 100) {
					updateState(holder, 3);
				}
			}
		}
	}
	
	public void trackEvent(String event, boolean jifen) {
		// Forwards the event with this adapter as the source object.
		StatisticsManager.onEvent(this, event, jifen);
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must call it
	 * for the view to refresh.
	 */
	public void setVideos(List<HomeVideoItem> list) {
		videos = list;
	}

	@Override
	public int getCount() {
		return videos == null ? 0 : videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set, although getView itself has no such check.
		return videos == null ? null : videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoDownHolder holder;
		HomeVideoItem item = videos.get(position);
		if (convertView == null) {
			holder = new VideoDownHolder(this);
			convertView = inflater.inflate(2130903497, null);
			holder.titleText = (TextView) convertView
					.findViewById(2131427884);
			holder.infoText = (TextView) convertView
					.findViewById(R.id.info_text);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.file_size);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.download_button);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_bar);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.control_button);
			holder.finishedLayout = convertView
					.findViewById(R.id.finished_layout);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.dt_textview);
			holder.iconView = (SimpleDraweeView) convertView
					.findViewById(2131428737);
			holder.pauseLayout = convertView
					.findViewById(R.id.control_layout);
			holder.uniqueView = convertView.findViewById(R.id.unique_textview);
			// The title's layout params from the inflated layout are saved as its tag, so the
			// normal branch can restore them after the row has served as the link row.
			holder.titleText.setTag(holder.titleText.getLayoutParams());
			convertView.setTag(holder);
		} else {
			holder = (VideoDownHolder) convertView.getTag();
		}

		// Because of &&, getAction is read only for the last position.
		if (position == videos.size() - 1
				&& item.getAction().getPagetype().equals("oldvideo")) {
			holder.iconView.setImageURI(Uri.parse(item.getIconurl()));
			holder.titleText
					.setText(String
							.format(context
									.getString(2131100147),
									courseType == 2 ? context
											.getString(2131100364)
											: courseType == 3 ? context
													.getString(2131100363)
													: context
															.getString(2131100362)));
			// The link row's title fills the row, centred vertically, to the right of a fixed view
			// and with a left margin from a dimension resource.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.RIGHT_OF, 2131429551);
			params.leftMargin = context.getResources().getDimensionPixelSize(
					2131165394);
			holder.titleText.setLayoutParams(params);
			holder.pauseLayout.setVisibility(View.GONE);
			holder.downloadButton.setVisibility(View.GONE);
			holder.actionButton.setVisibility(View.GONE);
			holder.finishedLayout.setVisibility(View.GONE);
			// The icon gets no click handling here, and the whole row takes the click instead.
			holder.iconView.setOnClickListener(null);
			holder.iconView.setClickable(false);
			holder.infoText.setVisibility(View.GONE);
			holder.uniqueView.setVisibility(View.GONE);
			convertView.setOnClickListener(new MoreVideoClickListener(this,
					item));
		} else {
			// A recycled row may still carry the link row's click listener, so it is removed
			// before normal binding.
			convertView.setOnClickListener(null);
			convertView.setClickable(false);
			// Restores the saved layout params, undoing the link row's changes.
			holder.titleText.setLayoutParams((ViewGroup.LayoutParams) holder.titleText.getTag());
			// The listener stores the position, not the item, and looks the item up when tapped.
			holder.iconView.setOnClickListener(new VideoPlayClickListener(this,
					position));

			VideoActionClickListener actionListener = new VideoActionClickListener(
					this, item);
			holder.uniqueView
					.setVisibility(item.unique ? View.VISIBLE : View.GONE);
			holder.actionButton.setOnClickListener(actionListener);
			holder.downloadButton.setOnClickListener(actionListener);
			holder.titleText.setText(item.getTitle());
			holder.timeText.setText(item.getTime());
			holder.iconView.setImageURI(Uri.parse(item.getIconurl()));
			// Progress is bound before state, so the item's own state decides the final
			// visibility.
			updateProgress(holder, item);
			updateState(holder, item.getState());
		}
		return convertView;
	}

}
