package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.model.category.PicTypeItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Full-size pictures of one picture type, one page each, starting at the tapped one. The pictures
 * handed over (INTENT_LIST) are the first pages of the type; swiping near their end loads the next
 * page (INTENT_PAGE, INTENT_PAGE_SIZE a page) until all INTENT_ENTITY.getPicCount() are there. When
 * the series (and for a model its car info) came along, a button opens the price inquiry form.
 */
public class CarPicDetail extends BaseActivity implements ViewPager.OnPageChangeListener {

    /** The next page to request and its size. */
    int page;
    int pageSize;
    ArrayList<String> mPicList;
    CarPicPagerAdapter mPagerAdapter;
    PicTypeItem mParams;
    /** True while a next page is requested; cleared by its answer or error. */
    boolean mLoading;

    private ViewPager mViewPager;
    private TextView mIndexText;
    private CarPicListParams mNetParams;
    private CarPicListRequest mNetWork;

    @Override
    protected int getContentResId() {
        return R.layout.activity_newcar_pic_detail;
    }

    @Override
    protected String getSubTitle() {
        return "图片详情";
    }

    @Override
    protected void afterOnCreate() {
        Intent intent = getIntent();
        mParams = (PicTypeItem) intent.getSerializableExtra("INTENT_ENTITY");
        pageSize = intent.getIntExtra("INTENT_PAGE_SIZE", 30);
        page = intent.getIntExtra("INTENT_PAGE", 2);
        ArrayList<String> list = intent.getStringArrayListExtra("INTENT_LIST");
        mPicList = list == null ? new ArrayList<String>() : new ArrayList<String>(list);
        if (mParams != null && mParams.getPicTypeName() != null) {
            setTitle(mParams.getPicTypeName());
        }
        mNetParams = new CarPicListParams(this);
        mNetParams.setTailUrl("productpic");
        mNetWork = new CarPicListRequest(this, this);

        mIndexText = (TextView) findViewById(R.id.tv_pic_index);
        mViewPager = (ViewPager) findViewById(R.id.vp_car_pic);
        mPagerAdapter = new CarPicPagerAdapter(this);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        int current = intent.getIntExtra("INTENT_CURRENT_PAGE", 0);
        if (current < 0 || current >= mPicList.size()) {
            current = 0;
        }
        mViewPager.setCurrentItem(current, false);
        onPageSelected(current);
        initInquiryButton(intent);
    }

    /**
     * The inquiry button needs the series entity, and for a model (flag 2) also its car info, as
     * XunShiJiaActivity reads them; without them it stays hidden.
     */
    private void initInquiryButton(Intent intent) {
        final int from = intent.getIntExtra("INTENT_FROM_CHEXIN_OR_CHEXING", 0);
        final Serializable entity = intent.getSerializableExtra("CHEXI_INTENT_ENTITY");
        final Serializable carInfo = intent.getSerializableExtra("INTENT_CARINFO");
        View button = findViewById(R.id.btn_pic_xunjia);
        boolean usable = entity != null && (from == XunShiJiaActivity.INTENT_CHEXI
                || (from == XunShiJiaActivity.INTENT_CHEXING && carInfo != null));
        if (!usable) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent form = new Intent(mContext, XunShiJiaActivity.class);
                form.putExtra("INTENT_ENTITY", entity);
                form.putExtra("INTENT_FROM_CHEXIN_OR_CHEXING", from);
                form.putExtra(XunShiJiaActivity.INTENT_CARINFO, carInfo);
                form.putExtra(XunShiJiaActivity.QUERY_TYPE, XunShiJiaActivity.INTENT_TYPE_XUNJIA);
                startActivity(form);
            }
        });
    }

    private int getTotal() {
        int count = mParams == null ? 0 : mParams.getPicCount();
        return Math.max(count, mPicList.size());
    }

    @Override
    public void onPageSelected(int position) {
        mIndexText.setText(mPicList.isEmpty() ? "" : (position + 1) + "/" + getTotal());
        // Two pictures before the end of what is loaded, the next page is requested.
        if (!mLoading && mParams != null && mPicList.size() < getTotal() && position >= mPicList.size() - 2) {
            mLoading = true;
            mNetWork.load(mNetParams, new CarPicListCallback(this));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
