/*
 * Feeds a three-page tutorial to a ViewPager, each page a MessageFragment built from a title, a
 * description and an image. Strings are read through the application instance each time a page is
 * created. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed, while
 * neighbouring pages are kept no further than started.
 */
package pl.elnobex.naturalnie_batyckie.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pl.elnobex.naturalnie_batyckie.MyApplication;
import pl.elnobex.naturalnie_batyckie.fragment.MessageFragment;
import pl.elnobex.naturalniebaltyckie.R;

public final class TutorialPagerAdapter extends FragmentPagerAdapter {

    public TutorialPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1 and 2 map to tutorial texts 1, 2 and 3 with their images; any other
        // position gives a page with empty texts and tutorial_1, which the pager does not ask for
        // while getCount returns 3.
        return position != 0 ? (position != 1 ? (position != 2 ? MessageFragment.factory.create("", "", R.drawable.tutorial_1) : MessageFragment.factory.create(MyApplication.Companion.getInstance().getString(R.string.tutorial_title_3), MyApplication.Companion.getInstance().getString(R.string.tutorial_description_3), R.drawable.tutorial_3)) : MessageFragment.factory.create(MyApplication.Companion.getInstance().getString(R.string.tutorial_title_2), MyApplication.Companion.getInstance().getString(R.string.tutorial_description_2), R.drawable.tutorial_2)) : MessageFragment.factory.create(MyApplication.Companion.getInstance().getString(R.string.tutorial_title_1), MyApplication.Companion.getInstance().getString(R.string.tutorial_description_1), R.drawable.tutorial_1);
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of real branches in getItem, or extra pages show the empty
        // fallback.
        return 3;
    }
}
