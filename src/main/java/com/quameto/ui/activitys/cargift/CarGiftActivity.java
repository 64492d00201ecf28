/*
 * Runs a screen that walks the user through a chain of steps: baoming, kemu1 to kemu4, naben, and
 * then receiving the package. The user can log hours, scores, a payment amount and a card photo
 * along the way. Server data arrives in onReceiveData, which stores it and copies the progress
 * index, fills counts and labels in initValue, and then colours, hides and enables step views in
 * initViewGone, which reads the totals initValue has just computed. Steps are reached by index
 * into parallel view arrays, and clicks open picker or input dialogs whose values are posted to
 * cargift/ endpoints. Helper callback classes then patch the views through setEnableTrue,
 * setEnableFlase, upPic and refreshImageView, while the isRefresh flag decides whether onResume
 * reloads everything.
 */
package com.quameto.ui.activitys.cargift;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.CarGift;
import com.quameto.bean.PhotoItem;
import com.quameto.bean.CarGift.Kemu2Entity.StudyTimesEntity;
import com.quameto.bean.CarGift.Kemu3Entity;
import com.quameto.bean.api.ApiBase;
import com.quameto.util.AppHelper;
import com.quameto.util.BitmapLoader;
import com.quameto.util.data.DataCallback;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.SimpleNetWorkModel;
import com.quameto.common.data.request.BaseRequest;
import com.quameto.account.AccountManager;
import com.quameto.dao.ApiClient;
import com.quameto.dao.database.ExamResultDao;
import com.quameto.dao.database.UserPrefs;
import com.quameto.net.CommentItem;
import com.quameto.net.RequestManager;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.activitys.WebViewNormalActivity;
import com.quameto.ui.activitys.examgroup.photo.PhotoSelectActivity;
import com.quameto.ui.views.CircleImageView;
import com.quameto.ui.views.DashedHeightLine;
import com.quameto.ui.views.FlowLayout;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.dialog.NumberPickerDialog2;
import com.quameto.ui.views.dialog.PickerCallback;
import com.wuba.android.lib.commons.DeviceUtil;
import com.wuba.android.lib.commons.PhoneValidator;
import com.wuba.android.lib.commons.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, as the data callback for the loaders it creates and as the
 * picker callback for NumberPickerDialog2, so every one of those paths ends up changing the fields
 * of this single object.
 */
