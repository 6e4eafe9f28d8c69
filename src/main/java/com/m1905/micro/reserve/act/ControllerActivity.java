package com.m1905.micro.reserve.act;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.content.ControllerFragment;
import com.m1905.micro.reserve.util.OtherUtils;

/**
 * The hall menu opened straight on its remote control (ControllerFragment, TAG_3), with the
 * extras MenuAct reads ("Play", "Bind"). The film cover goes through
 * ControllerImageRequestListener: the poster into secondImage, a blurred copy into firstImage.
 */
public class ControllerActivity extends MenuAct {
	ImageView firstImage;
	ImageView secondImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		switchToControl();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The remote's views exist once super.onStart() has run the fragment transactions.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ControllerFragment) {
				firstImage = fragment.getView().findViewById(R.id.iv1);
				secondImage = fragment.getView().findViewById(R.id.iv2);
			}
		}
		if (getVideoEntity() != null) {
			Glide.with(this).load(getPlay().getIp() + getVideoEntity().getPic())
					.listener(new ControllerImageRequestListener(this)).into(secondImage);
		}
	}

	/**
	 * Draws the drawable into a new bitmap, so the caller may recycle it after blurring.
	 */
	Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	static Bitmap blur(Bitmap bitmap, int radius) {
		return OtherUtils.fastblur(bitmap, radius);
	}
}
