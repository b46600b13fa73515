package com.mivorio.dev649829.app701290;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the photo viewer: the asset image with its title and caption.
 */
public class PhotoViewerFragment extends Fragment
{
	private static final String ARG_FILE_NAME = "fileName";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

	private AdHelper adHelper = null;
	private View captionPanel = null;

	public static PhotoViewerFragment newInstance(String fileName, String title, String caption, boolean captionsVisible, AdHelper adHelper) {
		Bundle args = new Bundle();
		args.putString(ARG_FILE_NAME, fileName);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);

		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		fragment.adHelper = adHelper;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
		Bundle args = getArguments();

		ImageView photo = view.findViewById(R.id.photo);
		Glide.with(this).load("file:///android_asset/" + args.getString(ARG_FILE_NAME)).into(photo);
		// The activity builds the menu; the fragment passes the long press on to it.
		registerForContextMenu(photo);

		((TextView)view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
		((TextView)view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		updateCaption(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);

		return view;
	}

	/**
	 * Shows or hides the title and caption. The choice is kept in the arguments, so a page whose
	 * view is not built yet shows it once it is.
	 */
	public void updateCaption(boolean visible, boolean changeRequested) {
		getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
		if (captionPanel != null) {
			captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
