/*
 * Saves all of the fragment's video items to the database off the main thread. Once the save
 * finishes, it refreshes the video adapter on the main thread.
 */
package com.quameto.ui.fragment;

import android.os.AsyncTask;

import com.quameto.dao.database.video.HomeVideoDao;

class VideoSaveTask extends AsyncTask<Void, Void, Void> {
    final AbsExam2or3Fragment fragment;

    VideoSaveTask(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }


    protected Void saveDataInBackground(Void... params) {
        // Runs on a background thread and reads the list and activity through the fragment at that
        // moment.
        HomeVideoDao.getInstance(fragment.getActivity()).saveAll(fragment.mDataList);
        return null;
    }

    protected void refreshAdapter(Void result) {
        fragment.mVideoAdapter.notifyDataSetChanged();
        }


    @Override
    protected Void doInBackground(Void... params) {
        return saveDataInBackground(params);
    }


    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, which is where the adapter can be notified.
        refreshAdapter(result);
    }
        
    }
