/*
 * Starts the result screen with a "result" extra, then checks that the text view shows that string
 * unchanged and that the back button finishes the activity.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsTheResultExtraAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("result", "http://box.example/Home/Q/h?n=A001");
        // setup() drives the activity through create, start and resume, so its views are inflated
        // before they are read.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("http://box.example/Home/Q/h?n=A001", ((TextView) result.findViewById(R.id.result)).getText().toString());
        result.findViewById(R.id.btn_back).performClick();
        assertTrue(result.isFinishing());
    }
}
