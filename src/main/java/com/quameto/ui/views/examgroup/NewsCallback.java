/*
 * Shows up to three news headlines in the home view's marquee. A DriverNewsContent is walked down
 * to its article list, and non-empty titles from the first three entries are kept in order without
 * duplicates. The news layout is shown only when at least one title remains; errors and a null at
 * any level hide it.
 */
package com.quameto.ui.views.examgroup;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.quameto.bean.DriverNewsContent;
import com.quameto.util.data.DataCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class NewsCallback implements DataCallback {
    final CircleHomeView homeView;

    NewsCallback(CircleHomeView homeView) {
        this.homeView = homeView;
    }

    public void showNews(DriverNewsContent newsData) {
        if (newsData == null) {
            homeView.newsLayout.setVisibility(View.GONE);
            return;
        }
        DriverNewsContent.ListEntity listEntity = newsData.getList();
        if (listEntity == null) {
            homeView.newsLayout.setVisibility(View.GONE);
            return;
        }
        List<DriverNewsContent.ListEntity.ArticlesEntity> articles = listEntity.getArticles();
        if (articles == null || articles.size() < 0) {
            homeView.newsLayout.setVisibility(View.GONE);
            return;
        }
        // LinkedHashSet keeps first-seen order and drops repeats; titles A, A, B yield A, B.
        Set<String> titles = new LinkedHashSet<String>();
        // Only indexes 0 to 2 are checked, so a null or empty title among them is not replaced by
        // a later article.
        for (int i = 0; i < articles.size() && i < 3; i++) {
            if (articles.get(i) == null || TextUtils.isEmpty(articles.get(i).title)) {
                continue;
            } else {
                titles.add(articles.get(i).title);
            }
        }
        if (titles.size() == 0) {
            homeView.newsLayout.setVisibility(View.GONE);
        } else {
            Log.i("jdoe", "CircleHomeView 11");
            // The marquee receives the new titles before restart and reset, and the layout is made
            // visible last.
            homeView.marqueeView.setTextSet(titles);
            homeView.marqueeView.restart();
            homeView.marqueeView.reset();
            homeView.newsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishUpdate(Object data) {
        showNews((DriverNewsContent) data);
    }

    @Override
    public void onError(VolleyError error) {
        homeView.newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(String msg) {
        homeView.newsLayout.setVisibility(View.GONE);
    }
}
