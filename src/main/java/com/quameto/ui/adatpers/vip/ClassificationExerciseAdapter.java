/*
 * Lists exercise categories, one row per ClassficationExerciseData, each showing an icon, a title
 * and a FlowRadioGroup with one radio button per non-null subject-type entity. getView reuses row
 * views through an ExerciseViewHolder kept in the view tag, then clears and rebuilds the buttons
 * on every bind because the number of entities differs between rows. Each button carries a
 * KnowledgeIntentBean in its tag, holding the entity's question mark, key name and description,
 * and gets a KnowledgeClickListener that receives this adapter and the button.
 */
package com.quameto.ui.adatpers.vip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.ClassficationExerciseData;
import com.quameto.bean.question.TypeQuestions.TypeEntity.SubjectTypeEntity;
import com.quameto.bean.vip.KnowledgeIntentBean;
import com.quameto.ui.views.FlowRadioGroup;
import com.wuba.android.lib.commons.DeviceUtil;

import java.util.LinkedList;
import java.util.List;

public class ClassificationExerciseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	/**
	 * The initial empty list is replaced by the constructor argument, which may be null; getCount
	 * then reports 0 rows.
	 */
	List<ClassficationExerciseData> exercises = new LinkedList<ClassficationExerciseData>();

	public ClassificationExerciseAdapter(Context context, List<ClassficationExerciseData> exercises) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.exercises = exercises;
	}

	@Override
	public int getCount() {
		return (exercises == null) ? 0 : exercises.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty or null list gives null here; for any other list the position must lie inside
		// it.
		return (exercises == null || exercises.size() == 0) ? null : exercises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExerciseViewHolder holder;
		// The row data is read before any view work, so the position must be valid for the current
		// list.
		ClassficationExerciseData exercise = exercises.get(position);
		if (convertView == null) {
			holder = new ExerciseViewHolder(this);
			convertView = inflater.inflate(R.layout.item_vippackage_exercise, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.exercise_icon);
			holder.title = (TextView) convertView.findViewById(R.id.exercise_title);
			holder.flowGroup = (FlowRadioGroup) convertView.findViewById(R.id.exercise_flow_group);

			convertView.setTag(holder);
		} else {
			holder = (ExerciseViewHolder) convertView.getTag();
		}

		holder.icon.setImageResource(exercise.getResId());
		holder.title.setText(exercise.getTitle());

		// A recycled row still holds the buttons of the row it showed before, so they are removed
		// first; without this, buttons would pile up on each scroll.
		holder.flowGroup.removeAllViews();
		for (int i = 0; i < exercise.getSubjectTypeEntities().size(); i++) {
			SubjectTypeEntity entity = (SubjectTypeEntity) exercise.getSubjectTypeEntities().get(i);
			if (entity != null) {
				// The modulo leaves the position unchanged for any valid index, e.g. 3 % 5 = 3.
				// The key name is passed twice, once as the button text and once as the bean
				// title.
				addKnowledgeButton(holder.flowGroup, entity.getKeyName(), position % exercises.size(), i, entity.getQuestionMark(), entity.getKeyName(),
						entity.getKeyDesc());
			}
		}
		return convertView;
	}

	private void addKnowledgeButton(ViewGroup viewGroup, String keyName, final int classificationPosition, final int entityPosition, String questionMark,
			String title, String KeyDesc) {
		KnowledgeIntentBean knowledgeBean = new KnowledgeIntentBean();
		knowledgeBean.setQuestionMark(questionMark);
		knowledgeBean.setTitle(title);
		knowledgeBean.setContent(KeyDesc);
		// 5dp converted to pixels for the current screen density, used as the margin on all four
		// sides of each button.
		int paddingSize = (int) DeviceUtil.dipToPx(context, 5.0F);
		RadioButton button = new RadioButton(context);
		button.setGravity(android.view.Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		button.setText(keyName);
		// A transparent ColorDrawable replaces the radio circle, so only the text and the selector
		// background mark the checked state.
		button.setButtonDrawable(new ColorDrawable(0));

		button.setBackgroundResource(R.drawable.selector_knowledge_button);
		button.setTextColor(context.getResources().getColorStateList(R.color.selector_knowledge_color));
		button.setTag(knowledgeBean);
		button.setOnClickListener(new KnowledgeClickListener(this, button));

		// -2 is WRAP_CONTENT for both width and height, so each button is sized to its text and
		// the flow group wraps the buttons.
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(-2, -2);
		lp.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
		viewGroup.addView(button, lp);
	}
}
