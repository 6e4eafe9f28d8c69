/*
 * Opens the image viewer with an image address in the imgurl extra and waits until its ImageView
 * stops showing the film_default placeholder. It then checks that the picture came from the
 * download rather than from a resource, and that a tap on the image closes the viewer.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsThePosterFromImgurlAndTapCloses() throws Exception {
        server = TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("imgurl", "http://images.cinema.example/film/1.jpg");
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.ivTouch);
        TestServer.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.film_default);
        // Robolectric reports -1 for a drawable that was not created from a resource id, so this
        // separates the downloaded bitmap from any resource image.
        assertEquals(-1, shadowOf(image.getDrawable()).getCreatedFromResId());

        image.performClick();
        assertTrue(viewer.isFinishing());
    }
}
