/*
 * Shows a four-step progress indicator inflated from view_baoguo_progress, where each step has a
 * numbered CheckBox and a label, and the step containers and a top line act as connectors.
 * setProgress maps a value to one of four fixed layouts. In each layout, earlier steps are
 * checked, disabled, unnumbered and coloured colorDone, and the current step is unchecked,
 * enabled, numbered and coloured colorInactive. Later steps are unchecked, disabled, numbered and
 * use the label's original colour.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.R;

public class BaoGuoProgress extends LinearLayout {
    private LinearLayout rootLayout;

    private View topLine;

    private View step1;

    private View step2;

    private View step3;

    private View step4;

    private CheckBox checkBox1;

    private CheckBox checkBox2;

    private CheckBox checkBox3;

    private CheckBox checkBox4;

    private TextView label1;

    private TextView label2;

    private TextView label3;

    private TextView label4;

    /**
     * Label colour of the current step.
     */
    private int colorInactive;

    /**
     * Label colour of finished steps.
     */
    private int colorDone;

    /**
     * Plain fill for the connectors behind finished steps.
     */
    private int colorLine;

    /**
     * Label 1's colour as inflated, read before any step method changes it, so later steps can be
     * reset to it.
     */
    private int colorText;

    private Context context;

    public BaoGuoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaoGuoProgress(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context ctx) {
        this.context = ctx;
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // rootLayout is this view.
        rootLayout = (LinearLayout) View.inflate(context, R.layout.view_baoguo_progress, this);
        step1 = rootLayout.findViewById(R.id.step_1);
        step2 = rootLayout.findViewById(R.id.step_2);
        step3 = rootLayout.findViewById(R.id.step_3);
        step4 = rootLayout.findViewById(R.id.step_4);

        checkBox1 = (CheckBox) step1.findViewById(R.id.baoguo_step_1);
        checkBox2 = (CheckBox) step2.findViewById(R.id.baoguo_step_2);
        checkBox3 = (CheckBox) step3.findViewById(R.id.baoguo_step_3);
        checkBox4 = (CheckBox) step4.findViewById(R.id.baoguo_step_4);

        label1 = (TextView) step1.findViewById(R.id.label_1);
        label2 = (TextView) step2.findViewById(R.id.label_2);
        label3 = (TextView) step3.findViewById(R.id.label_3);
        label4 = (TextView) step4.findViewById(R.id.label_4);

        topLine = rootLayout.findViewById(R.id.top_line);

        colorInactive = getResources().getColor(R.color.light_gray);
        colorDone = getResources().getColor(R.color.bg_red);
        colorLine = getResources().getColor(R.color.gray);

        colorText = label1.getCurrentTextColor();
    }

    /**
     * Values 1 to 3 select that step, and 4 to 7 all show step 4; any other value leaves the
     * display unchanged.
     */
    public void setProgress(int paramInt) {
        switch (paramInt) {
            case 1:
                showStep1();
                break;
            case 2:
                showStep2();
                break;
            case 3:
                showStep3();
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                showStep4();
                break;
        }
    }

    /**
     * Starting state: the top line and the first three containers are white, and only step 1 is
     * enabled.
     */
    private void showStep1() {
        topLine.setBackgroundColor(Color.WHITE);
        step1.setBackgroundColor(Color.WHITE);
        step2.setBackgroundColor(Color.WHITE);
        step3.setBackgroundColor(Color.WHITE);

        checkBox1.setChecked(false);
        checkBox1.setEnabled(true);
        checkBox1.setText("1");
        label1.setTextColor(colorInactive);

        checkBox2.setChecked(false);
        checkBox2.setEnabled(false);
        checkBox2.setText("2");
        label2.setTextColor(colorText);

        checkBox3.setChecked(false);
        checkBox3.setEnabled(false);
        checkBox3.setText("3");
        label3.setTextColor(colorText);
        checkBox4.setChecked(false);
        checkBox4.setEnabled(false);
        checkBox4.setText(String.valueOf(4));
        label4.setTextColor(colorText);

    }

    /**
     * The finished step's container takes the step_progress_line drawable leading into the current
     * step, while the later containers stay white.
     */
    private void showStep2() {
        topLine.setBackgroundColor(colorLine);
        step1.setBackgroundResource(R.drawable.step_progress_line);
        step2.setBackgroundColor(Color.WHITE);
        step3.setBackgroundColor(Color.WHITE);

        checkBox1.setChecked(true);
        checkBox1.setEnabled(false);
        checkBox1.setText("");
        label1.setTextColor(colorDone);

        checkBox2.setChecked(false);
        checkBox2.setEnabled(true);
        checkBox2.setText("2");
        label2.setTextColor(colorInactive);

        checkBox3.setChecked(false);
        checkBox3.setEnabled(false);
        checkBox3.setText("3");
        label3.setTextColor(colorText);

        checkBox4.setChecked(false);
        checkBox4.setEnabled(false);
        checkBox4.setText("4");
        label4.setTextColor(colorText);
    }

    /**
     * Step 1's container becomes a plain line, and step 2's takes the step_progress_line drawable.
     */
    private void showStep3() {
        topLine.setBackgroundColor(colorLine);
        step1.setBackgroundColor(colorLine);
        step2.setBackgroundResource(R.drawable.step_progress_line);
        step3.setBackgroundColor(Color.WHITE);

        checkBox1.setChecked(true);
        checkBox1.setEnabled(false);
        checkBox1.setText("");
        label1.setTextColor(colorDone);

        checkBox2.setChecked(true);
        checkBox2.setEnabled(false);
        checkBox2.setText("");
        label2.setTextColor(colorDone);

        checkBox3.setChecked(false);
        checkBox3.setEnabled(true);
        checkBox3.setText("3");
        label3.setTextColor(colorInactive);

        checkBox4.setChecked(false);
        checkBox4.setEnabled(false);
        checkBox4.setText("4");
        label4.setTextColor(colorText);
    }

    /**
     * The earlier containers become plain lines and step 3's takes the drawable; step 4's
     * container background is not set here.
     */
    private void showStep4() {
        topLine.setBackgroundColor(colorLine);
        step1.setBackgroundColor(colorLine);
        step2.setBackgroundColor(colorLine);
        step3.setBackgroundResource(R.drawable.step_progress_line);

        checkBox1.setChecked(true);
        checkBox1.setEnabled(false);
        checkBox1.setText("");
        label1.setTextColor(colorDone);

        checkBox2.setChecked(true);
        checkBox2.setEnabled(false);
        checkBox2.setText("");
        label2.setTextColor(colorDone);

        checkBox3.setChecked(true);
        checkBox3.setEnabled(false);
        checkBox3.setText("");
        label3.setTextColor(colorDone);

        checkBox4.setChecked(false);
        checkBox4.setEnabled(true);
        checkBox4.setText("4");
        label4.setTextColor(colorInactive);
    }
}
