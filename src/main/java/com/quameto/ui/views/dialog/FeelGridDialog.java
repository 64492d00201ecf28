/*
 * Centered dialog with a three-column grid of feel images and a cancel button, whose data is
 * parsed from a raw JSON resource into FeelItem objects. The adapter calls loadItems and stores
 * the list in items. The item click listener reads items and context, so those fields stay
 * package-visible.
 */
package com.quameto.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.quameto.R;
import com.quameto.util.FileUtils;

import java.io.InputStream;
import java.util.List;

public class FeelGridDialog extends Dialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    Context context;
    /**
     * Null until onCreate builds the adapter, whose constructor fills it.
     */
    List<FeelItem> items;


    public FeelGridDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Reads the whole raw resource as text and lets Gson build a List of FeelItem through the type
     * captured by ItemListTypeToken.
     */
    final List<FeelItem> loadItems() {
        InputStream inputStream = context.getResources().openRawResource(R.raw.feels);
        String raw = FileUtils.readStream(context,inputStream);
        return new Gson().fromJson(raw, new ItemListTypeToken(this).getType());
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_feel_select);
        recyclerView = ((RecyclerView) findViewById(R.id.rvFeel));
        findViewById(R.id.cancel).setOnClickListener(this);

        GridLayoutManager lm = new GridLayoutManager(context,3);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(new FeelGridAdapter(this));
    }
}
