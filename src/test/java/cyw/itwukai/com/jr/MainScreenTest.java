/*
 * Builds the main activity once, then taps the bottom radio buttons in turn. After each tap it
 * reads the support fragment manager and expects exactly one visible fragment, of the expected
 * class, with the expected title bar text. Every step waits for network work, so a tab that loads
 * when shown has settled before it is checked.
 */
package cyw.itwukai.com.jr;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyw.itwukai.com.jr.view.activity.MainActivity;
import cyw.itwukai.com.jr.view.fragment.FocusFragment;
import cyw.itwukai.com.jr.view.fragment.HelpFragment;
import cyw.itwukai.com.jr.view.fragment.HomeFragment;
import cyw.itwukai.com.jr.view.fragment.MineFragment;

/** J03: the four radio buttons of the main screen each show their tab, and only that one. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachRadioButtonShowsItsTab() throws Exception {
        // setup() runs create, start and resume, so the home tab is attached before the first
        // check; the wait lets its start-up requests finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Testing.waitForNetwork();
        assertShown(main, HomeFragment.class, "首页");
        tap(main, R.id.main_focus);
        assertShown(main, FocusFragment.class, "关注");
        tap(main, R.id.main_help);
        assertShown(main, HelpFragment.class, "帮助");
        tap(main, R.id.main_personal);
        assertShown(main, MineFragment.class, "我的");
        // Going back to home last checks that a tab shown earlier is shown again and the others
        // hidden, not only that new tabs get added.
        tap(main, R.id.main_home);
        assertShown(main, HomeFragment.class, "首页");
    }

    private static void tap(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        Testing.waitForNetwork();
    }

    private static void assertShown(MainActivity main, Class<?> tab, String title) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown.add(f);
        }
        // Counting every visible fragment, rather than finding one, catches an earlier tab that
        // was left showing.
        assertEquals(1, shown.size());
        assertEquals(tab, shown.get(0).getClass());
        assertEquals(title, ((TextView) shown.get(0).getView().findViewById(R.id.title_bar_txt)).getText().toString());
    }
}
