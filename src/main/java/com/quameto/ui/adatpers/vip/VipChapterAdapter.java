/*
 * Shows the chapters of one VIP phase, one row per entry in questionCounts, with the chapter
 * number, its question count and a progress label. setData must run before the list has rows;
 * until then getCount is 0. Each row's enabled state and label styling come from its progress
 * text, finishedChapters and allUnlocked. Row and label clicks go to listener objects that get
 * this adapter and the chapter index, and startChapter opens VIPPhaseExerciseActivity for a
 * chapter.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.ui.activitys.exercise.VIPPhaseExerciseActivity;

public class VipChapterAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	/**
	 * Indexed in step with progressTexts: getView reads both at the same position, so
	 * progressTexts needs at least as many entries as questionCounts.
	 */
	private int[] questionCounts;
	private String[] progressTexts;
	private int phase;
	// 已完成章节数 0代表没有完成章节，
	private int finishedChapters;
	// 如果allUnlocked为true，则忽略progressTexts数据，直接显示进度为100%
	private boolean allUnlocked = false;

	public VipChapterAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 启动章节练习
	 * 
	 * @param chapterPos
	 *            章节在列表中的位置
	 */
	final void startChapter(int chapterPos) {
		Intent intent = new Intent(context, VIPPhaseExerciseActivity.class);
		intent.putExtra("vip_intent_phase", phase);
		intent.putExtra("vip_intent_chapter", chapterPos);
		// The total sent to the exercise screen is the length of questionCounts.
		intent.putExtra("vip_current_phase_total_chapter", getCount());
		context.startActivity(intent);
	}

	/**
	 * 设置练习的数据，包括章节列表，每节的题量，对应的内容练习情况等
	 * 
	 * @param questionCounts
	 * @param progress
	 * @param phase
	 * @param finishedChapter
	 * @param phaseAllUnlock
	 */
	public void setData(int[] questionCounts, String[] progress, int phase, int finishedChapter, boolean phaseAllUnlock) {
		this.questionCounts = questionCounts;
		this.progressTexts = progress;
		this.phase = phase;
		this.finishedChapters = finishedChapter;
		this.allUnlocked = phaseAllUnlock;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Stays 0 until setData supplies the question counts.
		return (questionCounts == null) ? 0 : questionCounts.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the boxed position; row data is read from the arrays in getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder;
		final int chapterIndex = position;
		int countInChapter = questionCounts[position];
		String stateText = progressTexts[position];

		// Chapters before finishedChapters show as complete whatever their progress text says,
		// e.g. with finishedChapters = 2, rows 0 and 1 read "100%".
		if (position < finishedChapters || allUnlocked) {
			stateText = "100%";
		}

		if (convertView == null) {
			holder = new ChapterViewHolder(this);
			convertView = inflater.inflate(R.layout.item_vipchapter_list, null);
			holder.chapterLabel = (TextView) convertView.findViewById(R.id.vipchapter_label);
			holder.countLabel = (TextView) convertView.findViewById(R.id.vipchapter_count);
			holder.progressLabel = (TextView) convertView.findViewById(R.id.vipchapter_progress);

			convertView.setTag(holder);
		} else {
			holder = (ChapterViewHolder) convertView.getTag();
		}

		holder.chapterLabel.setText(context.getResources().getString(R.string.format_vipphasechapter, chapterIndex + 1));
		// Listeners are recreated on every bind so a recycled row carries the chapter index it now
		// shows, not the one it showed before.
		convertView.setOnClickListener(new ChapterClickListener(this, chapterIndex));
		holder.chapterLabel.setOnClickListener(new ProgressClickListener(this, chapterIndex));
		holder.countLabel.setText(context.getResources().getString(R.string.format_vipphasequestions, countInChapter));

		// "0%" means not started: the row and its labels are disabled and the label reads 未开始 in
		// grey.
		if ("0%".equals(stateText)) {
			holder.chapterLabel.setEnabled(false);
			convertView.setEnabled(false);
			holder.progressLabel.setText("未开始");
			holder.progressLabel.setEnabled(false);
			holder.progressLabel.setSelected(false);
			holder.progressLabel.setTextColor(Color.parseColor("#AAAAAA"));
		} else {
			convertView.setEnabled(true);
			holder.chapterLabel.setEnabled(true);
			holder.progressLabel.setText(stateText);
			// A complete chapter gets a selected label in white; any other partial value is shown
			// in green and not selected.
			if ("100%".equals(stateText)) {
				holder.progressLabel.setEnabled(true);
				holder.progressLabel.setSelected(true);
				holder.progressLabel.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				holder.progressLabel.setEnabled(true);
				holder.progressLabel.setSelected(false);
				holder.progressLabel.setTextColor(Color.parseColor("#69B340"));
			}
		}
		// Uses <=, so the first unfinished chapter stays clickable even at "0%", e.g. with
		// finishedChapters = 2, row 2 is enabled while its progress label still reads 未开始 and
		// stays disabled.
		if (position <= finishedChapters) {
			convertView.setEnabled(true);
			holder.chapterLabel.setEnabled(true);
		}

		return convertView;
	}

}
