package com.mivorio.dev649829.app701290;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * The gallery's grid and the photo viewer, as a user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest
{
	static final String PHOTO_FOLDER = "Gallery113232/gallery_701290_649829_113232/";

	/** Idles the main looper until the view shows a drawable that another thread decoded. */
	static void waitForImage(ImageView view) throws InterruptedException {
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull(view.getDrawable());
	}

	static ActivityController<Gallery113232_Content> viewer(int position) {
		Intent intent = new Intent().putExtra("index_position", position);
		return Robolectric.buildActivity(Gallery113232_Content.class, intent).setup();
	}

	static View page(Gallery113232_Content viewer, int position) {
		return ((PhotoViewerFragment)viewer.pagerAdapter.instantiateItem(viewer.viewPager, position)).getView();
	}

	@Test
	public void gridListsEveryPhotoAndAThumbnailArrives() throws Exception {
		Gallery113232 gallery = Robolectric.buildActivity(Gallery113232.class).setup().get();
		RecyclerView recycler = (RecyclerView)gallery.findViewById(R.id.recycler);

		assertEquals(gallery.getResources().getStringArray(R.array.Gallery113232_photo_index_files).length, recycler.getAdapter().getItemCount());
		assertEquals(recycler.getAdapter().getItemCount(), recycler.getChildCount());
		// 320 px wide: four columns of 80 px.
		ImageView thumbnail = (ImageView)recycler.getChildAt(0).findViewById(R.id.thumbnail);
		assertEquals(80, thumbnail.getLayoutParams().width);
		waitForImage(thumbnail);
		assertNull(thumbnail.getTag());
	}

	@Test
	public void tapOpensViewerAtThatPhoto() {
		Gallery113232 gallery = Robolectric.buildActivity(Gallery113232.class).setup().get();
		RecyclerView recycler = (RecyclerView)gallery.findViewById(R.id.recycler);

		recycler.getChildAt(2).performClick();

		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery113232_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));
		assertEquals(2, viewer(2).get().viewPager.getCurrentItem());
	}

	@Test
	public void pageShowsImageTitleAndCaption() throws Exception {
		// Glide outlives a test under Robolectric, and a load that an earlier test left unfinished
		// would hold this one: start from a new Glide, as a new process would.
		Method tearDown = Glide.class.getDeclaredMethod("tearDown");
		tearDown.setAccessible(true);
		tearDown.invoke(null);

		Gallery113232_Content viewer = viewer(1).get();
		View page = page(viewer, 1);

		assertEquals(viewer.getResources().getStringArray(R.array.Gallery113232_photo_titles)[1], ((TextView)page.findViewById(R.id.photo_title)).getText().toString());
		assertEquals(viewer.getResources().getStringArray(R.array.Gallery113232_photo_captions)[1], ((TextView)page.findViewById(R.id.photo_caption)).getText().toString());
		ImageView photo = (ImageView)page.findViewById(R.id.photo);
		waitForImage(photo);
		// GlideConfiguration, registered in the manifest, asks for 32-bit colour (Glide's own default is RGB_565).
		assertEquals(Bitmap.Config.ARGB_8888, ((GlideBitmapDrawable)photo.getDrawable()).getBitmap().getConfig());

		viewer.viewPager.setCurrentItem(2, false);
		assertEquals(2, viewer.viewPager.getCurrentItem());
	}

	@Test
	public void captionsChoiceSurvivesRecreation() {
		ActivityController<Gallery113232_Content> controller = viewer(1);
		shadowOf(controller.get()).clickMenuItem(R.id.captions);
		assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption_panel).getVisibility());
		assertEquals(View.GONE, page(controller.get(), 0).findViewById(R.id.caption_panel).getVisibility());

		controller.recreate();

		assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption_panel).getVisibility());
		shadowOf(controller.get()).clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, page(controller.get(), 1).findViewById(R.id.caption_panel).getVisibility());
	}

	@Test
	public void upReturnsToTheParentScreen() {
		Gallery113232 gallery = Robolectric.buildActivity(Gallery113232.class).setup().get();
		shadowOf(gallery).clickMenuItem(android.R.id.home);
		Intent started = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Menu000.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(gallery.isFinishing());

		Gallery113232_Content viewer = viewer(0).get();
		shadowOf(viewer).clickMenuItem(android.R.id.home);
		assertNull(shadowOf(viewer).getNextStartedActivity());
		assertTrue(viewer.isFinishing());
	}
}
