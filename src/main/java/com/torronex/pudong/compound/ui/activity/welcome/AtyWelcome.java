/*
 * Shows the first-run welcome pages: a full-screen ViewPager, built in code without a layout file,
 * over three fixed images. first_load is saved as true as soon as the screen is created, so
 * AtyInitiate does not route here again even if the user leaves early. Only the last page reacts
 * to a tap: it closes this screen and starts login. Back exits only on a second press within 2000
 * ms.
 */
package com.torronex.pudong.compound.ui.activity.welcome;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torronex.common.utils.util.SharedPreferencesCacheUtil;
import com.torronex.common.utils.util.ToastMng;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.ui.activity.base.BiBaseActivity;
import com.torronex.pudong.compound.utils.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class AtyWelcome extends BiBaseActivity {
    private ViewPager viewPager;
    /**
     * Time of the last back press. It starts at 0, so the first press always shows the hint.
     */
    long lastTime;
    private List<Integer> imgs;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        setContentView(layout);

        viewPager = new ViewPager(this);
        ViewGroup.LayoutParams params1 = new ViewGroup.MarginLayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params1);
        layout.addView(viewPager);
        imgs = new ArrayList<>();
        imgs.add(R.mipmap.time_iv);
        imgs.add(R.mipmap.icon_ele);
        imgs.add(R.mipmap.mycolls);
        WelcomePagerAdapter adapter = new WelcomePagerAdapter(imgs);
        viewPager.setAdapter(adapter);

        // Saved on entry, not on the last page.
        SharedPreferencesCacheUtil.saveData("first_load", true);

    }

    @Override
    public void onBackPressed() {
        // Example: a press at t shows the toast; a press at t+1500 calls super and exits; a press
        // at t+2500 shows the toast again. lastTime is updated on every press.
        if (System.currentTimeMillis() - lastTime > 2000) {
            ToastMng.getInstance().showToast("再按一次退出");
        } else {
            super.onBackPressed();
        }
        lastTime = System.currentTimeMillis();
    }

    class WelcomePagerAdapter extends PagerAdapter {
        /**
         * Resource ids, one per page; the page count equals the size of this list.
         */
        private List<Integer> imgs;

        public WelcomePagerAdapter(List<Integer> imgs) {
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, keeping the container in step with
            // the pager.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(imgs.get(position));
            container.addView(imageView);


            // With three images only position 2 gets a click listener, so earlier pages ignore
            // taps.
            if (position == imgs.size() - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AtyWelcome.this.finish();
                        // A null callback is passed, as in AtyGuide.
                        LoginUtil.dealLogin(AtyWelcome.this, null);
                    }
                });
            }


            return imageView;
        }
    }
}
