/*
 * Loads the picture groups of one car line and shows each of six categories (exterior, seats,
 * console, features, reviews, other) as a header, a count label, an optional "more" link and a
 * thumbnail grid. initViews reads the PicTypeItem passed under "INTENT_ENTITY", builds the
 * "line/<lineid>/pic" request and hands it to the inherited updateData. onReceiveData then runs
 * the same steps once per category. Each category's views are found by id in initViews, so that
 * method must run before any result arrives.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.newcar.CarPicGroup;
import com.quameto.common.data.NetWorkModel;
import com.quameto.common.data.request.ParamUrlRequest;
import com.quameto.model.category.PicTypeItem;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.newcar.PicGridAdapter;
import com.quameto.ui.views.NoScrollGridView;

import java.util.List;

public class CarPicGroupActivity extends BaseNetWorkActivity<CarPicGroup, ParamUrlRequest> {
    /**
     * Request whose tail URL is built from the line id in initViews.
     */
    private ParamUrlRequest carSimpleNetParams;
    /**
     * Read from the launching intent; getLineid() supplies the request path, so the extra must be
     * present.
     */
    PicTypeItem picListParams;
    Intent mIntent;

    /**
     * Public intent-extra keys; this class itself reads its entity under "INTENT_ENTITY".
     */
    public static final String CHEXI_INTENT_ENTITY = "CHEXI_INTENT_ENTITY";
    public static final String CHEXING_INTENT_ENTITY = "CHEXING_INTENT_ENTITY";


    /**
     * Each category has a "more" link, a grid and a count label, resolved by id in initViews and
     * filled in onReceiveData.
     */
    private TextView pince_more;
    private NoScrollGridView grid_pince;
    private TextView pince_count;
    private TextView zhongkong_more;
    private NoScrollGridView grid_zhongkong;
    private TextView zhongkong_count;
    private TextView tedian_more;
    private NoScrollGridView grid_tedian;
    private TextView tedian_count;
    private TextView zuoyi_more;
    private NoScrollGridView grid_zuoyi;
    private TextView zuoyi_count;
    private TextView waiguan_more;
    private NoScrollGridView grid_waiguan;
    private TextView waiguan_count;
    private TextView other_more;
    private NoScrollGridView grid_other;
    private TextView other_count;

    @Override
    protected int getContentResId() {
        return R.layout.activity_carpicgroup;
    }

    @Override
    protected String getSubTitle() {
        // Fixed subtitle meaning "picture list".
        return "图片列表";
    }


    @Override
    protected NetWorkModel<CarPicGroup, ParamUrlRequest> getNetWorkModel() {
        // Passes this activity twice, as the context and as the receiver of results.
        return new CarPicGroupRequest(this, this);
    }

    @Override
    protected void initViews() {
        mIntent = getIntent();
        // A missing or wrongly typed extra fails here or at getLineid() below, before any request
        // is sent.
        picListParams = (PicTypeItem) mIntent.getSerializableExtra("INTENT_ENTITY");
        waiguan_count = (TextView) findViewById(R.id.waiguan_count);
        zuoyi_count = (TextView) findViewById(R.id.zuoyi_count);
        zhongkong_count = (TextView) findViewById(R.id.zhongkong_count);
        tedian_count = (TextView) findViewById(R.id.tedian_count);
        pince_count = (TextView) findViewById(R.id.pince_count);
        other_count = (TextView) findViewById(R.id.other_count);

        waiguan_more = (TextView) findViewById(R.id.waiguan_more);
        zuoyi_more = (TextView) findViewById(R.id.zuoyi_more);
        zhongkong_more = (TextView) findViewById(R.id.zhongkong_more);
        tedian_more = (TextView) findViewById(R.id.tedian_more);
        pince_more = (TextView) findViewById(R.id.pince_more);
        other_more = (TextView) findViewById(R.id.other_more);

        grid_waiguan = (NoScrollGridView) findViewById(R.id.grid_waiguan);
        grid_zuoyi = (NoScrollGridView) findViewById(R.id.grid_zuoyi);
        grid_tedian = (NoScrollGridView) findViewById(R.id.grid_tedian);
        grid_zhongkong = (NoScrollGridView) findViewById(R.id.grid_zhongkong);
        grid_pince = (NoScrollGridView) findViewById(R.id.grid_pince);
        grid_other = (NoScrollGridView) findViewById(R.id.grid_other);

        // Built only after every view is looked up, so a fast response cannot reach onReceiveData
        // with null view fields.
        carSimpleNetParams = new CarPicGroupParams(this);
        // For example, a line id of 42 gives the tail URL "line/42/pic".
        carSimpleNetParams.setTailUrl("line/" + picListParams.getLineid() + "/pic");
        updateData(carSimpleNetParams);
    }

    @Override
    public void onReceiveData(CarPicGroup result) {
        // 外观
        CarPicGroup.AppearanceEntity appearance = result.getAppearance();
        // A null or empty list hides that category's whole header block, so the category takes no
        // space on the page.
        List<String> appearanceList = appearance.getList();
        if (appearanceList == null || appearanceList.isEmpty()) {
            findViewById(R.id.wg_head).setVisibility(View.GONE);
        } else {
            // The "more" test and the count label use getNum(), not the size of the list shown in
            // the grid.
            final int appearanceCount = appearance.getNum();
            // More than six pictures keeps the "more" link and gives it an opener; for example,
            // num 12 shows the link and num 6 hides it.
            if (appearanceCount > 6) {
                waiguan_more.setOnClickListener(new CarPicListOpener(this, appearance.getTypeId(), appearance.getName(), appearanceCount));
            } else {
                waiguan_more.setVisibility(View.GONE);
            }
            // Appends "张" (pictures) to the number; for example, 12 becomes "12张".
            waiguan_count.setText(appearance.getNum() + "张");
            grid_waiguan.setAdapter(new PicGridAdapter(this, appearanceList));
            // The click listener gets the same type id, name, count and list as the grid, so a
            // tapped cell can be matched to its picture.
            grid_waiguan.setOnItemClickListener(new CarPicGroupItemClickListener(this, appearance.getTypeId(), appearance.getName(), appearanceCount,
                    appearance.getList()));
        }

        // 座椅
        CarPicGroup.SeatEntity seat = result.getSeat();
        // Seat section: same steps as the exterior section, with the zuoyi views.
        List<String> seatList = seat.getList();
        if (seatList == null || seatList.isEmpty()) {
            findViewById(R.id.zuoyi_head).setVisibility(View.GONE);
        } else {
            final int seatCount = seat.getNum();
            if (seatCount > 6) {
                zuoyi_more.setOnClickListener(new CarPicListOpener(this, seat.getTypeId(), seat.getName(), seatCount));
            } else {
                zuoyi_more.setVisibility(View.GONE);
            }
            zuoyi_count.setText(seat.getNum() + "张");
            grid_zuoyi.setAdapter(new PicGridAdapter(this, seatList));
            grid_zuoyi.setOnItemClickListener(new CarPicGroupItemClickListener(this, seat.getTypeId(), seat.getName(), seatCount,
                    seat.getList()));
        }

        // 中控
        CarPicGroup.SteeringEntity steering = result.getSteering();
        // Console section: same steps with the zhongkong views; here the count label is set last,
        // which has no effect on the result.
        List<String> steeringList = steering.getList();
        if (steeringList == null || steeringList.isEmpty()) {
            findViewById(R.id.zk_head).setVisibility(View.GONE);
        } else {
            final int steeringCount = steering.getNum();
            if (steeringCount > 6) {
                zhongkong_more.setOnClickListener(new CarPicListOpener(this, steering.getTypeId(), steering.getName(), steeringCount));
            } else {
                zhongkong_more.setVisibility(View.GONE);
            }
            grid_zhongkong.setAdapter(new PicGridAdapter(this, steeringList));
            grid_zhongkong.setOnItemClickListener(new CarPicGroupItemClickListener(this, steering.getTypeId(), steering.getName(), steeringCount,
                    steering.getList()));
            zhongkong_count.setText(steeringCount + "张");
        }
        // 特点
        CarPicGroup.ImportantEntity important = result.getImportant();
        // Features section: same steps with the tedian views.
        List<String> importantList = important.getList();
        if (importantList == null || importantList.isEmpty()) {
            findViewById(R.id.tedian_head).setVisibility(View.GONE);
        } else {
            final int importantCount = important.getNum();
            if (importantCount > 6) {
                tedian_more.setOnClickListener(new CarPicListOpener(this, important.getTypeId(), important.getName(), importantCount));
            } else {
                tedian_more.setVisibility(View.GONE);
            }
            grid_tedian.setAdapter(new PicGridAdapter(this, importantList));
            grid_tedian.setOnItemClickListener(new CarPicGroupItemClickListener(this, important.getTypeId(), important.getName(), importantCount,
                    important.getList()));
            tedian_count.setText(importantCount + "张");
        }
        // 评测
        CarPicGroup.EvaluatingEntity evaluating = result.getEvaluating();
        // Review section: same steps with the pince views.
        List<String> evaluatingList = evaluating.getList();
        if (evaluatingList == null || evaluatingList.isEmpty()) {
            findViewById(R.id.pince_head).setVisibility(View.GONE);
        } else {
            final int evaluatingCount = evaluating.getNum();
            if (evaluatingCount > 6) {
                pince_more.setOnClickListener(new CarPicListOpener(this, evaluating.getTypeId(), evaluating.getName(), evaluatingCount));
            } else {
                pince_more.setVisibility(View.GONE);
            }
            pince_count.setText(evaluatingCount + "张");
            grid_pince.setAdapter(new PicGridAdapter(this, evaluatingList));
            grid_pince.setOnItemClickListener(new CarPicGroupItemClickListener(this, evaluating.getTypeId(), evaluating.getName(), evaluatingCount,
                    evaluating.getList()));

        }

        // 其他
        final CarPicGroup.OtherEntity other = result.getOther();
        // Other section: same steps with the other views.
        List<String> otherList = other.getList();
        if (otherList == null || otherList.isEmpty()) {
            findViewById(R.id.other_head).setVisibility(View.GONE);
        } else {
            final int otherCount = other.getNum();
            if (otherCount > 6) {
                other_more.setOnClickListener(new CarPicListOpener(this, other.getTypeId(), other.getName(), otherCount));
            } else {
                other_more.setVisibility(View.GONE);
            }
            other_count.setText(otherCount + "张");
            grid_other.setAdapter(new PicGridAdapter(this, otherList));
            grid_other.setOnItemClickListener(new CarPicGroupItemClickListener(this, other.getTypeId(), other.getName(), otherCount,
                    other.getList()));
        }
    }


}
