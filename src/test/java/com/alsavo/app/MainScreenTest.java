/*
 * Drives the launcher activity, DDMainActivity3, against the local API server. It covers the home
 * menu tiles, switching between modules, back-key handling, and the list module's rows and cover
 * sizes. Helpers read the fragment held in R.id.root_view and switch a module, then advance the
 * main looper so posted work runs. Some tests change the shared DDConfig objects directly to steer
 * the next switch.
 */
package com.alsavo.app;

import static com.alsavo.app.TestApp.child;
import static com.alsavo.app.TestApp.idle;
import static com.alsavo.app.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.app.listui6.ItemView6;
import com.alsavo.app.mainui3.DDMainActivity3;
import com.alsavo.app.mainui3.DDMetroSlideMenu3;
import com.alsavo.app.nativeDetail.DDStandardContent;
import com.alsavo.baseui.base.DDPrivateActivity;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDContentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private DDMainActivity3 activity;

    @Before
    public void launch() throws Exception {
        activity = (DDMainActivity3) TestApp.launch();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
    }

    private void open(DDModule module) {
        activity.switchModule(module);
        // idle advances the paused main looper by 200 ms, so delayed work from the switch runs
        // before the checks.
        idle(200);
    }

    private DDModule module(int index) {
        return DDConfig.appConfig.modules.get(index);
    }

    private void back(int action) {
        // Only the action varies; a full press sends ACTION_DOWN and then ACTION_UP.
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launcherShowsATilePerConfiguredModule() {
        // The home menu is the first child of root_view's first child, and each tile is a
        // TextView.
        View home = child(child(activity.findViewById(R.id.root_view), 0), 0);
        List<String> tiles = new ArrayList<String>();
        // getChildAt returns null past the last child, which ends the loop.
        for (int i = 0; child(home, i) != null; i++) {
            tiles.add(text(child(home, i)));
        }
        System.out.println("Home screen tiles: " + tiles);
        // The tiles follow the order of appConfig.modules: news, about and community.
        assertEquals(Arrays.asList("新闻", "关于我们", "社区"), tiles);
    }

    @Test
    public void homeToModuleAndBackHome() {
        // The about module opens as a standard content fragment. The test also expects the toast
        // 配置文件解析异常 while the page stays visible.
        open(module(1));
        assertTrue(shown() instanceof DDStandardContent);
        assertTrue(shown().isVisible());
        assertEquals("配置文件解析异常", ShadowToast.getTextOfLatestToast());

        // One back press down from a module returns home after 350 ms of looper time.
        back(KeyEvent.ACTION_DOWN);
        idle(350);
        assertTrue(shown() instanceof DDMetroSlideMenu3);
        assertTrue(shown().isVisible());

        // On the home screen, a full down-and-up back press finishes the activity.
        back(KeyEvent.ACTION_DOWN);
        back(KeyEvent.ACTION_UP);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchRules() {
        DDModule unconfigured = new DDModule();
        unconfigured.id = "none";
        unconfigured.ui = "content";
        // A module id with no component config makes getModuleFragment return null. The switch is
        // refused with a toast, and the home fragment and curModuleID "home" stay.
        open(unconfigured);
        assertEquals("该模块未配置", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof DDMetroSlideMenu3);
        assertEquals("home", ReflectionHelpers.getField(activity, "curModuleID"));

        open(module(1));
        Fragment about = shown();
        open(module(0));
        // Reopening a module hands back the same fragment instance.
        open(module(1));
        assertSame(about, shown());
        // Once container_type changes, the next switch builds a new fragment. Because the new type
        // lacks "list", DDController makes it a DDStandardContent.
        DDConfig.getComponentConfig("about").container_type = "submodules_container";
        open(module(1));
        assertNotSame(about, shown());

        activity.switchModule(module(2));
        Intent community = shadowOf(activity).getNextStartedActivity();
        // The community module starts an activity instead of showing a fragment. The action is the
        // package name plus the module id, and the manifest resolves it to DDPrivateActivity.
        assertEquals("com.alsavo.app.community", community.getAction());
        assertEquals("community", ((DDModule) community.getSerializableExtra("module")).id);
        assertEquals(DDPrivateActivity.class.getName(),
                activity.getPackageManager().resolveActivity(community, 0).activityInfo.name);

        // With preview on, module 0, normally a list, is expected to open as a standard content
        // fragment.
        DDConfig.appConfig.appInfo.preview = true;
        open(module(0));
        assertTrue(shown() instanceof DDStandardContent);
    }

    @Test
    public void listModuleShowsARowPerContentThatOpensItsPage() throws Exception {
        open(module(0));
        // The row container sits three levels under root_view.
        ViewGroup rows = (ViewGroup) child(child(child(activity.findViewById(R.id.root_view), 0), 0), 0);
        // The rows arrive asynchronously from /content/list, so await polls until both exist.
        TestApp.await(() -> rows.getChildCount() == 2);
        View row = rows.getChildAt(0);
        assertEquals("新店开业", text(row.findViewById(R.id.tv_title)));
        assertEquals("会员日活动", text(rows.getChildAt(1).findViewById(R.id.tv_title)));
        // 320px wide, less margins 10+10 and item paddings 5+5: 290 x 0.75
        assertEquals(217, row.findViewById(R.id.indexpic_layout).getLayoutParams().height);
        // The cover request carries the computed size, w=290 and h=217. The second item has no
        // picture, so an empty string is requested for it.
        assertEquals("http://127.0.0.1:8080/img/n1.png?w=290&h=217", coverRequested(row));
        assertEquals("", coverRequested(rows.getChildAt(1)));

        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Building DDPrivateActivity from the intent that the row click started shows the content
        // page for the clicked item.
        DDPrivateActivity page = Robolectric.buildActivity(DDPrivateActivity.class, intent).setup().get();
        Object content = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("新店开业", ((DDContentBean) ReflectionHelpers.getField(content, "contentBean")).title);

        DDListConfig noPic = DDConfig.getComponentConfig("news").list_config;
        // Setting indexPic to null on the shared config object makes a new row give the picture
        // area zero height.
        noPic.indexPic = null;
        assertEquals(0, new ItemView6(activity, module(0), noPic).holder.findViewById(R.id.indexpic_layout).getLayoutParams().height);
    }

    private static Object coverRequested(View row) {
        // The image view's tag holds the load request, and its model field is the address that was
        // asked for.
        return ReflectionHelpers.getField(row.findViewById(R.id.iv_indexpic).getTag(), "model");
    }
}
