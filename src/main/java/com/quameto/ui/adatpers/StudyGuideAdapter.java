/*
 * RecyclerView adapter for study guide entries in which a null list slot stands for an empty
 * filler cell. getItemViewType maps real items to OTHER and null slots to EMPTY,
 * onCreateViewHolder builds a guide row or a plain colored view from that type, and
 * onBindViewHolder fills only guide rows. A click listener is attached only if one was set before
 * binding.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.quameto.bean.StudyGuideItem;

import java.util.List;

public class StudyGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;

	private List<StudyGuideItem> mDatas;

	private final int OTHER = 1;

	private final int EMPTY = 2;

	public StudyGuideAdapter(Context ctx, List<StudyGuideItem> data) {
		this.mContext = ctx;
		this.mDatas = data;
		// Pads an odd-sized list with a null so the count becomes even, e.g. 5 items become 6;
		// skipped when the first item's type is "exam_prepare". The caller's list is changed, and
		// it must not be null.
		if (mDatas.size() % 2 != 0
				&& mDatas.get(0).type.equals("exam_prepare") == false) {
			mDatas.add(null);
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		return mDatas.get(position) != null ? OTHER : EMPTY;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		final StudyGuideItem item = mDatas.get(position);

		// For a filler cell the item handed to the listener is null.
		if (onItemClickListener != null) {
			holder.itemView
					.setOnClickListener(new StudyGuideClickListener(
							this, position, item));
		}

		if (holder instanceof GuideItemViewHolder) {
			GuideItemViewHolder myHolder = (GuideItemViewHolder) holder;
			if (!TextUtils.isEmpty(item.icon)) {
				try {
					// The icon is a drawable name; getIdentifier returns 0 when none matches.
					int resId = mContext.getResources().getIdentifier(
							item.icon == null ? "" : item.icon, "drawable",
							mContext.getPackageName());
					myHolder.iconView.setBackgroundResource(resId);
				} catch (Exception e) {
					// the icon stays unset when the resource cannot be applied
				}
			}
			myHolder.titleText.setText(item.title);
			myHolder.subtitleText.setText(item.desc);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int position) {
		RecyclerView.ViewHolder holder = null;
		// The second parameter holds the view type from getItemViewType, not a position.
		if (position == OTHER) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.list_item_studyguide, null);
			holder = new GuideItemViewHolder(view);
		} else {
			View view = new View(mContext);
			view.setBackgroundColor(mContext.getResources().getColor(
					R.color.study_guide_bg));
			view.setLayoutParams(new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT,
					RecyclerView.LayoutParams.MATCH_PARENT));
			holder = new StudyGuideHolder(this, view);
			// Filler cells are never recycled.
			holder.setIsRecyclable(false);
		}
		return holder;
	}

	ItemClickListener onItemClickListener;

	public void setOnItemClickListener(ItemClickListener listener) {
		this.onItemClickListener = listener;
	}
}
