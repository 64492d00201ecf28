package com.quameto.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.quameto.bean.Article;

import java.util.Map;

/**
 * The Gson type of the licence page's article map (name to article).
 */
class ArticleMapType extends TypeToken<Map<String, Article>> {

    final NaBenFragment fragment;

    ArticleMapType(NaBenFragment fragment) {
        this.fragment = fragment;
    }
}