public class CarGiftActivity extends BaseNetWorkActivity<CarGift, CarGiftIndexRequest> implements View.OnClickListener,
        DataCallback<CarGift>, PickerCallback {

    /**
     * Holds the last non-null CarGift passed to onReceiveData. It is null until then, and both
     * initValue and initViewGone dereference it, so neither may run before the first successful
     * load.
     */
    private CarGift mData;
    private SimpleNetWorkModel<CarGift, CarGiftIndexRequest> mNetWorkModel;

    SimpleDraweeView loading_view;
    View loaded_error_view;
    /**
     * Set to 1 in initValue when any kemu2 or kemu3 study entry's day string equals today's date.
     * Once it is 1, onClick refuses both add-hours buttons before it checks anything else.
     */
    int isAdd = 0;
    /**
     * When false, onResume sends a fresh CarGiftIndexRequest. The go_sigh click clears it before
     * opening SignActivity, so returning from there reloads, while the photo and web-view clicks
     * set it so returning from those does not.
     */
    boolean isRefresh = true;
    Handler mHandler = new UploadHandler(this);
    TextView sign_allcount;
    TextView sign_leftcount;
    private TextView go_sign;
    /**
     * Holds today's sign count from the last load. onClick rejects btn_sigh taps once this reaches
     * 100, and nothing here increments it locally.
     */
    int today_count;
    private RelativeLayout btn_sign;
    private LinearLayout btn_look;
    private LinearLayout btn_reveive;

    private CircleImageView img_add;
    private SimpleDraweeView img_icon;
    Dialog mDialog;
    private ProgressDialog mProgressDialog;
    private LinearLayout.LayoutParams param;
    View inner_container;

    /**
     * 报名
     */

    private LinearLayout baoming;
    private ImageView baoming_img;
    private TextView baoming_txt;
    private TextView baoming_title;
    private ImageView baoming_icon;
    TextView baoming_money;
    private DashedHeightLine baoming_line;

    /**
     * 科目1
     */

    private LinearLayout kemu1;
    private ImageView kemu1_img;
    private TextView kemu1_txt;
    private TextView kemu1_title;
    private ImageView kemu1_icon;
    TextView kemu1_score;
    private DashedHeightLine kemu1_line;

    /**
     * 科目2addview
     */

    private LinearLayout kemu2_add_time;
    private ImageView kemu2_add_time_img;
    private TextView kemu2_add_time_txt;

    /**
     * 科目2
     */

    private LinearLayout kemu2;
    private ImageView kemu2_img;
    private TextView kemu2_txt;
    private TextView kemu2_title;
    private ImageView kemu2_icon;
    TextView kemu2_score;
    private DashedHeightLine kemu2_line;
    private TextView kemu2_finish_time;

    /**
     * 科目3add
     */

    private LinearLayout kemu3_add_time;
    private ImageView kemu3_add_time_img;
    private TextView kemu3_add_time_txt;

    /**
     * 科目3
     */

    private LinearLayout kemu3;
    private ImageView kemu3_img;
    private TextView kemu3_txt;
    private TextView kemu3_title;
    private ImageView kemu3_icon;
    TextView kemu3_score;
    private DashedHeightLine kemu3_line;
    private TextView kemu3_finish_time;

    /**
     * 科目4
     */

    private LinearLayout kemu4;
    private ImageView kemu4_img;
    private TextView kemu4_txt;
    private TextView kemu4_title;
    private ImageView kemu4_icon;
    TextView kemu4_score;
    private DashedHeightLine kemu4_line;

    private ImageView naben_icon;
    private TextView naben_title;
    private TextView naben_tip;
    private FrameLayout btn;
    private TextView txt_btn;
    private TextView baoming_school;
    /**
     * Sets the number of hour cells per flow-layout row. initView divides the free width by it to
     * size every cell.
     */
    private int colum = 5;
    /**
     * Parallel arrays indexed by step, where 0 is baoming and 1 to 4 are kemu1 to kemu4. btn_list,
     * img_list and txt_list add index 5 for kemu2_add_time and 6 for kemu3_add_time, icon_list and
     * title_list use index 5 for naben, and line_list ends at index 4.
     */
    private LinearLayout[] btn_list;
    private DashedHeightLine[] line_list;
    private ImageView[] icon_list;
    private ImageView[] img_list;
    private TextView[] txt_list;
    private TextView[] title_list;
    private int padding;

    private PKProgressBar bar_exercise;
    private PKProgressBar bar_test;
    private PKProgressBar bar_kemu4_exercise;
    private PKProgressBar bar_kemu4_test;

    FlowLayout flowlayout2;
    FlowLayout flowlayout3;

    private LinearLayout.LayoutParams param_fill;
    private int layout_widht;
    /**
     * Holds the step index, copied from the server in onReceiveData. Values 0 to 4 point at a
     * step, 5 allows the photo upload, and 6 and 7 show the receive button with different labels;
     * setEnableTrue(4) and upPic also advance it locally without a reload.
     */
    private int progress = 0;
    /**
     * The disabled text colour. onClick treats a txt_list entry that still has this exact colour
     * as a locked step.
     */
    int default_color;
    String how_much;

    /**
     * Hour totals, rebuilt from zero on each initValue. They are compared against 20 and 12 to
     * decide whether an add-hours phase is done.
     */
    int times2;
    int times3;
    /**
     * Practice and exam counts. The targets of 1000 practices and 10 exams scale the progress bars
     * and also gate the kemu1 and kemu4 score buttons in initViewGone.
     */
    int kemu1_prac;
    int kemu1_exam;
    int kemu4_prac;
    int kemu4_exam;

    private int paddingLeft;
    private int paddingRight;

    public static final int BAOMING = 0x00;
    /**
     * Request code for PhotoSelectActivity; onActivityResult handles only results that carry it.
     */
    public static final int JZ_PIC = 111;
    /**
     * Hour targets for the kemu2 and kemu3 phases. initValue and setEnableFlase compare against
     * the literals 20 and 12 instead, so a change to these numbers has to be made in those places
     * too.
     */
    public static final int TIMES_K2 = 20;
    public static final int TIMES_K3 = 12;
    private int width;
    private int time_color;

    /**
     * Binds the uploaded-card image and the add button. Only img_add gets a click handler, and its
     * corner radius is 5dp converted to pixels.
     */
    private void CreateImageContainer() {
        img_icon = (SimpleDraweeView) findViewById(R.id.gift_naben);
        img_add = (CircleImageView) findViewById(R.id.gift_upnaben);
        img_add.setmCornerRadius(DeviceUtil.dip2px(mContext, 5));
        img_add.setOnClickListener(this);
    }

    /**
     * refreshImageView calls this at the end of an upload. It does nothing when the dialog was
     * never built, is not showing, or the activity is finishing, because dismissing a dialog whose
     * window is going away can throw.
     */
    final void dismissDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing() && !isFinishing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Loader completion is routed into onReceiveData, so a reload runs the same fill-then-style
     * sequence as the first load.
     */
    @Override
    public void finishUpdate(CarGift entity) {
        onReceiveData(entity);
    }

    @Override
    protected int getContentResId() {
        return R.layout.gift;
    }

    /**
     * Creates the loader once and caches it, so every later call returns the same instance, with
     * this activity passed as both arguments.
     */
    @Override
    protected NetWorkModel<CarGift, CarGiftIndexRequest> getNetWorkModel() {
        if (mNetWorkModel == null) {
            mNetWorkModel = new CarGiftLoader(this, this);
        }
        return mNetWorkModel;
    }

    @Override
    protected String getSubTitle() {
        return "学车大礼包";
    }

    /**
     * Order matters. The image, progress-bar and view binders must run before any field is used.
     * The progress dialog is built here so that onActivityResult and dismissDialog find it.
     * saveExerciseCount runs last and posts the locally stored practice counts to the server.
     */
    @Override
    protected void initViews() {
        writeToStatistical("Package_PV", false);
        setRightText("查看学车历程");
        setRightOnClick(new MyFootClickListener(this));
        getBtnRight().setTextColor(getResources().getColor(R.color.title_right_text_color));
        showRight();
        time_color = getResources().getColor(R.color.time_font_color);
        CreateImageContainer();
        initProgressBar();
        initView();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("图片上传中……");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        saveExerciseCount(this);
    }

    /**
     * Fills counts, hour cells, scores and progress bars from mData. It also recomputes times2,
     * times3 and the kemu1 and kemu4 counts that initViewGone reads next. Each flow layout is
     * emptied before it is refilled, so a reload does not duplicate cells.
     */
    private void initValue() {
        today_count = mData.getSign().getTodayCount();
        sign_allcount.setText(mData.getSign().getTotalCount() + "次");
        sign_leftcount.setText("（今日" + today_count + "次）");
        String school = UserPrefs.getSchoolName(mContext);
        baoming_school.setText(school + "学车");
        List<StudyTimesEntity> list = mData.getKemu2().getStudy_times();
        int size = list.size();
        flowlayout2.removeAllViews();
        times2 = 0;
        // Adds one cell per study entry while summing the hours, and appends a summary cell after
        // the last entry once the sum reaches 20. For entries of 8, 6 and 7 hours, times2 becomes
        // 21 and four cells appear: 8, 6, 7 and an end cell showing 21. An empty list adds no
        // cells and leaves times2 at 0.
        for (int i = 0; i < size; i++) {
            StudyTimesEntity entity = list.get(i);
            times2 += entity.getSudy_time();
            flowlayout2.addView(getChildView(entity.getStudy_day(), entity.getSudy_time()));
            if (i == size - 1) {
                if (times2 >= 20) {
                    flowlayout2.addView(getEndChildView(times2));
                }
            }
            // Dates are compared as strings, so the server's study_day must use the same
            // yyyy.MM.dd form that getCurrentDate produces for today to be detected.
            if (entity.getStudy_day().equals(getCurrentDate())) {
                isAdd = 1;
            }
        }
        kemu2_finish_time.setText("" + times2);
        List<Kemu3Entity.StudyTimesEntity> list3 = mData.getKemu3().getStudy_times();
        int size3 = list3.size();
        flowlayout3.removeAllViews();
        times3 = 0;
        // Builds the kemu3 cells the same way as kemu2, but adds the end cell once times3 reaches
        // 12.
        for (int i = 0; i < size3; i++) {
            Kemu3Entity.StudyTimesEntity entity = list3.get(i);
            times3 += entity.getSudy_time();
            flowlayout3.addView(getChildView(entity.getStudy_day(), entity.getSudy_time()));
            if (i == size3 - 1) {
                if (times3 >= 12) {
                    flowlayout3.addView(getEndChildView(times3));
                }
            }
            if (entity.getStudy_day().equals(getCurrentDate())) {
                isAdd = 1;
            }
        }
        kemu3_finish_time.setText("" + times3);
        // A zero money or grade shows as a blank label rather than "0", because of getInValue.
        baoming_money.setText(getInValue(mData.getBaoming().getMoney(), "元"));
        kemu1_score.setText(getInValue(mData.getKemu1().getExam_grade(), "分"));
        kemu2_score.setText(getInValue(mData.getKemu2().getExam_grade(), "分"));
        kemu3_score.setText(getInValue(mData.getKemu3().getExam_grade(), "分"));
        kemu4_score.setText(getInValue(mData.getKemu4().getExam_grade(), "分"));
        kemu1_prac = mData.getKemu1().getPrac_count();
        kemu1_exam = mData.getKemu1().getExam_count();
        // Each bar gets a percentage of a fixed target, truncated to an int. For example, 350
        // practices give 35 and 4 exams give 40, while counts above the target, such as 1200
        // practices, pass 120 to the bar unchanged.
        float ex = kemu1_prac / 1000.0F * 100.0F;
        bar_exercise.setProgress((int) ex);
        bar_exercise.setTitle(kemu1_prac + "题");
        float test = kemu1_exam / 10.0F * 100.0F;
        bar_test.setProgress((int) test);
        bar_test.setTitle(kemu1_exam + "次");
        kemu4_prac = mData.getKemu4().getPrac_count();
        kemu4_exam = mData.getKemu4().getExam_count();
        float ex3 = kemu4_prac / 1000.0F * 100.0F;
        bar_kemu4_exercise.setProgress((int) ex3);
        bar_kemu4_exercise.setTitle(kemu4_prac + "题");
        float test3 = kemu4_exam / 10.0F * 100.0F;
        bar_kemu4_test.setProgress((int) test3);
        bar_kemu4_test.setTitle(kemu4_exam + "次");
        // Only the first card URL is used. A non-empty URL hides the add button and tip and shows
        // the remote image, which is disabled so it cannot be tapped. A null or empty list, or an
        // empty first URL, shows the add button instead.
        if (mData.getNaben().getCard_url() != null && !mData.getNaben().getCard_url().isEmpty()) {
            String url = mData.getNaben().getCard_url().get(0).toString();
            if (!TextUtils.isEmpty(url)) {
                img_icon.setVisibility(View.VISIBLE);
                img_add.setVisibility(View.GONE);
                naben_tip.setVisibility(View.GONE);
                img_icon.setImageURI(Uri.parse(url));
                img_icon.setEnabled(false);
            } else {
                img_icon.setVisibility(View.GONE);
                img_add.setVisibility(View.VISIBLE);
            }
        } else {
            img_icon.setVisibility(View.GONE);
            img_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Treats zero as not recorded: 0 gives an empty string, while 85 with the unit 分 gives "85分".
     */
    private String getInValue(int data, String unit) {
        return data == 0 ? "" : data + unit;
    }

    /**
     * Configures all four bars the same way: no animation, a border of 2, and left and right
     * colours passed as resource ids rather than resolved colour values.
     */
    private void initProgressBar() {
        bar_exercise = (PKProgressBar) findViewById(R.id.bar_exercise);
        bar_exercise.setIsAnim(false);
        bar_exercise.setBorder(2, R.color.end_time_color);
        bar_exercise.setBackcolor(false);
        bar_exercise.setLeftPaintColor(R.color.progress_left_color);
        bar_exercise.setRightPaintColor(R.color.progress_right_color);
        bar_test = (PKProgressBar) findViewById(R.id.bar_test);
        bar_test.setIsAnim(false);
        bar_test.setBorder(2, R.color.end_time_color);
        bar_test.setBackcolor(false);
        bar_test.setLeftPaintColor(R.color.progress_left_color);
        bar_test.setRightPaintColor(R.color.progress_right_color);
        bar_kemu4_exercise = (PKProgressBar) findViewById(R.id.bar_kemu4_exercise);
        bar_kemu4_exercise.setIsAnim(false);
        bar_kemu4_exercise.setBorder(2, R.color.end_time_color);
        bar_kemu4_exercise.setBackcolor(false);
        bar_kemu4_exercise.setLeftPaintColor(R.color.progress_left_color);
        bar_kemu4_exercise.setRightPaintColor(R.color.progress_right_color);
        bar_kemu4_test = (PKProgressBar) findViewById(R.id.bar_kemu4_test);
        bar_kemu4_test.setIsAnim(false);
        bar_kemu4_test.setBorder(2, R.color.end_time_color);
        bar_kemu4_test.setBackcolor(false);
        bar_kemu4_test.setLeftPaintColor(R.color.progress_left_color);
        bar_kemu4_test.setRightPaintColor(R.color.progress_right_color);
    }

    private void initView() {
        sign_allcount = (TextView) findViewById(R.id.sigh_allcount);
        sign_leftcount = (TextView) findViewById(R.id.sigh_leftcount);
        go_sign = (TextView) findViewById(R.id.go_sigh);
        go_sign.setOnClickListener(this);
        btn_sign = (RelativeLayout) findViewById(R.id.btn_sigh);
        btn_sign.setOnClickListener(this);
        // The side paddings and gap are converted from dp, so their pixel values depend on screen
        // density.
        paddingLeft = AppHelper.dpToPx(mContext, 34);
        paddingRight = AppHelper.dpToPx(mContext, 15);
        padding = AppHelper.dpToPx(mContext, 10);
        width = DeviceUtil.getScreenWidth(mContext);
        // On screens at most 640 pixels wide, a raw 52 pixels replaces the converted left padding.
        if (width <= 640) {
            paddingLeft = 52;
        }
        // Cell side = (screen width − left − right − one gap per column) / colum, using integer
        // division. If the conversions give 102, 45 and 30 on a 1080-pixel screen, that is (1080 −
        // 102 − 45 − 150) / 5 = 156 pixels.
        layout_widht = (width - paddingLeft - paddingRight - padding * colum) / colum;
        // This single LayoutParams instance is shared by every hour cell, so getChildView and
        // getEndChildView change its margins for all cells at once.
        param = new LinearLayout.LayoutParams(layout_widht, layout_widht);
        flowlayout2 = (FlowLayout) findViewById(R.id.flowlayout2);
        flowlayout3 = (FlowLayout) findViewById(R.id.flowlayout3);
        // Negative side margins of one gap widen each flow layout, which offsets the left margin
        // that every cell is given.
        param_fill = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        param_fill.leftMargin = -padding;
        param_fill.rightMargin = -padding;
        flowlayout2.setLayoutParams(param_fill);
        flowlayout3.setLayoutParams(param_fill);
        inner_container = findViewById(R.id.root_container);
        loading_view = (SimpleDraweeView) findViewById(R.id.pb_view);
        loaded_error_view = findViewById(R.id.loaded_error);
        loaded_error_view.setOnClickListener(new SaveCountClickListener(this));
        btn_reveive = (LinearLayout) findViewById(R.id.btn_reveive);
        btn_look = (LinearLayout) findViewById(R.id.btn_look);
        btn_reveive.setOnClickListener(this);
        btn_look.setOnClickListener(this);
        kemu2_add_time = (LinearLayout) findViewById(R.id.kemu2_add_time);
        kemu2_add_time_img = (ImageView) findViewById(R.id.kemu2_add_time_img);
        kemu2_add_time_txt = (TextView) findViewById(R.id.kemu2_add_time_txt);
        kemu2_add_time.setOnClickListener(this);
        kemu3_add_time = (LinearLayout) findViewById(R.id.kemu3_add_time);
        kemu3_add_time_img = (ImageView) findViewById(R.id.kemu3_add_time_img);
        kemu3_add_time_txt = (TextView) findViewById(R.id.kemu3_add_time_txt);
        kemu3_add_time.setOnClickListener(this);
        baoming = (LinearLayout) findViewById(R.id.baoming);
        baoming_img = (ImageView) findViewById(R.id.baoming_img);
        baoming_icon = (ImageView) findViewById(R.id.baoming_icon);
        baoming_txt = (TextView) findViewById(R.id.baoming_txt);
        baoming_title = (TextView) findViewById(R.id.baoming_title);
        baoming.setOnClickListener(this);
        baoming_money = (TextView) findViewById(R.id.baoming_money);
        baoming_line = (DashedHeightLine) findViewById(R.id.bao_line);
        kemu1 = (LinearLayout) findViewById(R.id.kemu1);
        kemu1_img = (ImageView) findViewById(R.id.kemu1_img);
        kemu1_icon = (ImageView) findViewById(R.id.kemu1_icon);
        kemu1_txt = (TextView) findViewById(R.id.kemu1_txt);
        kemu1_title = (TextView) findViewById(R.id.kemu1_title);
        kemu1.setOnClickListener(this);
        kemu1_score = (TextView) findViewById(R.id.kemu1_score);
        kemu1_score.setOnClickListener(this);
        kemu1_line = (DashedHeightLine) findViewById(R.id.kemu1_line);
        kemu2 = (LinearLayout) findViewById(R.id.kemu2);
        kemu2_img = (ImageView) findViewById(R.id.kemu2_img);
        kemu2_icon = (ImageView) findViewById(R.id.kemu2_icon);
        kemu2_txt = (TextView) findViewById(R.id.kemu2_txt);
        kemu2_title = (TextView) findViewById(R.id.kemu2_title);
        kemu2_finish_time = (TextView) findViewById(R.id.kemu2_finish_time);
        kemu2.setOnClickListener(this);
        kemu2_score = (TextView) findViewById(R.id.kemu2_score);
        kemu2_score.setOnClickListener(this);
        kemu2_line = (DashedHeightLine) findViewById(R.id.kemu2_line);
        kemu3 = (LinearLayout) findViewById(R.id.kemu3);
        kemu3_img = (ImageView) findViewById(R.id.kemu3_img);
        kemu3_icon = (ImageView) findViewById(R.id.kemu3_icon);
        kemu3_txt = (TextView) findViewById(R.id.kemu3_txt);
        kemu3_title = (TextView) findViewById(R.id.kemu3_title);
        kemu3_finish_time = (TextView) findViewById(R.id.kemu3_finish_time);
        kemu3.setOnClickListener(this);
        kemu3_score = (TextView) findViewById(R.id.kemu3_score);
        kemu3_score.setOnClickListener(this);
        kemu3_line = (DashedHeightLine) findViewById(R.id.kemu3_line);
        kemu4 = (LinearLayout) findViewById(R.id.kemu4);
        kemu4_img = (ImageView) findViewById(R.id.kemu4_img);
        kemu4_icon = (ImageView) findViewById(R.id.kemu4_icon);
        kemu4_txt = (TextView) findViewById(R.id.kemu4_txt);
        kemu4_title = (TextView) findViewById(R.id.kemu4_title);
        kemu4.setOnClickListener(this);
        kemu4_score = (TextView) findViewById(R.id.kemu4_score);
        kemu4_score.setOnClickListener(this);
        kemu4_line = (DashedHeightLine) findViewById(R.id.kemu4_line);
        naben_icon = (ImageView) findViewById(R.id.naben_icon);
        btn = (FrameLayout) findViewById(R.id.btn);
        btn.setOnClickListener(this);
        txt_btn = (TextView) findViewById(R.id.txt_btn);
        naben_tip = (TextView) findViewById(R.id.naben_tip);
        naben_title = (TextView) findViewById(R.id.naben_title);
        baoming_school = (TextView) findViewById(R.id.baoming_school);
        // The arrays copy the view references at this point, so they must be built after every
        // findViewById above; a view bound later would not appear in them.
        line_list = new DashedHeightLine[] { baoming_line, kemu1_line, kemu2_line, kemu3_line, kemu4_line };
        btn_list = new LinearLayout[] { baoming, kemu1, kemu2, kemu3, kemu4, kemu2_add_time, kemu3_add_time };
        img_list = new ImageView[] { baoming_img, kemu1_img, kemu2_img, kemu3_img, kemu4_img, kemu2_add_time_img,
                kemu3_add_time_img };
        icon_list = new ImageView[] { baoming_icon, kemu1_icon, kemu2_icon, kemu3_icon, kemu4_icon, naben_icon };
        txt_list = new TextView[] { baoming_txt, kemu1_txt, kemu2_txt, kemu3_txt, kemu4_txt, kemu2_add_time_txt,
                kemu3_add_time_txt };
        title_list = new TextView[] { baoming_title, kemu1_title, kemu2_title, kemu3_title, kemu4_title, naben_title };
        // Resolved once here so onClick can compare it directly with getCurrentTextColor.
        default_color = getResources().getColor(R.color.grid_unabled_font);
    }

    /**
     * Restyles every step from progress and from the counts initValue set. Entries before progress
     * look finished, the entry at progress looks current, and later entries look locked. For
     * example, with progress 2 the baoming and kemu1 dots are finished, the kemu2 dot is on, kemu3
     * onward stay normal, and buttons 0 and 1 are hidden.
     */
    private void initViewGone() {
        for (int i = 0; i < line_list.length; i++) {
            // Lines use a strict greater-than, so the line at the current step is already coloured
            // as reached.
            if (i > progress) {
                line_list[i].setColor(R.color.line_default_color);
            } else {
                line_list[i].setColor(R.color.blue_507daf);
            }
        }
        for (int i = 0; i < icon_list.length; i++) {
            if (i > progress) {
                icon_list[i].setImageResource(R.drawable.dot_normal);
            }
            if (i < progress) {
                icon_list[i].setImageResource(R.drawable.dot_finish);
            }
            // The i < 6 test always holds, because icon_list and title_list have six entries.
            if (progress == i && i < 6) {
                icon_list[i].setImageResource(R.drawable.dot_on);
            }
        }
        for (int i = 0; i < title_list.length; i++) {
            if (i > progress) {
                title_list[i].setTextColor(getResources().getColor(R.color.grid_unabled_font));
            }
            if (i < progress) {
                title_list[i].setTextColor(getResources().getColor(R.color.blue_507daf));
            }
            if (progress == i && i < 6) {
                title_list[i].setTextColor(getResources().getColor(R.color.test_result_text_color_blue));
            }
        }
        // Hides buttons of finished steps, then hides the add-hours buttons once their phase is
        // over: button 5 at progress 3, and both 5 and 6 above 3. The two progress-only checks do
        // not depend on i and give the same result on every pass.
        for (int i = 0; i < btn_list.length; i++) {
            if (i < progress) {
                btn_list[i].setVisibility(View.GONE);
            }
            if (progress == 3) {
                btn_list[5].setVisibility(View.GONE);
            }
            if (progress > 3) {
                btn_list[5].setVisibility(View.GONE);
                btn_list[6].setVisibility(View.GONE);
            }
            // At kemu1, reaching both targets enables the button only if no grade exists yet; if a
            // grade is already recorded the button is hidden.
            if (progress == 1 && i == 1) {
                if (kemu1_prac >= 1000 && kemu1_exam >= 10) {
                    if (mData.getKemu1().getExam_grade() == 0) {
                        btn_list[i].setEnabled(true);
                    } else {
                        btn_list[i].setVisibility(View.GONE);
                    }
                }
            }
            // At kemu2, reaching 20 hours hides the add-hours button, and the step button is
            // hidden only when a grade is already recorded.
            if (progress == 2 && (i == 2 || i == 5)) {
                if (times2 >= TIMES_K2) {
                    if (i == 5) {
                        btn_list[i].setVisibility(View.GONE);
                    }
                    if (i == 2) {
                        if (mData.getKemu2().getExam_grade() != 0) {
                            btn_list[i].setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (progress == 3 && (i == 3 || i == 6)) {
                if (times3 >= TIMES_K3) {
                    if (i == 6) {
                        btn_list[i].setVisibility(View.GONE);
                    }
                    if (i == 3) {
                        if (mData.getKemu3().getExam_grade() != 0) {
                            btn_list[i].setVisibility(View.GONE);
                        }
                    }
                }
            }
            if (progress == 4 && i == 4) {
                if (kemu4_prac >= 1000 && kemu4_exam >= 10) {
                    if (mData.getKemu4().getExam_grade() == 0) {
                        btn_list[i].setEnabled(true);
                    } else {
                        btn_list[i].setVisibility(View.GONE);
                    }
                }
            }
        }
        // Images for steps after progress are reset to normal. Below the hour target, the
        // add-hours image is highlighted instead of the step image; kemu1 and kemu4 are
        // highlighted only after both count targets are met.
        for (int i = 0; i < img_list.length; i++) {
            if (i > progress) {
                img_list[i].setImageResource(R.drawable.btn_normal);
            }
            if (progress == 1 && i == 1) {
                if (kemu1_prac >= 1000 && kemu1_exam >= 10) {
                    img_list[i].setImageResource(R.drawable.btn_on);
                }
            }
            if (progress == 2 && (i == 2 || i == 5)) {
                if (times2 < TIMES_K2) {
                    if (i == 2) {
                        img_list[i].setImageResource(R.drawable.btn_normal);
                    }
                    if (i == 5) {
                        img_list[i].setImageResource(R.drawable.btn_on);
                    }
                }
            }
            if (progress == 3 && (i == 3 || i == 6)) {
                if (times3 < TIMES_K3) {
                    if (i == 3) {
                        img_list[3].setImageResource(R.drawable.btn_normal);
                    }
                    if (i == 6) {
                        img_list[i].setImageResource(R.drawable.btn_on);
                    }
                }
            }
            if (progress == 4 && i == 4) {
                if (kemu4_prac >= 1000 && kemu4_exam >= 10) {
                    img_list[i].setImageResource(R.drawable.btn_on);
                }
            }
        }
        // Text colours follow the same rules as the images. onClick reads these colours to decide
        // whether a step is unlocked, so this loop and the image loop must change together.
        for (int i = 0; i < txt_list.length; i++) {
            if (i > progress) {
                txt_list[i].setTextColor(getResources().getColor(R.color.grid_unabled_font));
            }
            if (progress == 1 && i == 1) {
                if (kemu1_prac >= 1000 && kemu1_exam >= 10) {
                    txt_list[i].setTextColor(getResources().getColor(R.color.blue_507daf));
                }
            }
            if (progress == 2 && (i == 2 || i == 5)) {
                if (times2 < TIMES_K2) {
                    if (i == 2) {
                        txt_list[i].setTextColor(getResources().getColor(R.color.grid_unabled_font));
                    }
                    if (i == 5) {
                        txt_list[i].setTextColor(getResources().getColor(R.color.blue_507daf));
                    }
                }
            }
            if (progress == 3 && (i == 3 || i == 6)) {
                if (times3 < TIMES_K3) {
                    if (i == 3) {
                        txt_list[i].setTextColor(getResources().getColor(R.color.grid_unabled_font));
                    }
                    if (i == 6) {
                        txt_list[i].setTextColor(getResources().getColor(R.color.blue_507daf));
                    }
                }
            }
            if (progress == 4 && i == 4) {
                if (kemu4_prac >= 1000 && kemu4_exam >= 10) {
                    txt_list[i].setTextColor(getResources().getColor(R.color.blue_507daf));
                }
            }
        }
        // Progress 5 unlocks the add button. Progress 6 and 7 swap the look button for the receive
        // button, with different labels.
        if (progress == 5) {
            img_add.setEnabled(true);
        } else if (progress == 6) {
            btn_reveive.setVisibility(View.VISIBLE);
            btn_look.setVisibility(View.GONE);
            txt_btn.setText("领取大礼包!");
        } else if (progress == 7) {
            btn_reveive.setVisibility(View.VISIBLE);
            btn_look.setVisibility(View.GONE);
            txt_btn.setText("查看我的大礼包");
        }

        // Above 5, every title, including naben's, turns blue, which overrides the colours set
        // earlier in this method.
        if (progress > 5) {
            TextView[] views = title_list;
            int length = views.length;
            for (int i = 0; i < length; i++) {
                views[i].setTextColor(getResources().getColor(R.color.blue_507daf));
            }
        }
    }

    /**
     * Posts the typed amount to cargift/post/school; EnrollCallback receives the same string.
     */
    final void postMoney(String money) {
        BaseRequest request = new PayRequest(this, money);
        request.setTailUrl("cargift/post/school");
        request.setMethod(1);
        ApiClient.getInstance(mContext).requestApi(request, ApiBase.class, new EnrollCallback(this, money));
    }

    /**
     * Handles only JZ_PIC results. A null intent, a missing extra or an empty list returns without
     * showing the dialog. Otherwise the non-cancelable spinner is shown and the upload runs on a
     * new thread so the UI thread is not blocked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (result == null) {
            return;
        }
        if (requestCode == JZ_PIC) {
            List<PhotoItem> photos = null;
            if (result != null && result.getSerializableExtra("img_paths") != null) {
                photos = (List<PhotoItem>) result.getSerializableExtra("img_paths");
            }
            // Nothing picked: nothing to upload (PhotoUploadTask needs at least one photo).
            if (photos == null || photos.isEmpty()) {
                return;
            }
            if (mProgressDialog != null) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            }
            new Thread(new PhotoUploadTask(this, photos)).start();
        }
    }

    /**
     * Step rows fall through into their score case once unlocked, so tapping kemu1 or kemu1_score
     * opens the same dialog. A tap on a score label itself skips the lock check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.go_sigh:
            isRefresh = false;
            Intent baoming = new Intent(mContext, SignActivity.class);
            startActivity(baoming);
            break;
        case R.id.btn_sigh:
            // The cap of 100 is checked against today_count from the last load.
            if (today_count >= 100) {
                ToastUtil.show(mContext, "今天已达到打卡上线，明天再来吧～");
                return;
            }
            saveSignCount();
            break;
        case R.id.baoming:
            showHowMuchDialog();
            break;
        case R.id.kemu1:
            // A locked step keeps the disabled colour set by initViewGone, so the text colour also
            // works as the unlock flag.
            if (txt_list[1].getCurrentTextColor() == default_color) {
                toastEnable();
                return;
            }
        case R.id.kemu1_score:
            createScoreDialog(1, view.getId());
            break;
        case R.id.kemu2_add_time:
            // The once-a-day rule is checked before the lock colour, so the daily message wins
            // when both apply.
            if (isAdd == 1) {
                ToastUtil.show(mContext, "每天只能添加一次学时哦");
                return;
            } else if (txt_list[5].getCurrentTextColor() == default_color) {
                toastEnable();
                return;
            }
            createTimeDialog(2, view.getId());
            break;
        case R.id.kemu2:
            if (txt_list[2].getCurrentTextColor() == default_color) {
                toastEnable();
                return;
            }
        case R.id.kemu2_score:
            createScoreDialog(2, view.getId());
            break;
        case R.id.kemu3_add_time:
            if (isAdd == 1) {
                ToastUtil.show(mContext, "每天只能添加一次学时哦");
                return;
            } else if (txt_list[6].getCurrentTextColor() == default_color) {
                toastEnable();
                return;
            }
            createTimeDialog(3, view.getId());
            break;
        case R.id.kemu3:
            if (txt_list[3].getCurrentTextColor() == default_color) {
                toastEnable();
                return;
            }
        case R.id.kemu3_score:
            createScoreDialog(3, view.getId());
            break;
        case R.id.kemu4:
            if (txt_list[4].getCurrentTextColor() == default_color) {
                toastEnable();
                return;
            }
        case R.id.kemu4_score:
            createScoreDialog(4, view.getId());
            break;
        case R.id.gift_upnaben:
            // Uploading is allowed only at progress 5, which comes from the server or from
            // setEnableTrue(4).
            if (progress != 5) {
                toastEnable();
                return;
            }
            isRefresh = true;
            Intent i = new Intent(mContext, PhotoSelectActivity.class);
            i.putExtra("from", 64);
            startActivityForResult(i, JZ_PIC);
            break;
        case R.id.btn_look:
        case R.id.btn_reveive:
            isRefresh = true;
            Intent intent02 = new Intent(mContext, WebViewNormalActivity.class);
            Map<String, String> params = new HashMap<String, String>();
            // The detail URL is the op URL built from cargift/detail/ with an empty parameter map,
            // followed by the user id.
            String url = AppHelper.buildOpUrl("cargift/detail/", params)
                    + AccountManager.getInstance(mContext).getUserId();
            intent02.putExtra("url", url);
            intent02.putExtra("show_close", true);
            intent02.putExtra("is_from_gift", true);
            startActivity(intent02);
            break;
        default:
            break;
        }
    }

    /**
     * Picker in mode 0 for a score. type is the kemu number and resid is the id of the tapped
     * view; both return through setExam.
     */
    private void createScoreDialog(int type, int resid) {
        NumberPickerDialog2 dialog = new NumberPickerDialog2(this, 0, "请选择真实考试成绩", "分", type,
                AppHelper.dpToPx(mContext, 75), resid);
        dialog.setCallback(this);
        dialog.show();
    }

    /**
     * Picker in mode 1 for hours, with a wider 110dp column; the chosen value returns through
     * setTime.
     */
    private void createTimeDialog(int type, int resid) {
        NumberPickerDialog2 dialog = new NumberPickerDialog2(this, 1, "请记录学时", "小时", type,
                AppHelper.dpToPx(mContext, 110), resid);
        dialog.setCallback(this);
        dialog.show();
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(this, "网络异常，请稍后重试");
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Null data is ignored, leaving the screen as it was. progress must be assigned before
     * initViewGone, and initValue must run before it because initViewGone reads times2, times3 and
     * the counts.
     */
    @Override
    public void onReceiveData(CarGift data) {
        if (data != null) {
            inner_container.setVisibility(View.VISIBLE);
            mData = data;
            progress = data.getProgress();
            initValue();
            initViewGone();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a cleared isRefresh triggers a reload here; the flag is not reset, so it stays
        // false until a click sets it again.
        if (!isRefresh) {
            CarGiftIndexRequest request = new CarGiftIndexRequest(this);
            updateData(request);
        }
    }

    /**
     * Reads the values stored under keys 1 and 4 of the local practice-count map, sending 0 for
     * any missing key, and posts them to cargift/post/praccount with LoadCallback.
     */
    public void saveExerciseCount(Context context) {
        Map<Integer, Integer> examResultMap = ExamResultDao.getPracticeCountMap();
        int examTimes = 0;
        int examScore = 0;
        if (examResultMap.containsKey(1)) {
            examTimes = examResultMap.get(1);
        }

        if (examResultMap.containsKey(4)) {
            examScore = examResultMap.get(4);
        }
        BaseRequest request = new ExerciseCountRequest(this, context, examTimes, examScore);
        request.setTailUrl("cargift/post/praccount");
        request.setMethod(1);
        ApiClient.getInstance(context).requestApi(request, ApiBase.class, new LoadCallback(this));
    }

    /**
     * Adds one sign entry for the current user through SignAddLoader, with this activity as both
     * arguments and SignAddListener handling the result.
     */
    public void saveSignCount() {
        BaseRequest request = new CarGiftSimpleRequest(this);
        request.setTailUrl("sign/add/" + AccountManager.getInstance(mContext).getUserId());
        request.setMethod(1);
        new SignAddLoader(this, this).load(request, new SignAddListener(this));
    }

    /**
     * Builds one hour cell, with the hours and unit centred and the day pinned to the bottom
     * centre. It resets time_color on each call because getEndChildView overwrites that field with
     * another colour.
     */
    final View getChildView(String day, int time) {
        RelativeLayout rl = new RelativeLayout(this);

        param.leftMargin = padding;
        param.topMargin = 30;
        RelativeLayout.LayoutParams params_inner = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params_inner.addRule(RelativeLayout.CENTER_IN_PARENT);
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(0, 0, 0, 20);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        time_color = getResources().getColor(R.color.time_font_color);
        TextView txt1 = new TextView(this);
        txt1.setText(time + "");
        // The one-argument setTextSize takes scaled pixels, while the other labels use a pixel
        // size from a dimension resource.
        txt1.setTextSize(23);
        txt1.setTextColor(time_color);
        txt1.setLayoutParams(lp);
        int font_s = (int) getResources().getDimension(R.dimen.font10);
        TextView txt2 = new TextView(this);
        txt2.setText("学时");
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_s);
        txt2.setPadding(0, 5, 0, 0);
        txt2.setTextColor(time_color);
        txt2.setLayoutParams(lp);
        ll.addView(txt1);
        ll.addView(txt2);
        ll.setLayoutParams(params_inner);

        rl.addView(ll);

        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        p2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView date = new TextView(this);
        date.setText(day);
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_s);
        date.setPadding(0, 0, 0, 5);
        date.setTextColor(time_color);
        date.setLayoutParams(p2);
        rl.addView(date);
        rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.block_bg));
        rl.setLayoutParams(param);
        return rl;
    }

    /**
     * Formats with the default locale and time zone, so "today" rolls over at local midnight.
     */
    final String getCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return sDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Builds the summary cell shown after the last entry, with a completed label and the total. It
     * shares param with the hour cells and leaves time_color set to the end colour.
     */
    final View getEndChildView(int total) {
        RelativeLayout rl = new RelativeLayout(this);
        param.leftMargin = padding;
        param.topMargin = 30;
        RelativeLayout.LayoutParams params_inner = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params_inner.addRule(RelativeLayout.CENTER_IN_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        time_color = getResources().getColor(R.color.end_time_color);
        int font_s = (int) getResources().getDimension(R.dimen.font9);
        LinearLayout txt_bg = new LinearLayout(this);
        txt_bg.setOrientation(LinearLayout.VERTICAL);
        TextView txt1 = new TextView(this);
        txt1.setText("已完成");
        txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_s);
        txt1.setTextColor(time_color);
        txt1.setLayoutParams(lp);
        TextView txt2 = new TextView(this);
        txt2.setText("共" + total + "学时");
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_s);
        txt2.setTextColor(time_color);
        txt2.setPadding(0, 10, 0, 0);
        txt2.setLayoutParams(lp);
        txt_bg.addView(txt1);
        txt_bg.addView(txt2);
        txt_bg.setLayoutParams(params_inner);
        rl.addView(txt_bg);
        rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.block_end));
        rl.setLayoutParams(param);
        return rl;
    }

    /**
     * Decodes the local file scaled to a 100dp square. An empty path or an OutOfMemoryError leaves
     * the current image in place. The spinner is dismissed in every case, so it closes whether or
     * not a path came back.
     */
    final void refreshImageView(String path) {
        if (!PhoneValidator.isEmpty(path)) {
            try {
                int size = AppHelper.dpToPx(mContext, 100);
                Bitmap bmp = BitmapLoader.decodeBitmap(path, size, size);
                img_add.setImageBitmap(bmp);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        dismissDialog();
    }

    /**
     * Posts the score to cargift/post/score. ScoreCallback receives the subject, score and view
     * id.
     */
    private void saveExamScore(int subject, int score, int resid) {
        BaseRequest request = new CarGiftScoreRequest(this, subject, score);
        request.setTailUrl("cargift/post/score");
        request.setMethod(1);
        ApiClient.getInstance(mContext).requestApi(request, ApiBase.class, new ScoreCallback(this, subject, score, resid));
    }

    /**
     * Posts the hours to cargift/post/hour and passes the enable flag computed in setTime on to
     * UploadCallback unchanged.
     */
    private void saveExerTime(int subject, int time, boolean enable) {
        BaseRequest request = new HourAddRequest(this, subject, time);
        request.setTailUrl("cargift/post/hour");
        request.setMethod(1);
        ApiClient.getInstance(mContext).requestApi(request, ApiBase.class,
                new UploadCallback(this, subject, time, enable));
    }

    /**
     * Refreshes the hour total label for kemu2 or kemu3 from times2 or times3 as they currently
     * stand. On reaching 20 or 12 it hides that add-hours button and unlocks the step's button,
     * image and text, so onClick's colour check passes. Any other subject does nothing.
     */
    final void setEnableFlase(int subject) {
        if (subject == 2) {
            kemu2_finish_time.setText("" + times2);
            if (times2 >= 20) {
                btn_list[5].setVisibility(View.GONE);
                btn_list[2].setEnabled(true);
                img_list[2].setImageResource(R.drawable.btn_on);
                txt_list[2].setTextColor(getResources().getColor(R.color.blue_507daf));
            }
        } else if (subject == 3) {
            kemu3_finish_time.setText("" + times3);
            if (times3 >= 12) {
                btn_list[6].setVisibility(View.GONE);
                btn_list[3].setEnabled(true);
                img_list[3].setImageResource(R.drawable.btn_on);
                txt_list[3].setTextColor(getResources().getColor(R.color.blue_507daf));
            }
        }
    }

    /**
     * Moves the view state forward one step without a reload: the subject's dot and title turn
     * finished, and the next ones turn current. subject must be 0 to 4, because icon_list has six
     * entries and subject + 1 is read without a guard.
     */
    final void setEnableTrue(int subject) {
        icon_list[subject].setImageResource(R.drawable.dot_finish);
        icon_list[subject + 1].setImageResource(R.drawable.dot_on);
        if (subject < 4) {
            line_list[subject + 1].setColor(R.color.blue_507daf);
        }

        title_list[subject].setTextColor(getResources().getColor(R.color.blue_507daf));
        if (subject < 5) {
            title_list[subject + 1].setTextColor(getResources().getColor(R.color.test_result_text_color_blue));
        }
        // Case 1 unlocks the kemu2 add-hours button at index 5. Case 2 hides it and unlocks index
        // 6. Case 4 sets progress to 5 so the gift_upnaben tap is accepted.
        switch (subject) {
        case 0:
            btn_list[0].setVisibility(View.GONE);
            break;
        case 1:
            btn_list[1].setVisibility(View.GONE);
            btn_list[5].setEnabled(true);
            img_list[5].setImageResource(R.drawable.btn_on);
            txt_list[5].setTextColor(getResources().getColor(R.color.blue_507daf));
            break;
        case 2:
            btn_list[2].setVisibility(View.GONE);
            btn_list[5].setVisibility(View.GONE);
            btn_list[6].setEnabled(true);
            img_list[6].setImageResource(R.drawable.btn_on);
            txt_list[6].setTextColor(getResources().getColor(R.color.blue_507daf));
            break;
        case 3:
            btn_list[3].setVisibility(View.GONE);
            btn_list[6].setVisibility(View.GONE);
            break;
        case 4:
            progress = 5;
            btn_list[4].setVisibility(View.GONE);
            break;
        }
    }

    /**
     * requestFeature has to come before setContentView, as Android requires for window features.
     * The keyboard is requested 100 ms later, so the input field is attached and shown first.
     */
    private void showHowMuchDialog() {
        mDialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.how_much_dialog, null);
        EditText input = (EditText) view.findViewById(R.id.how_much);
        LinearLayout enter = (LinearLayout) view.findViewById(R.id.enter);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setContentView(view);
        dialogWindow.setGravity(Gravity.CENTER);
        mDialog.show();
        enter.setOnClickListener(new MoneyClickListener(this, input));
        mDialog.setOnDismissListener(new MoneyDismissListener(this));
        input.postDelayed(new ShowKeyboardRunnable(this, input), 100);
    }

    private void toastEnable() {
        ToastUtil.show(mContext, "礼包任务需要逐一进行哦～先完成前面的任务吧！");
    }

    /**
     * Applies progress 6 locally after a card upload: the receive button is shown, the add button
     * stays visible but disabled, and the naben dot is marked finished.
     */
    final void upPic() {
        btn_look.setVisibility(View.GONE);
        naben_tip.setVisibility(View.GONE);
        btn_reveive.setVisibility(View.VISIBLE);
        img_add.setVisibility(View.VISIBLE);
        img_add.setEnabled(false);
        img_icon.setVisibility(View.GONE);
        txt_btn.setText("领取大礼包!");
        progress = 6;
        icon_list[5].setImageResource(R.drawable.dot_finish);
    }

    /**
     * Sends the images with the user id as the only post parameter to cargift/post/drivercard.
     * mLabel is passed through to ImageUploadCallback.
     */
    protected void doPostComment(List<CommentItem> commentItems, final String mLabel) {
        BaseRequest request = new CarGiftDefaultRequest(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", AccountManager.getInstance(mContext).getUserId());

        request.setMethod(1);
        request.setTailUrl("cargift/post/drivercard");
        request.setPostParams(map);
        RequestManager.getInstance(mContext).upload(request, commentItems, ApiBase.class,
                new ImageUploadCallback(this, mLabel));
    }

    @Override
    public void setTime(int which, int subject) {
        // 补足剩余学时时视为完成该科目
        int TIMES = 0;
        // TIMES is the number of hours still missing. With times2 at 15 and a pick of 5, TIMES is
        // 5 and enable is true, while a pick of 3 gives false. For subjects other than 2 or 3,
        // TIMES stays 0, so any non-negative pick gives true.
        if (subject == 2) {
            TIMES = TIMES_K2 - times2;
        } else if (subject == 3) {
            TIMES = TIMES_K3 - times3;
        }
        if (which >= TIMES) {
            saveExerTime(subject, which, true);
        } else {
            saveExerTime(subject, which, false);
        }
    }

    @Override
    public void setExam(int which, int subject, int resid) {
        // The picked value becomes the score, the subject stays the kemu number, and resid passes
        // through unchanged.
        saveExamScore(subject, which, resid);
    }
}
