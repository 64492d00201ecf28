/*
 * List adapter that shows daily tasks followed by new-user tasks as one flat list. Positions below
 * the daily count map to daily tasks and the rest to new tasks, with a section header on the first
 * row of each group. Each row keeps its task type id as a keyed tag for the click handler, or null
 * once the task is finished.
 */
package com.quameto.ui.activitys;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.TaskList;

public class TaskListAdapter extends BaseAdapter {

	private TaskList taskList;
	final TaskListActivity activity;

	public TaskListAdapter(final TaskListActivity activity) {
		this.activity = activity;
	}

	public void setTaskList(TaskList taskList) {
		this.taskList = taskList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Either list may be null; a null list counts as zero rows.
		int count = 0;
		if (taskList != null && taskList.getDailytasklist() != null) {
			count += taskList.getDailytasklist().size();
		}
		if (taskList != null && taskList.getNewtasklist() != null) {
			count += taskList.getNewtasklist().size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Items are identified by position only; callers get the index, not the task object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder = null;
		// Only newly inflated rows look up their views and attach a click listener; recycled rows
		// reuse the holder kept in the view's default tag.
		if (convertView == null) {
			holder = new TaskViewHolder(this);
			convertView = View.inflate(activity.mContext, R.layout.taskinfo_item, null);
			holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.common_iv_item);
			holder.rewardView = (TextView) convertView.findViewById(R.id.taskinfo_title);
			holder.titleView = (TextView) convertView.findViewById(R.id.common_tv_title);
			holder.sectionView = (TextView) convertView.findViewById(R.id.taskinfo_section);
			holder.actionButton = (Button) convertView.findViewById(R.id.taskinfo_btn_action);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.taskinfo_iv_taskstatus);
			convertView.setOnClickListener(new TaskItemClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}
		if (position == 0) {
			holder.sectionView.setText("每日任务");
			holder.sectionView.setVisibility(View.VISIBLE);
		} else if (taskList.getDailytasklist().size() == position) {
			holder.sectionView.setText("新手任务");
			holder.sectionView.setVisibility(View.VISIBLE);
		} else {
			// recycled rows must not keep a section header
			holder.sectionView.setVisibility(View.GONE);
		}

		TaskList.TasklistEntity tasklistEntity;
		if (position < taskList.getDailytasklist().size()) {
			tasklistEntity = taskList.getDailytasklist().get(position);
		} else {
			// Subtracting the daily count maps the position into the new-task list, so position 5
			// with 3 daily tasks reads new task 2.
			tasklistEntity = taskList.getNewtasklist().get(position - taskList.getDailytasklist().size());
		}
		// The keyed tag holds the type id for open tasks and null for finished ones, which turns
		// their clicks into no-ops.
		convertView.setTag(
				convertView.getId(), 
				tasklistEntity.getIsfinish()?null:tasklistEntity.getTypeid() );
		if (!TextUtils.isEmpty(tasklistEntity.getIconurl())) {
			holder.iconView.setImageURI(Uri.parse(tasklistEntity.getIconurl()));
		}
		holder.statusIcon.setVisibility(tasklistEntity.getIsfinish() ? View.VISIBLE : View.GONE);
		holder.actionButton.setVisibility(!tasklistEntity.getIsfinish() ? View.VISIBLE : View.GONE);
		holder.rewardView.setText("奖励" + tasklistEntity.getCoin() + "金币");
		holder.titleView.setText(tasklistEntity.getTitle());
		return convertView;
	}
}
