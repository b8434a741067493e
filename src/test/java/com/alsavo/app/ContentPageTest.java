/*
 * Checks that a standard content page builds its module rows and bars from a page template.
 * TemplatedPage swaps in a parsed template right after the base onCreate. The test hosts the page
 * in a FragmentActivity with module, component config and item arguments. It then checks row
 * texts, margins, scroll padding, the background, the action bar fade on scroll, and the refresh
 * of counts on an activity result.
 */
package com.alsavo.app;

import static com.alsavo.app.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alsavo.app.nativeDetail.DDStandardContent;
import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.commons.component.DDContentConfig;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentPageTest {

    /** Hands the page a template of this test's own, where the decoded one would be. */
    public static class TemplatedPage extends DDStandardContent {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Of these six entries, the test expects only content, praise and comment to become
            // rows (three in all). Topbar and bottombar set the bars and uiBg the background.
            DDContentConfig template = DDJsonUtils.parseBean("{'uiBg':{'color':'#FFF5F5F5'},'components':["
                    + "{'cmpType':'detail_component_topbar','navBar':{'isGradual':true,'height':44}},"
                    + "{'cmpType':'detail_component_content','marginTop':10,'marginLeft':12},"
                    + "{'cmpType':'detail_component_video'},"
                    + "{'cmpType':'detail_component_praise','marginBottom':6},"
                    + "{'cmpType':'detail_component_comment'},"
                    + "{'cmpType':'detail_component_bottombar','navBar':{'height':50}}]}", DDContentConfig.class);
            // Both fields are written after super.onCreate so they replace whatever it set. They
            // are in place before onCreateView builds the layout, which runs later in the fragment
            // lifecycle.
            ReflectionHelpers.setField(DDStandardContent.class, this, "contentConfig", template);
            // components is set to the template's own list, so the page walks these six entries.
            ReflectionHelpers.setField(DDStandardContent.class, this, "components", template.components);
        }
    }

    private static ViewGroup.MarginLayoutParams margins(View view) {
        // The cast fails unless the parent gave the view margin-capable layout params.
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    @Test
    public void pageBuildsModulesAndBarsFromItsTemplate() {
        DDContentBean item = DDJsonUtils.parseBean("{'title':'新店开业','brief':'十点','comment_num':3,'praise_num':12}", DDContentBean.class);
        Bundle args = new Bundle();
        args.putSerializable("module", DDConfig.appConfig.modules.get(0));
        // "module" and "model" are the same keys DDController uses when it builds a module
        // fragment.
        args.putSerializable("model", DDConfig.getComponentConfig("news"));
        args.putSerializable("componentBean", new DDComponentBean(item));
        TemplatedPage page = new TemplatedPage();
        page.setArguments(args);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // executePendingTransactions runs the add synchronously, so the page's view exists before
        // the assertions.
        host.getSupportFragmentManager().executePendingTransactions();

        ViewGroup modules = (ViewGroup) page.getView().findViewById(R.id.li_true);
        assertEquals(3, modules.getChildCount());
        assertEquals("新店开业\n十点", text(modules.getChildAt(0)));
        assertEquals("赞 12", text(modules.getChildAt(1)));
        assertEquals("评论 3", text(modules.getChildAt(2)));
        // Template marginTop 10 and marginLeft 12 land on the content row, and marginBottom 6 on
        // the praise row.
        assertEquals(10, margins(modules.getChildAt(0)).topMargin);
        assertEquals(12, margins(modules.getChildAt(0)).leftMargin);
        assertEquals(6, margins(modules.getChildAt(1)).bottomMargin);
        // The bottombar height of 50 becomes the scroll view's bottom padding.
        assertEquals(50, page.getView().findViewById(R.id.scrollview).getPaddingBottom());

        View layout2 = ReflectionHelpers.getField(page, "layout_2");
        // layout_2 takes the uiBg colour, and its top margin equals the topbar height of 44.
        assertEquals(0xFFF5F5F5, ((ColorDrawable) layout2.getBackground()).getColor());
        assertEquals(44, margins(layout2).topMargin);
        View actionBar = ReflectionHelpers.getField(page, "actionBar");
        assertEquals("新店开业", text(actionBar));
        // With isGradual on, the bar's alpha follows the scroll: at 100 it is about half of 255
        // (127, within 1), and at 1000 it is capped at 255.
        page.onScrollChanged(100);
        assertEquals(127, actionBar.getBackground().getAlpha(), 1);
        page.onScrollChanged(1000);
        assertEquals(255, actionBar.getBackground().getAlpha());

        // The item is changed in place, so a refresh has to read it again to show new counts.
        item.comment_num = 4;
        item.praise_num = 13;
        // A cancelled result leaves the rows as they were.
        page.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("评论 3", text(modules.getChildAt(2)));
        // RESULT_OK redraws the comment row from the item (3 becomes 4). Praise stays at 12 even
        // though praise_num is now 13, so only the comment row is refreshed.
        page.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("评论 4", text(modules.getChildAt(2)));
        assertEquals("赞 12", text(modules.getChildAt(1)));
    }
}
