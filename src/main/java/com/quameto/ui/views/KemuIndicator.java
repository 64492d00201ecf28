/*
 * Shows a title above one of two lines that mark it as selected or not. The attribute constructor
 * reads the title from XML, inflates the layout and looks up its parts. setSelect then switches
 * between the two lines and the title colour.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameto.R;

public class KemuIndicator extends FrameLayout {
	private TextView titleText;
	private View unselectedLine;
	private View selectedLine;
	private FrameLayout container;
	private Context context;

	public KemuIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * Skips initView, so the view fields stay null with this constructor.
	 */
	public KemuIndicator(Context context) {
		super(context);
	}

	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KemuIndicator);
		String title = typedArray.getString(0);
		typedArray.recycle();

		LayoutInflater.from(context).inflate(R.layout.item_kemu_indicator, this);
		
		titleText = (TextView) findViewById(R.id.kemu_title_text);
		selectedLine = findViewById(R.id.selected_line);
		unselectedLine = findViewById(R.id.unselected_line);
		container = (FrameLayout) findViewById(R.id.container);

		titleText.setText(title);
	}

	public void setSelect(boolean isSelected) {
		// Exactly one of the two lines shows. INVISIBLE rather than GONE keeps both in the layout,
		// so the height does not change.
		selectedLine.setVisibility(isSelected?VISIBLE:INVISIBLE);
		unselectedLine.setVisibility(isSelected?INVISIBLE:VISIBLE);
		// The background is gray_ee in both states; only the lines and the title colour differ.
		container.setBackgroundColor(context.getResources().getColor(R.color.gray_ee));
		int normalColor = context.getResources().getColor(R.color.gray_66);
		int selectedColor = context.getResources().getColor(R.color.blue);
		titleText.setTextColor(isSelected?selectedColor:normalColor);
	}
	
	public void setTitle(String title){
		titleText.setText(title);
	}

}
