/*
 * Adapter for a numbered article list that reuses rows through an ArticleViewHolder stored in each
 * view's tag. Each row shows its 1-based number over a background icon that cycles through a fixed
 * set, plus the article's title, summary and a tag shown only for class articles.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.R;
import com.quameto.bean.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Article> articles = new ArrayList<Article>();

    private int iconCount;

    /**
     * Background icons cycled by row; with these 9 entries, position 10 uses index 10 % 9 = 1 and
     * displays the number 11.
     */
    public final int[] iconResIds = new int[] { R.drawable.practical_tong, R.drawable.practical_ke,
            R.drawable.practical_xing, R.drawable.practical_yi, R.drawable.practical_lu, R.drawable.practical_she,
            R.drawable.practical_jiao, R.drawable.practical_zui, R.drawable.practical_jiang };

    /**
     * The list passed in replaces the default empty list and may be null, which getCount treats as
     * empty.
     */
    public ArticleListAdapter(Context context, List<Article> articles) {
        inflater = LayoutInflater.from(context);
        this.articles = articles;
        iconCount = iconResIds.length;
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        return articles == null || articles.size() == 0 ? null : articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        final Article article = articles.get(position);

        // Views are looked up once per inflated row and cached in the holder; recycled rows get
        // them back from the tag.
        if (convertView == null) {
            holder = new ArticleViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_article, null);
            holder.indexView = (TextView) convertView.findViewById(R.id.article_index);
            holder.titleView = (TextView) convertView.findViewById(R.id.article_title);
            holder.tagView = (TextView) convertView.findViewById(R.id.class_tag);
            holder.infoView = (TextView) convertView.findViewById(R.id.article_sinfo);
            holder.listView = (ListView) convertView.findViewById(R.id.article_list);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.article_container);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        holder.indexView.setBackgroundResource(iconResIds[position % iconCount]);
        holder.indexView.setText(position + 1 + "");
        holder.titleView.setText(article.getTitle());
        holder.infoView.setText(article.getSinfo());
        // The tag visibility is set in both branches, so a recycled row shows nothing left over
        // from its previous article.
        if (article.getIsclass() == 1) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
