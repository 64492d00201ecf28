/*
 * Shows the coach's menu, parsed from the raw resource coach_mine_center into CoachMineCenterData,
 * as a vertical RecyclerView list. The fragment registers itself as the adapter's click listener,
 * and onItemClick decides by position: row 0 depends on the user's publish flag, row 1 opens the
 * group screen, row 3 opens a fixed web page, and every other row routes the item's own action.
 */
package com.quameto.ui.activitys.account.coach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quameto.R;
import com.quameto.bean.CoachMineCenterData;
import com.quameto.business.WebPageLauncher;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.DetailsActivity;
import com.quameto.ui.activitys.examgroup.GroupMainNewActivity;
import com.quameto.ui.fragment.BaseFragment;
import com.quameto.util.ActionRouter;
import com.quameto.util.FileUtils;
import com.quameto.common.data.request.DetailParams;

public class CoachMineCenterFragment extends BaseFragment implements com.quameto.ui.activitys.account.coach.ItemClickListener {
    /**
     * Kept across onCreateView calls so the same view tree is reused when the fragment's view is
     * recreated.
     */
    private View mRootView;
    private RecyclerView mListView;
    private CoachMineCenterAdapter mAdapter;

    private void initData() {
        // Parsed afresh each time onCreateView runs; the adapter tolerates a null item list.
        CoachMineCenterData data = FileUtils.parseStream(getActivity(), getActivity().getResources().openRawResource(R.raw.coach_mine_center), CoachMineCenterData.class);
        mAdapter = new CoachMineCenterAdapter(getActivity(), data.data);
        mAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated without a parent, so the container's layout params are not applied to the
            // root.
            mRootView = inflater.inflate(R.layout.fragment_mine_center, null);
            mListView = (RecyclerView) mRootView.findViewById(R.id.mine_center_list);
            mListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        } else {
            // A reused root view must be detached from its previous parent first, since a view can
            // only have one parent and adding it again would throw.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Builds a new adapter on every call, including when the root view is reused.
        initData();
        return mRootView;
    }

    @Override
    public void onItemClick(int position, CoachMineCenterData.CoachMineCenterItem item, View view) {
        // Behaviour is tied to row order in the resource; row 2 and rows past 3 go to the default
        // branch.
        switch (position) {
            case 0: {
                // When the publish flag is 1, opens DetailsActivity for the user's own jlid with
                // detailType "jl"; otherwise the item's action is routed.
                if (UserPrefs.getUserIsPublish(getActivity()) == 1) {
                    Intent intent = new Intent(getActivity(), DetailsActivity.class);
                    DetailParams params = new DetailParams();
                    params.id = UserPrefs.getUserJlid(getActivity());
                    params.detailType = "jl";
                    intent.putExtra("title", "我的招生信息");
                    intent.putExtra("extparam", params);
                    startActivity(intent);
                } else {
                    ActionRouter.route(getActivity(), item.action);
                }
            }
            break;
            case 1:
            {
                Intent intent = new Intent(getActivity(), GroupMainNewActivity.class);
                intent.putExtra("index", 14);
                startActivity(intent);
            }
            break;
            case 3: {
                // Opens a fixed URL titled with the account score string resource.
                WebPageLauncher.openWebPage(getActivity(), getString(R.string.accouont_my_score), "http://user.coachapp.example/wap/login/?mobile=android");
            }
            break;
            default: {
                ActionRouter.route(getActivity(), item.action);
                break;
            }
        }

    }
}
