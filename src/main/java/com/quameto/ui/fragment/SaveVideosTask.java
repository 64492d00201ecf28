/*
 * Saves NaBenFragment's mDataList through HomeVideoDao.saveAll on the AsyncTask background thread.
 * It then redraws mVideoAdapter on the main thread in onPostExecute. The two AsyncTask overrides
 * only delegate to saveVideos and refreshAdapter.
 */
package com.quameto.ui.fragment;

import android.os.AsyncTask;

import java.util.List;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.dao.database.video.HomeVideoDao;

class SaveVideosTask extends AsyncTask<Void, Void, Void> {
    final NaBenFragment fragment;

    SaveVideosTask(NaBenFragment naBenFragment) {
        this.fragment = naBenFragment;
    }

    protected Void saveVideos(Void... params) {
        List<HomeVideoItem> list;
        HomeVideoDao videoDao = HomeVideoDao.getInstance(this.fragment.getActivity());
        // This is the fragment's own list reference, not a copy, so it is read off the main thread
        // while the UI may still hold it.
        list = this.fragment.mDataList;
        videoDao.saveAll(list);
        return null;
    }

    protected void refreshAdapter(Void result) {
        this.fragment.mVideoAdapter.notifyDataSetChanged();
    }

    @Override // android.os.AsyncTask
    protected Void doInBackground(Void[] params) {
        return saveVideos(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void result) {
        refreshAdapter(result);
    }
}
