/*
 * Serves a fixed list of BaseSFRawFragment pages to a ViewPager and uses the getTitle of each
 * fragment as its tab label.
 */
package com.mitator.mealrecognition.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitator.mealrecognition.base.BaseSFRawFragment;

import java.util.List;

/**
 * 主界面底部标签页（键盘、热搜、快捷操作等）的适配器，标签文字取自各 Fragment 的 getTitle
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public final List<BaseSFRawFragment> fragments;

    public TabPagerAdapter(@NonNull FragmentManager fm, List<BaseSFRawFragment> fragments) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reads the list size on every call with no null check, so the list must be non-null.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
