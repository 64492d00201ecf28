/*
 * Builds a grid of light items for one of two types and resets their playing state when the
 * fragment stops. onCreate reads the type from the arguments, and onCreateView inflates the
 * layout. initView then fills voices from the LightResources arrays for that type and attaches a
 * LightVoiceAdapter and a VoiceItemClickListener given this fragment. onStop releases mCurrMP if
 * it is set and calls reload, which clears every isPlaying flag and refreshes the adapter.
 */
package com.quameto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quameto.R;
import com.quameto.bean.LightVoice;
import com.quameto.ui.adatpers.LightVoiceAdapter;
import com.quameto.util.LightResources;
import com.quameto.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class LightFragment extends BaseFragment {
	public static final String TYPE = "type";
	private GridView gridView;
	private ViewGroup mRootView;
	private Context mContext;
	public MediaPlayer mCurrMP;
	int mType = 1;
	LightVoiceAdapter adapter;
	List<LightVoice> voices = new ArrayList<LightVoice>();

	private void initView() {
		gridView = (GridView) mRootView.findViewById(R.id.listview_looklook);
		// A type other than 1 or 2 leaves count at 0, which gives an empty grid.
		int count = 0;
		switch (mType) {
		case 1:
			count = LightResources.typeOneVoices.length;
			break;
		case 2:
			count = LightResources.typeTwoVoices.length;
			break;
		default:
			break;
		}
		for (int i = 0; i < count; i++) {
			LightVoice vo = new LightVoice();
			vo.title = StringUtils.getLightTitle(mContext, mType, i);
			switch (mType) {
			case 1:
				// Index i reads the image array of the same type, so that array must be at least
				// as long as the voice array that set count.
				vo.imageUrl = LightResources.typeOneImages[i];
				break;
			case 2:
				vo.imageUrl = LightResources.typeTwoImages[i];
				break;
			default:
				break;
			}
			vo.isPlaying = false;
			voices.add(vo);
		}
		adapter = new LightVoiceAdapter(getActivity(), voices);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new VoiceItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here; a missing TYPE key gives 0 and so an empty grid.
		mType = getArguments().getInt(TYPE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_looklook, null);
		mContext = getActivity().getApplicationContext();
		initView();
		return mRootView;
	}

	@Override
	public void onStop() {
		if (mCurrMP != null) {
			mCurrMP.release();
		}
		reload();
		super.onStop();
	}

	public void reload() {
		Iterator<LightVoice> it = voices.iterator();
		while (it.hasNext()) {
			LightVoice vo = it.next();
			vo.isPlaying = false;
		}
		// adapter is set in initView, so reload relies on onCreateView having run first.
		adapter.notifyDataSetChanged();
	}
}
