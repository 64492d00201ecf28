/*
 * Click listener for one news row: it keeps the adapter and the article it was built for and, on
 * click, routes the article's useraction through ActionRouter with the adapter's context.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.DriverNewsContent.ListEntity.ArticlesEntity;
import com.quameto.util.ActionRouter;

class ArticleClickListener implements View.OnClickListener {

    final DriverNewsAdapter adapter;

    final ArticlesEntity article;

    ArticleClickListener(DriverNewsAdapter adapter, ArticlesEntity article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        ActionRouter.route(adapter.context, article.useraction);

    }

}
