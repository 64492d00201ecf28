/*
 * RecyclerView adapter with a fixed header row at position 0 and one row per AdDownloadItem after
 * it, so the list index is the adapter position minus one. onCreateViewHolder builds either the
 * header, wiring two click listeners, or a plain item row. onBindViewHolder skips the header and
 * styles each row by its alias. "mybindcoach" shows a right-hand image and a fixed subtitle,
 * "bindcoachlist" shows a title that starts with an orange count, and other rows show a left
 * image, subtitle and arrow. A row whose position value differs from the row before gets extra top
 * margin as a group break.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.AdDownloadItem;
import com.quameto.business.StatisticsManager;

import java.util.List;

public class DiscoverAdapter
extends RecyclerView.Adapter<HomeItemViewHolder>{
	private static final int TYPE_HEADER = 0;  //说明是带有Header的  
	private static final int TYPE_NORMAL = 1;
	Context mContext;
	private List<AdDownloadItem> mDatas;
	private View mHeaderView;
	/**
	 * Only checked for null during binding; when set, each bound row gets an ItemClickListener2
	 * holding its adapter position.
	 */
	OnItemClickListener mItemClickListener;
	

	public DiscoverAdapter(Context context, List<AdDownloadItem> datas){
		mContext = context;
		mDatas = datas;
	}

	@Override
	public int getItemCount() {
		// The +1 is the header row, so an empty list still gives one item.
		return mDatas.size()+1;
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when rows shift.
		return position;
	}


	public View getHeaderView() {
		return mHeaderView;
	}
	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		notifyItemChanged(0);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
	}
	@Override
	public void onBindViewHolder(HomeItemViewHolder viewHolder, final int position) {  
		// The header has no data item; all of its setup happens in onCreateViewHolder.
		if(position == 0)
			  return;
		if(mItemClickListener != null){
			viewHolder.itemView.setOnClickListener(new ItemClickListener2(this, position));
		}
		
		final AdDownloadItem data = mDatas.get(position-1);
		// A group starts at the first data row or when getPosition differs from the previous
		// item's. For example, positions A, A, B give the extra margin to adapter rows 1 and 3.
		// Those holders are made non-recyclable so the margin is not carried to another row that
		// reuses them.
		if( position == 1 || data.getPosition().compareTo(mDatas.get(position-2).getPosition()) != 0){
			RecyclerView.LayoutParams layparam = (android.support.v7.widget.RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
			layparam.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.v3_adapter_home_adv_top_padding);
			viewHolder.itemView.setLayoutParams(layparam);
			viewHolder.setIsRecyclable(false);
		}

		// The alias match ignores case; a null or empty alias always falls to the default styling.
		if(!TextUtils.isEmpty(data.getAlias()) && data.getAlias().compareToIgnoreCase("mybindcoach") == 0){
			viewHolder.rightImage.setVisibility(View.VISIBLE);
			viewHolder.leftImage.setVisibility(View.GONE);
			viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.coach_name_textsize));
			viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.app_color_black));
		}
		else{
			viewHolder.rightImage.setVisibility(View.GONE);
			viewHolder.leftImage.setVisibility(View.VISIBLE);
			viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_item_text1_size));
			if(!TextUtils.isEmpty(data.getAlias()) && data.getAlias().compareToIgnoreCase("bindcoachlist") == 0){
				viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.v5_0_1_highlight_black));
				((RelativeLayout.LayoutParams)viewHolder.titleView.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
				viewHolder.iconView.setVisibility(View.GONE);
				viewHolder.container.setVisibility(View.GONE);
				viewHolder.subtitleView.setVisibility(View.GONE);
			}else{
				viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.v5_0_1_gray));
				((RelativeLayout.LayoutParams)viewHolder.titleView.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.home_item_text0);
				viewHolder.iconView.setVisibility(View.VISIBLE);
				viewHolder.container.setVisibility(View.VISIBLE);
				viewHolder.subtitleView.setVisibility(View.VISIBLE);
			}
		}

		// Size and text are set on every bind because holders are reused and may carry another
		// row's settings.
		viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.home_item_text2_size));
		if(!TextUtils.isEmpty(data.getAlias()) && data.getAlias().compareToIgnoreCase("mybindcoach") == 0){
			viewHolder.subtitleView.setText("已同步模拟考试成绩");
		}else{
			viewHolder.subtitleView.setText(data.getDesc());
		}

//		add highlight color to How Many Person Bind To Me
		if(!TextUtils.isEmpty(data.getAlias()) && data.getAlias().compareToIgnoreCase("bindcoachlist") == 0){
			// Here the description holds the count, and the span covers exactly its characters.
			// For example, desc "12" colours the first two characters orange. The subtitle is then
			// cleared because the count now sits in the title.
			SpannableString ss = new SpannableString(data.getDesc() + "人已经绑定，快绑定我的教练");
			ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_orange)), 0, data.getDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.titleView.setText(ss);
			viewHolder.subtitleView.setText("");
		}else
			viewHolder.titleView.setText(data.getTitle());

		String url = data.getIconurl();
		// A null URL sets neither image in this bind.
		if( url != null){
			if(!TextUtils.isEmpty(data.getAlias()) && data.getAlias().compareToIgnoreCase("mybindcoach") == 0){
				viewHolder.rightImage.setImageURI(Uri.parse(url));
			}
			else
				viewHolder.leftImage.setImageURI(Uri.parse(url));
		}
		// The red dot replaces the arrow only when the item's tips exist and flag it.
		if ( data.getTips() !=null && data.getTips().isRedpoint() ){
			viewHolder.iconView.setImageResource(R.drawable.s4_new_point);
		}else{
			viewHolder.iconView.setImageResource(R.drawable.s4_arrow_card);
		}
		
		// A topic overrides the styling above: subtitle and icon are hidden and the title is
		// formatted from the topic's title.
		if (data.getTopic() != null) {
			viewHolder.subtitleView.setVisibility(View.GONE);
			viewHolder.iconView.setVisibility(View.GONE);
			viewHolder.titleView.setText(mContext.getString(R.string.common_str_topic, data.getTopic().title));
		}else {
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.subtitleView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType ) { 
		View itemView;
		HomeItemViewHolder viewHolder;
		if(viewType == TYPE_HEADER){
			// The header is inflated without a parent and given MATCH_PARENT in both directions.
			// Normal rows are inflated against the parent without attaching, so their XML layout
			// params apply.
			itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_buycar, null);
			itemView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			TextView car  = (TextView)itemView.findViewById(R.id.v50_dis_buycar);
			TextView insurance = (TextView)itemView.findViewById(R.id.v50_dis_insurance);

			car.setOnClickListener(new CarGiftClickListener(this));
			insurance.setOnClickListener(new InsuranceClickListener(this));

			viewHolder = new HomeItemViewHolder(itemView, TYPE_HEADER);
		}else{ 
			itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item, parent, false);  
			viewHolder = new HomeItemViewHolder(itemView, TYPE_NORMAL); 
		}
		return viewHolder;
	}

	public void writeToStatistical(String action, boolean isitem) {
		// Passes the adapter itself as the event source, along with the action and whether it came
		// from an item.
		StatisticsManager.onEvent(this,action,isitem);
	}
}
