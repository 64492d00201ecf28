package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.bean.Article;
import com.quameto.business.WebPageLauncher;
import com.quameto.ui.adatpers.ArticleListAdapter;
import com.quameto.util.FileUtils;
import com.quameto.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A bundled list of guide articles. Extra "type" names the list (the id of the category article
 * that opens it; its entries are the asset article_json/&lt;type&gt;), "title" is shown in the
 * title bar. An entry that is itself a category (isclass 1) opens its own list, any other entry
 * its page.
 */
public class ArticleListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "ArticleListActivity";

    private List<Article> mArticles = new ArrayList<Article>();

    @Override
    protected String getSubTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void afterOnCreate() {
        String type = getIntent().getStringExtra("type");
        List<Article> articles = loadArticles(type);
        if (articles != null) {
            mArticles = articles;
        }
        ListView listView = (ListView) findViewById(R.id.article_list_view);
        listView.setEmptyView(findViewById(R.id.article_list_empty));
        listView.setAdapter(new ArticleListAdapter(this, mArticles));
        listView.setOnItemClickListener(this);
    }

    /**
     * The entries of list type, or null when there is no such list.
     */
    private List<Article> loadArticles(String type) {
        if (type == null || type.length() == 0) {
            return null;
        }
        try {
            return FileUtils.parseStreamType(mContext, getAssets().open("article_json/" + type),
                    new TypeToken<List<Article>>() {
                    }.getType());
        } catch (Exception e) {
            Logger.warn(TAG, "no article list " + type + ": " + e);
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= mArticles.size()) {
            return;
        }
        Article article = mArticles.get(position);
        if (article.getIsclass() == 1) {
            Intent intent = new Intent(this, ArticleListActivity.class);
            intent.putExtra("type", article.getId() + "");
            intent.putExtra("title", article.getTitle());
            startActivity(intent);
        } else {
            WebPageLauncher.openLocalWebPage(this, article.getTitle(), article.getUrl());
        }
    }
}
