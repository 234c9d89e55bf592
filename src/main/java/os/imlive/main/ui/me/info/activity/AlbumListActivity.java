/*
 * Full-screen pager over the images passed by intent, with a tap on a page closing it. In the list
 * extra, LocalMedia items become their paths and other entries become their strings. The start
 * page is the index of the url extra if it is in the list, else the position extra, and falls back
 * to 0 when out of range. AlbumAdapter builds the pages, and a page-change listener keeps the
 * "n/total" indicator current.
 */
package os.imlive.main.ui.me.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.ui.me.info.adapter.AlbumAdapter;

/**
 * 相册预览
 * Pages through the images passed under "list" (URLs, paths or LocalMedia), starting at
 * "position" or at the page of "url"; "name" is shown as the title. A tap on a page closes it.
 */
public class AlbumListActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TextView indicatorTv;
    public TextView nameTv;
    public List<String> mList = new ArrayList<>();
    public AlbumAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        // The enter transition waits until it is started again, as happens below for an empty
        // list.
        supportPostponeEnterTransition();
        viewPager = findViewById(R.id.viewPager);
        indicatorTv = findViewById(R.id.indicator_tv);
        nameTv = findViewById(R.id.name_tv);

        Object list = getIntent().getSerializableExtra("list");
        // Anything other than a List leaves mList empty, and null entries are skipped.
        if (list instanceof List) {
            for (Object item : (List<?>) list) {
                if (item instanceof LocalMedia) {
                    mList.add(((LocalMedia) item).getPath());
                } else if (item != null) {
                    mList.add(item.toString());
                }
            }
        }
        int position = getIntent().getIntExtra("position", 0);
        String url = getIntent().getStringExtra("url");
        // url wins over position: with url at index 2, a position of 0 becomes 2.
        if (url != null && mList.contains(url)) {
            position = mList.indexOf(url);
        }
        // An out-of-range start falls back to the first page, so position 5 with 3 images becomes
        // 0.
        if (position < 0 || position >= mList.size()) {
            position = 0;
        }
        String name = getIntent().getStringExtra("name");
        nameTv.setText(TextUtils.isEmpty(name) ? "" : name);

        mAdapter = new AlbumAdapter(this, mList, position, currentItem -> finish());
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without animation; moving to the page already shown fires no onPageSelected, so
        // the indicator is also set by hand.
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
        // With no images there is no page to show, so the transition postponed above is started
        // here rather than left waiting.
        if (mList.isEmpty()) {
            supportStartPostponedEnterTransition();
        }
    }

    public void showIndicator(int position) {
        // Index 1 of 3 shows "2/3", and an empty album shows nothing.
        indicatorTv.setText(mList.isEmpty() ? "" : (position + 1) + "/" + mList.size());
    }
}
