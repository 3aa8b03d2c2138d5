/*
 * Plays the tv_static frame animation in the main layout. It schedules the return to Main after
 * one run of the frames, with Main.animationLength as the delay. extras keeps the bundle Main
 * passed in, including tvStaticPlayed.
 */
package com.valsatix.screenofflockdonate;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The TV Static delay lock animation. When its frames have played, TvStaticLaunchRunnable brings
 * Main back with these extras, and Main locks.
 */
public class TvStatic extends Activity {
	Bundle extras;
	AnimationDrawable staticAnimation;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Missing extras become an empty bundle, so the launch runnable always has one to pass on.
		extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		final ImageView imageView = (ImageView) findViewById(R.id.staticImageView);
		imageView.setImageResource(R.drawable.tv_static);
		staticAnimation = (AnimationDrawable) imageView.getDrawable();
		// The start is posted because an AnimationDrawable started inside onCreate may not run
		// before the view is attached.
		imageView.post(new TvStaticStartRunnable(this));
		imageView.postDelayed(new TvStaticLaunchRunnable(this), Main.animationLength(staticAnimation));
	}
}
