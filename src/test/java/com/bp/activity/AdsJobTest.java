package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bp.TestSupport;
import com.bp.util.vip.VipHelper;
import com.google.android.gms.ads.AdView;
import java.lang.reflect.Field;
import live.wallpaper.cool.galaxy.neon.tiger.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    private ActMainActivity a;

    @Before
    public void start() {
        a = TestSupport.startMain(null).get();
    }

    @Test
    public void w6_floatingButtonOpensBillingWhichStaysUnpaid() {
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.yfb).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        BillingActivity b = Robolectric.buildActivity(BillingActivity.class, next).setup().get();
        b.findViewById(R.id.stub_billing_buy).performClick();
        TextView status = b.findViewById(R.id.stub_billing_status);
        String unavailable = b.getString(R.string.stub_billing_unavailable);
        TestSupport.waitFor(() -> unavailable.equals(status.getText().toString()));
        assertFalse(VipHelper.isAdRemoved());
    }

    @Test
    public void w14_remoteConfigFlagsComeFromDefaults() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field f = ActMainActivity.class.getDeclaredField("showBilling");
        f.setAccessible(true);
        assertTrue(f.getBoolean(a)); // showBilling=true in res/xml/remote_config_defaults.xml
    }

    @Test
    public void w15_bannerAdInRlLinear() {
        ViewGroup banner = a.findViewById(R.id.rl_linear);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        TestSupport.waitFor(() -> ((AdView) banner.getChildAt(0)).getChildCount() > 0);
    }
}
