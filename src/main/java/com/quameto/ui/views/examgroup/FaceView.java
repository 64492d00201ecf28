/*
 * Emoji picker panel: it lays every emoji from ContentParser out as a grid of image buttons and
 * edits an attached EditText. setEditText must be called before insertFace or deleteBeforeCursor,
 * which both read editText, and it registers a text watcher that onDetachedFromWindow removes.
 * insertFace places an emoji's text at the cursor under an image span, and deleteBeforeCursor
 * removes a whole five-character "[:...]" code or else one character.
 */
package com.quameto.ui.views.examgroup;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quameto.R;
import com.quameto.ui.views.BaseCustomView;
import com.quameto.util.common.ContentParser;
import com.quameto.advert.EmojiEntry;
import com.wuba.android.lib.commons.ToastUtil;

public class FaceView extends BaseCustomView {

    private FrameLayout faceContainer;
    EditText editText;
    int offset = 0;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FaceView(Context context) {
        super(context);
    }

    /**
     * Grid of 8 columns with square cells one eighth of the screen width: at 1080 px, unit is 135,
     * and emoji 10 sits in column 2, row 1, at left 270 and top 135. The container height is fixed
     * at four rows, unit × (8 − 4), whatever the emoji count.
     */
    private void fillFaces(FrameLayout frameLayout) {
        View view;
        int size = 8;
        int unit = getResources().getDisplayMetrics().widthPixels / size;
        EmojiEntry emojiEntry;
        for (int i = 0; i < ContentParser.getInstance(getContext()).getEmojiCount(); i++) {
            int left = (i % size == 0)? 0:(i % size * unit);
            int top = (i / size) * unit;
            view = new ImageButton(getContext());
            view.setBackgroundColor(0);
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(unit, unit);
            view.setOnClickListener(new FaceClickListener(this));
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
            viewParams.leftMargin = left;
            viewParams.topMargin = top;
            viewParams.gravity = Gravity.TOP | Gravity.LEFT;
            view.setLayoutParams(viewParams);
            emojiEntry = ContentParser.getInstance(getContext()).getEmoji(i);
            // Each button's tag is its EmojiEntry, and its image is that entry's resource.
            view.setTag(emojiEntry);
            ((ImageButton)view).setImageResource(emojiEntry.resId);
            frameLayout.addView(view);
        }
        frameLayout.getLayoutParams().height = unit * (size - 4);
        frameLayout.requestLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_face;
    }

    @Override
    protected void initViews() {
        faceContainer = (FrameLayout) findViewById(R.id.face_container);
        fillFaces(faceContainer);
    }

    TextWatcher textWatcher = new FaceTextWatcher(this);

    @Override
    protected void onDetachedFromWindow() {
        // Detaching removes the watcher so the EditText stops calling back into this view.
        if (editText != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
    }


    /**
     * Each call adds the watcher to the new EditText; a second call leaves it registered on the
     * earlier one too.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(textWatcher);
    }

    /**
     * Insertion is refused with a toast when the current length plus the emoji text would pass
     * maxLength; otherwise the image span covers exactly the inserted text so it shows as the
     * icon.
     */
    void insertFace(EmojiEntry emoji) {
        int cursor = editText.getSelectionStart();
        if(editText.getText().length() + emoji.text.length() > maxLength){
            ToastUtil.show(getContext(), "文字长度最多到" + maxLength +"字");
        }else{
            editText.getText().insert(cursor, emoji.text);
            CenteredImageSpan imageSpan = new CenteredImageSpan(getContext(), emoji.resId);
            editText.getText().setSpan(imageSpan, cursor, cursor + emoji.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 输入框向前删除
     * @return 删除字符数
     */
    final int deleteBeforeCursor(){
        // Returns 0 at cursor 0. With "hi[:ab]" and the cursor at 7, the five characters "[:ab]"
        // start with "[:" and end with "]" and go together, returning 5; otherwise only the
        // character before the cursor is removed and 1 is returned.
        int count = 0;
        int cursorPos = editText.getSelectionStart();
        if(cursorPos > 0){
            Editable editable = editText.getText();
            if(cursorPos >= 5){
                CharSequence text = editable.subSequence(cursorPos - 5, cursorPos);
                if(text.toString().startsWith("[:") && text.toString().endsWith("]")){
                    editable.delete(cursorPos - 5, cursorPos);
                    count = 5;
                }
            }
            if(count <= 0) {
                editable.delete(cursorPos - 1, cursorPos);
                editText.setSelection(cursorPos - 1);
                count = 1;
            }
        }
        return count;
    }

    /**
     * No effective limit until setInputMax is called.
     */
    private int maxLength = Integer.MAX_VALUE;
    public void setInputMax(int maxLength){
        this.maxLength = maxLength;
    }

}
