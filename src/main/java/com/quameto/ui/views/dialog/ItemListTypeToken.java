package com.quameto.ui.views.dialog;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The anonymous-style subclass keeps the generic type List<FeelItem>, which Gson needs to build
 * FeelItem elements.
 */
class ItemListTypeToken extends TypeToken<List<FeelItem>> {
    final FeelGridDialog owner;

    ItemListTypeToken(FeelGridDialog owner) {
        this.owner = owner;
    }
}
