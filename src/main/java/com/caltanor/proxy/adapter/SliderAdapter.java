/*
 * Pager adapter for a slider that keeps cycling: each new page inflates slider_layout and fills in
 * its image, heading and detail from the next SliderInfo taken by a rotating cursor.
 */
package com.caltanor.proxy.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanor.proxy.R;
import com.caltanor.proxy.model.SliderInfo;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private Context context;
    /**
     * Cursor for the next SliderInfo to show, shared across all instantiateItem calls.
     */
    private int firstPage;
    private LayoutInflater layoutInflater;
    private List<SliderInfo> slidersItems;

    // Effectively endless, so the slider keeps cycling
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public SliderAdapter(List<SliderInfo> list, Context context) {
        this.firstPage = 0;
        this.slidersItems = list;
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Each page object is the page view itself, as returned by instantiateItem(ViewGroup, int).
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        SliderInfo sliderInfo;
        // The page index i is not used; items come in creation order. Starting at 0 the cursor
        // gives items 0, 1, 2, 3, then sees 4 > 3 and goes back to 0, so the list needs at least
        // four items.
        int page = this.firstPage;
        if (page > 3) {
            this.firstPage = 0;
        }
        sliderInfo = this.slidersItems.get(this.firstPage++);
        View view = this.layoutInflater.inflate(R.layout.slider_layout, viewGroup, false);
        ImageView slideImage = (ImageView) view.findViewById(R.id.iv_slide);
        TextView detailText = (TextView) view.findViewById(R.id.tv_slider_detail);
        TextView headText = (TextView) view.findViewById(R.id.tv_slider_head);
        slideImage.setImageResource(sliderInfo.getImageRes());
        detailText.setText(sliderInfo.getDetail());
        headText.setText(sliderInfo.getHeading());
        // The view is added here and removed again by destroyItem(ViewGroup, int, Object), which
        // receives this same object.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
