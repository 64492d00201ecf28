/*
 * Builds a menu tile with four corner entries and one large central button, and reports each tap
 * to a single listener as a ButtonPosition. The constructor that takes attributes inflates the
 * inner layout and looks up every text and area view. It then fills the labels and their top icons
 * from two parallel resource arrays named in XML. Click wiring happens later in onFinishInflate,
 * so it relies on the views the constructor has already found. The getters let callers reach the
 * corner views and change them directly.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameto.R;

import java.util.ArrayList;
import java.util.List;

public class GeneralItemView extends FrameLayout implements View.OnClickListener{
	
	private TextView leftTopText;
	private TextView rightTopText;
	private TextView leftBottomText;
	private TextView rightBottomText;
	private TextView bigButtonText;
	
	private View leftTopArea;
	private View rightTopArea;
	private View leftBottomArea;
	private View rightBottomArea;
	private View bigButton;
	
	private OnPositionClickListener listener;
	
	/**
	 * Order fixes which array entry lands where: index 0 is left top, 1 right top, 2 left bottom,
	 * 3 right bottom and 4 the big button's text.
	 */
	private List<TextView> textViews = new ArrayList<TextView>() ;
	
	private void setClickListeners(){
		bigButton.setOnClickListener(this);
		leftTopArea.setOnClickListener(this);
		rightTopArea.setOnClickListener(this);
		rightBottomArea.setOnClickListener(this);
		leftBottomArea.setOnClickListener(this);
	}

	/**
	 * Inflates nothing and looks up no views, so every view field stays null with this
	 * constructor.
	 */
	public GeneralItemView(Context context) {
		super(context);
	}
	
	public GeneralItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(context, attrs);
	}
	
	private void initFromAttributes(Context context, AttributeSet attrs){
		Resources res = context.getResources();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GeneralItemView);
		/** menu title string array resource */
		int arrayResId = typedArray.getResourceId(0, 0);
		/** icon drawable resource array */
		int drawableResArrayId = typedArray.getResourceId(1, 0);
		// Both ids are read before recycle, because a recycled TypedArray must not be used again.
		typedArray.recycle();
		
		// attachToRoot true makes the inflated children direct content of this FrameLayout, so the
		// findViewById calls below can reach them.
		LayoutInflater.from(context).inflate(R.layout.item_general_mapmenu, this,true);
		
		leftTopText = (TextView) findViewById(R.id.left_top);
		rightTopText = (TextView) findViewById(R.id.right_top);
		leftBottomText = (TextView) findViewById(R.id.left_bottom);
		rightBottomText = (TextView) findViewById(R.id.right_bottom);
		bigButtonText  = (TextView) findViewById(R.id.big_btn_text);
		
		rightTopArea = findViewById(R.id.right_top_area);
		leftTopArea = findViewById(R.id.left_top_area);
		rightBottomArea = findViewById(R.id.right_bottom_area);
		leftBottomArea = findViewById(R.id.left_bottom_area);
		bigButton = findViewById(R.id.big_btn);
		
		
		textViews.add(leftTopText);
		textViews.add(rightTopText);
		textViews.add(leftBottomText);
		textViews.add(rightBottomText);
		textViews.add(bigButtonText);
		
		// A zero id means the attribute was not set. Both arrays are needed; without either one,
		// labels and icons stay as the layout defines them.
		if(arrayResId!=0&&drawableResArrayId!=0){
			String[] textArr = res.getStringArray(arrayResId);
			TypedArray drawableArr = res.obtainTypedArray(drawableResArrayId);
			// Applies only when both arrays hold exactly five entries, one per text view. Any
			// other length, for example four titles, leaves all five views untouched.
			if(textArr.length==drawableArr.length()&&textArr.length==textViews.size()){
				for (int i = 0; i < textArr.length; i++) {
					TextView tv = textViews.get(i);
					tv.setText(textArr[i]);
					// The drawable goes in the top slot, so each icon sits above its label.
					tv.setCompoundDrawablesWithIntrinsicBounds(null, drawableArr.getDrawable(i), null, null);
				}
			}
			drawableArr.recycle();
		}
		
	}
	
	public TextView getmLeftBottom() {
		return leftBottomText;
	}

	public View getmLeftBottomArea() {
		return leftBottomArea;
	}

	public TextView getmLeftTop() {
		return leftTopText;
	}

	public View getmLeftTopArea() {
		return leftTopArea;
	}


	public TextView getmRightBottom() {
		return rightBottomText;
	}

	public View getmRightBottomArea() {
		return rightBottomArea;
	}

	public TextView getmRightTop() {
		return rightTopText;
	}

	public View getmRightTopArea() {
		return rightTopArea;
	}
	
	@Override
	public void onClick(View v) {
		// Without a listener taps are dropped. Ids other than the five areas fall to default and
		// do nothing.
		if(listener!=null){
			switch (v.getId()) {
			case R.id.left_top_area:
				listener.onClick(ButtonPosition.LEFT_TOP);
				break;
			case R.id.right_top_area:
				listener.onClick(ButtonPosition.RIGHT_TOP);
				break;
			case R.id.left_bottom_area:
				listener.onClick(ButtonPosition.LEFT_BOTTOM);
				break;
			case R.id.right_bottom_area:
				listener.onClick(ButtonPosition.RIGHT_BOTTOM);
				break;
			case R.id.big_btn:
				listener.onClick(ButtonPosition.BIG_BUTTON);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Runs after this view has been inflated from its parent XML, which is after the constructor,
	 * so the area fields are already set.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setClickListeners();
	}

	public void setListener(OnPositionClickListener listener) {
		this.listener = listener;
	}
	
}
