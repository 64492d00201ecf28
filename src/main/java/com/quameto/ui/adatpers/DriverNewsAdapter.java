/*
 * Adapter for a driver news list whose rows show title, view count, time and an optional thumbnail
 * loaded by URL. Rows are reused through a DriverNewsViewHolder in the view tag, and each bind
 * attaches an ArticleClickListener for that row's article, which routes the article's action using
 * this adapter's context.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.R;
import com.quameto.bean.DriverNewsContent.ListEntity.ArticlesEntity;

import java.util.List;

public class DriverNewsAdapter extends BaseAdapter {

    private List<ArticlesEntity> articles;

    /**
     * Package-visible so ArticleClickListener can route with it.
     */
    Context context;

    public DriverNewsAdapter(Context context, List<ArticlesEntity> articles) {
        this.context = context;
        this.articles = articles;
    }

    /**
     * Appends to the current list, which therefore must be non-null and mutable, then refreshes
     * the views.
     */
    public void addArticles(List<ArticlesEntity> datas) {
        articles.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Takes the caller's list itself as the adapter's data, then refreshes the views.
     */
    public void setArticles(List<ArticlesEntity> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DriverNewsViewHolder holder;
        if (convertView == null) {
            holder = new DriverNewsViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_driver_news, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.driver_news_title);
            holder.viewCountView = (TextView) convertView.findViewById(R.id.driver_news_view_count);
            holder.timeView = (TextView) convertView.findViewById(R.id.driver_news_time);
            holder.thumbView = (SimpleDraweeView) convertView.findViewById(R.id.driver_news_thumb);
            convertView.setTag(holder);
        } else {
            holder = (DriverNewsViewHolder) convertView.getTag();
        }
        final ArticlesEntity article = articles.get(position);
        holder.timeView.setText(article.ctime);
        holder.viewCountView.setText(article.pv);
        holder.titleView.setText(article.title);

        // imgages must not be null; an empty list hides the thumbnail, otherwise only its first
        // URL is shown.
        if (article.imgages.isEmpty()) {
            holder.thumbView.setVisibility(View.GONE);
        } else {
            holder.thumbView.setVisibility(View.VISIBLE);
            holder.thumbView.setImageURI(Uri.parse(article.imgages.get(0)));
        }

        // A new listener is set on every bind so a recycled row routes to the article it now
        // shows, not an earlier one.
        convertView.setOnClickListener(new ArticleClickListener(this, article));

        return convertView;
    }
}
