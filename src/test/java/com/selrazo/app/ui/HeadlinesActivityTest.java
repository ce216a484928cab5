/*
 * Opens the news screen and checks its column tabs and the hot tab's article list. A column-tab
 * tap records the column id and requests that column's articles, and an article tap opens its
 * detail by id. Each tab's fragment is read from the activity's mFragments list by tab index.
 */
package com.selrazo.app.ui;

import static com.selrazo.app.fragment.NewHomeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrazo.app.Backend;
import com.selrazo.app.R;
import com.selrazo.app.fragment.NewsColumnFragment;
import com.selrazo.app.utils.GlobalVar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** News by column — the hot tab first, a column tab loads its own list, a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class HeadlinesActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        server.StandInServer.clear();
        GlobalVar.isLogin = false;
        GlobalVar.login_token = "";
        // mColumnId is static, so it is reset to keep a column chosen in one test out of the next.
        HeadlinesActivity.mColumnId = "";
    }

    @Test
    public void hotTabThenColumnTabThenArticle() {
        HeadlinesActivity a = Robolectric.buildActivity(HeadlinesActivity.class).setup().get();
        Backend.settle();
        List<String> tabs = texts(a.llNewsTitle, new ArrayList<>());
        // List.remove(Object) drops only the first empty text, so the expected list matches only
        // while the tab row holds at most one empty text.
        tabs.remove("");
        assertEquals("[热门, 行业动态, 政策法规, 技术前沿]", tabs.toString());
        NewsColumnFragment hot = (NewsColumnFragment) a.mFragments.get(0);
        assertTrue(texts(hot.rvNewsColumn, new ArrayList<>()).contains("检验检测机构资质认定新规发布"));

        // Child 1 of the tab row is the first column after the hot tab. Its id c101 becomes the
        // column id and the columnId of the article request.
        a.llNewsTitle.getChildAt(1).performClick();
        Backend.settle();
        assertEquals("c101", a.mColumnId);
        assertEquals("c101", Backend.requests("/api/elastic/pub/article/list").get(0).fields.get("columnId"));
        NewsColumnFragment col = (NewsColumnFragment) a.mFragments.get(1);
        List<String> shown = texts(col.rvNewsColumn, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("环境监测数据质量专项检查通报"));

        // The article at position 1 of that column opens the detail screen with news_id n612.
        col.rvNewsColumn.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n612", next.getStringExtra("news_id"));
    }
}
